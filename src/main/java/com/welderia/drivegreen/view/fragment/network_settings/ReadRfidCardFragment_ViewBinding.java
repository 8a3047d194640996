/*
 * Wires ReadRfidCardFragment to its layout: the constructor looks up the continue button, stores
 * it in the fragment and routes its clicks to onContinueClick, and unbind undoes all of that.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class ReadRfidCardFragment_ViewBinding implements Unbinder {
  private ReadRfidCardFragment target;

  private View view2131361845;

  @UiThread
  public ReadRfidCardFragment_ViewBinding(final ReadRfidCardFragment target, final View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view, and the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_continue_blue, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue_blue, "field 'btnContinue'", TextView.class);
    view2131361845 = view;
    // The debouncing listener drops taps that come in quick succession after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final ReadRfidCardFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;

    view2131361845.setOnClickListener(null);
    view2131361845 = null;
  }
}
