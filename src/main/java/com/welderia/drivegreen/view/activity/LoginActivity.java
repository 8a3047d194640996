/*
 * Login entry screen that shows LoginFragment and turns incoming links into arguments for it. Once
 * super.onCreate has returned, handleIntent reads the launch intent's data. A link with the
 * drivegreen scheme goes to the AWS mobile client's auth-response handling. Other links carrying a
 * reset-password or activation code rebuild LoginFragment with a bundle that describes that
 * action. The activity also acts as the LoginScreenNavigator for its fragments, swapping them in
 * one container and showing or hiding the toolbar, and it forwards activity results to the
 * LoginViewModel.
 */
package com.welderia.drivegreen.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.utility.IOnBackPressed;
import com.welderia.drivegreen.view.core.BaseInjectActivity;
import com.welderia.drivegreen.view.fragment.login.LoginFragment;
import com.welderia.drivegreen.view.fragment.login.LoginScreenNavigator;
import com.welderia.drivegreen.view.viewmodel.login.LoginViewModel;

public class LoginActivity extends BaseInjectActivity<ActivityComponent> implements LoginScreenNavigator {

    public static final String USER_MAIL = "USER MAIL";
    private static final String APP_LINK_QUERY_EMAIL_PARAMETER = "email";
    /**
     * Bundle keys shared with LoginFragment: APP_LINKING_ACTION holds ACTION_RESET_PASSWORD or
     * ACTION_ACTIVATION, and the VerificationCode name serves both as the link's query parameter
     * and as the bundle key for its value.
     */
    public static final String ACTION_RESET_PASSWORD = "ACTION_RESET_PASSWORD";
    public static final String APP_LINKING_ACTION = "APP_LINKING_ACTION";
    public static final String APP_RESET_PASSWORD_LINK_VERIFICATION_PARAMETER = "VerificationCode";
    public static final String APP_ACTIVATION_LINK_VERIFICATION_PARAMETER = "ActivationCode";
    public static final String ACTION_ACTIVATION = "ACTION_ACTIVATION";
    public static final String ACTIVATION_KEY = "ACTIVATION_KEY";
    public static final String USER_ID = "USER_ID";
    public static final String LOGIN_USER_NOT_ACTIVE = "USER NOT ACTIVE IN LOGIN";

    public static void start(Context context) {

        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ActivityComponent injectActivityComponent(AppComponent appComponent) {
        ActivityComponent activityComponent = ActivityComponent.Initializer.init(appComponent, this);
        // The view model is scoped to this activity through ViewModelProviders and then injected
        // by the new component; mLoginViewModel is assigned only here, so bindView and
        // onActivityResult depend on this method having run first.
        mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        activityComponent.inject(mLoginViewModel);
        return activityComponent;
    }

    @BindView(R.id.text_view_activity_login_toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.view_activity_login_divider)
    View mToolbarDivider;

    private LoginViewModel mLoginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleIntent(getIntent());
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        mLoginViewModel.initAuthActivityObserver(this);

        replaceFragment(LoginFragment.newInstance(), false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, is handed to the view model after the
        // base handling.
        mLoginViewModel.processSignResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        // Fragment that currently occupies the login container, or null if the container is empty.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_login_fragment_container);

        // A fragment implementing IOnBackPressed takes over the back press entirely; the
        // activity's default back behaviour runs only when it doesn't implement it.
        if (fragment instanceof IOnBackPressed) {
            ((IOnBackPressed) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {

        replaceFragment(R.id.frame_layout_login_fragment_container, fragment, addToBackStack);
    }

    @Override
    public void setToolbarTitle(String title) {

        mToolbarTitle.setText(title);
    }

    @Override
    public void showToolbar() {

        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbar() {

        mToolbarTitle.setVisibility(View.GONE);
        // GONE, unlike INVISIBLE, also frees the space the title and divider take up in the
        // layout.
        mToolbarDivider.setVisibility(View.GONE);
    }

    private void handleIntent(Intent intent) {
        Uri appLinkData = intent.getData();

        // The custom-scheme check comes first, so a drivegreen link never reaches the
        // code-parameter parsing below.
        if (appLinkData != null && "drivegreen".equals(appLinkData.getScheme())) {
            AWSMobileClient.getInstance().handleAuthResponse(intent);
            replaceFragment(LoginFragment.newInstance(), false);
        } else if (appLinkData != null) {
            String userId = appLinkData.getQueryParameter(APP_LINK_QUERY_EMAIL_PARAMETER);
            String verification = appLinkData.getQueryParameter(APP_RESET_PASSWORD_LINK_VERIFICATION_PARAMETER);
            // A reset needs both email and VerificationCode to be non-empty; for example, a link
            // with email=x and VerificationCode=y yields USER_ID x and the action
            // ACTION_RESET_PASSWORD. If either is missing, the link is tried as an activation link
            // instead.
            if (userId != null && !userId.equals("") && verification != null && !verification.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString(USER_ID, userId);
                bundle.putString(APP_RESET_PASSWORD_LINK_VERIFICATION_PARAMETER, verification);
                bundle.putString(APP_LINKING_ACTION, ACTION_RESET_PASSWORD);
                launchLoginFragment(bundle);
            } else {
                String activationKey = appLinkData.getQueryParameter(APP_ACTIVATION_LINK_VERIFICATION_PARAMETER);
                // A link with no non-empty ActivationCode falls through here and changes nothing.
                if (activationKey != null && !activationKey.equals("")) {
                    Bundle bundle = new Bundle();
                    // userId may be null or empty at this point and is stored unchanged.
                    bundle.putString(USER_ID, userId);
                    bundle.putString(ACTIVATION_KEY, activationKey);
                    bundle.putString(APP_LINKING_ACTION, ACTION_ACTIVATION);
                    launchLoginFragment(bundle);
                }
            }
        }
    }

    private void launchLoginFragment(Bundle bundle) {
        // A fresh LoginFragment carrying the bundle replaces the container's contents without a
        // back-stack entry, so back does not return to the fragment shown before it.
        LoginFragment loginFragment = LoginFragment.newInstance();
        loginFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace whatever is in the fragment container with this fragment
        transaction.replace(R.id.frame_layout_login_fragment_container, loginFragment, null);

        // Apply changes
        transaction.commit();
    }

}
