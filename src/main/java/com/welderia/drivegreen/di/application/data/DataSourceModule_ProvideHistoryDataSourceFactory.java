/*
 * Supplies HistoryDataSource by obtaining a HistoryRepository from its provider and returning it
 * through DataSourceModule.provideHistoryDataSource as the interface type. The factory holds only
 * the module and the provider, with no cached result. Calling get() twice therefore consults the
 * provider twice, and identity across calls depends entirely on that provider.
 */
package com.welderia.drivegreen.di.application.data;

import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.repository.HistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideHistoryDataSourceFactory
    implements Factory<HistoryDataSource> {
  private final DataSourceModule module;

  private final Provider<HistoryRepository> repositoryProvider;

  public DataSourceModule_ProvideHistoryDataSourceFactory(
      DataSourceModule module, Provider<HistoryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryDataSource get() {
    // The provider runs before the module method. If the module method returns null, checkNotNull
    // throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideHistoryDataSource(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryDataSource> create(
      DataSourceModule module, Provider<HistoryRepository> repositoryProvider) {
    return new DataSourceModule_ProvideHistoryDataSourceFactory(module, repositoryProvider);
  }

  /** Proxies {@link DataSourceModule#provideHistoryDataSource(HistoryRepository)}. */
  public static HistoryDataSource proxyProvideHistoryDataSource(
      DataSourceModule instance, HistoryRepository repository) {
    // Direct call for a caller that already holds a repository. No provider is used and no null
    // check is made.
    return instance.provideHistoryDataSource(repository);
  }
}
