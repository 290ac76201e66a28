/*
 * Dagger members injector for SampleDetailReportActivity. It holds a provider for DataManager and
 * one for Service. injectMembers takes one instance from each provider and writes it into the
 * activity's @Inject fields. The static injectDataManager and injectService methods each set a
 * single field directly.
 */
package com.talvetro.nsmiles.ui;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SampleDetailReportActivity_MembersInjector implements MembersInjector<SampleDetailReportActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public SampleDetailReportActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SampleDetailReportActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new SampleDetailReportActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(SampleDetailReportActivity instance) {
    // get() is called on every injection, and the provider decides whether the same instance is
    // returned each time.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(SampleDetailReportActivity instance,
      DataManager dataManager) {
    // Direct assignment works because the activity's @Inject fields are package-visible and this
    // class is in the same package.
    instance.dataManager = dataManager;
  }

  public static void injectService(SampleDetailReportActivity instance, Service service) {
    instance.service = service;
  }
}
