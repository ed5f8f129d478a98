package com.ixvinia.wallpaper.ObjectUtil;

import android.support.v4.app.Fragment;

/**
 * One page of a ViewPager: its tab title and its fragment.
 */
public class PagerObject {
    private String title;
    private Fragment fragment;

    public String getTitle() {
        return title;
    }

    public PagerObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public PagerObject setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }
}
