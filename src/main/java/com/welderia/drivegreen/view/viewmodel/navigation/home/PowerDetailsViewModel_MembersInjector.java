/*
 * Fills the two injected data-source fields of a PowerDetailsViewModel from the providers it was
 * built with. injectMembers sets both fields in one call after a null check, while the static
 * inject methods set one field each from a provider passed in. Every path calls Provider.get at
 * injection time, so the providers decide whether the view model gets a shared or a fresh
 * instance.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.home;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerDetailsViewModel_MembersInjector implements MembersInjector<PowerDetailsViewModel> {
  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  private final Provider<UserDataSource> mUserDataSourceProvider;

  public PowerDetailsViewModel_MembersInjector(Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<UserDataSource> mUserDataSourceProvider) {
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
    this.mUserDataSourceProvider = mUserDataSourceProvider;
  }

  public static MembersInjector<PowerDetailsViewModel> create(
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<UserDataSource> mUserDataSourceProvider) {
    return new PowerDetailsViewModel_MembersInjector(mEvcDataSourceProvider, mUserDataSourceProvider);
  }

  @Override
  public void injectMembers(PowerDetailsViewModel instance) {
    // A null target fails at once, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct writes work because the view model's fields are package-visible and this class
    // is in the same package.
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(PowerDetailsViewModel instance,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  public static void injectMUserDataSource(PowerDetailsViewModel instance,
      Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }
}
