/*
 * Wires ChangeLanguageSettingsFragment's list, OK button and both click handlers to views under a
 * given root, and undoes that in unbind. Required lookups throw if a view id is missing from the
 * layout. Both buttons are kept in fields only so unbind can remove their listeners. unbind may
 * run once; a second call throws.
 */
package com.welderia.drivegreen.view.fragment.navigation.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class ChangeLanguageSettingsFragment_ViewBinding implements Unbinder {
  private ChangeLanguageSettingsFragment target;

  /**
   * Cancel button, held so its listener can be cleared.
   */
  private View view2131361866;

  /**
   * OK button, held so its listener can be cleared.
   */
  private View view2131361867;

  @UiThread
  public ChangeLanguageSettingsFragment_ViewBinding(final ChangeLanguageSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLanguagesListView = Utils.findRequiredViewAsType(source, R.id.recycler_view_f_change_language, "field 'mLanguagesListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_f_change_language_ok, "field 'mOkBtn' and method 'onOkClick'");
    target.mOkBtn = Utils.castView(view, R.id.btn_f_change_language_ok, "field 'mOkBtn'", Button.class);
    view2131361867 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a fast double tap runs onOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_f_change_language_cancel, "method 'onCancelClick'");
    view2131361866 = view;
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
    ChangeLanguageSettingsFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it holds no views from the destroyed layout.
    target.mLanguagesListView = null;
    target.mOkBtn = null;

    view2131361867.setOnClickListener(null);
    view2131361867 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
  }
}
