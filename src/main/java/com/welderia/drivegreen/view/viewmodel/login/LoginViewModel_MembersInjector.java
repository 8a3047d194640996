/*
 * Fills four fields of a LoginViewModel from injection providers: the user, Evc and notification
 * data sources plus a SharedPreferences. One injector, made with create or the constructor, can
 * serve many instances through injectMembers. The static methods set a single field from a
 * provider passed at the call.
 */
package com.welderia.drivegreen.view.viewmodel.login;

import android.content.SharedPreferences;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<UserDataSource> mUserDataSourceProvider;

  private final Provider<EvcDataSource> mEvcDataSourceProvider;

  private final Provider<NotificationDataSource> mNotificationDataSourceProvider;

  /**
   * Supplies the SharedPreferences given to the view model; which preferences it returns depends
   * on the provider's binding.
   */
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public LoginViewModel_MembersInjector(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<NotificationDataSource> mNotificationDataSourceProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mUserDataSourceProvider = mUserDataSourceProvider;
    this.mEvcDataSourceProvider = mEvcDataSourceProvider;
    this.mNotificationDataSourceProvider = mNotificationDataSourceProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<UserDataSource> mUserDataSourceProvider,
      Provider<EvcDataSource> mEvcDataSourceProvider,
      Provider<NotificationDataSource> mNotificationDataSourceProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new LoginViewModel_MembersInjector(
        mUserDataSourceProvider,
        mEvcDataSourceProvider,
        mNotificationDataSourceProvider,
        mSharedPreferencesProvider);
  }

  /**
   * A null instance throws before any provider is used. Otherwise each provider's get is called
   * once per call, in the order user, Evc, notification, preferences. Injecting two instances
   * therefore asks each provider twice; whether they receive the same objects depends on the
   * providers.
   */
  @Override
  public void injectMembers(LoginViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserDataSource = mUserDataSourceProvider.get();
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
    instance.mNotificationDataSource = mNotificationDataSourceProvider.get();
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMUserDataSource(
      LoginViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  public static void injectMEvcDataSource(
      LoginViewModel instance, Provider<EvcDataSource> mEvcDataSourceProvider) {
    instance.mEvcDataSource = mEvcDataSourceProvider.get();
  }

  public static void injectMNotificationDataSource(
      LoginViewModel instance,
      Provider<NotificationDataSource> mNotificationDataSourceProvider) {
    instance.mNotificationDataSource = mNotificationDataSourceProvider.get();
  }

  /**
   * Like the other static setters, it writes one field without checking the instance for null.
   */
  public static void injectMSharedPreferences(
      LoginViewModel instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }
}
