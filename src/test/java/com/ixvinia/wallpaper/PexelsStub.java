package com.ixvinia.wallpaper;

import com.ixvinia.wallpaper.ConstantUtil.Constant;

import pexels.PexelsServer;

/**
 * Starts the Pexels stand-in and points the app's Pexels URLs at it.
 */
public class PexelsStub {
    public static PexelsServer start() {
        PexelsServer server = PexelsServer.start();
        Constant.ServerInformation.TRENDING_PHOTOS = server.baseUrl() + "/v1/curated?per_page=%s&page=%s";
        Constant.ServerInformation.SEARCH_PHOTO_URL = server.baseUrl() + "/v1/search?query=%s&per_page=%s&page=%s";
        return server;
    }
}
