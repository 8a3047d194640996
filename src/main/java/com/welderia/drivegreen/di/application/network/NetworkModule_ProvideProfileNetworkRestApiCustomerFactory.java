/*
 * Yields ProfileNetRestApiCustomer, a type from the user package, from RetrofitRestProfileApi in
 * the profile package, by way of NetworkModule.provideProfileNetworkRestApiCustomer. create pairs
 * the module with the upstream provider, get runs the provider and then the module method, and the
 * proxy method calls the module directly.
 */
package com.welderia.drivegreen.di.application.network;

import com.welderia.drivegreen.data.net.api.profile.RetrofitRestProfileApi;
import com.welderia.drivegreen.data.net.api.user.ProfileNetRestApiCustomer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideProfileNetworkRestApiCustomerFactory implements Factory<ProfileNetRestApiCustomer> {
    private final NetworkModule module;
    /**
     * Upstream source of the implementation; its scoping, not this class, decides whether repeated
     * get() calls see one instance.
     */
    private final Provider<RetrofitRestProfileApi> networkApiProvider;

    public NetworkModule_ProvideProfileNetworkRestApiCustomerFactory(NetworkModule module, Provider<RetrofitRestProfileApi> networkApiProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
    }

    @Override
    public ProfileNetRestApiCustomer get() {
        return Preconditions.checkNotNull(this.module.provideProfileNetworkRestApiCustomer(this.networkApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileNetRestApiCustomer> create(NetworkModule module, Provider<RetrofitRestProfileApi> networkApiProvider) {
        return new NetworkModule_ProvideProfileNetworkRestApiCustomerFactory(module, networkApiProvider);
    }

    /**
     * Bypasses the provider and the non-null check, so a null from the module passes straight
     * through.
     */
    public static ProfileNetRestApiCustomer proxyProvideProfileNetworkRestApiCustomer(NetworkModule instance, RetrofitRestProfileApi networkApi) {
        return instance.provideProfileNetworkRestApiCustomer(networkApi);
    }
}
