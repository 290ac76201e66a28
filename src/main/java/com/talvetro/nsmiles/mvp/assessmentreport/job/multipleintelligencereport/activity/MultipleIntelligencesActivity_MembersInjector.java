/*
 * Fills the dataManager and service fields of a MultipleIntelligencesActivity from two providers.
 * injectMembers takes a value from each provider on every call and assigns it through the static
 * inject methods. Those methods write the package-visible fields directly, so this class must stay
 * in the activity's package.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.multipleintelligencereport.activity;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipleIntelligencesActivity_MembersInjector
    implements MembersInjector<MultipleIntelligencesActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public MultipleIntelligencesActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MultipleIntelligencesActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new MultipleIntelligencesActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(MultipleIntelligencesActivity instance) {
    // Each call asks the providers again; whether that yields a shared or a fresh object depends
    // on how they are bound.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(
      MultipleIntelligencesActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(MultipleIntelligencesActivity instance, Service service) {
    instance.service = service;
  }
}
