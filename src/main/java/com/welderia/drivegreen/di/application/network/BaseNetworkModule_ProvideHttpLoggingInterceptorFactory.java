/*
 * Adapts BaseNetworkModule to a Factory for the logging Interceptor: get() calls
 * provideHttpLoggingInterceptor on each request, keeping no instance here, and throws
 * NullPointerException with the given message when the module returns null.
 */
package com.welderia.drivegreen.di.application.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Supplies the HTTP logging interceptor that is added to all three injected clients.
 */
public final class BaseNetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<Interceptor> {
  private final BaseNetworkModule module;

  public BaseNetworkModule_ProvideHttpLoggingInterceptorFactory(BaseNetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(BaseNetworkModule module) {
    return new BaseNetworkModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  /**
   * Proxies {@link BaseNetworkModule#provideHttpLoggingInterceptor()}.
   */
  public static Interceptor proxyProvideHttpLoggingInterceptor(BaseNetworkModule instance) {
    // Unlike get(), this returns the module's result without the null check.
    return instance.provideHttpLoggingInterceptor();
  }
}
