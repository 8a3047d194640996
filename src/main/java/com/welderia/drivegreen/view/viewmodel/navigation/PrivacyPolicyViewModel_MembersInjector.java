/*
 * Dagger members injector that sets PrivacyPolicyViewModel's UserDataSource field from a Provider.
 * Each call to injectMembers or the static helper takes one value from get().
 */
package com.welderia.drivegreen.view.viewmodel.navigation;

import com.welderia.drivegreen.data.UserDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyViewModel_MembersInjector implements MembersInjector<PrivacyPolicyViewModel> {
  private final Provider<UserDataSource> mUserDataSourceProvider;

  public PrivacyPolicyViewModel_MembersInjector(Provider<UserDataSource> mUserDataSourceProvider) {
    this.mUserDataSourceProvider = mUserDataSourceProvider;
  }

  public static MembersInjector<PrivacyPolicyViewModel> create(
      Provider<UserDataSource> mUserDataSourceProvider) {
    return new PrivacyPolicyViewModel_MembersInjector(mUserDataSourceProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyViewModel instance) {
    // A null instance fails fast before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }

  /**
   * Static helper that writes the same field for callers that hold a Provider but no injector
   * instance, skipping the null check.
   */
  public static void injectMUserDataSource(
      PrivacyPolicyViewModel instance, Provider<UserDataSource> mUserDataSourceProvider) {
    instance.mUserDataSource = mUserDataSourceProvider.get();
  }
}
