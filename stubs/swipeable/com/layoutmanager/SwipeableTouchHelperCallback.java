/*
 * Turns ItemTouchHelper swipes into OnItemSwiped calls, the direction's method first and then
 * onItemSwiped; dragging is off and all four directions are allowed.
 */
package swipeable.com.layoutmanager;

import android.support.v7.widget.RecyclerView;

import swipeable.com.layoutmanager.touchelper.ItemTouchHelper;

/**
 * Stand-in for the swipeable layout manager's touch callback, on the support library's
 * ItemTouchHelper.Callback: cards are swiped, never dragged, in the directions
 * getAllowedSwipeDirectionsMovementFlags allows, and each swipe is reported to OnItemSwiped.
 */
public class SwipeableTouchHelperCallback extends ItemTouchHelper.Callback {
    private final OnItemSwiped onItemSwiped;

    public SwipeableTouchHelperCallback(OnItemSwiped onItemSwiped) {
        this.onItemSwiped = onItemSwiped;
    }

    public int getAllowedSwipeDirectionsMovementFlags(RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, getAllowedSwipeDirectionsMovementFlags(viewHolder));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (direction == ItemTouchHelper.LEFT)
            onItemSwiped.onItemSwipedLeft();
        else if (direction == ItemTouchHelper.RIGHT)
            onItemSwiped.onItemSwipedRight();
        else if (direction == ItemTouchHelper.UP)
            onItemSwiped.onItemSwipedUp();
        else if (direction == ItemTouchHelper.DOWN)
            onItemSwiped.onItemSwipedDown();
        onItemSwiped.onItemSwiped();
    }
}
