/*
 * Builds PreferencesTokenSource instances for Dagger, taking the Context from the supplied
 * provider.
 */
package com.welderia.drivegreen.data.local.auth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesTokenSource_Factory implements Factory<PreferencesTokenSource> {
    private final Provider<Context> contextProvider;

    public PreferencesTokenSource_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public PreferencesTokenSource get() {
        // Each call constructs a fresh instance; this factory does not cache it.
        return new PreferencesTokenSource(this.contextProvider.get());
    }

    public static Factory<PreferencesTokenSource> create(Provider<Context> contextProvider) {
        return new PreferencesTokenSource_Factory(contextProvider);
    }
}
