/*
 * Builds a list fragment from the strings in R.array.categories. A tap starts ListOfWallpaper and
 * passes the tapped string as the CATEGORY extra.
 */
package com.ixvinia.wallpaper.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvinia.wallpaper.ActivityUtil.ListOfWallpaper;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.R;

/**
 * The Category tab: the category names of R.array.categories; a tap opens their wallpapers.
 */
public class Categories extends ListFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set once the view exists. Each row uses the platform's one-line layout,
        // so getItemAtPosition later returns the same String that is shown.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.categories)));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The cast holds because the adapter holds only the resource strings. In BaseTest,
        // position 3 yields "City".
        startActivity(new Intent(getActivity(), ListOfWallpaper.class)
                .putExtra(Constant.IntentKey.CATEGORY, (String) listView.getItemAtPosition(position)));
    }
}
