/*
 * Builds one WallpaperQueries and one HistoryQueries when constructed and hands them to subclasses
 * such as QueryFactory through protected getters.
 */
package com.ixvinia.wallpaper.DatabaseUtil;

import com.ixvinia.wallpaper.Utility.Utility;

public class DbQuery{
    private WallpaperQueries wallpaperQueries;
    private HistoryQueries historyQueries;
    protected DbQuery(){
        Utility.Logger(DbQuery.class.getName(),"Status : Working");
        wallpaperQueries = new WallpaperQueries();
        historyQueries = new HistoryQueries();
    }

    protected WallpaperQueries getWallpaperQueries() {
        return wallpaperQueries;
    }

    protected HistoryQueries getHistoryQueries() {
        return historyQueries;
    }
}
