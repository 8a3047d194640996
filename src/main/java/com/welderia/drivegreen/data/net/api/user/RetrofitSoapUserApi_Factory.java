/*
 * Builds RetrofitSoapUserApi objects for Dagger. Each get() takes a Retrofit from the provider and
 * passes it to the constructor. It then hands the new object to the members injector, so field
 * injection runs only after construction has finished.
 */
package com.welderia.drivegreen.data.net.api.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitSoapUserApi_Factory implements Factory<RetrofitSoapUserApi> {
  private final MembersInjector<RetrofitSoapUserApi> retrofitSoapUserApiMembersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitSoapUserApi_Factory(
      MembersInjector<RetrofitSoapUserApi> retrofitSoapUserApiMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    this.retrofitSoapUserApiMembersInjector = retrofitSoapUserApiMembersInjector;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitSoapUserApi get() {
    // A fresh instance is built on every call; this factory keeps no cached copy.
    return MembersInjectors.injectMembers(
        retrofitSoapUserApiMembersInjector, new RetrofitSoapUserApi(retrofitProvider.get()));
  }

  public static Factory<RetrofitSoapUserApi> create(
      MembersInjector<RetrofitSoapUserApi> retrofitSoapUserApiMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitSoapUserApi_Factory(retrofitSoapUserApiMembersInjector, retrofitProvider);
  }
}
