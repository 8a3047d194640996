/*
 * Sets the two data-source fields of the time-zone settings ViewModel from Dagger providers.
 * injectMembers asks each provider for a value in a fixed order, the user source and then the
 * charger source. Each static inject method sets a single field, for callers that inject fields
 * one at a time.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.settings;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeZoneSettingsViewModel_MembersInjector
    implements MembersInjector<TimeZoneSettingsViewModel> {
  private final Provider<UserDataSource> mUserDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  public TimeZoneSettingsViewModel_MembersInjector(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    this.mUserDataSourceProvider = mUserDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
  }

  /**
   * Static factory that calls the constructor with the same two providers.
   */
  public static MembersInjector<TimeZoneSettingsViewModel> create(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    return new TimeZoneSettingsViewModel_MembersInjector(
        mUserDataSourceProvider, mEvcDataSourceProvider);
  }

  @Override
  public void injectMembers(TimeZoneSettingsViewModel instance) {
    // A null target fails at once with a message, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserDataSource = mUserDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  /**
   * Each call asks the provider for a value once, so a provider that builds new objects gives a
   * fresh one on every call.
   */
  public static void injectMUserDataSource(
      TimeZoneSettingsViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(
      TimeZoneSettingsViewModel instance, Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }
}
