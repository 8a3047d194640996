/*
 * Supplies EvcDataSource by taking an EvcRepository from its provider and passing it through
 * DataSourceModule.provideEvcDataSource, which hands it back as the interface. Nothing is stored
 * here. Each get() asks the repository provider again, so any reuse of one instance comes from
 * that provider.
 */
package com.welderia.drivegreen.di.application.data;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.repository.EvcRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideEvcDataSourceFactory implements Factory<EvcDataSource> {
  private final DataSourceModule module;

  private final Provider<EvcRepository> repositoryProvider;

  public DataSourceModule_ProvideEvcDataSourceFactory(
      DataSourceModule module, Provider<EvcRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EvcDataSource get() {
    // The repository is fetched first. A null return from the module method then makes
    // checkNotNull throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideEvcDataSource(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvcDataSource> create(
      DataSourceModule module, Provider<EvcRepository> repositoryProvider) {
    return new DataSourceModule_ProvideEvcDataSourceFactory(module, repositoryProvider);
  }

  /** Proxies {@link DataSourceModule#provideEvcDataSource(EvcRepository)}. */
  public static EvcDataSource proxyProvideEvcDataSource(
      DataSourceModule instance, EvcRepository repository) {
    // Forwards the caller's repository straight to the module, skipping the null check that get()
    // performs.
    return instance.provideEvcDataSource(repository);
  }
}
