/*
 * Dagger's member injector for ExpressGratitudeOthers. It holds one provider each for DataManager
 * and Service, and injectMembers asks each for a value and writes it into the activity's injected
 * fields.
 */
package com.talvetro.nsmiles.ui.gratitude;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressGratitudeOthers_MembersInjector implements MembersInjector<ExpressGratitudeOthers> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Service> serviceProvider;

    public ExpressGratitudeOthers_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<ExpressGratitudeOthers> create(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        return new ExpressGratitudeOthers_MembersInjector(dataManagerProvider, serviceProvider);
    }

    /**
     * Each call asks both providers again; whether that yields a new object or a shared one
     * depends on how they were bound.
     */
    @Override
    public void injectMembers(ExpressGratitudeOthers instance) {
        injectDataManager(instance, dataManagerProvider.get());
        injectService(instance, serviceProvider.get());
    }

    /**
     * The activity's fields have package access, which is why these static setters sit in the same
     * package and can write them directly.
     */
    public static void injectDataManager(ExpressGratitudeOthers instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectService(ExpressGratitudeOthers instance, Service service) {
        instance.service = service;
    }
}
