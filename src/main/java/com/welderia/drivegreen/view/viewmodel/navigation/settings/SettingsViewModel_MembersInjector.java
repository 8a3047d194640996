/*
 * Dagger members injector that fills the three @Inject fields of SettingsViewModel from providers.
 * injectMembers rejects a null instance, then draws one value from each provider per call and
 * assigns it directly to the package-private fields. The static inject methods each set a single
 * field from their provider, for callers that inject fields individually.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.settings;

import android.content.SharedPreferences;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsViewModel_MembersInjector
    implements MembersInjector<SettingsViewModel> {
  /**
   * The providers are held for the injector's lifetime and queried again on each injection, so
   * whether instances are shared depends on their bindings.
   */
  private final Provider<UserDataSource> mUserDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  private final Provider<SharedPreferences> mSharedPrefProvider;

  public SettingsViewModel_MembersInjector(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<SharedPreferences> mSharedPrefProvider) {
    this.mUserDataSourceProvider = mUserDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
    this.mSharedPrefProvider = mSharedPrefProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<SharedPreferences> mSharedPrefProvider) {
    return new SettingsViewModel_MembersInjector(
        mUserDataSourceProvider, mEvcDataSourceProvider, mSharedPrefProvider);
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    // A null instance fails fast with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in declaration order, one get() per provider for each injected
    // instance.
    instance.mUserDataSource = mUserDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
    instance.mSharedPref = mSharedPrefProvider.get();
  }

  public static void injectMUserDataSource(
      SettingsViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(
      SettingsViewModel instance, Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  public static void injectMSharedPref(
      SettingsViewModel instance, Provider<SharedPreferences> mSharedPrefProvider) {
    instance.mSharedPref = mSharedPrefProvider.get();
  }
}
