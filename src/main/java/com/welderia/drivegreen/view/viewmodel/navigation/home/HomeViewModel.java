/*
 * Exposes the currently active charging device to the home screen as LiveData streams, along with
 * loading-dialog flags, navigation and network values, and commands to start and stop charging.
 * Most derived streams are built lazily from getCurrentActiveDeviceData, which wraps the EVC data
 * source's active-device stream once and caches it, so the status, message, error, start-time,
 * delay and eco streams all share one upstream. The injected data sources must be set before any
 * getter runs, because the getters dereference them directly. The listen methods need a
 * LifecycleOwner: they observe data-source streams and re-post each value into this model's own
 * MutableLiveData fields, which the matching getters return.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.home;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceTotalSessionInfo;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.utility.StopWatch;
import com.welderia.drivegreen.utility.TimeFormatUtility;

import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

public class HomeViewModel extends AndroidViewModel {

    /**
     * Only the stopwatch listener's onStop writes this, setting it to an empty string, so it stays
     * empty or unset otherwise.
     */
    private final MutableLiveData<String> mChargeElapsedTimeText = new MutableLiveData();
    /**
     * Stored only by setHomePageLifecycleOwner; setmOwner forwards its owner to the data source
     * but leaves this field unchanged.
     */
    LifecycleOwner mOwner = null;

    private final MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsShowLoadingUserDialogLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsShowLoadingDialogTimeOutLiveData = new MutableLiveData<>();
    private static final int DELAY_TO_CHECK_DEVICES_MILLIS = 500;
    private static final int DEVICE_CHECK_TRY_COUNT = 10;

    private MediatorLiveData<Boolean> mIsServiceConnected;

    private DelayViewModel mDelayViewModel;
    /**
     * Public and mutable so other code can post navigation actions directly;
     * getNavigateToActionData returns the same object typed as read-only LiveData.
     */
    public MutableLiveData<Integer> mNavigateToActionData = new MutableLiveData<>();

    public MutableLiveData<Integer> mIsAvailableNetwork = new MutableLiveData<>();

    /**
     * Targets for the listen methods below; each stays without a value until its listen method has
     * registered an observer and the data source has emitted.
     */
    private MutableLiveData<EvcDeviceStatus> mStatusInput = new MutableLiveData<>();
    private MutableLiveData<Integer> mRemainingTimeInput = new MutableLiveData<>();
    private MutableLiveData<Integer> mDelayingTimeInput = new MutableLiveData<>();
    private MutableLiveData<Integer> mElapseTimeInput = new MutableLiveData<>();
    private MutableLiveData<EvcDeviceTotalSessionInfo> mTotalSessionInput = new MutableLiveData<>();


    public HomeViewModel(Application application) {
        super(application);
    }

    /**
     * Keeps the owner and hands it to the EVC data source, so mEvcDataSource must already be
     * injected or this throws a NullPointerException.
     */
    public void setHomePageLifecycleOwner(LifecycleOwner owner) {
        mOwner = owner;
        this.mEvcDataSource.setLifecycleOwner(owner);

    }

    public LiveData<Integer> getNavigateToActionData() {
        return mNavigateToActionData;
    }

    //delegates
    public void setmOwner(LifecycleOwner owner) {
        mEvcDataSource.setLifecycleOwner(owner);
    }

    public LiveData<Boolean> getIsShowLoadingUserDialog() {
        return mIsShowLoadingUserDialogLiveData;
    }

    /**
     * postValue lets this be called from a background thread; observers get the value on the main
     * thread, and if several posts arrive before dispatch only the last one is delivered.
     */
    public void setmIsShowLoadingUserPostValue(Boolean bool) {

        mIsShowLoadingUserDialogLiveData.postValue(bool);
    }

    public UserDataSource getmUserDataSource() {
        return mUserDataSource;
    }

    public LiveData<Boolean> getIsShowLoadingDialog() {
        return mIsShowLoadingDialogLiveData;
    }

    public void setShowLoadingPostValue(boolean isShow) {
        mIsShowLoadingDialogLiveData.postValue(isShow);
    }

    public LiveData<Boolean> getIsShowLoadingDialogTimeOut() {
        return mIsShowLoadingDialogTimeOutLiveData;
    }

    /**
     * Same posting rule as the other loading flags, but it drives a separate timeout dialog
     * stream.
     */
    public void setShowLoadingPostValueTimeOut(boolean isShow) {
        mIsShowLoadingDialogTimeOutLiveData.postValue(isShow);
    }

    public LiveData<User> getUser() {
        return mUserDataSource.getUser();
    }

    public MutableLiveData<Resource<Integer>> getCheckRefreshTokenIsAvailable() {
        return mEvcDataSource.refreshTokenIsAvailable();
    }

    private MediatorLiveData<EvcDeviceStatus> mServiceState;

    /**
     * Created on first call and cached, so repeated calls return the same stream; a null device is
     * turned into a status built from an empty string rather than passed on as null.
     */
    public LiveData<EvcDeviceStatus> getDeviceStateData() {
        if (mServiceState == null) {
            mServiceState = (MediatorLiveData) LiveDataUtil.mapChangeSensitiveAfter((MutableLiveData) getCurrentActiveDeviceData(), new Function<EvcDevice, EvcDeviceStatus>() {
                @Override
                public EvcDeviceStatus apply(EvcDevice input) {
                    return (input != null) ? input.getLastStatus() : new EvcDeviceStatus("");
                }

            });
        }
        return mServiceState;
    }

    private LiveData<Integer> mServiceMessages;

    public LiveData<Integer> getDeviceStateMessageData() {
        if (mServiceMessages == null) {
            mServiceMessages = LiveDataUtil.mapChangeSensitiveAfter((MutableLiveData) getCurrentActiveDeviceData(), new Function<EvcDevice, Integer>() {
                @Override
                public Integer apply(EvcDevice input) {

                    // A message is emitted only when isStatusMessageValid holds and a model name
                    // is present; every other case yields null, and error-type statuses are
                    // handled by getDeviceErrorsData instead.
                    if (isStatusMessageValid(input) && input.getLastStatus().mDeviceModelName != null) {
                        return input.getLastStatus().getStatusMessage();
                    }
                    return null;
                }
            });
        }
        return mServiceMessages;
    }

    // MODEL_04 devices report their state with their own status codes
    public boolean isStatusMessageValid(EvcDevice input) {
        // On MODEL_04 a status is shown as a message unless it is Integer.MAX_VALUE, 8 or 9, or
        // counts as an error; on any other model, including a missing model name, 10 is excluded
        // instead of 8 and 9. Example: status 10 on MODEL_04 passes all checks here, while status
        // 10 on another model is rejected.
        if(input != null && input.getLastStatus() != null && input.getLastStatus().mDeviceModelName != null && input.getLastStatus().mDeviceModelName.equals("MODEL_04"))
            return input != null
                    && input.getLastStatus() != null
                    && input.getLastStatus().getStatus() != Integer.MAX_VALUE
                    && input.getLastStatus().getStatus() != 8
                    && input.getLastStatus().getStatus() != 9
                    && !isDeviceStatusError(input);
        return input != null
                && input.getLastStatus() != null
                && input.getLastStatus().getStatus() != Integer.MAX_VALUE
                && input.getLastStatus().getStatus() != 10
                && !isDeviceStatusError(input);
    }

    private LiveData<Integer> mServiceErrors;

    public LiveData<Integer> getDeviceErrorsData() {
        if (mServiceErrors == null) {
            mServiceErrors = LiveDataUtil.mapChangeSensitiveAfter((MutableLiveData) getCurrentActiveDeviceData(), new Function<EvcDevice, Integer>() {
                private static final String FORMAT_STATUS_ERROR = "%s,%s";

                @Override
                public Integer apply(EvcDevice input) {
                    // A device error takes priority over a status message; if neither check holds,
                    // or the device is null, the stream emits null.
                    if (input != null) {
                        if (isStatusErrorValid(input)) {
                            return input.getLastError().getDeviceErrorMessage();
                        }
                        if (isStatusMessageValidForError(input)) {
                            return input.getLastStatus().getStatusMessage();
                        }
                    }
                    return null;
                }
            });
        }
        return mServiceErrors;
    }

    private boolean isStatusErrorValid(EvcDevice input) {
        // The statuses that isStatusMessageValid rejects for each model (8 or 9 on MODEL_04, 10
        // elsewhere) are the ones that can surface an error here, and only when the last error
        // exists with a non-zero code. Example: MODEL_04 at status 9 with error code 0 gives
        // false.
        if (input.getLastStatus() != null && input.getLastStatus().mDeviceModelName != null && input.getLastStatus().mDeviceModelName.equals("MODEL_04"))
            return input != null
                    && input.getLastStatus() != null
                    && input.getLastError() != null
                    && (8 == input.getLastStatus().getStatus()
                    || 9 == input.getLastStatus().getStatus())
                    && input.getLastError().getErrorCode() != 0;
        return input != null
                && input.getLastStatus() != null
                && input.getLastError() != null
                && 10 == input.getLastStatus().getStatus()
                && input.getLastError().getErrorCode() != 0;
    }

    /**
     * True when the status code is one that isDeviceStatusError treats as an error (0, 1, 6 or 7),
     * letting getDeviceErrorsData fall back to the status message for those codes.
     */
    public boolean isStatusMessageValidForError(EvcDevice input) {
        return input != null
                && input.getLastStatus() != null
                && isDeviceStatusError(input);

    }

    private EcoChargeViewModel mEcoChargeViewModel;

    /**
     * Built on first use and reused afterwards; it gets the same cached active-device stream, so
     * this child view model and this class react to one upstream.
     */
    public EcoChargeViewModel getEcoChargeViewModel() {
        if (mEcoChargeViewModel == null) {
            mEcoChargeViewModel = new EcoChargeViewModel(mEvcDataSource, getCurrentActiveDeviceData());
        }
        return mEcoChargeViewModel;
    }

    public DelayViewModel getDelayViewModel() {
        if (mDelayViewModel == null) {
            mDelayViewModel = new DelayViewModel(mEvcDataSource, getCurrentActiveDeviceData());
        }
        return mDelayViewModel;
    }

    private MediatorLiveData<String> mChargeStartTimeText;

    public LiveData<String> getChargeStartTimeText() {
        if (mChargeStartTimeText == null) {
            // Formats the charge start time with the "HH:mm" pattern, or gives an empty string
            // while no device is present; the cast holds because Transformations.map returns a
            // MediatorLiveData.
            mChargeStartTimeText = (MediatorLiveData) Transformations.map(getCurrentActiveDeviceData(), new Function<EvcDevice, String>() {
                @Override
                public String apply(EvcDevice input) {
                    return (input != null) ? TimeFormatUtility.getTimeStringByPattern(input.getChargeStartTime(), "HH:mm") : "";
                }
            });
        }
        return mChargeStartTimeText;
    }

    public LiveData<String> getChargeElapsedTimeText() {
        return mChargeElapsedTimeText;
    }

    public void setFirebaseInfo() {
    }

    public void setCurrentInfo() {
        mEvcDataSource.setCurrentInfo();
    }

    /**
     * Each listen method observes a data-source stream while the given owner is active and
     * re-posts every value into a field owned by this model. Calling one again adds another
     * observer. With no data source, nothing is registered.
     */
    public void listenStatusValue(LifecycleOwner lifecycleOwner) {
        if (mEvcDataSource != null) {
            mEvcDataSource.getChangingStatus().observe(lifecycleOwner, new Observer<EvcDeviceStatus>() {
                @Override
                public void onChanged(@Nullable EvcDeviceStatus evcDeviceStatus) {
                    mStatusInput.postValue(evcDeviceStatus);

                }
            });
        }
    }

    public LiveData<EvcDeviceStatus> getChangingStatusValue() {
        return mStatusInput;
    }

    public void listenDelayRemainingTimeValue(LifecycleOwner lifecycleOwner) {
        if (mEvcDataSource != null) {
            mEvcDataSource.getChangingRemainingTime().observe(lifecycleOwner, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    mRemainingTimeInput.postValue(integer);
                }
            });
        }
    }

    public LiveData<Integer> getChangingRemainingTimeValue() {
        return mRemainingTimeInput;
    }

    public void listenDelayingTimeValue(LifecycleOwner lifecycleOwner) {
        if (mEvcDataSource != null) {
            mEvcDataSource.getDelayingTime().observe(lifecycleOwner, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    mDelayingTimeInput.postValue(integer);
                }
            });
        }
    }

    public LiveData<Integer> getDelayingTimeValue() {
        return mDelayingTimeInput;
    }

    public void listenElapseTimeValue(LifecycleOwner lifecycleOwner) {
        if (mEvcDataSource != null) {
            mEvcDataSource.getChangingElapseTime().observe(lifecycleOwner, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    mElapseTimeInput.postValue(integer);
                }
            });
        }
    }

    public LiveData<Integer> getChangingElapseTimeValue() {
        return mElapseTimeInput;
    }

    public void listenTotalSessionInfoValue(LifecycleOwner lifecycleOwner) {
        if (mEvcDataSource != null) {
            mEvcDataSource.getChangingTotalSessionInfo().observe(lifecycleOwner, new Observer<EvcDeviceTotalSessionInfo>() {
                @Override
                public void onChanged(@Nullable EvcDeviceTotalSessionInfo evcDeviceTotalSessionInfo) {
                    mTotalSessionInput.postValue(evcDeviceTotalSessionInfo);
                }
            });
        }
    }

    public LiveData<EvcDeviceTotalSessionInfo> getChangingTotalSessionInfoValue() {

        return mTotalSessionInput;
    }

    /**
     * Only asks the data source to start; the elapsed-time stopwatch is started separately through
     * notifyStartChargingViewState.
     */
    public void requestStartCharging() {
        mEvcDataSource.startCurrentCharge();
    }

    public void requestStopCharging() {
        // Unlike start, stop also halts the local stopwatch in the same call, after the request
        // has been handed to the data source.
        mEvcDataSource.stopCurrentCharge();
        notifyStopChargingViewState();
    }

    @Nullable
    private StopWatch mElapsedTimeStopWatch;

    /**
     * Replaces any running stopwatch with a fresh one and starts it; initElapsesTimStopWatch stops
     * the previous one first, so two never run at once.
     */
    public void notifyStartChargingViewState() {
        mElapsedTimeStopWatch = initElapsesTimStopWatch();
        if (mElapsedTimeStopWatch != null) {
            mElapsedTimeStopWatch.start();
        }
    }

    public void notifyStopChargingViewState() {
        if (mElapsedTimeStopWatch != null) {
            mElapsedTimeStopWatch.stop();
        }
    }

    /**
     * Goes through the getters, which create the child view models if none exist yet, then clears
     * both and stops the stopwatch.
     */
    @Override
    protected void onCleared() {
        getDelayViewModel().onCleared();
        getEcoChargeViewModel().onCleared();
        notifyStopChargingViewState();
    }

    /**
     * Set by HomeViewModel_MembersInjector after construction, not by the constructor, so it is
     * null until injection has run.
     */
    @Inject
    UserDataSource mUserDataSource;

    @Inject
    NotificationDataSource mNotificationDataSource;

    @Inject
    EvcDataSource mEvcDataSource;

    /**
     * In both model branches statuses 0, 1, 6 and 7 count as errors, and a null device never does.
     * For a non-null device, getLastStatus() must return non-null here.
     */
    private boolean isDeviceStatusError(EvcDevice input) {
        return (input != null)
                ?
                (input.getLastStatus().mDeviceModelName != null && input.getLastStatus().mDeviceModelName.equals("MODEL_04")) ?
                        input.getLastStatus().getStatus() == 0 ||
                                input.getLastStatus().getStatus() == 1 ||
                                input.getLastStatus().getStatus() == 6 ||
                                input.getLastStatus().getStatus() == 7
                        :
                        input.getLastStatus().getStatus() == 0 ||
                                input.getLastStatus().getStatus() == 1 ||
                                input.getLastStatus().getStatus() == 6 ||
                                input.getLastStatus().getStatus() == 7
                :
                false;

    }

    /**
     * Stops and drops any previous stopwatch before building a new one; the listener only reacts
     * to stop, by blanking the elapsed-time text.
     */
    private StopWatch initElapsesTimStopWatch() {
        if (mElapsedTimeStopWatch != null) {
            mElapsedTimeStopWatch.stop();
            mElapsedTimeStopWatch = null;
        }

        StopWatch stopWatch = new StopWatch();
        stopWatch.setStopWatchListener(new StopWatch.StopWatchListener() {

            @Override
            public void onStart(long stopWatchTime) { /* no-op */ }

            @Override
            public void onUpdate(long stopWatchTime) {
            }

            @Override
            public void onStop(long stopWatchTime) {
                // setValue rather than postValue, so onStop has to be called on the main thread.
                mChargeElapsedTimeText.setValue("");
            }

            private void updateElapsedTimeText() {

                LiveData<EvcDevice> device = getCurrentActiveDeviceData();
                long deviceStartDateTime = (device != null && getCurrentActiveDeviceData().getValue() != null)
                        ? device.getValue().getChargeStartTime()
                        : Calendar.getInstance().getTimeInMillis();
                Calendar startDate = Calendar.getInstance();
                startDate.setTimeInMillis(deviceStartDateTime);
                startDate.setTimeZone(TimeZone.getTimeZone("GTM"));
                Calendar endDate = Calendar.getInstance();
                endDate.setTimeZone(TimeZone.getTimeZone("GTM"));

            }
        });

        return stopWatch;
    }

    //region current devices functions :
    private LiveData<EvcDevice> mCurrentActiveDeviceData;

    /**
     * Wraps the data source's active-device stream once and caches it, so every derived stream in
     * this class observes the same LiveData; the identity map passes each device through
     * unchanged, including null.
     */
    public LiveData<EvcDevice> getCurrentActiveDeviceData() {
        if (mCurrentActiveDeviceData == null) {
            LiveData<EvcDevice> deviceLiveData = mEvcDataSource.getCurrentActiveDeviceOrRequest();
            mCurrentActiveDeviceData = Transformations.map(deviceLiveData, new Function<EvcDevice, EvcDevice>() {
                @Override
                public EvcDevice apply(EvcDevice currentDeviceItem) {
                    return currentDeviceItem;
                }
            });
        }
        return mCurrentActiveDeviceData;
    }
    //endregion

}
