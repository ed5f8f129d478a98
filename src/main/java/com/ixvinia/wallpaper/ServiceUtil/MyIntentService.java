/*
 * Fetches a page of wallpaper data for a keyword on a worker thread, stores it, and asks the lock
 * screen to refresh. onHandleIntent takes the RequestObject from the intent and sends it through
 * Connection. It parses the reply with Gson into the trending or list JSON type, chosen by the
 * request's connection kind, and turns that into a WallpaperObject. It then records the next-page
 * URL in the history table for that keyword and inserts each returned wallpaper tagged with the
 * keyword. Last, it calls the shared Constant.updateCallback if one is set.
 */
package com.ixvinia.wallpaper.ServiceUtil;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.ixvinia.wallpaper.ConnectionUtil.Connection;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.JsonUtil.ListOfPhotosUtil.ListOfPhotosJson;
import com.ixvinia.wallpaper.JsonUtil.TrendingPhotosUtil.TrendingPhotosJson;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.RequestObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.Utility.Utility;

import java.util.ArrayList;

public class MyIntentService extends IntentService {

    /**
     * IntentService needs a name for its worker thread, and this one is fixed.
     */
    public MyIntentService() {
        super("MyIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Utility.Logger(MyIntentService.class.getName(),"Status : Working");
        if(intent ==null)
            return;
        RequestObject requestObject = intent.getParcelableExtra(Constant.IntentKey.REQUEST_OBJECT);
        String response = Connection.makeRequest(requestObject.getServerUrl(), requestObject.getRequestType());
        // An empty reply or the connection-error marker string ends the work with nothing stored
        // and no callback.
        if(Utility.isEmptyString(response))
            return;
        if(response.equalsIgnoreCase(Constant.ImportantMessages.CONNECTION_ERROR))
            return;

        Gson gson =new Gson();
        WallpaperObject wallpaperObject =null;
        ArrayList<Object> historyArrayList =new ArrayList<>();
        // Only TRENDING, LIST_OF_PICTURE and NEXT_PAGE are parsed; any other connection kind
        // leaves wallpaperObject null and stops at the check below.
        if(requestObject.getConnection() == Constant.CONNECTION.TRENDING) {
            TrendingPhotosJson trendingPhotosJson = gson.fromJson(response, TrendingPhotosJson.class);
            wallpaperObject = WallpaperObject.getWallpaperObject(requestObject, trendingPhotosJson);
        } else if(requestObject.getConnection() == Constant.CONNECTION.LIST_OF_PICTURE || requestObject.getConnection() == Constant.CONNECTION.NEXT_PAGE) {
            ListOfPhotosJson listOfPhotosJson =  gson.fromJson(response, ListOfPhotosJson.class);
            wallpaperObject = WallpaperObject.getWallpaperObject(requestObject, listOfPhotosJson);
        }
        if (wallpaperObject == null)
            return;
        Utility.Logger(MyIntentService.class.getName(),"Status : "+wallpaperObject.toString());
        Management management =new Management(getApplicationContext());
        // Looks up history rows whose tags match the keyword. If at least one exists, the first
        // one keeps its id and gets the new next-page URL, so one keyword keeps one paging
        // pointer; otherwise a new history row is created.
        historyArrayList.addAll(management.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.HISTORY).setDbOperation(Constant.DB.SPECIFIC_TAGS).setWallpaperObject(new WallpaperObject().setHistoryTags(requestObject.getPhotoKeyword()))));
        if(historyArrayList.size()>0){
            management.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.HISTORY).setDbOperation(Constant.DB.UPDATE).setWallpaperObject(new WallpaperObject().setHistoryId(((WallpaperObject) historyArrayList.get(0)).getHistoryId()).setHistoryUrl(wallpaperObject.getNextPage())));
        }else{
            management.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.HISTORY).setDbOperation(Constant.DB.INSERT).setWallpaperObject(new WallpaperObject().setHistoryTags(requestObject.getPhotoKeyword()).setHistoryUrl(wallpaperObject.getNextPage())));
        }

        // Each wallpaper gets the request keyword as its tags before insert, so rows can later be
        // matched to the keyword that fetched them.
        for (int i = 0; i < wallpaperObject.getWallpaperList().size(); i++) {
            management.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.WALLPAPER).setDbOperation(Constant.DB.INSERT).setWallpaperObject(wallpaperObject.getWallpaperList().get(i).setTags(requestObject.getPhotoKeyword())));
        }
        // Runs after the history and wallpaper writes have been issued; with no callback
        // registered the data is still stored.
        if(Constant.updateCallback != null)
            Constant.updateCallback.updateLockScreen();

    }
}
