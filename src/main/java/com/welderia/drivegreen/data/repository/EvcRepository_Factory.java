/*
 * Dagger factory for EvcRepository: it holds providers for WifiEvcNetApi, EvcDeviceLocalApi,
 * SharedPreferences and ThreadExecutor and builds a repository from them on demand. get resolves
 * each provider on every call and constructs a new EvcRepository, so sharing is decided by the
 * providers' scoping, not here. create wraps the providers, and newEvcRepository takes ready
 * instances without providers.
 */
package com.welderia.drivegreen.data.repository;

import android.content.SharedPreferences;

import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.local.evcdevice.EvcDeviceLocalApi;
import com.welderia.drivegreen.data.net.api.evc.WifiEvcNetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvcRepository_Factory implements Factory<EvcRepository> {
  private final Provider<WifiEvcNetApi> netAPIProvider;

  private final Provider<EvcDeviceLocalApi> evcDeviceLocalAPIProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ThreadExecutor> executorProvider;

  public EvcRepository_Factory(
      Provider<WifiEvcNetApi> netAPIProvider,
      Provider<EvcDeviceLocalApi> evcDeviceLocalAPIProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ThreadExecutor> executorProvider) {
    this.netAPIProvider = netAPIProvider;
    this.evcDeviceLocalAPIProvider = evcDeviceLocalAPIProvider;
    this.preferencesProvider = preferencesProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public EvcRepository get() {
    // Arguments go in the EvcRepository constructor's order: net API, local API, preferences,
    // executor.
    return new EvcRepository(
        netAPIProvider.get(),
        evcDeviceLocalAPIProvider.get(),
        preferencesProvider.get(),
        executorProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static Factory<EvcRepository> create(
      Provider<WifiEvcNetApi> netAPIProvider,
      Provider<EvcDeviceLocalApi> evcDeviceLocalAPIProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ThreadExecutor> executorProvider) {
    return new EvcRepository_Factory(
        netAPIProvider, evcDeviceLocalAPIProvider, preferencesProvider, executorProvider);
  }

  /**
   * Builds directly from instances, for callers that already hold the dependencies.
   */
  public static EvcRepository newEvcRepository(
      WifiEvcNetApi netAPI,
      EvcDeviceLocalApi evcDeviceLocalAPI,
      SharedPreferences sharedPreferences,
      ThreadExecutor threadExecutor) {
    return new EvcRepository(
        netAPI, evcDeviceLocalAPI, sharedPreferences, threadExecutor);
  }
}
