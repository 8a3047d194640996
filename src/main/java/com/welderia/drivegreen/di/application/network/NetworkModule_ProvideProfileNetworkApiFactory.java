/*
 * Produces ProfileNetApi by asking networkApiProvider for a RetrofitSoapProfileApi and routing it
 * through NetworkModule.provideProfileNetworkApi. The static create method wires the factory into
 * a component, and the static proxy method invokes the module directly for callers that already
 * hold the implementation.
 */
package com.welderia.drivegreen.di.application.network;

import com.welderia.drivegreen.data.net.api.profile.ProfileNetApi;
import com.welderia.drivegreen.data.net.api.profile.RetrofitSoapProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideProfileNetworkApiFactory implements Factory<ProfileNetApi> {
    private final NetworkModule module;
    private final Provider<RetrofitSoapProfileApi> networkApiProvider;

    public NetworkModule_ProvideProfileNetworkApiFactory(NetworkModule module, Provider<RetrofitSoapProfileApi> networkApiProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
    }

    @Override
    public ProfileNetApi get() {
        // Each call fetches from the provider again, so whether the same RetrofitSoapProfileApi
        // comes back depends on how that provider is scoped; a null result throws with the quoted
        // message.
        return Preconditions.checkNotNull(this.module.provideProfileNetworkApi(this.networkApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileNetApi> create(NetworkModule module, Provider<RetrofitSoapProfileApi> networkApiProvider) {
        return new NetworkModule_ProvideProfileNetworkApiFactory(module, networkApiProvider);
    }

    public static ProfileNetApi proxyProvideProfileNetworkApi(NetworkModule instance, RetrofitSoapProfileApi networkApi) {
        return instance.provideProfileNetworkApi(networkApi);
    }
}
