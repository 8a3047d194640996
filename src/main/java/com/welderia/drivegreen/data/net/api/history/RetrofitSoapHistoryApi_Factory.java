/*
 * A Dagger factory that builds RetrofitSoapHistoryApi from a Retrofit provider and then runs
 * members injection on the new instance. Each call to get creates a new object, so sharing one
 * instance depends on how the component wraps this factory.
 */
package com.welderia.drivegreen.data.net.api.history;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitSoapHistoryApi_Factory implements Factory<RetrofitSoapHistoryApi> {
  private final MembersInjector<RetrofitSoapHistoryApi> retrofitSoapHistoryApiMembersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitSoapHistoryApi_Factory(
      MembersInjector<RetrofitSoapHistoryApi> retrofitSoapHistoryApiMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    this.retrofitSoapHistoryApiMembersInjector = retrofitSoapHistoryApiMembersInjector;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitSoapHistoryApi get() {
    // The constructor runs first with retrofitProvider.get(), and then the members injector fills
    // the instance's injectable members.
    return MembersInjectors.injectMembers(
        retrofitSoapHistoryApiMembersInjector,
        new RetrofitSoapHistoryApi(retrofitProvider.get()));
  }

  public static Factory<RetrofitSoapHistoryApi> create(
      MembersInjector<RetrofitSoapHistoryApi> retrofitSoapHistoryApiMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitSoapHistoryApi_Factory(
        retrofitSoapHistoryApiMembersInjector, retrofitProvider);
  }
}
