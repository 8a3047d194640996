/*
 * Binds WiFiNetworksFragment's view fields to views looked up by id in the inflated layout. It
 * also wires clicks on the next button, the add-new-EVC button, the checked image and the WPS
 * button to the fragment's handlers. Each lookup requires the view to exist with the expected
 * type, and the quoted field and method names only label the error. unbind nulls the fields and
 * detaches the listeners, so the fragment can no longer be reached through these views.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class WiFiNetworksFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private WiFiNetworksFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener.
   */
  private View view2131361895;

  private View view2131361872;

  private View view2131362070;

  /**
   * The WPS button has no field in the fragment, so this reference is the only handle for
   * detaching its listener.
   */
  private View viewWps;

  @UiThread
  public WiFiNetworksFragment_ViewBinding(final WiFiNetworksFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.text_view_f_wi_fi_networks_select_title, "field 'mHeaderTextView'", TextView.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.text_view_f_create_evc_error, "field 'mErrorText'", TextView.class);
    target.mTextAlert = Utils.findRequiredViewAsType(source, R.id.text_wi_fi_alert, "field 'mTextAlert'", TextView.class);
    // The view is looked up once and then cast, because it serves both as the mNextBtn field and
    // as the click target. The debouncing listener suppresses rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.btn_f_wi_fi_networks_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_f_wi_fi_networks_next, "field 'mNextBtn'", Button.class);
    view2131361895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_f_connected_devices_add_new_evc, "field 'mAddNewEvc' and method 'onAddNewEvcClick'");
    target.mAddNewEvc = Utils.castView(view, R.id.btn_f_connected_devices_add_new_evc, "field 'mAddNewEvc'", Button.class);
    view2131361872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewEvcClick();
      }
    });
    target.mNetworksRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_f_wi_fi_networks, "field 'mNetworksRecyclerView'", RecyclerView.class);
    target.mConnectedText = Utils.findRequiredViewAsType(source, R.id.txt_view_f_wi_fi_networks_connected, "field 'mConnectedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_f_wi_fi_networks_checked, "field 'mCheckedImage' and method 'onCheckedClick'");
    target.mCheckedImage = Utils.castView(view, R.id.img_f_wi_fi_networks_checked, "field 'mCheckedImage'", ImageView.class);
    view2131362070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedClick();
      }
    });
    // Only the click handler is bound here, with no field assignment.
    viewWps = Utils.findRequiredView(source, R.id.btn_f_wi_fi_networks_wps, "method 'onWpsClick'");
    viewWps.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWpsClick();
      }
    });
    target.mImageViewSearch = Utils.findRequiredViewAsType(source, R.id.img_f_wi_fi_networks_search, "field 'mImageViewSearch'", ImageView.class);
    target.mTextViewSearch = Utils.findRequiredViewAsType(source, R.id.txt_f_wi_fi_networks_search, "field 'mTextViewSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WiFiNetworksFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTextView = null;
    target.mErrorText = null;
    target.mTextAlert = null;
    target.mNextBtn = null;
    target.mAddNewEvc = null;
    target.mNetworksRecyclerView = null;
    target.mConnectedText = null;
    target.mCheckedImage = null;
    target.mImageViewSearch = null;
    target.mTextViewSearch = null;

    // Removing the listeners stops the views from calling into a fragment whose fields are now
    // null.
    view2131361895.setOnClickListener(null);
    view2131361895 = null;
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131362070.setOnClickListener(null);
    view2131362070 = null;
    viewWps.setOnClickListener(null);
    viewWps = null;
  }
}
