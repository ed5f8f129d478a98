/*
 * Routes the app's work to three back ends: the server, the local SQLite database and a private
 * SharedPreferences file. sendRequestToServer builds a URL from a RequestObject and hands a
 * rebuilt request to ConnectionBuilder, whose callback later receives the result.
 * getDataFromDatabase asks QueryFactory for a query string and runs it through QueryRunner on a
 * helper created during the call. getPreferences and savePreferences read and write single
 * preference keys, picked by flags on a PrefObject. The Context passed to the constructor is
 * reused for the database helper and for every outgoing request.
 */
package com.ixvinia.wallpaper.ManagementUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvinia.wallpaper.ConnectionUtil.ConnectionBuilder;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseHandler;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.DatabaseUtil.QueryFactory;
import com.ixvinia.wallpaper.DatabaseUtil.QueryRunner;
import com.ixvinia.wallpaper.ObjectUtil.CursorObject;
import com.ixvinia.wallpaper.ObjectUtil.PrefObject;
import com.ixvinia.wallpaper.ObjectUtil.RequestObject;
import com.ixvinia.wallpaper.R;
import com.ixvinia.wallpaper.Utility.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class Management {
    private Context context;
    private QueryFactory queryFactory;
    private QueryRunner queryRunner;
    /**
     * Not set by the constructor; getDataFromDatabase assigns a new DatabaseHandler for WALLPAPER
     * and HISTORY operations before running a query.
     */
    private SQLiteOpenHelper sqLiteOpenHelper;
    private SharedPreferences sharedPreferences;
    /**
     * Replaced with a fresh editor on every savePreferences call, so no pending edits carry over
     * between calls.
     */
    private SharedPreferences.Editor editor;

    public Management(Context context) {
        Utility.Logger(Management.class.getName(), "Status : Working");
        this.context = context;
        this.queryFactory = new QueryFactory();
        this.queryRunner = new QueryRunner(context);
        // The preference file is named after the app_name string resource and opened in private
        // mode, so every Management instance shares the same stored values.
        this.sharedPreferences = context.getSharedPreferences(Utility.getStringFromRes(context,R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Requests always go out as GET. Only the URL is derived here; the connection type, callback,
     * keyword, picture id and first-request flag are copied unchanged into a new RequestObject.
     */
    public void sendRequestToServer(RequestObject requestObject){
        String requestType = Constant.REQUEST.GET.toString(), url = null;
        Utility.Logger(Management.class.getName(), "Status : "+requestObject.toString());
        if (requestObject.getConnection() == Constant.CONNECTION.TRENDING){
            url = String.format(Constant.ServerInformation.TRENDING_PHOTOS, requestObject.getPerPage(), requestObject.getPage());
        }else if (requestObject.getConnection() == Constant.CONNECTION.LIST_OF_PICTURE) {
            // The keyword is URL-encoded as UTF-8 before formatting, so a search for "red car"
            // enters the URL as "red+car", followed by perPage and page.
            try {
                url = String.format(Constant.ServerInformation.SEARCH_PHOTO_URL,
                        URLEncoder.encode(requestObject.getPhotoKeyword(), "utf-8"),
                        requestObject.getPerPage(),
                        requestObject.getPage());

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if (requestObject.getConnection() == Constant.CONNECTION.NEXT_PAGE){
            // NEXT_PAGE and DOWNLOAD requests carry a complete URL already, such as a next-page
            // link saved from an earlier response, so it is used as is.
            url = requestObject.getServerUrl();
        }else if(requestObject.getConnection() == Constant.CONNECTION.DOWNLOAD){
            url = requestObject.getServerUrl();
        }

        // The outgoing request takes this object's Context rather than the caller's;
        // buildConnection starts the call, and the result reaches the caller's ConnectionCallback.
        new ConnectionBuilder.CreateConnection().setRequestObject(
                new RequestObject()
                .setContext(this.context)
                .setServerUrl(url)
                .setRequestType(requestType)
                .setConnection(requestObject.getConnection())
                .setConnectionCallback(requestObject.getConnectionCallback())
                .setPhotoKeyword(requestObject.getPhotoKeyword())
                .setPictureId(requestObject.getPictureId())
                .setFirstRequest(requestObject.isFirstRequest())
                .setConnectionType(requestObject.getConnectionType())
        ).buildConnection();
    }

    /**
     * Returns the retrieved rows for RETRIEVE, SPECIFIC_TAGS and SPECIFIC_TYPE; insert, delete,
     * delete-favourites and update run only for their effect and return an empty list, as does any
     * other operation.
     */
    public ArrayList<Object> getDataFromDatabase(DatabaseObject dbObj){
        String query;
        ArrayList<Object> objects = new ArrayList<>();
        query = this.queryFactory.getRequiredFormattedQuery(dbObj);
        Utility.Logger(Management.class.getName(), "Status : Working : Query = "+query);
        // An empty query from QueryFactory ends the call with an empty list, before any database
        // helper is created.
        if (Utility.isEmptyString(query)){
            return objects;
        }
        // A new DatabaseHandler is built on each matching call and stored in the field, which is
        // then passed to QueryRunner below.
        if (dbObj.getTypeOperation() == Constant.TYPE.WALLPAPER || dbObj.getTypeOperation() == Constant.TYPE.HISTORY)
            this.sqLiteOpenHelper = new DatabaseHandler(context);


        if (dbObj.getDbOperation() == Constant.DB.RETRIEVE){
            objects.addAll(
                    this.queryRunner.getAll(
                            query,
                            this.sqLiteOpenHelper,
                            dbObj));
        }else if (dbObj.getDbOperation() == Constant.DB.INSERT){
            // Write operations go through getStatus; the database on the returned CursorObject is
            // closed right away, and a null result or null database is tolerated.
            CursorObject cursorObject = this.queryRunner.getStatus(
                    query,
                    this.sqLiteOpenHelper);
            if (cursorObject != null && cursorObject.getDatabase() != null)
                cursorObject.getDatabase().close();
        }else if (dbObj.getDbOperation() == Constant.DB.DELETE){
            CursorObject cursorObject = this.queryRunner.getStatus(
                    query,
                    this.sqLiteOpenHelper);
            if (cursorObject != null && cursorObject.getDatabase() != null)
                cursorObject.getDatabase().close();
        }else if(dbObj.getDbOperation() == Constant.DB.DELETE_FAVOURITES){
            CursorObject cursorObject = this.queryRunner.getStatus(
                    query,
                    this.sqLiteOpenHelper);
            if (cursorObject != null && cursorObject.getDatabase() != null)
                cursorObject.getDatabase().close();
        }else if (dbObj.getDbOperation() == Constant.DB.UPDATE){
            CursorObject cursorObject = this.queryRunner.getStatus(
                    query,
                    this.sqLiteOpenHelper);
            if (cursorObject != null && cursorObject.getDatabase() != null)
                cursorObject.getDatabase().close();
        }else if(dbObj.getDbOperation() == Constant.DB.SPECIFIC_TAGS){
            // Tag and type lookups share the RETRIEVE path: rows come from QueryRunner.getAll with
            // the same DatabaseObject.
            objects.addAll(queryRunner.getAll(query, this.sqLiteOpenHelper, dbObj));
        }else if(dbObj.getDbOperation() == Constant.DB.SPECIFIC_TYPE){
            objects.addAll(queryRunner.getAll(query, this.sqLiteOpenHelper, dbObj));
        }
        return objects;
    }

    /**
     * Each retrieve flag is tested on its own, so one call can read several keys. Keys that were
     * never saved give defaults: null tags, null next page, position -1 and first launch true.
     */
    public PrefObject getPreferences(PrefObject prefObject){
        PrefObject savedPrefObject = new PrefObject();
        if (prefObject.isRetrieveTags())
            savedPrefObject.setTags(this.sharedPreferences.getString(Constant.SharedPref.PREF_TAGS, null));
        if (prefObject.isRetrieveNext())
            savedPrefObject.setNextPage(this.sharedPreferences.getString(Constant.SharedPref.NEXT_URL, null));
        if (prefObject.isRetrievePosition())
            savedPrefObject.setCurrentPosition(this.sharedPreferences.getInt(Constant.SharedPref.POSITION, -1));
        if (prefObject.isRetrieveFirstLaunch())
            savedPrefObject.setFirstLaunch(this.sharedPreferences.getBoolean(Constant.SharedPref.FIRST_LAUNCH,true));

        return savedPrefObject;
    }

    /**
     * The branches are chained with else-if, so only the first set flag, in the order tags, next
     * page, position, first launch, is written on each call.
     */
    public void savePreferences(PrefObject prefObject){
        this.editor = this.sharedPreferences.edit();
        if (prefObject.isSaveTags())
            this.editor.putString(Constant.SharedPref.PREF_TAGS, prefObject.getTags());
        else if (prefObject.isSaveNext()){
            this.editor.putString(Constant.SharedPref.NEXT_URL, prefObject.getNextPage());
        }else if(prefObject.isSavePosition()){
            this.editor.putInt(Constant.SharedPref.POSITION, prefObject.getCurrentPosition());
        }else if (prefObject.isSaveFirstLaunch()){
            this.editor.putBoolean(Constant.SharedPref.FIRST_LAUNCH, prefObject.isFirstLaunch());
        }
        // commit writes to disk synchronously before returning, so a read straight after this call
        // sees the new value.
        this.editor.commit();
    }

}
