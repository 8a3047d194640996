/*
 * Wires FinishConfigurationFragment to its layout. The constructor looks up each required view in
 * source and assigns the fragment's fields. It adds text watchers on the SSID and password fields
 * that call onSsidTextChanged and onPasswordTextChanged, and click listeners on the two buttons
 * that call onClick and onAddChargerClick. The views and watchers are also kept here so that
 * unbind, which may run only once, can detach exactly those listeners and null the fragment's
 * fields.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class FinishConfigurationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private FinishConfigurationFragment target;

  private View view2131362005;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131362005TextWatcher;

  private View view2131362003;

  private TextWatcher view2131362003TextWatcher;

  private View view2131361896;

  private View view2131361842;

  @UiThread
  public FinishConfigurationFragment_ViewBinding(final FinishConfigurationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout missing any of these views fails here, at bind time.
    target.mFinishTextTitle = Utils.findRequiredViewAsType(source, R.id.finish_conf_title, "field 'mFinishTextTitle'", TextView.class);
    target.mTextSsid = Utils.findRequiredViewAsType(source, R.id.input_layout_f_wi_fi_network_ssid, "field 'mTextSsid'", TextInputLayout.class);
    target.mTextPass = Utils.findRequiredViewAsType(source, R.id.input_layout_f_wi_fi_network_pass, "field 'mTextPass'", TextInputLayout.class);
    // Found as a plain View first, because the same reference is stored for unbind and is cast
    // separately to the field type.
    view = Utils.findRequiredView(source, R.id.edit_text_f_wi_fi_network_ssid, "field 'mEditTextSsid' and method 'onSsidTextChanged'");
    target.mEditTextSsid = Utils.castView(view, R.id.edit_text_f_wi_fi_network_ssid, "field 'mEditTextSsid'", TextInputEditText.class);
    view2131362005 = view;
    view2131362005TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSsidTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362005TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_f_wi_fi_network_pass, "field 'mEditTextPass' and method 'onPasswordTextChanged'");
    target.mEditTextPass = Utils.castView(view, R.id.edit_text_f_wi_fi_network_pass, "field 'mEditTextPass'", TextInputEditText.class);
    view2131362003 = view;
    view2131362003TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362003TextWatcher);
    target.mFinishTextDesc = Utils.findRequiredViewAsType(source, R.id.finish_conf_desc, "field 'mFinishTextDesc'", TextView.class);
    target.mFinishTextDescFail = Utils.findRequiredViewAsType(source, R.id.finish_conf_desc_fail, "field 'mFinishTextDescFail'", TextView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mImgView'", ImageView.class);
    target.mImgDevice = Utils.findRequiredViewAsType(source, R.id.image_device, "field 'mImgDevice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mFinishBtn' and method 'onClick'");
    target.mFinishBtn = Utils.castView(view, R.id.btn_finish, "field 'mFinishBtn'", Button.class);
    view2131361896 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mSearchGif = Utils.findRequiredViewAsType(source, R.id.search_gift, "field 'mSearchGif'", ProgressBar.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.text_view_f_create_evc_error, "field 'mErrorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_charger_complete, "field 'mBtnAddCharger' and method 'onAddChargerClick'");
    target.mBtnAddCharger = Utils.castView(view, R.id.btn_add_charger_complete, "field 'mBtnAddCharger'", Button.class);
    view2131361842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddChargerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishConfigurationFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views once its view is gone.
    target.mFinishTextTitle = null;
    target.mTextSsid = null;
    target.mTextPass = null;
    target.mEditTextSsid = null;
    target.mEditTextPass = null;
    target.mFinishTextDesc = null;
    target.mFinishTextDescFail = null;
    target.mImgView = null;
    target.mImgDevice = null;
    target.mFinishBtn = null;
    target.mSearchGif = null;
    target.mErrorText = null;
    target.mBtnAddCharger = null;

    ((TextView) view2131362005).removeTextChangedListener(view2131362005TextWatcher);
    view2131362005TextWatcher = null;
    view2131362005 = null;
    ((TextView) view2131362003).removeTextChangedListener(view2131362003TextWatcher);
    view2131362003TextWatcher = null;
    view2131362003 = null;
    view2131361896.setOnClickListener(null);
    view2131361896 = null;
    view2131361842.setOnClickListener(null);
    view2131361842 = null;
  }
}
