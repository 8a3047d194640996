/*
 * Connects ConnectionTypeFragment's header, network list, two status texts, swipe-refresh layout
 * and two buttons to its fields. Clicks on the buttons go to onSearchWiFiClick and
 * onSearchWiFiChecked. Only the two button views are kept in this class, since they are the only
 * ones with listeners that unbind must remove. unbind nulls all seven fragment fields and may run
 * only once.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class ConnectionTypeFragment_ViewBinding implements Unbinder {
  private ConnectionTypeFragment target;

  /**
   * View found for R.id.btn_f_evc_wi_fi_networks_next, whose clicks call onSearchWiFiClick.
   */
  private View view2131361879;

  /**
   * View found for R.id.btn_f_evc_wi_fi_networks_continue, whose clicks call onSearchWiFiChecked.
   */
  private View view2131361878;

  @UiThread
  public ConnectionTypeFragment_ViewBinding(final ConnectionTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.text_view_f_evc_wi_fi_networks_select_title, "field 'mHeaderTextView'", TextView.class);
    target.mNetworksRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_f_evc_wi_fi_networks, "field 'mNetworksRecyclerView'", RecyclerView.class);
    // One lookup fills mConnectionBtn and carries the click listener, so the failure description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_f_evc_wi_fi_networks_next, "field 'mConnectionBtn' and method 'onSearchWiFiClick'");
    target.mConnectionBtn = Utils.castView(view, R.id.btn_f_evc_wi_fi_networks_next, "field 'mConnectionBtn'", Button.class);
    view2131361879 = view;
    // Debounced, so a quick double tap starts only one onSearchWiFiClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchWiFiClick();
      }
    });
    target.mConnectedText = Utils.findRequiredViewAsType(source, R.id.txt_view_f_wi_fi_networks_connected, "field 'mConnectedText'", TextView.class);
    target.mConfigModeText = Utils.findRequiredViewAsType(source, R.id.txt_view_f_config_mode_txt, "field 'mConfigModeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_f_evc_wi_fi_networks_continue, "field 'mConnectChecked' and method 'onSearchWiFiChecked'");
    target.mConnectChecked = Utils.castView(view, R.id.btn_f_evc_wi_fi_networks_continue, "field 'mConnectChecked'", Button.class);
    view2131361878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchWiFiChecked();
      }
    });
    // The swipe-refresh layout is bound only as a field; this class attaches no listener to it.
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mySwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionTypeFragment target = this.target;
    // The first unbind nulls the target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTextView = null;
    target.mNetworksRecyclerView = null;
    target.mConnectionBtn = null;
    target.mConnectedText = null;
    target.mConfigModeText = null;
    target.mConnectChecked = null;
    target.mySwipeRefreshLayout = null;

    // Listeners are detached before the button references are dropped, since nothing else here
    // still points to those views.
    view2131361879.setOnClickListener(null);
    view2131361879 = null;
    view2131361878.setOnClickListener(null);
    view2131361878 = null;
  }
}
