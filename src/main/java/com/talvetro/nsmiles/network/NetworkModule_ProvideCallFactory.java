/*
 * Each get() calls the module's provideCall again; this class keeps no cached Retrofit.
 */
package com.talvetro.nsmiles.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCallFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideCallFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideCall(module);
  }

  public static NetworkModule_ProvideCallFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCallFactory(module);
  }

  public static Retrofit provideCall(NetworkModule instance) {
    // A null from provideCall fails here with an error instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCall());
  }
}
