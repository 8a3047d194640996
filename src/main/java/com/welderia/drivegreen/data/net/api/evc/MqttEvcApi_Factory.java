/*
 * Dagger factory for MqttEvcApi. It holds one provider for each of the five constructor arguments,
 * and on every get call it asks each provider for a value and builds a new MqttEvcApi from them.
 * create wraps a set of providers into such a factory. newMqttEvcApi builds an instance straight
 * from values the caller already has, without providers.
 */
package com.welderia.drivegreen.data.net.api.evc;

import android.content.Context;
import android.content.SharedPreferences;

import com.welderia.drivegreen.core.executor.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MqttEvcApi_Factory implements Factory<MqttEvcApi> {
  private final Provider<Context> contextProvider;

  private final Provider<WifiEvcLocalNetApi> localNetApiProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<OkHttpClient> webSocketClientProvider;

  private final Provider<SharedPreferences> mSharedPrefProvider;

  public MqttEvcApi_Factory(Provider<Context> contextProvider,
      Provider<WifiEvcLocalNetApi> localNetApiProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<OkHttpClient> webSocketClientProvider,
      Provider<SharedPreferences> mSharedPrefProvider) {
    this.contextProvider = contextProvider;
    this.localNetApiProvider = localNetApiProvider;
    this.executorProvider = executorProvider;
    this.webSocketClientProvider = webSocketClientProvider;
    this.mSharedPrefProvider = mSharedPrefProvider;
  }

  @Override
  public MqttEvcApi get() {
    // Arguments go in constructor order: context, local network API, executor, OkHttp client,
    // shared preferences. Each call builds a new instance; any scoping is up to whatever holds
    // this factory.
    return new MqttEvcApi(
        contextProvider.get(),
        localNetApiProvider.get(),
        executorProvider.get(),
        webSocketClientProvider.get(),
        mSharedPrefProvider.get());
  }

  public static Factory<MqttEvcApi> create(
      Provider<Context> contextProvider,
      Provider<WifiEvcLocalNetApi> localNetApiProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<OkHttpClient> webSocketClientProvider,
      Provider<SharedPreferences> mSharedPrefProvider) {
    return new MqttEvcApi_Factory(
        contextProvider,
        localNetApiProvider,
        executorProvider,
        webSocketClientProvider,
        mSharedPrefProvider);
  }

  /**
   * Same construction as get, but from ready values rather than providers.
   */
  public static MqttEvcApi newMqttEvcApi(
      Context context,
      WifiEvcLocalNetApi localNetApi,
      ThreadExecutor executor,
      OkHttpClient webSocketClient,
      SharedPreferences mSharedPref) {
    return new MqttEvcApi(
        context,
        localNetApi,
        executor,
        webSocketClient,
        mSharedPref);
  }
}
