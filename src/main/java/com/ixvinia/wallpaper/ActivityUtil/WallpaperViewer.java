/*
 * Pages through a wallpaper list taken from Constant.globalObject and opens on that object's
 * stored position. A button downloads the wallpaper on screen. initUI copies the list and builds a
 * pager whose pages are ImageViews that Glide fills with each portrait URL, then jumps to the
 * start page. The download button sends a DOWNLOAD request through Management with this activity
 * as the callback, and onSuccess or onError answers with a toast.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.CustomUtil.GlideApp;
import com.ixvinia.wallpaper.InterfaceUtil.ConnectionCallback;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.RequestObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.R;
import com.ixvinia.wallpaper.Utility.Utility;

import java.util.ArrayList;

/**
 * Shows the wallpaper at Constant.globalObject's position, swipeable through the rest of its list,
 * with back and a button that downloads the wallpaper on screen.
 */
public class WallpaperViewer extends AppCompatActivity implements ConnectionCallback, View.OnClickListener {
    private ViewPager pagerWallpaper;
    private ImageView imageBack, imageDownload;
    /**
     * Every element is cast to WallpaperObject by both the pager and the download button, so this
     * list may hold nothing but wallpapers.
     */
    private ArrayList<Object> objectArrayList;
    private Management management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_viewer);
        initUI();
    }

    private void initUI() {
        // Created once here and reused for every download tap.
        management = new Management(this);
        // A copy: a page the caller's list gets meanwhile must not change the pager's count
        // unannounced.
        objectArrayList = new ArrayList<>(Constant.globalObject.getObjectArrayList());

        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.ic_back);
        // The header's image_share slot is repurposed as the download button. onClick matches it
        // by this field, not by its id.
        imageDownload = findViewById(R.id.image_share);
        imageDownload.setVisibility(View.VISIBLE);
        imageDownload.setImageResource(R.drawable.ic_download);

        pagerWallpaper = findViewById(R.id.pager_wallpaper);
        pagerWallpaper.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return objectArrayList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so identity is enough to match a
                // view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made per page, and destroyItem removes it again. Only the
                // pages the ViewPager keeps alive stay in the container.
                ImageView imageView = new ImageView(WallpaperViewer.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideApp.with(WallpaperViewer.this)
                        .load(((WallpaperObject) objectArrayList.get(position)).getPortraitUrl())
                        .into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter so the page count is known. ViewPager clamps a position
        // outside 0..count-1 to the nearest page.
        pagerWallpaper.setCurrentItem(Constant.globalObject.getPosition());

        imageBack.setOnClickListener(this);
        imageDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == imageBack) {
            finish();
        } else if (view == imageDownload) {
            // getCurrentItem is the page on screen, and it indexes the same copied list the
            // adapter draws from.
            WallpaperObject wallpaperObject = (WallpaperObject) objectArrayList.get(pagerWallpaper.getCurrentItem());
            // The portrait URL is what gets fetched. The picture id becomes the saved file's name
            // in ConnectionBuilder.download.
            management.sendRequestToServer(new RequestObject()
                    .setServerUrl(wallpaperObject.getPortraitUrl())
                    .setPictureId(wallpaperObject.getPictureid())
                    .setConnectionType(Constant.CONNECTION_TYPE.DOWNLOAD)
                    .setConnection(Constant.CONNECTION.DOWNLOAD)
                    .setConnectionCallback(this));
        }
    }

    @Override
    public void onSuccess(Object o, RequestObject requestObject) {
        // The result o, the saved file's path, is not used here; only the toast shows.
        Utility.Toaster(this, Utility.getStringFromRes(this, R.string.downloaded), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(String errorInfo) {
        Utility.Toaster(this, errorInfo, Toast.LENGTH_SHORT);
    }
}
