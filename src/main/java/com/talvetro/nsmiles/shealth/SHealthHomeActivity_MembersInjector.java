/*
 * Dagger member injector that fills SHealthHomeActivity.dataManager from a provider. injectMembers
 * takes a value from the provider on each call and hands it to the static setter.
 */
package com.talvetro.nsmiles.shealth;

import com.talvetro.nsmiles.dagger.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SHealthHomeActivity_MembersInjector implements MembersInjector<SHealthHomeActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public SHealthHomeActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SHealthHomeActivity> create(
      Provider<DataManager> dataManagerProvider) {
    return new SHealthHomeActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SHealthHomeActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Writes the field directly, so dataManager in the activity must stay non-private for this to
   * compile.
   */
  public static void injectDataManager(SHealthHomeActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
