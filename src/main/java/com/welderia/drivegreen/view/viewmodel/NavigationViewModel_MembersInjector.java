/*
 * Fills the four data-source fields of a NavigationViewModel from injection providers. A caller
 * builds the injector once with create or the constructor, passing one Provider per field. It then
 * calls injectMembers on each view-model instance, while the static inject methods set a single
 * field from a provider given at the call. The fields are assigned directly, so they must be
 * visible from this package.
 */
package com.welderia.drivegreen.view.viewmodel;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationViewModel_MembersInjector implements MembersInjector<NavigationViewModel> {
  /**
   * One provider per injected field; the constructor only stores them, and each is asked for a
   * value only when injection runs.
   */
  private final Provider<HistoryDataSource> mHistoryDataSourceProvider;

  private final Provider<NotificationDataSource> mNotificationDataSourceProvider;

  private final Provider<UserDataSource> mUserDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  public NavigationViewModel_MembersInjector(
      Provider<HistoryDataSource> mHistoryDataSourceProvider,
      Provider<NotificationDataSource> mNotificationDataSourceProvider,
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    this.mHistoryDataSourceProvider = mHistoryDataSourceProvider;
    this.mNotificationDataSourceProvider = mNotificationDataSourceProvider;
    this.mUserDataSourceProvider = mUserDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
  }

  public static MembersInjector<NavigationViewModel> create(
      Provider<HistoryDataSource> mHistoryDataSourceProvider,
      Provider<NotificationDataSource> mNotificationDataSourceProvider,
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    return new NavigationViewModel_MembersInjector(
        mHistoryDataSourceProvider,
        mNotificationDataSourceProvider,
        mUserDataSourceProvider,
        mEvcDataSourceProvider);
  }

  /**
   * A null target throws before any provider is touched. Otherwise get is called once on each
   * provider, in the order history, notification, user, Evc. Each result is written straight into
   * its field; a provider that throws stops the sequence and leaves the later fields unchanged.
   */
  @Override
  public void injectMembers(NavigationViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHistoryDataSource = mHistoryDataSourceProvider.get();
    instance.mNotificationDataSource = mNotificationDataSourceProvider.get();
    instance.mUserDataSource = mUserDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  /**
   * Sets only the history field and skips the null check that injectMembers does, so a null
   * instance fails on the field write.
   */
  public static void injectMHistoryDataSource(
      NavigationViewModel instance, Provider<HistoryDataSource> mHistoryDataSourceProvider) {
    instance.mHistoryDataSource = mHistoryDataSourceProvider.get();
  }

  public static void injectMNotificationDataSource(
      NavigationViewModel instance,
      Provider<NotificationDataSource> mNotificationDataSourceProvider) {
    instance.mNotificationDataSource = mNotificationDataSourceProvider.get();
  }

  public static void injectMUserDataSource(
      NavigationViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(
      NavigationViewModel instance, Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }
}
