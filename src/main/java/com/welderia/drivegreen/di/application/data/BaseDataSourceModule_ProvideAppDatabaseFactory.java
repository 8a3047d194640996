/*
 * Supplies AppDatabase by reading a Context from its provider and calling
 * BaseDataSourceModule.provideAppDatabase with it. That method runs the Room builder and build()
 * on every call, and this factory stores nothing. So each get() call yields a newly built database
 * object rather than a reused one.
 */
package com.welderia.drivegreen.di.application.data;

import android.content.Context;

import com.welderia.drivegreen.data.local.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseDataSourceModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final BaseDataSourceModule module;

  private final Provider<Context> contextProvider;

  public BaseDataSourceModule_ProvideAppDatabaseFactory(
      BaseDataSourceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // The context provider is called first. A null database from the module then makes
    // checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAppDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(
      BaseDataSourceModule module, Provider<Context> contextProvider) {
    return new BaseDataSourceModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  /** Proxies {@link BaseDataSourceModule#provideAppDatabase(Context)}. */
  public static AppDatabase proxyProvideAppDatabase(BaseDataSourceModule instance, Context context) {
    // Builds a database straight from the given context, with no provider and no null check.
    return instance.provideAppDatabase(context);
  }
}
