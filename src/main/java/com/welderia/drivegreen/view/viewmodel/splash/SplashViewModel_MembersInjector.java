/*
 * Sets the user and EVC data-source fields of a SplashViewModel from Dagger providers. It does
 * this either for both fields through injectMembers, or for one field at a time through the static
 * methods.
 */
package com.welderia.drivegreen.view.viewmodel.splash;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
  private final Provider<UserDataSource> mUserDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  public SplashViewModel_MembersInjector(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider
  ) {
    this.mUserDataSourceProvider = mUserDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
  }

  public static MembersInjector<SplashViewModel> create(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider
  ){
      return new SplashViewModel_MembersInjector(mUserDataSourceProvider, mEvcDataSourceProvider);
  }

  @Override
  public void injectMembers(SplashViewModel instance) {
    // Rejects a null target before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The user data source is assigned before the EVC one, and each injectMembers call calls get()
    // once per provider.
    instance.mUserDataSource = mUserDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  /**
   * Uses the provider passed in rather than the stored one; with a null instance, get() still runs
   * before the field write throws.
   */
  public static void injectMUserDataSource(
      SplashViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(
      SplashViewModel instance, Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }
}
