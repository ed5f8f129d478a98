/*
 * Robolectric tests of Management's database and preference paths. Every query goes through a
 * DatabaseObject naming a table type, an operation and a WallpaperObject whose set fields select
 * or fill rows. wp fills the content fields with fixed one-letter values, and row flattens a
 * result into one string for comparison. Each test starts with an empty store, so ids start at 1,
 * which the expected strings rely on. The tag "it's" carries a quote, which checks that it is
 * stored and matched as plain text.
 */
package com.ixvinia.wallpaper.ManagementUtil;

import static com.ixvinia.wallpaper.ConstantUtil.Constant.DB.*;
import static com.ixvinia.wallpaper.ConstantUtil.Constant.DataType.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.ObjectUtil.PrefObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagementTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Management m = new Management(ctx);

    private List<Object> db(Constant.TYPE t, Constant.DB op, WallpaperObject w) {
        return m.getDataFromDatabase(new DatabaseObject().setTypeOperation(t).setDbOperation(op).setWallpaperObject(w));
    }

    /**
     * Passing null tags or a null type lets the same helper serve lookups by the other field.
     */
    private List<Object> wp(Constant.DB op, String tags, String type) {
        return db(Constant.TYPE.WALLPAPER, op, new WallpaperObject().setSmall("s").setMedium("m").setTiny("t")
                .setPortraitUrl("p").setTags(tags).setType(type));
    }

    private String row(Object o) {
        WallpaperObject w = (WallpaperObject) o;
        // Joins the content fields, then type, id and picture id; for the second insert both id
        // and picture id read 2.
        return String.join(" ", w.getSmall(), w.getMedium(), w.getTiny(), w.getPortraitUrl(), w.getTags(), w.getType(), w.getId(), w.getPictureid());
    }

    @Test
    public void wallpaperRowsAreStoredFoundUpdatedAndDeleted() {
        wp(INSERT, "car", TRENDING);
        wp(INSERT, "it's", FAVOURITES);
        // Only the second insert matches the tag "it's".
        assertEquals("[s m t p it's FAVOURITES 2 2]", wp(SPECIFIC_TAGS, "it's", null).stream().map(this::row).toList().toString());
        assertEquals("s m t p it's FAVOURITES 2 2", row(wp(SPECIFIC_TYPE, null, FAVOURITES).get(0)));
        assertEquals(1, wp(SPECIFIC_TYPE, null, TRENDING).size());

        // Update by id changes only the type: the row keeps its other fields and drops out of the
        // FAVOURITES lookup.
        db(Constant.TYPE.WALLPAPER, UPDATE, new WallpaperObject().setId("2").setType(DOWNLOAD));
        assertEquals("s m t p it's DOWNLOAD 2 2", row(wp(SPECIFIC_TAGS, "it's", null).get(0)));
        assertTrue(wp(SPECIFIC_TYPE, null, FAVOURITES).isEmpty());

        // Delete by id removes the row.
        db(Constant.TYPE.WALLPAPER, DELETE, new WallpaperObject().setId("2"));
        assertTrue(wp(SPECIFIC_TAGS, "it's", null).isEmpty());

        // A second "car" row of type FAVOURITES is added and then removed by DELETE_FAVOURITES,
        // leaving only the TRENDING row with id 1.
        wp(INSERT, "car", FAVOURITES);
        wp(DELETE_FAVOURITES, "car", FAVOURITES);
        assertEquals("[s m t p car TRENDING 1 1]", wp(SPECIFIC_TAGS, "car", null).stream().map(this::row).toList().toString());
    }

    @Test
    public void historyRowIsStoredFoundAndUpdated() {
        // History rows use their own id, tags and URL fields, separate from the wallpaper ones.
        db(Constant.TYPE.HISTORY, INSERT, new WallpaperObject().setHistoryTags("it's").setHistoryUrl("u1"));
        WallpaperObject h = (WallpaperObject) db(Constant.TYPE.HISTORY, SPECIFIC_TAGS, new WallpaperObject().setHistoryTags("it's")).get(0);
        assertEquals("1 it's u1", h.getHistoryId() + " " + h.getHistoryTags() + " " + h.getHistoryUrl());
        // Update by history id replaces the URL without adding a row, so the count stays at 1.
        db(Constant.TYPE.HISTORY, UPDATE, new WallpaperObject().setHistoryId(h.getHistoryId()).setHistoryUrl("u2"));
        List<Object> l = db(Constant.TYPE.HISTORY, SPECIFIC_TAGS, new WallpaperObject().setHistoryTags("it's"));
        assertEquals("1 u2", l.size() + " " + ((WallpaperObject) l.get(0)).getHistoryUrl());
    }

    @Test
    public void noWallpaperObjectGivesEmptyListWithoutDatabase() {
        // A null WallpaperObject gives an empty list and creates no database file, as databaseList
        // shows.
        assertTrue(db(Constant.TYPE.WALLPAPER, RETRIEVE, null).isEmpty());
        assertEquals(0, ctx.databaseList().length);
    }

    @Test
    public void preferencesDefaultThenComeBackAsSaved() {
        // Each retrieve flag asks for one value; before any save the defaults are null tags, a
        // null next page, position -1 and first launch true.
        PrefObject all = new PrefObject().setRetrieveTags(true).setRetrieveNext(true).setRetrievePosition(true).setRetrieveFirstLaunch(true);
        PrefObject p = m.getPreferences(all);
        assertEquals("null null -1 true", p.getTags() + " " + p.getNextPage() + " " + p.getCurrentPosition() + " " + p.isFirstLaunch());
        m.savePreferences(new PrefObject().setSaveTags(true).setTags("it's"));
        m.savePreferences(new PrefObject().setSaveNext(true).setNextPage("u"));
        m.savePreferences(new PrefObject().setSavePosition(true).setCurrentPosition(7));
        // Each save call sets one flag, so four calls store four values; a new Management reads
        // them back, showing they outlast one instance.
        m.savePreferences(new PrefObject().setSaveFirstLaunch(true).setFirstLaunch(false));
        p = new Management(ctx).getPreferences(all);
        assertEquals("it's u 7 false", p.getTags() + " " + p.getNextPage() + " " + p.getCurrentPosition() + " " + p.isFirstLaunch());
    }
}
