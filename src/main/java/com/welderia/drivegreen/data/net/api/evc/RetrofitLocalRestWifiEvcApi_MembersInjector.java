/*
 * Sets the injected mUserDataSource field of a RetrofitLocalRestWifiEvcApi from a provider. The
 * field is package-private, so this class, in the same package, can assign it directly.
 */
package com.welderia.drivegreen.data.net.api.evc;

import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetrofitLocalRestWifiEvcApi_MembersInjector implements MembersInjector<RetrofitLocalRestWifiEvcApi> {
  private final Provider<UserDataSource> mUserDataSourceProvider;

  public RetrofitLocalRestWifiEvcApi_MembersInjector(
      Provider<UserDataSource> mUserDataSourceProvider) {
    this.mUserDataSourceProvider = mUserDataSourceProvider;
  }

  public static MembersInjector<RetrofitLocalRestWifiEvcApi> create(
      Provider<UserDataSource> mUserDataSourceProvider) {
    return new RetrofitLocalRestWifiEvcApi_MembersInjector(mUserDataSourceProvider);
  }

  @Override
  public void injectMembers(RetrofitLocalRestWifiEvcApi instance) {
    // A null instance fails with an explicit NullPointerException that carries a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  /**
   * Static variant that takes the provider on each call and skips the explicit null check.
   */
  public static void injectMUserDataSource(
      RetrofitLocalRestWifiEvcApi instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }
}
