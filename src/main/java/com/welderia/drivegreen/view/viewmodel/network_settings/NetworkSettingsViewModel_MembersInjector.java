/*
 * Sets the four data-source fields of a NetworkSettingsViewModel from Dagger providers. The
 * constructor and create store one provider per field. injectMembers then calls get() on each
 * provider and assigns the results in the order history, notification, EVC, user. The static
 * inject methods do the same for a single field, but use a provider passed in as an argument
 * rather than a stored one.
 */
package com.welderia.drivegreen.view.viewmodel.network_settings;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkSettingsViewModel_MembersInjector implements MembersInjector<NetworkSettingsViewModel> {
  /**
   * Providers are kept instead of resolved values, so no data source is obtained until an
   * injection call runs.
   */
  private final Provider<HistoryDataSource> mHistoryDataSourceProvider;

  private final Provider<NotificationDataSource> mNotificationDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  private final Provider<UserDataSource> mUserDataSourceProvider;

  /**
   * Stores the providers as given, with no null checks; a null provider only fails when
   * injectMembers calls get() on it.
   */
  public NetworkSettingsViewModel_MembersInjector(
      Provider<HistoryDataSource> mHistoryDataSourceProvider,
      Provider<NotificationDataSource> mNotificationDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<UserDataSource> mUserDataSourceProvider
  ) {
    this.mHistoryDataSourceProvider = mHistoryDataSourceProvider;
    this.mNotificationDataSourceProvider = mNotificationDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
    this.mUserDataSourceProvider = mUserDataSourceProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with these four providers.
   */
  public static MembersInjector<NetworkSettingsViewModel> create(
      Provider<HistoryDataSource> mHistoryDataSourceProvider,
      Provider<NotificationDataSource> mNotificationDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<UserDataSource> mUserDataSourceProvider
  ){
      return new NetworkSettingsViewModel_MembersInjector(
        mHistoryDataSourceProvider, mNotificationDataSourceProvider, mEvcDataSourceProvider, mUserDataSourceProvider);
  }

  @Override
  public void injectMembers(NetworkSettingsViewModel instance) {
    // The check comes before any provider is touched, so a null target triggers no get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they must stay non-private and visible from this package.
    // Each injectMembers call calls get() exactly once per provider.
    instance.mHistoryDataSource = mHistoryDataSourceProvider.get();
    instance.mNotificationDataSource = mNotificationDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check: with a null instance the provider's get() still
   * runs, and then the field write throws.
   */
  public static void injectMHistoryDataSource(
      NetworkSettingsViewModel instance, Provider<HistoryDataSource> mHistoryDataSourceProvider) {
    instance.mHistoryDataSource = mHistoryDataSourceProvider.get();
  }

  public static void injectMNotificationDataSource(
      NetworkSettingsViewModel instance,
      Provider<NotificationDataSource> mNotificationDataSourceProvider) {
    instance.mNotificationDataSource = mNotificationDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(
      NetworkSettingsViewModel instance, Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  public static void injectMUserDataSource(
      NetworkSettingsViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }
}
