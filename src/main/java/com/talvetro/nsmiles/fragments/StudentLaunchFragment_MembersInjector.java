/*
 * Fills StudentLaunchFragment's dataManager field from a Provider. injectMembers asks the provider
 * for a DataManager on every call and assigns it through injectDataManager, which callers can also
 * use directly with an instance they already hold.
 */
package com.talvetro.nsmiles.fragments;

import com.talvetro.nsmiles.dagger.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentLaunchFragment_MembersInjector
    implements MembersInjector<StudentLaunchFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public StudentLaunchFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<StudentLaunchFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new StudentLaunchFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(StudentLaunchFragment instance) {
    // Calls get() once per injection; whether it returns a shared instance depends on how the
    // provider is bound.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(StudentLaunchFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
