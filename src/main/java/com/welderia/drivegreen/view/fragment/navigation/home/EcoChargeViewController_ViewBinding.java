/*
 * Wires EcoChargeViewController's bound fields and click handlers to views found under the given
 * root, and undoes the wiring in unbind. The constructor looks up each required view by id, casts
 * it into the controller's field, and attaches debouncing click listeners to the switch and the
 * period button. unbind clears the fields and listeners and can run only once.
 */
package com.welderia.drivegreen.view.fragment.navigation.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class EcoChargeViewController_ViewBinding implements Unbinder {
  private EcoChargeViewController target;

  /**
   * Kept so that unbind can still detach the listener after the target's field has been cleared.
   */
  private View mEcoSwitchView;

  private View mEcoPeriodView;

  @UiThread
  public EcoChargeViewController_ViewBinding(final EcoChargeViewController target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch_f_home_eco_charge, "field 'mEcoSwitchCompat' and method 'onEcoChargeCheckedChanged'");
    target.mEcoSwitchCompat = Utils.castView(view, R.id.switch_f_home_eco_charge, "field 'mEcoSwitchCompat'", SwitchCompat.class);
    mEcoSwitchView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches
    // onEcoChargeCheckedChanged only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEcoChargeCheckedChanged();
      }
    });
    target.mEcoChargeDescription = Utils.findRequiredViewAsType(source, R.id.txt_f_home_eco_charge_description, "field 'mEcoChargeDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_f_home_eco_charge_period, "field 'mDefineEcoChargePeriodBtn' and method 'onEcoChargePeriodClick'");
    target.mDefineEcoChargePeriodBtn = Utils.castView(view, R.id.btn_f_home_eco_charge_period, "field 'mDefineEcoChargePeriodBtn'", Button.class);
    mEcoPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEcoChargePeriodClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EcoChargeViewController target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEcoSwitchCompat = null;
    target.mEcoChargeDescription = null;
    target.mDefineEcoChargePeriodBtn = null;

    mEcoSwitchView.setOnClickListener(null);
    mEcoSwitchView = null;
    mEcoPeriodView.setOnClickListener(null);
    mEcoPeriodView = null;
  }
}
