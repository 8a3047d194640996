/*
 * Binds HistoryFragment's annotated fields to views found under the given layout root, and routes
 * clicks on the two chart buttons to its navigation methods. The constructor does all the lookups,
 * and each one is required, so a missing view or a wrong type fails at bind time. unbind clears
 * the fields and click listeners and may be called only once per binding.
 */
package com.welderia.drivegreen.view.fragment.navigation.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.widget.consumtion.AverageConsumptionView;
import com.welderia.drivegreen.view.widget.consumtion.MonthlyConsumptionView;
import com.welderia.drivegreen.view.widget.lastsession.LastChargingSessionView;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * Holds the left chart button so unbind can remove its click listener; view2131361900 does the
   * same for the right button.
   */
  private View view2131361899;

  private View view2131361900;

  /**
   * Fills the fields first, then reuses the single local view for each button lookup before
   * attaching its listener.
   */
  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    target.mLastChargingSessionView = Utils.findRequiredViewAsType(source, R.id.view_history_last_sessions, "field 'mLastChargingSessionView'", LastChargingSessionView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_last_sessions, "field 'mChart'", BarChart.class);
    target.mAveragePowerConsumption = Utils.findRequiredViewAsType(source, R.id.view_average_power_consumption, "field 'mAveragePowerConsumption'", AverageConsumptionView.class);
    target.mMonthPowerConsumption = Utils.findRequiredViewAsType(source, R.id.view_monthly_power_consumption, "field 'mMonthPowerConsumption'", MonthlyConsumptionView.class);
    target.mMonthlyPowerConsumptionText = Utils.findRequiredViewAsType(source, R.id.txt_title_monthly_power_consumption, "field 'mMonthlyPowerConsumptionText'", TextView.class);
    target.mEmptyDataView = Utils.findRequiredViewAsType(source, R.id.txt_f_history_empty_view, "field 'mEmptyDataView'", TextView.class);
    target.mWhiteBgView = Utils.findRequiredView(source, R.id.view_f_history_white_bg, "field 'mWhiteBgView'");
    view = Utils.findRequiredView(source, R.id.btn_monthly_chart_left, "method 'moveBackChartHistory'");
    view2131361899 = view;
    // The debouncing listener ignores further clicks until the previous one has been handled, so
    // rapid taps trigger the navigation method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveBackChartHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_monthly_chart_right, "method 'moveForwardChartHistory'");
    view2131361900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveForwardChartHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // A second call finds target already null and throws, which is what limits unbinding to once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields and detaching the listeners leaves neither the fragment nor the views
    // reachable from the other through these references.
    target.mLastChargingSessionView = null;
    target.mChart = null;
    target.mAveragePowerConsumption = null;
    target.mMonthPowerConsumption = null;
    target.mMonthlyPowerConsumptionText = null;
    target.mEmptyDataView = null;
    target.mWhiteBgView = null;

    view2131361899.setOnClickListener(null);
    view2131361899 = null;
    view2131361900.setOnClickListener(null);
    view2131361900 = null;
  }
}
