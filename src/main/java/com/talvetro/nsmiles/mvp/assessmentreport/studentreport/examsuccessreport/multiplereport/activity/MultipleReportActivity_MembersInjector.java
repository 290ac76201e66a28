/*
 * Dagger members injector for MultipleReportActivity. It keeps one Provider per injected field,
 * and injectMembers asks each Provider for a value and writes it to the matching field. The static
 * helpers each perform one of those writes, so they can be called without an injector instance.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.multiplereport.activity;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of MultipleReportActivity directly, so they stay package-private.
 */
public final class MultipleReportActivity_MembersInjector implements MembersInjector<MultipleReportActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Service> serviceProvider;

    public MultipleReportActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<MultipleReportActivity> create(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        return new MultipleReportActivity_MembersInjector(dataManagerProvider, serviceProvider);
    }

    @Override
    public void injectMembers(MultipleReportActivity instance) {
        // Each call asks the Provider afresh, so whether instances are shared depends on the
        // Provider's own scope.
        injectDataManager(instance, dataManagerProvider.get());
        injectService(instance, serviceProvider.get());
    }

    public static void injectDataManager(MultipleReportActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectService(MultipleReportActivity instance, Service service) {
        instance.service = service;
    }
}
