/*
 * Lets the user pick a charging station model from a ViewPager of cards, then continues to the
 * setup screen for that model. EvcModelAdapter reports a tapped card through onViewClick, which
 * maps the card's label to modelNumber and enables Continue. onBlueClick then replaces this
 * fragment with SettingsTutorialFragment or ReadRfidCardFragment. During setup it also asks
 * CountryViewModel whether a country must be chosen, and opens CountryActivity if so.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.DeviceConfigurationBack;
import com.welderia.drivegreen.view.activity.CountryActivity;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.adapter.info.EvcModelAdapter;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.home.CountryViewModel;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;
import com.welderia.drivegreen.view.widget.DottedProgressBar;

public class ChargingStationModelFragment extends BaseInjectFragment<ActivityComponent>
        implements EvcModelAdapter.SelectViewListener, DeviceConfigurationBack {

    @BindView(R.id.view_pager_fragment_info)
    ViewPager mViewPager;
    @BindView(R.id.dotted_progress_fragment_info)
    DottedProgressBar mDottedProgressBar;

    @BindView(R.id.btn_continue_blue)
    Button btnContinueBlue;
    private NetworkSettingsViewModel mNetworkSettingsViewModel;
    private CountryViewModel countryViewModel;
    /**
     * 0 selects the EVC02 path and 1 the EVC04 path. Continue stays disabled until a card is
     * tapped, so this default is never used before a selection.
     */
    private int modelNumber = 0;

    public static ChargingStationModelFragment newInstance() {
        Bundle args = new Bundle();
        ChargingStationModelFragment fragment = new ChargingStationModelFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void injectDependency(final ActivityComponent activityComponent) {

        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        activityComponent.inject(mNetworkSettingsViewModel);
        // Both ViewModels are activity-scoped and shared with the host activity's other fragments.
        countryViewModel = ViewModelProviders.of(getActivity()).get(CountryViewModel.class);
        activityComponent.inject(countryViewModel);

    }

    @Override
    protected Unbinder bindButterView(View v) {

        return ButterKnife.bind(this, v);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.bluetooth_text_device_configuration));
        // Tells whichever host activity is present that the current screen is not the completion
        // screen; other host types are left untouched.
        if (getActivity() instanceof NetworkSettingsActivity) {
            ((NetworkSettingsActivity) getActivity()).setFinishFragmentState("otherFragment");
        } else if (getActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getActivity()).setFinishFragmentState("otherFragment");
        }
        initViewPager();
        checkCountry();

    }

    private void checkCountry() {
        // Removing this fragment's earlier observers before observing again prevents duplicate
        // callbacks, and so a second CountryActivity launch, when initView runs again for the same
        // instance.
        countryViewModel.getShouldShowCountryPage().removeObservers(this);
        countryViewModel.getShouldShowCountryPage().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean flag) {
                if (flag != null && flag && getActivity() != null) {
                    getActivity().startActivity(new Intent(getActivity(), CountryActivity.class));
                }
            }
        });
        countryViewModel.checkForCountryNeed();
    }

    @OnClick(R.id.btn_continue_blue)
    void onBlueClick() {

        // Model 0 (EVC02) goes through the settings tutorial; any other value (EVC04) goes to RFID
        // card reading.
        if (modelNumber == 0) {
            SettingsTutorialFragment settingsTutorialFragment = SettingsTutorialFragment.newInstance();
            mScreenNavigator.replaceFragment(settingsTutorialFragment, true);
        } else {
            ReadRfidCardFragment readRfidCardFragment = ReadRfidCardFragment.newInstance();
            mScreenNavigator.replaceFragment(readRfidCardFragment, true);
        }


    }

    @Override
    protected int getContentViewId() {

        return R.layout.choose_charging_station_model_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including on return from a later screen or from CountryActivity,
        // so the current device topic subscription is dropped each time this picker becomes
        // visible again.
        mNetworkSettingsViewModel.unSubcribeCurrentDeviceTopic();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViewPager() {
        btnContinueBlue.setEnabled(false);
        btnContinueBlue.setClickable(false);
        EvcModelAdapter evcModelAdapter = new EvcModelAdapter(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mDottedProgressBar.setCurrent(position, true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(evcModelAdapter);
        float densityDpi = getResources().getDisplayMetrics().density;
        // 9 dp converted to pixels by the display density; for example, density 2.0 gives 18 px
        // between pages.
        mViewPager.setPageMargin((int) (9 * densityDpi));
        // The dot count is fixed at 2 and not taken from the adapter; onPageSelected moves the
        // highlighted dot to the page being shown.
        mDottedProgressBar.setDotCount(2);
    }

    @Override
    public void onViewClick(TextView selectedText) {
        String title = selectedText.getText().toString();
        btnContinueBlue.setEnabled(true);
        btnContinueBlue.setClickable(true);

        // Labels other than these two leave modelNumber unchanged but still enable Continue.
        if (title.equals("EVC02")) {
            modelNumber = 0;
        } else if (title.equals("EVC04")) {
            modelNumber = 1;
        }
    }

    @Override
    public void backButton() {

        // Reached through DeviceConfigurationBack; it only delegates to the ViewModel.
        mNetworkSettingsViewModel.setCurrentInfo();
    }
}
