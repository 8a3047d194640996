/*
 * Shows notification items in a RecyclerView and turns swipes into archive or delete requests. The
 * adapter owns one mutable list. setNotificationViewItems replaces its contents through a DiffUtil
 * diff, and the insert and delete methods edit it by position and notify the view. A swipe does
 * not remove anything here: onItemSwiped only passes the item, its position and an action code to
 * OnItemInteractionListener. The view holder reacts to touch-helper callbacks by sliding its
 * foreground, showing a colored background with an icon once per swipe, and resetting everything
 * when the gesture ends.
 */
package com.welderia.drivegreen.view.adapter.notifications;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.view.adapter.notifications.itemview.NotificationViewItem;
import com.welderia.drivegreen.view.adapter.notifications.touch_hepler.ItemTouchHelperListener;
import com.welderia.drivegreen.view.adapter.notifications.touch_hepler.ItemTouchHelperViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Notifications View
 *
 * @see NotificationViewItem
 * @see NotificationsViewHolder
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationsViewHolder>
        implements ItemTouchHelperListener {

    /**
     * May be null. Swipes then log an error and do nothing, and clicks are ignored by the holder.
     */
    private OnItemInteractionListener mOnItemInteractionListener;
    /**
     * This list instance is never replaced after construction; every update changes it in place.
     */
    private List<NotificationViewItem> mNotificationViewItems;

    public NotificationsAdapter(OnItemInteractionListener onItemInteractionListener) {
        mOnItemInteractionListener = onItemInteractionListener;
        mNotificationViewItems = new ArrayList<>();
    }

    /**
     * Set new list of {@link NotificationViewItem} for RecyclerView
     */
    public void setNotificationViewItems(List<NotificationViewItem> notificationViewItems) {
        // The diff callback keeps a reference to this same list, so the diff has to be computed
        // before the clear and addAll below. Otherwise the old list would already hold the new
        // items and no changes would be found.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new NotificationsDiffUtilCallback(
                mNotificationViewItems, notificationViewItems));
        mNotificationViewItems.clear();
        // Copies the elements, so later changes to the caller's list do not reach the adapter.
        mNotificationViewItems.addAll(notificationViewItems);
        // Dispatched only after the list holds the new data, so any rebinding it triggers reads
        // the new contents.
        result.dispatchUpdatesTo(this);
    }

    /**
     * Insert item to current list
     */
    public void insertNotificationItem(NotificationViewItem notification, int position) {
        // position must lie between 0 and the current size inclusive, or ArrayList.add throws. For
        // example, with 3 items the valid positions are 0 to 3.
        mNotificationViewItems.add(position, notification);
        notifyItemInserted(position);
    }

    /**
     * Remove item from current list
     */
    public void deleteNotificationItem(int position) {
        // When position is at or past the end of the list, the removal is skipped, but
        // notifyItemRemoved below runs in either case.
        if (position < mNotificationViewItems.size()) {
            mNotificationViewItems.remove(position);
        }
        notifyItemRemoved(position);
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches item views
     * itself. Every holder gets the same listener.
     */
    @Override
    public NotificationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_notification, parent, false);
        return new NotificationsViewHolder(view, mOnItemInteractionListener);
    }

    @Override
    public void onBindViewHolder(final NotificationsViewHolder holder, int position) {
        // Fills the icon, title, date and charger name from the item at this position.
        NotificationViewItem item = mNotificationViewItems.get(position);
        holder.mImageIconView.setImageResource(item.getResId());
        holder.mNotificationTitleView.setText(item.getNotificationTitle());
        holder.mNotificationDateTextView.setText(item.getNotificationFormattedDate());
        holder.mEvcName.setText(item.getNotificationEvcName());
    }

    @Override
    public int getItemCount() {
        return mNotificationViewItems.size();
    }

    /**
     * Returning false refuses every drag move, so the order of items never changes by dragging.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return false;
    }

    @Override
    public void onItemSwiped(int position, int direction) {
        if (mOnItemInteractionListener == null) {
            L.e("OnItemInteractionListener is null, initialize it");
            return;
        }

        // START maps to archive and END to delete; any other direction is ignored. The item stays
        // in the list, and position must still be valid for get.
        if (direction == ItemTouchHelper.START) {
            mOnItemInteractionListener.onItemDismiss(mNotificationViewItems.get(position), position,
                    ItemDismissedState.ITEM_ARCHIVE_ACTION);
        } else if (direction == ItemTouchHelper.END) {
            mOnItemInteractionListener.onItemDismiss(mNotificationViewItems.get(position), position,
                    ItemDismissedState.ITEM_DELETE_ACTION);
        }
    }

    /**
     * The possible values for state of item dismissed
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemDismissedState {
        /**
         * Retention is SOURCE only, so at runtime these values are plain ints passed as
         * actionType.
         */
        int ITEM_DELETE_ACTION = 1001;
        int ITEM_ARCHIVE_ACTION = 1002;
    }

    /**
     * Provide possible the item interactions for users
     */
    public interface OnItemInteractionListener {
        /**
         * Receives the holder's adapter position at click time, never NO_POSITION.
         */
        void onItemClick(int position);

        void onItemDismiss(NotificationViewItem notificationData,
                           int position, @ItemDismissedState int actionType);
    }

    /**
     * Implement {@code DiffUtil.Callback} functions to dispatch new coming
     * recyclerView as a final updated list
     * <p>
     * Methods to compare old and new items inside old and new list which should be uses
     * as a criterion in DiffUtils class
     */
    private class NotificationsDiffUtilCallback extends DiffUtil.Callback {

        /**
         * mOldItems is the adapter's own list rather than a copy, which is why the diff must
         * finish before that list is changed.
         */
        private List<NotificationViewItem> mOldItems;
        private List<NotificationViewItem> mNewItems;

        private NotificationsDiffUtilCallback(List<NotificationViewItem> oldItems, List<NotificationViewItem> newItems) {
            this.mOldItems = oldItems;
            this.mNewItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return mOldItems.size();
        }

        @Override
        public int getNewListSize() {
            return mNewItems.size();
        }

        /**
         * Called by the DiffUtil to decide whether two object represent the same Item.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items with matching ids count as the same item, so DiffUtil treats the pair as a
            // move or update instead of a removal plus an insertion.
            return mOldItems.get(oldItemPosition).getId() == mNewItems.get(newItemPosition).getId();
        }

        /**
         * Called and only called if {@link #areItemsTheSame} method
         * return <code>true</code> for the given items.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Only the title and the formatted date are compared. An item whose icon or charger
            // name alone differs counts as unchanged and is not rebound.
            return mOldItems.get(oldItemPosition).getNotificationTitle().equals(mNewItems
                    .get(newItemPosition).getNotificationTitle())
                    && mOldItems.get(oldItemPosition).getNotificationFormattedDate().equals(mNewItems
                    .get(newItemPosition).getNotificationFormattedDate());
        }
    }

    /**
     * View holder represents the data from {@link NotificationViewItem}
     */
    static class NotificationsViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        /**
         * The fields are left package-visible so the binding class can assign and clear them
         * directly.
         */
        @BindView(R.id.image_view_item_notification_icon)
        ImageView mImageIconView;
        @BindView(R.id.txt_view_item_notification_title)
        TextView mNotificationTitleView;
        @BindView(R.id.txt_view_item_notification_date)
        TextView mNotificationDateTextView;
        @BindView(R.id.item_notification_foreground_view)
        ConstraintLayout mForegroundView;
        @BindView(R.id.item_notification_background_view)
        FrameLayout mBackgroundView;
        @BindView(R.id.image_view_item_notification_delete)
        ImageView mDeleteIconView;
        @BindView(R.id.image_view_item_notification_archive)
        ImageView mArchiveIconView;
        @BindView(R.id.txt_view_item_notification_charger_name)
        TextView mEvcName;

        // A flag which is indicates that background view has a new color.
        // Therefore updating color of background after swipe, only once.
        private boolean isColorBackgroundSet = false;

        /**
         * Bind view component for notification item
         */
        private NotificationsViewHolder(View itemView, final OnItemInteractionListener
                onItemInteractionListener) {
            super(itemView);
            // Fills the fields annotated with BindView from itemView; the views are needed by the
            // swipe callbacks below.
            ButterKnife.bind(this, itemView);

            // Set the click listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Check position before notify to receiver, because objects
                    // in the list may be removed or modified.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION &&
                            onItemInteractionListener != null)
                        onItemInteractionListener.onItemClick(getAdapterPosition());
                }
            });
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onItemSelected() {
            // Tints the foreground while the item is picked up by the touch helper.
            mForegroundView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color
                    .color_notification_item_swiped));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onItemDraw(float dX, int actionState) {
            // Translation follows dX on every draw, but the background is colored only on the
            // first draw after a clear. For example, the first draw with END turns the background
            // red and shows the delete icon; later draws in that swipe only move the foreground.
            mForegroundView.setTranslationX(dX);
            // Set background color only once after draw item.
            if (!isColorBackgroundSet)
                if (actionState == ItemTouchHelper.END) {
                    mBackgroundView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R
                            .color.color_red));
                    mDeleteIconView.setVisibility(View.VISIBLE);
                } else if (actionState == ItemTouchHelper.START) {
                    mBackgroundView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R
                            .color.colorAccent));
                    mArchiveIconView.setVisibility(View.VISIBLE);
                }
            // Set even when actionState matches neither constant, so no later draw in the same
            // swipe recolors the background.
            isColorBackgroundSet = true;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onItemClear() {
            // Hides both icons, clears both colors, resets the flag so the next swipe colors the
            // background again, and slides the foreground back to 0. This lets the holder be
            // reused in its default state.
            mDeleteIconView.setVisibility(View.INVISIBLE);
            mArchiveIconView.setVisibility(View.INVISIBLE);
            mForegroundView.setBackgroundColor(Color.TRANSPARENT);
            mBackgroundView.setBackgroundColor(Color.TRANSPARENT);
            isColorBackgroundSet = false;
            mForegroundView.setTranslationX(0f);
        }
    }
}
