/*
 * Supplies UserDataSource by pulling a UserRepository from its provider and handing it to
 * DataSourceModule.provideUserDataSource, which returns it as the interface. The factory keeps no
 * result of its own. Each get() call reaches the provider afresh, so a single shared repository
 * exists only if that provider supplies one.
 */
package com.welderia.drivegreen.di.application.data;

import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideUserDataSourceFactory implements Factory<UserDataSource> {
  private final DataSourceModule module;

  private final Provider<UserRepository> repositoryProvider;

  public DataSourceModule_ProvideUserDataSourceFactory(
      DataSourceModule module, Provider<UserRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserDataSource get() {
    // The repository comes from the provider first. A null module result then triggers a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserDataSource(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDataSource> create(
      DataSourceModule module, Provider<UserRepository> repositoryProvider) {
    return new DataSourceModule_ProvideUserDataSourceFactory(module, repositoryProvider);
  }

  /** Proxies {@link DataSourceModule#provideUserDataSource(UserRepository)}. */
  public static UserDataSource proxyProvideUserDataSource(
      DataSourceModule instance, UserRepository repository) {
    // Invokes the module with the supplied repository directly, skipping the null check.
    return instance.provideUserDataSource(repository);
  }
}
