/*
 * Shows the home screen: a header with a drawer button and a search button above two swipeable
 * tabs, Trending first and Categories second. initUI builds a list of title and fragment pairs,
 * hands it to HomePagerAdapter on the ViewPager, links the TabLayout to that pager, and then
 * replaces each tab's label with an inflated white TextView. The host activity must be a Base,
 * because the drawer button reaches its drawer.
 */
package com.ixvinia.wallpaper.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvinia.wallpaper.ActivityUtil.Base;
import com.ixvinia.wallpaper.ActivityUtil.Search;
import com.ixvinia.wallpaper.AdapterUtil.HomePagerAdapter;
import com.ixvinia.wallpaper.ObjectUtil.PagerObject;
import com.ixvinia.wallpaper.R;
import com.ixvinia.wallpaper.Utility.Utility;

import java.util.ArrayList;

public class Home extends Fragment implements View.OnClickListener{

    private TextView txtMenu;
    private ImageView imageMenu, imageSearch;
    private TabLayout layoutTab;
    private ViewPager pagerFragment;
    private HomePagerAdapter pagerAdapter;
    /**
     * Its order sets the tab order, and it supplies both the pages and the custom tab labels.
     */
    private ArrayList<PagerObject> objectArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_home,null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void initUI(View view) {
        txtMenu = view.findViewById(R.id.txt_menu);
        txtMenu.setText(Utility.getStringFromRes(getActivity(),R.string.menu_home));
        // The layout's image_back and image_share views are reused here as the drawer and search
        // buttons.
        imageMenu = view.findViewById(R.id.image_back);
        imageMenu.setVisibility(View.VISIBLE);
        imageMenu.setImageResource(R.drawable.ic_drawer);
        imageSearch = view.findViewById(R.id.image_share);
        imageSearch.setVisibility(View.VISIBLE);
        imageSearch.setImageResource(R.drawable.ic_search);

        // Each page fragment is created here and handed to the adapter, which uses the child
        // fragment manager, so the pages are owned by this fragment.
        objectArrayList.add(new PagerObject().setTitle(Utility.getStringFromRes(getActivity(),R.string.trending)).setFragment(new Trending()));
        objectArrayList.add(new PagerObject().setTitle(Utility.getStringFromRes(getActivity(),R.string.category)).setFragment(new Categories()));

        pagerFragment = view.findViewById(R.id.pager_fragment);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(),objectArrayList);
        pagerFragment.setAdapter(pagerAdapter);

        layoutTab = view.findViewById(R.id.layout_tab);
        // Tabs are created from the pager's adapter, so this must come after setAdapter or there
        // would be no tabs to customise.
        layoutTab.setupWithViewPager(pagerFragment);

        // Tab i is given the title at index i of the list, so the loop relies on the tab count not
        // exceeding the list size.
        for(int i=0; i<layoutTab.getTabCount(); i++){
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_item_layout,null);
            textView.setTextColor(Utility.getColourFromRes(getActivity(),R.color.white));
            textView.setText(objectArrayList.get(i).getTitle());
            layoutTab.getTabAt(i).setCustomView(textView);
        }

        imageMenu.setOnClickListener(this);
        imageSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference, so only the two views given this listener in initUI do
        // anything.
        if(view == imageMenu) {
            // The drawer is reached through the Base that hosts this fragment.
            ((Base) getActivity()).layoutDrawer.openDrawer(Gravity.LEFT);
        }

        // The search screen is started as its own activity, not as another pager page.
        if(view == imageSearch) {
            startActivity(new Intent(getActivity(), Search.class));
        }
    }

}
