/*
 * Holds one keyword bubble's title, two colour ints and a drawable id. Each setter returns the
 * object, so a bubble is built in one chained expression.
 */
package com.ixvinia.wallpaper.ObjectUtil;

/**
 * One keyword bubble: its title, gradient colours and picture.
 */
public class BubbleObject {
    private String title;
    /**
     * The colours are plain ints, kept as given. Nothing here checks whether they are colour
     * values or resource ids.
     */
    private int startColor;
    private int endColor;
    private int drawable;

    public String getTitle() {
        return title;
    }

    public BubbleObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getStartColor() {
        return startColor;
    }

    public BubbleObject setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public int getEndColor() {
        return endColor;
    }

    public BubbleObject setEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }

    public int getDrawable() {
        return drawable;
    }

    public BubbleObject setDrawable(int drawable) {
        this.drawable = drawable;
        return this;
    }
}
