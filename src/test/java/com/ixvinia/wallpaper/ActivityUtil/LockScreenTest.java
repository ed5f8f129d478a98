/*
 * Robolectric tests of the lock screen. BackgroundWork shadows the job scheduler, so queued
 * background fetches run only when runPending is called. The first test stores an Ocean page
 * through a background request and saves that tag with a current position of 13. It then checks
 * that the card stack, the preview URL and the saved position advance together on a swipe and on
 * the change button, that reaching the last card fetches more, and that the heart toggles a
 * favourites row. The second test checks which screen each of three controls opens as the lock
 * screen closes.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import static com.ixvinia.wallpaper.FragmentUtil.TrendingTest.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvinia.wallpaper.BackgroundWork;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.PrefObject;
import com.ixvinia.wallpaper.ObjectUtil.RequestObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.PexelsStub;
import com.ixvinia.wallpaper.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import pexels.PexelsServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundWork.class)
public class LockScreenTest {
    /**
     * Created per test instance, so the app's Pexels URLs point at this server before any request
     * is sent.
     */
    private final PexelsServer server = PexelsStub.start();
    private final Management m = new Management(RuntimeEnvironment.getApplication());

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Runs a wallpaper-table operation, with w carrying the fields to match, such as tags or type.
     */
    private List<Object> db(Constant.DB op, WallpaperObject w) {
        return m.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.WALLPAPER).setDbOperation(op).setWallpaperObject(w));
    }

    /**
     * Only the position is asked for, so only it is read from preferences.
     */
    private int position() {
        return m.getPreferences(new PrefObject().setRetrievePosition(true)).getCurrentPosition();
    }

    // the URL the preview was last asked to show
    private String preview(LockScreen lock) throws Exception {
        // The preview view's tag holds a load request whose private field "model" is read by
        // reflection to get the URL it was given.
        Object request = lock.findViewById(R.id.image_change).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(request);
    }

    private String tiny(int id) {
        // id is 1-based: tiny(14) is the tiny URL of the Ocean row at list index 13, the row that
        // saved position 13 shows.
        return ((WallpaperObject) db(Constant.DB.SPECIFIC_TAGS, new WallpaperObject().setTags("Ocean")).get(id - 1)).getTiny();
    }

    /**
     * Sends a down, ten moves and an up over 220 ms, sweeping from near the right edge to past the
     * left edge.
     */
    private void swipeLeft(RecyclerView cards) {
        long t = SystemClock.uptimeMillis();
        // Each of the ten moves shifts x by w/10, so the pointer crosses the whole width; with w =
        // 1000 it goes from 990 down to -10.
        int y = cards.getHeight() / 2, w = cards.getWidth();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
        for (int i = 1; i <= 10; i++)
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, w - 10 - i * w / 10f, y, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, -10, y, 0));
    }

    @Test
    public void showsTagFromSavedPositionSwipesOnFetchesMoreAndKeepsFavourites() throws Exception {
        // A background request only queues work; runPending below runs it and stores the first
        // Ocean page.
        m.sendRequestToServer(new RequestObject().setPhotoKeyword("Ocean").setConnectionType(Constant.CONNECTION_TYPE.BACKGROUND).setConnection(Constant.CONNECTION.LIST_OF_PICTURE));
        // Exactly one piece of work was queued by the request above.
        assertEquals(1, BackgroundWork.runPending());
        m.savePreferences(new PrefObject().setSaveTags(true).setTags("Ocean"));
        // With position 13, the preview must show tiny(14).
        m.savePreferences(new PrefObject().setSavePosition(true).setCurrentPosition(13));
        LockScreen lock = Robolectric.buildActivity(LockScreen.class).setup().get();
        RecyclerView cards = lock.findViewById(R.id.recycler_view_lock);
        assertEquals("Ocean", ((TextView) lock.findViewById(R.id.txt_tag)).getText().toString());
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals(tiny(14), preview(lock));

        // The swipe needs the three cards laid out as children, so the test waits for that first.
        idleUntil(() -> cards.getChildCount() == 3);
        swipeLeft(cards);
        idleUntil(() -> cards.getAdapter().getItemCount() == 2);
        // One swipe moves the saved position from 13 to 14 and the preview to tiny(15).
        assertEquals(14, position());
        assertEquals(tiny(15), preview(lock));

        idleUntil(() -> cards.getChildCount() == 2);
        // The change button removes another card and moves the position to 15, but the preview
        // stays on tiny(15) until more rows are fetched.
        lock.findViewById(R.id.image_change).performClick();
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals(15, position());
        assertEquals(tiny(15), preview(lock));
        // One next-page fetch was queued; running it fills the stack to 10 cards and moves the
        // preview on to tiny(16).
        assertEquals(1, BackgroundWork.runPending());
        assertEquals(10, cards.getAdapter().getItemCount());
        assertEquals(tiny(16), preview(lock));

        ImageView heart = lock.findViewById(R.id.image_favourites);
        WallpaperObject favourites = new WallpaperObject().setType(Constant.DataType.FAVOURITES);
        // The first click adds a favourites row and the second removes it, so the heart toggles.
        heart.performClick();
        assertEquals(1, db(Constant.DB.SPECIFIC_TYPE, favourites).size());
        heart.performClick();
        assertEquals(0, db(Constant.DB.SPECIFIC_TYPE, favourites).size());
    }

    @Test
    public void tagOpensKeywordsMenuOpensBaseLockCloses() {
        // The tag opens Keywords, the menu opens Base, and the lock closes without starting any
        // screen.
        assertEquals(Keywords.class.getName(), tap(R.id.txt_tag));
        assertEquals(Base.class.getName(), tap(R.id.image_menu));
        assertNull(tap(R.id.image_lock));
    }

    // taps the view on a new lock screen, which closes; gives the screen it opened
    private String tap(int view) {
        // A new lock screen is built for each tap, so one control's effect cannot carry over to
        // the next; the method returns null when nothing was started.
        LockScreen lock = Robolectric.buildActivity(LockScreen.class).setup().get();
        lock.findViewById(view).performClick();
        assertTrue(lock.isFinishing());
        Intent next = shadowOf(lock).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
