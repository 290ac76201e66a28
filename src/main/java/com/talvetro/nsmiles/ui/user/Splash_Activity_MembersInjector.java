/*
 * Dagger members injector for Splash_Activity. injectMembers takes one instance from each provider
 * and assigns it to the activity's mDataManager and service fields, which must be non-private for
 * these direct assignments. The static create method and the per-field helpers let Dagger
 * components build the injector or set a single field on an existing instance.
 */
package com.talvetro.nsmiles.ui.user;

import com.talvetro.nsmiles.dagger.data.DataManager;
import com.talvetro.nsmiles.network.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class Splash_Activity_MembersInjector implements MembersInjector<Splash_Activity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<Service> serviceProvider;

  public Splash_Activity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<Service> serviceProvider) {

    this.mDataManagerProvider = mDataManagerProvider;

    this.serviceProvider = serviceProvider;

  }

  public static MembersInjector<Splash_Activity> create(Provider<DataManager> mDataManagerProvider,
      Provider<Service> serviceProvider) {

    return new Splash_Activity_MembersInjector(mDataManagerProvider, serviceProvider);

  }

  @Override
  public void injectMembers(Splash_Activity instance) {

    // Each get call may return a new or a shared instance, depending on how the provider is bound.
    injectMDataManager(instance, mDataManagerProvider.get());

    injectService(instance, serviceProvider.get());

  }

  public static void injectMDataManager(Splash_Activity instance, DataManager mDataManager) {

    instance.mDataManager = mDataManager;

  }

  public static void injectService(Splash_Activity instance, Service service) {

    instance.service = service;

  }

}
