/*
 * Connects a ChangeUserPasswordFragment to its views and later disconnects it. The constructor
 * looks up each required view under source and casts it into the target's fields. It then attaches
 * listeners: debounced click listeners on the OK and cancel buttons, and text watchers on the old
 * and new password fields that forward only onTextChanged. The views and watchers are kept in this
 * object so unbind can detach exactly those listeners and clear the target's fields. Unbind must
 * run once, after construction; a second call throws.
 */
package com.welderia.drivegreen.view.fragment.navigation.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class ChangeUserPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  private ChangeUserPasswordFragment target;

  /**
   * Each view that gets a listener is held here, together with its watcher where there is one, so
   * unbind removes the same instance that was added.
   */
  private View view2131361869;

  private View view2131361987;

  private TextWatcher view2131361987TextWatcher;

  private View view2131361988;

  private TextWatcher view2131361988TextWatcher;

  private View view2131361868;

  @UiThread
  public ChangeUserPasswordFragment_ViewBinding(final ChangeUserPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    target.mOldPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_f_change_pass_old_password, "field 'mOldPasswordInputLayout'", TextInputLayout.class);
    target.mNewPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_f_change_pass_new_password, "field 'mNewPasswordInputLayout'", TextInputLayout.class);
    // The OK button is both stored in a field and given a click handler, so the view is looked up
    // once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_f_change_password_ok, "field 'mOkBtn' and method 'onOkClick'");
    target.mOkBtn = Utils.castView(view, R.id.btn_f_change_password_ok, "field 'mOkBtn'", Button.class);
    view2131361869 = view;
    // The debouncing listener ignores a click that arrives before the main thread has run again
    // after an accepted click, so a double tap does not run onOkClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_f_change_pass_old_password, "field 'oldPasswordText' and method 'onPasswordTextChanged'");
    target.oldPasswordText = Utils.castView(view, R.id.edit_text_f_change_pass_old_password, "field 'oldPasswordText'", TextInputEditText.class);
    view2131361988 = view;
    // Only onTextChanged reaches the fragment; the other two callbacks are left empty.
    view2131361988TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361988TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_f_change_pass_new_password, "field 'newPasswordText' and method 'onPasswordAgainTextChanged'");
    target.newPasswordText = Utils.castView(view, R.id.edit_text_f_change_pass_new_password, "field 'newPasswordText'", TextInputEditText.class);
    view2131361987 = view;
    view2131361987TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordAgainTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361987TextWatcher);
    // The cancel button has no field in the fragment, only a click handler, so just its view is
    // kept.
    view = Utils.findRequiredView(source, R.id.btn_f_change_password_cancel, "method 'onCancelClick'");
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after the member is
    // set to null.
    ChangeUserPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPasswordInputLayout = null;
    target.mNewPasswordInputLayout = null;
    target.mOkBtn = null;
    target.oldPasswordText = null;
    target.newPasswordText = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views stop
    // calling into the fragment.
    view2131361869.setOnClickListener(null);
    view2131361869 = null;
    ((TextView) view2131361988).removeTextChangedListener(view2131361988TextWatcher);
    view2131361988TextWatcher = null;
    view2131361988 = null;
    ((TextView) view2131361987).removeTextChangedListener(view2131361987TextWatcher);
    view2131361987TextWatcher = null;
    view2131361987 = null;
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
  }
}
