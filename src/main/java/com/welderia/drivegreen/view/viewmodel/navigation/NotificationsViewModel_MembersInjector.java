/*
 * Dagger members injector that fills NotificationsViewModel's data-source field from a Provider.
 * Each injection calls get() once, so whether view models share one data source depends on how the
 * provider is bound.
 */
package com.welderia.drivegreen.view.viewmodel.navigation;

import com.welderia.drivegreen.data.NotificationDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsViewModel_MembersInjector implements MembersInjector<NotificationsViewModel> {
  private final Provider<NotificationDataSource> mNotificationDataSourceProvider;

  public NotificationsViewModel_MembersInjector(
      Provider<NotificationDataSource> mNotificationDataSourceProvider) {
    this.mNotificationDataSourceProvider = mNotificationDataSourceProvider;
  }

  public static MembersInjector<NotificationsViewModel> create(
      Provider<NotificationDataSource> mNotificationDataSourceProvider) {
    return new NotificationsViewModel_MembersInjector(mNotificationDataSourceProvider);
  }

  @Override
  public void injectMembers(NotificationsViewModel instance) {
    // A null instance fails fast here instead of failing later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNotificationDataSource = mNotificationDataSourceProvider.get();
  }

  /**
   * Static form for callers that hold a Provider but no injector instance; it does the same field
   * write without the null check.
   */
  public static void injectMNotificationDataSource(
      NotificationsViewModel instance, Provider<NotificationDataSource> mNotificationDataSourceProvider) {
    instance.mNotificationDataSource = mNotificationDataSourceProvider.get();
  }
}
