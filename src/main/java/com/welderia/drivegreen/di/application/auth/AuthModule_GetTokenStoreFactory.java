/*
 * Supplies TokenDataSource by taking a PreferencesTokenSource from its provider and passing it
 * through AuthModule.getTokenStore, which returns it unchanged. Nothing is cached here, so each
 * get() asks the provider again. Whether that yields the same object each time depends on that
 * provider.
 */
package com.welderia.drivegreen.di.application.auth;

import com.welderia.drivegreen.data.local.auth.PreferencesTokenSource;
import com.welderia.drivegreen.data.local.auth.TokenDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_GetTokenStoreFactory implements Factory<TokenDataSource> {
  private final AuthModule module;

  private final Provider<PreferencesTokenSource> tokenSourceProvider;

  public AuthModule_GetTokenStoreFactory(
      AuthModule module, Provider<PreferencesTokenSource> tokenSourceProvider) {
    this.module = module;
    this.tokenSourceProvider = tokenSourceProvider;
  }

  @Override
  public TokenDataSource get() {
    // The provider is called first. A null result from getTokenStore then fails with a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.getTokenStore(tokenSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenDataSource> create(
      AuthModule module, Provider<PreferencesTokenSource> tokenSourceProvider) {
    return new AuthModule_GetTokenStoreFactory(module, tokenSourceProvider);
  }

  /** Proxies {@link AuthModule#getTokenStore(PreferencesTokenSource)}. */
  public static TokenDataSource proxyGetTokenStore(
      AuthModule instance, PreferencesTokenSource tokenSource) {
    // Skips both the provider and the null check; the caller supplies the token source itself.
    return instance.getTokenStore(tokenSource);
  }
}
