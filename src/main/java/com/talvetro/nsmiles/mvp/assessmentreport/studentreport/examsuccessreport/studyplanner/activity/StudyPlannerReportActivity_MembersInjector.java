/*
 * Dagger members injector that fills the two @Inject fields of StudyPlannerReportActivity.
 * injectMembers asks each Provider for an instance on every call and assigns it directly, which
 * works only because the fields are package-private and this class shares the activity's package.
 */
package com.talvetro.nsmiles.mvp.assessmentreport.studentreport.examsuccessreport.studyplanner.activity;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyPlannerReportActivity_MembersInjector implements MembersInjector<StudyPlannerReportActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Service> serviceProvider;

  public StudyPlannerReportActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<Service> serviceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<StudyPlannerReportActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<Service> serviceProvider) {
    return new StudyPlannerReportActivity_MembersInjector(dataManagerProvider, serviceProvider);
  }

  @Override
  public void injectMembers(StudyPlannerReportActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static setters assign one field from an instance the caller already holds, without touching
   * the providers.
   */
  public static void injectDataManager(StudyPlannerReportActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectService(StudyPlannerReportActivity instance, Service service) {
    instance.service = service;
  }
}
