/*
 * Binds the App instance as both Context and Application. It also supplies a JobExecutor as the
 * ThreadExecutor, scoped @Singleton so the component keeps a single executor.
 */
package com.welderia.drivegreen.di.application;

import android.app.Application;
import android.content.Context;

import com.welderia.drivegreen.App;
import com.welderia.drivegreen.core.executor.JobExecutor;
import com.welderia.drivegreen.core.executor.ThreadExecutor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
class AppModule {

    /**
     * Both the Context and the Application bindings resolve to this one App, given at
     * construction.
     */
    private final App mApplication;

    AppModule(App mApplication) {
        this.mApplication = mApplication;
    }

    @Provides
    Context provideAppContext() {
        return mApplication;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides @Singleton
    ThreadExecutor provideThreadExecutor() {
        return new JobExecutor();
    }
}
