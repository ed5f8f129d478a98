/*
 * Robolectric test of the search screen: an empty box shows a toast and starts nothing, a typed
 * word starts ListOfWallpaper with the word as its category extra, and the back image finishes the
 * screen.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import android.content.Intent;
import android.widget.EditText;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void wordOpensItsWallpapersAndEmptyToasts() {
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("Kindly write any word", ShadowToast.getTextOfLatestToast());
        // The empty check must stop the click before any intent is started.
        assertNull(shadowOf(search).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_search)).setText("ocean");
        search.findViewById(R.id.btn_search).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(ListOfWallpaper.class.getName(), intent.getComponent().getClassName());
        // The typed word is passed unchanged as the category, the same extra ListOfWallpaperTest
        // shows as the title.
        assertEquals("ocean", intent.getStringExtra(Constant.IntentKey.CATEGORY));
        search.findViewById(R.id.image_back).performClick();
        assertTrue(search.isFinishing());
    }
}
