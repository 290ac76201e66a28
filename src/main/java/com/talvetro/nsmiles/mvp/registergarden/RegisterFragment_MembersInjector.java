/*
 * Fills the two @Inject fields of RegisterFragment as a Dagger MembersInjector. injectMembers
 * pulls a DataManager and a Service from its providers on each call and assigns them straight to
 * the fragment's package-private fields. The static inject methods let a caller assign a value
 * without a provider.
 */
package com.talvetro.nsmiles.mvp.registergarden;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public RegisterFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new RegisterFragment_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // Providers are asked afresh each call; whether this yields a shared instance depends on how
    // they are scoped.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(RegisterFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(RegisterFragment instance, Service service) {
    instance.service = service;
  }
}
