package com.ixvinia.wallpaper.ObjectUtil;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The cursor of a query and the database it was run on, so the caller can close both.
 */
public class CursorObject {
    private Cursor cursor;
    private SQLiteDatabase database;

    public Cursor getCursor() {
        return cursor;
    }

    public CursorObject setCursor(Cursor cursor) {
        this.cursor = cursor;
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public CursorObject setDatabase(SQLiteDatabase database) {
        this.database = database;
        return this;
    }
}
