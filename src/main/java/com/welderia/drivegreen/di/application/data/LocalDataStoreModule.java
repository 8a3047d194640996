/*
 * Exposes the database's four DAO accessors as injectable local API types, each @Singleton so the
 * component asks the database once per type. It includes BaseDataSourceModule, so installing this
 * module also brings in the AppDatabase binding these methods take.
 */
package com.welderia.drivegreen.di.application.data;

import com.welderia.drivegreen.data.local.AppDatabase;
import com.welderia.drivegreen.data.local.charge_session.ChargeSessionLocalAPI;
import com.welderia.drivegreen.data.local.evcdevice.EvcDeviceLocalApi;
import com.welderia.drivegreen.data.local.notification.NotificationLocalAPI;
import com.welderia.drivegreen.data.local.user.UserLocalAPI;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = BaseDataSourceModule.class)
public class LocalDataStoreModule {

    /**
     * Each method needs the AppDatabase binding, so the first request for any of these APIs first
     * obtains the database.
     */
    @Provides @Singleton
    UserLocalAPI provideUserLocalApi(AppDatabase database) {
        return database.userDao();
    }

    @Provides @Singleton
    NotificationLocalAPI provideNotificationLocalApi(AppDatabase database) {
        return database.notificationDao();
    }

    @Provides @Singleton
    EvcDeviceLocalApi provideEvcDeviceLocalApi(AppDatabase database) {
        return database.evcDeviceDao();
    }

    @Provides @Singleton
    ChargeSessionLocalAPI provideChargeSessionLocalApi(AppDatabase database) {
        return database.chargeSessionDao();
    }

}
