/*
 * Produces a Service by pulling a NetworkService from its provider and handing it to the module's
 * providesService, which wraps it in a new Service. Nothing is cached in this class.
 */
package com.talvetro.nsmiles.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesServiceFactory implements Factory<Service> {
  private final NetworkModule module;

  private final Provider<NetworkService> networkServiceProvider;

  public NetworkModule_ProvidesServiceFactory(
      NetworkModule module, Provider<NetworkService> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public Service get() {
    return providesService(module, networkServiceProvider.get());
  }

  public static NetworkModule_ProvidesServiceFactory create(
      NetworkModule module, Provider<NetworkService> networkServiceProvider) {
    return new NetworkModule_ProvidesServiceFactory(module, networkServiceProvider);
  }

  public static Service providesService(NetworkModule instance, NetworkService networkService) {
    // checkNotNullFromProvides throws if the module ever returns null, so callers of get() receive
    // a non-null Service.
    return Preconditions.checkNotNullFromProvides(instance.providesService(networkService));
  }
}
