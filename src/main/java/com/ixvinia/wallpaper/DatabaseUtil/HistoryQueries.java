package com.ixvinia.wallpaper.DatabaseUtil;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.InterfaceUtil.SqlQueries;

/**
 * SQL templates for the History table. Each %s takes a value QueryFactory has already quoted, in
 * the order it passes them. QueryFactory asks History for no type-based query, so those are null.
 */
public class HistoryQueries implements SqlQueries {
    private static final String TABLE = Constant.DatabaseColumn.HISTORY_TABLE_NAME;

    @Override
    public String delete() {
        return "DELETE FROM " + TABLE + " WHERE " + Constant.DatabaseColumn.HISTORY_COLUMN_ID + " = %s";
    }

    @Override
    public String update() {
        return "UPDATE " + TABLE + " SET " + Constant.DatabaseColumn.HISTORY_COLUMN_URL + " = %s WHERE "
                + Constant.DatabaseColumn.HISTORY_COLUMN_ID + " = %s";
    }

    @Override
    public String insert() {
        return "INSERT INTO " + TABLE + " (" + Constant.DatabaseColumn.HISTORY_COLUMN_TAGS + ", "
                + Constant.DatabaseColumn.HISTORY_COLUMN_URL + ") VALUES (%s, %s)";
    }

    @Override
    public String retrieving() {
        return "SELECT * FROM " + TABLE;
    }

    @Override
    public String deleteSpecificDownload() {
        return null;
    }

    @Override
    public String retrieveSpecificTags() {
        return "SELECT * FROM " + TABLE + " WHERE " + Constant.DatabaseColumn.HISTORY_COLUMN_TAGS + " = %s";
    }

    @Override
    public String retrieveSpecificType() {
        return null;
    }
}
