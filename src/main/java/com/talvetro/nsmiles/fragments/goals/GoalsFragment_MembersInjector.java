/*
 * Copies a Service and a DataManager from their providers into GoalsFragment's package-visible
 * fields. injectMembers asks each provider for a value on every call, setting service first and
 * then dataManager, so whether the same instances come back depends on the providers.
 */
package com.talvetro.nsmiles.fragments.goals;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalsFragment_MembersInjector implements MembersInjector<GoalsFragment> {
  private final Provider<Service> serviceProvider;

  private final Provider<DataManager> dataManagerProvider;

  public GoalsFragment_MembersInjector(Provider<Service> serviceProvider,
      Provider<DataManager> dataManagerProvider) {
    this.serviceProvider = serviceProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<GoalsFragment> create(Provider<Service> serviceProvider,
      Provider<DataManager> dataManagerProvider) {
    return new GoalsFragment_MembersInjector(serviceProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(GoalsFragment instance) {
    injectService(instance, serviceProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static setters let a caller assign one field directly without building an injector.
   */
  public static void injectService(GoalsFragment instance, Service service) {
    instance.service = service;
  }

  public static void injectDataManager(GoalsFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
