/*
 * Dagger Factory that builds RetrofitRestUserApiSmarthome. get() takes a Retrofit from its
 * provider, calls the package-private constructor, and runs the members injector on the new object
 * before returning it. Each get() call constructs a fresh instance; sharing one instance would
 * have to come from whatever wraps this factory.
 */
package com.welderia.drivegreen.data.net.api.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitRestUserApiSmarthome_Factory implements Factory<RetrofitRestUserApiSmarthome> {
  private final MembersInjector<RetrofitRestUserApiSmarthome>
      retrofitRestUserApiSmarthomeMembersInjector;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitRestUserApiSmarthome_Factory(
      MembersInjector<RetrofitRestUserApiSmarthome> retrofitRestUserApiSmarthomeMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    this.retrofitRestUserApiSmarthomeMembersInjector =
        retrofitRestUserApiSmarthomeMembersInjector;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitRestUserApiSmarthome get() {
    // injectMembers returns the instance it was given, so the object built on the next line is
    // what get() returns.
    return MembersInjectors.injectMembers(
        retrofitRestUserApiSmarthomeMembersInjector,
        new RetrofitRestUserApiSmarthome(retrofitProvider.get()));
  }

  public static Factory<RetrofitRestUserApiSmarthome> create(
      MembersInjector<RetrofitRestUserApiSmarthome> retrofitRestUserApiSmarthomeMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitRestUserApiSmarthome_Factory(
        retrofitRestUserApiSmarthomeMembersInjector, retrofitProvider);
  }
}
