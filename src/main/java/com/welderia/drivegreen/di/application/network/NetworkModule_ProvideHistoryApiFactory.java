/*
 * Supplies HistoryNetApi by pulling a RetrofitSoapHistoryApi from the held Provider and passing it
 * through NetworkModule.provideHistoryApi. create builds the factory from the module and the
 * upstream provider, and proxyProvideHistoryApi calls the module method directly, skipping both
 * the provider and the null check.
 */
package com.welderia.drivegreen.di.application.network;

import com.welderia.drivegreen.data.net.api.history.HistoryNetApi;
import com.welderia.drivegreen.data.net.api.history.RetrofitSoapHistoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideHistoryApiFactory implements Factory<HistoryNetApi> {
    private final NetworkModule module;
    private final Provider<RetrofitSoapHistoryApi> historyApiProvider;

    public NetworkModule_ProvideHistoryApiFactory(NetworkModule module, Provider<RetrofitSoapHistoryApi> historyApiProvider) {
        this.module = module;
        this.historyApiProvider = historyApiProvider;
    }

    @Override
    public HistoryNetApi get() {
        // No instance is kept here, so each get() runs the provider and the module method again; a
        // null result throws with the quoted message because the binding is not @Nullable.
        return Preconditions.checkNotNull(this.module.provideHistoryApi(this.historyApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HistoryNetApi> create(NetworkModule module, Provider<RetrofitSoapHistoryApi> historyApiProvider) {
        return new NetworkModule_ProvideHistoryApiFactory(module, historyApiProvider);
    }

    public static HistoryNetApi proxyProvideHistoryApi(NetworkModule instance, RetrofitSoapHistoryApi networkApi) {
        return instance.provideHistoryApi(networkApi);
    }
}
