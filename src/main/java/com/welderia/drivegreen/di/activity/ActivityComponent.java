/*
 * Declares the per-activity Dagger component that fills the injected fields of the app's view
 * models, drawing its bindings from the application component it depends on. Callers get an
 * instance through Initializer.init, then call the inject overload that matches the view model's
 * type. Overloads are chosen at compile time, so a subclass passed as its parent type gets only
 * the parent's fields. Anything the view models need must be exposed by AppComponent, because a
 * dependent component can only reach the dependency's provision methods.
 */
package com.welderia.drivegreen.di.activity;

import com.welderia.drivegreen.core.BaseActivity;
import com.welderia.drivegreen.di.BaseInjectedComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.view.viewmodel.NavigationViewModel;
import com.welderia.drivegreen.view.viewmodel.WpsViewModel;
import com.welderia.drivegreen.view.viewmodel.login.LoginViewModel;
import com.welderia.drivegreen.view.viewmodel.login.NewUserViewModel;
import com.welderia.drivegreen.view.viewmodel.login.PasswordViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.HistoryViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.NotificationsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.PrivacyPolicyViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.TroubleshootingListViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.home.CountryViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.home.HomeViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.home.PowerDetailsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.LanguageSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.NotificationSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.ProfileSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.SettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.TimeZoneSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.settings.UserPasswordSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;
import com.welderia.drivegreen.view.viewmodel.splash.InfoViewModel;
import com.welderia.drivegreen.view.viewmodel.splash.SplashViewModel;

import dagger.Component;

/**
 * The PerActivity scope lets bindings marked with it be created once per component instance;
 * without a matching scope here, Dagger would reject the scoped binding in ActivityModule.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent extends BaseInjectedComponent {

    /**view models*/
    void inject(NavigationViewModel target);

    void inject(WpsViewModel target);

    void inject(LoginViewModel target);

    void inject(NewUserViewModel target);

    void inject(PasswordViewModel target);

    void inject(HistoryViewModel target);

    void inject(NotificationsViewModel target);

    void inject(PrivacyPolicyViewModel target);

    void inject(TroubleshootingListViewModel target);

    void inject(CountryViewModel target);

    void inject(HomeViewModel target);

    void inject(PowerDetailsViewModel target);

    void inject(LanguageSettingsViewModel target);

    void inject(NotificationSettingsViewModel target);

    void inject(ProfileSettingsViewModel target);

    void inject(SettingsViewModel target);

    void inject(TimeZoneSettingsViewModel target);

    void inject(UserPasswordSettingsViewModel target);

    void inject(NetworkSettingsViewModel target);

    void inject(InfoViewModel target);

    void inject(SplashViewModel target);
    /**
     * Builds the activity component on top of the application component.
     */
    final class Initializer {
        /**
         * The private constructor keeps this a holder for the static factory only.
         */
        private Initializer() {
        }

        /**
         * Builds a new component on each call, so each activity that calls this gets its own
         * instance. A null component is rejected with a NullPointerException by the builder's
         * appComponent method.
         */
        public static ActivityComponent init(AppComponent component, BaseActivity activity) {
            return DaggerActivityComponent.builder()
                    .appComponent(component)
                    .activityModule(new ActivityModule(activity)).build();
        }
    }
}
