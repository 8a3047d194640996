/*
 * Sets up the application process: it wraps the base context through LocaleHelper, enables
 * multidex, builds the dependency component, then starts Crashlytics and LeakCanary. Other code
 * reaches the component through getInjectedComponent, which returns null until onCreate has run.
 */
package com.welderia.drivegreen;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.squareup.leakcanary.LeakCanary;
import com.welderia.drivegreen.di.HasInjectedComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.utility.LocaleHelper;

import io.fabric.sdk.android.Fabric;

public class App extends Application implements HasInjectedComponent<AppComponent> {

    private AppComponent mAppComponent;

    @Override
    protected void attachBaseContext(Context base) {
        // The context returned by LocaleHelper becomes the base context, so resources read through
        // the application use whatever language it sets.
        super.attachBaseContext(LocaleHelper.setDefaultLanguage(base));
        // MultiDex needs the base context to be attached already, so it is installed only after
        // the super call.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // The component is built before super.onCreate and before the crash and leak tools, so it
        // already exists when anything later asks for it.
        initDiInjector();
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        initLeakDetector();
        initStetho();
    }

    @Override
    public AppComponent getInjectedComponent() {
        return mAppComponent;
    }

    private void initStetho() {
    }

    private void initDiInjector() {
        mAppComponent = AppComponent.Initializer.init(this);
        mAppComponent.inject(this);
    }

    private void initLeakDetector() {
        // When running inside the analyzer process, install is skipped.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

}
