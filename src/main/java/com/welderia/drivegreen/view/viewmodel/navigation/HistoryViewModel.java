/*
 * Loads a device's charge-session history, groups it by calendar month and publishes LiveData for
 * a six-month energy bar chart, the latest sessions, average consumption and the detail of one
 * selected month. requestChargeSessionHistoryForSixMonths resolves the active device's service id,
 * then loadChargeSessionHistoryForSixMonths fetches the user and requests the history with the
 * user's token. On a 401 status it fetches new tokens, stores them in the user and starts the load
 * again with a higher retry count. When a session list arrives, handleChargeSessionData rebuilds
 * the month map and sorted keys before the chart, last-session and average values are published.
 * mCurrentIndexFrom is the shared position of the visible window: paging moves it, and the
 * selected-month observer reads months relative to it.
 */
package com.welderia.drivegreen.view.viewmodel.navigation;

import android.arch.core.util.Function;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.github.mikephil.charting.data.BarEntry;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.ChargeSession;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.history.status.ChargeSessionHistoryStatus;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.utility.TimeFormatUtility;
import com.welderia.drivegreen.view.widget.consumtion.AverageConsumptionView;
import com.welderia.drivegreen.view.widget.consumtion.MonthlyConsumptionView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;

public class HistoryViewModel extends ViewModel {

    /**
     * Width of the chart window in months; the month map is also padded to a multiple of this, so
     * paging in steps of it always lands on full windows.
     */
    private static final int NUMBER_OF_BAR_CHARTS = 6;
    /**
     * Sent, as a string, as the count argument of the history request, and used as the number of
     * newest sessions shown in the last-sessions list.
     */
    private static final int LAST_CHARGE_SESSION_NUMBER = 5;

    @Inject
    HistoryDataSource mHistoryDataSource;

    @Inject
    EvcDataSource mEvcDataSource;

    @Inject
    UserDataSource mUserDataSource;

    private MutableLiveData<List<ChargeSession>> mLastChargeSessions = new MutableLiveData<>();
    private MutableLiveData<List<BarEntry>> mChartData = new MutableLiveData<>();
    private MutableLiveData<AverageConsumptionView.Consumption> mAverageConsumption = new MutableLiveData<>();
    private MutableLiveData<MonthlyConsumptionView.Consumption> mMonthlyConsumption = new MutableLiveData<>();
    private MutableLiveData<String> mMonthlyPowerConsumptionRangeText = new MutableLiveData<>();

    /**
     * Gets loading before each history request, and error with -1000 when a token refresh reports
     * a status other than "true".
     */
    private final MutableLiveData<Resource<Integer>> checkTokenIsAvailable = new MutableLiveData<>();
    public MutableLiveData<Resource<Integer>> getCheckTokenIsAvailable() {
        return checkTokenIsAvailable;
    }

    /**
     * Offset of the selected bar within the visible window, 0 to 5; setMonthlyConsumption adds it
     * to mCurrentIndexFrom.
     */
    private MutableLiveData<Integer> mSelectedMonthMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> isAveragePowerConsumptionVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> isMonthlyPowerConsumptionVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> isDataExistsLiveData = new MutableLiveData<>();

    /**
     * Keys are "yyyy-MM" strings from the current month back past the first session's month,
     * padded to a multiple of six; values hold that month's sessions, empty lists for months
     * without any.
     */
    private final Map<String, List<ChargeSession>> mSessionsByMonthMap = new HashMap<>();
    /**
     * The same keys sorted oldest first; mCurrentIndexFrom and the chart index into this list.
     */
    private final List<String> mSortedMonthsMapKeys = new ArrayList<>();
    /**
     * Index of the first bar's month in mSortedMonthsMapKeys; -1 until data is handled, then size
     * - 6, the newest window.
     */
    private int mCurrentIndexFrom = -1;

    /**
     * A 401 triggers a refresh while checkNumber <= 5; counting from 0, that allows at most six
     * refreshes before a 401 is left unhandled.
     */
    private static final int TOKEN_CHECK_TRY_COUNT = 5;

    /**
     * Kept in a field so the observer created on it can remove itself from the same instance.
     */
    LiveData<AwsTokens> newTokenLiveData;

    /**
     * History LiveData of the latest request; observers that owner has on it are removed before a
     * new request so only the newest one feeds the outputs.
     */
    @Nullable
    private LiveData<List<ChargeSession>> mHistorySessions;

    /**
     * Registered with observeForever, so it runs without a LifecycleOwner until onCleared removes
     * it; null selections are ignored.
     */
    private Observer<Integer> mMonthChangedObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer selectedMonth) {
            if (selectedMonth != null) {
                setMonthlyConsumption(selectedMonth);
            }
        }
    };

    /**
     * The average panel starts visible; the monthly panel flag stays unset until a month is
     * selected or deselected.
     */
    public HistoryViewModel() {
        isAveragePowerConsumptionVisible.setValue(true);
        mSelectedMonthMutableLiveData.observeForever(mMonthChangedObserver);
    }

    public MutableLiveData<Resource<Integer>> getCheckRefreshTokenIsAvailable(){
        return mEvcDataSource.refreshTokenIsAvailable();
    }

    /**
     * A null device maps to an empty id; an empty id only publishes false on isDataExistsLiveData,
     * otherwise loading starts with retry count 0.
     */
    public void requestChargeSessionHistoryForSixMonths(final LifecycleOwner owner) {
        LiveData<String> currentEvcDeviceLiveData = Transformations.map(
                mEvcDataSource.getCurrentActiveDeviceOrRequest(),
                new Function<EvcDevice, String>() {
                    @Override
                    public String apply(EvcDevice input) {
                        return input != null ? input.getServiceId() : "";
                    }
                }
        );

        LiveDataUtil.singleCallUnsafe(currentEvcDeviceLiveData, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String id) {
                if (!TextUtils.isEmpty(id)) {
                    loadChargeSessionHistoryForSixMonths(id, owner, 0);
                } else {
                    isDataExistsLiveData.postValue(false);
                }
            }
        });
    }

    public LiveData<List<ChargeSession>> getLastChargeSessions() {
        return mLastChargeSessions;
    }

    public LiveData<List<BarEntry>> getChartData() {
        return mChartData;
    }

    public LiveData<String> getMonthlyPowerConsumptionText() {
        return mMonthlyPowerConsumptionRangeText;
    }

    public LiveData<AverageConsumptionView.Consumption> getAverageConsumption() {
        return mAverageConsumption;
    }

    public LiveData<MonthlyConsumptionView.Consumption> getMonthlyConsumption() {
        return mMonthlyConsumption;
    }

    public LiveData<Boolean> isAveragePowerConsumptionVisible() {
        return isAveragePowerConsumptionVisible;
    }

    public LiveData<Boolean> isMonthlyPowerConsumptionVisible() {
        return isMonthlyPowerConsumptionVisible;
    }

    public LiveData<User> getUser() {
        return mUserDataSource.getUser();
    }

    /**
     * setValue calls the forever observer synchronously, so the monthly values are computed before
     * the panel flags switch to the monthly view.
     */
    public void notifyMonthSelectedChanged(Integer selectedMonth) {
        mSelectedMonthMutableLiveData.setValue(selectedMonth);
        isAveragePowerConsumptionVisible.setValue(false);
        isMonthlyPowerConsumptionVisible.setValue(true);
    }

    public void notifyMonthNotSelected() {
        isAveragePowerConsumptionVisible.setValue(true);
        isMonthlyPowerConsumptionVisible.setValue(false);
    }

    /**
     * Moves the window six months toward the present when a full window remains. Example with 18
     * keys: from 6 the check 6 < 12 passes and the window becomes 12; at 12 it fails and the else
     * branch keeps it at 12.
     */
    public void loadNextChartData() {
        if (mCurrentIndexFrom < mSortedMonthsMapKeys.size() - NUMBER_OF_BAR_CHARTS) {
            mCurrentIndexFrom += NUMBER_OF_BAR_CHARTS;
            setChartData();
            notifyMonthNotSelected();
        } else {
            mCurrentIndexFrom = mSortedMonthsMapKeys.size() - NUMBER_OF_BAR_CHARTS;
        }
    }

    /**
     * Moves the window six months back; from 6 it becomes 0, and at 0 it stays 0. Paging redraws
     * the chart and hides the monthly panel.
     */
    public void loadPreviousChartData() {
        if (mCurrentIndexFrom > 0) {
            mCurrentIndexFrom -= NUMBER_OF_BAR_CHARTS;
            setChartData();
            notifyMonthNotSelected();
        } else {
            mCurrentIndexFrom = 0;
        }
    }

    public LiveData<Boolean> getIsDataExistsLiveData() {
        return isDataExistsLiveData;
    }

    /**
     * Forever observers are not detached by any lifecycle, so the month observer is removed here.
     */
    @Override
    protected void onCleared() {
        mSelectedMonthMutableLiveData.removeObserver(mMonthChangedObserver);
        super.onCleared();
    }

    /**
     * checkNumber counts how many times the load has restarted after a token refresh.
     */
    private void loadChargeSessionHistoryForSixMonths(final String deviceId, final LifecycleOwner owner,final int checkNumber) {
        TimeFormatUtility.getTimeStringByPattern(System.currentTimeMillis(), "yyyy-MM-dd");

        // Detaches owner's observers from the previous request before starting another.
        if (mHistorySessions != null) {
            mHistorySessions.removeObservers(owner);
        }

        LiveDataUtil.singleCallUnsafe(mUserDataSource.getUser(), new Observer<User>() {
            @Override
            public void onChanged(@Nullable final User user) {
                if (user != null) {


                    // Passed to the history data source along with the request; the observer below
                    // reacts to the Resource values posted on it.
                    final MutableLiveData<Resource<ChargeSessionHistoryStatus>> chargeSessionHistoryStatusLiveData = new MutableLiveData<>();
                    // Starting in loading means the first callback is skipped and the observer
                    // waits for a final status.
                    chargeSessionHistoryStatusLiveData.postValue(Resource.<ChargeSessionHistoryStatus>loading(null));
                    chargeSessionHistoryStatusLiveData.observeForever(new Observer<Resource<ChargeSessionHistoryStatus>>() {
                        @Override
                        public void onChanged(@Nullable Resource<ChargeSessionHistoryStatus> responseResource) {

                            // Loading values keep the observer attached; any other status detaches
                            // it, so each request handles one final status.
                            if (responseResource.getStatus().equals("loading")) {

                            } else {

                                chargeSessionHistoryStatusLiveData.removeObserver(this);

                                // A 200 needs no action here; the sessions arrive through
                                // mHistorySessions below.
                                if (responseResource.getData().getStatus().equals("200")) {

                                } else if(responseResource.getData().getStatus().equals("401")

                                        && checkNumber <= TOKEN_CHECK_TRY_COUNT ){

                                    // The new tokens replace the user's four token fields, the
                                    // user is saved, and a saved result with status "success"
                                    // restarts the whole load with checkNumber + 1.
                                    newTokenLiveData = mEvcDataSource.getNewIdToken();
                                    newTokenLiveData.observeForever(new Observer<AwsTokens>() {
                                        @Override
                                        public void onChanged(@Nullable AwsTokens awsTokens) {
                                            newTokenLiveData.removeObserver(this);

                                            if (awsTokens.getmStatus().equals("true")) {

                                                user.setToken(awsTokens.getmToken());
                                                user.setAccessToken(awsTokens.getmAccessToken());
                                                user.setRefreshToken(awsTokens.getmRefreshToken());
                                                user.setIdentityId(awsTokens.getmIdentityId());

                                                // Observed with owner, so the retry only happens
                                                // while that owner is active; any status other than
                                                // "success" ends the chain silently.
                                                mUserDataSource.setUser(user).observe(owner, new Observer<Resource<Integer>>() {
                                                    @Override
                                                    public void onChanged(@Nullable Resource<Integer> integerResource) {
                                                        if (integerResource.getStatus().equals("success")) {
                                                            loadChargeSessionHistoryForSixMonths(deviceId,owner,checkNumber+1);
                                                        }
                                                    }
                                                });
                                            } else {
                                                checkTokenIsAvailable.postValue(Resource.<Integer>error("Error",-1000));
                                            }

                                        }
                                    });

                                }

                            }


                        }
                    });
                    checkTokenIsAvailable.postValue(Resource.<Integer>loading(null));
                    // The request uses the token the user holds at this moment, which after a
                    // refresh is the newly saved one.
                    mHistorySessions = mHistoryDataSource.getChargeSessionHistory(chargeSessionHistoryStatusLiveData, deviceId, String.valueOf(LAST_CHARGE_SESSION_NUMBER), user.getToken());


                    // Detaches owner again before attaching, so the same LiveData never gets two
                    // observers from this method.
                    if (mHistorySessions != null) {
                        mHistorySessions.removeObservers(owner);
                        mHistorySessions.observe(owner, new Observer<List<ChargeSession>>() {
                            @Override
                            public void onChanged(@Nullable List<ChargeSession> list) {

                                // A non-empty list rebuilds the month data from scratch before
                                // publishing; a null or empty list only publishes false, leaving
                                // earlier chart values in place.
                                if (list != null && !list.isEmpty()) {
                                    mSessionsByMonthMap.clear();
                                    mSortedMonthsMapKeys.clear();

                                    handleChargeSessionData(list);
                                    setLastChargingSessions(list);
                                    setChartData();
                                    setAverageConsumption(list);
                                }
                                isDataExistsLiveData.postValue(list != null && !list.isEmpty());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Takes the month of list.get(0) as the oldest month. The do-while generates keys from the
     * current month backwards until that month is reached; if it is 8 months back, that makes 9
     * keys, and the padding loop adds 3 older months to reach 12.
     */
    private void handleChargeSessionData(List<ChargeSession> list) {
        int monthsBack = 0;
        final String oldestSessionMonth = TimeFormatUtility.reformatTimeString(list.get(0).getStartDate(), "yyyy-MM-dd", "yyyy-MM");

        String date;
        do {
            // Now is read on each pass and shifted back monthsBack months with commons-lang
            // DateUtils, then formatted as a "yyyy-MM" key.
            date = TimeFormatUtility.getTimeStringByPattern(DateUtils.addMonths(Calendar.getInstance(Locale.getDefault()).getTime(), -monthsBack).getTime(), "yyyy-MM");
            mSessionsByMonthMap.put(date, new ArrayList<ChargeSession>());
            monthsBack++;
        } while (!oldestSessionMonth.equals(date));

        while (mSessionsByMonthMap.size() % NUMBER_OF_BAR_CHARTS != 0) {
            date = TimeFormatUtility.getTimeStringByPattern(DateUtils.addMonths(Calendar.getInstance(Locale.getDefault()).getTime(), -monthsBack).getTime(), "yyyy-MM");
            mSessionsByMonthMap.put(date, new ArrayList<ChargeSession>());
            monthsBack++;
        }

        String sessionDate;
        // Each session goes into the list for its start month; that month has to be among the keys
        // generated above.
        for (ChargeSession item : list) {
            sessionDate = TimeFormatUtility.reformatTimeString(item.getStartDate(), "yyyy-MM-dd", "yyyy-MM");
            mSessionsByMonthMap.get(sessionDate).add(item);
        }

        // HashMap iteration order is arbitrary, so the keys are collected and then sorted by
        // parsed date.
        for (Map.Entry<String, List<ChargeSession>> entry : mSessionsByMonthMap.entrySet()) {
            mSortedMonthsMapKeys.add(entry.getKey());
        }

        // Orders keys oldest first; a parse failure is logged and returns 0 for that pair.
        Collections.sort(mSortedMonthsMapKeys, new Comparator<String>() {
            @Override
            public int compare(String date1, String date2) {
                try {
                    Date parsedDate1 = DateUtils.parseDate(date1, "yyyy-MM");
                    Date parsedDate2 = DateUtils.parseDate(date2, "yyyy-MM");
                    return parsedDate1.getTime() > parsedDate2.getTime() ? 1 : -1;
                } catch (ParseException e) {
                    L.e("Error while parsing date pattern " + e.getMessage());
                }
                return 0;
            }
        });

        // Shows the newest window first: with 12 keys, the window starts at index 6 and covers
        // indices 6 to 11.
        mCurrentIndexFrom = mSortedMonthsMapKeys.size() - NUMBER_OF_BAR_CHARTS;
    }

    /**
     * Keeps the last five entries of list in their given order, or all of them when there are
     * fewer, and posts them.
     */
    private void setLastChargingSessions(List<ChargeSession> list) {
        List<ChargeSession> chargeSessions = new ArrayList<>();
        if (list.size() >= LAST_CHARGE_SESSION_NUMBER) {
            for (int i = list.size() - LAST_CHARGE_SESSION_NUMBER; i < list.size(); i++) {
                chargeSessions.add(list.get(i));
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                chargeSessions.add(list.get(i));
            }
        }
        mLastChargeSessions.postValue(chargeSessions);
    }

    /**
     * Builds six bars with x values 0 to 5, each holding its month's summed energy, plus the month
     * number as entry data, or null if the key fails to parse. It needs mCurrentIndexFrom + 5 to
     * be a valid index in the sorted keys.
     */
    private void setChartData() {
        List<BarEntry> chartList = new ArrayList<>();

        int i = 0;
        int month;
        for (int k = mCurrentIndexFrom; k < mCurrentIndexFrom + NUMBER_OF_BAR_CHARTS; k++) {
            try {
                month = TimeFormatUtility
                        .getMonthFromDate(DateUtils.parseDate(mSortedMonthsMapKeys.get(k), "yyyy-MM"));
            } catch (ParseException ex) {
                L.e("Error while parsing date pattern " + ex.getMessage());
                month = -1;
            }
            chartList.add(new BarEntry(i, sumTotalEnergy(mSessionsByMonthMap.get(mSortedMonthsMapKeys.get(k))), month != -1 ? Integer.valueOf(month) : null));
            i++;
        }
        mChartData.setValue(chartList);

        // The range text shows one year, or "from - to" when the window crosses a year boundary.
        final String fromYear = TimeFormatUtility.reformatTimeString(mSortedMonthsMapKeys.get(mCurrentIndexFrom), "yyyy-MM", "yyyy");
        final String toYear = TimeFormatUtility.reformatTimeString(mSortedMonthsMapKeys.get(mCurrentIndexFrom + NUMBER_OF_BAR_CHARTS - 1), "yyyy-MM", "yyyy");
        mMonthlyPowerConsumptionRangeText.setValue(!fromYear.equals(toYear) ? fromYear + " - " + toYear : fromYear);
    }

    /**
     * The caller passes only non-empty lists. The three values are totalEnergy divided by the number
     * of calendar days from the first to the last session, both included, scaled by 1, 30 and 365.
     * For example, total 120 over 4 days gives 30, 900 and 10950.
     */
    private void setAverageConsumption(List<ChargeSession> list) {
        final float totalEnergy = sumTotalEnergy(list);
        final String firstDate = list.get(0).getStartDate();
        final String lastDate = list.get(list.size() - 1).getStartDate();
        final long firstDateMillis = TimeFormatUtility.getMillisFromTimeString(firstDate, "yyyy-MM-dd");
        final long lastDateMillis = TimeFormatUtility.getMillisFromTimeString(lastDate, "yyyy-MM-dd");

        // The millisecond gap is divided by one day and rounded to the nearest whole day, so a
        // span an hour short of or over whole days still counts as whole days.
        long daysBetween = Math.round((lastDateMillis - firstDateMillis) / (double) TimeUnit.DAYS.toMillis(1));

        mAverageConsumption.setValue(new AverageConsumptionView.Consumption(
                (totalEnergy * 1) / (daysBetween + 1),
                (totalEnergy * 30) / (daysBetween + 1),
                (totalEnergy * 365) / (daysBetween + 1)));
    }

    /**
     * Reads the month at mCurrentIndexFrom + selectedMonth; with the window at 6 and bar 2
     * selected, key index 8 is used. The title is formatted with the "MMMM (yyyy)" pattern; no
     * value is published if that key has no list.
     */
    private void setMonthlyConsumption(int selectedMonth) {
        final List<ChargeSession> chargeSessions = mSessionsByMonthMap.get(mSortedMonthsMapKeys.get(mCurrentIndexFrom + selectedMonth));
        final String title = TimeFormatUtility.reformatTimeString(mSortedMonthsMapKeys.get(mCurrentIndexFrom + selectedMonth), "yyyy-MM", "MMMM (yyyy)");

        if (chargeSessions != null) {
            mMonthlyConsumption.setValue(new MonthlyConsumptionView.Consumption(
                    title,
                    chargeSessions.size(),
                    sumTotalChargeTime(chargeSessions),
                    sumTotalEnergy(chargeSessions)));
        }
    }

    /**
     * Each session's energy is cast to float before it is added; an empty list gives 0.
     */
    private static float sumTotalEnergy(List<ChargeSession> list) {
        float totalEnergy = 0;
        for (ChargeSession item : list) {
            totalEnergy += (float) item.getTotalEnergy();
        }
        return totalEnergy;
    }

    /**
     * Sums session durations as a long in the units getDuration returns; an empty list gives 0.
     */
    private static long sumTotalChargeTime(List<ChargeSession> list) {
        long totalTime = 0;
        for (ChargeSession item : list) {
            totalTime += item.getDuration();
        }
        return totalTime;
    }
}
