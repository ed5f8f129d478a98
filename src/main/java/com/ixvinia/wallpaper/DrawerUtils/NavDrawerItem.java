/*
 * Data for one drawer row, fixed in the constructor: title text, icon resource id, whether the
 * counter shows, and the counter's text.
 */
package com.ixvinia.wallpaper.DrawerUtils;

/**
 * One drawer entry: its title, icon and an optional counter.
 */
public class NavDrawerItem {
    private String title;
    private int icon;
    private boolean counterVisible;
    /**
     * Kept as text, and shown only when counterVisible is true.
     */
    private String count;

    public NavDrawerItem(String title, int icon, boolean counterVisible, String count) {
        this.title = title;
        this.icon = icon;
        this.counterVisible = counterVisible;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isCounterVisible() {
        return counterVisible;
    }

    public String getCount() {
        return count;
    }
}
