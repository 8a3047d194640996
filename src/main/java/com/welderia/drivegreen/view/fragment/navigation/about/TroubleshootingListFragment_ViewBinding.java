/*
 * Binds the single RecyclerView that TroubleshootingListFragment marks with @BindView. The
 * constructor finds it by id under the given root view and stores it in the fragment, and unbind
 * nulls it again.
 */
package com.welderia.drivegreen.view.fragment.navigation.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class TroubleshootingListFragment_ViewBinding implements Unbinder {
  private TroubleshootingListFragment target;

  @UiThread
  public TroubleshootingListFragment_ViewBinding(TroubleshootingListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_troubleshooting_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleshootingListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
