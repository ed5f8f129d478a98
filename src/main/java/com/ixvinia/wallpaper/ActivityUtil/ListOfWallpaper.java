/*
 * Shows a paged three-column grid of wallpapers for the category passed in the launching intent,
 * fetched through Management with this activity as the connection callback. Scrolling near the end
 * of the grid requests the page at nextPageUrl, and the loading flag keeps one request in flight
 * until onSuccess or onError clears it. Tapping an unlocked item publishes the position and the
 * shared list through the static Constant.globalObject and opens WallpaperViewer. Tapping a locked
 * item loads a rewarded video instead, and the viewer opens after the reward is earned and the ad
 * is closed, or when the ad fails to load. The rewarded ad is paused, resumed and destroyed along
 * with the activity.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixvinia.wallpaper.AdapterUtil.WallpaperAdapter;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.InterfaceUtil.ConnectionCallback;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.EmptyObject;
import com.ixvinia.wallpaper.ObjectUtil.GlobalObject;
import com.ixvinia.wallpaper.ObjectUtil.InternetObject;
import com.ixvinia.wallpaper.ObjectUtil.ProgressObject;
import com.ixvinia.wallpaper.ObjectUtil.RequestObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.R;
import com.ixvinia.wallpaper.Utility.Utility;

import java.util.ArrayList;

public class ListOfWallpaper extends AppCompatActivity implements ConnectionCallback, View.OnClickListener, RewardedVideoAdListener {
    /* defines */
    private String category;
    private RecyclerView recyclerViewWallpaper;
    private WallpaperAdapter wallpaperAdapter;
    /**
     * Backs both the adapter and the span lookup, so it holds placeholder rows (ProgressObject,
     * EmptyObject, InternetObject) alongside WallpaperObject items, and positions here match
     * adapter positions.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private boolean loading = false;
    /**
     * Number of items from the end that triggers a page request; for example, with 30 items and
     * item 25 the last visible, 30 <= 25 + 5, so the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem;
    private int totalItemCount;
    private Management management;
    private String nextPageUrl;
    private TextView txtMenu;
    private ImageView imageBack;

    /**
     * Adapter position of the locked wallpaper whose rewarded video is pending; the ad callbacks
     * read it to know which item to open.
     */
    private int itemPosition;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Set by onRewarded and consumed by onRewardedVideoAdClosed, so closing an ad without earning
     * the reward does not unlock anything.
     */
    private boolean isRewardedCompleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_of_wallpaper);

        getIntentData();
        initUI();
        initAD();
        initRewardVideoAds();
    }

    private void getIntentData() {
        category = getIntent().getStringExtra(Constant.IntentKey.CATEGORY);
    }

    private void initUI() {
        txtMenu = findViewById(R.id.txt_menu);
        txtMenu.setText(category);

        imageBack = findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.ic_back);

        management = new Management(this);

        // The progress row is the only item until the first response arrives, and it spans the
        // full width through the lookup below.
        objectArrayList.add(new ProgressObject());

        gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        // Placeholder rows take all 3 columns, and each wallpaper takes 1, so a page of wallpapers
        // fills rows three at a time.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (objectArrayList.get(position) instanceof EmptyObject) {
                    return 3;
                } else if (objectArrayList.get(position) instanceof InternetObject) {
                    return 3;
                } else if (objectArrayList.get(position) instanceof ProgressObject) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        recyclerViewWallpaper = findViewById(R.id.recycler_view_wallpaper);
        recyclerViewWallpaper.setLayoutManager(gridLayoutManager);
        recyclerViewWallpaper.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both counts are refreshed on every scroll event before the threshold check uses
                // them.
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                // loading is set even when there is no next page, so the check stays off until
                // onSuccess or onError resets it. At most one page request runs at a time.
                if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    // near the end of the list, request the next page from the server
                    if (!Utility.isEmptyString(nextPageUrl)) {
                        management.sendRequestToServer(new RequestObject()
                                .setServerUrl(nextPageUrl)
                                .setFirstRequest(false)
                                .setConnectionType(Constant.CONNECTION_TYPE.UI)
                                .setConnection(Constant.CONNECTION.NEXT_PAGE)
                                .setConnectionCallback(ListOfWallpaper.this));
                    }

                    loading = true;
                }
            }
        });

        wallpaperAdapter = new WallpaperAdapter(this, objectArrayList) {
            @Override
            public void selectWallpaper(boolean selectWallpaper, int position) {
                // The adapter passes true when the tapped wallpaper is locked.
                Utility.Logger(ListOfWallpaper.class.getName(), "Status : " + position + " : is locked = " + selectWallpaper);
                if (!selectWallpaper) {

                    // The position and list travel to WallpaperViewer through this static field,
                    // because the intent carries no extras.
                    Constant.globalObject = new GlobalObject()
                            .setPosition(position)
                            .setObjectArrayList(objectArrayList);

                    Intent intent = new Intent(getApplicationContext(), WallpaperViewer.class);
                    startActivity(intent);

                } else {
                    // The position is remembered before loading, because the ad callbacks arrive
                    // later and have no other way to know which item was tapped.
                    itemPosition = position;
                    loadRewardedVideoAd();
                }
            }
        };

        recyclerViewWallpaper.setAdapter(wallpaperAdapter);

        // The initial request is keyed only by the category keyword and has no server URL, unlike
        // the next-page requests made from the scroll listener.
        management.sendRequestToServer(new RequestObject()
                .setPhotoKeyword(category)
                .setConnectionType(Constant.CONNECTION_TYPE.UI)
                .setConnection(Constant.CONNECTION.LIST_OF_PICTURE)
                .setConnectionCallback(this));

        imageBack.setOnClickListener(this);
    }

    private void initAD() {
        // check banner ads on/off
        if (Constant.Credentials.isAdmobBannerAds) {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            // Requests are built with the configured test device registered.
            adRequest.addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID);
            mAdView.loadAd(adRequest.build());
        }
    }

    private void initRewardVideoAds() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    private void loadRewardedVideoAd() {
        if (mRewardedVideoAd == null){
            return;
        }
        // Loading alone does not show the ad; onRewardedVideoAdLoaded shows it once it is ready,
        // so one tap on a locked item leads to both loading and showing.
        mRewardedVideoAd.loadAd(Constant.Credentials.REWARDED_VIDEO_ADS,
                new AdRequest.Builder().build());
    }

    /* Override Methods */
    @Override
    public void onSuccess(Object data, RequestObject requestObject) {
        // A null result leaves the list, nextPageUrl and the loading flag unchanged.
        if (data != null) {
            if (requestObject.isFirstRequest())
                objectArrayList.clear();

            // Clearing the flag lets the scroll listener request another page once the user nears
            // the new end of the list.
            loading = false;
            WallpaperObject wallpaperObject = (WallpaperObject) data;

            // An empty or missing next URL makes the scroll listener stop sending requests, though
            // it still sets loading.
            nextPageUrl = wallpaperObject.getNextPage();

            Utility.Logger(ListOfWallpaper.class.getName(), "Next Page Url : " + nextPageUrl);

            for (int i = 0; i < wallpaperObject.getWallpaperList().size(); i++) {

                // Utility.isLocked receives the index within this page, not the overall list
                // position, so the lock pattern starts over on each page.
                if (Utility.isLocked(i)) {
                    // setLocked returns the same object for adding.
                    objectArrayList.add(wallpaperObject.getWallpaperList().get(i).setLocked(true));
                } else {
                    objectArrayList.add(wallpaperObject.getWallpaperList().get(i));
                }

            }

            // A full refresh is used because the list may have been cleared and refilled, not just
            // appended to.
            wallpaperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String error) {
        // a failed page is asked for again on the next scroll
        loading = false;
        Utility.Toaster(this, error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onClick(View view) {
        if (view == imageBack) {
            finish();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Utility.Logger(ListOfWallpaper.class.getName(), "Status : onRewardedVideoAdLoaded");
        // The ad is checked again before showing, in case it is no longer loaded by the time this
        // callback runs.
        if (mRewardedVideoAd.isLoaded()){
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Utility.Logger(ListOfWallpaper.class.getName(), "Status : onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Utility.Logger(ListOfWallpaper.class.getName(), "Status : onRewardedVideoStarteds");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Utility.Logger(ListOfWallpaper.class.getName(), "Status : onRewardedVideoAdClosed");
        if (isRewardedCompleted) {
            // the reward only unlocks the wallpaper it was watched for
            isRewardedCompleted = false;

            // Publishes the same position and list as an unlocked tap does, so the viewer opens at
            // the wallpaper the reward was watched for.
            Constant.globalObject = new GlobalObject()
                    .setPosition(itemPosition)
                    .setObjectArrayList(objectArrayList);

            ((WallpaperObject) objectArrayList.get(itemPosition)).setLocked(false);
            // Redraws only that cell, so the grid reflects the cleared locked flag without a full
            // rebind.
            wallpaperAdapter.notifyItemChanged(itemPosition);

            startActivity(new Intent(this, WallpaperViewer.class));
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only records the reward; the viewer is opened later from onRewardedVideoAdClosed, after
        // the ad has been dismissed.
        isRewardedCompleted = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // When the ad cannot load, the wallpaper is still opened, but its locked flag is left as
        // it was.
        Constant.globalObject = new GlobalObject()
                .setPosition(itemPosition)
                .setObjectArrayList(objectArrayList);

        startActivity(new Intent(this, WallpaperViewer.class));
    }

    @Override
    public void onPause() {
        // The null checks cover lifecycle calls made before initRewardVideoAds has assigned the ad
        // instance.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(this);
        }
        super.onResume();
    }
}
