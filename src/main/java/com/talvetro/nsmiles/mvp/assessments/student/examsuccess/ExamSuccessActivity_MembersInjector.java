/*
 * Injects an ExamSuccessActivity's dataManager and service fields with Dagger. create wraps two
 * providers, and injectMembers takes a fresh value from each provider on every call and assigns it
 * through the static helpers. Those helpers can also be called on their own with ready values.
 * DataManager is always set before Service.
 */
package com.talvetro.nsmiles.mvp.assessments.student.examsuccess;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamSuccessActivity_MembersInjector implements MembersInjector<ExamSuccessActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public ExamSuccessActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ExamSuccessActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new ExamSuccessActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ExamSuccessActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the field directly, so the activity's field must be visible in this package and not
   * private.
   */
  public static void injectDataManager(ExamSuccessActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(ExamSuccessActivity instance, Service service) {
    instance.service = service;
  }
}
