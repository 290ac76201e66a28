/*
 * Fills the two injected fields of LifeReadynessActivity. injectMembers asks each Provider for a
 * value on every call and assigns it directly to the activity's package-visible fields, which is
 * why those fields cannot be private. The static inject methods let either field be set on its
 * own.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.LifeReadyness;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeReadynessActivity_MembersInjector
    implements MembersInjector<LifeReadynessActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public LifeReadynessActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LifeReadynessActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new LifeReadynessActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(LifeReadynessActivity instance) {
    // The two assignments are independent of each other, so their order has no effect.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(LifeReadynessActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(LifeReadynessActivity instance, Service service) {
    instance.service = service;
  }
}
