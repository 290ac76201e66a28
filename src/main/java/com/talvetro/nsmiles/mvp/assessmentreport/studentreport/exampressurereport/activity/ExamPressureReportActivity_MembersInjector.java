/*
 * Fills ExamPressureReportActivity's two @Inject fields. It holds one provider each for
 * DataManager and Service, and injectMembers takes an instance from each and writes it straight
 * into the activity. The static helpers set a single field each, which works only because the
 * fields are package-visible rather than private.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.exampressurereport.activity;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamPressureReportActivity_MembersInjector implements MembersInjector<ExamPressureReportActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public ExamPressureReportActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ExamPressureReportActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new ExamPressureReportActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ExamPressureReportActivity instance) {
    // Provider.get is called on every injection, so whether activities share an instance depends
    // on how the provider is scoped.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(ExamPressureReportActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(ExamPressureReportActivity instance, Service service) {
    instance.service = service;
  }
}
