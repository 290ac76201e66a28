/*
 * Dagger members injector that sets a ProfileFragment's dataManager field. injectMembers takes a
 * value from the provider on each call and assigns it through the static injectDataManager.
 */
package com.talvetro.nsmiles.fragments.profilefragment;

import com.talvetro.nsmiles.dagger.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public ProfileFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new ProfileFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(ProfileFragment instance, DataManager dataManager) {
    // This writes the field directly, so dataManager must stay non-private in ProfileFragment
    // within this package.
    instance.dataManager = dataManager;
  }
}
