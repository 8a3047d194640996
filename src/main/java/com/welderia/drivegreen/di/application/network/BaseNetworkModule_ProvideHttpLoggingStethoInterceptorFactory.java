/*
 * Exposes the Stetho interceptor from BaseNetworkModule to the injection graph. Each get calls
 * provideHttpLoggingStethoInterceptor and so creates a new interceptor, and a null result is
 * rejected. Its output fills the second interceptor provider of all three client factories.
 */
package com.welderia.drivegreen.di.application.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class BaseNetworkModule_ProvideHttpLoggingStethoInterceptorFactory implements Factory<Interceptor> {
  private final BaseNetworkModule module;

  public BaseNetworkModule_ProvideHttpLoggingStethoInterceptorFactory(BaseNetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHttpLoggingStethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(BaseNetworkModule module) {
    return new BaseNetworkModule_ProvideHttpLoggingStethoInterceptorFactory(module);
  }

  /**
   * Proxies {@link BaseNetworkModule#provideHttpLoggingStethoInterceptor()}.
   */
  public static Interceptor proxyProvideHttpLoggingStethoInterceptor(
      BaseNetworkModule instance) {
    return instance.provideHttpLoggingStethoInterceptor();
  }
}
