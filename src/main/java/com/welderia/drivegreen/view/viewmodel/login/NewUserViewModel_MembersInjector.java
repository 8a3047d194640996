/*
 * Fills the user and Evc data-source fields of a NewUserViewModel from two providers. It can fill
 * a whole instance through injectMembers or one field at a time through the static methods.
 * Providers are stored at construction and queried only when injection runs.
 */
package com.welderia.drivegreen.view.viewmodel.login;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewUserViewModel_MembersInjector implements MembersInjector<NewUserViewModel> {
  private final Provider<UserDataSource> mUserDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  public NewUserViewModel_MembersInjector(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    this.mUserDataSourceProvider = mUserDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
  }

  public static MembersInjector<NewUserViewModel> create(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider) {
    return new NewUserViewModel_MembersInjector(
        mUserDataSourceProvider, mEvcDataSourceProvider);
  }

  /**
   * Null targets get a NullPointerException before any provider is called; the user source is
   * fetched and set before the Evc source.
   */
  @Override
  public void injectMembers(NewUserViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserDataSource = mUserDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  public static void injectMUserDataSource(
      NewUserViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(
      NewUserViewModel instance, Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }
}
