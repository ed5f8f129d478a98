/*
 * Turns a DatabaseObject into one SQL string. The object's TYPE picks the wallpaper or history
 * query set, its DB operation picks the template, and the fields of its WallpaperObject are
 * escaped by sqlString and passed to String.format. A missing WallpaperObject gives the text
 * "null", and an unhandled TYPE and operation pair gives Java null.
 */
package com.ixvinia.wallpaper.DatabaseUtil;

import android.database.DatabaseUtils;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.InterfaceUtil.SqlQueries;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.Utility.Utility;

public class QueryFactory extends DbQuery{

    public QueryFactory(){
        Utility.Logger(QueryFactory.class.getName(),"Status : Working");
    }

    /**
     * Even RETRIEVE, which uses no fields, needs a non-null WallpaperObject, since the check runs
     * before any operation is looked at.
     */
    public String getRequiredFormattedQuery(DatabaseObject object){
        if(object.getWallpaperObject() != null) {
            WallpaperObject walpaperObject = object.getWallpaperObject();
            if (object.getTypeOperation() == Constant.TYPE.WALLPAPER) {
                SqlQueries sqlQueries = getWallpaperQueries();
                if (object.getDbOperation() == Constant.DB.RETRIEVE) {
                    return sqlQueries.retrieving();
                } else if (object.getDbOperation() == Constant.DB.INSERT) {
                    // The argument order must match the %s slots of the insert template: small,
                    // medium, tiny, portrait, tags, type. This differs from the column order
                    // declared in Constant.
                    return String.format(sqlQueries.insert(), sqlString(walpaperObject.getSmall()),
                            sqlString(walpaperObject.getMedium()), sqlString(walpaperObject.getTiny()), sqlString(walpaperObject.getPortraitUrl()),
                            sqlString(walpaperObject.getTags()), sqlString(walpaperObject.getType()));
                } else if (object.getDbOperation() == Constant.DB.DELETE) {
                    return String.format(sqlQueries.delete(), sqlString(walpaperObject.getId()));
                } else if (object.getDbOperation() == Constant.DB.SPECIFIC_TAGS) {
                    return String.format(sqlQueries.retrieveSpecificTags(), sqlString(walpaperObject.getTags()));
                } else if (object.getDbOperation() == Constant.DB.UPDATE) {
                    // The new type comes first and the row id second, matching the SET then WHERE
                    // order of the template.
                    return String.format(sqlQueries.update(), sqlString(walpaperObject.getType()), sqlString(walpaperObject.getId()));
                } else if (object.getDbOperation() == Constant.DB.SPECIFIC_TYPE) {
                    return String.format(sqlQueries.retrieveSpecificType(), sqlString(walpaperObject.getType()));
                } else if (object.getDbOperation() == Constant.DB.DELETE_FAVOURITES) {
                    // DELETE_FAVOURITES uses the deleteSpecificDownload template and fills it with
                    // tags first, then type.
                    return String.format(sqlQueries.deleteSpecificDownload(), sqlString(walpaperObject.getTags()), sqlString(walpaperObject.getType()));
                }
            } else if (object.getTypeOperation() == Constant.TYPE.HISTORY) {
                SqlQueries sqlQueries = getHistoryQueries();
                if (object.getDbOperation() == Constant.DB.RETRIEVE) {
                    return sqlQueries.retrieving();
                } else if (object.getDbOperation() == Constant.DB.UPDATE) {
                    // The history update fills the URL first and the id second, and it reads the
                    // history fields, not the wallpaper fields.
                    return String.format(sqlQueries.update(), sqlString(walpaperObject.getHistoryUrl()), sqlString(walpaperObject.getHistoryId()));
                } else if (object.getDbOperation() == Constant.DB.INSERT) {
                    return String.format(sqlQueries.insert(), sqlString(walpaperObject.getHistoryTags()), sqlString(walpaperObject.getHistoryUrl()));
                } else if (object.getDbOperation() == Constant.DB.DELETE) {
                    return String.format(sqlQueries.delete(), sqlString(walpaperObject.getHistoryId()));
                } else if (object.getDbOperation() == Constant.DB.SPECIFIC_TAGS) {
                    return String.format(sqlQueries.retrieveSpecificTags(), sqlString(walpaperObject.getHistoryTags()));
                }
            }
        }else{
            // This is the four-character text "null", not a Java null, so callers can tell a
            // missing object apart from an unsupported operation, which returns null below.
            return "null";
        }
        return null;
    }

    // quotes and escapes a value for a SQL literal, empty values become NULL
    private String sqlString(String input){
        // For example, it's becomes 'it''s' with the quotes included, so each %s in a template
        // stands for a whole literal and needs no quotes of its own.
        return Utility.isEmptyString(input) ? "null" : DatabaseUtils.sqlEscapeString(input);
    }

}
