/*
 * Backs Home's ViewPager with one fragment per PagerObject; getItem, getCount and getPageTitle all
 * index the same list.
 */
package com.ixvinia.wallpaper.AdapterUtil;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvinia.wallpaper.ObjectUtil.PagerObject;

import java.util.ArrayList;

/**
 * Home's pages: each PagerObject's fragment under its title.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<PagerObject> objectArrayList;

    public HomePagerAdapter(FragmentManager fragmentManager, ArrayList<PagerObject> objectArrayList) {
        super(fragmentManager);
        this.objectArrayList = objectArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment stored for the position.
        // The PagerObject's own fragment instance is what gets attached on first display.
        return objectArrayList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return objectArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return objectArrayList.get(position).getTitle();
    }
}
