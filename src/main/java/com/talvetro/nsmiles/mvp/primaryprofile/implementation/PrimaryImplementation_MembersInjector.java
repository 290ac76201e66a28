/*
 * Fills the service and dataManager fields of a PrimaryImplementation from two Dagger providers.
 * The constructor or create stores the providers. injectMembers asks each one for a value and
 * writes it into the instance through the static helpers, service first and then dataManager.
 */
package com.talvetro.nsmiles.mvp.primaryprofile.implementation;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimaryImplementation_MembersInjector implements MembersInjector<PrimaryImplementation> {
    private final Provider<Service> serviceProvider;

    private final Provider<DataManager> dataManagerProvider;

    public PrimaryImplementation_MembersInjector(
            Provider<Service> serviceProvider, Provider<DataManager> dataManagerProvider) {
        this.serviceProvider = serviceProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<PrimaryImplementation> create(
            Provider<Service> serviceProvider, Provider<DataManager> dataManagerProvider) {
        return new PrimaryImplementation_MembersInjector(serviceProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(PrimaryImplementation instance) {
        // Both providers are queried on every injectMembers call, so whether instances are shared
        // depends on how the providers are scoped.
        injectService(instance, serviceProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectService(PrimaryImplementation instance, Service service) {
        instance.service = service;
    }

    public static void injectDataManager(PrimaryImplementation instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
