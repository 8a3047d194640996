/*
 * Declares the application-wide singleton graph built from AppModule and DataSourceModule plus the
 * modules those include. Its provision methods expose shared preferences, the thread executor, the
 * application Context and the four data sources to code holding the component. Initializer.init
 * assembles the graph by giving each module instance to the builder and calling build(). After
 * that, inject(App) can fill the App's injected members.
 */
package com.welderia.drivegreen.di.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.welderia.drivegreen.App;
import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.di.BaseInjectedComponent;
import com.welderia.drivegreen.di.application.auth.AuthModule;
import com.welderia.drivegreen.di.application.data.BaseDataSourceModule;
import com.welderia.drivegreen.di.application.data.DataSourceModule;
import com.welderia.drivegreen.di.application.data.LocalDataStoreModule;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule;
import com.welderia.drivegreen.di.application.network.NetworkModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, DataSourceModule.class})
public interface AppComponent extends BaseInjectedComponent{

    // Fills the @Inject fields and methods of the given App from this graph.
    void inject(App app);

    SharedPreferences sharedPrefs();
    ThreadExecutor threadExecutor();
    Context getContext();

    EvcDataSource evcDataSource();
    UserDataSource userDataSource();
    HistoryDataSource historyDataSource();
    NotificationDataSource notificationDataSource();


    // Has only a private constructor, so the static init method is its only entry point.
    final class Initializer {
        private Initializer(){};

        public static AppComponent init(App app) {
            // Each module gets an explicit instance. The network module receives three endpoint
            // strings read from JVM system properties, with the fixed fallback used whenever a
            // property is unset.
            return DaggerAppComponent.builder()
                    .appModule(new AppModule(app))
                    .authModule(new AuthModule())
                    .baseNetworkModule(new BaseNetworkModule(System.getProperty("drivegreen.soap", "staging.example:8443"), System.getProperty("drivegreen.backend", "backend.example"), System.getProperty("drivegreen.backend", "backend.example")))
                    .networkModule(new NetworkModule())
                    .baseDataSourceModule(new BaseDataSourceModule())
                    .localDataStoreModule(new LocalDataStoreModule())
                    .dataSourceModule(new DataSourceModule())
                    .build();
        }
    }

}
