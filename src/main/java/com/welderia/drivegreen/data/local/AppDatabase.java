/*
 * Declares the four tables Room creates, one for each listed entity class, and one abstract DAO
 * accessor per table. Callers reach the stored data only through these DAOs, whose bodies Room
 * generates.
 */
package com.welderia.drivegreen.data.local;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.welderia.drivegreen.data.entity.ChargeSession;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.Notification;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.local.charge_session.ChargeSessionDao;
import com.welderia.drivegreen.data.local.evcdevice.EvcDeviceDao;
import com.welderia.drivegreen.data.local.notification.NotificationDao;
import com.welderia.drivegreen.data.local.user.UserDao;

/**
 * The app's Room database, built by BaseDataSourceModule. Room loads the generated
 * AppDatabase_Impl by name; version 25 is BaseDataSourceModule.CURRENT_DB_VERSION.
 */
@Database(entities = {User.class, Notification.class, EvcDevice.class, ChargeSession.class}, version = 25)
public abstract class AppDatabase extends RoomDatabase {

    // Changing the columns of any listed entity requires raising the version number here, or Room
    // refuses to open the existing database.
    public abstract UserDao userDao();

    public abstract NotificationDao notificationDao();

    public abstract EvcDeviceDao evcDeviceDao();

    public abstract ChargeSessionDao chargeSessionDao();
}
