/*
 * Dagger factory that builds a RetrofitLocalRestWifiEvcApi from the Retrofit instance its provider
 * supplies. It then runs the members injector on the new object, so mUserDataSource is set before
 * the instance is returned. Each get call yields a new instance.
 */
package com.welderia.drivegreen.data.net.api.evc;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitLocalRestWifiEvcApi_Factory implements Factory<RetrofitLocalRestWifiEvcApi> {
  private final MembersInjector<RetrofitLocalRestWifiEvcApi> retrofitLocalRestWifiEvcApiMembersInjector;

  private final Provider<Retrofit> evcAPIProvider;

  public RetrofitLocalRestWifiEvcApi_Factory(
      MembersInjector<RetrofitLocalRestWifiEvcApi> retrofitLocalRestWifiEvcApiMembersInjector,
      Provider<Retrofit> evcAPIProvider) {
    this.retrofitLocalRestWifiEvcApiMembersInjector = retrofitLocalRestWifiEvcApiMembersInjector;
    this.evcAPIProvider = evcAPIProvider;
  }

  @Override
  public RetrofitLocalRestWifiEvcApi get() {
    // Injection happens only after construction, so the constructor itself cannot rely on
    // mUserDataSource.
    return MembersInjectors.injectMembers(
        retrofitLocalRestWifiEvcApiMembersInjector, new RetrofitLocalRestWifiEvcApi(evcAPIProvider.get()));
  }

  public static Factory<RetrofitLocalRestWifiEvcApi> create(
      MembersInjector<RetrofitLocalRestWifiEvcApi> retrofitLocalRestWifiEvcApiMembersInjector,
      Provider<Retrofit> evcAPIProvider) {
    return new RetrofitLocalRestWifiEvcApi_Factory(
        retrofitLocalRestWifiEvcApiMembersInjector, evcAPIProvider);
  }
}
