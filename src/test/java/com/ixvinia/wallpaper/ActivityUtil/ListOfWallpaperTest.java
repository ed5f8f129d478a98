/*
 * Robolectric test of the category wallpaper list, built with the "ocean" category extra against
 * the local server started by PexelsStub. The first test checks the title and first page, then
 * reuses TrendingTest's static helpers for tapping, unlocking and failed paging, and finally the
 * back button. The second opens WallpaperViewer from the intent the list started and downloads the
 * tapped wallpaper. Field initialisers run in order for each test, so the server is running and
 * the URLs are set before the activity sends its first request.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.PexelsStub;
import com.ixvinia.wallpaper.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import pexels.PexelsServer;

import static com.ixvinia.wallpaper.FragmentUtil.TrendingTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListOfWallpaperTest {
    /**
     * Declared before the activity field so the Pexels URLs already point at this server when the
     * activity loads; it is stopped after every test.
     */
    private PexelsServer server = PexelsStub.start();
    /**
     * setup() drives the activity through create, start and resume, so its layout exists and its
     * first request is sent before the test body runs.
     */
    private ListOfWallpaper activity = Robolectric.buildActivity(ListOfWallpaper.class,
            new Intent(RuntimeEnvironment.getApplication(), ListOfWallpaper.class)
                    .putExtra(Constant.IntentKey.CATEGORY, "ocean")).setup().get();
    private RecyclerView list = activity.findViewById(R.id.recycler_view_wallpaper);

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void categoryShowsItsWallpapersThatOpenAndBackCloses() throws InterruptedException {
        assertEquals("ocean", ((TextView) activity.findViewById(R.id.txt_menu)).getText().toString());
        // Waits until the first page has filled the list with 15 items.
        idleUntil(() -> list.getAdapter().getItemCount() == 15);
        // The activity itself is passed as the rewarded-ad listener, so tapWallpapers can call its
        // reward callbacks directly.
        tapWallpapers(activity, list, activity);
        // 14 is the last position of the 15 loaded items, and stopping the server makes each
        // scroll to it fail.
        failedNextPageIsAskedForAgain(server, list, 14);
        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewerShowsTheTappedWallpaperAndDownloadsIt() throws InterruptedException {
        idleUntil(() -> list.getAdapter().getItemCount() == 15);
        // The viewer must then open on item 1 and hold the same 15 items as the list.
        row(list, 1).performClick();
        // The viewer is built from the intent the list actually started, so the extras it carried
        // reach it.
        WallpaperViewer viewer = Robolectric.buildActivity(WallpaperViewer.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager_wallpaper);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(15, pager.getAdapter().getCount());
        // The first page's image arrives asynchronously, so the test polls until a drawable is
        // set.
        idleUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        viewer.findViewById(R.id.image_share).performClick();
        idleUntil(() -> "Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 of the shared global list is the tapped wallpaper, and its picture id names the
        // file the download wrote.
        WallpaperObject wallpaper = (WallpaperObject) Constant.globalObject.getObjectArrayList().get(1);
        assertTrue(new File(viewer.getFilesDir(), wallpaper.getPictureid()).length() > 0);
        // The single download must leave exactly one wallpaper row of type DOWNLOAD.
        assertEquals(1, new Management(viewer).getDataFromDatabase(new DatabaseObject()
                .setTypeOperation(Constant.TYPE.WALLPAPER).setDbOperation(Constant.DB.SPECIFIC_TYPE)
                .setWallpaperObject(new WallpaperObject().setType(Constant.DataType.DOWNLOAD))).size());
        viewer.findViewById(R.id.image_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
