/*
 * Fills the injected fields of a UserProfileActivity. Each injectMembers call asks both providers
 * for a value, data manager first and then service, and writes them straight into the activity's
 * fields. The static inject methods let other code set one field directly, without a provider.
 */
package com.talvetro.nsmiles.mvp.userprofile;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public UserProfileActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new UserProfileActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    // Each call asks the provider again, so whether activities share one DataManager depends on
    // how that provider was bound.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(UserProfileActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(UserProfileActivity instance, Service service) {
    instance.service = service;
  }
}
