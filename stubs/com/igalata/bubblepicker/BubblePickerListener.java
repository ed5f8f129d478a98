package com.igalata.bubblepicker;

import com.igalata.bubblepicker.model.PickerItem;

/**
 * Stand-in for the bubble picker's listener: told when a bubble is selected and deselected.
 */
public interface BubblePickerListener {
    void onBubbleSelected(PickerItem item);

    void onBubbleDeselected(PickerItem item);
}
