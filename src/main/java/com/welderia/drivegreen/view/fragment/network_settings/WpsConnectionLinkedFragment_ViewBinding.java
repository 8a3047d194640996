/*
 * Wires the checked image's click to onCheckedClick and clears it on unbind; the fragment has no
 * bound fields, so only the listener is managed.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class WpsConnectionLinkedFragment_ViewBinding implements Unbinder {
  private WpsConnectionLinkedFragment target;

  /**
   * Held so unbind can remove the click listener from this view.
   */
  private View view2131362070;

  @UiThread
  public WpsConnectionLinkedFragment_ViewBinding(final WpsConnectionLinkedFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_f_wi_fi_networks_checked, "method 'onCheckedClick'");
    view2131362070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws when bindings were already cleared, and otherwise drops the target, then detaches the
    // listener so taps no longer reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131362070.setOnClickListener(null);
    view2131362070 = null;
  }
}
