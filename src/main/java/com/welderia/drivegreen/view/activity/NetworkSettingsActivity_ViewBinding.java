/*
 * Wires the network settings screen's views into its activity. The constructor looks up the
 * toolbar title and back button by id and stores them in the activity's fields. It attaches
 * debouncing click listeners that call the activity's back and logout handlers. The back and
 * logout views are kept here so that unbind can detach their listeners, and unbind clears
 * everything exactly once.
 */
package com.welderia.drivegreen.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

//Generated code from Butter Knife. Do not modify!
public class NetworkSettingsActivity_ViewBinding implements Unbinder {
  private NetworkSettingsActivity target;

  private View backBtnView;

  private View logoutBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public NetworkSettingsActivity_ViewBinding(NetworkSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkSettingsActivity_ViewBinding(final NetworkSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_view_activity_network_settings_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The button is fetched once as a plain View, then cast for the field and reused for the
    // listener. A missing id makes the required lookup throw instead of returning null.
    view = Utils.findRequiredView(source, R.id.btn_activity_network_back, "field 'mToolbarBackBtn' and method 'onToolbarBackBtnClick'");
    target.mToolbarBackBtn = Utils.castView(view, R.id.btn_activity_network_back, "field 'mToolbarBackBtn'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity_network_settings_logout, "method 'btnLogoutClick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbarBackBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
