/*
 * Supplies WifiEvcNetApi backed by MqttEvcApi: get asks networkApiProvider for the MQTT
 * implementation, runs it through NetworkModule.provideWifiEvcNetworkApi and rejects a null
 * result. create builds the factory, and proxyProvideWifiEvcNetworkApi calls the module method on
 * an instance the caller already holds.
 */
package com.welderia.drivegreen.di.application.network;

import com.welderia.drivegreen.data.net.api.evc.MqttEvcApi;
import com.welderia.drivegreen.data.net.api.evc.WifiEvcNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideWifiEvcNetworkApiFactory implements Factory<WifiEvcNetApi> {
    private final NetworkModule module;
    private final Provider<MqttEvcApi> networkApiProvider;

    public NetworkModule_ProvideWifiEvcNetworkApiFactory(NetworkModule module, Provider<MqttEvcApi> networkApiProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
    }

    @Override
    public WifiEvcNetApi get() {
        // Holds no result between calls, so any single shared instance has to come from scoping
        // outside this class.
        return Preconditions.checkNotNull(this.module.provideWifiEvcNetworkApi(this.networkApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WifiEvcNetApi> create(NetworkModule module, Provider<MqttEvcApi> networkApiProvider) {
        return new NetworkModule_ProvideWifiEvcNetworkApiFactory(module, networkApiProvider);
    }

    public static WifiEvcNetApi proxyProvideWifiEvcNetworkApi(NetworkModule instance, MqttEvcApi networkApi) {
        return instance.provideWifiEvcNetworkApi(networkApi);
    }
}
