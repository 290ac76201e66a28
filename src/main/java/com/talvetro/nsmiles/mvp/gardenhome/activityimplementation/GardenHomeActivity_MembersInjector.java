/*
 * Fills GardenHomeActivity's package-visible dataManager and service fields from two Providers.
 * injectMembers asks each provider once per call, dataManager first and then service, and assigns
 * the results through the static inject methods, which can also set a single field on their own.
 * Because the fields are package-private, this class must stay in the activity's package to write
 * them directly.
 */
package com.talvetro.nsmiles.mvp.gardenhome.activityimplementation;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GardenHomeActivity_MembersInjector implements MembersInjector<GardenHomeActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public GardenHomeActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<GardenHomeActivity> create(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    return new GardenHomeActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(GardenHomeActivity instance) {
    // Whether repeated injections get the same DataManager and Service depends on the scope of the
    // provider passed in.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(GardenHomeActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(GardenHomeActivity instance, Service service) {
    instance.service = service;
  }
}
