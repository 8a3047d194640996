/*
 * Binds each network API interface the app injects to one concrete class: the RetrofitSoap classes
 * back user, profile, history and notification, the RetrofitRest classes back the customer and
 * smarthome user APIs and the customer profile API, MqttEvcApi backs WifiEvcNetApi, and
 * RetrofitLocalRestWifiEvcApi backs WifiEvcLocalNetApi. Every @Provides method receives the
 * implementation from Dagger and returns it unchanged, so callers depend only on the interface.
 * @Singleton scopes each binding, so a component hands the same instance to all its injection
 * points.
 */
package com.welderia.drivegreen.di.application.network;

import com.welderia.drivegreen.data.net.api.evc.MqttEvcApi;
import com.welderia.drivegreen.data.net.api.evc.RetrofitLocalRestWifiEvcApi;
import com.welderia.drivegreen.data.net.api.evc.WifiEvcLocalNetApi;
import com.welderia.drivegreen.data.net.api.evc.WifiEvcNetApi;
import com.welderia.drivegreen.data.net.api.history.HistoryNetApi;
import com.welderia.drivegreen.data.net.api.history.RetrofitSoapHistoryApi;
import com.welderia.drivegreen.data.net.api.notification.NotificationNetApi;
import com.welderia.drivegreen.data.net.api.notification.RetrofitSoapNotificationApi;
import com.welderia.drivegreen.data.net.api.profile.ProfileNetApi;
import com.welderia.drivegreen.data.net.api.profile.RetrofitRestProfileApi;
import com.welderia.drivegreen.data.net.api.profile.RetrofitSoapProfileApi;
import com.welderia.drivegreen.data.net.api.user.ProfileNetRestApiCustomer;
import com.welderia.drivegreen.data.net.api.user.RetrofitRestUserApiCustomer;
import com.welderia.drivegreen.data.net.api.user.RetrofitRestUserApiSmarthome;
import com.welderia.drivegreen.data.net.api.user.RetrofitSoapUserApi;
import com.welderia.drivegreen.data.net.api.user.UserNetApi;
import com.welderia.drivegreen.data.net.api.user.UserNetRestApiCustomer;
import com.welderia.drivegreen.data.net.api.user.UserNetRestApiSmarthome;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Including BaseNetworkModule means any component that installs this module also receives that
 * module's bindings without naming it.
 */
@Module(
        includes = {
                BaseNetworkModule.class
        }
)
public class NetworkModule {


    @Provides
    @Singleton
    UserNetApi provideUserNetworkApi(RetrofitSoapUserApi networkApi) {
        // Returning null here would make the factory's non-null check throw at injection time.
        return networkApi;
    }

    @Provides
    @Singleton
    UserNetRestApiCustomer provideUserNetworkRestApiCustomer(RetrofitRestUserApiCustomer networkApi) {
        return networkApi;
    }

    @Provides
    @Singleton
    UserNetRestApiSmarthome provideUserNetworkRestApiSmarthome(RetrofitRestUserApiSmarthome networkApi) {
        return networkApi;
    }

    // The customer profile interface comes from the user package but is bound to the profile
    // package's REST implementation.
    @Provides
    @Singleton
    ProfileNetRestApiCustomer provideProfileNetworkRestApiCustomer(RetrofitRestProfileApi networkApi) {
        return networkApi;
    }

    @Provides
    @Singleton
    WifiEvcNetApi provideWifiEvcNetworkApi(MqttEvcApi networkApi) {
        return networkApi;
    }

    @Provides
    @Singleton
    ProfileNetApi provideProfileNetworkApi(RetrofitSoapProfileApi networkApi) {
        return networkApi;
    }

    @Provides
    @Singleton
    HistoryNetApi provideHistoryApi(RetrofitSoapHistoryApi networkApi) {
        return networkApi;
    }

    @Provides
    @Singleton
    NotificationNetApi provideNotificationApi(RetrofitSoapNotificationApi networkApi) {
        return networkApi;
    }

    @Provides
    @Singleton
    WifiEvcLocalNetApi provideWifiLocalEvcNetworkApi(RetrofitLocalRestWifiEvcApi networkApi) {
        return networkApi;
    }

}
