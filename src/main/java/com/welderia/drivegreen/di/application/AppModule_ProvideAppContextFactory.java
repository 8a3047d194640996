/*
 * Wraps an AppModule so the injection graph can get a Context through the Factory interface, or
 * call the module method directly through the static proxy.
 */
package com.welderia.drivegreen.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application object as Context.
 */
public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideAppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller; the static proxy below skips this check.
    return Preconditions.checkNotNull(
        module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvideAppContextFactory(module);
  }

  /** Proxies {@link AppModule#provideAppContext()}. */
  public static Context proxyProvideAppContext(AppModule instance) {
    return instance.provideAppContext();
  }
}
