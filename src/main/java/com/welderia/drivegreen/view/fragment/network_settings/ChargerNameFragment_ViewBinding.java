/*
 * Connects ChargerNameFragment's layout views to its fields and handlers. The constructor looks up
 * and type-checks the Next button and the name field, wires a click listener to onNextClick and a
 * TextWatcher to onEvcNameTextChanged, and keeps each view so unbind can detach them. unbind
 * clears the fragment's fields and listeners and may be called only once.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class ChargerNameFragment_ViewBinding implements Unbinder {
  private ChargerNameFragment target;

  private View view2131361876;

  private TextWatcher view2131362006TextWatcher;

  private View view2131362006;

  @UiThread
  public ChargerNameFragment_ViewBinding(final ChargerNameFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_f_evc_name_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_f_evc_name_next, "field 'mNextBtn'", Button.class);
    view2131361876 = view;
    // The debouncing listener forwards to onNextClick and drops clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_input_layout_f_evc_name, "field 'mTextInputEditText' and method 'onEvcNameTextChanged'");
    target.mTextInputEditText = Utils.castView(view, R.id.edit_text_input_layout_f_evc_name, "field 'mTextInputEditText'", TextInputEditText.class);
    view2131362006 = view;
    // Only onTextChanged forwards anything. The watcher is kept in a field so unbind can remove
    // this exact instance.
    view2131362006TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEvcNameTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362006TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargerNameFragment target = this.target;
    // target is nulled first and serves as the already-unbound marker, so a second unbind throws
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextBtn = null;
    target.mTextInputEditText = null;

    view2131361876.setOnClickListener(null);
    view2131361876 = null;
    ((TextView) view2131362006).removeTextChangedListener(view2131362006TextWatcher);
    view2131362006TextWatcher = null;
    view2131362006 = null;
  }
}
