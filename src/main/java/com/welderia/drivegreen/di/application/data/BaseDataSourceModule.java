/*
 * Supplies the app's private SharedPreferences file and its Room database. Both are scoped
 * @Singleton, so the component builds each one once.
 */
package com.welderia.drivegreen.di.application.data;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.SharedPreferences;

import com.welderia.drivegreen.data.local.AppDatabase;
import com.welderia.drivegreen.data.local.MigrationHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BaseDataSourceModule {
    /**
     * Upper end of the version range handed to MigrationHandler, with DEFAULT_VERSION as the lower
     * end.
     */
    public static final int CURRENT_DB_VERSION = 25;
    private static final int DEFAULT_VERSION = 1;
    private static final String PREF_NAME = "UserPreferences";
    private static final String DB_NAME = "drive_green.db";

    @Provides @Singleton
    SharedPreferences provideSharedPreferences(@Singleton Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Provides @Singleton AppDatabase provideAppDatabase(@Singleton Context context) {
        // Room applies an added migration where one covers a step from the stored version. For any
        // uncovered step, fallbackToDestructiveMigration drops and recreates the tables, and the
        // local data is lost.
        return Room.databaseBuilder(context, AppDatabase.class, DB_NAME)
                .fallbackToDestructiveMigration()
                .addMigrations(new MigrationHandler(context, DEFAULT_VERSION, CURRENT_DB_VERSION)) //also use custom migration if any exists
                .build();
    }

}
