package swipeable.com.layoutmanager.touchelper;

import android.support.v7.widget.RecyclerView;

import swipeable.com.layoutmanager.SwipeableTouchHelperCallback;

/**
 * Stand-in for the swipeable layout manager's ItemTouchHelper: the support library's
 * ItemTouchHelper (hand swipes, LEFT, RIGHT, UP, DOWN), plus swipe(), which swipes a card from code.
 */
public class ItemTouchHelper extends android.support.v7.widget.helper.ItemTouchHelper {
    private final SwipeableTouchHelperCallback callback;

    public ItemTouchHelper(SwipeableTouchHelperCallback callback) {
        super(callback);
        this.callback = callback;
    }

    // a swipe in a direction the callback does not allow does nothing
    public void swipe(RecyclerView.ViewHolder viewHolder, int direction) {
        if ((callback.getAllowedSwipeDirectionsMovementFlags(viewHolder) & direction) != 0)
            callback.onSwiped(viewHolder, direction);
    }
}
