/*
 * Fills the two injected fields of a WellBeingAssessmentActivity from Dagger providers. The
 * constructor or create stores the providers, and injectMembers asks each one for a value and
 * writes it through the matching static setter.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of WellBeingAssessmentActivity directly, so they stay package-private.
 */
public final class WellBeingAssessmentActivity_MembersInjector implements MembersInjector<WellBeingAssessmentActivity> {
    /**
     * Supplies the DataManager. It is asked again on every injectMembers call rather than cached
     * here.
     */
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Service> serviceProvider;

    public WellBeingAssessmentActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<WellBeingAssessmentActivity> create(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        return new WellBeingAssessmentActivity_MembersInjector(dataManagerProvider, serviceProvider);
    }

    @Override
    public void injectMembers(WellBeingAssessmentActivity instance) {
        // The data manager goes in before the service, and neither assignment depends on the
        // other.
        injectDataManager(instance, dataManagerProvider.get());
        injectService(instance, serviceProvider.get());
    }

    /**
     * Static so that a component can set this one field without building an injector.
     */
    public static void injectDataManager(WellBeingAssessmentActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectService(WellBeingAssessmentActivity instance, Service service) {
        instance.service = service;
    }
}
