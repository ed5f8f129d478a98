package com.ixvinia.wallpaper.JsonUtil.ListOfPhotosUtil;

import com.ixvinia.wallpaper.JsonUtil.TrendingPhotosUtil.TrendingPhotosJson;

/**
 * A page of Pexels search results: the same shape as a curated page.
 */
public class ListOfPhotosJson extends TrendingPhotosJson {
}
