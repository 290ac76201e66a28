/*
 * Sets the single injected field of a HomeScreenActivity. injectMembers takes a value from the
 * Service provider and writes it into the activity's service field, which onCreate then uses.
 */
package com.talvetro.nsmiles.ui;

import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenActivity_MembersInjector implements MembersInjector<HomeScreenActivity> {
  private final Provider<Service> serviceProvider;

  public HomeScreenActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<HomeScreenActivity> create(Provider<Service> serviceProvider) {
    return new HomeScreenActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(HomeScreenActivity instance) {
    // This must run before the activity reads service; HomeScreenActivity calls the component's
    // inject right after setContentView.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(HomeScreenActivity instance, Service service) {
    instance.service = service;
  }
}
