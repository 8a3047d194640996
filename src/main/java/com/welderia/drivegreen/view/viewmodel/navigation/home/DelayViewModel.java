package com.welderia.drivegreen.view.viewmodel.navigation.home;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.utility.ChargeDelayUtil;
import com.welderia.drivegreen.utility.L;

import java.util.concurrent.TimeUnit;

/**
 * Turns device updates into the remaining delay time and a zero-reached flag, and sends delay
 * start and stop requests.
 */
public class DelayViewModel extends ViewModel {

    /**
     * Zero marks an inactive delay, for both the remaining and the total delay time.
     */
    private static final long DELAY_TIME_IS_NOT_ACTIVE_LONG = 0;
    private EvcDataSource mEvcDataSource;

    //Current timer until delay is ongoing
    private CountDownTimer mChargeDelayTimer;
    /**
     * 60 * 1000 = 60000 ms, so a timer built with this ticks once a minute.
     */
    private final static long COUNT_DOWN_INTERVAL = 60 * 1000;

    private final MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsShowLoadingDialogTimeOutLiveData = new MutableLiveData<>();

    private final MediatorLiveData<Long> mMillisUntilTimerFinished;

    private final LiveData<Boolean> mIsTimerReachedToZero;

    /**
     * The index of the period that user selected.
     */

    private final MutableLiveData<Integer> mDelayChargePeriodIndex;


    /**
     * These are the delay period that passed by application.
     */
    private MutableLiveData<Integer> mDelayChargePeriod;

    DelayViewModel(EvcDataSource dataSource, LiveData<EvcDevice> deviceLiveData) {
        this.mEvcDataSource = dataSource;

        //Method for returning time remaining from delay
        mMillisUntilTimerFinished = (MediatorLiveData<Long>) Transformations.map(deviceLiveData, new Function<EvcDevice, Long>() {
            @Override
            public Long apply(EvcDevice input) {
                if(input != null) {

                    // A delay counts as active only when both the remaining and the total time are
                    // non-zero.
                    final boolean isDelayingProblem = (input.getDelayRemainingTime() != DELAY_TIME_IS_NOT_ACTIVE_LONG)
                            && (input.getDelayTime() != DELAY_TIME_IS_NOT_ACTIVE_LONG);

                    if(isDelayingProblem && (mChargeDelayTimer == null)) {
                        //A delay with remaining time is active but no local timer runs, recreate it
                        recreateDelayTimer((int)input.getDelayRemainingTime());

                    }
                    // The remaining time is passed on even when the delay is not active; a null
                    // device maps to 0.
                    return input.getDelayRemainingTime();
                } else {
                    return DELAY_TIME_IS_NOT_ACTIVE_LONG;
                }
            }
        });

        //True when no delay time remains
        mIsTimerReachedToZero = Transformations.map(mMillisUntilTimerFinished, new Function<Long, Boolean>() {
            @Override
            public Boolean apply(Long input) {
                // A null remaining time also counts as reached zero.
                return (input == null || (input == DELAY_TIME_IS_NOT_ACTIVE_LONG));
            }
        });

        // observeForever is used because a ViewModel has no lifecycle owner. onCleared must remove
        // it, or it stays attached to the device LiveData.
        mIsTimerReachedToZero.observeForever(isDelayedTimerObserver);

        //Set index value with the selected period, at the first start user did not select any value. So index is null.
        mDelayChargePeriodIndex = new MutableLiveData<>();

        //Set the selected period for the first launching
        mDelayChargePeriod = mEvcDataSource.getDelayingTime();
    }

    //Dialog observers for loading screen
    public LiveData<Boolean> getIsShowLoadingDialog() {
        return mIsShowLoadingDialogLiveData;
    }

    /**
     * postValue may be called from any thread; observers see the value later on the main thread.
     */
    public void setShowLoadingPostValue(boolean isLoading) {
        mIsShowLoadingDialogLiveData.postValue(isLoading);
    }

    //Dialog observers for loading screen timeout
    public LiveData<Boolean> getIsShowLoadingDialogTimeOut() {
        return mIsShowLoadingDialogTimeOutLiveData;
    }

    public void setShowLoadingPostValueTimeOut(boolean isLoading) {
        mIsShowLoadingDialogTimeOutLiveData.postValue(isLoading);
    }

    @NonNull
    public LiveData<Boolean> getIsTimerReachedToZero() {
        return mIsTimerReachedToZero;
    }

    public LiveData<Long> getMillisUntilTimerFinished() {
        return mMillisUntilTimerFinished;
    }


    /**
     * The periods which are passed by application to select by user
     * @return the delay period
     */
    public LiveData<Integer> getDelayChargePeriod() {
        return mDelayChargePeriod;
    }

    /**
     * Set the value of object with the selected period.
     *
     * @param number the index of the selected period
     */
    public void setmDelayChargePeriod(int number) {
        // number must be a valid index into ChargeDelayUtil.getDelayChargePeriods().
        this.mDelayChargePeriod.postValue(ChargeDelayUtil.getDelayChargePeriods().get(number));
    }

    /**
     * Delay period index needs to be observed when user selects any value from the list view.
     *
     * @return the delay period index value
     */
    public MutableLiveData<Integer> getDelayChargePeriodIndex() {
        return mDelayChargePeriodIndex;
    }

    /**
     * Set the new index value when user selects the period value.
     *
     * @param index the index of the selected period
     */
    public void changePeriodIndexData(int index) {
        this.mDelayChargePeriodIndex.postValue(index);
    }

    public SharedPreferences getSharedPreference(){
       return  mEvcDataSource.getSharedPreference();
    }

    /**
     * Change the evc device state
     * @param mins the delay in minutes
     */
    public void requestStartDelayTimer(int mins) {
        // Nothing is sent until a delay period is set. Remaining and total are both set to the
        // full delay, e.g. 30 min gives 1,800,000 ms. The int cast overflows above 35,791 minutes.
        if (getDelayChargePeriod().getValue() != null) {
            cancelDelayTimer();
            final int millis = (int) TimeUnit.MINUTES.toMillis(mins);
            mEvcDataSource.delayCurrentCharge(true, millis, millis);
        } else {
            L.e("Check the getDelayChargePeriod().getValue() on Null!");
        }
    }

    /**
     * Sends the inactive marker for both times, and does nothing while no delay period is set.
     */
    public void requestStopDelayTimer() {
        if (getDelayChargePeriod().getValue() != null) {
            cancelDelayTimer();
            mEvcDataSource.delayCurrentCharge(false, DELAY_TIME_IS_NOT_ACTIVE_LONG, DELAY_TIME_IS_NOT_ACTIVE_LONG);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        //Cancel current delay timer
        cancelDelayTimer();
        getIsTimerReachedToZero().removeObserver(isDelayedTimerObserver);
    }


    /**
     * The field is nulled so the device mapping sees that no local timer is running.
     */
    private void cancelDelayTimer() {
        if(mChargeDelayTimer != null) {
            mChargeDelayTimer.cancel();
        }
        mChargeDelayTimer = null;
    }

    private void recreateDelayTimer(int restTime) {
    }

    private CountDownTimer initChargeDelayTimer(int millisInFuture) {
        return new CountDownTimer(millisInFuture, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                mMillisUntilTimerFinished.postValue(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mMillisUntilTimerFinished.postValue(DELAY_TIME_IS_NOT_ACTIVE_LONG);
            }
        };
    }

    /**
     * Drops the local timer once the remaining time reaches zero or is unknown.
     */
    private final Observer<Boolean> isDelayedTimerObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean finished) {
            if((finished != null) && (finished)) {
                cancelDelayTimer();
            }
        }
    };
}
