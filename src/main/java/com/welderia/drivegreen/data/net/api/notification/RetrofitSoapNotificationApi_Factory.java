/*
 * A Dagger factory that builds RetrofitSoapNotificationApi from a Retrofit provider and then
 * applies members injection to the result. Each call to get creates a new object; any sharing of
 * one instance is left to the component that uses this factory.
 */
package com.welderia.drivegreen.data.net.api.notification;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitSoapNotificationApi_Factory implements Factory<RetrofitSoapNotificationApi> {
  private final MembersInjector<RetrofitSoapNotificationApi>
      retrofitSoapNotificationApiMembersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitSoapNotificationApi_Factory(
      MembersInjector<RetrofitSoapNotificationApi> retrofitSoapNotificationApiMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    this.retrofitSoapNotificationApiMembersInjector = retrofitSoapNotificationApiMembersInjector;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitSoapNotificationApi get() {
    // The constructor receives retrofitProvider.get() first, and the members injector then fills
    // the instance's injectable members before it is returned.
    return MembersInjectors.injectMembers(
        retrofitSoapNotificationApiMembersInjector,
        new RetrofitSoapNotificationApi(retrofitProvider.get()));
  }

  public static Factory<RetrofitSoapNotificationApi> create(
      MembersInjector<RetrofitSoapNotificationApi> retrofitSoapNotificationApiMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitSoapNotificationApi_Factory(
        retrofitSoapNotificationApiMembersInjector, retrofitProvider);
  }
}
