/*
 * Returns fixed SQL strings for the wallpaper table, built from Constant's column names. None of
 * them binds values itself; the caller fills each %s in order. Every read appends ORDER, so rows
 * come back oldest id first.
 */
package com.ixvinia.wallpaper.DatabaseUtil;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.InterfaceUtil.SqlQueries;

/**
 * SQL templates for the wallpaper (LockScreen) table. Each %s takes a value QueryFactory has
 * already quoted, in the order it passes them. Reads come in id order, which LockScreen's saved
 * position relies on.
 */
public class WallpaperQueries implements SqlQueries {
    private static final String TABLE = Constant.DatabaseColumn.TABLE_NAME;
    private static final String ORDER = " ORDER BY " + Constant.DatabaseColumn.COLUMN_ID;

    @Override
    public String delete() {
        return "DELETE FROM " + TABLE + " WHERE " + Constant.DatabaseColumn.COLUMN_ID + " = %s";
    }

    @Override
    public String update() {
        // Only the type column changes. The first %s is the new type and the second is the row id.
        return "UPDATE " + TABLE + " SET " + Constant.DatabaseColumn.COLUMN_TYPE + " = %s WHERE "
                + Constant.DatabaseColumn.COLUMN_ID + " = %s";
    }

    @Override
    public String insert() {
        // The column order here is small, medium, tiny, portrait, tags, type, which is not the
        // table's creation order. The six values must be passed in this order.
        return "INSERT INTO " + TABLE + " (" + Constant.DatabaseColumn.COLUMN_SMALL + ", "
                + Constant.DatabaseColumn.COLUMN_MEDIUM + ", " + Constant.DatabaseColumn.COLUMN_TINY + ", "
                + Constant.DatabaseColumn.COLUMN_PORTRAIT + ", " + Constant.DatabaseColumn.COLUMN_TAGS + ", "
                + Constant.DatabaseColumn.COLUMN_TYPE + ") VALUES (%s, %s, %s, %s, %s, %s)";
    }

    @Override
    public String retrieving() {
        return "SELECT * FROM " + TABLE + ORDER;
    }

    @Override
    public String deleteSpecificDownload() {
        // Removes every row with the given tags and type, not just one. For the DOWNLOAD rows
        // ConnectionBuilder inserts, tags is the picture id.
        return "DELETE FROM " + TABLE + " WHERE " + Constant.DatabaseColumn.COLUMN_TAGS + " = %s AND "
                + Constant.DatabaseColumn.COLUMN_TYPE + " = %s";
    }

    @Override
    public String retrieveSpecificTags() {
        return "SELECT * FROM " + TABLE + " WHERE " + Constant.DatabaseColumn.COLUMN_TAGS + " = %s" + ORDER;
    }

    @Override
    public String retrieveSpecificType() {
        return "SELECT * FROM " + TABLE + " WHERE " + Constant.DatabaseColumn.COLUMN_TYPE + " = %s" + ORDER;
    }
}
