/*
 * Supplies ThreadExecutor values by delegating to AppModule.provideThreadExecutor. The factory
 * caches nothing, so each get() call creates and returns a new JobExecutor.
 */
package com.welderia.drivegreen.di.application;

import com.welderia.drivegreen.core.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final AppModule module;

  public AppModule_ProvideThreadExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ThreadExecutor get() {
    // A null from the module method makes checkNotNull throw a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideThreadExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadExecutor> create(AppModule module) {
    return new AppModule_ProvideThreadExecutorFactory(module);
  }

  /** Proxies {@link AppModule#provideThreadExecutor()}. */
  public static ThreadExecutor proxyProvideThreadExecutor(AppModule instance) {
    // Calls the module method directly, without the null check that get() applies.
    return instance.provideThreadExecutor();
  }
}
