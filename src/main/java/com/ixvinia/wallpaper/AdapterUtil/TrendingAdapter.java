package com.ixvinia.wallpaper.AdapterUtil;

import android.content.Context;

import java.util.ArrayList;

/**
 * The Trending tab's grid: the same rows as WallpaperAdapter under the name Trending uses.
 */
public abstract class TrendingAdapter extends WallpaperAdapter {

    public TrendingAdapter(Context context, ArrayList<Object> objectArrayList) {
        super(context, objectArrayList);
    }
}
