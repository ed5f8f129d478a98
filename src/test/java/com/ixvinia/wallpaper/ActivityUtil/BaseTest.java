/*
 * Robolectric tests of the Base activity. They start a local PexelsStub server, build Base, and
 * drive its drawer list, tabs and header images. Each test checks which fragment fills
 * layout_container or which intent was started. The helpers click a drawer row and idle the main
 * looper, pop the next started intent, and insert WallpaperObject rows through Management so
 * Favourites and Download have data. The server is stopped after each test.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.FragmentUtil.AboutUs;
import com.ixvinia.wallpaper.FragmentUtil.Download;
import com.ixvinia.wallpaper.FragmentUtil.Favourites;
import com.ixvinia.wallpaper.FragmentUtil.Home;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.PexelsStub;
import com.ixvinia.wallpaper.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pexels.PexelsServer;

import static com.ixvinia.wallpaper.FragmentUtil.TrendingTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {
    /**
     * JUnit makes a new instance per test, so each test gets a new stub and Base. The stub starts
     * first, so it is already up when Base is built.
     */
    private PexelsServer server = PexelsStub.start();
    private Base base = Robolectric.buildActivity(Base.class).setup().get();
    /**
     * Row 0 of the drawer is the "Wallpapers" header, and entries 1 to 8 follow. That is why open
     * takes the same indexes the first test checks with i + 1.
     */
    private ListView drawer = base.findViewById(R.id.listview_drawer);

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Clicks a drawer row, then idles the main looper. Any work the click posted, such as a
     * fragment commit, has run before the container is read.
     */
    private Fragment open(int entry) {
        shadowOf(drawer).performItemClick(entry);
        shadowOf(Looper.getMainLooper()).idle();
        return base.getSupportFragmentManager().findFragmentById(R.id.layout_container);
    }

    /**
     * Pops the next intent Base started. Passing null skips the component check; share, rate and
     * privacy start implicit intents whose getComponent is null.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(base).getNextStartedActivity();
        if (screen != null)
            assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Favourites and Download inflate the same layout, so one view id finds either grid.
     */
    private RecyclerView grid(int entry) {
        return open(entry).getView().findViewById(R.id.recycler_view_favourites);
    }

    /**
     * Inserts a row through the same Management path the fragments query, with only medium and
     * type set. It must run before the entry is opened, because the fragment loads its rows in
     * onViewCreated.
     */
    private void store(String type, String medium) {
        new Management(base).getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.WALLPAPER)
                .setDbOperation(Constant.DB.INSERT).setWallpaperObject(new WallpaperObject().setMedium(medium).setType(type)));
    }

    /**
     * Moves the looper clock on by one second, so the drawer's slide animation has time to finish.
     */
    private static void settle(DrawerLayout layout) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout.computeScroll(); // the frame that would draw the slide's end
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the header plus 8 entries, 9 rows in all, and Home with its two custom tabs. It then
     * checks that the menu image opens the drawer, that choosing entry 1 closes it, and that the
     * share image starts Search.
     */
    @Test
    public void startShowsDrawerAndHomeWhoseButtonsWork() {
        String[] entries = {"Home", "Lock Screen", "Keywords", "Favourites", "Download", "Share", "Rate", "About Us"};
        assertEquals("Wallpapers", ((TextView) drawer.getAdapter().getView(0, null, drawer)).getText().toString());
        assertEquals(9, drawer.getAdapter().getCount());
        for (int i = 0; i < 8; i++)
            assertEquals(entries[i], ((TextView) drawer.getAdapter().getView(i + 1, null, drawer)
                    .findViewById(R.id.txt_title)).getText().toString());
        assertTrue(base.getSupportFragmentManager().findFragmentById(R.id.layout_container) instanceof Home);
        TabLayout tabs = base.findViewById(R.id.layout_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Trending", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Category", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        Robolectric.buildActivity(Base.class).setup(); // a second Base, as Keywords opens, has a drawer of its own
        DrawerLayout layout = base.findViewById(R.id.layout_drawer);
        base.findViewById(R.id.image_back).performClick();
        settle(layout);
        assertTrue(layout.isDrawerOpen(Gravity.LEFT));
        // Entry 1 is Home. After settle, the drawer is expected to be closed.
        shadowOf(drawer).performItemClick(1);
        settle(layout);
        assertFalse(layout.isDrawerOpen(Gravity.LEFT));
        base.findViewById(R.id.image_share).performClick();
        started(Search.class);
    }

    @Test
    public void drawerEntriesDoWhatBaseSays() {
        // Download extends Favourites, so instanceof would accept either one. Comparing exact
        // classes on entry 4 tells them apart.
        assertTrue(open(5) instanceof Download);
        assertEquals(Favourites.class, open(4).getClass());
        Fragment home = open(1);
        assertTrue(home instanceof Home);
        // Reopening Home must rebuild its view, including the trending RecyclerView.
        assertNotNull(home.getView().findViewById(R.id.recycler_view_trending)); // its tabs come back
        open(2);
        started(LockScreen.class);
        open(3);
        started(Keywords.class);
        open(6);
        // Entry 6 shares through a chooser. The wrapped ACTION_SEND carries the store link built
        // from the package name, which is com.ixvinia.wallpaper under test.
        Intent share = started(null);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.ixvinia.wallpaper", send.getStringExtra(Intent.EXTRA_TEXT));
        open(7);
        assertEquals("market://details?id=com.ixvinia.wallpaper", started(null).getDataString());
        Fragment about = open(8);
        assertTrue(about instanceof AboutUs);
        about.getView().findViewById(R.id.txt_privacy).performClick();
        Intent privacy = started(null);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Constant.ServerInformation.PRIVACY_URL, privacy.getDataString());
    }

    /**
     * Page 1 of pager_fragment is the Category tab. Its 10 rows come from R.array.categories, and
     * row 3 is "City".
     */
    @Test
    public void categoryTapOpensItsWallpapers() {
        ((ViewPager) base.findViewById(R.id.pager_fragment)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView categories = base.findViewById(android.R.id.list);
        assertEquals(10, categories.getAdapter().getCount());
        shadowOf(categories).performItemClick(3);
        assertEquals("City", started(ListOfWallpaper.class).getStringExtra(Constant.IntentKey.CATEGORY));
    }

    /**
     * A stored favourite fills exactly one cell. Tapping it starts WallpaperViewer, and
     * Constant.globalObject's entry 0 is the stored row. Download follows the same flow once a
     * DOWNLOAD row is stored and the entry is opened again.
     */
    @Test
    public void storedFavouritesAndDownloadsShowAndOpen() throws InterruptedException {
        store(Constant.DataType.FAVOURITES, server.baseUrl() + "/img/1/medium.png");
        RecyclerView favourites = grid(4);
        assertEquals(1, favourites.getAdapter().getItemCount());
        row(favourites, 0).performClick();
        started(WallpaperViewer.class);
        assertEquals(server.baseUrl() + "/img/1/medium.png", ((WallpaperObject) Constant.globalObject.getObjectArrayList().get(0)).getMedium());
        // No DOWNLOAD row exists yet, so the grid's only row is the "No Result" one.
        assertEquals("No Result", ((TextView) row(grid(5), 0)).getText().toString());
        store(Constant.DataType.DOWNLOAD, server.baseUrl() + "/img/2/medium.png");
        RecyclerView downloads = grid(5);
        assertEquals(1, downloads.getAdapter().getItemCount());
        row(downloads, 0).performClick();
        started(WallpaperViewer.class);
        assertEquals(server.baseUrl() + "/img/2/medium.png", ((WallpaperObject) Constant.globalObject.getObjectArrayList().get(0)).getMedium());
    }
}
