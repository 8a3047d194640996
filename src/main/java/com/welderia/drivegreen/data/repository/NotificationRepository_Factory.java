/*
 * Dagger factory for NotificationRepository, holding providers for NotificationLocalAPI,
 * NotificationNetApi and ThreadExecutor and resolving all three each time get runs. The
 * constructor takes the local API before the net API, the reverse of HistoryRepository, so both
 * get and newNotificationRepository pass them in that order. create only wraps the providers.
 */
package com.welderia.drivegreen.data.repository;

import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.local.notification.NotificationLocalAPI;
import com.welderia.drivegreen.data.net.api.notification.NotificationNetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<NotificationLocalAPI> notificationLocalAPIProvider;

  private final Provider<NotificationNetApi> netApiProvider;

  /**
   * Supplies the ThreadExecutor that NotificationRepository runs every local read, write and
   * delete on.
   */
  private final Provider<ThreadExecutor> networkPoolExecutorProvider;

  public NotificationRepository_Factory(
      Provider<NotificationLocalAPI> notificationLocalAPIProvider,
      Provider<NotificationNetApi> netApiProvider,
      Provider<ThreadExecutor> networkPoolExecutorProvider) {
    this.notificationLocalAPIProvider = notificationLocalAPIProvider;
    this.netApiProvider = netApiProvider;
    this.networkPoolExecutorProvider = networkPoolExecutorProvider;
  }

  @Override
  public NotificationRepository get() {
    // No caching here: each get builds a new NotificationRepository from freshly resolved
    // dependencies.
    return new NotificationRepository(
        notificationLocalAPIProvider.get(), netApiProvider.get(), networkPoolExecutorProvider.get());
  }

  public static Factory<NotificationRepository> create(
      Provider<NotificationLocalAPI> notificationLocalAPIProvider,
      Provider<NotificationNetApi> netApiProvider,
      Provider<ThreadExecutor> networkPoolExecutorProvider) {
    return new NotificationRepository_Factory(
        notificationLocalAPIProvider, netApiProvider, networkPoolExecutorProvider);
  }

  public static NotificationRepository newNotificationRepository(
      NotificationLocalAPI notificationLocalAPI,
      NotificationNetApi notificationNetApi,
      ThreadExecutor threadExecutor) {
    return new NotificationRepository(notificationLocalAPI, notificationNetApi, threadExecutor);
  }
}
