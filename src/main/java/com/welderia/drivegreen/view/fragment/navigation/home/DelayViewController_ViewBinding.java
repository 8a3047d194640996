/*
 * Connects DelayViewController to its layout: the constructor looks up the two buttons and the
 * timer view by id, stores them in the controller's fields and routes button clicks to its
 * handlers, and unbind later clears those fields and listeners.
 */
package com.welderia.drivegreen.view.fragment.navigation.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.widget.TimerView;

public class DelayViewController_ViewBinding implements Unbinder {
  private DelayViewController target;

  private View view7f0a0058;

  private View view7f0a0059;

  @UiThread
  public DelayViewController_ViewBinding(final DelayViewController target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.btn_f_home_delay_charge, "field 'mDelayChargeBtn' and method 'onDelayChargeClick'");
    target.mDelayChargeBtn = Utils.castView(view, R.id.btn_f_home_delay_charge, "field 'mDelayChargeBtn'", Button.class);
    view7f0a0058 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and castParam hands the clicked view to
    // onDelayChargeClick as a Button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDelayChargeClick(Utils.castParam(clicked, "doClick", 0, "onDelayChargeClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_f_home_delay_period, "field 'mDefineDelayPeriodBtn' and method 'onChargeDelayPeriodClick'");
    target.mDefineDelayPeriodBtn = Utils.castView(view, R.id.btn_f_home_delay_period, "field 'mDefineDelayPeriodBtn'", Button.class);
    view7f0a0059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChargeDelayPeriodClick();
      }
    });
    // The timer view has no click handler, so only its field is set and no view reference is kept
    // here.
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.timer_view_f_home, "field 'mTimerView'", TimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelayViewController target = this.target;
    // A second unbind call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the button fields makes DelayViewController.applyState return right after it stores
    // the state.
    target.mDelayChargeBtn = null;
    target.mDefineDelayPeriodBtn = null;
    target.mTimerView = null;

    // Listeners are detached so the views no longer reference the controller.
    view7f0a0058.setOnClickListener(null);
    view7f0a0058 = null;
    view7f0a0059.setOnClickListener(null);
    view7f0a0059 = null;
  }
}
