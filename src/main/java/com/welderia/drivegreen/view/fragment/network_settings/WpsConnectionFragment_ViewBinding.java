/*
 * Wires the WPS next button's click to connectToWps and removes that listener on unbind; no fields
 * are assigned because the fragment has none to bind.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class WpsConnectionFragment_ViewBinding implements Unbinder {
  private WpsConnectionFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view2131361912;

  @UiThread
  public WpsConnectionFragment_ViewBinding(final WpsConnectionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_wps_next, "method 'connectToWps'");
    view2131361912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectToWps();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, and otherwise the target is dropped before the listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131361912.setOnClickListener(null);
    view2131361912 = null;
  }
}
