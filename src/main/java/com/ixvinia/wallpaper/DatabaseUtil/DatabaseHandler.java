/*
 * SQLiteOpenHelper for wallpaper.db. On first open it creates two tables: the wallpaper table,
 * whose rows hold an image's four URLs plus tags and type, and the History table of tags and URL.
 * Both key rows by autoincrement ids, which the query templates use to order and target rows.
 */
package com.ixvinia.wallpaper.DatabaseUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvinia.wallpaper.ConstantUtil.Constant;

/**
 * Opens the app's database, creating the wallpaper (LockScreen) and History tables on first use.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "wallpaper.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which does nothing, so existing tables
     * would stay as they are.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database does not exist yet, so changing these columns does not
        // reach databases already on a device.
        db.execSQL("CREATE TABLE " + Constant.DatabaseColumn.TABLE_NAME + " ("
                + Constant.DatabaseColumn.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Constant.DatabaseColumn.COLUMN_TINY + " TEXT, "
                + Constant.DatabaseColumn.COLUMN_SMALL + " TEXT, "
                + Constant.DatabaseColumn.COLUMN_MEDIUM + " TEXT, "
                + Constant.DatabaseColumn.COLUMN_PORTRAIT + " TEXT, "
                + Constant.DatabaseColumn.COLUMN_TAGS + " TEXT, "
                + Constant.DatabaseColumn.COLUMN_TYPE + " TEXT)");
        db.execSQL("CREATE TABLE " + Constant.DatabaseColumn.HISTORY_TABLE_NAME + " ("
                + Constant.DatabaseColumn.HISTORY_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Constant.DatabaseColumn.HISTORY_COLUMN_TAGS + " TEXT, "
                + Constant.DatabaseColumn.HISTORY_COLUMN_URL + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only version 1 exists
    }
}
