/*
 * Supplies NotificationLocalAPI by taking an AppDatabase from its provider and calling
 * LocalDataStoreModule.provideNotificationLocalApi, which reads notificationDao() from it. Nothing
 * is cached between calls, so every get() consults the database provider and the accessor anew.
 * Which database instance is used depends on what that provider returns.
 */
package com.welderia.drivegreen.di.application.data;

import com.welderia.drivegreen.data.local.AppDatabase;
import com.welderia.drivegreen.data.local.notification.NotificationLocalAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDataStoreModule_ProvideNotificationLocalApiFactory
    implements Factory<NotificationLocalAPI> {
  private final LocalDataStoreModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public LocalDataStoreModule_ProvideNotificationLocalApiFactory(
      LocalDataStoreModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotificationLocalAPI get() {
    // The database is requested first. A null notification DAO from the module then makes
    // checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationLocalApi(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationLocalAPI> create(
      LocalDataStoreModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new LocalDataStoreModule_ProvideNotificationLocalApiFactory(module, appDatabaseProvider);
  }

  /** Proxies {@link LocalDataStoreModule#provideNotificationLocalApi(AppDatabase)}. */
  public static NotificationLocalAPI proxyProvideNotificationLocalApi(
      LocalDataStoreModule instance, AppDatabase database) {
    // Passes the caller's database straight to the module method and returns its result unchecked.
    return instance.provideNotificationLocalApi(database);
  }
}
