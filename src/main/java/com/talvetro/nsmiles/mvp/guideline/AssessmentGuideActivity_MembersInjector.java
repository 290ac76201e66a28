/*
 * Dagger members injector that sets AssessmentGuideActivity's package-visible dataManager field
 * from a Provider. The constructor and create only store the provider. Each injectMembers call
 * asks the provider for an instance and hands it to the static injectDataManager, which assigns
 * the field directly.
 */
package com.talvetro.nsmiles.mvp.guideline;

import com.talvetro.nsmiles.dagger.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentGuideActivity_MembersInjector implements MembersInjector<AssessmentGuideActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public AssessmentGuideActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AssessmentGuideActivity> create(
      Provider<DataManager> dataManagerProvider) {
    return new AssessmentGuideActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AssessmentGuideActivity instance) {
    // A fresh provider lookup happens on every call; whether the result is shared depends on how
    // the provider is bound.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(AssessmentGuideActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
