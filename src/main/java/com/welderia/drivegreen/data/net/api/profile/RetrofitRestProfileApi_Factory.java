/*
 * A Dagger factory that builds RetrofitRestProfileApi from a Retrofit provider and then applies
 * members injection to the new instance. Each call to get returns a new object; whether one is
 * shared depends on how the component uses this factory.
 */
package com.welderia.drivegreen.data.net.api.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitRestProfileApi_Factory implements Factory<RetrofitRestProfileApi> {
  private final MembersInjector<RetrofitRestProfileApi> retrofitRestProfileApiMembersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitRestProfileApi_Factory(
      MembersInjector<RetrofitRestProfileApi> retrofitRestProfileApiMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    this.retrofitRestProfileApiMembersInjector = retrofitRestProfileApiMembersInjector;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitRestProfileApi get() {
    // The constructor runs with retrofitProvider.get(), and then the members injector fills the
    // instance's injectable members before it is returned.
    return MembersInjectors.injectMembers(
        retrofitRestProfileApiMembersInjector, new RetrofitRestProfileApi(retrofitProvider.get()));
  }

  public static Factory<RetrofitRestProfileApi> create(
      MembersInjector<RetrofitRestProfileApi> retrofitRestProfileApiMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitRestProfileApi_Factory(retrofitRestProfileApiMembersInjector, retrofitProvider);
  }
}
