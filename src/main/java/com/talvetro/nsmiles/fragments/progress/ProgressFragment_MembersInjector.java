/*
 * Dagger members injector for ProgressFragment. It holds providers for Service and DataManager,
 * and injectMembers takes one value from each and writes them into the fragment, service first and
 * then dataManager. The static inject methods write the package-visible fields directly, so those
 * fields must stay non-private in this package.
 */
package com.talvetro.nsmiles.fragments.progress;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressFragment_MembersInjector implements MembersInjector<ProgressFragment> {
  private final Provider<Service> serviceProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ProgressFragment_MembersInjector(Provider<Service> serviceProvider,
      Provider<DataManager> dataManagerProvider) {
    this.serviceProvider = serviceProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProgressFragment> create(Provider<Service> serviceProvider,
      Provider<DataManager> dataManagerProvider) {
    return new ProgressFragment_MembersInjector(serviceProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(ProgressFragment instance) {
    // The providers are asked again on every call, so their scoping decides whether instances are
    // shared.
    injectService(instance, serviceProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectService(ProgressFragment instance, Service service) {
    instance.service = service;
  }

  public static void injectDataManager(ProgressFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
