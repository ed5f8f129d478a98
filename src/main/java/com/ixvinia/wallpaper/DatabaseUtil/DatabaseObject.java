/*
 * A chainable description of one database operation, built as in ConnectionBuilder.download and
 * handed to Management.getDataFromDatabase. typeOperation chooses the table, dbOperation chooses
 * the action, and wallpaperObject carries the row's values. Each setter returns this so the calls
 * can be chained in one expression.
 */
package com.ixvinia.wallpaper.DatabaseUtil;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;

/**
 * Describes one database operation: the table (type), the operation and the values it uses.
 */
public class DatabaseObject {
    private Constant.TYPE typeOperation;
    private Constant.DB dbOperation;
    private WallpaperObject wallpaperObject;

    public Constant.TYPE getTypeOperation() {
        return typeOperation;
    }

    public DatabaseObject setTypeOperation(Constant.TYPE typeOperation) {
        this.typeOperation = typeOperation;
        return this;
    }

    public Constant.DB getDbOperation() {
        return dbOperation;
    }

    public DatabaseObject setDbOperation(Constant.DB dbOperation) {
        this.dbOperation = dbOperation;
        return this;
    }

    public WallpaperObject getWallpaperObject() {
        return wallpaperObject;
    }

    public DatabaseObject setWallpaperObject(WallpaperObject wallpaperObject) {
        this.wallpaperObject = wallpaperObject;
        return this;
    }
}
