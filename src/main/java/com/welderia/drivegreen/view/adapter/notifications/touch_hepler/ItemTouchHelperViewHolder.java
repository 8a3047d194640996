package com.welderia.drivegreen.view.adapter.notifications.touch_hepler;

/**
 * A view holder that draws its own swipe state.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when the item starts being swiped or dragged.
     */
    void onItemSelected();

    /**
     * Called on every frame of a swipe.
     *
     * @param dX        horizontal offset of the swipe
     * @param actionState the side it moves to: ItemTouchHelper.START or ItemTouchHelper.END
     */
    void onItemDraw(float dX, int actionState);

    /**
     * Called when the interaction with the item is over, so the holder can reset its views.
     */
    void onItemClear();
}
