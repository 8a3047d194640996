/*
 * Builds the app-wide object graph with Dagger. A Builder collects module instances, the private
 * constructor runs initialize once, and initialize chains factory providers so each later provider
 * pulls its dependencies from ones assigned before it. Most providers are wrapped in DoubleCheck,
 * so the first get() builds the object and every later get() returns that same instance for the
 * life of this component. Data flows from the context, shared preferences, database and three
 * OkHttp clients, through Retrofit instances and net APIs, into four repositories, each exposed as
 * a data source. No dependency object is created until an AppComponent accessor, or a provider
 * behind it, is first called.
 */
package com.welderia.drivegreen.di.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.welderia.drivegreen.App;
import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.local.AppDatabase;
import com.welderia.drivegreen.data.local.charge_session.ChargeSessionLocalAPI;
import com.welderia.drivegreen.data.local.evcdevice.EvcDeviceLocalApi;
import com.welderia.drivegreen.data.local.notification.NotificationLocalAPI;
import com.welderia.drivegreen.data.local.user.UserLocalAPI;
import com.welderia.drivegreen.data.net.api.evc.MqttEvcApi;
import com.welderia.drivegreen.data.net.api.evc.MqttEvcApi_Factory;
import com.welderia.drivegreen.data.net.api.evc.RetrofitLocalRestWifiEvcApi;
import com.welderia.drivegreen.data.net.api.evc.RetrofitLocalRestWifiEvcApi_Factory;
import com.welderia.drivegreen.data.net.api.evc.RetrofitLocalRestWifiEvcApi_MembersInjector;
import com.welderia.drivegreen.data.net.api.evc.WifiEvcLocalNetApi;
import com.welderia.drivegreen.data.net.api.evc.WifiEvcNetApi;
import com.welderia.drivegreen.data.net.api.history.HistoryNetApi;
import com.welderia.drivegreen.data.net.api.history.RetrofitSoapHistoryApi;
import com.welderia.drivegreen.data.net.api.history.RetrofitSoapHistoryApi_Factory;
import com.welderia.drivegreen.data.net.api.notification.NotificationNetApi;
import com.welderia.drivegreen.data.net.api.notification.RetrofitSoapNotificationApi;
import com.welderia.drivegreen.data.net.api.notification.RetrofitSoapNotificationApi_Factory;
import com.welderia.drivegreen.data.net.api.profile.ProfileNetApi;
import com.welderia.drivegreen.data.net.api.profile.RetrofitRestProfileApi;
import com.welderia.drivegreen.data.net.api.profile.RetrofitRestProfileApi_Factory;
import com.welderia.drivegreen.data.net.api.profile.RetrofitSoapProfileApi;
import com.welderia.drivegreen.data.net.api.profile.RetrofitSoapProfileApi_Factory;
import com.welderia.drivegreen.data.net.api.user.ProfileNetRestApiCustomer;
import com.welderia.drivegreen.data.net.api.user.RetrofitRestUserApiCustomer;
import com.welderia.drivegreen.data.net.api.user.RetrofitRestUserApiCustomer_Factory;
import com.welderia.drivegreen.data.net.api.user.RetrofitRestUserApiSmarthome;
import com.welderia.drivegreen.data.net.api.user.RetrofitRestUserApiSmarthome_Factory;
import com.welderia.drivegreen.data.net.api.user.RetrofitSoapUserApi;
import com.welderia.drivegreen.data.net.api.user.RetrofitSoapUserApi_Factory;
import com.welderia.drivegreen.data.net.api.user.UserNetApi;
import com.welderia.drivegreen.data.net.api.user.UserNetRestApiCustomer;
import com.welderia.drivegreen.data.net.api.user.UserNetRestApiSmarthome;
import com.welderia.drivegreen.data.repository.EvcRepository;
import com.welderia.drivegreen.data.repository.EvcRepository_Factory;
import com.welderia.drivegreen.data.repository.HistoryRepository;
import com.welderia.drivegreen.data.repository.HistoryRepository_Factory;
import com.welderia.drivegreen.data.repository.NotificationRepository;
import com.welderia.drivegreen.data.repository.NotificationRepository_Factory;
import com.welderia.drivegreen.data.repository.UserRepository;
import com.welderia.drivegreen.data.repository.UserRepository_Factory;
import com.welderia.drivegreen.di.application.auth.AuthModule;
import com.welderia.drivegreen.di.application.data.BaseDataSourceModule;
import com.welderia.drivegreen.di.application.data.BaseDataSourceModule_ProvideAppDatabaseFactory;
import com.welderia.drivegreen.di.application.data.BaseDataSourceModule_ProvideSharedPreferencesFactory;
import com.welderia.drivegreen.di.application.data.DataSourceModule;
import com.welderia.drivegreen.di.application.data.DataSourceModule_ProvideEvcDataSourceFactory;
import com.welderia.drivegreen.di.application.data.DataSourceModule_ProvideHistoryDataSourceFactory;
import com.welderia.drivegreen.di.application.data.DataSourceModule_ProvideNotificationsDataSourceFactory;
import com.welderia.drivegreen.di.application.data.DataSourceModule_ProvideUserDataSourceFactory;
import com.welderia.drivegreen.di.application.data.LocalDataStoreModule;
import com.welderia.drivegreen.di.application.data.LocalDataStoreModule_ProvideChargeSessionLocalApiFactory;
import com.welderia.drivegreen.di.application.data.LocalDataStoreModule_ProvideEvcDeviceLocalApiFactory;
import com.welderia.drivegreen.di.application.data.LocalDataStoreModule_ProvideNotificationLocalApiFactory;
import com.welderia.drivegreen.di.application.data.LocalDataStoreModule_ProvideUserLocalApiFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_GetHttpBaseCustomerJsonRetrofitFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_GetHttpBaseRetrofitFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_GetHttpBaseSmarthomeJsonRetrofitFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_GetLocalRetrofitFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_ProvideGSONConverterFactoryFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_ProvideHttpLoggingStethoInterceptorFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_ProvideOkHttpClientFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_ProvideOkHttpClientForRestFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_ProvideOkHttpWebSocketClientFactory;
import com.welderia.drivegreen.di.application.network.BaseNetworkModule_ProvideXMLConverterFactoryFactory;
import com.welderia.drivegreen.di.application.network.NetworkModule;
import com.welderia.drivegreen.di.application.network.NetworkModule_ProvideHistoryApiFactory;
import com.welderia.drivegreen.di.application.network.NetworkModule_ProvideNotificationApiFactory;
import com.welderia.drivegreen.di.application.network.NetworkModule_ProvideProfileNetworkApiFactory;
import com.welderia.drivegreen.di.application.network.NetworkModule_ProvideProfileNetworkRestApiCustomerFactory;
import com.welderia.drivegreen.di.application.network.NetworkModule_ProvideUserNetworkApiFactory;
import com.welderia.drivegreen.di.application.network.NetworkModule_ProvideUserNetworkRestApiCustomerFactory;
import com.welderia.drivegreen.di.application.network.NetworkModule_ProvideUserNetworkRestApiSmarthomeFactory;
import com.welderia.drivegreen.di.application.network.NetworkModule_ProvideWifiEvcNetworkApiFactory;
import com.welderia.drivegreen.di.application.network.NetworkModule_ProvideWifiLocalEvcNetworkApiFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Each field below is assigned exactly once, inside initialize, and never reassigned. Reading one
 * before the constructor finishes would see null.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Not wrapped in DoubleCheck, so every get() calls back into the AppModule factory instead of
   * returning a cached value.
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<UserLocalAPI> provideUserLocalApiProvider;

  /**
   * This interceptor and the one below are cached singletons. All three OkHttp clients receive the
   * same two interceptor instances.
   */
  private Provider<Interceptor> provideHttpLoggingInterceptorProvider;

  private Provider<Interceptor> provideHttpLoggingStethoInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Only getHttpBaseRetrofitProvider uses this converter, so only the Retrofit instance built
   * there parses XML.
   */
  private Provider<Converter.Factory> provideXMLConverterFactoryProvider;

  /**
   * Built from the shared OkHttp client and the XML converter. The SOAP user API and the SOAP
   * profile API both use this one cached Retrofit instance.
   */
  private Provider<Retrofit> getHttpBaseRetrofitProvider;

  private Provider<RetrofitSoapUserApi> retrofitSoapUserApiProvider;

  private Provider<UserNetApi> provideUserNetworkApiProvider;

  private Provider<OkHttpClient> provideOkHttpClientForRestProvider;

  private Provider<Converter.Factory> provideGSONConverterFactoryProvider;

  /**
   * This Retrofit and the customer one below share the REST OkHttp client and the Gson converter,
   * and differ only in which module factory builds them.
   */
  private Provider<Retrofit> getHttpBaseSmarthomeJsonRetrofitProvider;

  /**
   * Not cached. Its only consumer is the cached provider at
   * provideUserNetworkRestApiSmarthomeProvider, so in practice one instance is reached through
   * that path.
   */
  private Provider<RetrofitRestUserApiSmarthome> retrofitRestUserApiSmarthomeProvider;

  private Provider<UserNetRestApiSmarthome> provideUserNetworkRestApiSmarthomeProvider;

  private Provider<Retrofit> getHttpBaseCustomerJsonRetrofitProvider;

  private Provider<RetrofitRestUserApiCustomer> retrofitRestUserApiCustomerProvider;

  private Provider<UserNetRestApiCustomer> provideUserNetworkRestApiCustomerProvider;

  private Provider<RetrofitSoapProfileApi> retrofitSoapProfileApiProvider;

  private Provider<ProfileNetApi> provideProfileNetworkApiProvider;

  private Provider<RetrofitRestProfileApi> retrofitRestProfileApiProvider;

  private Provider<ProfileNetRestApiCustomer> provideProfileNetworkRestApiCustomerProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<UserDataSource> provideUserDataSourceProvider;

  /**
   * Fills fields of RetrofitLocalRestWifiEvcApi after its constructor runs. The one thing it
   * supplies here is the user data source provider.
   */
  private MembersInjector<RetrofitLocalRestWifiEvcApi> retrofitLocalRestWifiEvcApiMembersInjector;

  private Provider<Retrofit> getLocalRetrofitProvider;

  private Provider<RetrofitLocalRestWifiEvcApi> retrofitLocalRestWifiEvcApiProvider;

  private Provider<WifiEvcLocalNetApi> provideWifiLocalEvcNetworkApiProvider;

  private Provider<OkHttpClient> provideOkHttpWebSocketClientProvider;

  private Provider<MqttEvcApi> mqttEvcApiProvider;

  private Provider<WifiEvcNetApi> provideWifiEvcNetworkApiProvider;

  private Provider<EvcDeviceLocalApi> provideEvcDeviceLocalApiProvider;

  private Provider<EvcRepository> evcRepositoryProvider;

  private Provider<EvcDataSource> provideEvcDataSourceProvider;

  private Provider<NotificationLocalAPI> provideNotificationLocalApiProvider;

  private Provider<RetrofitSoapNotificationApi> retrofitSoapNotificationApiProvider;

  private Provider<NotificationNetApi> provideNotificationApiProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<NotificationDataSource> provideNotificationsDataSourceProvider;

  private Provider<RetrofitSoapHistoryApi> retrofitSoapHistoryApiProvider;

  private Provider<HistoryNetApi> provideHistoryApiProvider;

  private Provider<ChargeSessionLocalAPI> provideChargeSessionLocalApiProvider;

  private Provider<HistoryRepository> historyRepositoryProvider;

  private Provider<HistoryDataSource> provideHistoryDataSourceProvider;

  /**
   * Private, so a component can only come from Builder.build(), which has already checked or
   * defaulted every module that initialize reads.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each create(...) call captures the provider fields as they are at that moment,
   * so a provider must be assigned before any line that passes it on. Moving a line above its
   * dependency would hand a factory a null provider, which fails later when get() is first called.
   */
  private void initialize(final Builder builder) {
    // Left uncached, unlike almost everything else here. Every consumer that asks for a Context
    // goes through the AppModule factory each time.
    this.provideAppContextProvider =
        AppModule_ProvideAppContextFactory.create(builder.appModule);
    // Preferences depend on the context provider, which is why that provider is assigned first.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            BaseDataSourceModule_ProvideSharedPreferencesFactory.create(
                builder.baseDataSourceModule, provideAppContextProvider));
    this.provideThreadExecutorProvider =
        DoubleCheck.provider(AppModule_ProvideThreadExecutorFactory.create(builder.appModule));
    // One cached database instance. The user, EVC device, notification and charge session local
    // APIs are all built from it below, so they share one database object.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(
            BaseDataSourceModule_ProvideAppDatabaseFactory.create(
                builder.baseDataSourceModule, provideAppContextProvider));
    this.provideUserLocalApiProvider =
        DoubleCheck.provider(
            LocalDataStoreModule_ProvideUserLocalApiFactory.create(
                builder.localDataStoreModule, provideAppDatabaseProvider));
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            BaseNetworkModule_ProvideHttpLoggingInterceptorFactory.create(
                builder.baseNetworkModule));
    this.provideHttpLoggingStethoInterceptorProvider =
        DoubleCheck.provider(
            BaseNetworkModule_ProvideHttpLoggingStethoInterceptorFactory.create(
                builder.baseNetworkModule));
    // Combines the two cached interceptors. The REST client and the WebSocket client below are
    // built from the same pair, so a change to either interceptor affects all three clients.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            BaseNetworkModule_ProvideOkHttpClientFactory.create(
                builder.baseNetworkModule,
                provideHttpLoggingInterceptorProvider,
                provideHttpLoggingStethoInterceptorProvider));
    this.provideXMLConverterFactoryProvider =
        DoubleCheck.provider(
            BaseNetworkModule_ProvideXMLConverterFactoryFactory.create(
                builder.baseNetworkModule));
    this.getHttpBaseRetrofitProvider =
        DoubleCheck.provider(
            BaseNetworkModule_GetHttpBaseRetrofitFactory.create(
                builder.baseNetworkModule,
                provideOkHttpClientProvider,
                provideXMLConverterFactoryProvider));
    // The noOp injector sets no fields after construction. The object depends only on the XML
    // Retrofit passed to its constructor.
    this.retrofitSoapUserApiProvider =
        DoubleCheck.provider(
            RetrofitSoapUserApi_Factory.create(
                MembersInjectors.<RetrofitSoapUserApi>noOp(), getHttpBaseRetrofitProvider));
    this.provideUserNetworkApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserNetworkApiFactory.create(
                builder.networkModule, retrofitSoapUserApiProvider));
    // A second OkHttp client, fed the same interceptors as the first. The JSON Retrofit instances
    // use it instead of the SOAP client.
    this.provideOkHttpClientForRestProvider =
        DoubleCheck.provider(
            BaseNetworkModule_ProvideOkHttpClientForRestFactory.create(
                builder.baseNetworkModule,
                provideHttpLoggingInterceptorProvider,
                provideHttpLoggingStethoInterceptorProvider));
    this.provideGSONConverterFactoryProvider =
        DoubleCheck.provider(
            BaseNetworkModule_ProvideGSONConverterFactoryFactory.create(
                builder.baseNetworkModule));
    this.getHttpBaseSmarthomeJsonRetrofitProvider =
        DoubleCheck.provider(
            BaseNetworkModule_GetHttpBaseSmarthomeJsonRetrofitFactory.create(
                builder.baseNetworkModule,
                provideOkHttpClientForRestProvider,
                provideGSONConverterFactoryProvider));
    // Uncached factory. Each get() would build a new API object around the cached Smarthome
    // Retrofit, but only the DoubleCheck provider below calls it.
    this.retrofitRestUserApiSmarthomeProvider =
        RetrofitRestUserApiSmarthome_Factory.create(
            MembersInjectors.<RetrofitRestUserApiSmarthome>noOp(),
            getHttpBaseSmarthomeJsonRetrofitProvider);
    this.provideUserNetworkRestApiSmarthomeProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserNetworkRestApiSmarthomeFactory.create(
                builder.networkModule, retrofitRestUserApiSmarthomeProvider));
    this.getHttpBaseCustomerJsonRetrofitProvider =
        DoubleCheck.provider(
            BaseNetworkModule_GetHttpBaseCustomerJsonRetrofitFactory.create(
                builder.baseNetworkModule,
                provideOkHttpClientForRestProvider,
                provideGSONConverterFactoryProvider));
    // Same pattern as the Smarthome REST API: uncached here, and cached one level up by the
    // provider that wraps it.
    this.retrofitRestUserApiCustomerProvider =
        RetrofitRestUserApiCustomer_Factory.create(
            MembersInjectors.<RetrofitRestUserApiCustomer>noOp(),
            getHttpBaseCustomerJsonRetrofitProvider);
    this.provideUserNetworkRestApiCustomerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserNetworkRestApiCustomerFactory.create(
                builder.networkModule, retrofitRestUserApiCustomerProvider));
    this.retrofitSoapProfileApiProvider =
        DoubleCheck.provider(
            RetrofitSoapProfileApi_Factory.create(
                MembersInjectors.<RetrofitSoapProfileApi>noOp(), getHttpBaseRetrofitProvider));
    this.provideProfileNetworkApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideProfileNetworkApiFactory.create(
                builder.networkModule, retrofitSoapProfileApiProvider));
    // The REST profile API reuses the customer JSON Retrofit rather than having its own. Changes
    // to that Retrofit's configuration reach both user and profile customer calls.
    this.retrofitRestProfileApiProvider =
        RetrofitRestProfileApi_Factory.create(
            MembersInjectors.<RetrofitRestProfileApi>noOp(),
            getHttpBaseCustomerJsonRetrofitProvider);
    this.provideProfileNetworkRestApiCustomerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideProfileNetworkRestApiCustomerFactory.create(
                builder.networkModule, retrofitRestProfileApiProvider));
    // Seven dependencies feed one cached repository. For example, the first userDataSource() call
    // triggers get() on this provider, which in turn creates the user local API (and with it the
    // database), the SOAP user, Smarthome REST, customer REST, SOAP profile and REST profile APIs,
    // and the thread executor. Later calls reuse all of them.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            UserRepository_Factory.create(
                provideUserLocalApiProvider,
                provideUserNetworkApiProvider,
                provideUserNetworkRestApiSmarthomeProvider,
                provideUserNetworkRestApiCustomerProvider,
                provideProfileNetworkApiProvider,
                provideProfileNetworkRestApiCustomerProvider,
                provideThreadExecutorProvider));
    this.provideUserDataSourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideUserDataSourceFactory.create(
                builder.dataSourceModule, userRepositoryProvider));
    // Must exist before retrofitLocalRestWifiEvcApiProvider, because that factory receives this
    // injector. It makes the local Wi-Fi API depend on the user data source, and through it on the
    // whole user chain above.
    this.retrofitLocalRestWifiEvcApiMembersInjector =
        RetrofitLocalRestWifiEvcApi_MembersInjector.create(provideUserDataSourceProvider);
    // Receives only the module. None of the OkHttp clients or converters in this graph is passed
    // in, so its setup lives entirely inside BaseNetworkModule.
    this.getLocalRetrofitProvider =
        DoubleCheck.provider(BaseNetworkModule_GetLocalRetrofitFactory.create(builder.baseNetworkModule));
    this.retrofitLocalRestWifiEvcApiProvider =
        DoubleCheck.provider(
            RetrofitLocalRestWifiEvcApi_Factory.create(
                retrofitLocalRestWifiEvcApiMembersInjector, getLocalRetrofitProvider));
    this.provideWifiLocalEvcNetworkApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideWifiLocalEvcNetworkApiFactory.create(
                builder.networkModule, retrofitLocalRestWifiEvcApiProvider));
    // A third OkHttp client for WebSocket traffic, again sharing the two cached interceptors.
    this.provideOkHttpWebSocketClientProvider =
        DoubleCheck.provider(
            BaseNetworkModule_ProvideOkHttpWebSocketClientFactory.create(
                builder.baseNetworkModule,
                provideHttpLoggingInterceptorProvider,
                provideHttpLoggingStethoInterceptorProvider));
    // Gathers the context, the local Wi-Fi EVC API, the executor, the WebSocket client and shared
    // preferences. The first get() therefore also builds the user repository chain, through the
    // local Wi-Fi API's injected field.
    this.mqttEvcApiProvider =
        DoubleCheck.provider(
            MqttEvcApi_Factory.create(
                provideAppContextProvider,
                provideWifiLocalEvcNetworkApiProvider,
                provideThreadExecutorProvider,
                provideOkHttpWebSocketClientProvider,
                provideSharedPreferencesProvider));
    this.provideWifiEvcNetworkApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideWifiEvcNetworkApiFactory.create(
                builder.networkModule, mqttEvcApiProvider));
    this.provideEvcDeviceLocalApiProvider =
        DoubleCheck.provider(
            LocalDataStoreModule_ProvideEvcDeviceLocalApiFactory.create(
                builder.localDataStoreModule, provideAppDatabaseProvider));
    // The EVC repository gets the MQTT-backed network API, the device local API, preferences and
    // the executor. Preferences and the executor are the same cached instances other repositories
    // use.
    this.evcRepositoryProvider =
        DoubleCheck.provider(
            EvcRepository_Factory.create(
              provideWifiEvcNetworkApiProvider,
                provideEvcDeviceLocalApiProvider,
                provideSharedPreferencesProvider,
                provideThreadExecutorProvider));
    this.provideEvcDataSourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideEvcDataSourceFactory.create(
                builder.dataSourceModule, evcRepositoryProvider));
    this.provideNotificationLocalApiProvider =
        DoubleCheck.provider(
            LocalDataStoreModule_ProvideNotificationLocalApiFactory.create(
                builder.localDataStoreModule, provideAppDatabaseProvider));
    // Built on the customer JSON Retrofit, not on the XML getHttpBaseRetrofitProvider used by the
    // SOAP user and profile APIs.
    this.retrofitSoapNotificationApiProvider =
        DoubleCheck.provider(
            RetrofitSoapNotificationApi_Factory.create(
                MembersInjectors.<RetrofitSoapNotificationApi>noOp(),
                getHttpBaseCustomerJsonRetrofitProvider));
    this.provideNotificationApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideNotificationApiFactory.create(
                builder.networkModule, retrofitSoapNotificationApiProvider));
    // Local API, network API and executor each come from a cached provider, so this repository
    // holds the shared executor instance.
    this.notificationRepositoryProvider =
        DoubleCheck.provider(
            NotificationRepository_Factory.create(
                provideNotificationLocalApiProvider,
                provideNotificationApiProvider,
                provideThreadExecutorProvider));
    this.provideNotificationsDataSourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideNotificationsDataSourceFactory.create(
                builder.dataSourceModule, notificationRepositoryProvider));
    // Like the notification API, this is built on the customer JSON Retrofit.
    this.retrofitSoapHistoryApiProvider =
        DoubleCheck.provider(
            RetrofitSoapHistoryApi_Factory.create(
                MembersInjectors.<RetrofitSoapHistoryApi>noOp(),
                getHttpBaseCustomerJsonRetrofitProvider));
    this.provideHistoryApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHistoryApiFactory.create(
                builder.networkModule, retrofitSoapHistoryApiProvider));
    this.provideChargeSessionLocalApiProvider =
        DoubleCheck.provider(
            LocalDataStoreModule_ProvideChargeSessionLocalApiFactory.create(
                builder.localDataStoreModule, provideAppDatabaseProvider));
    // Last repository in the chain. It reuses the cached executor, and the shared database through
    // the charge session local API.
    this.historyRepositoryProvider =
        DoubleCheck.provider(
            HistoryRepository_Factory.create(
                provideHistoryApiProvider, provideChargeSessionLocalApiProvider, provideThreadExecutorProvider));
    this.provideHistoryDataSourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideHistoryDataSourceFactory.create(
                builder.dataSourceModule, historyRepositoryProvider));
  }

  /**
   * The noOp injector sets nothing, so calling this leaves App unchanged. Objects are reached
   * through the accessor methods below instead.
   */
  @Override
  public void inject(App app) {
    MembersInjectors.<App>noOp().injectMembers(app);
  }

  /**
   * Returns whatever the uncached context factory yields on each call, not a value held by this
   * component.
   */
  @Override
  public Context getContext() {
    return provideAppContextProvider.get();
  }

  @Override
  public SharedPreferences sharedPrefs() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public ThreadExecutor threadExecutor() {
    return provideThreadExecutorProvider.get();
  }

  /**
   * The first call builds the whole user chain described at userRepositoryProvider. Later calls
   * return the identical cached data source.
   */
  @Override
  public UserDataSource userDataSource() {
    return provideUserDataSourceProvider.get();
  }

  /**
   * The first call builds the MQTT API, the WebSocket client and, through the local Wi-Fi API's
   * injected field, the user data source chain as well.
   */
  @Override
  public EvcDataSource evcDataSource() {
    return provideEvcDataSourceProvider.get();
  }

  @Override
  public NotificationDataSource notificationDataSource() {
    return provideNotificationsDataSourceProvider.get();
  }

  @Override
  public HistoryDataSource historyDataSource() {
    return provideHistoryDataSourceProvider.get();
  }

  /**
   * Collects module instances before build(). Its constructor is private, so it is reached only
   * through DaggerAppComponent.builder().
   */
  public static final class Builder {
    private AppModule appModule;

    private DataSourceModule dataSourceModule;

    private LocalDataStoreModule localDataStoreModule;

    private BaseDataSourceModule baseDataSourceModule;

    private NetworkModule networkModule;

    private BaseNetworkModule baseNetworkModule;

    private Builder() {}

    /**
     * Two modules are mandatory and the rest fall back to default instances. For example, a
     * Builder with only appModule set throws for BaseNetworkModule, while one with appModule and
     * baseNetworkModule set builds with four new default modules.
     */
    public AppComponent build() {
      // AppModule must be supplied by the caller because no default is created for it; build()
      // throws here before constructing anything.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A missing module here is replaced by a new default instance rather than causing an error.
      if (baseDataSourceModule == null) {
        this.baseDataSourceModule = new BaseDataSourceModule();
      }
      if (localDataStoreModule == null) {
        this.localDataStoreModule = new LocalDataStoreModule();
      }
      // Like AppModule, BaseNetworkModule has no default. Omitting it throws, even though
      // appModule has passed its check.
      if (baseNetworkModule == null) {
        throw new IllegalStateException(
            BaseNetworkModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataSourceModule == null) {
        this.dataSourceModule = new DataSourceModule();
      }
      // initialize reads the module fields now and hands those module objects to the factories, so
      // later setter calls on this Builder do not change the returned component.
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull throws on null, so a null module is rejected at the setter rather than at
     * build() time.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataSourceModule(DataSourceModule dataSourceModule) {
      this.dataSourceModule = Preconditions.checkNotNull(dataSourceModule);
      return this;
    }

    public Builder localDataStoreModule(LocalDataStoreModule localDataStoreModule) {
      this.localDataStoreModule = Preconditions.checkNotNull(localDataStoreModule);
      return this;
    }

    /**
     * The module is null-checked and then discarded. No field stores it and no provider in
     * initialize uses it.
     */
    @Deprecated
    public Builder authModule(AuthModule authModule) {
      Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder baseDataSourceModule(BaseDataSourceModule baseDataSourceModule) {
      this.baseDataSourceModule = Preconditions.checkNotNull(baseDataSourceModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder baseNetworkModule(BaseNetworkModule baseNetworkModule) {
      this.baseNetworkModule = Preconditions.checkNotNull(baseNetworkModule);
      return this;
    }
  }
}
