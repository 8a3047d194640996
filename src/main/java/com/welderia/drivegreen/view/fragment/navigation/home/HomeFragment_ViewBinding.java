/*
 * Connects HomeFragment to its layout by finding its two TextViews in the given root view when
 * constructed, and clears both fields in unbind, which may run only once.
 */
package com.welderia.drivegreen.view.fragment.navigation.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

/**
 * Binds the fixed info and error lines of the home screen to the fragment's fields.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or is not a TextView, so a layout change fails
    // while binding rather than at first use.
    target.mInfoToast = Utils.findRequiredViewAsType(source, R.id.toast_f_home_info, "field 'mInfoToast'", TextView.class);
    target.mErrorToast = Utils.findRequiredViewAsType(source, R.id.toast_f_home_error, "field 'mErrorToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoToast = null;
    target.mErrorToast = null;
  }
}
