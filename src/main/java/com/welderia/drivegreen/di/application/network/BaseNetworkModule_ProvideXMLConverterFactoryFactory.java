/*
 * Exposes BaseNetworkModule.provideXMLConverterFactory to the injection graph. Its result is the
 * "FactoryXML" converter passed to the XML Retrofit factory. get calls the module on every request
 * and rejects a null result.
 */
package com.welderia.drivegreen.di.application.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class BaseNetworkModule_ProvideXMLConverterFactoryFactory implements Factory<Converter.Factory> {
  private final BaseNetworkModule module;

  public BaseNetworkModule_ProvideXMLConverterFactoryFactory(BaseNetworkModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideXMLConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(BaseNetworkModule module) {
    return new BaseNetworkModule_ProvideXMLConverterFactoryFactory(module);
  }

  /**
   * Proxies {@link BaseNetworkModule#provideXMLConverterFactory()}.
   */
  public static Converter.Factory proxyProvideXMLConverterFactory(BaseNetworkModule instance) {
    return instance.provideXMLConverterFactory();
  }
}
