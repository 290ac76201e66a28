/*
 * Fills the dataManager field of a SecondaryImplementation after it is constructed. create wraps a
 * Provider, and each injectMembers call asks that provider for a DataManager and assigns it
 * straight to the package-visible field.
 */
package com.talvetro.nsmiles.mvp.secondaryprofile.implementation;

import com.talvetro.nsmiles.dagger.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondaryImplementation_MembersInjector implements MembersInjector<SecondaryImplementation> {
  private final Provider<DataManager> dataManagerProvider;

  public SecondaryImplementation_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SecondaryImplementation> create(
      Provider<DataManager> dataManagerProvider) {
    return new SecondaryImplementation_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SecondaryImplementation instance) {
    // Calls get() on every injection, so whether instances share one DataManager depends on the
    // provider passed to create.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(SecondaryImplementation instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
