/*
 * Declares seven parameterless methods, each returning a String, one per named operation.
 */
package com.ixvinia.wallpaper.InterfaceUtil;

public interface SqlQueries {
    String delete();
    String update();
    String insert() ;
    String retrieving();
    String deleteSpecificDownload();
    String retrieveSpecificTags();
    String retrieveSpecificType();
}
