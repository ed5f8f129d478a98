/*
 * Loads the stored WALLPAPER rows whose type matches the type field and shows them in a
 * three-column RecyclerView. A tap hands the list and position to WallpaperViewer through the
 * shared Constant.globalObject. Subclasses assign type and title in their constructor, before
 * onViewCreated reads them; Download does this for downloads. The header's menu image opens the
 * drawer of the host activity, which is cast to Base.
 */
package com.ixvinia.wallpaper.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvinia.wallpaper.ActivityUtil.Base;
import com.ixvinia.wallpaper.ActivityUtil.WallpaperViewer;
import com.ixvinia.wallpaper.AdapterUtil.WallpaperAdapter;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.EmptyObject;
import com.ixvinia.wallpaper.ObjectUtil.GlobalObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.R;
import com.ixvinia.wallpaper.Utility.Utility;

import java.util.ArrayList;

/**
 * The stored wallpapers of one type (here favourites, in Download downloads) in a three-column
 * grid, or "No Result"; a tap opens the viewer on it.
 */
public class Favourites extends Fragment implements View.OnClickListener {

    /**
     * Subclasses overwrite this in their constructor; onViewCreated passes it as the only field of
     * the query WallpaperObject.
     */
    protected String type = Constant.DataType.FAVOURITES;
    protected int title = R.string.favourites;
    /**
     * Kept as a field so the span lookup, the adapter and the tap handler all read one list.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.activity_favourites, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.txt_menu)).setText(Utility.getStringFromRes(getActivity(), title));
        ImageView imageMenu = view.findViewById(R.id.image_back);
        imageMenu.setVisibility(View.VISIBLE);
        imageMenu.setImageResource(R.drawable.ic_drawer);
        imageMenu.setOnClickListener(this);

        // Queries Management with the SPECIFIC_TYPE operation on the WALLPAPER table. The
        // WallpaperObject carries only the type to match.
        objectArrayList.addAll(new Management(getActivity()).getDataFromDatabase(new DatabaseObject()
                .setTypeOperation(Constant.TYPE.WALLPAPER)
                .setDbOperation(Constant.DB.SPECIFIC_TYPE)
                .setWallpaperObject(new WallpaperObject().setType(type))));
        // With no stored rows, a single EmptyObject is added, so the adapter shows one "No Result"
        // row instead of a blank grid.
        if (objectArrayList.isEmpty()) {
            objectArrayList.add(new EmptyObject());
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        // "No Result" spans the whole row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With only the EmptyObject at position 0, it spans all 3 columns. Each wallpaper
                // takes 1 column, so 7 wallpapers fill rows of 3, 3 and 1.
                return objectArrayList.get(position) instanceof EmptyObject ? 3 : 1;
            }
        });
        RecyclerView recyclerViewFavourites = view.findViewById(R.id.recycler_view_favourites);
        recyclerViewFavourites.setLayoutManager(gridLayoutManager);
        recyclerViewFavourites.setAdapter(new WallpaperAdapter(getActivity(), objectArrayList) {
            @Override
            public void selectWallpaper(boolean isLocked, int position) {
                // stored wallpapers are never locked
                Constant.globalObject = new GlobalObject().setPosition(position).setObjectArrayList(objectArrayList);
                // WallpaperViewer reads the list and position back from Constant.globalObject, so
                // the assignment above must come before this start. The isLocked argument is not
                // consulted.
                startActivity(new Intent(getActivity(), WallpaperViewer.class));
            }
        });
    }

    /**
     * Reaches layoutDrawer by casting the host to Base; any other host type throws
     * ClassCastException here.
     */
    @Override
    public void onClick(View view) {
        ((Base) getActivity()).layoutDrawer.openDrawer(Gravity.LEFT);
    }
}
