/*
 * Binds the send-activation button to the fragment's mNextBtn field and routes its debounced
 * clicks to sendActivationCode; unbind clears both the field and the listener, and throws if
 * called twice.
 */
package com.welderia.drivegreen.view.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class SendActivationFragment_ViewBinding implements Unbinder {
  private SendActivationFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131362238;

  @UiThread
  public SendActivationFragment_ViewBinding(final SendActivationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send_activation_code, "field 'mNextBtn' and method 'sendActivationCode'");
    target.mNextBtn = Utils.castView(view, R.id.send_activation_code, "field 'mNextBtn'", Button.class);
    view2131362238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendActivationCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendActivationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding cleared, so a second unbind throws above instead of
    // repeating the cleanup.
    this.target = null;

    target.mNextBtn = null;

    view2131362238.setOnClickListener(null);
    view2131362238 = null;
  }
}
