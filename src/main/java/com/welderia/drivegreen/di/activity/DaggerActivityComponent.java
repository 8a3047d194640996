/*
 * Implements ActivityComponent by building, once per component instance, a members injector for
 * each view model that has injectable fields, all fed by five providers that forward to the
 * AppComponent supplied through the Builder. Control flows from builder() through
 * appComponent(...) and build(), whose private constructor runs initialize to create the providers
 * before the injectors that take them. After that, each inject overload hands its target to the
 * stored injector, or to Dagger's no-op injector for the four view models that have no stored
 * injector. Nothing here caches a data source: every provider get() asks the AppComponent again.
 */
package com.welderia.drivegreen.di.activity;

import android.content.SharedPreferences;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.view.viewmodel.NavigationViewModel;
import com.welderia.drivegreen.view.viewmodel.NavigationViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.WpsViewModel;
import com.welderia.drivegreen.view.viewmodel.WpsViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.login.LoginViewModel;
import com.welderia.drivegreen.view.viewmodel.login.LoginViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.login.NewUserViewModel;
import com.welderia.drivegreen.view.viewmodel.login.NewUserViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.login.PasswordViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.HistoryViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.HistoryViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.navigation.NotificationsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.NotificationsViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.navigation.PrivacyPolicyViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.PrivacyPolicyViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.navigation.TroubleshootingListViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.home.CountryViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.home.CountryViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.navigation.home.HomeViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.home.HomeViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.navigation.home.PowerDetailsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.home.PowerDetailsViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.LanguageSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.LanguageSettingsViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.NotificationSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.ProfileSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.ProfileSettingsViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.SettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.SettingsViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.TimeZoneSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.TimeZoneSettingsViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.UserPasswordSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.UserPasswordSettingsViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel_MembersInjector;
import com.welderia.drivegreen.view.viewmodel.splash.InfoViewModel;
import com.welderia.drivegreen.view.viewmodel.splash.SplashViewModel;
import com.welderia.drivegreen.view.viewmodel.splash.SplashViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Seventeen injectors, one per view model with stored wiring; all are set by initialize inside
   * the private constructor, so no caller can reach an inject method while one is still null.
   */
  private MembersInjector<NavigationViewModel> navigationViewModelMembersInjector;

  private MembersInjector<PowerDetailsViewModel> powerDetailsViewModelMembersInjector;

  private MembersInjector<LoginViewModel> loginViewModelMembersInjector;

  private MembersInjector<SplashViewModel> splashViewModelMembersInjector;

  private MembersInjector<NewUserViewModel> newUserViewModelMembersInjector;

  private MembersInjector<NetworkSettingsViewModel> networkSettingsViewModelMembersInjector;

  private MembersInjector<WpsViewModel> wpsViewModelMembersInjector;

  private MembersInjector<HomeViewModel> homeViewModelMembersInjector;

  private MembersInjector<HistoryViewModel> historyViewModelMembersInjector;

  private MembersInjector<SettingsViewModel> settingsViewModelMembersInjector;

  private MembersInjector<NotificationsViewModel> notificationsViewModelMembersInjector;

  private MembersInjector<ProfileSettingsViewModel> profileSettingsViewModelMembersInjector;

  private MembersInjector<UserPasswordSettingsViewModel>
      userPasswordSettingsViewModelMembersInjector;

  private MembersInjector<LanguageSettingsViewModel> languageSettingsViewModelMembersInjector;

  private MembersInjector<TimeZoneSettingsViewModel> timeZoneSettingsViewModelMembersInjector;

  private MembersInjector<PrivacyPolicyViewModel> privacyPolicyViewModelMembersInjector;

  private MembersInjector<CountryViewModel> countryViewModelMembersInjector;

  /**
   * Five providers wrapping AppComponent provision methods, shared across injectors;
   * userDataSourceProvider, for example, feeds sixteen of the seventeen injectors.
   */
  private Provider<HistoryDataSource> historyDataSourceProvider;

  private Provider<NotificationDataSource> notificationDataSourceProvider;

  private Provider<UserDataSource> userDataSourceProvider;

  private Provider<EvcDataSource> evcDataSourceProvider;

  private Provider<SharedPreferences> sharedPrefsProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that
   * appComponent is set.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts a builder; appComponent must be set before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires providers first, then injectors. Every create call receives provider references, so each
   * provider field must be assigned before the first injector that lists it, or create would
   * receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each provider only stores builder.appComponent; no data source is fetched until an injector
    // calls get().
    this.historyDataSourceProvider =
        new HistoryDataSourceProvider(builder.appComponent);
    this.notificationDataSourceProvider =
        new NotificationDataSourceProvider(builder.appComponent);
    this.userDataSourceProvider = new UserDataSourceProvider(builder.appComponent);
    this.evcDataSourceProvider = new EvcDataSourceProvider(builder.appComponent);
    // Arguments must follow the create method's parameter order; because each provider has a
    // different generic type, a mismatch fails to compile rather than wiring the wrong source.
    this.navigationViewModelMembersInjector =
        NavigationViewModel_MembersInjector.create(
            historyDataSourceProvider,
            notificationDataSourceProvider,
            userDataSourceProvider,
            evcDataSourceProvider);
    this.powerDetailsViewModelMembersInjector =
        PowerDetailsViewModel_MembersInjector.create(
            evcDataSourceProvider, userDataSourceProvider);
    // sharedPrefsProvider is first created here, after the navigation and power details injectors
    // that do not take it and before the login, settings and country injectors that do; moving it
    // below those would pass null into their create calls.
    this.sharedPrefsProvider = new SharedPrefsProvider(builder.appComponent);
    this.loginViewModelMembersInjector =
        LoginViewModel_MembersInjector.create(
            userDataSourceProvider,
            evcDataSourceProvider,
            notificationDataSourceProvider,
            sharedPrefsProvider);
    // Splash, new-user, WPS and the four single-setting view models all share the same user and
    // evc provider pair.
    this.splashViewModelMembersInjector =
        SplashViewModel_MembersInjector.create(userDataSourceProvider, evcDataSourceProvider);
    this.newUserViewModelMembersInjector =
        NewUserViewModel_MembersInjector.create(
            userDataSourceProvider, evcDataSourceProvider);
    this.networkSettingsViewModelMembersInjector =
        NetworkSettingsViewModel_MembersInjector.create(
            historyDataSourceProvider,
            notificationDataSourceProvider,
            evcDataSourceProvider,
            userDataSourceProvider);
    this.wpsViewModelMembersInjector =
        WpsViewModel_MembersInjector.create(userDataSourceProvider, evcDataSourceProvider);
    this.homeViewModelMembersInjector =
        HomeViewModel_MembersInjector.create(
            userDataSourceProvider, evcDataSourceProvider, notificationDataSourceProvider);
    // History is the only injector besides navigation and network settings that takes the history
    // provider.
    this.historyViewModelMembersInjector =
        HistoryViewModel_MembersInjector.create(
            historyDataSourceProvider, evcDataSourceProvider, userDataSourceProvider);
    this.settingsViewModelMembersInjector =
        SettingsViewModel_MembersInjector.create(
            userDataSourceProvider, evcDataSourceProvider, sharedPrefsProvider);
    this.notificationsViewModelMembersInjector =
        NotificationsViewModel_MembersInjector.create(notificationDataSourceProvider);
    this.profileSettingsViewModelMembersInjector =
        ProfileSettingsViewModel_MembersInjector.create(
            userDataSourceProvider, evcDataSourceProvider);
    this.userPasswordSettingsViewModelMembersInjector =
        UserPasswordSettingsViewModel_MembersInjector.create(
            userDataSourceProvider, evcDataSourceProvider);
    this.languageSettingsViewModelMembersInjector =
        LanguageSettingsViewModel_MembersInjector.create(
            userDataSourceProvider, evcDataSourceProvider);
    this.timeZoneSettingsViewModelMembersInjector =
        TimeZoneSettingsViewModel_MembersInjector.create(
            userDataSourceProvider, evcDataSourceProvider);
    this.privacyPolicyViewModelMembersInjector =
        PrivacyPolicyViewModel_MembersInjector.create(userDataSourceProvider);
    // Country is the third and last injector to take sharedPrefsProvider, after login and
    // settings.
    this.countryViewModelMembersInjector =
        CountryViewModel_MembersInjector.create(
            evcDataSourceProvider, userDataSourceProvider, sharedPrefsProvider);
  }

  /**
   * Hands the target to the injector built in initialize; with Dagger members injectors, this is
   * when the four providers' get() runs, so each call asks AppComponent for the data sources
   * again.
   */
  @Override
  public void inject(NavigationViewModel target) {
    navigationViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PowerDetailsViewModel target) {
    powerDetailsViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LoginViewModel target) {
    loginViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SplashViewModel target) {
    splashViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InfoViewModel target) {
    // InfoViewModel has no stored injector; Dagger's no-op injector leaves the target as it was,
    // so the call only satisfies the interface.
    MembersInjectors.<InfoViewModel>noOp().injectMembers(target);
  }

  @Override
  public void inject(NewUserViewModel target) {
    newUserViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PasswordViewModel target) {
    // Same no-op path as InfoViewModel: PasswordViewModel's fields are left untouched.
    MembersInjectors.<PasswordViewModel>noOp().injectMembers(target);
  }

  @Override
  public void inject(NetworkSettingsViewModel target) {
    // Network settings gets all four data sources, like navigation, but not shared preferences.
    networkSettingsViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(WpsViewModel target) {
    wpsViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(HomeViewModel target) {
    homeViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(HistoryViewModel target) {
    historyViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SettingsViewModel target) {
    settingsViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NotificationsViewModel target) {
    notificationsViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProfileSettingsViewModel target) {
    profileSettingsViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UserPasswordSettingsViewModel target) {
    userPasswordSettingsViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LanguageSettingsViewModel target) {
    languageSettingsViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TimeZoneSettingsViewModel target) {
    timeZoneSettingsViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NotificationSettingsViewModel target) {
    // NotificationSettingsViewModel also goes through the no-op injector, unlike
    // NotificationsViewModel, which gets the notification data source.
    MembersInjectors.<NotificationSettingsViewModel>noOp().injectMembers(target);
  }

  @Override
  public void inject(TroubleshootingListViewModel target) {
    // TroubleshootingListViewModel likewise receives nothing from this component.
    MembersInjectors.<TroubleshootingListViewModel>noOp().injectMembers(target);
  }

  @Override
  public void inject(PrivacyPolicyViewModel target) {
    privacyPolicyViewModelMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CountryViewModel target) {
    countryViewModelMembersInjector.injectMembers(target);
  }

  /**
   * Collects the one required dependency; appComponent rejects null immediately, and build checks
   * that it was set.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call builds a new component, so one builder can yield several independent components
     * sharing the same AppComponent.
     */
    public ActivityComponent build() {
      // Unset dependency: for example, builder().build() without appComponent(...) throws
      // IllegalStateException naming the AppComponent class.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is still null-checked, so passing null throws NullPointerException even though
      // nothing is stored.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException on null, so a null component fails here rather
      // than at build; a second call replaces the earlier component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.historyDataSource() to a Provider so injectors can request it at injection
   * time.
   */
  private static class HistoryDataSourceProvider implements Provider<HistoryDataSource> {
    private final AppComponent appComponent;

    HistoryDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HistoryDataSource get() {
      // Each get() calls the component method again, with no caching here; a null result throws
      // NullPointerException with this message instead of being injected.
      return Preconditions.checkNotNull(
          appComponent.historyDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as HistoryDataSourceProvider, for notificationDataSource().
   */
  private static class NotificationDataSourceProvider implements Provider<NotificationDataSource> {
    private final AppComponent appComponent;

    NotificationDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationDataSource get() {
      return Preconditions.checkNotNull(
          appComponent.notificationDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for userDataSource(), the most widely shared provider: every injector takes it except
   * the notifications one.
   */
  private static class UserDataSourceProvider implements Provider<UserDataSource> {
    private final AppComponent appComponent;

    UserDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserDataSource get() {
      return Preconditions.checkNotNull(
          appComponent.userDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for evcDataSource(), with the same null check on every get().
   */
  private static class EvcDataSourceProvider implements Provider<EvcDataSource> {
    private final AppComponent appComponent;

    EvcDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EvcDataSource get() {
      return Preconditions.checkNotNull(
          appComponent.evcDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for sharedPrefs(); only the login, settings and country injectors use it.
   */
  private static class SharedPrefsProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
