/*
 * Binds the three views that NotificationsFragment marks with @BindView. The constructor looks up
 * each view by id in the given root view and stores it in the fragment's field, and unbind sets
 * those fields back to null. Only the first unbind succeeds; a second call finds target already
 * null and throws IllegalStateException.
 */
package com.welderia.drivegreen.view.fragment.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type;
    // the quoted field name only labels that error.
    target.mNotificationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_f_notifications, "field 'mNotificationsRecyclerView'", RecyclerView.class);
    target.mNotificationsRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_f_notifications, "field 'mNotificationsRadioGroup'", RadioGroup.class);
    target.mEmptyDataView = Utils.findRequiredViewAsType(source, R.id.txt_f_notifications_empty_view, "field 'mEmptyDataView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationsRecyclerView = null;
    target.mNotificationsRadioGroup = null;
    target.mEmptyDataView = null;
  }
}
