/*
 * Connects the password-reset fragment to its layout. The constructor finds two input layouts, a
 * button and two password edit texts in the given root view and stores them in the fragment's
 * fields. It also attaches a click listener and two text watchers that pass events to the
 * fragment's handler methods. unbind undoes this: it nulls those fields and detaches each listener
 * it added, and it may succeed only once per binding.
 */
package com.welderia.drivegreen.view.fragment.login;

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

/**
 * The View and TextWatcher fields keep each view and the exact watcher object added to it, because
 * removeTextChangedListener needs that same instance to detach it.
 */
public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View continueButtonView;

  private View newPasswordView;

  private TextWatcher newPasswordTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mTextNewPass = Utils.findRequiredViewAsType(source, R.id.input_layout_f_wi_fi_network_pass_new, "field 'mTextNewPass'", TextInputLayout.class);
    target.mTextPassAgain = Utils.findRequiredViewAsType(source, R.id.input_layout_f_wi_fi_network_pass, "field 'mTextPassAgain'", TextInputLayout.class);
    // A required lookup throws when the id is absent from the layout, so a layout missing any of
    // these ids fails at bind time; the quoted description is only used in that error message.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mContinueBtn' and method 'onNextClick'");
    target.mContinueBtn = Utils.castView(view, R.id.btn_continue, "field 'mContinueBtn'", Button.class);
    continueButtonView = view;
    // The debouncing listener drops rapid repeat taps before they reach onNextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_f_wi_fi_network_pass_new, "field 'textPassword' and method 'onSsidTextChanged'");
    target.textPassword = Utils.castView(view, R.id.edit_text_f_wi_fi_network_pass_new, "field 'textPassword'", TextInputEditText.class);
    newPasswordView = view;
    // Only onTextChanged forwards anything: on every edit it passes the whole current text to
    // onSsidTextChanged, and the before and after callbacks are left empty.
    newPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(newPasswordTextWatcher);
    // This edit text gets no fragment field; its only link to the fragment is the watcher that
    // calls onPasswordTextChanged.
    view = Utils.findRequiredView(source, R.id.edit_text_f_wi_fi_network_pass, "method 'onPasswordTextChanged'");
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call throws here instead
    // of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNewPass = null;
    target.mTextPassAgain = null;
    target.mContinueBtn = null;
    target.textPassword = null;

    // Detaching the listeners stops these views from calling back into the fragment after
    // unbinding, and nulling the fields drops the references to the views.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordTextWatcher);
    newPasswordTextWatcher = null;
    newPasswordView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
  }
}
