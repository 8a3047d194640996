/*
 * Adapts BaseDataSourceModule to a Factory for SharedPreferences: each get() first takes a Context
 * from the injected provider, then passes it to the module's provideSharedPreferences and rejects
 * a null result. create() builds the factory from a module and a provider, and the static proxy
 * calls the module with a given Context directly.
 */
package com.welderia.drivegreen.di.application.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the app's SharedPreferences file from the application context.
 */
public final class BaseDataSourceModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final BaseDataSourceModule module;

  private final Provider<Context> contextProvider;

  public BaseDataSourceModule_ProvideSharedPreferencesFactory(
      BaseDataSourceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is fetched anew on every get(), so whatever scoping it has comes from the
    // provider; checkNotNull throws NullPointerException with this message on null.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      BaseDataSourceModule module, Provider<Context> contextProvider) {
    return new BaseDataSourceModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /** Proxies {@link BaseDataSourceModule#provideSharedPreferences(Context)}. */
  public static SharedPreferences proxyProvideSharedPreferences(
      BaseDataSourceModule instance, Context context) {
    return instance.provideSharedPreferences(context);
  }
}
