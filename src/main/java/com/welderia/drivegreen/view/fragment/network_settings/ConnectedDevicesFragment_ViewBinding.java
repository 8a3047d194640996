/*
 * Connects ConnectedDevicesFragment's two text views to its fields and sends clicks on the
 * finish-setup button to onFinishSetupClick. unbind clears the fields and the listener, and may be
 * called only once.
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

public class ConnectedDevicesFragment_ViewBinding implements Unbinder {
  private ConnectedDevicesFragment target;

  /**
   * The finish-setup button has no field on the fragment, so this reference is the only handle
   * unbind has for removing its listener.
   */
  private View view2131361873;

  @UiThread
  public ConnectedDevicesFragment_ViewBinding(final ConnectedDevicesFragment target, View source) {
    this.target = target;

    View view;
    target.mConnectedEvcName = Utils.findRequiredViewAsType(source, R.id.txt_f_connected_devices_name, "field 'mConnectedEvcName'", TextView.class);
    target.mConnectedEvcTitleName = Utils.findRequiredViewAsType(source, R.id.txt_f_connected_devices_title, "field 'mConnectedEvcTitleName'", TextView.class);
    // This view is looked up only for its click method, so the failure description names no field.
    view = Utils.findRequiredView(source, R.id.btn_f_connected_devices_finish_setup, "method 'onFinishSetupClick'");
    view2131361873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishSetupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectedDevicesFragment target = this.target;
    // A second unbind fails here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectedEvcName = null;
    target.mConnectedEvcTitleName = null;

    view2131361873.setOnClickListener(null);
    view2131361873 = null;
  }
}
