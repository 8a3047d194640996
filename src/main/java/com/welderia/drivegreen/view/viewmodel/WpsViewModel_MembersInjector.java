/*
 * Fills the user and Evc data-source fields of a WpsViewModel from two injection providers. Build
 * it with create or the constructor, then call injectMembers for each instance; the static methods
 * set one field each from a provider given at the call.
 */
package com.welderia.drivegreen.view.viewmodel;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WpsViewModel_MembersInjector implements MembersInjector<WpsViewModel> {
  private final Provider<UserDataSource> mUserDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  public WpsViewModel_MembersInjector(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    this.mUserDataSourceProvider = mUserDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
  }

  public static MembersInjector<WpsViewModel> create(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    return new WpsViewModel_MembersInjector(mUserDataSourceProvider, mEvcDataSourceProvider);
  }

  /**
   * A null target throws before any provider is asked; then the user source is fetched and
   * assigned, followed by the Evc source.
   */
  @Override
  public void injectMembers(WpsViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserDataSource = mUserDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  public static void injectMUserDataSource(
      WpsViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  /**
   * Writes only the Evc field and does not check the instance for null.
   */
  public static void injectMEvcDataSource(
      WpsViewModel instance, Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }
}
