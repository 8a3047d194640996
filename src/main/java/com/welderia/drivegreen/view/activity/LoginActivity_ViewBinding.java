/*
 * ButterKnife binding that looks up the login toolbar's title and divider in the activity's view
 * tree, assigns them to the activity's fields, and clears those fields again on unbind.
 */
package com.welderia.drivegreen.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_view_activity_login_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarDivider = Utils.findRequiredView(source, R.id.view_activity_login_divider, "field 'mToolbarDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbarDivider = null;
  }
}
