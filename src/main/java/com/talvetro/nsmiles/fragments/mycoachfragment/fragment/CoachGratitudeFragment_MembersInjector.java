/*
 * Dagger members injector for CoachGratitudeFragment. injectMembers takes one value from each
 * provider and writes it straight into the fragment's dataManager and service fields, so those
 * fields cannot be private. The static inject methods set a single field from a value already in
 * hand, and create builds the injector from the two providers.
 */
package com.talvetro.nsmiles.fragments.mycoachfragment.fragment;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoachGratitudeFragment_MembersInjector implements MembersInjector<CoachGratitudeFragment> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Service> serviceProvider;

    public CoachGratitudeFragment_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<CoachGratitudeFragment> create(Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
        return new CoachGratitudeFragment_MembersInjector(dataManagerProvider, serviceProvider);
    }

    @Override
    public void injectMembers(CoachGratitudeFragment instance) {
        // DataManager is fetched and set before Service, and each call asks each provider once.
        injectDataManager(instance, dataManagerProvider.get());
        injectService(instance, serviceProvider.get());
    }

    public static void injectDataManager(CoachGratitudeFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectService(CoachGratitudeFragment instance, Service service) {
        instance.service = service;
    }
}
