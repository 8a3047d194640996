/*
 * Resolves WifiEvcLocalNetApi to RetrofitLocalRestWifiEvcApi, the local REST counterpart of the
 * MQTT-backed WifiEvcNetApi binding. get takes the implementation from networkApiProvider, passes
 * it through NetworkModule.provideWifiLocalEvcNetworkApi and checks it for null.
 */
package com.welderia.drivegreen.di.application.network;

import com.welderia.drivegreen.data.net.api.evc.RetrofitLocalRestWifiEvcApi;
import com.welderia.drivegreen.data.net.api.evc.WifiEvcLocalNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideWifiLocalEvcNetworkApiFactory implements Factory<WifiEvcLocalNetApi> {
    private final NetworkModule module;
    /**
     * Fixed at construction; each get() calls it again.
     */
    private final Provider<RetrofitLocalRestWifiEvcApi> networkApiProvider;

    public NetworkModule_ProvideWifiLocalEvcNetworkApiFactory(NetworkModule module, Provider<RetrofitLocalRestWifiEvcApi> networkApiProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
    }

    @Override
    public WifiEvcLocalNetApi get() {
        // Throws with the quoted message on a null result, since the binding is not @Nullable.
        return Preconditions.checkNotNull(this.module.provideWifiLocalEvcNetworkApi(this.networkApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WifiEvcLocalNetApi> create(NetworkModule module, Provider<RetrofitLocalRestWifiEvcApi> networkApiProvider) {
        return new NetworkModule_ProvideWifiLocalEvcNetworkApiFactory(module, networkApiProvider);
    }

    /**
     * Skips the provider and the null check, returning whatever the module method returns.
     */
    public static WifiEvcLocalNetApi proxyProvideWifiLocalEvcNetworkApi(NetworkModule instance, RetrofitLocalRestWifiEvcApi networkApi) {
        return instance.provideWifiLocalEvcNetworkApi(networkApi);
    }
}
