/*
 * Fills HomeViewModel's three package-visible data-source fields from Dagger providers.
 * injectMembers asks each provider for a value on every call, so whether instances are shared
 * depends on the providers' scopes. The static inject methods each set a single field, for callers
 * that inject fields one at a time.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.home;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<UserDataSource> mUserDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  private final Provider<NotificationDataSource> mNotificationDataSourceProvider;

  public HomeViewModel_MembersInjector(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<NotificationDataSource> mNotificationDataSourceProvider) {
    this.mUserDataSourceProvider = mUserDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
    this.mNotificationDataSourceProvider = mNotificationDataSourceProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<NotificationDataSource> mNotificationDataSourceProvider) {

    return new HomeViewModel_MembersInjector(
        mUserDataSourceProvider, mEvcDataSourceProvider, mNotificationDataSourceProvider);
  }

  /**
   * Must run before any HomeViewModel getter that reads these fields, since the view model's
   * constructor does not set them.
   */
  @Override
  public void injectMembers(HomeViewModel instance) {
    // Rejects null up front, so the failure names its cause instead of surfacing as a field-access
    // error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in user, EVC, notification order; none reads another, so the order only
    // matters if a provider has side effects.
    instance.mUserDataSource = mUserDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
    instance.mNotificationDataSource = mNotificationDataSourceProvider.get();
  }

  public static void injectMUserDataSource(
      HomeViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(
      HomeViewModel instance, Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  public static void injectMNotificationDataSource(
      HomeViewModel instance, Provider<NotificationDataSource> mNotificationDataSourceProvider) {
    instance.mNotificationDataSource = mNotificationDataSourceProvider.get();
  }
}
