package com.igalata.bubblepicker.model;

/**
 * Stand-in for the bubble picker's item: one bubble, known by its title.
 */
public class PickerItem {
    private final String title;

    public PickerItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
