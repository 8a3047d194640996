/*
 * Dagger factory for HistoryRepository: it keeps providers for HistoryNetApi,
 * ChargeSessionLocalAPI and ThreadExecutor and resolves all three on each get. HistoryRepository's
 * constructor is package-private, and this factory shares its package so it can call it. create
 * wraps the providers, and newHistoryRepository takes instances directly.
 */
package com.welderia.drivegreen.data.repository;

import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.local.charge_session.ChargeSessionLocalAPI;
import com.welderia.drivegreen.data.net.api.history.HistoryNetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryRepository_Factory implements Factory<HistoryRepository> {
  private final Provider<HistoryNetApi> historyNetApiProvider;

  private final Provider<ChargeSessionLocalAPI> chargeSessionLocalAPIProvider;

  private final Provider<ThreadExecutor> executorProvider;

  public HistoryRepository_Factory(
      Provider<HistoryNetApi> historyNetApiProvider,
      Provider<ChargeSessionLocalAPI> chargeSessionLocalAPIProvider,
      Provider<ThreadExecutor> executorProvider) {
    this.historyNetApiProvider = historyNetApiProvider;
    this.chargeSessionLocalAPIProvider = chargeSessionLocalAPIProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public HistoryRepository get() {
    // Nothing is cached here, so each get yields a new HistoryRepository; single-instance
    // behaviour must come from whoever calls get.
    return new HistoryRepository(
        historyNetApiProvider.get(), chargeSessionLocalAPIProvider.get(), executorProvider.get());
  }

  public static Factory<HistoryRepository> create(
      Provider<HistoryNetApi> historyNetApiProvider,
      Provider<ChargeSessionLocalAPI> chargeSessionLocalAPIProvider,
      Provider<ThreadExecutor> executorProvider) {
    return new HistoryRepository_Factory(
        historyNetApiProvider, chargeSessionLocalAPIProvider, executorProvider);
  }

  public static HistoryRepository newHistoryRepository(
      HistoryNetApi historyNetApi,
      ChargeSessionLocalAPI chargeSessionLocalAPI,
      ThreadExecutor threadExecutor) {
    // Argument order is net API, local API, executor, matching the constructor.
    return new HistoryRepository(historyNetApi, chargeSessionLocalAPI, threadExecutor);
  }
}
