/*
 * Dagger members injector for ReuploadService: it keeps one provider for each injected field, and
 * injectMembers takes a value from each provider and assigns it. The static injectService and
 * injectDataManager methods set a single field from a value already in hand, without going through
 * the providers.
 */
package com.talvetro.nsmiles.mvp;

import com.talvetro.nsmiles.network.Service;
import com.talvetro.nsmiles.dagger.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ReuploadService directly, so they stay package-private.
 */
public final class ReuploadService_MembersInjector implements MembersInjector<ReuploadService> {
    private final Provider<Service> serviceProvider;
    private final Provider<DataManager> dataManagerProvider;

    public ReuploadService_MembersInjector(Provider<Service> serviceProvider, Provider<DataManager> dataManagerProvider) {
        this.serviceProvider = serviceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Static factory that just wraps the two providers in a new injector.
     */
    public static MembersInjector<ReuploadService> create(Provider<Service> serviceProvider, Provider<DataManager> dataManagerProvider) {
        return new ReuploadService_MembersInjector(serviceProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(ReuploadService instance) {
        // A value is taken from each provider on every injection, so whether the same Service
        // comes back each time depends on the provider's scope.
        injectService(instance, serviceProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectService(ReuploadService instance, Service service) {
        instance.service = service;
    }

    public static void injectDataManager(ReuploadService instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
