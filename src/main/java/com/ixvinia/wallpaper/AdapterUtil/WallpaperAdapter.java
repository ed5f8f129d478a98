/*
 * Shows a mixed list in a grid. Each element's class picks its row type, and getItemViewType,
 * onCreateViewHolder and onBindViewHolder rely on that same mapping. Wallpaper rows get a holder
 * that loads the medium image with Glide and toggles the lock mark. Spinner and message rows use a
 * bare holder over their inflated view. Subclasses supply selectWallpaper, which receives a tapped
 * row's lock state and position.
 */
package com.ixvinia.wallpaper.AdapterUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.CustomUtil.GlideApp;
import com.ixvinia.wallpaper.ObjectUtil.InternetObject;
import com.ixvinia.wallpaper.ObjectUtil.ProgressObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.R;

import java.util.ArrayList;

/**
 * Rows of a wallpaper grid: a spinner (ProgressObject), a message (EmptyObject: no result,
 * InternetObject: no internet) and wallpapers with a lock mark while locked. A tapped wallpaper
 * goes to selectWallpaper.
 */
public abstract class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the row view types. Any element that is neither a ProgressObject nor a
     * WallpaperObject falls to MESSAGE.
     */
    private static final int PROGRESS = 0, MESSAGE = 1, WALLPAPER = 2;
    private Context context;
    private ArrayList<Object> objectArrayList;

    public WallpaperAdapter(Context context, ArrayList<Object> objectArrayList) {
        this.context = context;
        this.objectArrayList = objectArrayList;
    }

    /**
     * Called from a wallpaper row's click with that row's current adapter position and whether the
     * wallpaper is locked.
     */
    public abstract void selectWallpaper(boolean isLocked, int position);

    @Override
    public int getItemViewType(int position) {
        if (objectArrayList.get(position) instanceof ProgressObject) {
            return PROGRESS;
        } else if (objectArrayList.get(position) instanceof WallpaperObject) {
            return WALLPAPER;
        }
        return MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == WALLPAPER) {
            return new WallpaperHolder(inflater.inflate(R.layout.item_wallpaper, parent, false));
        }
        View view = inflater.inflate(viewType == PROGRESS ? R.layout.item_progress : R.layout.item_message, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract. Its itemView is
        // all that spinner and message rows need.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = objectArrayList.get(position);
        // Progress rows need no binding. Message rows cast itemView to TextView, so item_message's
        // root must be a TextView. They show the no-internet text for an InternetObject and the
        // no-data text for anything else.
        if (holder instanceof WallpaperHolder) {
            WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
            GlideApp.with(context).load(((WallpaperObject) object).getMedium()).into(wallpaperHolder.imageWallpaper);
            // Visibility is set both ways because holders are recycled. A row reused from a locked
            // wallpaper would otherwise keep its lock mark.
            wallpaperHolder.imageLock.setVisibility(((WallpaperObject) object).isLocked() ? View.VISIBLE : View.GONE);
        } else if (getItemViewType(position) == MESSAGE) {
            ((TextView) holder.itemView).setText(object instanceof InternetObject
                    ? Constant.ToastMessage.NO_INTERNET_MESSAGE : Constant.ToastMessage.NO_DATA);
        }
    }

    @Override
    public int getItemCount() {
        return objectArrayList.size();
    }

    private class WallpaperHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageWallpaper, imageLock;

        WallpaperHolder(View view) {
            super(view);
            imageWallpaper = view.findViewById(R.id.image_wallpaper);
            imageLock = view.findViewById(R.id.image_lock);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is the row's place in the list now, which can differ from the
            // position it was bound at after items are inserted or removed above it.
            selectWallpaper(((WallpaperObject) objectArrayList.get(getAdapterPosition())).isLocked(), getAdapterPosition());
        }
    }
}
