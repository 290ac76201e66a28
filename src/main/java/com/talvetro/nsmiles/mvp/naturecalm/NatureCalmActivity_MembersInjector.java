/*
 * Dagger members injector for NatureCalmActivity. It keeps one provider for each injected field,
 * and injectMembers pulls a value from each provider and writes it straight into the activity's
 * package-visible fields.
 */
package com.talvetro.nsmiles.mvp.naturecalm;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NatureCalmActivity_MembersInjector implements MembersInjector<NatureCalmActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public NatureCalmActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NatureCalmActivity> create(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    return new NatureCalmActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(NatureCalmActivity instance) {
    // Each provider's get runs once per injection, so the binding's Dagger scope decides whether
    // instances are shared.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * The static setters let a caller assign one field directly, without going through a provider.
   */
  public static void injectDataManager(NatureCalmActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(NatureCalmActivity instance, Service service) {
    instance.service = service;
  }
}
