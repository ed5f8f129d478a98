package com.igalata.bubblepicker;

import com.igalata.bubblepicker.model.PickerItem;

/**
 * Stand-in for the bubble picker's adapter type: hands the picker its items.
 */
public interface BubblePickerAdapter {
    int getCount();

    PickerItem getItem(int position);
}
