/*
 * Supplies the local-network Retrofit by calling BaseNetworkModule.getLocalRetrofit, which needs
 * no dependencies, so only the module is stored. get rebuilds on each call and rejects a null
 * result.
 */
package com.welderia.drivegreen.di.application.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class BaseNetworkModule_GetLocalRetrofitFactory implements Factory<Retrofit> {
  private final BaseNetworkModule module;

  public BaseNetworkModule_GetLocalRetrofitFactory(BaseNetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getLocalRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(BaseNetworkModule module) {
    return new BaseNetworkModule_GetLocalRetrofitFactory(module);
  }

  /**
   * Proxies {@link BaseNetworkModule#getLocalRetrofit()}.
   */
  public static Retrofit proxyGetLocalRetrofit(BaseNetworkModule instance) {
    return instance.getLocalRetrofit();
  }
}
