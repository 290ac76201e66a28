/*
 * Implements Dagger's MembersInjector for DepressionProfileFragment. On each call, injectMembers
 * asks the stored Provider for a DataManager and assigns it to the fragment's package-visible
 * dataManager field through injectDataManager.
 */
package com.talvetro.nsmiles.mvp.thirdprofile;

import com.talvetro.nsmiles.dagger.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepressionProfileFragment_MembersInjector implements MembersInjector<DepressionProfileFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public DepressionProfileFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DepressionProfileFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new DepressionProfileFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DepressionProfileFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * The method is static so the field can be set without an injector instance. It depends on
   * dataManager not being private.
   */
  public static void injectDataManager(DepressionProfileFragment instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
