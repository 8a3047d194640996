/*
 * Finds the eight views that a NotificationsViewHolder uses by their ids inside the inflated item
 * view and stores them in the holder's fields. Later it releases them by nulling those same
 * fields. The constructor must run before any holder view is touched, and unbind may be called
 * only once per binding.
 */
package com.welderia.drivegreen.view.adapter.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderia.drivegreen.R;

public class NotificationsAdapter$NotificationsViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.NotificationsViewHolder target;

  @UiThread
  public NotificationsAdapter$NotificationsViewHolder_ViewBinding(
      NotificationsAdapter.NotificationsViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if no view with that id exists under source or if it is
    // not of the given class. The quoted field name only labels that error message.
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.item_notification_background_view, "field 'mBackgroundView'", FrameLayout.class);
    target.mDeleteIconView = Utils.findRequiredViewAsType(source, R.id.image_view_item_notification_delete, "field 'mDeleteIconView'", ImageView.class);
    target.mArchiveIconView = Utils.findRequiredViewAsType(source, R.id.image_view_item_notification_archive, "field 'mArchiveIconView'", ImageView.class);
    target.mForegroundView = Utils.findRequiredViewAsType(source, R.id.item_notification_foreground_view, "field 'mForegroundView'", ConstraintLayout.class);
    target.mImageIconView = Utils.findRequiredViewAsType(source, R.id.image_view_item_notification_icon, "field 'mImageIconView'", ImageView.class);
    target.mNotificationTitleView = Utils.findRequiredViewAsType(source, R.id.txt_view_item_notification_title, "field 'mNotificationTitleView'", TextView.class);
    target.mEvcName = Utils.findRequiredViewAsType(source, R.id.txt_view_item_notification_charger_name, "field 'mEvcName'", TextView.class);
    target.mNotificationDateTextView = Utils.findRequiredViewAsType(source, R.id.txt_view_item_notification_date, "field 'mNotificationDateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.NotificationsViewHolder target = this.target;
    // A second unbind finds target already null and throws. Nulling target first is what marks
    // this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the item's views, so it no longer
    // reaches the layout once unbound.
    target.mBackgroundView = null;
    target.mDeleteIconView = null;
    target.mArchiveIconView = null;
    target.mForegroundView = null;
    target.mImageIconView = null;
    target.mNotificationTitleView = null;
    target.mEvcName = null;
    target.mNotificationDateTextView = null;
  }
}
