/*
 * Drives the home screen of a charging-device app. Three view controllers (start/stop, delayed
 * charge, eco charge) sit over view models whose LiveData this fragment observes, and each
 * accepted device status is turned into a model-specific ViewState applied to all three. A user
 * action shows a loading dialog and starts a CreateTimer; an arriving status cancels the timers,
 * while a timer reaching 0 switches to a timeout dialog that a two-second CountDownTimer then
 * hides. Between onStart and onStop it watches network connectivity and shows an alert when the
 * network is lost, and it keeps an info banner and an error banner whose updates freeze while the
 * device is reported offline. bindButterView reads mHomeViewModel and initView reads the
 * controllers, so injectDependency must run before bindButterView, and bindButterView before
 * initView.
 */
package com.welderia.drivegreen.view.fragment.navigation.home;

import android.app.AlertDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceTotalSessionInfo;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.CreateTimer;
import com.welderia.drivegreen.utility.FragmentViewPagerSelectable;
import com.welderia.drivegreen.utility.TimeFormatUtility;
import com.welderia.drivegreen.view.activity.CountryActivity;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.home.CountryViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.home.DelayViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.home.EcoChargeViewModel;
import com.welderia.drivegreen.view.viewmodel.navigation.home.HomeViewModel;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

/**
 * Fragment holding the home controllers and the shared state (current device id, last status,
 * model name, offline flag) that its observers read and update.
 */
public class HomeFragment extends BaseInjectFragment<ActivityComponent> implements FragmentViewPagerSelectable {

    /**
     * Log tag used when dismissing the connectivity dialog fails.
     */
    private static final String TAG = HomeFragment.class.getCanonicalName();

    /**
     * Always creates the fragment with an empty argument bundle; nothing is read from it in this
     * class.
     */
    public static HomeFragment newInstance() {
        final Bundle args = new Bundle();
        final HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private HomeViewModel mHomeViewModel;
    private EcoChargeViewController mEcoChargeViewController;
    private DelayViewController mDelayViewController;
    private HomeViewController mHomeViewController;
    private NetworkSettingsViewModel mNetworkSettingsViewModel;
    private CountryViewModel countryViewModel;
    /**
     * Service id of the active device; status updates are accepted only when their service id
     * equals it, so all of them are ignored while it is null.
     */
    private String currentDeviceId = null;
    CountDownTimer mTimeOutTimer = null;
    /**
     * 1 while the active device reports isOnline() == 0; in that state both status observers skip
     * their work and setFixedToastView does nothing, and it returns to 0 once the device reports
     * online again.
     */
    private int checkStatusInfo = 0;
    private int checkErrorToast = 0;
    /**
     * Last known status code. It starts at Integer.MAX_VALUE so none of the checks against 5, 9 or
     * 11 match before a first status arrives.
     */
    private int mStatus = Integer.MAX_VALUE;
    /**
     * Model name of the last accepted status; while it is empty neither model branch in the
     * start-time observer matches.
     */
    private String mDeviceModelName= "";

    @BindView(R.id.toast_f_home_info)
    TextView mInfoToast;

    @BindView(R.id.toast_f_home_error)
    TextView mErrorToast;
    /**
     * One CreateTimer per controller, all built over the home view model; each reports through its
     * finished LiveData, where the value 0 is handled as expiry.
     */
    CreateTimer mHomeViewTimer = null, mDelayViewTimer = null, mEcoViewTimer = null;


    @Override
    protected int getContentViewId() {
        // Layout inflated by the base fragment.
        return R.layout.fragment_home;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // The home view model is scoped to this fragment, while the network-settings and country
        // view models are scoped to the activity, so other fragments of the same activity get the
        // same instances; each is injected right after it is obtained.
        mHomeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        component.inject(mHomeViewModel);
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        component.inject(mNetworkSettingsViewModel);
        countryViewModel = ViewModelProviders.of(getActivity()).get(CountryViewModel.class);
        component.inject(countryViewModel);
        // setCurrentInfo is called again in onResume so the data is refreshed whenever the
        // fragment returns to the foreground.
        mHomeViewModel.setFirebaseInfo();
        mHomeViewModel.setCurrentInfo();
    }

    @Override
    protected Unbinder bindButterView(View view) {
        // Eco and delay controllers are given the sub view models the home view model exposes, so
        // all three controllers share state through mHomeViewModel.
        mEcoChargeViewController = new EcoChargeViewController(view, mHomeViewModel.getEcoChargeViewModel(),
                getActivity(), this);
        mDelayViewController = new DelayViewController(view, mHomeViewModel.getDelayViewModel(), getActivity(), this);
        mHomeViewController = new HomeViewController(view, mHomeViewModel, getActivity(), this);
        // The charge start time stays invisible until the device-state observer sees status 5.
        mHomeViewController.getmChargeStartTime().setVisibility(View.INVISIBLE);
        // ButterKnife binds the two banner views; the returned Unbinder is handed to the base
        // fragment.
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Observers are wired before the country check so they are in place before any view-model
        // work starts.
        initGeneralObservers();
        checkCountry();
    }

    /**
     * Keeps registration and unregistration of networkCallback paired, so the callback is
     * registered at most once between onStart and onStop.
     */
    private boolean isRegisteredToInternetConnectivity = false;

    /**
     * A network callback only reports changes, so the current state is checked first and the
     * dialog is shown at once when there is no connection. A null context or an earlier
     * registration makes this a no-op.
     */
    private void registerInternetConnectivity(Context context) {
        if (context == null || isRegisteredToInternetConnectivity) {
            return;
        }
        final boolean connected = checkConnection(context);
        if (!connected) {
            showConnectionErrorDialog();
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        // registerDefaultNetworkCallback exists from API 24 on; older systems instead register for
        // any cellular or Wi-Fi network that has internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            connectivityManager.registerNetworkCallback(
                    new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build(),
                    networkCallback
            );
        }
        // Set only after registration succeeds, so a missing ConnectivityManager leaves the flag
        // false and the next onStart retries.
        isRegisteredToInternetConnectivity = true;
    }

    /**
     * Returns true when the state cannot be read (null context or no ConnectivityManager), so no
     * dialog is shown in that case; returns false when there is no active network, otherwise the
     * active network's isConnected().
     */
    private boolean checkConnection(Context context) {
        if (context == null) {
            return true;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return true;
        }

        if (null == connectivityManager.getActiveNetworkInfo()) {
            return false;
        }
        return connectivityManager.getActiveNetworkInfo().isConnected();

    }

    /**
     * Mirrors registerInternetConnectivity. Clearing the flag lets the next onStart register
     * again.
     */
    private void unregisterInternetConnectivity(Context context) {
        if (!isRegisteredToInternetConnectivity || context == null) {
            return;
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        connectivityManager.unregisterNetworkCallback(networkCallback);
        isRegisteredToInternetConnectivity = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connectivity is watched only while the fragment is started; onStop undoes this.
        registerInternetConnectivity(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterInternetConnectivity(getContext());
    }

    /**
     * Most recently shown connectivity dialog, or null once it has been dismissed through
     * hideConnectionErrorDialog.
     */
    private AlertDialog alertDialog = null;

    /**
     * Dismisses the stored dialog. Any exception from dismiss is only logged, and the reference is
     * cleared in every case.
     */
    private void hideConnectionErrorDialog() {
        if (alertDialog != null) {
            try {
                alertDialog.dismiss();
            } catch (Exception e) {
                Log.e(TAG, "err:", e);
            }
            alertDialog = null;
        }
    }

    /**
     * Builds a new alert whose single neutral button only dismisses it, and stores it so
     * onAvailable can close it later.
     */
    private void showConnectionErrorDialog() {
        alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setMessage(getString(R.string.text_dialog_go_to_internet_connection));
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.text_btn_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    /**
     * The network callbacks run on the connectivity thread, so the dialog is shown and hidden
     * through this handler on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Network loss shows the alert and a newly available network hides it; both are posted to the
     * main thread.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onAvailable(Network network) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideConnectionErrorDialog();
                }
            });
        }

        @Override
        public void onLost(Network network) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showConnectionErrorDialog();
                }
            });
        }
    };

    /**
     * Earlier observers are removed first so repeated calls do not stack them. When the LiveData
     * turns true and an activity is attached, CountryActivity is started; checkForCountryNeed is
     * then asked to produce that value.
     */
    private void checkCountry() {
        countryViewModel.getShouldShowCountryPage().removeObservers(this);
        countryViewModel.getShouldShowCountryPage().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                // A null value is treated the same as false.
                if (show != null && show) {
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        final Intent intent = new Intent(getActivity(), CountryActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
        countryViewModel.checkForCountryNeed();
    }

    /**
     * Wires every LiveData observer for the three controllers, the timers, banners, navigation and
     * the active device; observers use the fragment as lifecycle owner, so they stop receiving
     * values when it is destroyed.
     */
    private void initGeneralObservers() {
        // The controller each timer reports on is passed later to startTimer, so all three can be
        // built over the home view model.
        mHomeViewTimer = new CreateTimer(mHomeViewController.getViewModel());
        mDelayViewTimer = new CreateTimer(mHomeViewController.getViewModel());
        mEcoViewTimer = new CreateTimer(mHomeViewController.getViewModel());

        // 0 means the home timer ran out before any status answered the start/stop request. The
        // loading dialog is replaced by the timeout dialog, and the two-second timer later posts
        // false to hide it.
        mHomeViewTimer.getCheckTimerFinishedLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer value) {
                if (value == 0) {
                    ((HomeViewModel) mHomeViewController.getViewModel()).setShowLoadingPostValue(false);
                    ((HomeViewModel) mHomeViewController.getViewModel()).setShowLoadingPostValueTimeOut(true);
                    startTimeOutTimer(mHomeViewController);
                }
            }
        });
        // Same expiry handling as the home timer, for the eco charge request.
        mEcoViewTimer.getCheckTimerFinishedLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer value) {
                if (value == 0) {
                    ((EcoChargeViewModel) mEcoChargeViewController.getViewModel()).setShowLoadingPostValue(false);
                    ((EcoChargeViewModel) mEcoChargeViewController.getViewModel()).setShowLoadingPostValueTimeOut(true);
                    startTimeOutTimer(mEcoChargeViewController);
                }
            }
        });
        // A change of the reported eco-active flag against the previously recorded one counts as
        // the answer to an eco request, so its loading dialog, eco timer and timeout timer are
        // closed; a null value or an unchanged flag does nothing.
        mEcoChargeViewController.getIsActive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (show != null) {
                    if (mEcoChargeViewController.getPreviousEcoIsActive() != show) {
                        ((EcoChargeViewModel) mEcoChargeViewController.getViewModel()).setShowLoadingPostValue(false);
                        mEcoViewTimer.cancelTimer();
                        cancelTimeOutTimer();
                    }
                }
            }
        });
        // Same expiry handling as the home timer, for the delayed-charge request.
        mDelayViewTimer.getCheckTimerFinishedLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer value) {
                if (value == 0) {
                    ((DelayViewModel) mDelayViewController.getViewModel()).setShowLoadingPostValue(false);
                    ((DelayViewModel) mDelayViewController.getViewModel()).setShowLoadingPostValueTimeOut(true);
                    startTimeOutTimer(mDelayViewController);
                }
            }
        });

        // Asks the home view model to start feeding the status, remaining-time, elapsed-time,
        // session-info and delay-time LiveData observed below.
        mHomeViewController.getViewModel().listenStatusValue(this);
        mHomeViewController.getViewModel().listenDelayRemainingTimeValue(this);
        mHomeViewController.getViewModel().listenElapseTimeValue(this);
        mHomeViewController.getViewModel().listenTotalSessionInfoValue(this);
        mHomeViewController.getViewModel().listenDelayingTimeValue(this);
        mHomeViewModel.setmOwner(getActivity());

        // Restores the delay timer view and the selected period from the controller's last values
        // before any status arrives.
        mDelayViewController.getmTimerView().setTotalTimerTime((int) mDelayViewController.getLastDelayTime());
        mDelayViewController.getViewModel().changePeriodIndexData(mDelayViewController.getmSelectableIndex());
        mDelayViewController.getViewModel().setmDelayChargePeriod(mDelayViewController.getmSelectableIndex());
        ((HomeViewModel) mHomeViewController.getViewModel()).getChangingTotalSessionInfoValue().observe(this, new Observer<EvcDeviceTotalSessionInfo>() {
            @Override
            public void onChanged(@Nullable EvcDeviceTotalSessionInfo realData) {
                // Start minutes are turned into milliseconds before formatting, e.g. 90 minutes
                // give 90 * 60 * 1000 = 5,400,000 ms. The label is then cleared for MODEL_02 at
                // status 9 or MODEL_04 at status 11, using mStatus and mDeviceModelName as left by
                // the last accepted status.
                mHomeViewController.getmChargeStartTime().setText(!TextUtils.isEmpty(TimeFormatUtility.getTimeGTMStringByPattern(realData.getStartEcoChargeMinutes() * 60 * 1000, "HH:mm")) ? TimeFormatUtility.getTimeGTMStringByPattern(realData.getStartEcoChargeMinutes() * 60 * 1000, "HH:mm") : "");
                if (mDeviceModelName.equals("MODEL_02")) {
                    if (mStatus == 9) {
                        mHomeViewController.getmChargeStartTime().setText("");
                    }
                } else if (mDeviceModelName.equals("MODEL_04")) {
                    if (mStatus == 11) {
                        mHomeViewController.getmChargeStartTime().setText("");
                    }
                }
            }

        });


        ((HomeViewModel) mHomeViewController.getViewModel()).getChangingElapseTimeValue().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer realData) {
                // The elapsed minutes are shown as HH:mm the same way as the start time, but only
                // while the total-time view exists.
                if (mHomeViewController.getmChargeTotalTime() != null) {
                    mHomeViewController.getmChargeTotalTime().setText(!TextUtils.isEmpty(TimeFormatUtility.getTimeGTMStringByPattern(realData * 60 * 1000, "HH:mm")) ? TimeFormatUtility.getTimeGTMStringByPattern(realData * 60 * 1000, "HH:mm") : "");
                }
            }

        });
        ((HomeViewModel) mHomeViewController.getViewModel()).getChangingRemainingTimeValue().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer realData) {
                // Remaining delay minutes feed both the minute text and the countdown in
                // milliseconds (15 minutes give 900,000 ms), and are stored as the last delay
                // finish time for the delay controller.
                mDelayViewController.getmTimerView().setTextInMinutes(realData);
                mDelayViewController.getmTimerView().setTimeUntilFinished(realData * 60000);
                mDelayViewController.setLastDelayFinishTime(realData);
            }
        });
        ((HomeViewModel) mHomeViewController.getViewModel()).getDelayingTimeValue().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer realData) {
                // Sets the total length the delay timer view counts against.
                mDelayViewController.getmTimerView().setTotalTimerTime(realData);
            }
        });
        ((HomeViewModel) mHomeViewController.getViewModel()).getChangingStatusValue().observe(this, new Observer<EvcDeviceStatus>() {
            @Override
            public void onChanged(@Nullable EvcDeviceStatus evcDeviceStatus) {
                // A status is accepted only for the current device and only while it is not marked
                // offline; any accepted status counts as the answer to a pending request, so all
                // three loading dialogs, the three timers and the timeout timer are closed first.
                if (currentDeviceId != null && evcDeviceStatus != null) {
                    if (currentDeviceId.equals(evcDeviceStatus.getEvcServiceId())) {
                        if (checkStatusInfo != 1) {
                            ((HomeViewModel) mHomeViewController.getViewModel()).setShowLoadingPostValue(false);
                            ((EcoChargeViewModel) mEcoChargeViewController.getViewModel()).setShowLoadingPostValue(false);
                            ((DelayViewModel) mDelayViewController.getViewModel()).setShowLoadingPostValue(false);
                            mHomeViewTimer.cancelTimer();
                            mEcoViewTimer.cancelTimer();
                            mDelayViewTimer.cancelTimer();
                            cancelTimeOutTimer();
                            int statusCode = evcDeviceStatus.getStatus();
                            ViewState state = null;
                            // The status is wrapped in a throwaway EvcDevice so the view model's
                            // validity checks, which take a device, can judge it.
                            EvcDevice tempDevice = new EvcDevice();
                            // MODEL_04 gets Evc04ViewState; every other model name, null included,
                            // gets Evc02ViewState.
                            if (evcDeviceStatus.mDeviceModelName != null && evcDeviceStatus.mDeviceModelName.equals("MODEL_04")) {
                                state = new Evc04ViewState(statusCode, "MODEL_04");
                            } else {
                                state = new Evc02ViewState(statusCode, "MODEL_02");
                            }
                            tempDevice.setLastStatus(evcDeviceStatus);

                            String message = getContext().getResources().getString(evcDeviceStatus.getStatusMessage());
                            // The banner is made visible only when the message is non-empty and
                            // the fragment is started or resumed.
                            boolean isShown = !TextUtils.isEmpty(message) &&
                                    (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED || getLifecycle().getCurrentState() == Lifecycle.State.STARTED);
                            // Stored before the banners are updated because setFixedToastView
                            // hides the info banner at status 5.
                            mStatus = statusCode;
                            // A status valid as info updates the info banner, one valid as an
                            // error updates the error banner, and one valid as neither leaves both
                            // unchanged.
                            if (mHomeViewModel.isStatusMessageValid(tempDevice)) {
                                setFixedToastView(message, isShown, false);
                            } else if (mHomeViewModel.isStatusMessageValidForError(tempDevice)) {
                                setFixedToastView(message, isShown, true);
                            }
                            // Saved after the banners; the start-time observer reads it when
                            // session info changes.
                            mDeviceModelName = evcDeviceStatus.mDeviceModelName;

                            // All three controllers get the same state, and the controllers are
                            // then linked to each other again on every accepted status.
                            mHomeViewController.applyState(state);
                            mDelayViewController.applyState(state);
                            mEcoChargeViewController.applyState(state);
                            mEcoChargeViewController.setDelayController(mDelayViewController);
                            mDelayViewController.setEcoController(mEcoChargeViewController);
                            mDelayViewController.setHomeController(mHomeViewController);

                        }
                    }
                }
            }

        });
        ((EcoChargeViewModel) mEcoChargeViewController.getViewModel()).getIsShowLoadingDialog()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean show) {
                        // The dialog text depends on whether the eco switch is on (turning eco on)
                        // or off (turning it off); both cases start the eco timer, and false or
                        // null hides the dialog.
                        if (show != null && show && mEcoChargeViewController.mEcoSwitchCompat.isChecked()) {
                            showLoadingDialog(getString(R.string.text_dialog_loading_eco));
                            mEcoViewTimer.startTimer(mEcoChargeViewController);
                        } else if (show != null && show && !mEcoChargeViewController.mEcoSwitchCompat.isChecked()) {
                            showLoadingDialog(getString(R.string.text_dialog_loading_eco_finish));
                            mEcoViewTimer.startTimer(mEcoChargeViewController);
                        } else {
                            hideLoadingDialog();
                        }
                    }
                });

        ((DelayViewModel) mDelayViewController.getViewModel()).getIsShowLoadingDialog()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean show) {
                        // The delay button's current label tells a delay request from a stop-timer
                        // request; both start the delay timer, and any other case hides the
                        // dialog, including true with another label.
                        if (show != null && show && mDelayViewController.mDelayChargeBtn.getText().equals(getString(R.string.text_btn_delay_charge))) {
                            showLoadingDialog(getString(R.string.text_dialog_loading_delay));
                            mDelayViewTimer.startTimer(mDelayViewController);
                        } else if (show != null && show && mDelayViewController.mDelayChargeBtn.getText().equals(getString(R.string.text_btn_stop_timer))) {
                            showLoadingDialog(getString(R.string.text_dialog_loading_delay_finish));
                            mDelayViewTimer.startTimer(mDelayViewController);
                        } else {
                            hideLoadingDialog();
                        }
                    }
                });

        ((HomeViewModel) mHomeViewController.getViewModel()).getIsShowLoadingDialog()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean show) {
                        // Either charge-now label means a start request and the charge-stop label
                        // a stop request; both start the home timer, and any other label, or
                        // false, hides the dialog.
                        if ((show != null && show && mHomeViewController.mStartStopChargeBtn.getText().equals(getString(R.string.text_btn_charge_now))) ||
                                show != null && show && mHomeViewController.mStartStopChargeBtn.getText().equals(getString(R.string.text_btn_eco_charge_now))) {
                            showLoadingDialog(getString(R.string.text_dialog_loading_start_stop));
                            mHomeViewTimer.startTimer(mHomeViewController);
                        } else if (show != null && show && mHomeViewController.mStartStopChargeBtn.getText().equals(getString(R.string.text_btn_charge_stop))) {
                            showLoadingDialog(getString(R.string.text_dialog_loading_start_stop_finish));
                            mHomeViewTimer.startTimer(mHomeViewController);
                        } else {
                            hideLoadingDialog();
                        }
                    }
                });

        ((EcoChargeViewModel) mEcoChargeViewController.getViewModel())
                .getIsShowLoadingDialogTimeOut()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean show) {
                        // Timeout dialog for an unanswered eco request; the timeout timer posts
                        // false to hide it.
                        if (show != null && show) {
                            showLoadingDialog(getString(R.string.text_dialog_loading_eco_timeout));
                        } else {
                            hideLoadingDialog();
                        }
                    }
                });

        ((DelayViewModel) mDelayViewController.getViewModel())
                .getIsShowLoadingDialogTimeOut()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean show) {
                        // Timeout dialog for an unanswered delay request.
                        if (show != null && show) {
                            showLoadingDialog(getString(R.string.text_dialog_loading_delay_timeout));
                        } else {
                            hideLoadingDialog();
                        }
                    }
                });

        ((HomeViewModel) mHomeViewController.getViewModel())
                .getIsShowLoadingDialogTimeOut()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean show) {
                        // Timeout dialog for an unanswered start/stop request.
                        if (show != null && show) {
                            showLoadingDialog(getString(R.string.text_dialog_loading_start_stop_timeout));
                        } else {
                            hideLoadingDialog();
                        }
                    }
                });


        // Refreshes mStatus from the active device's last status before the info banner is
        // updated, so the status-5 rule in setFixedToastView sees the current code.
        mHomeViewModel.getDeviceStateMessageData()
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer deviceMessageResId) {
                        if (deviceMessageResId != null) {
                            if (mHomeViewModel.getCurrentActiveDeviceData() != null && mHomeViewModel.getCurrentActiveDeviceData().getValue() != null) {
                                if (mHomeViewModel.getCurrentActiveDeviceData().getValue().getLastStatus() != null) {
                                    mStatus = mHomeViewModel.getCurrentActiveDeviceData().getValue().getLastStatus().getStatus();
                                }
                            }
                            String message = getContext().getResources().getString(deviceMessageResId);
                            boolean isShown = !TextUtils.isEmpty(message) &&
                                    (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                                            || getLifecycle().getCurrentState() == Lifecycle.State.STARTED);
                            setFixedToastView(message, isShown, false);
                        }
                    }
                });

        // Same as the state-message observer, but the message goes to the error banner.
        mHomeViewModel.getDeviceErrorsData()
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer deviceMessageResId) {
                        if (deviceMessageResId != null) {
                            if (mHomeViewModel.getCurrentActiveDeviceData() != null && mHomeViewModel.getCurrentActiveDeviceData().getValue() != null) {
                                if (mHomeViewModel.getCurrentActiveDeviceData().getValue().getLastStatus() != null) {
                                    mStatus = mHomeViewModel.getCurrentActiveDeviceData().getValue().getLastStatus().getStatus();
                                }
                            }
                            String message = getContext().getResources().getString(deviceMessageResId);
                            boolean isShown = !TextUtils.isEmpty(message) &&
                                    (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                                            || getLifecycle().getCurrentState() == Lifecycle.State.STARTED);
                            setFixedToastView(message, isShown, true);


                        }
                    }
                });
        mHomeViewModel.getDeviceStateData()
                .observe(this, new Observer<EvcDeviceStatus>() {
                    @Override
                    public void onChanged(@Nullable EvcDeviceStatus deviceMessageResId) {
                        // Uses the same acceptance rule and closing of dialogs and timers as the
                        // status observer; the start-time label is then cleared at status 9
                        // (MODEL_02) or 11 (MODEL_04) and made visible at 5, judged by mStatus
                        // rather than by this status's own code.
                        if (currentDeviceId != null) {
                            if (currentDeviceId.equals(deviceMessageResId.getEvcServiceId())) {
                                if (checkStatusInfo != 1) {
                                    ((HomeViewModel) mHomeViewController.getViewModel()).setShowLoadingPostValue(false);
                                    ((EcoChargeViewModel) mEcoChargeViewController.getViewModel()).setShowLoadingPostValue(false);
                                    ((DelayViewModel) mDelayViewController.getViewModel()).setShowLoadingPostValue(false);
                                    mHomeViewTimer.cancelTimer();
                                    mEcoViewTimer.cancelTimer();
                                    mDelayViewTimer.cancelTimer();
                                    cancelTimeOutTimer();
                                    if (deviceMessageResId.mDeviceModelName != null && deviceMessageResId.mDeviceModelName.equals("MODEL_02")) {
                                        if (mStatus == 9) {
                                            mHomeViewController.getmChargeStartTime().setText("");
                                        } else if (mStatus == 5) {
                                            mHomeViewController.getmChargeStartTime().setVisibility(View.VISIBLE);
                                        }
                                    } else if (deviceMessageResId.mDeviceModelName != null && deviceMessageResId.mDeviceModelName.equals("MODEL_04")) {
                                        if (mStatus == 11) {
                                            mHomeViewController.getmChargeStartTime().setText("");
                                        } else if (mStatus == 5) {
                                            mHomeViewController.getmChargeStartTime().setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            }
                        }
                    }
                });
        // Generic loading dialog; a null value hides it as false does.
        mHomeViewModel.getIsShowLoadingUserDialog()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean show) {
                        if (show != null && show) {
                            showLoadingDialog(getString(R.string.text_dialog_loading));
                        } else {
                            hideLoadingDialog();
                        }
                    }
                });

        mHomeViewModel.getNavigateToActionData()
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer action) {
                        // A null action is ignored, and codes other than the two cases fall
                        // through to default and change nothing; both cases finish the current
                        // activity before starting the next screen from it.
                        if (action != null) {
                            final FragmentActivity activity = getActivity();
                            switch (action) {
                                // restart the navigation screen
                                case 20001:
                                    if (activity != null) {
                                        activity.finish();
                                        NavigationActivity.start(activity);
                                    }
                                    break;
                                // open the network settings screen
                                case 20002:
                                    if (activity != null) {
                                        activity.finish();
                                        NetworkSettingsActivity.start(activity);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });

        mHomeViewModel.getCurrentActiveDeviceData()
                .observe(this, new Observer<EvcDevice>() {
                    @Override
                    public void onChanged(@Nullable EvcDevice realData) {
                        // Every non-null device updates currentDeviceId, so later status updates
                        // are matched against it.
                        if (realData != null) {
                            currentDeviceId = realData.getServiceId();
                            // Offline device: the eco switch is turned off, every control and the
                            // power details are disabled, all pending dialogs and timers are
                            // closed, and the server-link error is shown; setting the flag to 1
                            // then freezes banners and status handling.
                            if (realData.isOnline() == 0) {
                                mEcoChargeViewController.setCheckconnection(0);
                                mEcoChargeViewController.mEcoSwitchCompat.setChecked(false);
                                mHomeViewController.disableStartStopView();
                                mEcoChargeViewController.disableEcoView();
                                mDelayViewController.disableDelayView();
                                mHomeViewController.disablePowerDetails();
                                ((HomeViewModel) mHomeViewController.getViewModel()).setShowLoadingPostValue(false);
                                ((EcoChargeViewModel) mEcoChargeViewController.getViewModel()).setShowLoadingPostValue(false);
                                ((DelayViewModel) mDelayViewController.getViewModel()).setShowLoadingPostValue(false);
                                mHomeViewTimer.cancelTimer();
                                mEcoViewTimer.cancelTimer();
                                mDelayViewTimer.cancelTimer();
                                cancelTimeOutTimer();
                                mErrorToast.setText(getContext().getString(R.string.text_device_linked_server));
                                mErrorToast.setVisibility(View.VISIBLE);
                                mInfoToast.setVisibility(View.GONE);
                                checkStatusInfo = 1;
                            } else if (realData.isOnline() == 1) {
                                mEcoChargeViewController.setCheckconnection(1);
                                if (checkStatusInfo == 1) {
                                    // A device that has not reported a status yet keeps its views
                                    // until its first status arrives.
                                    if (realData.getLastStatus() != null) {
                                        ViewState state = null;
                                        if (realData.getLastStatus().mDeviceModelName != null && realData.getLastStatus().mDeviceModelName.equals("MODEL_04")) {
                                            state = new Evc04ViewState(realData.getLastStatus().getStatus(), "MODEL_04");
                                        } else {
                                            state = new Evc02ViewState(realData.getLastStatus().getStatus(), "MODEL_02");
                                        }
                                        mHomeViewController.applyState(state);
                                        mDelayViewController.applyState(state);
                                        mEcoChargeViewController.applyState(state);
                                    }
                                    mErrorToast.setVisibility(View.GONE);
                                    checkStatusInfo = 0;
                                }
                            } else if (realData.isOnline() == -1) {

                            }
                        }
                    }
                });
    }

    /**
     * Pager selection needs no work; data is refreshed in onResume instead.
     */
    @Override
    public void onFragmentSelected() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the current device info and restarts the delay timer observer each time the
        // fragment resumes; onPause removes that observer again before calling super.
        mHomeViewModel.setCurrentInfo();
        mDelayViewController.subscribeTimerObserver();
    }


    @Override
    public void onPause() {
        mDelayViewController.removeTimerObserver();
        super.onPause();
    }

    /**
     * Does nothing while the device is offline. Error messages set the error text, hide the info
     * banner, and disable the power details when shown or enable them when hidden; a null error
     * message only sets the error visibility. Info messages always hide the error banner and, when
     * non-null, set the info text and the power details the same way, except that at status 5 the
     * info banner is hidden and the details are enabled: e.g. status 5 with isShown true disables,
     * then enables, and leaves the banner gone.
     */
    private void setFixedToastView(String message, boolean isShown, boolean isError) {
        if (checkStatusInfo != 1) {
            if (isError) {
                if (message != null) {
                    mErrorToast.setText(message);
                    mErrorToast.setVisibility(isShown ? View.VISIBLE : View.GONE);
                    mInfoToast.setVisibility(View.GONE);
                    if (isShown) {
                        checkErrorToast = 1;
                        mHomeViewController.disablePowerDetails();
                    } else {
                        checkErrorToast = 0;
                        mHomeViewController.enablePowerDetails();
                    }
                } else if (checkStatusInfo != 1) {
                    mErrorToast.setVisibility(isShown ? View.VISIBLE : View.GONE);
                }
            } else {
                checkErrorToast = 0;
                mErrorToast.setVisibility(View.GONE);
                if (message != null) {
                    mInfoToast.setText(message);

                    if (isShown) {
                        mHomeViewController.disablePowerDetails();
                    } else {
                        mHomeViewController.enablePowerDetails();

                    }

                    if (mStatus == 5) {
                        mInfoToast.setVisibility(View.GONE);
                        mHomeViewController.enablePowerDetails();
                    } else {
                        mInfoToast.setVisibility(isShown ? View.VISIBLE : View.GONE);
                    }

                }
            }
        }
    }

    /**
     * Keeps the timeout dialog up for 2000 ms; ticks every 1000 ms do nothing. On finish, the
     * controller's view-model type picks which timeout dialog to hide, and for eco the switch and
     * description are also reverted to the previous active state because the request went
     * unanswered.
     */
    private void startTimeOutTimer(ViewController<? extends ViewModel> controller) {
        mTimeOutTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mTimeOutTimer != null && controller.getViewModel() instanceof HomeViewModel) {
                    ((HomeViewModel) mHomeViewController.getViewModel()).setShowLoadingPostValueTimeOut(false);
                } else if (mTimeOutTimer != null && controller.getViewModel() instanceof DelayViewModel) {
                    ((DelayViewModel) mDelayViewController.getViewModel()).setShowLoadingPostValueTimeOut(false);
                } else if (mTimeOutTimer != null && controller.getViewModel() instanceof EcoChargeViewModel) {
                    mEcoChargeViewController.mEcoSwitchCompat.setChecked(mEcoChargeViewController.getPreviousEcoIsActive());
                    mEcoChargeViewController.mEcoChargeDescription.setVisibility(mEcoChargeViewController.getPreviousEcoIsActive() ? View.VISIBLE : View.GONE);
                    ((EcoChargeViewModel) mEcoChargeViewController.getViewModel()).setShowLoadingPostValueTimeOut(false);
                }
                cancelTimeOutTimer();
            }
        };
        // The field refers to the newest timer, so cancelTimeOutTimer acts on the latest one
        // started.
        mTimeOutTimer.start();
    }

    /**
     * Cancels and forgets the pending timeout; it is a no-op when none exists, so every status
     * arrival can call it.
     */
    private void cancelTimeOutTimer() {
        if (mTimeOutTimer != null) {
            mTimeOutTimer.cancel();
            mTimeOutTimer = null;
        }
    }

}
