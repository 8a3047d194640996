/*
 * Looks up the Wi-Fi list fragment's continue button, network list, progress bar, pull-to-refresh
 * layout and two text views in the given root view. It stores them in the fragment's fields and
 * sends continue taps to onNextClick; unbind reverses this once.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class BluetoothWifiDevicesFragment_ViewBinding implements Unbinder {
  private BluetoothWifiDevicesFragment target;

  /**
   * Held so unbind can clear the continue button's listener after the fragment's own field has
   * been nulled.
   */
  private View view2131361875;

  @UiThread
  public BluetoothWifiDevicesFragment_ViewBinding(final BluetoothWifiDevicesFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_f_evc_bluetooth_next, "field 'continueBtn' and method 'onNextClick'");
    target.continueBtn = Utils.castView(view, R.id.btn_f_evc_bluetooth_next, "field 'continueBtn'", Button.class);
    view2131361875 = view;
    // The debouncing listener ignores repeat taps that come in quick succession, so a fast double
    // tap calls onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // Every lookup here is required: a layout that lacks any of these ids makes binding fail with
    // an exception instead of leaving a null field.
    target.wifiAdapter = Utils.findRequiredViewAsType(source, R.id.recycler_view_f_evc_bluetooth_networks, "field 'wifiAdapter'", RecyclerView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.search_gift, "field 'loadingIcon'", ProgressBar.class);
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_bluetooth, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_view_f_evc_bluetooth_select_title, "field 'mTitle'", TextView.class);
    target.mModeText = Utils.findRequiredViewAsType(source, R.id.txt_view_f_bluetooth_mode_txt, "field 'mModeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothWifiDevicesFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueBtn = null;
    target.wifiAdapter = null;
    target.loadingIcon = null;
    target.mySwipeRefreshLayout = null;
    target.mTitle = null;
    target.mModeText = null;

    view2131361875.setOnClickListener(null);
    view2131361875 = null;
  }
}
