/*
 * Supplies EvcDeviceLocalApi by obtaining an AppDatabase from its provider and passing it to
 * LocalDataStoreModule.provideEvcDeviceLocalApi, which returns evcDeviceDao(). Only the module and
 * the provider are stored, never a result. Each get() therefore repeats both the provider call and
 * the accessor call.
 */
package com.welderia.drivegreen.di.application.data;

import com.welderia.drivegreen.data.local.AppDatabase;
import com.welderia.drivegreen.data.local.evcdevice.EvcDeviceLocalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataStoreModule_ProvideEvcDeviceLocalApiFactory
    implements Factory<EvcDeviceLocalApi> {
  private final LocalDataStoreModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public LocalDataStoreModule_ProvideEvcDeviceLocalApiFactory(
      LocalDataStoreModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EvcDeviceLocalApi get() {
    // Provider first, module second. If the module yields null, checkNotNull throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideEvcDeviceLocalApi(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvcDeviceLocalApi> create(
      LocalDataStoreModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new LocalDataStoreModule_ProvideEvcDeviceLocalApiFactory(module, appDatabaseProvider);
  }

  /** Proxies {@link LocalDataStoreModule#provideEvcDeviceLocalApi(AppDatabase)}. */
  public static EvcDeviceLocalApi proxyProvideEvcDeviceLocalApi(
      LocalDataStoreModule instance, AppDatabase database) {
    // Direct path for a caller that already holds the database; the result is returned without a
    // null check.
    return instance.provideEvcDeviceLocalApi(database);
  }
}
