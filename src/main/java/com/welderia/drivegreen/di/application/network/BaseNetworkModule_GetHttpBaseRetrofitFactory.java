/*
 * Supplies the XML Retrofit to the injection graph. It takes the unqualified OkHttpClient and the
 * "FactoryXML" converter from their providers and passes them to
 * BaseNetworkModule.getHttpBaseRetrofit. get rebuilds on each call, so any single-instance
 * behaviour must come from whoever wraps this factory. create wraps the constructor, and the
 * static proxy calls the module directly.
 */
package com.welderia.drivegreen.di.application.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class BaseNetworkModule_GetHttpBaseRetrofitFactory implements Factory<Retrofit> {
  private final BaseNetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public BaseNetworkModule_GetHttpBaseRetrofitFactory(BaseNetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved on each call, and a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.getHttpBaseRetrofit(clientProvider.get(), factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(BaseNetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> factoryProvider) {
    return new BaseNetworkModule_GetHttpBaseRetrofitFactory(module, clientProvider, factoryProvider);
  }

  /**
   * Proxies {@link BaseNetworkModule#getHttpBaseRetrofit(OkHttpClient, Converter.Factory)}.
   */
  public static Retrofit proxyGetHttpBaseRetrofit(BaseNetworkModule instance,
      OkHttpClient okHttpClient, Converter.Factory converterFactory) {
    return instance.getHttpBaseRetrofit(okHttpClient, converterFactory);
  }
}
