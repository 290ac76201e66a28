/*
 * Dagger members injector that fills StudentCategoryActivity's package-visible dataManager and
 * service fields from their providers. injectMembers takes one value from each provider per call,
 * DataManager first and then Service, while the static inject methods let a caller that already
 * holds a value assign a single field.
 */
package com.talvetro.nsmiles.mvp.assessments.student.category.studentcategory;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentCategoryActivity_MembersInjector implements MembersInjector<StudentCategoryActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public StudentCategoryActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<StudentCategoryActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new StudentCategoryActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(StudentCategoryActivity instance) {
    // Each call asks the provider again, so whether the activity shares an instance with others
    // depends on how that provider is scoped.
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectDataManager(StudentCategoryActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(StudentCategoryActivity instance, Service service) {
    instance.service = service;
  }
}
