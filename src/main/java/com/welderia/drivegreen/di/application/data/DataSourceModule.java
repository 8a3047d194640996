/*
 * Maps each of the four data source interfaces to its repository class, so consumers depend on the
 * interface while the graph builds the repository. The includes list brings LocalDataStoreModule's
 * and NetworkModule's bindings into any component that installs this module. Each binding is
 * @Singleton, so all consumers of one interface share one instance within a component.
 */
package com.welderia.drivegreen.di.application.data;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.repository.EvcRepository;
import com.welderia.drivegreen.data.repository.HistoryRepository;
import com.welderia.drivegreen.data.repository.NotificationRepository;
import com.welderia.drivegreen.data.repository.UserRepository;
import com.welderia.drivegreen.di.application.network.NetworkModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {LocalDataStoreModule.class, NetworkModule.class})
public class DataSourceModule {

    // Returns the injected repository unchanged. The @Singleton scope applies to this interface
    // binding.
    @Provides @Singleton
    UserDataSource provideUserDataSource(UserRepository repository) {
        return repository;
    }

    @Provides @Singleton
    EvcDataSource provideEvcDataSource(EvcRepository repository) {
        return repository;
    }

    @Provides @Singleton
    HistoryDataSource provideHistoryDataSource(HistoryRepository repository) {
        return repository;
    }

    @Provides @Singleton
    NotificationDataSource provideNotificationsDataSource(NotificationRepository repository) {
        return repository;
    }
}
