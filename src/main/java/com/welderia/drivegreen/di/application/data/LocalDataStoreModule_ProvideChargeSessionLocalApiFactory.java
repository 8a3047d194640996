/*
 * Supplies ChargeSessionLocalAPI by getting an AppDatabase from its provider and calling
 * LocalDataStoreModule.provideChargeSessionLocalApi. That method returns the database's
 * chargeSessionDao(). The factory caches nothing, so each get() asks the database provider again
 * and calls the accessor again. Any single-instance behaviour has to come from the provider or
 * from how the factory is used.
 */
package com.welderia.drivegreen.di.application.data;

import com.welderia.drivegreen.data.local.AppDatabase;
import com.welderia.drivegreen.data.local.charge_session.ChargeSessionLocalAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataStoreModule_ProvideChargeSessionLocalApiFactory
    implements Factory<ChargeSessionLocalAPI> {
  private final LocalDataStoreModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public LocalDataStoreModule_ProvideChargeSessionLocalApiFactory(
      LocalDataStoreModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ChargeSessionLocalAPI get() {
    // The database is fetched before the module method runs. A null DAO from the module makes
    // checkNotNull throw a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideChargeSessionLocalApi(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChargeSessionLocalAPI> create(
      LocalDataStoreModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new LocalDataStoreModule_ProvideChargeSessionLocalApiFactory(
        module, appDatabaseProvider);
  }

  /** Proxies {@link LocalDataStoreModule#provideChargeSessionLocalApi(AppDatabase)}. */
  public static ChargeSessionLocalAPI proxyProvideChargeSessionLocalApi(
      LocalDataStoreModule instance, AppDatabase database) {
    // Reads the DAO from the caller's database through the module, with no provider and no null
    // check.
    return instance.provideChargeSessionLocalApi(database);
  }
}
