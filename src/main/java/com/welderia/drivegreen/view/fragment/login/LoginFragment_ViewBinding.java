/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up each required view by
 * id, stores some of them in the fragment's fields, and attaches text watchers and click listeners
 * that call the fragment's handlers. The view and watcher references kept in this object let
 * unbind detach the same listeners from the same view instances and clear the fragment's fields.
 * unbind is meant to run once, after the constructor; a second call throws.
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

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View view7f0a00ca;

  private TextWatcher view7f0a00caTextWatcher;

  private View view7f0a00cb;

  private TextWatcher view7f0a00cbTextWatcher;

  private View view7f0a0060;

  private View view7f0a005d;

  private View view7f0a005f;

  private View view7f0a005e;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
    // description names the field or method in that error.
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_f_login_email, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    // The email edit text is found once and serves two roles: it fills the fragment's field and it
    // is the source of text-change callbacks.
    view = Utils.findRequiredView(source, R.id.edit_text_f_login_email, "field 'mEmailInputField' and method 'onEmailTextChanged'");
    target.mEmailInputField = Utils.castView(view, R.id.edit_text_f_login_email, "field 'mEmailInputField'", TextInputEditText.class);
    view7f0a00ca = view;
    // Only onTextChanged forwards to the fragment, passing the whole current text; the before and
    // after callbacks are left empty.
    view7f0a00caTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a00caTextWatcher);
    target.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_f_login_password, "field 'mPasswordInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_f_login_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_f_login_next, "field 'mNextBtn'", Button.class);
    view7f0a0060 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so quick
    // repeated taps on Next do not each reach onNextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The forgot-password, new-user and Google buttons are bound only for clicks, and no fragment
    // field holds them.
    view = Utils.findRequiredView(source, R.id.btn_f_login_forgot_pass, "method 'onForgotPassClick'");
    view7f0a005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_f_login_new_user, "method 'onNewUserClick'");
    view7f0a005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_f_login_log_in_google, "method 'signInWithGoogle'");
    view7f0a005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInWithGoogle();
      }
    });
    // The password edit text is kept only here, so that its watcher can be removed later; the
    // fragment receives its text through onPasswordTextChanged rather than through a field.
    view = Utils.findRequiredView(source, R.id.edit_text_f_login_password, "method 'onPasswordTextChanged'");
    view7f0a00cb = view;
    view7f0a00cbTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a00cbTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail fast instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailTextInputLayout = null;
    target.mEmailInputField = null;
    target.mPasswordInputLayout = null;
    target.mNextBtn = null;

    ((TextView) view7f0a00ca).removeTextChangedListener(view7f0a00caTextWatcher);
    view7f0a00caTextWatcher = null;
    view7f0a00ca = null;
    view7f0a0060.setOnClickListener(null);
    view7f0a0060 = null;
    view7f0a005d.setOnClickListener(null);
    view7f0a005d = null;
    view7f0a005f.setOnClickListener(null);
    view7f0a005f = null;
    view7f0a005e.setOnClickListener(null);
    view7f0a005e = null;
    ((TextView) view7f0a00cb).removeTextChangedListener(view7f0a00cbTextWatcher);
    view7f0a00cbTextWatcher = null;
    view7f0a00cb = null;
  }
}
