/*
 * Turns the charger device LiveData into the eco charge window and on/off state for the view, and
 * sends user changes back to the data source. The window comes from the device's start and finish
 * values, with fixed defaults as a fallback, and a second map formats it as "start - finish" text.
 * The getters read the current window value synchronously, so they only see data once the mapped
 * LiveData has been observed. Every change, whether a new window or a new on/off state, goes
 * through applyChanges, which passes the on flag and both times to ecoCharge.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.home;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.utility.TimeFormatUtility;

import java.util.concurrent.TimeUnit;

public class EcoChargeViewModel extends ViewModel {

    private EvcDataSource mDataSource;
    private final MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsShowLoadingDialogTimeOutLiveData = new MutableLiveData<>();

    private LiveData<Pair<Long, Long>> mTimeEcoChargeTimeMillis;
    private LiveData<Boolean> mIsEcoChargeON;
    private LiveData<String> mEcoChargePeriodText;

    private static final String TIME_SEPARATOR = " - ";

    /**
     * 22 hours is 79,200,000 ms and 6 hours is 21,600,000 ms, so both fit the int cast in
     * applyChanges.
     */
    private static final long DEFAULT_START_ECO_CHARGE_MILLIS = TimeUnit.HOURS.toMillis(22);
    private static final long DEFAULT_FINISH_ECO_CHARGE_MILLIS = TimeUnit.HOURS.toMillis(6);

    EcoChargeViewModel(EvcDataSource dataSource, LiveData<EvcDevice> deviceliveData) {
        this.mDataSource = dataSource;
        mTimeEcoChargeTimeMillis = Transformations.map(deviceliveData, new Function<EvcDevice, Pair<Long, Long>>() {
            @Override
            public Pair<Long, Long> apply(EvcDevice input) {
                // Defaults apply when there is no device or both device values are 0. If only one
                // value is zero, for example start 0 and finish 360, both are passed through
                // unchanged.
                if (input == null || ((input.getStartEcoChargeMinutes() == 0) && (input.getFinishEcoChargeMinutes() == 0))) {
                    return new Pair<>(DEFAULT_START_ECO_CHARGE_MILLIS, DEFAULT_FINISH_ECO_CHARGE_MILLIS);
                }
                return new Pair<>(input.getStartEcoChargeMinutes(), input.getFinishEcoChargeMinutes());
            }
        });

        // A null device maps to false.
        mIsEcoChargeON = Transformations.map(deviceliveData, new Function<EvcDevice, Boolean>() {
            @Override
            public Boolean apply(EvcDevice input) {
                return (input != null) && (input.isEcoChargeActive());
            }
        });

        mEcoChargePeriodText = Transformations.map(mTimeEcoChargeTimeMillis, new Function<Pair<Long, Long>, String>() {
            @Override
            public String apply(Pair<Long, Long> input) {
                // The map above always yields a pair, so this default text covers only a null
                // pair.
                if (input == null) {
                    return TimeFormatUtility.getFullTimeText(DEFAULT_START_ECO_CHARGE_MILLIS)
                            + TIME_SEPARATOR
                            + TimeFormatUtility.getFullTimeText(DEFAULT_FINISH_ECO_CHARGE_MILLIS);
                }
                return TimeFormatUtility.getFullTimeText(input.first)
                        + TIME_SEPARATOR
                        + TimeFormatUtility.getFullTimeText(input.second);
            }
        });
    }

    public LiveData<Boolean> getIsShowLoadingDialog() {
        return mIsShowLoadingDialogLiveData;
    }

    public void setShowLoadingPostValue(boolean isLoading) {
        mIsShowLoadingDialogLiveData.postValue(isLoading);
    }

    public LiveData<Boolean> getIsShowLoadingDialogTimeOut() {
        return mIsShowLoadingDialogTimeOutLiveData;
    }

    public void setShowLoadingPostValueTimeOut(boolean isLoading) {
        mIsShowLoadingDialogTimeOutLiveData.postValue(isLoading);
    }

    public LiveData<Boolean> getIsEcoChargeON() {
        return mIsEcoChargeON;
    }

    public LiveData<String> getEcoChargePeriodText() {
        return mEcoChargePeriodText;
    }

    /**
     * The new start and finish are applied with the current on/off state read from mIsEcoChargeON,
     * and a null state counts as off.
     */
    public void setEcoChargeTimeMillis(final long start_millis, final long finish_millis) {
        //Apply the values selected by user together with the current eco charge state
        LiveDataUtil.<Boolean>singleCallUnsafe(mIsEcoChargeON, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isChargeOn) {
                applyChanges(isChargeOn == null ? false : isChargeOn, start_millis, finish_millis);
            }
        });
    }

    /**
     * Returns 0 while the window LiveData holds no value, for example before it or the period text
     * is observed.
     */
    public long getStartEcoChargeTimeMillis() {
        return mTimeEcoChargeTimeMillis.getValue() != null ? mTimeEcoChargeTimeMillis.getValue().first : 0;
    }

    public long getFinishEcoChargeTimeMillis() {
        return mTimeEcoChargeTimeMillis.getValue() != null ? mTimeEcoChargeTimeMillis.getValue().second : 0;
    }

    /**
     * With no window value, the text for 0 is formatted instead.
     */
    public String getStartEcoChargeTimeText() {
        return mTimeEcoChargeTimeMillis.getValue() != null ? TimeFormatUtility.getFullTimeText(mTimeEcoChargeTimeMillis.getValue().first) :
                TimeFormatUtility.getFullTimeText(0);
    }
    /**
     * Returns a live data holding the requested eco charge state.
     *
     * @param isOn the requested state
     */
    public LiveData<Boolean> tryToChangeEcoCharge(boolean isOn) {
        // postValue delivers on the main thread later, so getValue on the returned object is null
        // until then; the data source is not contacted.
        final MutableLiveData<Boolean> timeInfoLiveData = new MutableLiveData<>();
        timeInfoLiveData.postValue(isOn);
        return timeInfoLiveData;
    }

    /**
     * Keeps the current window and changes only the on/off state; if no window value exists yet,
     * both times are sent as 0.
     */
    public void changeEcoCharge(boolean isOn) {
        applyChanges(isOn, getStartEcoChargeTimeMillis(), getFinishEcoChargeTimeMillis());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    private boolean getIsChargeOnValue() {
        return mIsEcoChargeON.getValue() == null ? false : mIsEcoChargeON.getValue();
    }

    private void applyChanges(boolean isOn, long start_millis, long finish_millis) {
        // Both times are narrowed to int before they reach the data source.
        mDataSource.ecoCharge(isOn, (int) start_millis, (int) finish_millis);
    }
}
