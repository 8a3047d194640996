/*
 * Attaches the new-user fragment's layout views to its fields and routes taps, checkbox changes
 * and text edits to its handler methods. The constructor looks up each required view in source and
 * casts it where a field needs it. It keeps each view and the listener it attached in private
 * fields, so unbind can later detach exactly those listeners. Unbind is meant to run once, after
 * which the fragment holds no view references; a second call throws. Between the two calls every
 * listener forwards straight to target and keeps no state of its own.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class NewUserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private NewUserFragment target;

  /**
   * Each stored view below exists only so unbind can reach the same view again and remove the
   * listener attached in the constructor.
   */
  private View view2131362088;

  private View view2131361996;

  private View view2131361999;

  /**
   * The watcher instance is kept because removeTextChangedListener matches by identity, so a fresh
   * watcher would not remove this one.
   */
  private TextWatcher view2131361999TextWatcher;

  private View view2131361932;

  private View view2131361889;

  private View view2131361998;

  private TextWatcher view2131361998TextWatcher;

  private View view2131362000;

  private TextWatcher view2131362000TextWatcher;

  private View view2131361997;

  private TextWatcher view2131361997TextWatcher;

  private View view2131362001;

  private TextWatcher view2131362001TextWatcher;

  private View view2131362002;

  private TextWatcher view2131362002TextWatcher;

  /**
   * Each findRequiredView call throws if the id is absent from source, and castView throws if the
   * view is not of the expected class, so a layout missing any of these views fails here with the
   * quoted description rather than later with a null field.
   */
  @UiThread
  public NewUserFragment_ViewBinding(final NewUserFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.input_layout_f_new_user_name, "field 'mNameInputLayout'");
    target.mNameInputLayout = Utils.castView(view, R.id.input_layout_f_new_user_name, "field 'mNameInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_layout_f_new_user_surname, "field 'mSurnameInputLayout'");
    target.mSurnameInputLayout = Utils.castView(view, R.id.input_layout_f_new_user_surname, "field 'mSurnameInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_layout_f_new_user_email, "field 'mEmailInputLayout'");
    target.mEmailInputLayout = Utils.castView(view, R.id.input_layout_f_new_user_email, "field 'mEmailInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_layout_f_new_user_phone, "field 'mPhoneInputLayout'");
    target.mPhoneInputLayout = Utils.castView(view, R.id.input_layout_f_new_user_phone, "field 'mPhoneInputLayout'", TextInputLayout.class);
    // The country layout and the country edit text bound below each get their own click listener
    // calling a different method, so which handler runs depends on which of the two views receives
    // the tap.
    view = Utils.findRequiredView(source, R.id.input_layout_f_new_user_country, "field 'mCountryInputLayout' and method 'onCountryClick'");
    target.mCountryInputLayout = Utils.castView(view, R.id.input_layout_f_new_user_country, "field 'mCountryInputLayout'", TextInputLayout.class);
    view2131362088 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a re-enable
    // runnable it posts on the view has run, so a quick double tap reaches onCountryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_layout_f_password_pass, "field 'mPasswordInputLayout'");
    target.mPasswordInputLayout = Utils.castView(view, R.id.input_layout_f_password_pass, "field 'mPasswordInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.input_layout_f_password_pass_again, "field 'mPasswordAgainInputLayout'");
    target.mPasswordAgainInputLayout = Utils.castView(view, R.id.input_layout_f_password_pass_again, "field 'mPasswordAgainInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_text_f_new_user_country, "field 'mCountryAutoCompleteTextView' and method 'onCountryClick1'");
    target.mCountryAutoCompleteTextView = Utils.castView(view, R.id.edit_text_f_new_user_country, "field 'mCountryAutoCompleteTextView'", TextInputEditText.class);
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_f_new_user_phone, "field 'mPhoneNumberEditText' and method 'onPhoneTextChanged'");
    target.mPhoneNumberEditText = Utils.castView(view, R.id.edit_text_f_new_user_phone, "field 'mPhoneNumberEditText'", TextInputEditText.class);
    view2131361999 = view;
    // Only onTextChanged forwards, passing the whole current text and discarding the start, before
    // and count arguments; the other two callbacks are empty.
    view2131361999TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361999TextWatcher);
    // The checkbox carries two listeners: a tap toggles the box first, firing
    // onCheckBoxCheckedChanged with the new state, and then fires onClick, while a programmatic
    // setChecked fires only the checked-change handler.
    view = Utils.findRequiredView(source, R.id.checkbox_f_password_privacy_policy, "field 'mTermsAndConditionsCheckBox', method 'onCheckBoxCheckedChanged', and method 'onClick'");
    target.mTermsAndConditionsCheckBox = Utils.castView(view, R.id.checkbox_f_password_privacy_policy, "field 'mTermsAndConditionsCheckBox'", CheckBox.class);
    view2131361932 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckBoxCheckedChanged(p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_f_new_user_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_f_new_user_next, "field 'mNextBtn'", Button.class);
    view2131361889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // From here on the edit texts are not stored on the fragment; it learns their content only
    // through these text-change callbacks, each receiving the full text after every edit.
    view = Utils.findRequiredView(source, R.id.edit_text_f_new_user_name, "method 'onNameTextChanged'");
    view2131361998 = view;
    view2131361998TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361998TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_f_new_user_surname, "method 'onSurnameTextChanged'");
    view2131362000 = view;
    view2131362000TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSurnameTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362000TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_f_new_user_email, "method 'onEmailTextChanged'");
    view2131361997 = view;
    view2131361997TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131361997TextWatcher);
    // The two password fields use separate watchers, so the fragment receives each field's text
    // through a different method.
    view = Utils.findRequiredView(source, R.id.edit_text_f_password_pass, "method 'onPasswordTextChanged'");
    view2131362001 = view;
    view2131362001TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131362001TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_f_password_pass_again, "method 'onPasswordAgainTextChanged'");
    view2131362002 = view;
    view2131362002TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordAgainTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362002TextWatcher);
  }

  /**
   * Reading target into a local and nulling the field before anything else means a repeated call
   * hits the exception instead of touching the views a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after its layout is gone; the
    // edit texts bound only by watcher have no field to clear.
    target.mNameInputLayout = null;
    target.mSurnameInputLayout = null;
    target.mEmailInputLayout = null;
    target.mPhoneInputLayout = null;
    target.mCountryInputLayout = null;
    target.mPasswordInputLayout = null;
    target.mPasswordAgainInputLayout = null;
    target.mCountryAutoCompleteTextView = null;
    target.mPhoneNumberEditText = null;
    target.mTermsAndConditionsCheckBox = null;
    target.mNextBtn = null;

    // Listeners are removed from the same stored views they were added to before those references
    // are dropped, so a view that lives on no longer calls into the fragment.
    view2131362088.setOnClickListener(null);
    view2131362088 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    ((TextView) view2131361999).removeTextChangedListener(view2131361999TextWatcher);
    view2131361999TextWatcher = null;
    view2131361999 = null;
    ((CompoundButton) view2131361932).setOnCheckedChangeListener(null);
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131361889.setOnClickListener(null);
    view2131361889 = null;
    ((TextView) view2131361998).removeTextChangedListener(view2131361998TextWatcher);
    view2131361998TextWatcher = null;
    view2131361998 = null;
    ((TextView) view2131362000).removeTextChangedListener(view2131362000TextWatcher);
    view2131362000TextWatcher = null;
    view2131362000 = null;
    ((TextView) view2131361997).removeTextChangedListener(view2131361997TextWatcher);
    view2131361997TextWatcher = null;
    view2131361997 = null;
    ((TextView) view2131362001).removeTextChangedListener(view2131362001TextWatcher);
    view2131362001TextWatcher = null;
    view2131362001 = null;
    ((TextView) view2131362002).removeTextChangedListener(view2131362002TextWatcher);
    view2131362002TextWatcher = null;
    // After this last watcher is removed, no listener set by this class remains on any view.
    view2131362002 = null;
  }
}
