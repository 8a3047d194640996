/*
 * Supplies the customer JSON Retrofit to the injection graph. It takes the REST client and the
 * JSON converter factory from their providers and passes them to
 * BaseNetworkModule.getHttpBaseCustomerJsonRetrofit. get does no caching, so each call runs the
 * module method again. create wraps the constructor, and the static proxy calls the module
 * directly with values the caller already holds.
 */
package com.welderia.drivegreen.di.application.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class BaseNetworkModule_GetHttpBaseCustomerJsonRetrofitFactory implements Factory<Retrofit> {
  private final BaseNetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public BaseNetworkModule_GetHttpBaseCustomerJsonRetrofitFactory(BaseNetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved on every call; if the module returns null, a
    // NullPointerException carrying this message is thrown.
    return Preconditions.checkNotNull(
        module.getHttpBaseCustomerJsonRetrofit(clientProvider.get(), factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(BaseNetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> factoryProvider) {
    return new BaseNetworkModule_GetHttpBaseCustomerJsonRetrofitFactory(module, clientProvider, factoryProvider);
  }

  /**
   * Skips the providers and the null check.
   */
  public static Retrofit proxyGetHttpBaseCustomerJsonRetrofit(BaseNetworkModule instance,
      OkHttpClient okHttpClient, Converter.Factory converterFactory) {
    return instance.getHttpBaseCustomerJsonRetrofit(okHttpClient, converterFactory);
  }
}
