/*
 * Dagger member injector for CountryViewModel. It holds one Provider per injected field, and
 * injectMembers writes each provider's value straight into the view model's non-private fields.
 * create is the static factory that builds it from the three providers. The static inject helpers
 * each set one field.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.home;

import android.content.SharedPreferences;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryViewModel_MembersInjector implements MembersInjector<CountryViewModel> {
  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  private final Provider<UserDataSource> mUserDataSourceProvider;

  private final Provider<SharedPreferences> mSharedPrefProvider;

  public CountryViewModel_MembersInjector(
      Provider<EvcDataSource> mEvcDataSourceProvider, Provider<UserDataSource> mUserDataSourceProvider, Provider<SharedPreferences> mSharedPrefProvider) {
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
    this.mUserDataSourceProvider = mUserDataSourceProvider;
    this.mSharedPrefProvider = mSharedPrefProvider;
  }

  public static MembersInjector<CountryViewModel> create(
      Provider<EvcDataSource> mEvcDataSourceProvider, Provider<UserDataSource> mUserDataSourceProvider, Provider<SharedPreferences> mSharedPrefProvider) {
    return new CountryViewModel_MembersInjector(
        mEvcDataSourceProvider, mUserDataSourceProvider, mSharedPrefProvider);
  }

  @Override
  public void injectMembers(CountryViewModel instance) {
    // A null target fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether view models share instances depends on each
    // provider's binding.
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
    instance.mUserDataSource = mUserDataSourceProvider.get();
    instance.mSharedPref = mSharedPrefProvider.get();
  }

  public static void injectMUserDataSource(
      CountryViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  public static void injectMSharedPref(
      CountryViewModel instance, Provider<SharedPreferences> mSharedPrefProvider) {
    instance.mSharedPref = mSharedPrefProvider.get();
  }
}
