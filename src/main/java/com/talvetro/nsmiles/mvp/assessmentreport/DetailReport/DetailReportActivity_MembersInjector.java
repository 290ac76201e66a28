/*
 * Fills the two injected fields of a DetailReportActivity. create wraps the providers, and
 * injectMembers asks each provider for a value on every call, then assigns the data manager before
 * the service.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.DetailReport;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of DetailReportActivity directly, so they stay package-private.
 */
public final class DetailReportActivity_MembersInjector implements MembersInjector<DetailReportActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Service> serviceProvider;

    public DetailReportActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<DetailReportActivity> create(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        return new DetailReportActivity_MembersInjector(dataManagerProvider, serviceProvider);
    }

    @Override
    public void injectMembers(DetailReportActivity instance) {
        // Providers are queried on each call, so whether activities share one DataManager depends
        // on the provider's scope, not on this class.
        injectDataManager(instance, dataManagerProvider.get());
        injectService(instance, serviceProvider.get());
    }

    /**
     * Static, so a component can assign one field without an injector instance; no null check is
     * made, and a null value is stored as given.
     */
    public static void injectDataManager(DetailReportActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectService(DetailReportActivity instance, Service service) {
        instance.service = service;
    }
}
