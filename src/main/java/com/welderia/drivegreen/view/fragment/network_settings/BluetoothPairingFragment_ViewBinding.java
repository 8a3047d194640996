/*
 * Binds the pairing fragment's views by id into its fields and sends taps on the continue button
 * to the fragment's onClick through a debouncing listener. Its unbind method later nulls those
 * fields and detaches that listener.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class BluetoothPairingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BluetoothPairingFragment target;

  /**
   * Kept so unbind can remove the continue button's click listener after the fragment's own field
   * has been cleared.
   */
  private View view2131361845;

  @UiThread
  public BluetoothPairingFragment_ViewBinding(final BluetoothPairingFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message raised when this id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_continue_blue, "field 'connectBtn' and method 'onClick'");
    target.connectBtn = Utils.castView(view, R.id.btn_continue_blue, "field 'connectBtn'", Button.class);
    view2131361845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'checkImg'", ImageView.class);
    target.connectionText = Utils.findRequiredViewAsType(source, R.id.station_model_title, "field 'connectionText'", TextView.class);
    target.modelDescription = Utils.findRequiredViewAsType(source, R.id.station_model_description, "field 'modelDescription'", TextView.class);
    target.searchGift = Utils.findRequiredViewAsType(source, R.id.search_gift, "field 'searchGift'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothPairingFragment target = this.target;
    // Unbinding twice throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectBtn = null;
    target.checkImg = null;
    target.connectionText = null;
    target.modelDescription = null;
    target.searchGift = null;

    view2131361845.setOnClickListener(null);
    view2131361845 = null;
  }
}
