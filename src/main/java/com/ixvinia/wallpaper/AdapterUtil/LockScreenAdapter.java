/*
 * Binds a RecyclerView of lock screen cards to a list of wallpapers. Each row inflates
 * item_lock_screen, and Glide loads the wallpaper's portrait URL into it. CardHolder looks up the
 * image view once, when the row is created, so binding is only the image load.
 */
package com.ixvinia.wallpaper.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvinia.wallpaper.CustomUtil.GlideApp;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.R;

import java.util.ArrayList;

/**
 * The lock screen's cards: one per stored wallpaper, showing its portrait image.
 */
public class LockScreenAdapter extends RecyclerView.Adapter<LockScreenAdapter.CardHolder> {
    private Context context;
    private ArrayList<Object> objectArrayList;

    public LockScreenAdapter(Context context, ArrayList<Object> objectArrayList) {
        this.context = context;
        this.objectArrayList = objectArrayList;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself. The parent
        // is still passed so the layout's own params apply.
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_lock_screen, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // Each element is cast to WallpaperObject, so the list may hold no other type.
        // Glide.with(context) ties the load to that context's lifecycle.
        GlideApp.with(context).load(((WallpaperObject) objectArrayList.get(position)).getPortraitUrl()).into(holder.imageWallpaper);
    }

    @Override
    public int getItemCount() {
        return objectArrayList.size();
    }

    /**
     * Static, so it holds no reference to the adapter, only to its row's image view.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        private ImageView imageWallpaper;

        CardHolder(View view) {
            super(view);
            imageWallpaper = view.findViewById(R.id.image_wallpaper);
        }
    }
}
