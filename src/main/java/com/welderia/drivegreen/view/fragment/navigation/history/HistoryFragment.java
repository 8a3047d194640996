/*
 * Shows charging-session history: the last sessions, a monthly bar chart, average and monthly
 * consumption, and an empty-state overlay, all driven by LiveData from a HistoryViewModel.
 * injectDependency creates and injects the view model. initView then builds the chart manager,
 * sends the user to login on one specific token error, registers the chart selection callbacks,
 * requests six months of history and attaches the observers. Bar taps and the left/right buttons
 * only call the view model, and the screen changes through the observed LiveData. The history is
 * requested again each time the pager selects this page.
 */
package com.welderia.drivegreen.view.fragment.navigation.history;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.utility.FragmentViewPagerSelectable;
import com.welderia.drivegreen.view.activity.LoginActivity;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.navigation.HistoryViewModel;
import com.welderia.drivegreen.view.widget.consumtion.AverageConsumptionView;
import com.welderia.drivegreen.view.widget.consumtion.MonthlyConsumptionView;
import com.welderia.drivegreen.view.widget.lastsession.LastChargingSessionView;

/**
 * Fragment for display statistic of charging session
 */
public class HistoryFragment extends BaseInjectFragment<ActivityComponent> implements FragmentViewPagerSelectable {

    private static final String TAG = HistoryFragment.class.getCanonicalName();
    @BindView(R.id.view_history_last_sessions)
    LastChargingSessionView mLastChargingSessionView;
    @BindView(R.id.chart_last_sessions)
    BarChart mChart;
    @BindView(R.id.view_average_power_consumption)
    AverageConsumptionView mAveragePowerConsumption;
    @BindView(R.id.view_monthly_power_consumption)
    MonthlyConsumptionView mMonthPowerConsumption;
    @BindView(R.id.txt_title_monthly_power_consumption)
    TextView mMonthlyPowerConsumptionText;
    @BindView(R.id.txt_f_history_empty_view)
    TextView mEmptyDataView;
    @BindView(R.id.view_f_history_white_bg)
    View mWhiteBgView;
    private HistoryViewModel mHistoryViewModel;
    private HistoryChartManager mHistoryChartManager;

    public static HistoryFragment newInstance() {
        Bundle args = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Initializes and injects all members
     *
     * @param component component for injection
     */
    @Override
    protected void injectDependency(ActivityComponent component) {
        // The view model is scoped to this fragment through ViewModelProviders, so the same
        // instance comes back across configuration changes. The activity component then injects
        // its dependencies.
        mHistoryViewModel = ViewModelProviders.of(this).get(HistoryViewModel.class);
        component.inject(mHistoryViewModel);
    }

    @Override
    public void onFragmentSelected() {
        // Guards against a selection that arrives before injectDependency has created the view
        // model; each later selection reloads six months of history.
        if (mHistoryViewModel != null) {
            mHistoryViewModel.requestChargeSessionHistoryForSixMonths(this);
        }
    }

    /**
     * Bind fragment from container to ButterKnife
     *
     * @param view container
     * @return unbinder for ButterKnife
     */
    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    /**
     * Initializes fragment
     *
     * @param savedInstanceState bundle with saved state
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mHistoryChartManager = new HistoryChartManager(mChart);

        // Seeds the token check with a loading state. The observer acts only on a later result
        // whose status is the string "error" and whose data is -1000; it then opens the login
        // screen and finishes the hosting activity, and it ignores every other result.
        mHistoryViewModel.getCheckTokenIsAvailable().postValue(Resource.loading(null));
        mHistoryViewModel.getCheckTokenIsAvailable()
                .observe(this, result -> {
                            if (result.getStatus().equals("error") && result.getData() == -1000) {
                                // getActivity() returns null when the fragment is not attached,
                                // and in that case nothing happens.
                                if (getActivity() != null) {
                                    LoginActivity.start(getActivity());
                                    getActivity().finish();
                                }
                            }
                        }
                );

        // Tapping a bar passes its x value, truncated to an int, as the month index; tapping empty
        // space clears the month selection.
        mHistoryChartManager.initView(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                mHistoryViewModel.notifyMonthSelectedChanged((int) entry.getX());
                FabricAnswersUtils.logCustomEvent("Other", "Chart monthly power consumption details");
            }

            @Override
            public void onNothingSelected() {
                mHistoryViewModel.notifyMonthNotSelected();
            }
        });
        // Requested before the observers attach; LiveData hands its latest value to an observer
        // once it becomes active, so a result that arrives earlier is still rendered.
        mHistoryViewModel.requestChargeSessionHistoryForSixMonths(this);

        subscribeOnSessionData();
        subscribeOnChartData();
        subscribeOnAverageConsumption();
        subscribeOnMonthlyConsumption();

        initViewsVisibility();
    }

    /**
     * Shows previous chart data
     */
    @OnClick({R.id.btn_monthly_chart_left})
    public void moveBackChartHistory() {
        // Nothing on screen is changed here; the chart updates only through the getChartData
        // observer.
        mHistoryViewModel.loadPreviousChartData();
    }

    /**
     * Shows next chart data
     */
    @OnClick({R.id.btn_monthly_chart_right})
    public void moveForwardChartHistory() {
        mHistoryViewModel.loadNextChartData();
    }

    /**
     * Subscribes on last charge sessions
     */
    private void subscribeOnSessionData() {
        mHistoryViewModel.getLastChargeSessions()
                .observe(this, sessions -> {
                    mLastChargingSessionView.setChargeSessions(sessions);
                });
    }

    /**
     * Subscribes on chart data
     */
    private void subscribeOnChartData() {
        mHistoryViewModel.getChartData()
                .observe(this, barEntries -> {
                    // Every emission goes through setData, which clears the highlight and then
                    // either creates or refreshes the chart's single data set.
                    mHistoryChartManager.setData(barEntries);
                });

        mHistoryViewModel.getMonthlyPowerConsumptionText()
                .observe(this, monthName -> {
                    // A null or empty month name leaves the previous title in place.
                    if (!TextUtils.isEmpty(monthName)) {
                        mMonthlyPowerConsumptionText.setText(getString(R.string.text_title_monthly_power_consumption, monthName));
                    }
                });
    }

    /**
     * Subscribes on average consumption data
     */
    private void subscribeOnAverageConsumption() {
        mHistoryViewModel.getAverageConsumption()
                .observe(this, consumption -> {
                    // A null value clears the widget, so old numbers are not left on screen.
                    if (consumption != null) {
                        mAveragePowerConsumption.setConsumption(consumption);
                    } else {
                        mAveragePowerConsumption.clear();
                    }
                });

        mHistoryViewModel.isAveragePowerConsumptionVisible()
                .observe(this, isVisible -> {
                    // Only an explicit false hides the view, as INVISIBLE, so its layout space is
                    // kept; null counts as visible.
                    mAveragePowerConsumption.setVisibility(isVisible != null && !isVisible ? View.INVISIBLE : View.VISIBLE);
                });
    }

    /**
     * Subscribes on monthly consumption data
     */
    private void subscribeOnMonthlyConsumption() {
        mHistoryViewModel.getMonthlyConsumption()
                .observe(this, consumption -> {
                    if (consumption != null) {
                        mMonthPowerConsumption.setConsumption(consumption);
                    } else {
                        mMonthPowerConsumption.clear();
                    }
                });

        mHistoryViewModel.isMonthlyPowerConsumptionVisible()
                .observe(this, isVisible -> {
                    // Unlike the average view, a hidden monthly view is GONE, so the layout below
                    // closes up into its space.
                    mMonthPowerConsumption.setVisibility(isVisible != null && !isVisible ? View.GONE : View.VISIBLE);
                });
    }

    /**
     * Shows or hides views
     */
    private void initViewsVisibility() {
        mHistoryViewModel.getIsDataExistsLiveData()
                .observe(this, (isExist) -> {
                    // Null or false shows the white background and the empty-state text over the
                    // content; only true hides them.
                    if (isExist != null && isExist) {
                        mWhiteBgView.setVisibility(View.GONE);
                        mEmptyDataView.setVisibility(View.GONE);
                    } else {
                        mWhiteBgView.setVisibility(View.VISIBLE);
                        mEmptyDataView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_history;
    }
}
