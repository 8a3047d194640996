/*
 * Supplies the "OkHttpWebSocketClient" client with timeouts, retries and a ping interval. It
 * resolves the logging and Stetho interceptors on each get and passes them to
 * BaseNetworkModule.provideOkHttpWebSocketClient. Nothing is cached, so repeated calls build
 * separate clients. create wraps the constructor, and the static proxy calls the module with
 * interceptors the caller already has.
 */
package com.welderia.drivegreen.di.application.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class BaseNetworkModule_ProvideOkHttpWebSocketClientFactory implements Factory<OkHttpClient> {
  private final BaseNetworkModule module;

  /**
   * Must supply the "OkHttpLogger" binding; the providers follow the module method's parameter
   * order, logging first and Stetho second.
   */
  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> loggingStethoInterceptorProvider;

  public BaseNetworkModule_ProvideOkHttpWebSocketClientFactory(BaseNetworkModule module,
      Provider<Interceptor> loggingInterceptorProvider, Provider<Interceptor> loggingStethoInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.loggingStethoInterceptorProvider = loggingStethoInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpWebSocketClient(loggingInterceptorProvider.get(), loggingStethoInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(BaseNetworkModule module,
      Provider<Interceptor> loggingInterceptorProvider, Provider<Interceptor> loggingStethoInterceptorProvider) {
    return new BaseNetworkModule_ProvideOkHttpWebSocketClientFactory(module, loggingInterceptorProvider, loggingStethoInterceptorProvider);
  }

  /**
   * Proxies {@link BaseNetworkModule#provideOkHttpWebSocketClient(Interceptor, Interceptor)}.
   */
  public static OkHttpClient proxyProvideOkHttpWebSocketClient(BaseNetworkModule instance,
      Interceptor loggingInterceptor, Interceptor stethoInterceptor) {
    return instance.provideOkHttpWebSocketClient(loggingInterceptor, stethoInterceptor);
  }
}
