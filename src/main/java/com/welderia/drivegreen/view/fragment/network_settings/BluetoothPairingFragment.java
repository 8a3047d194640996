/*
 * Shows progress while the device chosen on the previous screen is connected, then shows success
 * or failure. initView observes the paired status and starts a 12-second CountDownTimer. On its
 * first tick, the timer attaches a forever observer to the selected-device LiveData. That observer
 * removes itself, drops any existing connection, sets checkBluetoothConnection to 1 and starts the
 * connection. If paired status turns true while that flag is 1, the timer is cancelled, a check
 * mark is shown, and after 1.5 seconds ChargerNameFragment replaces this screen. If the timer ends
 * without pairing, a failure state with an enabled continue button is shown. onPause stops the
 * timer and onResume restarts it.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

import java.io.IOException;

public class BluetoothPairingFragment extends BaseInjectFragment<ActivityComponent> {

    @BindView(R.id.station_model_description)
    TextView modelDescription;
    @BindView(R.id.search_gift)
    ProgressBar searchGift;
    @BindView(R.id.btn_continue_blue)
    Button connectBtn;
    @BindView(R.id.station_model_title)
    TextView connectionText;
    @BindView(R.id.check_img)
    ImageView checkImg;

    private NetworkSettingsViewModel mNetworkSettingsViewModel;

    /**
     * 1 while a connection started by observeBluetoothDevice is waiting for a paired status, 0
     * otherwise; the paired-status observer acts only when it is 1.
     */
    private int checkBluetoothConnection = 0;
    /**
     * True between onResume and onPause; the delayed move to ChargerNameFragment happens only
     * while it is true.
     */
    private boolean checkFragmentIsAlive = false;
    /**
     * Non-null only while a timeout is running, because cancelTimeOutTimer nulls it; onPause uses
     * this to decide whether to restart.
     */
    private CountDownTimer mTimeTimer = null;
    /**
     * When true, the next timer tick attaches observeBluetoothDevice and clears the flag, so each
     * timer run attaches it at most once.
     */
    private boolean checkStatusObserver = false;
    /**
     * True when onPause stopped a running timer, so onResume starts it again.
     */
    private boolean restartTimeOutTimer = false;


    public static BluetoothPairingFragment newInstance() {
        Bundle bundle = new Bundle();
        BluetoothPairingFragment bluetoothPairingFragment = new BluetoothPairingFragment();
        bluetoothPairingFragment.setArguments(bundle);
        return bluetoothPairingFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.bluetooth_check_connection_layout;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        component.inject(mNetworkSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getActivity().getResources().getString(R.string.text_bluetooth_pairing));

        setSearchVisibility(true, false);
        initDataObservers();

        // if the selected device is already bonded, set it as connected device
        if (mNetworkSettingsViewModel.getmBluetoothDevice() != null && mNetworkSettingsViewModel.getmBluetoothDevice().getValue() != null &&
                mNetworkSettingsViewModel.getmBluetoothDevice().getValue().getBondState() == BluetoothDevice.BOND_BONDED) {
            // A device that is already bonded is recorded as connected right away, before any
            // connection attempt is made.
            mNetworkSettingsViewModel.setmBluetoothConnectedDevice(mNetworkSettingsViewModel.getmBluetoothDevice().getValue());
        }

        startTimeOutTimer();
    }


    @Override
    public void onResume() {
        super.onResume();
        checkFragmentIsAlive = true;
        if (restartTimeOutTimer) {
            restartTimeOutTimer = false;
            startTimeOutTimer();
            // A connection already under way is only waited for.
            checkStatusObserver = checkBluetoothConnection == 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        checkFragmentIsAlive = false;
        // Records whether a timeout was still running; onResume then starts a fresh, full
        // 12-second timer, and the time already spent is lost.
        restartTimeOutTimer = mTimeTimer != null;
        cancelTimeOutTimer();

        // Detaches the device observer in case a tick attached it but it has not fired yet, so no
        // connection starts while the screen is paused.
        if (mNetworkSettingsViewModel.getmBluetoothDevice()!=null) {
            mNetworkSettingsViewModel.getmBluetoothDevice().removeObserver(observeBluetoothDevice);
        }
    }

    @OnClick(R.id.btn_continue_blue)
    void onClick() {
        ReadRfidCardFragment readRfidCardFragment = ReadRfidCardFragment.newInstance();
        mScreenNavigator.replaceFragment(readRfidCardFragment, true);
    }

    private void initDataObservers()  {

        mNetworkSettingsViewModel.getBluetoothPairedStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isConnected) {
                // Acts only on a true status that arrives after this screen started a connection;
                // a true value left from earlier is ignored while the flag is 0.
                if ( checkBluetoothConnection == 1 && isConnected) {
                    checkBluetoothConnection = 0;
                    // Clearing the restart flag keeps a later resume from starting a new timeout
                    // after success.
                    restartTimeOutTimer = false;
                    cancelTimeOutTimer();
                    setSuccessDrawable();

                    // remember the device as connected device
                    mNetworkSettingsViewModel.setmBluetoothConnectedDevice(mNetworkSettingsViewModel.getmBluetoothDevice().getValue());

                }
            }
        });
    }

    private void setSearchVisibility(Boolean visibility, Boolean success) {

        if (visibility) {
            // Searching state: spinner shown, check image hidden, continue button visible but
            // disabled.
            connectionText.setTextColor(getResources().getColor(R.color.connection_text_black));
            searchGift.setVisibility(View.VISIBLE);
            connectionText.setText(getActivity().getResources().getString(R.string.bluetooth_text_connecting));
            modelDescription.setText(getActivity().getResources().getString(R.string.bluetooth_text_please_wait));
            checkImg.setVisibility(View.INVISIBLE);
            connectBtn.setVisibility(View.VISIBLE);
            connectBtn.setEnabled(false);
            connectBtn.setClickable(false);
        } else {
            connectionText.setTextColor(getResources().getColor(R.color.connection_text_blue));
            connectionText.setText(getActivity().getResources().getString(R.string.bluetooth_text_connection));
            searchGift.setVisibility(View.INVISIBLE);

            // On success the continue button is hidden because navigation happens by itself; on
            // failure an error image is shown and continue is enabled, which leads to
            // ReadRfidCardFragment.
            if (success) {
                modelDescription.setText(getActivity().getResources().getString(R.string.bluetooth_text_successful));
                checkImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.check));
                checkImg.setVisibility(View.VISIBLE);
                connectBtn.setVisibility(View.INVISIBLE);
            } else {
                modelDescription.setText(getActivity().getResources().getString(R.string.bluetooth_text_fail));
                checkImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.error));
                checkImg.setVisibility(View.VISIBLE);
                connectBtn.setVisibility(View.VISIBLE);
                connectBtn.setEnabled(true);
                connectBtn.setClickable(true);
            }
        }

    }

    void setSuccessDrawable(){
        setSearchVisibility(false, true);

        // after 1.5 seconds go on to ChargerNameFragment if this fragment is still shown
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // If the screen was paused during the delay, it stays on the success state and
                // does not navigate.
                if (checkFragmentIsAlive) {
                    ChargerNameFragment chargerNameFragment = ChargerNameFragment.newInstance();
                    mScreenNavigator.replaceFragment(chargerNameFragment, true);
                }
            }
        }, 1500L);
    }

    Observer<BluetoothDevice> observeBluetoothDevice = new Observer<BluetoothDevice>() {
        @Override
        public void onChanged(@Nullable BluetoothDevice bluetoothDevice) {

            if (bluetoothDevice != null) {
                // The observer removes itself first, so each attachment starts at most one
                // connection attempt.
                mNetworkSettingsViewModel.getmBluetoothDevice().removeObserver(this);

                try {

                    // if already connect
                    if (mNetworkSettingsViewModel.getBluetoothPairedStatus().getValue() != null && mNetworkSettingsViewModel.getBluetoothPairedStatus().getValue()) {
                        mNetworkSettingsViewModel.disconnect();
                    }

                    hideKeyboard(getActivity());
                    // Set before connecting so that a paired status posted in response is accepted
                    // by the observer in initDataObservers.
                    checkBluetoothConnection = 1;

                    mNetworkSettingsViewModel.startBluetoothConnection(bluetoothDevice);

                } catch (IOException e) {
                    // An IOException is only printed; the timer then ends in the failure state
                    // unless paired status has become true.
                    e.printStackTrace();
                }
            }
        }
    };

    private void startTimeOutTimer(){
        // Runs 12000 ms in total with a tick every 1000 ms; only the first tick attaches the
        // device observer.
        final long fiftyMillis = 12000;
        checkStatusObserver = true;

        mTimeTimer = new CountDownTimer(fiftyMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                if (checkStatusObserver) {
                    checkStatusObserver = false;
                    // observeForever delivers the current selected device at once if one is
                    // already set, which starts the connection.
                    mNetworkSettingsViewModel.getmBluetoothDevice().observeForever(observeBluetoothDevice);
                }
            }

            public void onFinish() {

                // A null paired status counts as failure. Success is shown by
                // the observer in initDataObservers, not here.
                if (mNetworkSettingsViewModel.getBluetoothPairedStatus().getValue() != null
                        && mNetworkSettingsViewModel.getBluetoothPairedStatus().getValue()) {
                    // success to connect device setSuccess Drawable  handled onChanged mNetworkSettingsViewModel.getBluetoothPairedStatus()
                } else {
                    // fail to connect device setFailDrawable
                    mNetworkSettingsViewModel.setmBluetoothConnectedDevice(null);
                    // With a null or false paired status, the connected device is cleared and the
                    // failure state is shown.
                    setSearchVisibility(false, false);
                }
                // Nulling mTimeTimer after the timer ends means a later onPause will not schedule
                // a restart.
                cancelTimeOutTimer();
            }
        }.start();
    }

    private void cancelTimeOutTimer() {
        if (mTimeTimer != null) {
            mTimeTimer.cancel();
            mTimeTimer = null;
        }
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Falls back to a new View when nothing has focus, so getWindowToken is never called on
        // null.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
