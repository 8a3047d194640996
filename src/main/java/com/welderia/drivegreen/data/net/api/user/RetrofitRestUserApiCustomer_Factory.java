package com.welderia.drivegreen.data.net.api.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds RetrofitRestUserApiCustomer instances for the Dagger graph. It obtains a Retrofit from
 * the held provider, constructs the API with it, and then runs the members injector. Callers reach
 * the factory through the static create method.
 */
public final class RetrofitRestUserApiCustomer_Factory implements Factory<RetrofitRestUserApiCustomer> {
  private final MembersInjector<RetrofitRestUserApiCustomer> retrofitRestUserApiCustomerMembersInjector;
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitRestUserApiCustomer_Factory(
      MembersInjector<RetrofitRestUserApiCustomer> retrofitRestUserApiCustomerMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    this.retrofitRestUserApiCustomerMembersInjector = retrofitRestUserApiCustomerMembersInjector;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitRestUserApiCustomer get() {
    // Each get() builds a fresh instance, so the mToken field of one instance is never seen by
    // another. The injector then returns the same object it was given.
    return MembersInjectors.injectMembers(
        retrofitRestUserApiCustomerMembersInjector,
        new RetrofitRestUserApiCustomer(retrofitProvider.get()));
  }

  public static Factory<RetrofitRestUserApiCustomer> create(
      MembersInjector<RetrofitRestUserApiCustomer> retrofitRestUserApiCustomerMembersInjector,
      Provider<Retrofit> retrofitProvider) {
    // create only stores the two collaborators. No Retrofit is requested until get() is called.
    return new RetrofitRestUserApiCustomer_Factory(
        retrofitRestUserApiCustomerMembersInjector, retrofitProvider);
  }
}
