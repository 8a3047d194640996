/*
 * Binds ChargingStationModelFragment's ViewPager, dot indicator and Continue button to its fields,
 * and wires Continue's clicks to onBlueClick. The constructor fails through Utils when a required
 * view is missing or has the wrong type. unbind, allowed only once, nulls the fields and removes
 * the click listener.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.widget.DottedProgressBar;

public class ChargingStationModelFragment_ViewBinding implements Unbinder {
  private ChargingStationModelFragment target;

  private View view2131361845;

  @UiThread
  public ChargingStationModelFragment_ViewBinding(final ChargingStationModelFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call. Only the button takes the separate
    // find-then-cast path, because its view is kept for unbind.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_fragment_info, "field 'mViewPager'", ViewPager.class);
    target.mDottedProgressBar = Utils.findRequiredViewAsType(source, R.id.dotted_progress_fragment_info, "field 'mDottedProgressBar'", DottedProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_continue_blue, "field 'btnContinueBlue' and method 'onBlueClick'");
    target.btnContinueBlue = Utils.castView(view, R.id.btn_continue_blue, "field 'btnContinueBlue'", Button.class);
    view2131361845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingStationModelFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDottedProgressBar = null;
    target.btnContinueBlue = null;

    view2131361845.setOnClickListener(null);
    view2131361845 = null;
  }
}
