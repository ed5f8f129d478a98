/*
 * Robolectric tests of the Trending list inside Base's Home fragment, plus static helpers that
 * other tests share. idleUntil polls a condition while running main-looper work, row scrolls to a
 * row and returns its laid-out view, and locked reads a row's lock icon. tapWallpapers checks
 * opening and ad unlocking, and failedNextPageIsAskedForAgain checks that a failed page is
 * requested again. The first test checks paging in steps of 15 and that every third row is locked;
 * the second checks the toast and the lone spinner row left when the first request fails.
 */
package com.ixvinia.wallpaper.FragmentUtil;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixvinia.wallpaper.ActivityUtil.Base;
import com.ixvinia.wallpaper.ActivityUtil.WallpaperViewer;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.PexelsStub;
import com.ixvinia.wallpaper.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import pexels.PexelsServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrendingTest {
    private PexelsServer server = PexelsStub.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Runs up to 300 rounds: each advances the main looper clock by 20 ms, then sleeps 10 ms so
     * background threads can progress. The test fails if done never holds, after 6 s of looper
     * time and at least 3 s of sleeping.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean())
                return;
            Thread.sleep(10);
        }
        fail();
    }

    public static View row(RecyclerView list, int position) throws InterruptedException {
        // A row off screen has no view holder, so the list scrolls first and waits for layout to
        // bind one.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static boolean locked(RecyclerView list, int position) throws InterruptedException {
        // A row counts as locked when its lock icon is visible.
        return row(list, position).findViewById(R.id.image_lock).getVisibility() == View.VISIBLE;
    }

    // unlocked row 0 and locked row 2 (no ad to serve) open the viewer on them; a reward unlocks row 2
    public static void tapWallpapers(Activity host, RecyclerView list, RewardedVideoAdListener ads) throws InterruptedException {
        // Row 0 is unlocked and row 2 is locked, yet both open the viewer and set the global
        // position to the tapped row.
        for (int position : new int[]{0, 2}) {
            row(list, position).performClick();
            assertEquals(WallpaperViewer.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            assertEquals(position, Constant.globalObject.getPosition());
        }
        // Tapping row 2 left it locked; calling the listener's reward and close callbacks then
        // opens the viewer on row 2 and clears its lock.
        assertTrue(locked(list, 2));
        ads.onRewarded(null);
        ads.onRewardedVideoAdClosed();
        assertEquals(WallpaperViewer.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, Constant.globalObject.getPosition());
        assertFalse(locked(list, 2));
    }

    // with the server gone, each new scroll to the end asks for the next page again and toasts its failure
    public static void failedNextPageIsAskedForAgain(PexelsServer server, RecyclerView list, int last) throws InterruptedException {
        server.stop();
        // Each round scrolls to the top and back to the last row, making a fresh scroll to the
        // end, and waits for exactly one more toast; two rounds show the failed page is requested
        // again.
        for (int i = 0; i < 2; i++) {
            int toasts = ShadowToast.shownToastCount();
            row(list, 0);
            row(list, last);
            idleUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
            assertEquals(Constant.ImportantMessages.CONNECTION_ERROR, ShadowToast.getTextOfLatestToast());
        }
    }

    private RecyclerView start(Base base) throws InterruptedException {
        // The Trending list appears only after Base has attached Home and its child fragments, so
        // the test polls for it.
        idleUntil(() -> base.findViewById(R.id.recycler_view_trending) != null);
        return base.findViewById(R.id.recycler_view_trending);
    }

    @Test
    public void pagesLoadWithEveryThirdLockedAndWallpapersOpen() throws InterruptedException {
        Base base = Robolectric.buildActivity(Base.class).setup().get();
        RecyclerView list = start(base);
        idleUntil(() -> list.getAdapter().getItemCount() == 15);
        ImageView image = row(list, 0).findViewById(R.id.image_wallpaper);
        idleUntil(() -> image.getDrawable() != null);
        // i % 3 == 2 marks rows 2 and 5 as locked among the first six.
        for (int i = 0; i < 6; i++)
            assertEquals(i % 3 == 2, locked(list, i));
        // Reaching the last row loads the next page, bringing the count to 30; row 17 is locked
        // since 17 % 3 == 2, and row 15 is not.
        row(list, 14);
        idleUntil(() -> list.getAdapter().getItemCount() == 30);
        assertTrue(locked(list, 17));
        assertFalse(locked(list, 15));
        // The Trending fragment is found among Home's child fragments so it can act as the ad
        // listener.
        Home home = (Home) base.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        Trending trending = (Trending) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Trending).findFirst().get();
        tapWallpapers(base, list, trending);
        // 29 is the last position after two pages.
        failedNextPageIsAskedForAgain(server, list, 29);
    }

    @Test
    public void failedRequestToastsAndKeepsTheSpinner() throws InterruptedException {
        server.stop();
        RecyclerView list = start(Robolectric.buildActivity(Base.class).setup().get());
        idleUntil(() -> Constant.ImportantMessages.CONNECTION_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        // The list keeps a single item, whose first child is the progress spinner.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((ViewGroup) row(list, 0)).getChildAt(0) instanceof ProgressBar);
    }
}
