/*
 * Does the same fetch, store and notify work as the IntentService variant, but as a
 * JobIntentService queued through enqueueWork. Callers pass an intent carrying the RequestObject,
 * and onHandleWork requests its URL and parses the reply into a WallpaperObject according to the
 * connection kind. It then updates or inserts the keyword's history row with the next-page URL and
 * inserts each wallpaper tagged with the keyword. Last, it invokes
 * Constant.updateCallback.updateLockScreen if one is set. Returning early at any check leaves the
 * database untouched.
 */
package com.ixvinia.wallpaper.ServiceUtil;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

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

public class OreoIntentService extends JobIntentService {
    /**
     * Each enqueueWork call for this class passes this one job ID, because JobIntentService
     * expects a single ID per service class.
     */
    static final int JOB_ID = 1000;

    /**
     * Static entry point that callers use instead of startService; work queued here runs later on
     * a background thread through onHandleWork.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, OreoIntentService.class, JOB_ID, intent);
    }
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Utility.Logger(OreoIntentService.class.getName(),"Status : Working");
        if(intent ==null)
            return;
        RequestObject requestObject = intent.getParcelableExtra(Constant.IntentKey.REQUEST_OBJECT);
        String response = Connection.makeRequest(requestObject.getServerUrl(), requestObject.getRequestType());
        // No reply, or the connection-error marker, ends the job before any parsing or database
        // write.
        if(Utility.isEmptyString(response))
            return;
        if(response.equalsIgnoreCase(Constant.ImportantMessages.CONNECTION_ERROR))
            return;

        Gson gson =new Gson();
        WallpaperObject wallpaperObject =null;
        ArrayList<Object> historyArrayList =new ArrayList<>();
        // Connection kinds other than TRENDING, LIST_OF_PICTURE and NEXT_PAGE leave
        // wallpaperObject null and end the job at the next check.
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
        // Finds history rows tagged with this keyword. If any exist, the first row's id is reused
        // and its URL is overwritten with the new next page; otherwise a fresh row stores the
        // keyword and the next page.
        historyArrayList.addAll(management.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.HISTORY).setDbOperation(Constant.DB.SPECIFIC_TAGS).setWallpaperObject(new WallpaperObject().setHistoryTags(requestObject.getPhotoKeyword()))));
        if(historyArrayList.size()>0){
            management.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.HISTORY).setDbOperation(Constant.DB.UPDATE).setWallpaperObject(new WallpaperObject().setHistoryId(((WallpaperObject) historyArrayList.get(0)).getHistoryId()).setHistoryUrl(wallpaperObject.getNextPage())));
        }else{
            management.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.HISTORY).setDbOperation(Constant.DB.INSERT).setWallpaperObject(new WallpaperObject().setHistoryTags(requestObject.getPhotoKeyword()).setHistoryUrl(wallpaperObject.getNextPage())));
        }

        // Tags each wallpaper with the request keyword before insert; an empty list inserts
        // nothing but still reaches the callback.
        for (int i = 0; i < wallpaperObject.getWallpaperList().size(); i++) {
            management.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.WALLPAPER).setDbOperation(Constant.DB.INSERT).setWallpaperObject(wallpaperObject.getWallpaperList().get(i).setTags(requestObject.getPhotoKeyword())));
        }
        if(Constant.updateCallback != null)
            Constant.updateCallback.updateLockScreen();
    }
}
