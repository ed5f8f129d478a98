/*
 * Shows trending wallpapers in a three-column grid that loads more pages as the user scrolls, and
 * unlocks locked wallpapers with a rewarded video. initUI puts a progress placeholder in the list,
 * sends the TRENDING request, and onSuccess appends each page of wallpapers, keeping the next
 * page's URL for the scroll listener. The loading flag stops duplicate page requests until a
 * response or an error arrives. Opening a wallpaper stores the position and this same list in
 * Constant.globalObject before WallpaperViewer starts. Locked items store their position in
 * itemPosition, and the rewarded-video callbacks then decide whether to unlock and open it.
 */
package com.ixvinia.wallpaper.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixvinia.wallpaper.ActivityUtil.WallpaperViewer;
import com.ixvinia.wallpaper.AdapterUtil.TrendingAdapter;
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

public class Trending extends Fragment implements ConnectionCallback, RewardedVideoAdListener {

    private Management management;
    private GridLayoutManager gridLayoutManager;
    private ArrayList<Object> objectArrayList = new ArrayList<>();
    private TrendingAdapter trendingAdapter;
    private RecyclerView recyclerViewTrending;

    /**
     * Filled in by the scroll listener on every scroll event.
     */
    private int totalItemCount, lastVisibleItem;
    private boolean loading = false;
    /**
     * With 30 items and the last visible position at 25, 30 <= 25 + 5, so the next page is
     * requested; at position 24, 30 <= 29 is false and nothing is sent.
     */
    private int visibleThreshold = 5;
    /**
     * Replaced by each successful page; once Utility.isEmptyString reports it empty, scrolling
     * asks for no more pages.
     */
    private String nextPageUrl;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Position of the locked wallpaper that the current rewarded video was loaded for.
     */
    private int itemPosition;
    /**
     * Set by onRewarded and read and cleared by onRewardedVideoAdClosed, so a video closed early
     * does not unlock anything.
     */
    private boolean isRewardedCompleted = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_trending,null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        initAD(view);
        initRewardVideoAds();
    }

    private void initUI(View view) {
        management = new Management(getActivity());

        objectArrayList.add(new ProgressObject());

        // The grid has three columns; the span lookup below makes placeholders fill a whole row.
        gridLayoutManager = new GridLayoutManager(getActivity(),3,RecyclerView.VERTICAL,false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Empty, no-internet and progress entries take all 3 spans, so each sits alone on
                // its row, while every wallpaper takes 1 of the 3.
                if(objectArrayList.get(position) instanceof EmptyObject) {
                    return 3;
                } else if(objectArrayList.get(position) instanceof InternetObject) {
                    return 3;
                } else if(objectArrayList.get(position) instanceof ProgressObject) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        recyclerViewTrending = view.findViewById(R.id.recycler_view_trending);
        recyclerViewTrending.setLayoutManager(gridLayoutManager);
        recyclerViewTrending.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                if(!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                   if(!Utility.isEmptyString(nextPageUrl)) {
                       management.sendRequestToServer(new RequestObject()
                               .setServerUrl(nextPageUrl)
                               .setFirstRequest(false)
                               .setConnectionType(Constant.CONNECTION_TYPE.UI)
                               .setConnection(Constant.CONNECTION.NEXT_PAGE)
                               .setConnectionCallback(Trending.this));
                   }
                    // The flag is set even when there is no next page, so further scrolling sends
                    // nothing. Only a non-null onSuccess or onError clears it.
                    loading = true;
                }
            }
        });
        trendingAdapter = new TrendingAdapter(getActivity(),objectArrayList) {
            @Override
            public void selectWallpaper(boolean isLocked, int position) {
                Utility.Logger(Trending.class.getName(),"Status : " + position + " : is locked = " + isLocked);
                if(!isLocked) {
                    // The viewer receives the live list, not a copy, together with the tapped
                    // position.
                    Constant.globalObject = new GlobalObject().setPosition(position).setObjectArrayList(objectArrayList);
                    Intent intent = new Intent(getActivity(), WallpaperViewer.class);
                    startActivity(intent);
                } else {
                    itemPosition = position;
                    // The ad is only requested here; it is shown in onRewardedVideoAdLoaded.
                    loadRewardedVideoAd();
                }
            }
        };
        recyclerViewTrending.setAdapter(trendingAdapter);
        management.sendRequestToServer(new RequestObject().setConnectionType(Constant.CONNECTION_TYPE.UI).setConnection(Constant.CONNECTION.TRENDING).setConnectionCallback(this));
    }

    private void initAD(View view) {
        if(Constant.Credentials.isAdmobBannerAds) {
            AdView mAdView = view.findViewById(R.id.adView);
            // Banner ads load only when the flag is on, and each request registers the configured
            // test device.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build();
            mAdView.loadAd(adRequest);
        }
    }

    private void initRewardVideoAds() {
        // This fragment is the listener, so every rewarded-video event arrives in the callbacks
        // below.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    private void loadRewardedVideoAd() {
        // The instance is created only in onViewCreated, so a call before that does nothing.
        if(mRewardedVideoAd == null) {
            return;
        }
        mRewardedVideoAd.loadAd(Constant.Credentials.REWARDED_VIDEO_ADS, new AdRequest.Builder().build());
    }

    @Override
    public void onSuccess(Object response, RequestObject requestObject) {
        if(response != null) {
            if(requestObject.isFirstRequest()) {
                objectArrayList.clear();
            }
            loading = false;
            // Both the TRENDING and NEXT_PAGE requests must return a WallpaperObject, or this cast
            // fails.
            WallpaperObject wallpaperObject = (WallpaperObject) response;
            nextPageUrl = wallpaperObject.getNextPage();
            Utility.Logger(Trending.class.getName(),"Next Page Url : " + nextPageUrl);
            for(int i=0; i<wallpaperObject.getWallpaperList().size(); i++) {
                // Utility.isLocked is passed the index within this page, not the item's position
                // in the whole list.
                if(Utility.isLocked(i)) {
                    // The value returned by setLocked is what gets added.
                    objectArrayList.add(wallpaperObject.getWallpaperList().get(i).setLocked(true));
                } else {
                    objectArrayList.add(wallpaperObject.getWallpaperList().get(i));
                }
            }
            // The whole grid is redrawn, because a first request may have cleared the list.
            trendingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        // a failed page is asked for again on the next scroll
        loading = false;
        Utility.Toaster(getActivity(),message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Utility.Logger(Trending.class.getName(),"Status : onRewardedVideoAdLoaded");
        // The isLoaded check guards show() before the video is played.
        if(mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Utility.Logger(Trending.class.getName(),"Status : onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Utility.Logger(Trending.class.getName(),"Status : onRewardedVideoStarteds");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Utility.Logger(Trending.class.getName(),"Status : onRewardedVideoAdClosed");

        if(isRewardedCompleted) {
            Constant.globalObject = new GlobalObject().setPosition(itemPosition).setObjectArrayList(objectArrayList);
            ((WallpaperObject) objectArrayList.get(itemPosition)).setLocked(false);
            // Only the unlocked cell is redrawn, so its lock display goes away.
            trendingAdapter.notifyItemChanged(itemPosition);
            startActivity(new Intent(getActivity(), WallpaperViewer.class));
        }
        // Each reward unlocks only the wallpaper it was watched for
        isRewardedCompleted = false;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        isRewardedCompleted = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // If the ad cannot load, the locked wallpaper is opened anyway, its locked flag is left
        // unchanged, and the error code is ignored.
        Constant.globalObject = new GlobalObject().setPosition(itemPosition).setObjectArrayList(objectArrayList);
        startActivity(new Intent(getActivity(), WallpaperViewer.class));
    }

    @Override
    public void onPause() {
        // The ad instance is paused, resumed and destroyed together with the fragment, and the
        // null check covers the time before onViewCreated.
        if(mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(getActivity());
        }
        super.onPause();

    }

    @Override
    public void onDestroy() {
        if(mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(getActivity());
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        if(mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(getActivity());
        }
        super.onResume();
    }
}
