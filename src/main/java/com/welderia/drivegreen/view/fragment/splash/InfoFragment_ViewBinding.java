/*
 * Binds the info fragment's pager and dot indicator views from the inflated layout and clears them
 * again on unbind.
 */
package com.welderia.drivegreen.view.fragment.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.widget.DottedProgressBar;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw, and the message names the
    // field.
    target.mViewPager = Utils
        .findRequiredViewAsType(source, R.id.view_pager_fragment_info, "field 'mViewPager'", ViewPager.class);
    target.mDottedProgressBar = Utils
        .findRequiredViewAsType(source, R.id.dotted_progress_fragment_info, "field 'mDottedProgressBar'",
            DottedProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDottedProgressBar = null;
  }
}
