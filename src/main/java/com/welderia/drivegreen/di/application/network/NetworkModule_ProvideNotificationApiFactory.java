/*
 * Resolves NotificationNetApi for Dagger: get obtains a RetrofitSoapNotificationApi from
 * apiProvider and hands it to NetworkModule.provideNotificationApi, which returns the same object
 * typed as the interface. The module and the provider are fixed at construction and never
 * replaced.
 */
package com.welderia.drivegreen.di.application.network;

import com.welderia.drivegreen.data.net.api.notification.NotificationNetApi;
import com.welderia.drivegreen.data.net.api.notification.RetrofitSoapNotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNotificationApiFactory implements Factory<NotificationNetApi> {
    private final NetworkModule module;
    private final Provider<RetrofitSoapNotificationApi> apiProvider;

    public NetworkModule_ProvideNotificationApiFactory(NetworkModule module, Provider<RetrofitSoapNotificationApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public NotificationNetApi get() {
        // The non-null check turns a null from the module method into an immediate failure rather
        // than a null injection.
        return Preconditions.checkNotNull(this.module.provideNotificationApi(this.apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationNetApi> create(NetworkModule module, Provider<RetrofitSoapNotificationApi> apiProvider) {
        return new NetworkModule_ProvideNotificationApiFactory(module, apiProvider);
    }

    /**
     * Unlike get, this takes a ready instance and performs no null check.
     */
    public static NotificationNetApi proxyProvideNotificationApi(NetworkModule instance, RetrofitSoapNotificationApi networkApi) {
        return instance.provideNotificationApi(networkApi);
    }
}
