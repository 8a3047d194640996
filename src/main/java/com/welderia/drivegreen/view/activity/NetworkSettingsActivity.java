/*
 * Network-settings screen that hosts ChargingStationModelFragment and its follow-up fragments in
 * one container, and sends the user back to login when the session ends. During view binding it
 * observes the view model's logged-out flag and its refresh-token check. A true flag, or an error
 * result with data -1000, starts LoginActivity and finishes this activity. Fragments call
 * setFinishFragmentState to mark a finishing step, which hides the toolbar back button and stops
 * onBackPressed from running the default back handling.
 */
package com.welderia.drivegreen.view.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.core.ui.BaseScreenNavigator;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.utility.IOnBackPressed;
import com.welderia.drivegreen.utility.KeyboardUtils;
import com.welderia.drivegreen.view.core.BaseInjectActivity;
import com.welderia.drivegreen.view.dialog.MainMessageDialog;
import com.welderia.drivegreen.view.fragment.network_settings.ChargingStationModelFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

public class NetworkSettingsActivity extends BaseInjectActivity<ActivityComponent> implements BaseScreenNavigator {

    private static final String TAG = NetworkSettingsActivity.class.getCanonicalName();
    public static final String FINISH_FRAGMENT = "finisFragment";
    public static final String OTHER_FRAGMENT = "otherFragment";
    public static final String COMPLETE_FINISH_FRAGMENT = "completeFinisFragment";

    public static void start(Context context) {

        Intent starter = new Intent(context, NetworkSettingsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ActivityComponent injectActivityComponent(AppComponent appComponent) {
        ActivityComponent activityComponent = ActivityComponent.Initializer.init(appComponent, this);
        // The view model is scoped to this activity and injected here; bindView, the logout dialog
        // and the observers all use mViewModel, which is assigned only in this method.
        mViewModel = ViewModelProviders.of(this).get(NetworkSettingsViewModel.class);
        activityComponent.inject(mViewModel);
        return activityComponent;
    }

    @BindView(R.id.text_view_activity_network_settings_toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.btn_activity_network_back)
    ImageButton mToolbarBackBtn;

    private NetworkSettingsViewModel mViewModel;
    /**
     * Holds one of the three state names; it starts as OTHER_FRAGMENT, so back behaves normally
     * until a fragment sets a finishing state.
     */
    private String finishFragmentState = OTHER_FRAGMENT;

    @Override
    protected void bindView(Bundle savedInstanceState) {

        ButterKnife.bind(this);

        mViewModel.getIsUserLoggedOutLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoggedOut) {
                // A null value is treated as not logged out.
                if (isLoggedOut != null && isLoggedOut) {

                    LoginActivity.start(NetworkSettingsActivity.this);
                    finish();
                }
            }
        });

        // Sets the check back to loading before observing it.
        mViewModel.getCheckRefreshTokenIsAvailable().postValue(Resource.loading(null));
        mViewModel.getCheckRefreshTokenIsAvailable().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(@Nullable Resource<Integer> resource) {
                // -1000 signals that the refresh token is no longer available
                if (resource.getStatus().equals("error") &&
                        resource.getData() == -1000 && getApplicationContext() != null) {
                    // The observer removes itself before leaving, so the login screen is started
                    // only once even if another error is posted.
                    mViewModel.getCheckRefreshTokenIsAvailable().removeObserver(this);
                    LoginActivity.start(getApplicationContext());
                    finish();
                }
            }
        });

        replaceFragment(ChargingStationModelFragment.newInstance(), false);
    }

    @Override
    protected int getContentViewId() {

        return R.layout.activity_network_settings;
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {

        replaceFragment(R.id.frame_layout_network_settings_fragment_container, fragment, addToBackStack);
    }

    @OnClick(R.id.btn_activity_network_settings_logout)
    void btnLogoutClick() {

        // Log-out is confirmed first: only Yes logs out through the view model and closes this
        // screen, while No leaves everything unchanged.
        MainMessageDialog.show(this, new MainMessageDialog.OnDialogButtonClickListener() {

            @Override
            public void onOkClick() {

                mViewModel.logout();
                finish();
            }

            @Override
            public void onCancel() {

            }
        }, getString(R.string.text_dialog_log_out_confirmation), R.string.text_btn_yes, R.string.text_btn_no);
    }

    @OnClick(R.id.btn_activity_network_back)
    void onToolbarBackBtnClick() {

        // Hides the soft keyboard, then runs the same back handling that a hardware back press
        // gets.
        KeyboardUtils.hideKeyboard(this);

        onBackPressed();
    }

    public void setToolbarTitle(String setToolbarTitle) {

        mToolbarTitle.setText(setToolbarTitle);
    }

    @Override
    public void onBackPressed() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_network_settings_fragment_container);

        // The fragment's handler runs, and afterwards the activity may still run its own default
        // back handling as well.
        if (fragment instanceof IOnBackPressed) {
            ((IOnBackPressed) fragment).onBackPressed();
        }

        // The default back runs only when the state is neither finishing name and the activity
        // isn't already finishing; for example, in the FINISH_FRAGMENT state a back press only
        // reaches the fragment's handler.
        if (!isFinishFragmentState().equals(FINISH_FRAGMENT) && !isFinishFragmentState().equals(COMPLETE_FINISH_FRAGMENT) &&
                !isFinishing())
            super.onBackPressed();
    }

    public void setFinishFragmentState(String name) {
        // name must not be null, since a switch on a String dereferences it. Both finishing states
        // hide the back button; any other name leaves its visibility as it is, so the button does
        // not reappear when the state is set back to OTHER_FRAGMENT.
        switch (name) {
            case FINISH_FRAGMENT:
            case COMPLETE_FINISH_FRAGMENT:
                mToolbarBackBtn.setVisibility(View.INVISIBLE);
                break;
        }
        this.finishFragmentState = name;
    }

    private String isFinishFragmentState() {
        return finishFragmentState;
    }
}
