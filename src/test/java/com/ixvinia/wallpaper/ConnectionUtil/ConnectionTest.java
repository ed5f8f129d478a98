/*
 * Robolectric tests of Management.sendRequestToServer against the local Pexels server, with
 * BackgroundWork making queued work run only on runPending. The test class is its own
 * ConnectionCallback: send clears result, fires a request and polls the main looper until
 * onSuccess or onError fills result. Background requests are checked through the database instead,
 * by counting stored wallpaper rows per keyword and the single history row holding the next page
 * URL, and through an UpdateCallback that counts lock-screen refreshes. tearDown clears the static
 * Constant.updateCallback so a later test never reaches this test's callback.
 */
package com.ixvinia.wallpaper.ConnectionUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixvinia.wallpaper.BackgroundWork;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.InterfaceUtil.ConnectionCallback;
import com.ixvinia.wallpaper.InterfaceUtil.UpdateCallback;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.RequestObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.PexelsStub;
import com.ixvinia.wallpaper.ServiceUtil.MyIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import pexels.PexelsServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundWork.class)
public class ConnectionTest implements ConnectionCallback {
    private PexelsServer server;
    private Management management;
    /**
     * Holds the last callback answer, either the success object or a string starting "error: ";
     * null means no answer has arrived yet.
     */
    private Object result;

    @Before
    public void setUp() {
        server = PexelsStub.start();
        management = new Management(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        Constant.updateCallback = null;
    }

    @Override
    public void onSuccess(Object o, RequestObject requestObject) {
        // Stored so that send can return it.
        result = o;
    }

    @Override
    public void onError(String errorInfo) {
        // The prefix lets a test tell an error apart from a string success value such as a
        // download path.
        result = "error: " + errorInfo;
    }

    private Object send(RequestObject request) throws InterruptedException {
        // Cleared first so that an answer left over from an earlier request is not returned.
        result = null;
        management.sendRequestToServer(request.setConnectionCallback(this));
        // Polls up to 250 times with 20 ms sleeps, about 5 s in all, idling the main looper each
        // round so answers posted there are delivered; returns null if none arrives.
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private List<Object> rows(Constant.TYPE type, Constant.DB db, WallpaperObject w) {
        return management.getDataFromDatabase(new DatabaseObject().setTypeOperation(type).setDbOperation(db).setWallpaperObject(w));
    }

    /**
     * Sends a UI keyword search and unwraps the wallpaper list from the returned WallpaperObject;
     * a null or error result would throw here.
     */
    private List<WallpaperObject> search(String word) throws InterruptedException {
        return ((WallpaperObject) send(new RequestObject().setPhotoKeyword(word)
                .setConnectionType(Constant.CONNECTION_TYPE.UI).setConnection(Constant.CONNECTION.LIST_OF_PICTURE))).getWallpaperList();
    }

    @Test
    public void failedRequestAnswersConnectionError() throws Exception {
        // With the server stopped the request fails, and the callback text must be "Connection
        // Error".
        server.stop();
        assertEquals("error: Connection Error", send(new RequestObject()
                .setConnectionType(Constant.CONNECTION_TYPE.UI).setConnection(Constant.CONNECTION.TRENDING)));
    }

    @Test
    public void searchWordListsOnlyMatchingPhotos() throws Exception {
        List<WallpaperObject> coffee = search("Coffee");
        // One page of results holds 15 photos, and their URLs start at the local server because
        // PexelsStub rewrote the base URLs.
        assertEquals(15, coffee.size());
        assertTrue(coffee.get(0).getPortraitUrl().startsWith(server.baseUrl()));
        // A two-word query still matches, while a word with no photos gives an empty list rather
        // than an error.
        assertTrue(search("Coffee Ocean").size() > 0);
        assertTrue(search("nothing").isEmpty());
    }

    @Test
    public void backgroundRequestStoresKeywordPageAndOneHistoryRow() {
        int[] refreshed = {0};
        // Counts updateLockScreen calls in a one-slot array that the anonymous class can change.
        Constant.updateCallback = new UpdateCallback() {
            public void updateLockScreen() { refreshed[0]++; }
            public void onCharging() { }
        };
        WallpaperObject nature = new WallpaperObject().setTags("Nature").setHistoryTags("Nature");
        management.sendRequestToServer(new RequestObject().setPhotoKeyword("Nature")
                .setConnectionType(Constant.CONNECTION_TYPE.BACKGROUND).setConnection(Constant.CONNECTION.LIST_OF_PICTURE));
        // The one queued job stores 15 Nature rows and one history row whose URL asks for page 2,
        // and triggers one refresh.
        assertEquals(1, BackgroundWork.runPending());
        assertEquals(15, rows(Constant.TYPE.WALLPAPER, Constant.DB.SPECIFIC_TAGS, nature).size());
        List<Object> history = rows(Constant.TYPE.HISTORY, Constant.DB.SPECIFIC_TAGS, nature);
        assertEquals(1, history.size());
        String next = ((WallpaperObject) history.get(0)).getHistoryUrl();
        assertTrue(next, next.startsWith(server.baseUrl()) && next.endsWith("page=2"));
        assertEquals(1, refreshed[0]);

        // The next-page fetch from the stored URL raises the row count from 15 to 24, so that page
        // adds 9, and leaves the single history row with a null URL.
        management.sendRequestToServer(new RequestObject().setPhotoKeyword("Nature").setServerUrl(next)
                .setConnectionType(Constant.CONNECTION_TYPE.BACKGROUND).setConnection(Constant.CONNECTION.NEXT_PAGE));
        assertEquals(1, BackgroundWork.runPending());
        assertEquals(24, rows(Constant.TYPE.WALLPAPER, Constant.DB.SPECIFIC_TAGS, nature).size());
        history = rows(Constant.TYPE.HISTORY, Constant.DB.SPECIFIC_TAGS, nature);
        assertEquals(1, history.size());
        assertNull(((WallpaperObject) history.get(0)).getHistoryUrl());
        assertEquals(2, refreshed[0]);

        RequestObject rain = new RequestObject().setPhotoKeyword("Rain").setRequestType("GET").setConnection(Constant.CONNECTION.LIST_OF_PICTURE)
                .setServerUrl(String.format(Constant.ServerInformation.SEARCH_PHOTO_URL, "Rain", 15, 1));
        // Runs MyIntentService directly with the request in its intent extra; the URL is built for
        // "Rain" with 15 per page on page 1. This path also stores 15 rows and brings the refresh
        // count to 3.
        Robolectric.buildIntentService(MyIntentService.class, new Intent().putExtra(Constant.IntentKey.REQUEST_OBJECT, rain)).create().handleIntent();
        assertEquals(15, rows(Constant.TYPE.WALLPAPER, Constant.DB.SPECIFIC_TAGS, new WallpaperObject().setTags("Rain")).size());
        assertEquals(3, refreshed[0]);
    }

    @Test
    public void downloadStoresFileAndRow() throws Exception {
        // Downloads the PNG served at /img/7/portrait.png under picture id 7; the success value is
        // the path of the saved file.
        String path = (String) send(new RequestObject().setServerUrl(server.baseUrl() + "/img/7/portrait.png").setPictureId("7")
                .setConnectionType(Constant.CONNECTION_TYPE.DOWNLOAD).setConnection(Constant.CONNECTION.DOWNLOAD));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "7");
        assertEquals(file.getAbsolutePath(), path);
        // Bytes 1 to 3 of a PNG file's signature read "PNG", so the file holds the image data.
        assertEquals("PNG", new String(Files.readAllBytes(file.toPath()), 1, 3, "US-ASCII"));
        List<Object> downloads = rows(Constant.TYPE.WALLPAPER, Constant.DB.SPECIFIC_TYPE, new WallpaperObject().setType(Constant.DataType.DOWNLOAD));
        assertEquals(1, downloads.size());
        // The download row stores the local file path as its portrait URL, not the server URL.
        assertEquals(path, ((WallpaperObject) downloads.get(0)).getPortraitUrl());
    }
}
