/*
 * Binds WiFiNetworkPasswordFragment to its layout: the constructor fills the six view fields that
 * the fragment shows and hides, sends connect-button clicks to onConnectClick and feeds each edit
 * of the password field to onPasswordTextChanged. unbind clears those fields and detaches both
 * listeners, which is why the fragment's animation code checks its views for null.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class WiFiNetworkPasswordFragment_ViewBinding implements Unbinder {
  private WiFiNetworkPasswordFragment target;

  private View view2131361894;
  private View view2131362003;
  /**
   * Kept so that unbind can remove exactly this watcher from the password field.
   */
  private TextWatcher view2131362003TextWatcher;

  @UiThread
  public WiFiNetworkPasswordFragment_ViewBinding(final WiFiNetworkPasswordFragment target,
    final View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, and the message names the
    // field.
    target.mPasswordForNetworkTitle = Utils.findRequiredViewAsType(source, R.id.text_view_f_wi_fi_network_pass_type_title, "field 'mPasswordForNetworkTitle'", TextView.class);
    target.mTextInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_f_wi_fi_network_pass, "field 'mTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_f_wi_fi_network_pass_connect, "field 'mConnectBtn' and method 'onConnectClick'");
    target.mConnectBtn = Utils.castView(view, R.id.btn_f_wi_fi_network_pass_connect, "field 'mConnectBtn'", Button.class);
    view2131361894 = view;
    // Taps in quick succession after the first are dropped, so a fast double tap does not call
    // onConnectClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onConnectClick();
      }
    });
    target.mImageViewEvc = Utils.findRequiredViewAsType(source, R.id.img_f_wi_fi_network_pass_evc, "field 'mImageViewEvc'", ImageView.class);
    target.mImageViewRouter = Utils.findRequiredViewAsType(source, R.id.img_f_wi_fi_network_pass_router, "field 'mImageViewRouter'", ImageView.class);
    target.mTextViewConnectToWifi = Utils.findRequiredViewAsType(source, R.id.txt_f_wi_fi_network_pass_connect_to_wi_fi, "field 'mTextViewConnectToWifi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_text_f_wi_fi_network_pass, "method 'onPasswordTextChanged'");
    // The password field is not stored in the fragment; this reference exists only so unbind can
    // reach it.
    view2131362003 = view;
    view2131362003TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(final CharSequence p0, final int p1, final int p2, final int p3) {
        // p0 is the whole current text, so the view model gets the full password after every
        // keystroke, not just the changed part.
        target.onPasswordTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
        final int after) {
      }

      @Override
      public void afterTextChanged(final Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362003TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    final WiFiNetworkPasswordFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordForNetworkTitle = null;
    target.mTextInputLayout = null;
    target.mConnectBtn = null;
    target.mImageViewEvc = null;
    target.mImageViewRouter = null;
    target.mTextViewConnectToWifi = null;

    // Removing the listener and the watcher drops the views' references to the fragment, which the
    // anonymous classes hold.
    view2131361894.setOnClickListener(null);
    view2131361894 = null;
    ((TextView) view2131362003).removeTextChangedListener(view2131362003TextWatcher);
    view2131362003TextWatcher = null;
    view2131362003 = null;
  }
}
