/*
 * Sets NewJournalActivity's two injected fields, service and dataManager, by direct assignment,
 * which is possible because those fields are package-private and this class is in the same
 * package. injectMembers asks each Provider for its value at the moment it runs.
 */
package com.talvetro.nsmiles.fragments.diaryfragment;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewJournalActivity_MembersInjector implements MembersInjector<NewJournalActivity> {
    private final Provider<Service> serviceProvider;
    private final Provider<DataManager> dataManagerProvider;

    public NewJournalActivity_MembersInjector(Provider<Service> serviceProvider, Provider<DataManager> dataManagerProvider) {
        this.serviceProvider = serviceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<NewJournalActivity> create(Provider<Service> serviceProvider, Provider<DataManager> dataManagerProvider) {
        return new NewJournalActivity_MembersInjector(serviceProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(NewJournalActivity instance) {
        // The Service is assigned before the DataManager, and neither static setter checks for
        // null.
        injectService(instance, serviceProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectService(NewJournalActivity instance, Service service) {
        instance.service = service;
    }

    public static void injectDataManager(NewJournalActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
