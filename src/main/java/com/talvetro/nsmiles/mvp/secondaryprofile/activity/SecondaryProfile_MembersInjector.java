/*
 * Injector that copies a Service from a Provider into SecondaryProfile's package-visible service
 * field. injectMembers takes a new value from the provider on every call, and the static
 * injectService assigns a given instance directly.
 */
package com.talvetro.nsmiles.mvp.secondaryprofile.activity;

import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondaryProfile_MembersInjector implements MembersInjector<SecondaryProfile> {
  private final Provider<Service> serviceProvider;

  public SecondaryProfile_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SecondaryProfile> create(Provider<Service> serviceProvider) {
    return new SecondaryProfile_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SecondaryProfile instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(SecondaryProfile instance, Service service) {
    // A direct field write, so service must stay non-private and this class must stay in the
    // fragment's package.
    instance.service = service;
  }
}
