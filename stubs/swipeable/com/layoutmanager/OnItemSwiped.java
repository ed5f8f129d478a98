package swipeable.com.layoutmanager;

/**
 * Stand-in for the swipeable layout manager's swipe listener: told the direction of a swipe, then
 * that the top card was swiped.
 */
public interface OnItemSwiped {
    void onItemSwiped();

    void onItemSwipedLeft();

    void onItemSwipedRight();

    void onItemSwipedUp();

    void onItemSwipedDown();
}
