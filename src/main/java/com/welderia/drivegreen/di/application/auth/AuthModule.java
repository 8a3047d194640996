/*
 * Binds the TokenDataSource interface to PreferencesTokenSource, so code asking for the interface
 * receives that class.
 */
package com.welderia.drivegreen.di.application.auth;

import com.welderia.drivegreen.data.local.auth.PreferencesTokenSource;
import com.welderia.drivegreen.data.local.auth.TokenDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Singleton
@Module
public class AuthModule {

    @Singleton
    @Provides
    TokenDataSource getTokenStore(PreferencesTokenSource tokenSource){
        return tokenSource;
    }
}
