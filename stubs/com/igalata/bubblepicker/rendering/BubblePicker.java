package com.igalata.bubblepicker.rendering;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igalata.bubblepicker.BubblePickerAdapter;
import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.model.PickerItem;

/**
 * Stand-in for the bubble picker (a renderer of floating bubbles): a plain list with one row per
 * item showing its title. A tap reports the item to the listener as selected, the next tap on it
 * as deselected.
 */
public class BubblePicker extends LinearLayout {
    private BubblePickerListener listener;

    public BubblePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BubblePickerAdapter adapter) {
        removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final PickerItem item = adapter.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setSelected(!view.isSelected());
                    view.setBackgroundColor(view.isSelected() ? Color.LTGRAY : Color.TRANSPARENT);
                    if (view.isSelected())
                        listener.onBubbleSelected(item);
                    else
                        listener.onBubbleDeselected(item);
                }
            });
            addView(row);
        }
    }

    public void setListener(BubblePickerListener listener) {
        this.listener = listener;
    }

    // rows have no bubbles to size
    public void setBubbleSize(int size) {
    }

    // nothing is rendered continuously, so there is nothing to resume or pause
    public void onResume() {
    }

    public void onPause() {
    }
}
