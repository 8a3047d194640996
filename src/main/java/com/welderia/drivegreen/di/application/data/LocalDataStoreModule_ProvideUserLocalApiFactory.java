/*
 * Supplies UserLocalAPI by reading an AppDatabase from its provider and passing it to
 * LocalDataStoreModule.provideUserLocalApi, which returns userDao(). The factory holds no value of
 * its own. Each get() calls the provider and then the accessor again, and any reuse of one DAO
 * depends on that provider.
 */
package com.welderia.drivegreen.di.application.data;

import com.welderia.drivegreen.data.local.AppDatabase;
import com.welderia.drivegreen.data.local.user.UserLocalAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataStoreModule_ProvideUserLocalApiFactory implements Factory<UserLocalAPI> {
  private final LocalDataStoreModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public LocalDataStoreModule_ProvideUserLocalApiFactory(
      LocalDataStoreModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserLocalAPI get() {
    // Fetches the database and then the DAO. A null DAO causes checkNotNull to throw a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideUserLocalApi(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserLocalAPI> create(
      LocalDataStoreModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new LocalDataStoreModule_ProvideUserLocalApiFactory(module, appDatabaseProvider);
  }

  /** Proxies {@link LocalDataStoreModule#provideUserLocalApi(AppDatabase)}. */
  public static UserLocalAPI proxyProvideUserLocalApi(
      LocalDataStoreModule instance, AppDatabase database) {
    // Uses the given database directly through the module, bypassing both the provider and the
    // null check.
    return instance.provideUserLocalApi(database);
  }
}
