/*
 * Collects a charger name and drives the step that connects the phone to the charger's WiFi before
 * moving on to InternetConnectionTypeFragment. Typed text flows through onEvcNameTextChanged into
 * the shared NetworkSettingsViewModel, whose name LiveData in turn enables or disables the Next
 * button. Pressing Next starts a chain of LiveData answers: WiFi enabled, then whether the charger
 * is already on an available network, then a token check. Each observer in that chain acts only if
 * an int flag set by the step before it is 1. Three nullable dialog fields record which error
 * dialogs are open, so each one is on screen at most once at a time.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.KeyboardUtils;
import com.welderia.drivegreen.view.activity.LoginActivity;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

public class ChargerNameFragment extends BaseInjectFragment<ActivityComponent> {

    private static final String TAG = ChargerNameFragment.class.getCanonicalName();

    @BindView(R.id.btn_f_evc_name_next)
    Button mNextBtn;
    @BindView(R.id.edit_text_input_layout_f_evc_name)
    TextInputEditText mTextInputEditText;
    @Nullable
    private AlertDialog mWifiErrorDialog;
    @Nullable
    private AlertDialog mWifiAvailableErrorDialog;
    @Nullable
    private AlertDialog mLocationErrorDialog;

    private NetworkSettingsViewModel mNetworkSettingsViewModel;
    /**
     * Int flags used as booleans (0 or 1) that chain the Next flow. checkBtnPress is set on click
     * and consumed by the WiFi-enabled observer, which then sets checkConnectionAvailable for the
     * available-WiFi observer. checkTokenIsAvailable lets the token observer act once per click,
     * and checkSendPackage makes sendWifiListMessage run once per fragment instance.
     */
    private int checkBtnPress = 0, checkConnectionAvailable = 0;
    private int checkTokenIsAvailable = 0, checkSendPackage = 0;


    public static ChargerNameFragment newInstance() {
        Bundle args = new Bundle();
        ChargerNameFragment fragment = new ChargerNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(final ActivityComponent activityComponent) {

        // The ViewModel is scoped to the activity, so every fragment of this flow shares one
        // instance and its LiveData values, such as the name typed here.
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
        // Cleared because LiveData hands its latest value to a new observer; a stored "WiFi
        // enabled" value must not restart the connection chain without a fresh Next press.
        checkBtnPress = 0;
        initDataObservers();
        // Guarded so the WiFi list request goes out only on the first initView of this instance,
        // not again when the view is rebuilt for the same fragment.
        if (checkSendPackage == 0) {
            checkSendPackage = 1;
            mNetworkSettingsViewModel.sendWifiListMessage();
        }
        mNetworkSettingsViewModel.checkLocationAndWiFiEnabled(getContext());
        // Installs EMOJI_FILTER, so characters it rejects never reach the text field or the
        // ViewModel.
        mTextInputEditText.setFilters(new InputFilter[] {EMOJI_FILTER});
        // Restores a name the shared ViewModel already holds, for example after returning to this
        // screen; setText fires onEvcNameTextChanged, which writes the same value back.
        if (mNetworkSettingsViewModel.getEvcNameLiveData() != null && !TextUtils.isEmpty(mNetworkSettingsViewModel.getEvcNameLiveData().getValue())) {
            mTextInputEditText.setText(mNetworkSettingsViewModel.getEvcNameLiveData().getValue());
        }
    }

    @Override
    protected int getContentViewId() {

        return R.layout.fragment_evc_name;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnTextChanged(R.id.edit_text_input_layout_f_evc_name)
    void onEvcNameTextChanged(final CharSequence evcName) {

        mNetworkSettingsViewModel.setEvcName(evcName.toString());
    }

    @OnClick(R.id.btn_f_evc_name_next)
    void onNextClick() {

        KeyboardUtils.hideKeyboard(getActivity());
        // The answer to checkWifiConnection arrives through getIsWiFiEnabledLiveData; the two
        // flags set after it mark the next WiFi and token results as belonging to this press.
        mNetworkSettingsViewModel.checkWifiConnection();
        checkBtnPress = 1;
        checkTokenIsAvailable = 1;
    }

    private void initDataObservers() {
        mNetworkSettingsViewModel.getEvcNameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String text) {
                // An empty or null name keeps Next disabled.
                mNextBtn.setEnabled(!TextUtils.isEmpty(text));
            }
        });

        mNetworkSettingsViewModel.getCheckTokenIsAvailable().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(@Nullable Resource<Integer> resource) {
                // Status is compared as a string. A success with no pending press (flag 0) is
                // ignored, so a re-delivered success does not navigate a second time.
                if (resource.getStatus().equals("success")){
                    if (checkTokenIsAvailable == 1) {
                        mScreenNavigator.replaceFragment(InternetConnectionTypeFragment.newInstance(), true);
                        hideLoadingDialog();
                        checkTokenIsAvailable = 0;
                    }
                } else if (resource.getStatus().equals("error") && checkTokenIsAvailable == 1){
                    hideLoadingDialog();
                    checkTokenIsAvailable = 0;
                    // -1000 means the session token is no longer valid
                    if (resource.getData() == -1000){
                        if (getActivity() != null) {
                            LoginActivity.start(getActivity());
                            getActivity().finish();
                        }
                    } else {
                        // Any other error carries a string resource id in its data, and that id
                        // becomes the toast text.
                        showToastMessage(getContext().getString(resource.getData()));
                    }
                }
            }
        });


        mNetworkSettingsViewModel.getIsEvcConnectedToAvailableWifi().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // True means the charger is already on an available network: the error dialog is
                // shown and the pending connect step is dropped.
                if (aBoolean) {
                    showWifiAvailableErrorDialog();
                    checkConnectionAvailable=0;
                } else {
                    hideWiFiAvailableErrorDialog();
                    // Connects only when this answer follows a WiFi-enabled result that a Next
                    // press triggered. The loading dialog started here is hidden later by the
                    // token observer or by any of the error dialogs.
                    if (checkConnectionAvailable == 1) {
                    showLoadingDialog(getString(R.string.text_dialog_loading));
                    mNetworkSettingsViewModel.connectMobileToEvc(getContext(), ChargerNameFragment.this, 0);
                    checkConnectionAvailable=0;
                    }
                }
            }
        });

        mNetworkSettingsViewModel.getIsWiFiEnabledLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(aBoolean != null) {
                    // Disabled WiFi cancels the pending press, so enabling WiFi later does not
                    // continue the flow until Next is pressed again.
                    if (!aBoolean) {
                        showWifiErrorDialog();
                        checkBtnPress = 0;
                    } else {
                        hideWiFiErrorDialog();
                        if (checkBtnPress == 1) {
                            mNetworkSettingsViewModel.isEvcConnectToAvailableWifi();
                            checkConnectionAvailable=1;
                            checkBtnPress = 0;
                        }
                    }
                }
            }
        });

        // Location state is observed only on API 23 (Android 6.0) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNetworkSettingsViewModel.getIsLocationEnabledLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean != null) {
                        if (!aBoolean) {
                            showLocationErrorDialog();
                        } else {
                            hideLocationErrorDialog();
                        }
                    }
                }
            });
        }
    }

    /**
     * Hides any loading spinner first. A non-null field means the dialog is already on screen, so
     * repeated false values do not stack dialogs. The button handler clears the field so a later
     * failure can show the dialog again.
     */
    private void showWifiErrorDialog() {

        hideLoadingDialog();
        if (mWifiErrorDialog != null) {
            return;
        }

        mWifiErrorDialog = showErrorDialog(getActivity().getResources().getString(R.string.text_error_wi_fi_disabled_title),
                getActivity().getResources().getString(R.string.text_error_wi_fi_disabled_body),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mWifiErrorDialog.dismiss();
                        mWifiErrorDialog = null;
                    }
                });
    }

    /**
     * Does nothing when no dialog is open; otherwise it dismisses the dialog and clears the field
     * so the next show creates a new one.
     */
    private void hideWiFiErrorDialog() {

        if (mWifiErrorDialog != null) {
            mWifiErrorDialog.dismiss();
            mWifiErrorDialog = null;
        }
    }

    private void showWifiAvailableErrorDialog() {

        hideLoadingDialog();
        if (mWifiAvailableErrorDialog != null) {
            return;
        }

        mWifiAvailableErrorDialog = showErrorDialog("",
                getString(R.string.text_error_wi_fi_available_body),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mWifiAvailableErrorDialog.dismiss();
                        mWifiAvailableErrorDialog = null;
                    }
                });
    }

    private void hideWiFiAvailableErrorDialog() {

        if (mWifiAvailableErrorDialog != null) {
            mWifiAvailableErrorDialog.dismiss();
            mWifiAvailableErrorDialog = null;
        }
    }

    private void showLocationErrorDialog() {

        hideLoadingDialog();
        if (mLocationErrorDialog != null) {
            return;
        }

        mLocationErrorDialog = showErrorDialog(getString(R.string.text_error_location_disabled_title),
                getString(R.string.text_error_location_disabled_body),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mLocationErrorDialog.dismiss();
                        mLocationErrorDialog = null;
                    }
                });
    }

    private void hideLocationErrorDialog() {

        if (mLocationErrorDialog != null) {
            mLocationErrorDialog.dismiss();
            mLocationErrorDialog = null;
        }
    }


    /**
     * Rejects any insertion that contains a UTF-16 surrogate char, which covers characters outside
     * the Basic Multilingual Plane such as most emoji. Returning an empty string drops the whole
     * inserted chunk, while null accepts it unchanged. For example, pasting "ab" followed by an
     * emoji inserts nothing at all; it is not trimmed to "ab".
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    };
}
