/*
 * Connects SettingsTutorialFragment to its layout by sending clicks on the next button to
 * onNextClick; unbind removes that listener and can run only once per binding.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class SettingsTutorialFragment_ViewBinding implements Unbinder {
  private SettingsTutorialFragment target;

  private View view2131361893;

  @UiThread
  public SettingsTutorialFragment_ViewBinding(final SettingsTutorialFragment target, final View source) {
    this.target = target;

    View view;
    // Only a method is bound, so the button is not stored in the fragment; a missing view throws
    // with this description.
    view = Utils.findRequiredView(source, R.id.btn_f_settings_tutorial_next, "method 'onNextClick'");
    view2131361893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final SettingsTutorialFragment target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131361893.setOnClickListener(null);
    view2131361893 = null;
  }
}
