/*
 * Binds the splash activity's toolbar TextView into its mToolbar field on construction and sets it
 * back to null on unbind(), holding the target only until then.
 */
package com.welderia.drivegreen.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

/**
 * ButterKnife binding for the splash toolbar text. The one-argument constructor searches the
 * window's decor view.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the layout has no such view or it is not
    // a TextView.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.txt_activity_splash_toolbar, "field 'mToolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind() fails here, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
