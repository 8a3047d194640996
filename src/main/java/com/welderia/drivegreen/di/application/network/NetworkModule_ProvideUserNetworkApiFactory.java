/*
 * Resolves UserNetApi by taking a RetrofitSoapUserApi from networkApiProvider and passing it to
 * NetworkModule.provideUserNetworkApi, which returns it unchanged. Both collaborators are set once
 * in the constructor, create is a static shortcut for that constructor, and
 * proxyProvideUserNetworkApi runs the module method on a supplied instance.
 */
package com.welderia.drivegreen.di.application.network;

import com.welderia.drivegreen.data.net.api.user.RetrofitSoapUserApi;
import com.welderia.drivegreen.data.net.api.user.UserNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserNetworkApiFactory implements Factory<UserNetApi> {
    private final NetworkModule module;
    private final Provider<RetrofitSoapUserApi> networkApiProvider;

    public NetworkModule_ProvideUserNetworkApiFactory(NetworkModule module, Provider<RetrofitSoapUserApi> networkApiProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
    }

    @Override
    public UserNetApi get() {
        // Preconditions.checkNotNull throws with the quoted message if the module method returns
        // null, since the @Provides method carries no @Nullable.
        return Preconditions.checkNotNull(this.module.provideUserNetworkApi(this.networkApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserNetApi> create(NetworkModule module, Provider<RetrofitSoapUserApi> networkApiProvider) {
        return new NetworkModule_ProvideUserNetworkApiFactory(module, networkApiProvider);
    }

    public static UserNetApi proxyProvideUserNetworkApi(NetworkModule instance, RetrofitSoapUserApi networkApi) {
        return instance.provideUserNetworkApi(networkApi);
    }
}
