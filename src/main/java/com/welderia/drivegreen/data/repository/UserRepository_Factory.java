/*
 * Dagger factory for UserRepository, holding seven providers: UserLocalAPI, three user network
 * APIs (UserNetApi, UserNetRestApiSmarthome, UserNetRestApiCustomer), two profile network APIs
 * (ProfileNetApi, ProfileNetRestApiCustomer) and the ThreadExecutor. get resolves every provider
 * on each call and constructs a new UserRepository. create only stores the providers, and
 * newUserRepository builds from ready instances. All three paths pass dependencies in the same
 * order, which must match the UserRepository constructor.
 */
package com.welderia.drivegreen.data.repository;

import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.local.user.UserLocalAPI;
import com.welderia.drivegreen.data.net.api.profile.ProfileNetApi;
import com.welderia.drivegreen.data.net.api.user.ProfileNetRestApiCustomer;
import com.welderia.drivegreen.data.net.api.user.UserNetApi;
import com.welderia.drivegreen.data.net.api.user.UserNetRestApiCustomer;
import com.welderia.drivegreen.data.net.api.user.UserNetRestApiSmarthome;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserLocalAPI> userLocalAPIProvider;

  private final Provider<UserNetApi> userNetAPIProvider;

  private final Provider<UserNetRestApiSmarthome> userNetRestAPISmarthomeProvider;

  private final Provider<UserNetRestApiCustomer> userNetRestAPICustomerProvider;

  private final Provider<ProfileNetApi> profileNetApiProvider;

  /**
   * ProfileNetRestApiCustomer is imported from the user API package, not from the profile package
   * that ProfileNetApi comes from.
   */
  private final Provider<ProfileNetRestApiCustomer> profileNetRestApiProvider;

  /**
   * Supplies the ThreadExecutor passed last to the UserRepository constructor.
   */
  private final Provider<ThreadExecutor> networkPoolExecutorProvider;

  /**
   * Each provider is stored as given; none is called during construction, so no dependency is
   * created until get runs.
   */
  public UserRepository_Factory(
      Provider<UserLocalAPI> userLocalAPIProvider,
      Provider<UserNetApi> userNetAPIProvider,
      Provider<UserNetRestApiSmarthome> userNetRestAPISmarthomeProvider,
      Provider<UserNetRestApiCustomer> userNetRestAPICustomerProvider,
      Provider<ProfileNetApi> profileNetApiProvider,
      Provider<ProfileNetRestApiCustomer> profileNetRestApiProvider,
      Provider<ThreadExecutor> networkPoolExecutorProvider) {
    this.userLocalAPIProvider = userLocalAPIProvider;
    this.userNetAPIProvider = userNetAPIProvider;
    this.userNetRestAPISmarthomeProvider = userNetRestAPISmarthomeProvider;
    this.userNetRestAPICustomerProvider = userNetRestAPICustomerProvider;
    this.profileNetApiProvider = profileNetApiProvider;
    this.profileNetRestApiProvider = profileNetRestApiProvider;
    this.networkPoolExecutorProvider = networkPoolExecutorProvider;
  }

  @Override
  public UserRepository get() {
    // Each provider's get runs here, in constructor order, so any provider that builds a new
    // object does so once per UserRepository.
    return new UserRepository(
        userLocalAPIProvider.get(),
        userNetAPIProvider.get(),
        userNetRestAPISmarthomeProvider.get(),
        userNetRestAPICustomerProvider.get(),
        profileNetApiProvider.get(),
        profileNetRestApiProvider.get(),
        networkPoolExecutorProvider.get());
  }

  /**
   * Nothing is resolved yet; the providers are only stored until get is called.
   */
  public static Factory<UserRepository> create(
      Provider<UserLocalAPI> userLocalAPIProvider,
      Provider<UserNetApi> userNetAPIProvider,
      Provider<UserNetRestApiSmarthome> userNetRestAPISmarthomeProvider,
      Provider<UserNetRestApiCustomer> userNetRestAPICustomerProvider,
      Provider<ProfileNetApi> profileNetApiProvider,
      Provider<ProfileNetRestApiCustomer> profileNetRestApiProvider,
      Provider<ThreadExecutor> networkPoolExecutorProvider) {
    return new UserRepository_Factory(
        userLocalAPIProvider,
        userNetAPIProvider,
        userNetRestAPISmarthomeProvider,
        userNetRestAPICustomerProvider,
        profileNetApiProvider,
        profileNetRestApiProvider,
        networkPoolExecutorProvider);
  }

  /**
   * Bypasses providers entirely; the caller supplies all seven dependencies, in the same order as
   * get.
   */
  public static UserRepository newUserRepository(
      UserLocalAPI userLocalAPI,
      UserNetApi userNetAPI,
      UserNetRestApiSmarthome userNetRestAPISmarthome,
      UserNetRestApiCustomer userNetRestAPICustomer,
      ProfileNetApi profileNetApi,
      ProfileNetRestApiCustomer profileNetRestApi,
      ThreadExecutor threadExecutor) {
    return new UserRepository(
        userLocalAPI,
        userNetAPI,
        userNetRestAPISmarthome,
        userNetRestAPICustomer,
        profileNetApi,
        profileNetRestApi,
        threadExecutor);
  }
}
