/*
 * Builds RetrofitSoapProfileApi instances for the Dagger graph. It pulls a Retrofit from the held
 * provider, calls the package-private constructor, and then runs the members injector over the new
 * object. The static create method is how the graph obtains this factory.
 */
package com.welderia.drivegreen.data.net.api.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitSoapProfileApi_Factory implements Factory<RetrofitSoapProfileApi> {
  private final MembersInjector<RetrofitSoapProfileApi> retrofitSoapProfileApiMembersInjector;
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitSoapProfileApi_Factory(
      MembersInjector<RetrofitSoapProfileApi> retrofitSoapProfileApiMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    this.retrofitSoapProfileApiMembersInjector = retrofitSoapProfileApiMembersInjector;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitSoapProfileApi get() {
    // Each call makes a new instance. MembersInjectors.injectMembers applies the injector to it
    // and returns that same object.
    return MembersInjectors.injectMembers(
        retrofitSoapProfileApiMembersInjector, new RetrofitSoapProfileApi(retrofitProvider.get()));
  }

  public static Factory<RetrofitSoapProfileApi> create(
      MembersInjector<RetrofitSoapProfileApi> retrofitSoapProfileApiMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitSoapProfileApi_Factory(retrofitSoapProfileApiMembersInjector, retrofitProvider);
  }
}
