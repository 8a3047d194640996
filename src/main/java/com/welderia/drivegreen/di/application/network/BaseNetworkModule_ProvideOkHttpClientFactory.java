/*
 * Supplies the unqualified OkHttpClient used by the XML Retrofit. It resolves the logging and
 * Stetho interceptor providers on each get and passes them to
 * BaseNetworkModule.provideOkHttpClient. No caching happens here, so each call builds a new
 * client. create wraps the constructor, and the static proxy calls the module with interceptors
 * already in hand.
 */
package com.welderia.drivegreen.di.application.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class BaseNetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final BaseNetworkModule module;

  /**
   * Must supply the "OkHttpLogger" binding; the other provider supplies the Stetho one, and
   * swapping them would swap their order in the client's interceptor chain.
   */
  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> loggingStethoInterceptorProvider;

  public BaseNetworkModule_ProvideOkHttpClientFactory(BaseNetworkModule module,
      Provider<Interceptor> loggingInterceptorProvider, Provider<Interceptor> loggingStethoInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.loggingStethoInterceptorProvider = loggingStethoInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(loggingInterceptorProvider.get(), loggingStethoInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(BaseNetworkModule module,
      Provider<Interceptor> loggingInterceptorProvider, Provider<Interceptor> loggingStethoInterceptorProvider) {
    return new BaseNetworkModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, loggingStethoInterceptorProvider);
  }

  /**
   * Proxies {@link BaseNetworkModule#provideOkHttpClient(Interceptor, Interceptor)}.
   */
  public static OkHttpClient proxyProvideOkHttpClient(BaseNetworkModule instance,
      Interceptor loggingInterceptor, Interceptor stethoInterceptor) {
    return instance.provideOkHttpClient(loggingInterceptor, stethoInterceptor);
  }
}
