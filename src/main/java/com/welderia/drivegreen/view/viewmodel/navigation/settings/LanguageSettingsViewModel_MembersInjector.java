/*
 * Fills the two injected data-source fields of a LanguageSettingsViewModel from the providers it
 * was built with. injectMembers sets both fields in one call after a null check, while the static
 * inject methods set one field each from a provider passed in. Each path calls Provider.get at
 * injection time, so the providers decide whether instances are shared between view models.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.settings;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSettingsViewModel_MembersInjector implements MembersInjector<LanguageSettingsViewModel> {
  private final Provider<UserDataSource> mUserDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  public LanguageSettingsViewModel_MembersInjector(Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    this.mUserDataSourceProvider = mUserDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
  }

  public static MembersInjector<LanguageSettingsViewModel> create(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    return new LanguageSettingsViewModel_MembersInjector(mUserDataSourceProvider, mEvcDataSourceProvider);
  }

  @Override
  public void injectMembers(LanguageSettingsViewModel instance) {
    // A null target fails at once, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct writes work because the view model's fields are package-visible and this class
    // shares its package.
    instance.mUserDataSource = mUserDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  public static void injectMUserDataSource(LanguageSettingsViewModel instance,
      Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(LanguageSettingsViewModel instance,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }
}
