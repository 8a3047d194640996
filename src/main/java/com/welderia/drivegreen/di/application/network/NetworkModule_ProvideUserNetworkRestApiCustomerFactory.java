/*
 * Builds UserNetRestApiCustomer for Dagger from a RetrofitRestUserApiCustomer: get pulls the
 * implementation from the provider, feeds it to NetworkModule.provideUserNetworkRestApiCustomer
 * and checks the result for null. This binding is separate from the smarthome REST user binding,
 * so the two interfaces resolve to different classes.
 */
package com.welderia.drivegreen.di.application.network;

import com.welderia.drivegreen.data.net.api.user.RetrofitRestUserApiCustomer;
import com.welderia.drivegreen.data.net.api.user.UserNetRestApiCustomer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserNetworkRestApiCustomerFactory implements Factory<UserNetRestApiCustomer> {
    private final NetworkModule module;
    private final Provider<RetrofitRestUserApiCustomer> networkApiProvider;

    public NetworkModule_ProvideUserNetworkRestApiCustomerFactory(NetworkModule module, Provider<RetrofitRestUserApiCustomer> networkApiProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
    }

    @Override
    public UserNetRestApiCustomer get() {
        // Nothing is cached here; every call asks the provider and the module again.
        return Preconditions.checkNotNull(this.module.provideUserNetworkRestApiCustomer(this.networkApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserNetRestApiCustomer> create(NetworkModule module, Provider<RetrofitRestUserApiCustomer> networkApiProvider) {
        return new NetworkModule_ProvideUserNetworkRestApiCustomerFactory(module, networkApiProvider);
    }

    /**
     * Direct call on a given module and instance, without the provider or the null check.
     */
    public static UserNetRestApiCustomer proxyProvideUserNetworkRestApiCustomer(NetworkModule instance, RetrofitRestUserApiCustomer networkApi) {
        return instance.provideUserNetworkRestApiCustomer(networkApi);
    }
}
