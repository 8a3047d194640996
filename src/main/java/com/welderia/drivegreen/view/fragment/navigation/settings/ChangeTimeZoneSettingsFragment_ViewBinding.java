/*
 * Connects ChangeTimeZoneSettingsFragment's list and OK button fields, plus its OK and cancel
 * handlers, to views found under the given root. A missing required id makes the lookup throw. The
 * two button fields exist so unbind can detach their listeners. After one unbind the target is
 * null and any further call throws.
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

public class ChangeTimeZoneSettingsFragment_ViewBinding implements Unbinder {
  private ChangeTimeZoneSettingsFragment target;

  /**
   * Cancel button, kept to detach its listener later.
   */
  private View view2131361866;

  /**
   * OK button, kept to detach its listener later.
   */
  private View view2131361867;

  @UiThread
  public ChangeTimeZoneSettingsFragment_ViewBinding(final ChangeTimeZoneSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTimeZoneListView = Utils.findRequiredViewAsType(source, R.id.recycler_view_f_change_language, "field 'mTimeZoneListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_f_change_language_ok, "field 'mOkBtn' and method 'onOkClick'");
    target.mOkBtn = Utils.castView(view, R.id.btn_f_change_language_ok, "field 'mOkBtn'", Button.class);
    view2131361867 = view;
    // Debouncing ignores a second click that comes before the first is processed, so a double tap
    // sends one applyChanges.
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
    ChangeTimeZoneSettingsFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of the old layout.
    target.mTimeZoneListView = null;
    target.mOkBtn = null;

    view2131361867.setOnClickListener(null);
    view2131361867 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
  }
}
