/*
 * Assigns the DataManager and Service fields of a WellnessLaunchFragment from two providers.
 * create wraps the providers. injectMembers pulls a value from each provider and writes it through
 * the static setters, which reach package-private fields and so must sit in the fragment's
 * package.
 */
package com.talvetro.nsmiles.fragments;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WellnessLaunchFragment_MembersInjector implements MembersInjector<WellnessLaunchFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public WellnessLaunchFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<WellnessLaunchFragment> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new WellnessLaunchFragment_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(WellnessLaunchFragment instance) {
    // Each call asks the provider again, so whether the fragment gets a shared or a fresh instance
    // depends on how the provider is scoped.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(WellnessLaunchFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(WellnessLaunchFragment instance, Service service) {
    instance.service = service;
  }
}
