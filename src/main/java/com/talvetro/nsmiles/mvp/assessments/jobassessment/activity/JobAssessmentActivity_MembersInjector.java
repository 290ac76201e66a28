/*
 * Sets JobAssessmentActivity's dataManager and service fields through Dagger's MembersInjector
 * interface. create and the constructor keep the two Providers; injectMembers asks each provider
 * for a value on every call and hands it to the matching static method, which writes the field
 * directly. Those fields must therefore be non-private and reachable from this package.
 */
package com.talvetro.nsmiles.mvp.assessments.jobassessment.activity;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobAssessmentActivity_MembersInjector implements MembersInjector<JobAssessmentActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public JobAssessmentActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<JobAssessmentActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new JobAssessmentActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(JobAssessmentActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(JobAssessmentActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(JobAssessmentActivity instance, Service service) {
    instance.service = service;
  }
}
