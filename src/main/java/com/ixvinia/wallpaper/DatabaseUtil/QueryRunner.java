/*
 * Runs SQL strings on the writable database of a given SQLiteOpenHelper through rawQuery.
 * getCursor pairs the cursor with its database in a CursorObject. getAll maps rows into
 * WallpaperObjects chosen by TYPE, getStatus executes write statements, and getLastInsertID reads
 * the first column of the first row as a long. Each call opens the database again and closes what
 * it opened, except that a successful getStatus leaves the database open.
 */
package com.ixvinia.wallpaper.DatabaseUtil;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.ObjectUtil.CursorObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.Utility.Utility;

import java.util.ArrayList;

public class QueryRunner {
    private Context context;
    public QueryRunner(Context context){
        this.context = context;
        Utility.Logger(QueryRunner.class.getName(),"Status : Working");
    }

    /**
     * Returns one WallpaperObject per row, typed as Object. For a TYPE other than WALLPAPER or
     * HISTORY, rows are skipped and the list comes back empty.
     */
    public ArrayList<Object> getAll(String query, SQLiteOpenHelper sqLiteOpenHelper, DatabaseObject object){
        CursorObject cursorObject = getCursor(query, sqLiteOpenHelper);

        Cursor cursor = cursorObject.getCursor();
        ArrayList<Object> arrayList = new ArrayList<>();

        Utility.Logger(QueryRunner.class.getName(),"Size of Cursor : "+cursor.getCount());
        // moveToFirst is false for an empty result, which skips the loop and still reaches the
        // close calls.
        if(cursor.moveToFirst()){
            do{
                if(object.getTypeOperation() == Constant.TYPE.WALLPAPER) {
                    // Every column is found by name, so the query must select all seven wallpaper
                    // columns. The row id is stored as both the id and the picture id.
                    arrayList.add(new WallpaperObject().setId(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.COLUMN_ID)))
                            .setTiny(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.COLUMN_TINY)))
                            .setSmall(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.COLUMN_SMALL)))
                            .setMedium(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.COLUMN_MEDIUM)))
                            .setPortraitUrl(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.COLUMN_PORTRAIT)))
                            .setTags(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.COLUMN_TAGS)))
                            .setType(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.COLUMN_TYPE)))
                            .setPictureid(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.COLUMN_ID))));
                }else if(object.getTypeOperation() == Constant.TYPE.HISTORY){
                    arrayList.add(new WallpaperObject().setHistoryId(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.HISTORY_COLUMN_ID)))
                            .setHistoryTags(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.HISTORY_COLUMN_TAGS)))
                            .setHistoryUrl(cursor.getString(cursor.getColumnIndex(Constant.DatabaseColumn.HISTORY_COLUMN_URL))));
                }
            }while(cursor.moveToNext());
        }

        // The objects hold plain strings copied from the cursor, so the list stays valid after the
        // cursor and database are closed.
        cursor.close();
        cursorObject.getDatabase().close();

        return arrayList;
    }

    /**
     * Runs a write statement. A null cursor and database in the result signal that the statement
     * failed; both are closed here first. On success, both references are left set.
     */
    public CursorObject getStatus(String query, SQLiteOpenHelper sqLiteOpenHelper){
        Utility.Logger(QueryRunner.class.getName(),"Status : "+query);
        CursorObject cursorObject = getCursor(query,sqLiteOpenHelper);
        Cursor cursor = cursorObject.getCursor();
        try{
            // A raw query cursor runs its statement only when first moved, so this call is what
            // actually performs the write and raises any constraint error.
            cursor.moveToFirst();
            cursor.close();
        }catch (SQLiteConstraintException sqlc){
            cursor.close();
            cursorObject.getDatabase().close();
            cursorObject.setCursor(null).setDatabase(null);
        }catch (UnsupportedOperationException universal){
            cursor.close();
            cursorObject.getDatabase().close();
            cursorObject.setCursor(null).setDatabase(null);
        }

        // send back the status of operation performed
        return cursorObject;
    }

    /**
     * Needs a query that returns at least one row with a numeric first column; only that first
     * value is returned.
     */
    public long getLastInsertID(String query, SQLiteOpenHelper sqLiteOpenHelper){
        Utility.Logger("Last Inserted",query);
        CursorObject cursorObject = getCursor(query,sqLiteOpenHelper);
        Cursor cursor = cursorObject.getCursor();
        cursor.moveToFirst();
        long value = cursor.getLong(0);
        Utility.Logger("Before",String.valueOf(value));
        cursor.close();
        cursorObject.getDatabase().close();
        Utility.Logger("After",String.valueOf(value));
        return value;
    }

    /**
     * Opens the database again on every call, and the caller owns closing both the cursor and the
     * database in the returned pair.
     */
    private CursorObject getCursor(String query, SQLiteOpenHelper sqLiteOpenHelper){
        CursorObject cursorObject = new CursorObject();
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        // setCursor returns the CursorObject itself, which allows setDatabase to be chained on the
        // same object.
        cursorObject.setCursor(database.rawQuery(query,null)).setDatabase(database);
        return cursorObject;
    }
}
