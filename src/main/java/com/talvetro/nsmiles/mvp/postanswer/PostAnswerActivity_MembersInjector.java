/*
 * Fills PostAnswerActivity's service and dataManager fields from Dagger providers. injectMembers
 * takes one instance from each provider, service first and then dataManager, and passes them to
 * static helpers that write the package-private fields directly, so this class must share the
 * activity's package. create builds the same object as the constructor.
 */
package com.talvetro.nsmiles.mvp.postanswer;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostAnswerActivity_MembersInjector implements MembersInjector<PostAnswerActivity> {

    private final Provider<Service> serviceProvider;

    private final Provider<DataManager> dataManagerProvider;

    public PostAnswerActivity_MembersInjector(Provider<Service> serviceProvider, Provider<DataManager> dataManagerProvider) {
        this.serviceProvider = serviceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<PostAnswerActivity> create(Provider<Service> serviceProvider, Provider<DataManager> dataManagerProvider) {
        return new PostAnswerActivity_MembersInjector(serviceProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(PostAnswerActivity instance) {
        // Each call asks the providers again, so whether the same instances come back depends on
        // how the providers are scoped.
        injectService(instance, this.serviceProvider.get());
        injectDataManager(instance, this.dataManagerProvider.get());
    }


    public static void injectService(PostAnswerActivity instance, Service service) {
        instance.service = service;
    }

    public static void injectDataManager(PostAnswerActivity instance, DataManager manager) {
        instance.dataManager = manager;
    }

}
