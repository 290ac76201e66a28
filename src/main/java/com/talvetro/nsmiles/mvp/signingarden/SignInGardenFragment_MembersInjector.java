/*
 * Dagger members injector for the sign-in activity: it holds providers for DataManager and Service
 * and, in injectMembers, takes one value from each and writes it straight into the activity's
 * package-private fields. The static inject methods each do a single assignment, so a caller can
 * set either field from a value it already has.
 */
package com.talvetro.nsmiles.mvp.signingarden;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInGardenFragment_MembersInjector implements MembersInjector<SignInGardenFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public SignInGardenFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SignInGardenFragment> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new SignInGardenFragment_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(SignInGardenFragment instance) {
    // Calls get() on each provider on every injection, so whether instances are shared depends on
    // how the providers are scoped.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(SignInGardenFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(SignInGardenFragment instance, Service service) {
    instance.service = service;
  }
}
