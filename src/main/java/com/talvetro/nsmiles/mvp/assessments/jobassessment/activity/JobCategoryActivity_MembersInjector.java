/*
 * Sets JobCategoryActivity's dataManager and service fields through Dagger's MembersInjector
 * interface. The constructor and create keep two Providers; injectMembers asks each for a value
 * and passes it to a static method that assigns the field directly, which is why those fields are
 * package-visible rather than private. JobCategoryActivity's onCreate needs both fields set before
 * it builds its implementation object.
 */
package com.talvetro.nsmiles.mvp.assessments.jobassessment.activity;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobCategoryActivity_MembersInjector implements MembersInjector<JobCategoryActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public JobCategoryActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<JobCategoryActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new JobCategoryActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(JobCategoryActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(JobCategoryActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(JobCategoryActivity instance, Service service) {
    instance.service = service;
  }
}
