/*
 * Connects a Bluetooth row holder to its layout: the constructor finds the title text view and the
 * check box by id in the given view and assigns them to the holder's fields. unbind nulls both
 * fields and the stored holder, so calling it a second time throws IllegalStateException.
 */
package com.welderia.drivegreen.view.adapter.networks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class BluetoothDeviceAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private BluetoothDeviceAdapter.DeviceViewHolder target;

  @UiThread
  public BluetoothDeviceAdapter$DeviceViewHolder_ViewBinding(BluetoothDeviceAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    target.mBluetoothDeviceTitle = Utils.findRequiredViewAsType(source, R.id.text_view_item_bluetooth_device_title, "field 'mBluetoothDeviceTitle'", TextView.class);
    target.mCheckedBox = Utils.findRequiredViewAsType(source, R.id.check_box_item_bluetooth_device, "field 'mCheckedBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothDeviceAdapter.DeviceViewHolder target = this.target;
    // Reading the holder into a local first lets the fields be cleared after the stored reference
    // is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBluetoothDeviceTitle = null;
    target.mCheckedBox = null;
  }
}
