/*
 * Feeds the bubble picker one PickerItem per BubbleObject, in list order, titled with the object's
 * title.
 */
package com.ixvinia.wallpaper.AdapterUtil;

import android.content.Context;

import com.igalata.bubblepicker.BubblePickerAdapter;
import com.igalata.bubblepicker.model.PickerItem;
import com.ixvinia.wallpaper.ObjectUtil.BubbleObject;

import java.util.ArrayList;

/**
 * The keyword picker's adapter: one bubble per BubbleObject, titled with its keyword.
 */
public class BubbleAdapter implements BubblePickerAdapter {
    private ArrayList<BubbleObject> bubbleList;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up in getCount and
     * getItem.
     */
    public BubbleAdapter(Context context, ArrayList<BubbleObject> bubbleList) {
        this.bubbleList = bubbleList;
    }

    @Override
    public int getCount() {
        return bubbleList.size();
    }

    @Override
    public PickerItem getItem(int position) {
        return new PickerItem(bubbleList.get(position).getTitle());
    }
}
