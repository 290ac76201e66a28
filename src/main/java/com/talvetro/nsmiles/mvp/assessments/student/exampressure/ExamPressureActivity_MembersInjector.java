/*
 * Dagger members injector for ExamPressureActivity that fills its dataManager and service fields,
 * taking one value from each provider per injectMembers call in that order. The static
 * injectDataManager and injectService methods assign a single field for callers that already hold
 * the value.
 */
package com.talvetro.nsmiles.mvp.assessments.student.exampressure;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamPressureActivity_MembersInjector implements MembersInjector<ExamPressureActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public ExamPressureActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ExamPressureActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new ExamPressureActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ExamPressureActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(ExamPressureActivity instance, DataManager dataManager) {
    // The field is assigned directly, so in ExamPressureActivity it must not be private for this
    // to compile.
    instance.dataManager = dataManager;
  }

  public static void injectService(ExamPressureActivity instance, Service service) {
    instance.service = service;
  }
}
