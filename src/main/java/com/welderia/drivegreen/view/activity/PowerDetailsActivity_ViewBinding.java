/*
 * Binds the power details layout to its activity. The constructor resolves the four value text
 * views by id into the activity's fields. It hooks the close button to onCloseClick through a
 * debouncing listener, so rapid repeat taps are dropped. unbind reverses this once, nulling the
 * fields and detaching the close listener; a second call throws.
 */
package com.welderia.drivegreen.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

//Generated code from Butter Knife. Do not modify!
public class PowerDetailsActivity_ViewBinding implements Unbinder {
  private PowerDetailsActivity target;

  private View closeBtnView;

  @UiThread
  public PowerDetailsActivity_ViewBinding(PowerDetailsActivity target) {
    // Searches from the decor view, which holds the layout once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerDetailsActivity_ViewBinding(final PowerDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mInstantaneousValueText = Utils.findRequiredViewAsType(source, R.id.txt_a_power_details_instantaneous_power_value, "field 'mInstantaneousValueText'", TextView.class);
    target.mTotalEnergyValueText = Utils.findRequiredViewAsType(source, R.id.txt_a_power_details_total_energy_value, "field 'mTotalEnergyValueText'", TextView.class);
    target.mVValueText = Utils.findRequiredViewAsType(source, R.id.txt_a_power_details_v_value, "field 'mVValueText'", TextView.class);
    target.mIValueText = Utils.findRequiredViewAsType(source, R.id.txt_a_power_details_i_value, "field 'mIValueText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_activity_power_details_close, "method 'onCloseClick'");
    // Kept only so that unbind can remove the listener, since the close button has no field in the
    // activity.
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInstantaneousValueText = null;
    target.mTotalEnergyValueText = null;
    target.mVValueText = null;
    target.mIValueText = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
