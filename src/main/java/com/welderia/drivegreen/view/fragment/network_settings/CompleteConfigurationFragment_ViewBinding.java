/*
 * Connects the views of CompleteConfigurationFragment's layout to its fields and sends clicks on
 * its two buttons to the fragment's handlers. The constructor looks up each view by id inside the
 * source view and assigns it to the target. It keeps the two button views in its own fields,
 * because unbind needs them to detach the click listeners. unbind must be called once after
 * construction; a second call throws because the target has already been cleared.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class CompleteConfigurationFragment_ViewBinding implements Unbinder {
  private CompleteConfigurationFragment target;

  /**
   * View found for R.id.btn_Start_complete, kept so unbind can remove its click listener.
   */
  private View view2131361836;

  /**
   * View found for R.id.btn_add_charger_complete, kept for the same reason.
   */
  private View view2131361842;

  @UiThread
  public CompleteConfigurationFragment_ViewBinding(final CompleteConfigurationFragment target,
      View source) {
    this.target = target;

    View view;
    target.mCheckImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mCheckImg'", ImageView.class);
    target.mConfTitle = Utils.findRequiredViewAsType(source, R.id.complete_conf_title, "field 'mConfTitle'", TextView.class);
    // One lookup serves both the mBtnStart field and the onStartClick listener, so the description
    // names both for the failure message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_Start_complete, "field 'mBtnStart' and method 'onStartClick'");
    target.mBtnStart = Utils.castView(view, R.id.btn_Start_complete, "field 'mBtnStart'", Button.class);
    view2131361836 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onStartClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_charger_complete, "field 'mBtnAddCharger' and method 'onAddChargerClick'");
    target.mBtnAddCharger = Utils.castView(view, R.id.btn_add_charger_complete, "field 'mBtnAddCharger'", Button.class);
    view2131361842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddChargerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteConfigurationFragment target = this.target;
    // The target is nulled on the first call, which makes a second unbind fail here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckImg = null;
    target.mConfTitle = null;
    target.mBtnStart = null;
    target.mBtnAddCharger = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // callbacks into the fragment.
    view2131361836.setOnClickListener(null);
    view2131361836 = null;
    view2131361842.setOnClickListener(null);
    view2131361842 = null;
  }
}
