/*
 * Dagger's member injector for EmployabilityReportActivity: it holds one Provider per injected
 * field and, on injectMembers, calls get on each and assigns the result straight to the activity's
 * fields.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.job.employabilityreport.activity;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmployabilityReportActivity_MembersInjector implements MembersInjector<EmployabilityReportActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public EmployabilityReportActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<EmployabilityReportActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new EmployabilityReportActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(EmployabilityReportActivity instance) {
    // DataManager is assigned before Service; neither assignment depends on the other, so the
    // order has no effect.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(
      EmployabilityReportActivity instance, DataManager dataManager) {
    // Assigns directly, which works only because the activity's @Inject fields are package-private
    // in the same package.
    instance.dataManager = dataManager;
  }

  public static void injectService(EmployabilityReportActivity instance, Service service) {
    instance.service = service;
  }
}
