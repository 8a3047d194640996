/*
 * Lets the user enter an EVC name and, on Next, runs a chain of checks through the activity-scoped
 * NetworkSettingsViewModel before replacing itself with ConnectionTypeFragment. LiveData drives
 * the chain. Next asks for a Wi-Fi check. The Wi-Fi-enabled observer then asks whether the EVC is
 * on an available network, and that observer starts connectMobileToEvc. A success posted to the
 * token LiveData while Next is pending moves on. Three integer flags mark which step is pending,
 * so values that arrive with no pending step only show or hide error dialogs. Each error dialog is
 * kept in a field so that at most one of each kind is shown and it can be closed when the
 * condition clears.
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

public class EvcNameFragment extends BaseInjectFragment<ActivityComponent> {
    private static final String TAG = EvcNameFragment.class.getCanonicalName();

    @BindView(R.id.btn_f_evc_name_next)
    Button mNextBtn;
    @BindView(R.id.edit_text_input_layout_f_evc_name)
    TextInputEditText mTextInputEditText;
    private NetworkSettingsViewModel mNetworkSettingsViewModel;
    @Nullable
    private AlertDialog mLocationErrorDialog;
    @Nullable
    private AlertDialog mWifiErrorDialog;
    @Nullable
    private AlertDialog mWifiAvailableErrorDialog;
    /**
     * Set to 1 by Next and consumed by the Wi-Fi-enabled observer; it goes back to 0 when Wi-Fi is
     * off or the view is rebuilt, so a stale press cannot start the next step.
     */
    private int checkBtnPress = 0;
    /**
     * Set to 1 while waiting for the available-Wi-Fi answer that should start the connection to
     * the EVC, and cleared whichever answer comes.
     */
    private int checkConnectionAvailable = 0;
    /**
     * Set to 1 by Next; only then does a token success navigate or a token error show a message or
     * go to login.
     */
    private int checkTokenIsAvailable = 0;

    public static EvcNameFragment newInstance() {
        Bundle bundle = new Bundle();
        EvcNameFragment fragment = new EvcNameFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    // Rejects input containing surrogate characters (e.g. emoji)
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Only the inserted range start..end is scanned. One surrogate char makes the method
            // return "", which drops the whole insertion, so pasting "ab" followed by an emoji
            // inserts nothing. Returning null keeps the input as typed.
            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE) {
                    return "";
                }
            }

            return null;
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_evc_name;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        component.inject(mNetworkSettingsViewModel);

    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.text_network_settings_title));

        // Reset on each new view so a press made before the view was rebuilt does not carry over.
        checkBtnPress = 0;
        // Observers are attached before the check below, so its results reach them.
        initDataObservers();
        // This runs with checkBtnPress at 0, so any Wi-Fi state it posts can only show or hide
        // dialogs and cannot start the connection step.
        mNetworkSettingsViewModel.checkLocationAndWiFiEnabled(getContext());

        // setFilters replaces whatever filters the field already had with the emoji filter alone.
        mTextInputEditText.setFilters(new InputFilter[]{EMOJI_FILTER});
        // Restores a name already kept in the shared view model. setText also fires
        // onEvcNameTextChanged, which writes the same value back.
        if (mNetworkSettingsViewModel.getEvcNameLiveData() != null && !TextUtils.isEmpty(mNetworkSettingsViewModel.getEvcNameLiveData().getValue())) {
            mTextInputEditText.setText(mNetworkSettingsViewModel.getEvcNameLiveData().getValue());
        }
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
    void onEvcNameTextChanged(CharSequence s) {
        // Each edit sends the full text to the view model, and its name LiveData then drives the
        // Next button's enabled state.
        mNetworkSettingsViewModel.setEvcName(s.toString());
    }

    @OnClick(R.id.btn_f_evc_name_next)
    void onNextClick() {
        KeyboardUtils.hideKeyboard(getActivity());

        // The flags set after this call mark the request as pending for the Wi-Fi-enabled observer
        // and the token observer.
        mNetworkSettingsViewModel.checkWifiConnection();
        checkBtnPress = 1;
        checkTokenIsAvailable = 1;


    }

    private void initDataObservers() {
        // Drop observers left from an earlier view of this fragment before adding new ones.
        mNetworkSettingsViewModel.getEvcNameLiveData().removeObservers(this);
        mNetworkSettingsViewModel.getCheckTokenIsAvailable().removeObservers(this);
        mNetworkSettingsViewModel.getIsEvcConnectedToAvailableWifi().removeObservers(this);
        mNetworkSettingsViewModel.getIsWiFiEnabledLiveData().removeObservers(this);
        mNetworkSettingsViewModel.getEvcNameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String evcName) {
                // Next is enabled only for a non-empty name; both null and "" disable it.
                mNextBtn.setEnabled(!TextUtils.isEmpty(evcName));
            }
        });

        mNetworkSettingsViewModel.getCheckTokenIsAvailable().observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(@Nullable Resource<Integer> resource) {
                // Only the "success" and "error" statuses are acted on; any other status is
                // ignored. Success with Next pending navigates once and clears the flag, so a
                // success delivered again later only hides the loading dialog.
                if(resource.getStatus().equals("success")) {
                    if(checkTokenIsAvailable == 1) {
                        mScreenNavigator.replaceFragment(ConnectionTypeFragment.newInstance(), true);
                        hideLoadingDialog();
                        checkTokenIsAvailable = 0;
                    }else {
                        hideLoadingDialog();
                    }
                }else if(resource.getStatus().equals("error") && checkTokenIsAvailable == 1) {
                    hideLoadingDialog();
                    checkTokenIsAvailable = 0;
                    // A data value of -1000 sends the user to login and closes this activity. Any
                    // other value is used as a string resource id for the toast.
                    if(resource.getData().intValue() == -1000) {
                        if (getActivity() != null) {
                            LoginActivity.start(getActivity());
                            getActivity().finish();
                        }
                    }else {
                        showToastMessage(getContext().getString(resource.getData().intValue()));
                    }
                }
            }
        });

        mNetworkSettingsViewModel.getIsEvcConnectedToAvailableWifi().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean connected) {

                // true shows the "Wi-Fi available" error and cancels the pending connect. false
                // hides that dialog and, if a connect is pending, shows loading and starts
                // connectMobileToEvc once before clearing the flag.
                if (connected) {
                    showWifiAvailableErrorDialog();
                    checkConnectionAvailable = 0;
                } else {
                    hideWiFiAvailableErrorDialog();
                    if (checkConnectionAvailable == 1) {
                        showLoadingDialog(getString(R.string.text_dialog_loading));
                        mNetworkSettingsViewModel.connectMobileToEvc(getContext(), EvcNameFragment.this, 0);
                        checkConnectionAvailable = 0;
                    }

                }
            }
        });

        mNetworkSettingsViewModel.getIsWiFiEnabledLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean connected) {
                // null values are ignored. When Wi-Fi is off, the pending press is dropped, so the
                // user must tap Next again after turning Wi-Fi on. When Wi-Fi is on and a press is
                // pending, the view model is asked about available Wi-Fi and that answer is marked
                // as pending.
                if (connected != null) {
                    if (!connected) {
                        showWifiErrorDialog();
                        checkBtnPress = 0;
                    } else {
                        hideWiFiErrorDialog();
                        if (checkBtnPress == 1) {
                            mNetworkSettingsViewModel.isEvcConnectToAvailableWifi();
                            checkConnectionAvailable = 1;
                            checkBtnPress = 0;
                        }

                    }
                }
            }
        });

        // The location observer is registered only on API 23 and later, so on older versions
        // location state never shows a dialog here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNetworkSettingsViewModel.getIsLocationEnabledLiveData().removeObservers(this);
            mNetworkSettingsViewModel.getIsLocationEnabledLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean connected) {
                    if (connected != null) {
                        if (!connected) {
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
     * Loading is hidden first so the error is not left behind a spinner. A non-null field means
     * the dialog is already showing, so repeated false values do not stack dialogs. Tapping its
     * button dismisses it and clears the field so a later false can show it again.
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
     * Clears the field as well as dismissing, so the next Wi-Fi-off value can open a new dialog.
     */
    private void hideWiFiErrorDialog() {
        if (mWifiErrorDialog != null) {
            mWifiErrorDialog.dismiss();
            mWifiErrorDialog = null;
        }
    }

    /**
     * Follows the same once-only pattern as showWifiErrorDialog, with an empty title.
     */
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

    /**
     * Clears the field so a later true value can show the dialog again.
     */
    private void hideWiFiAvailableErrorDialog() {
        if (mWifiAvailableErrorDialog != null) {
            mWifiAvailableErrorDialog.dismiss();
            mWifiAvailableErrorDialog = null;
        }
    }

    /**
     * Follows the same once-only pattern as showWifiErrorDialog, for location being off.
     */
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

    /**
     * Clears the field so a later false value can show the location dialog again.
     */
    private void hideLocationErrorDialog() {
        if (mLocationErrorDialog != null) {
            mLocationErrorDialog.dismiss();
            mLocationErrorDialog = null;
        }
    }


}
