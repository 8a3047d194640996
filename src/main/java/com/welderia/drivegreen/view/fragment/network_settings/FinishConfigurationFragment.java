/*
 * Final step of the charger network setup. For "WiFi" it shows SSID and password fields, for
 * "Ethernet" only a prompt, and in both cases a Finish button. Field edits go trimmed into the
 * activity-scoped NetworkSettingsViewModel. Its SSID and password LiveData feed mSsidName and
 * mSsidPass, and Finish is enabled only when both are non-empty. Finish shows a waiting layout,
 * starts a 15 s timer and calls sendConfigurationMessage. The configuration status LiveData then
 * cancels the timer and either shows the try-again error or calls finishSetupCheckEVC, whose
 * add-device result leads to CompleteConfigurationFragment or a device error. injectDependency has
 * to run before initView, which reads the view model.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.IOnBackPressed;
import com.welderia.drivegreen.utility.KeyboardUtils;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

/**
 * This Fragment is shown to wi-fi configuration success or install device success
 */
public class FinishConfigurationFragment extends BaseInjectFragment<ActivityComponent> implements IOnBackPressed {
    @BindView(R.id.finish_conf_title) TextView mFinishTextTitle;
    @BindView(R.id.input_layout_f_wi_fi_network_ssid) TextInputLayout mTextSsid;
    @BindView(R.id.input_layout_f_wi_fi_network_pass) TextInputLayout mTextPass;
    @BindView(R.id.edit_text_f_wi_fi_network_ssid) TextInputEditText mEditTextSsid;
    @BindView(R.id.edit_text_f_wi_fi_network_pass) TextInputEditText mEditTextPass;
    @BindView(R.id.finish_conf_desc) TextView mFinishTextDesc;
    @BindView(R.id.finish_conf_desc_fail) TextView mFinishTextDescFail;
    @BindView(R.id.check_img) ImageView mImgView;
    @BindView(R.id.image_device) ImageView mImgDevice;
    @BindView(R.id.btn_finish) Button mFinishBtn;
    @BindView(R.id.search_gift) ProgressBar mSearchGif;
    @BindView(R.id.text_view_f_create_evc_error) TextView mErrorText;
    @BindView(R.id.btn_add_charger_complete) Button mBtnAddCharger;
    /**
     * Set in injectDependency and scoped to the activity through
     * ViewModelProviders.of(getActivity()), so it is the same instance
     * InternetConnectionTypeFragment writes to.
     */
    private NetworkSettingsViewModel mNetworkSettingsViewModel;

    private static final String ARG_TYPE = "type";
    /**
     * Set by newInstance and read back from the arguments in initView. initView recognises just
     * "WiFi" and "Ethernet"; any other value leaves the layout defaults and an empty connectionInterface.
     */
    private String typeArg ="";
    /**
     * Last non-empty SSID and password seen from the view model, or "" after an empty one in WiFi
     * mode. Finish is enabled only when both are non-empty: "Home" with "" stays disabled, and
     * "Home" with "abc" enables it.
     */
    private String mSsidName = "";
    private String mSsidPass = "";
    /**
     * Passed to sendConfigurationMessage on Finish. It also decides whether an empty SSID or
     * password disables Finish, which happens only for "WiFi".
     */
    private String connectionInterface = "";
    /**
     * Becomes 1 on the first successful configuration status and is not reset here. After that,
     * later true values do not call finishSetupCheckEVC again, and the timeout no longer shows the
     * error.
     */
    private int mCheckOkStatus = 0;
    /**
     * 1 only between this fragment's finishSetupCheckEVC call and its successful result. This
     * makes the add-device observer ignore a value the LiveData already holds when observing
     * starts, which LiveData delivers to each new observer.
     */
    private int connectBtnCheck = 0;
    private int mCheckBackButtonFunc = 0;
    /**
     * Non-null only while a timeout is running; cancelTimeOutTimer cancels and clears it.
     */
    private CountDownTimer mTimeTimer = null;

    /**
     * type should be "WiFi" or "Ethernet", the strings initView compares against. The Bundle keeps
     * it across re-creation.
     */
    public static FinishConfigurationFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        FinishConfigurationFragment fragment = new FinishConfigurationFragment();
        fragment.typeArg = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent injectorNav) {
        // Scoped to the activity rather than the fragment, so values set on earlier screens of the
        // same activity are visible here.
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        injectorNav.inject(mNetworkSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(View viewRoot) {
        return ButterKnife.bind(this, viewRoot);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.text_network_settings_title));

        // getString falls back to the current typeArg when the key is absent, so the value set in
        // newInstance is kept.
        if (getArguments() != null) {
            typeArg = getArguments().getString(ARG_TYPE, typeArg);
        }
        if (typeArg.equals("WiFi")) {
            setWifiVisibility();
            connectionInterface = "WiFi";
        }
        else if(typeArg.equals("Ethernet")) {
            setLanVisibility();
            connectionInterface = "Ethernet";
        }
        // Each observer is tied to this fragment's lifecycle. Callbacks stop when it is destroyed,
        // and on first becoming active each one receives the value its LiveData already holds.
        mNetworkSettingsViewModel.getCheckedSSID().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String ssid) {// discoveredSsid Name
                // Null is ignored, and an empty value never changes the field text.
                if (ssid != null && !ssid.isEmpty()) {
                    // setText also fires onSsidTextChanged, which writes the trimmed text back to
                    // the view model, so it runs only for a new text; else the two repost forever.
                    if (!ssid.equals(mEditTextSsid.getText().toString())) {
                        mEditTextSsid.setText(ssid);
                        mEditTextSsid.setSelection(mEditTextSsid.getText().length());
                    }
                    mSsidName = ssid;
                    mFinishBtn.setEnabled((!TextUtils.isEmpty(mSsidPass)) && !TextUtils.isEmpty(mSsidName));
                } else if (ssid != null && "WiFi".equals(connectionInterface)) {
                    mSsidName = "";
                    mFinishBtn.setEnabled(false);
                }
            }
        });
        mNetworkSettingsViewModel.getCheckedSSIDPasswordLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String pass) { // discoveredSsid Password
                // Mirrors the SSID observer but never writes back to the password field, so the
                // field keeps what the user typed, untrimmed.
                if (pass != null && !pass.isEmpty()) {
                    mSsidPass = pass;
                    mFinishBtn.setEnabled((!TextUtils.isEmpty(mSsidPass)) && !TextUtils.isEmpty(mSsidName));
                } else if (pass != null && "WiFi".equals(connectionInterface)) {
                    mSsidPass = "";
                    mFinishBtn.setEnabled(false);
                }
            }
        });
        mNetworkSettingsViewModel.getmBluetoothConfigurationStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSuccess) {
                // Null values are skipped; InternetConnectionTypeFragment passes null to this
                // status before each route. Any non-null result stops the timeout first, so the
                // timer cannot later overwrite a result already shown.
                if (null != isSuccess) {
                    cancelTimeOutTimer();
                    if (isSuccess && mCheckOkStatus == 0) {
                        mCheckOkStatus = 1;
                        mNetworkSettingsViewModel.setmOwner(getActivity());
                        // Set before finishSetupCheckEVC, so a result posted during that call is
                        // already accepted by the add-device observer.
                        connectBtnCheck = 1;
                        mNetworkSettingsViewModel.finishSetupCheckEVC(getContext(), "EVC04");

                    } else if (!isSuccess) {
                        // A false status shows the try-again error, even after an earlier success.
                        setErrorVisibility();
                    }
                }
            }
        });
        mNetworkSettingsViewModel.getIsAddingNewDeviceSuccessfulLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean addNewDeviceSuccess) {
                // Null falls into the else branch, so once a check is pending a null value shows
                // the device error just like false.
                if (null != addNewDeviceSuccess && addNewDeviceSuccess) {
                    if(connectBtnCheck == 1) {
                        connectBtnCheck = 0;
                        mScreenNavigator.replaceFragment(CompleteConfigurationFragment.newInstance(), true);
                    }
                } else { // error
                    if(connectBtnCheck == 1) {
                        setCheckDeviceError();
                    }
                }
            }
        });
    }

    @OnTextChanged(R.id.edit_text_f_wi_fi_network_ssid)
    void onSsidTextChanged(CharSequence text) {
        // Trimmed before storing, e.g. " Home " is stored as "Home".
        mNetworkSettingsViewModel.setCheckedDeviceWifiSSID(text.toString().trim());
    }
    @OnTextChanged(R.id.edit_text_f_wi_fi_network_pass)
    void onPasswordTextChanged(CharSequence text) {
        mNetworkSettingsViewModel.setCheckedSSIDPassword(text.toString().trim());
    }

    @OnClick(R.id.btn_finish)
    void onClick() {

        KeyboardUtils.hideKeyboard(getActivity());

        // The button text acts as the screen state. setWifiVisibility and setLanVisibility label
        // it Finish, setErrorVisibility labels it Try again, and any other text makes the click do
        // nothing.
        if(mFinishBtn.getText().equals(getResources().getString(R.string.bluetooth_text_finish))) {
            if (getActivity() instanceof NetworkSettingsActivity) {
                ((NetworkSettingsActivity) getActivity()).setFinishFragmentState("finisFragment");
            } else if (getActivity() instanceof NavigationActivity) {
                ((NavigationActivity) getActivity()).setFinishFragmentState("finisFragment");
            }

            // The waiting layout hides Finish, so it cannot be pressed again while waiting.
            setSearchVisibility();

            // Started before sending, so a status that arrives during sendConfigurationMessage
            // still finds a timer to cancel.
            startTimeOutTimer(); // apply timer
            mNetworkSettingsViewModel.sendConfigurationMessage(connectionInterface);
        }
        else if(mFinishBtn.getText().equals(getResources().getString(R.string.bluetooth_text_try_again))) {
            // Try again restarts from ReadRfidCardFragment rather than resending from this screen.
            mScreenNavigator.replaceFragment(ReadRfidCardFragment.newInstance(), true);
        }

    }

    @OnClick(R.id.btn_add_charger_complete)
    void onAddChargerClick() {
        // Opens a new NetworkSettingsActivity and closes the current one, so the flow starts over;
        // getActivity must not be null here.
        NetworkSettingsActivity.start(getActivity());
        getActivity().finish();
    }

    /**
     * Leaves only the error text and the add-charger button showing; INVISIBLE keeps the hidden
     * views' space so the layout does not shift. mBtnAddCharger is made visible only here, and no
     * other state changes it, so elsewhere it keeps its layout visibility.
     */
    void setCheckDeviceError() {
        mErrorText.setVisibility(View.VISIBLE);
        mBtnAddCharger.setVisibility(View.VISIBLE);
        mFinishTextTitle.setVisibility(View.INVISIBLE);
        mFinishTextDesc.setVisibility(View.INVISIBLE);
        mFinishTextDescFail.setVisibility(View.INVISIBLE);
        mImgView.setVisibility(View.INVISIBLE);
        mTextSsid.setVisibility(View.INVISIBLE);
        mTextPass.setVisibility(View.INVISIBLE);
        mFinishBtn.setVisibility(View.INVISIBLE);
        mSearchGif.setVisibility(View.GONE);
    }

    /**
     * Ethernet layout: like the WiFi one, but with the LAN title and with the SSID and password
     * fields GONE.
     */
    void setLanVisibility() {
        mFinishTextTitle.setTextColor(getResources().getColor(R.color.connection_text_black));
        mFinishTextTitle.setText(getResources().getString(R.string.be_sure_that_your_charging_station_is_connected_to_a_lan_network_using_an_ethernet_cable));
        mFinishBtn.setVisibility(View.VISIBLE);
        mFinishBtn.setText(getResources().getString(R.string.bluetooth_text_finish));
        mFinishTextDesc.setVisibility(View.GONE);
        mFinishTextDescFail.setVisibility(View.GONE);
        mImgView.setVisibility(View.GONE);
        mTextSsid.setVisibility(View.GONE);
        mTextPass.setVisibility(View.GONE);
        mSearchGif.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
    }

    void setWifiVisibility() {
        mFinishTextTitle.setTextColor(getResources().getColor(R.color.connection_text_black));
        mFinishTextTitle.setText(getResources().getString(R.string.bluetooth_enter_password_for_wifi));
        mFinishTextDesc.setVisibility(View.GONE);
        mFinishTextDescFail.setVisibility(View.GONE);
        mImgView.setVisibility(View.GONE);
        mTextSsid.setVisibility(View.VISIBLE);
        mTextPass.setVisibility(View.VISIBLE);
        mFinishBtn.setVisibility(View.VISIBLE);
        mFinishBtn.setText(getResources().getString(R.string.bluetooth_text_finish));
        mSearchGif.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
    }

    /**
     * Reports "otherFragment" to whichever of the two activities hosts this fragment. It then
     * relabels the button Try again, which onClick routes to ReadRfidCardFragment.
     */
    void setErrorVisibility() {
        if (getActivity() instanceof NetworkSettingsActivity) {
            ((NetworkSettingsActivity) getActivity()).setFinishFragmentState("otherFragment");
        } else if (getActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getActivity()).setFinishFragmentState("otherFragment");
        }

        mFinishTextTitle.setTextColor(getResources().getColor(R.color.connection_text_blue));
        mFinishTextTitle.setText(R.string.bluetooth_text_connection);
        mFinishTextDesc.setVisibility(View.GONE);
        mFinishTextDescFail.setVisibility(View.VISIBLE);
        mFinishTextDescFail.setText(getResources().getString(R.string.bluetooth_text_fail));
        mImgDevice.setVisibility(View.VISIBLE);
        mImgView.setVisibility(View.VISIBLE);
        mTextSsid.setVisibility(View.INVISIBLE);
        mTextPass.setVisibility(View.INVISIBLE);
        mFinishBtn.setVisibility(View.VISIBLE);
        mFinishBtn.setText(getResources().getString(R.string.bluetooth_text_try_again));
        mSearchGif.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
    }

    /**
     * Waiting layout, shown after Finish until a status result or the timeout replaces it.
     */
    void setSearchVisibility() {
        mFinishTextTitle.setTextColor(getResources().getColor(R.color.connection_text_black));
        mFinishTextTitle.setText(getResources().getString(R.string.bluetooth_completing_configuration));
        mFinishBtn.setVisibility(View.INVISIBLE);
        mFinishTextDesc.setVisibility(View.VISIBLE);
        mFinishTextDescFail.setVisibility(View.VISIBLE);
        mFinishTextDescFail.setText(getResources().getString(R.string.text_estimated_waiting_time));
        mFinishTextDesc.setText(getResources().getString(R.string.bluetooth_text_please_wait));
        mImgView.setVisibility(View.GONE);
        mTextSsid.setVisibility(View.GONE);
        mTextPass.setVisibility(View.GONE);
        mSearchGif.setVisibility(View.VISIBLE);
        mErrorText.setVisibility(View.GONE);
    }

    // Shows the error state if no successful configuration arrives within the timeout
    private void startTimeOutTimer() {
        // Runs 15000 ms with 1000 ms ticks; the ticks do nothing and only onFinish acts.
        mTimeTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // Skips the error if a success was recorded in the meantime.
                if(mCheckOkStatus == 0) {
                    setErrorVisibility(); // apply error
                }
                // The timer has already ended, so this only clears the field and leaves a later
                // cancel nothing to do.
                cancelTimeOutTimer();
            }
        }.start();
    }
    /**
     * Does nothing when no timer is running, so the status observer, onFinish and onDestroyView
     * may each call it.
     */
    private void cancelTimeOutTimer() {
        if(mTimeTimer != null) {
            mTimeTimer.cancel();
            mTimeTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the views go away, so onFinish cannot touch them afterwards.
        cancelTimeOutTimer();
        super.onDestroyView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.configuration_finish_layout;
    }

    @Override
    public void onBackPressed() {
    }
}
