/*
 * Looks up the views of the change-profile layout by id, stores them into the fragment's fields,
 * and routes text edits and clicks to the fragment's handler methods. The constructor does all of
 * the wiring in one pass over the inflated root view. unbind undoes it: it clears the fragment's
 * fields, detaches every listener it attached, and works only once. Each text watcher forwards
 * only onTextChanged, while the country input takes both a click listener and a text watcher.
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

public class ChangeUserProfileSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as cleared, so a second
   * unbind call fails.
   */
  private ChangeUserProfileSettingsFragment target;

  /**
   * Each view is kept next to its watcher so unbind can remove that exact watcher instance, even
   * after the fragment's own fields have been nulled.
   */
  private View nameView;

  private TextWatcher nameTextWatcher;

  private View surnameView;

  private TextWatcher surnameTextWatcher;

  private View emailView;

  private TextWatcher emailTextWatcher;

  private View phoneView;

  private TextWatcher phoneTextWatcher;

  private View countryView;

  private TextWatcher countryTextWatcher;

  private View countryLayoutView;

  /**
   * Kept only so unbind can clear the click listener.
   */
  private View okButtonView;

  /**
   * The cancel button has no field on the fragment, so this reference is the only way to reach it
   * in unbind.
   */
  private View cancelButtonView;

  @UiThread
  public ChangeUserProfileSettingsFragment_ViewBinding(final ChangeUserProfileSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method that needed it, for the error message.
    view = Utils.findRequiredView(source, R.id.edit_text_f_change_user_name, "field 'mUserNameEditText' and method 'onNameTextChanged'");
    // castView fails with the same kind of description if the found view is not a
    // TextInputEditText, rather than failing later with a bare cast error.
    target.mUserNameEditText = Utils.castView(view, R.id.edit_text_f_change_user_name, "field 'mUserNameEditText'", TextInputEditText.class);
    nameView = view;
    // Only onTextChanged is forwarded, passing the text, start, before-length and count unchanged;
    // the before and after callbacks do nothing.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    // The surname, email and phone inputs repeat the name pattern: find, cast into the fragment
    // field, keep the view, and attach a forwarding watcher.
    view = Utils.findRequiredView(source, R.id.edit_text_f_change_user_surname, "field 'mSurnameEditText' and method 'onSurnameTextChanged'");
    target.mSurnameEditText = Utils.castView(view, R.id.edit_text_f_change_user_surname, "field 'mSurnameEditText'", TextInputEditText.class);
    surnameView = view;
    surnameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSurnameTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(surnameTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_f_change_user_email, "field 'mEmailEditText' and method 'onEmailTextChanged'");
    target.mEmailEditText = Utils.castView(view, R.id.edit_text_f_change_user_email, "field 'mEmailEditText'", TextInputEditText.class);
    emailView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_text_f_change_user_phone, "field 'mPhoneEditText' and method 'onPhoneTextChanged'");
    target.mPhoneEditText = Utils.castView(view, R.id.edit_text_f_change_user_phone, "field 'mPhoneEditText'", TextInputEditText.class);
    phoneView = view;
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    // The country input gets two bindings, a click handler and a text watcher, which is why unbind
    // must clear both from it.
    view = Utils.findRequiredView(source, R.id.edit_text_f_change_user_country, "field 'mCountryCompleteTextView', method 'onCountryClick1', and method 'onCountryTextChanged'");
    target.mCountryCompleteTextView = Utils.castView(view, R.id.edit_text_f_change_user_country, "field 'mCountryCompleteTextView'", TextInputEditText.class);
    countryView = view;
    // Clicks are debounced, so a rapid repeat click is dropped instead of calling the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick1();
      }
    });
    countryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCountryTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(countryTextWatcher);
    // The surrounding country layout has its own click handler, onCountryClick, separate from
    // onCountryClick1 on the input inside it.
    view = Utils.findRequiredView(source, R.id.input_layout_f_change_user_country, "field 'minputLayoutChangeUserCountry' and method 'onCountryClick'");
    target.minputLayoutChangeUserCountry = Utils.castView(view, R.id.input_layout_f_change_user_country, "field 'minputLayoutChangeUserCountry'", TextInputLayout.class);
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
    // The phone and email layouts are bound as fields only, with no listeners, so unbind just
    // nulls them.
    target.mPhoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_f_change_user_phone, "field 'mPhoneTextInputLayout'", TextInputLayout.class);
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_f_change_user_email, "field 'mEmailTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_f_change_user_ok, "field 'mOkBtn' and method 'onOkClick'");
    target.mOkBtn = Utils.castView(view, R.id.btn_f_change_user_ok, "field 'mOkBtn'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    // The cancel button is looked up only to attach its click handler, never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btn_f_change_user_cancel, "method 'onCancelClick'");
    cancelButtonView = view;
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
    ChangeUserProfileSettingsFragment target = this.target;
    // Guards against a double unbind, which would otherwise remove listeners from views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call hits the guard above even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's fields stops it from holding on to views after they are released.
    target.mUserNameEditText = null;
    target.mSurnameEditText = null;
    target.mEmailEditText = null;
    target.mPhoneEditText = null;
    target.mCountryCompleteTextView = null;
    target.minputLayoutChangeUserCountry = null;
    target.mPhoneTextInputLayout = null;
    target.mEmailTextInputLayout = null;
    target.mOkBtn = null;

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    ((TextView) surnameView).removeTextChangedListener(surnameTextWatcher);
    surnameTextWatcher = null;
    surnameView = null;
    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    // The country view had both a click listener and a watcher attached, so both are detached
    // here.
    countryView.setOnClickListener(null);
    ((TextView) countryView).removeTextChangedListener(countryTextWatcher);
    countryTextWatcher = null;
    countryView = null;
    // The layout and the button views only had click listeners, so clearing those and dropping the
    // reference is all that is left.
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
