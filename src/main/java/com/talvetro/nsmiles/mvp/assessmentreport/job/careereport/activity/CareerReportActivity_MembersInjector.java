/*
 * Fills the two @Inject fields of CareerReportActivity from providers passed in at construction.
 * Each injectMembers call asks each provider for a value, so the provider decides whether an
 * instance is shared or fresh. The static inject methods write the package-visible fields
 * directly, which is why those fields cannot be private.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.careereport.activity;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CareerReportActivity_MembersInjector implements MembersInjector<CareerReportActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public CareerReportActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CareerReportActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new CareerReportActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  /**
   * Must run before the activity uses dataManager or service; the activity calls its component's
   * inject(this) in onCreate for this.
   */
  @Override
  public void injectMembers(CareerReportActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(CareerReportActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(CareerReportActivity instance, Service service) {
    instance.service = service;
  }
}
