/*
 * Binds InternetConnectionTypeFragment's two buttons. The constructor sets mWifiBtn and mLanBtn
 * and attaches click listeners that call wifiClick and lanClick. unbind, allowed once, nulls those
 * fields and detaches the listeners.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class InternetConnectionTypeFragment_ViewBinding implements Unbinder {
  private InternetConnectionTypeFragment target;

  /**
   * Both views are kept so that unbind can remove their listeners.
   */
  private View view2131361911;

  private View view2131361898;

  @UiThread
  public InternetConnectionTypeFragment_ViewBinding(final InternetConnectionTypeFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_wi_fi, "field 'mWifiBtn' and method 'wifiClick'");
    target.mWifiBtn = Utils.castView(view, R.id.btn_wi_fi, "field 'mWifiBtn'", Button.class);
    view2131361911 = view;
    // Debounced, so a quick double tap calls wifiClick once and navigates once; the same holds for
    // lanClick below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wifiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lan, "field 'mLanBtn' and method 'lanClick'");
    target.mLanBtn = Utils.castView(view, R.id.btn_lan, "field 'mLanBtn'", Button.class);
    view2131361898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lanClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetConnectionTypeFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWifiBtn = null;
    target.mLanBtn = null;

    // Removing the listeners stops clicks reaching the fragment after its fields are nulled.
    view2131361911.setOnClickListener(null);
    view2131361911 = null;
    view2131361898.setOnClickListener(null);
    view2131361898 = null;
  }
}
