/*
 * Connects EvcNameFragment's Next button and name field, sending clicks to onNextClick and every
 * text change to onEvcNameTextChanged. The button view, the field and the TextWatcher are kept so
 * unbind can detach both listeners. unbind may run only once.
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

public class EvcNameFragment_ViewBinding implements Unbinder {
  private EvcNameFragment target;

  private View view2131361876;

  private View view2131362006;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher view2131362006TextWatcher;

  @UiThread
  public EvcNameFragment_ViewBinding(final EvcNameFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_f_evc_name_next, "field 'mNextBtn' and method 'onNextClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_f_evc_name_next, "field 'mNextBtn'", Button.class);
    view2131361876 = view;
    // Debounced, so a quick double tap on Next calls onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_input_layout_f_evc_name, "field 'mTextInputEditText' and method 'onEvcNameTextChanged'");
    target.mTextInputEditText = Utils.castView(view, R.id.edit_text_input_layout_f_evc_name, "field 'mTextInputEditText'", TextInputEditText.class);
    view2131362006 = view;
    // Only onTextChanged forwards anything. p0 is the whole current text after the edit, so the
    // fragment always gets the full name, not just the changed part.
    view2131362006TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEvcNameTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362006TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvcNameFragment target = this.target;
    // The first unbind nulls the target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextBtn = null;
    target.mTextInputEditText = null;

    // Both listeners are detached before their references are nulled, since after that this class
    // has no way to reach them.
    view2131361876.setOnClickListener(null);
    view2131361876 = null;
    ((TextView) view2131362006).removeTextChangedListener(view2131362006TextWatcher);
    view2131362006TextWatcher = null;
    view2131362006 = null;
  }
}
