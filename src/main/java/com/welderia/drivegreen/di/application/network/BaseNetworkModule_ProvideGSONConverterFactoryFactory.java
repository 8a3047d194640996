/*
 * Exposes BaseNetworkModule.provideGSONConverterFactory to the injection graph. get calls the
 * module again on every request, and create and the static proxy give the other ways in. The
 * result feeds the "FactoryJson" parameter of both JSON Retrofit factories.
 */
package com.welderia.drivegreen.di.application.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class BaseNetworkModule_ProvideGSONConverterFactoryFactory implements Factory<Converter.Factory> {
  private final BaseNetworkModule module;

  public BaseNetworkModule_ProvideGSONConverterFactoryFactory(BaseNetworkModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGSONConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(BaseNetworkModule module) {
    return new BaseNetworkModule_ProvideGSONConverterFactoryFactory(module);
  }

  /**
   * Proxies {@link BaseNetworkModule#provideGSONConverterFactory()}.
   */
  public static Converter.Factory proxyProvideGSONConverterFactory(BaseNetworkModule instance) {
    return instance.provideGSONConverterFactory();
  }
}
