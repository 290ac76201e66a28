/*
 * Supplies PrimaryProfileFragment's service field from a Dagger provider: injectMembers takes one
 * Service from the provider and passes it to injectService, which writes the package-private field
 * directly. A value set here replaces any value set earlier through setServiceObject.
 */
package com.talvetro.nsmiles.mvp.primaryprofile.activity;

import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimaryProfileFragment_MembersInjector implements MembersInjector<PrimaryProfileFragment> {

    private final Provider<Service> serviceProvider;

    public PrimaryProfileFragment_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<PrimaryProfileFragment> create(Provider<Service> serviceProvider) {
        return new PrimaryProfileFragment_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(PrimaryProfileFragment instance) {
        injectService(instance, this.serviceProvider.get());
    }


    public static void injectService(PrimaryProfileFragment instance, Service service) {
        instance.service = service;
    }

}
