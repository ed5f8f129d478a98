/*
 * Adapter for the drawer's list of NavDrawerItem rows, in list order, with each row's id equal to
 * its position. getView reuses any view it is handed and rebinds icon, title and counter every
 * time, so a recycled row keeps none of another row's data.
 */
package com.ixvinia.wallpaper.DrawerUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvinia.wallpaper.R;

import java.util.ArrayList;

/**
 * The drawer's rows: icon and title, and the counter when it is visible.
 */
public class NavDrawerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItemArrayList;

    public NavDrawerAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItemArrayList) {
        this.context = context;
        this.navDrawerItemArrayList = navDrawerItemArrayList;
    }

    @Override
    public int getCount() {
        return navDrawerItemArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItemArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // ListView passes back an earlier row as view when it can reuse one; item_drawer is
        // inflated only when view is null.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_drawer, parent, false);
        }
        NavDrawerItem navDrawerItem = navDrawerItemArrayList.get(position);
        ((ImageView) view.findViewById(R.id.image_icon)).setImageResource(navDrawerItem.getIcon());
        ((TextView) view.findViewById(R.id.txt_title)).setText(navDrawerItem.getTitle());
        TextView txtCounter = view.findViewById(R.id.txt_counter);
        if (navDrawerItem.isCounterVisible()) {
            // getCount returns a String, so it is shown as text rather than looked up as a
            // resource id.
            txtCounter.setText(navDrawerItem.getCount());
            txtCounter.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because a recycled row may still carry a visible counter from an
            // earlier item.
            txtCounter.setVisibility(View.GONE);
        }
        return view;
    }
}
