/*
 * Runs a RequestObject, choosing the route by its connection type. UI requests fetch on a new
 * thread, parse the JSON as trending or photo-list data and turn it into a WallpaperObject.
 * DOWNLOAD requests fetch bytes on a new thread, write them to a file and insert a database row.
 * Both routes end in answer, where null means failure. BACKGROUND requests are handed whole to a
 * service inside an Intent. setRequestObject must be called before buildConnection, which reads
 * the stored object.
 */
package com.ixvinia.wallpaper.ConnectionUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.JsonUtil.ListOfPhotosUtil.ListOfPhotosJson;
import com.ixvinia.wallpaper.JsonUtil.TrendingPhotosUtil.TrendingPhotosJson;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.RequestObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.ServiceUtil.MyIntentService;
import com.ixvinia.wallpaper.ServiceUtil.OreoIntentService;
import com.ixvinia.wallpaper.Utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Carries out a RequestObject by its connection type: UI pages answer the callback on the main
 * thread, BACKGROUND requests go to the background fetch service, DOWNLOAD stores the image.
 */
public class ConnectionBuilder {

    /**
     * Holds one RequestObject. buildConnection and the worker methods it starts all read it from
     * this field.
     */
    public static class CreateConnection {
        private RequestObject requestObject;

        public CreateConnection setRequestObject(RequestObject requestObject) {
            this.requestObject = requestObject;
            return this;
        }

        public void buildConnection() {
            Context context = requestObject.getContext();
            if (requestObject.getConnectionType() == Constant.CONNECTION_TYPE.UI) {
                // A new thread per request keeps network work off the main thread. Nothing limits
                // how many of these threads run at once.
                new Thread(this::fetchPage).start();
            } else if (requestObject.getConnectionType() == Constant.CONNECTION_TYPE.BACKGROUND) {
                // From Android O on, apps cannot freely start background services, so the request
                // goes through OreoIntentService.enqueueWork, and the Intent built here names no
                // class. Earlier versions start MyIntentService directly. Either way the
                // RequestObject travels as an Intent extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    OreoIntentService.enqueueWork(context, new Intent().putExtra(Constant.IntentKey.REQUEST_OBJECT, requestObject));
                else
                    context.startService(new Intent(context, MyIntentService.class).putExtra(Constant.IntentKey.REQUEST_OBJECT, requestObject));
            } else if (requestObject.getConnectionType() == Constant.CONNECTION_TYPE.DOWNLOAD) {
                new Thread(this::download).start();
            }
        }

        private void fetchPage() {
            String response = Connection.makeRequest(requestObject.getServerUrl(), requestObject.getRequestType());
            WallpaperObject wallpaperObject = null;
            // makeRequest reports failure by returning the CONNECTION_ERROR string itself, so
            // comparing against it tells a failed fetch from a body. On failure wallpaperObject
            // stays null and the callback gets onError.
            if (!response.equals(Constant.ImportantMessages.CONNECTION_ERROR)) {
                Gson gson = new Gson();
                // The TRENDING connection parses as TrendingPhotosJson, and every other connection
                // parses as ListOfPhotosJson; getWallpaperObject also receives the request.
                wallpaperObject = WallpaperObject.getWallpaperObject(requestObject,
                        requestObject.getConnection() == Constant.CONNECTION.TRENDING
                                ? gson.fromJson(response, TrendingPhotosJson.class)
                                : gson.fromJson(response, ListOfPhotosJson.class));
            }
            answer(wallpaperObject);
        }

        /**
         * Saves the image in the app's files, named by the picture id, and records it as a
         * DOWNLOAD row whose URLs are the file's path; the callback gets that path.
         */
        private void download() {
            Context context = requestObject.getContext();
            byte[] image = Connection.getBytes(requestObject.getServerUrl(), requestObject.getRequestType());
            String path = null;
            if (image != null) {
                // The file is named by the picture id alone, so a second download of the same id
                // overwrites the first file.
                File file = new File(context.getFilesDir(), requestObject.getPictureId());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(image);
                    // Set only after the write succeeds, so a failed write leaves path null and
                    // the callback gets onError.
                    path = file.getAbsolutePath();
                } catch (IOException e) {
                    Utility.Logger(ConnectionBuilder.class.getName(), "Status : " + e);
                }
            }
            // The insert is asked for only when the file was written, and before answer runs. Its
            // tags hold the picture id, which WallpaperQueries.deleteSpecificDownload matches
            // together with the type.
            if (path != null)
                new Management(context).getDataFromDatabase(new DatabaseObject()
                        .setTypeOperation(Constant.TYPE.WALLPAPER)
                        .setDbOperation(Constant.DB.INSERT)
                        .setWallpaperObject(new WallpaperObject()
                                .setTiny(path).setSmall(path).setMedium(path).setPortraitUrl(path)
                                .setTags(requestObject.getPictureId())
                                .setType(Constant.DataType.DOWNLOAD)));
            answer(path);
        }

        // null means the request failed
        private void answer(Object result) {
            // Posting to the main looper makes onSuccess and onError run on the UI thread, where
            // the callback may touch views.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result == null)
                    requestObject.getConnectionCallback().onError(Constant.ImportantMessages.CONNECTION_ERROR);
                else
                    requestObject.getConnectionCallback().onSuccess(result, requestObject);
            });
        }
    }
}
