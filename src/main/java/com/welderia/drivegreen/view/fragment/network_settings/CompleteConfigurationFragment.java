/*
 * Shows the end screen of charger setup and offers two ways out. Each one launches a fresh
 * activity and finishes the current one: either the main navigation screen, or a new
 * network-settings run to add another charger. Back also finishes the host activity instead of
 * returning to earlier setup screens. During setup the fragment marks its host as being on the
 * completion screen.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.IOnBackPressed;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

/**
 * Fragment for informing user about successfully added evc
 */
public class CompleteConfigurationFragment extends BaseInjectFragment<ActivityComponent> implements IOnBackPressed {

    @BindView(R.id.check_img)
    ImageView mCheckImg;
    @BindView(R.id.complete_conf_title)
    TextView mConfTitle;
    @BindView(R.id.btn_Start_complete)
    Button mBtnStart;
    @BindView(R.id.btn_add_charger_complete)
    Button mBtnAddCharger;
    private NetworkSettingsViewModel mNetworkSettingsViewModel;


    public static CompleteConfigurationFragment newInstance() {
        Bundle args = new Bundle();
        CompleteConfigurationFragment fragment = new CompleteConfigurationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(final ActivityComponent activityComponent) {

        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);

        activityComponent.inject(mNetworkSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(View v) {

        return ButterKnife.bind(this, v);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

         // Update navigation header title
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.text_network_settings_title));
        // Records on whichever host activity is present that the completion screen is showing, in
        // contrast to the "otherFragment" state set by earlier screens.
        if (getActivity() instanceof NetworkSettingsActivity) {
            ((NetworkSettingsActivity) getActivity()).setFinishFragmentState("completeFinisFragment");
        } else if (getActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getActivity()).setFinishFragmentState("completeFinisFragment");
        }
    }

    @Override
    protected int getContentViewId() {

        return R.layout.complete_configuration_layout;
    }

    @OnClick(R.id.btn_Start_complete)
    void onStartClick() {

       // Finishing after the start call means back cannot return to this activity or its setup
       // screens.
       NavigationActivity.start(getActivity());
       getActivity().finish();
    }

    @OnClick(R.id.btn_add_charger_complete)
    void onAddChargerClick() {

        // A new activity also gets a new activity-scoped NetworkSettingsViewModel, so the next
        // charger's setup does not reuse this run's name or state.
        NetworkSettingsActivity.start(getActivity());
        getActivity().finish();
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives after the fragment has detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
