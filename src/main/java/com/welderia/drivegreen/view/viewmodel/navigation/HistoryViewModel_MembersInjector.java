/*
 * Fills the three @Inject data-source fields of HistoryViewModel from Dagger providers.
 * injectMembers sets all three at once, and the static inject methods set one field each. Every
 * call takes a new value from its provider.
 */
package com.welderia.drivegreen.view.viewmodel.navigation;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryViewModel_MembersInjector
    implements MembersInjector<HistoryViewModel> {
  private final Provider<HistoryDataSource> mHistoryDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  private final Provider<UserDataSource> mUserDataSourceProvider;

  public HistoryViewModel_MembersInjector(
      Provider<HistoryDataSource> mHistoryDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<UserDataSource> mUserDataSourceProvider) {
    this.mHistoryDataSourceProvider = mHistoryDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
    this.mUserDataSourceProvider = mUserDataSourceProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<HistoryViewModel> create(
      Provider<HistoryDataSource> mHistoryDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<UserDataSource> mUserDataSourceProvider) {
    return new HistoryViewModel_MembersInjector(
        mHistoryDataSourceProvider, mEvcDataSourceProvider, mUserDataSourceProvider);
  }

  @Override
  public void injectMembers(HistoryViewModel instance) {
    // Fails fast on a null target before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHistoryDataSource = mHistoryDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  /**
   * Sets only this field; each call takes a new value from the provider.
   */
  public static void injectMHistoryDataSource(
      HistoryViewModel instance, Provider<HistoryDataSource> mHistoryDataSourceProvider) {
    instance.mHistoryDataSource = mHistoryDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(
      HistoryViewModel instance, Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  public static void injectMUserDataSource(
      HistoryViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }
}
