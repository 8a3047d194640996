package com.welderia.drivegreen.view.adapter.notifications.touch_hepler;

/**
 * Receives the moves and swipes that NotificationItemTouchHelperCallback detects.
 */
public interface ItemTouchHelperListener {

    /**
     * @return true when the item was moved
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * @param direction ItemTouchHelper.START or ItemTouchHelper.END
     */
    void onItemSwiped(int position, int direction);
}
