/*
 * Assigns the Service field of NetworkChangeReceiver from a Provider. Because the field is set
 * directly, the injector must live in the same package as the receiver.
 */
package com.talvetro.nsmiles.events.broadcast;

import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of NetworkChangeReceiver directly, so they stay package-private.
 */
public final class NetworkChangeReceiver_MembersInjector implements MembersInjector<NetworkChangeReceiver> {
    /**
     * Asked for a Service once per injectMembers call.
     */
    private final Provider<Service> serviceProvider;

    public NetworkChangeReceiver_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Static factory that the component uses instead of the constructor.
     */
    public static MembersInjector<NetworkChangeReceiver> create(Provider<Service> serviceProvider) {
        return new NetworkChangeReceiver_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(NetworkChangeReceiver instance) {
        // Fetches a Service at injection time, not when the injector is built.
        injectService(instance, serviceProvider.get());
    }

    /**
     * Static so the component can inject a Service it already holds without using a provider.
     */
    public static void injectService(NetworkChangeReceiver instance, Service service) {
        instance.service = service;
    }
}
