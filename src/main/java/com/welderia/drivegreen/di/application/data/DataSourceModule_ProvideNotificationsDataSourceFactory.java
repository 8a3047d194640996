/*
 * Supplies NotificationDataSource by fetching a NotificationRepository from its provider and
 * passing it to DataSourceModule.provideNotificationsDataSource. Note the plural module method
 * name, which differs from the interface name. Because no value is kept between calls, every get()
 * goes back to the repository provider. Whether callers see one shared repository is decided by
 * that provider, not by this class.
 */
package com.welderia.drivegreen.di.application.data;

import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideNotificationsDataSourceFactory
    implements Factory<NotificationDataSource> {
  private final DataSourceModule module;

  private final Provider<NotificationRepository> repositoryProvider;

  public DataSourceModule_ProvideNotificationsDataSourceFactory(
      DataSourceModule module, Provider<NotificationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationDataSource get() {
    // The order is provider first, then the module call. A null from the module makes checkNotNull
    // throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationsDataSource(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationDataSource> create(
      DataSourceModule module, Provider<NotificationRepository> repositoryProvider) {
    return new DataSourceModule_ProvideNotificationsDataSourceFactory(module, repositoryProvider);
  }

  /** Proxies {@link DataSourceModule#provideNotificationsDataSource(NotificationRepository)}. */
  public static NotificationDataSource proxyProvideNotificationsDataSource(
      DataSourceModule instance, NotificationRepository repository) {
    // Hands the given repository to the module directly and returns its result without checking it
    // for null.
    return instance.provideNotificationsDataSource(repository);
  }
}
