/*
 * Fills SigninFragment's two injected fields from providers. injectMembers gets one value from
 * each provider and assigns the fields directly, so the fields must stay package-visible.
 */
package com.talvetro.nsmiles.mvp.signingarden;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SigninFragment_MembersInjector implements MembersInjector<SigninFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  /**
   * Holds the providers, so values are fetched at each injection rather than at construction.
   */
  public SigninFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SigninFragment> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new SigninFragment_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(SigninFragment instance) {
    // get() is called on every injection, so whether a fresh or shared instance arrives depends on
    // the provider's binding.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * The static setters allow one field to be set without the other, or without providers.
   */
  public static void injectDataManager(SigninFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(SigninFragment instance, Service service) {
    instance.service = service;
  }
}
