/*
 * Fills the DataManager and Service fields of a WellBeingCategoryActivity. The providers kept at
 * construction are queried in injectMembers, and their values are written straight into the
 * activity through the two static setters.
 */
package com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.activity;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of WellBeingCategoryActivity directly, so they stay package-private.
 */
public final class WellBeingCategoryActivity_MembersInjector implements MembersInjector<WellBeingCategoryActivity> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Service> serviceProvider;

    /**
     * Holds the providers only; nothing is fetched until injectMembers runs.
     */
    public WellBeingCategoryActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<WellBeingCategoryActivity> create(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        return new WellBeingCategoryActivity_MembersInjector(dataManagerProvider, serviceProvider);
    }

    @Override
    public void injectMembers(WellBeingCategoryActivity instance) {
        // Each call takes a new get from the providers, so the values follow whatever scope those
        // providers carry.
        injectDataManager(instance, dataManagerProvider.get());
        injectService(instance, serviceProvider.get());
    }

    public static void injectDataManager(WellBeingCategoryActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    /**
     * A plain field write with no null check, so a null service is stored as is.
     */
    public static void injectService(WellBeingCategoryActivity instance, Service service) {
        instance.service = service;
    }
}
