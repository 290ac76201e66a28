/*
 * Builds a NetworkService from the module on each get(). It first pulls a Retrofit from its
 * provider and then passes it to providesNetworkService; it caches nothing itself.
 */
package com.talvetro.nsmiles.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesNetworkServiceFactory implements Factory<NetworkService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesNetworkServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkService get() {
    // The Retrofit is fetched on every call, so the steps always run in this order: the provider
    // first, then the module method.
    return providesNetworkService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesNetworkServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesNetworkServiceFactory(module, retrofitProvider);
  }

  public static NetworkService providesNetworkService(NetworkModule instance, Retrofit retrofit) {
    // A null result is rejected with an error rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkService(retrofit));
  }
}
