package swipeable.com.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the swipeable layout manager: lays the first few cards on top of each other, the
 * card at position 0 on top.
 */
public class SwipeableLayoutManager extends RecyclerView.LayoutManager {
    private static final int STACKED = 3;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // added last is drawn, and touched, on top
        for (int i = Math.min(STACKED, getItemCount()) - 1; i >= 0; i--) {
            View card = recycler.getViewForPosition(i);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, 0, 0, getDecoratedMeasuredWidth(card), getDecoratedMeasuredHeight(card));
        }
    }
}
