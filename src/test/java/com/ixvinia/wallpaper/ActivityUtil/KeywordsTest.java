/*
 * Robolectric test of the Keywords activity, with BackgroundWork installed as a shadow, so
 * background jobs wait until runPending runs them. It checks the 17 picker titles. Then, for the
 * Ocean bubble at child 10, it taps twice in each of three rounds. After each round it checks the
 * saved tag, the reset position, the start of Base, and how many fetches ran against the
 * PexelsStub server as the stored Ocean count grows.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvinia.wallpaper.BackgroundWork;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.PrefObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.PexelsStub;
import com.ixvinia.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import pexels.PexelsServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundWork.class)
public class KeywordsTest {

    @Test
    public void deselectingSavesTheTagFetchesFirstThenNextPagesBelow180AndOpensBase() {
        PexelsServer server = PexelsStub.start();
        Keywords keywords = Robolectric.buildActivity(Keywords.class).setup().get();
        Management m = new Management(keywords);
        ViewGroup picker = keywords.findViewById(R.id.picker);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < picker.getChildCount(); i++)
            titles.add(((TextView) picker.getChildAt(i)).getText().toString());
        assertEquals("[Car, Nature, Animal, Love, Landscape, Flowers, Travel, Bird, Season, Coffee, Ocean, "
                + "Bikes, Fitness, Interior, Valentines, Wild, Rain]", titles.toString());

        // The query object for SPECIFIC_TAGS and the row inserted in bulk. Only its tags are set.
        WallpaperObject ocean = new WallpaperObject().setTags("Ocean");
        // 15 on the first page, 9 on the second; then 156 more make 180, which asks for none
        for (int stored : new int[]{15, 24, 180}) {
            // Position 7 is written before every round, so reading back -1 shows that choosing a
            // keyword reset it.
            m.savePreferences(new PrefObject().setSavePosition(true).setCurrentPosition(7));
            picker.getChildAt(10).performClick();
            // The first tap alone starts no activity; only the second tap leads to Base.
            assertNull(shadowOf(keywords).getNextStartedActivity());
            picker.getChildAt(10).performClick();
            PrefObject saved = m.getPreferences(new PrefObject().setRetrieveTags(true).setRetrievePosition(true));
            assertEquals("Ocean -1", saved.getTags() + " " + saved.getCurrentPosition());
            assertEquals(Base.class.getName(), shadowOf(keywords).getNextStartedActivity().getComponent().getClassName());
            // One pending job while fewer than 180 Ocean rows are stored, none at 180. The first
            // round stores 15, and the second adds 9 to make 24.
            assertEquals(stored < 180 ? 1 : 0, BackgroundWork.runPending());
            List<Object> rows = m.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.WALLPAPER)
                    .setDbOperation(Constant.DB.SPECIFIC_TAGS).setWallpaperObject(ocean));
            assertEquals(stored, rows.size());
            // Runs only after the 24 round. It inserts 156 more Ocean rows so the last round
            // starts at 180.
            for (int i = stored; stored == 24 && i < 180; i++)
                m.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.WALLPAPER)
                        .setDbOperation(Constant.DB.INSERT).setWallpaperObject(ocean));
        }
        server.stop();
    }
}
