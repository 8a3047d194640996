/*
 * Provides UserNetRestApiSmarthome by fetching RetrofitRestUserApiSmarthome from
 * networkApiProvider and passing it through NetworkModule.provideUserNetworkRestApiSmarthome,
 * which returns it as the interface. The module reference and the provider are final and set only
 * in the constructor, which create wraps.
 */
package com.welderia.drivegreen.di.application.network;

import com.welderia.drivegreen.data.net.api.user.RetrofitRestUserApiSmarthome;
import com.welderia.drivegreen.data.net.api.user.UserNetRestApiSmarthome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserNetworkRestApiSmarthomeFactory implements Factory<UserNetRestApiSmarthome> {
    private final NetworkModule module;
    private final Provider<RetrofitRestUserApiSmarthome> networkApiProvider;

    public NetworkModule_ProvideUserNetworkRestApiSmarthomeFactory(NetworkModule module, Provider<RetrofitRestUserApiSmarthome> networkApiProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
    }

    @Override
    public UserNetRestApiSmarthome get() {
        // A null from the module method fails here with the quoted message instead of reaching an
        // injection site; no instance is kept, so repeated calls repeat the lookup.
        return Preconditions.checkNotNull(this.module.provideUserNetworkRestApiSmarthome(this.networkApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserNetRestApiSmarthome> create(NetworkModule module, Provider<RetrofitRestUserApiSmarthome> networkApiProvider) {
        return new NetworkModule_ProvideUserNetworkRestApiSmarthomeFactory(module, networkApiProvider);
    }

    public static UserNetRestApiSmarthome proxyProvideUserNetworkRestApiSmarthome(NetworkModule instance, RetrofitRestUserApiSmarthome networkApi) {
        return instance.provideUserNetworkRestApiSmarthome(networkApi);
    }
}
