/*
 * Shows a swipeable stack of stored wallpapers over the lock screen, filtered by the tag saved in
 * preferences and starting from the saved wallpaper id. updateLockScreen rebuilds the stack from
 * the database; initUI calls it once, and it can be called again through the static
 * Constant.updateCallback, which this activity sets and clears on destroy. Each swipe drops the
 * top card, saves the new top card's id as the current position and previews the next card in
 * imageChange. When at most one card is left, it asks the server in the background for the next
 * page, using the URL stored in history for the tag. The buttons swipe a card in code, toggle the
 * top card as a favourite, or leave for other screens.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvinia.wallpaper.AdapterUtil.LockScreenAdapter;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.CustomUtil.GlideApp;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.InterfaceUtil.UpdateCallback;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.PrefObject;
import com.ixvinia.wallpaper.ObjectUtil.RequestObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.R;
import com.ixvinia.wallpaper.Utility.Utility;

import java.util.ArrayList;

import swipeable.com.layoutmanager.OnItemSwiped;
import swipeable.com.layoutmanager.SwipeableLayoutManager;
import swipeable.com.layoutmanager.SwipeableTouchHelperCallback;
import swipeable.com.layoutmanager.touchelper.ItemTouchHelper;

public class LockScreen extends AppCompatActivity implements UpdateCallback, View.OnClickListener {
    /* defines */
    private RoundedImageView imageChange;
    private ImageView imageMenu;
    private ImageView imageFavourites;
    private ImageView imageLock;
    private TextView txtTag;
    private RecyclerView recyclerViewLock;
    private LockScreenAdapter lockScreenAdapter;
    private ArrayList<Object> objectArrayList = new ArrayList<>();
    /**
     * Scratch copy used by updateLockScreen while it trims the stack to start at the saved
     * position.
     */
    private ArrayList<Object> tempArraylist = new ArrayList<>();
    private PrefObject prefObject;
    private ItemTouchHelper itemTouchHelper;
    private Management management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // show over the lock screen and turn the screen on
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_lock_screen);

        initUI();
    }

    private void initUI() {
        management = new Management(this);
        // Only tags and next-page data are read here; the saved position is read later inside
        // updateLockScreen.
        prefObject = management.getPreferences(new PrefObject()
                .setRetrieveTags(true)
                .setRetrieveNext(true));

        imageChange = findViewById(R.id.image_change);
        imageMenu = findViewById(R.id.image_menu);
        imageLock = findViewById(R.id.image_lock);
        imageFavourites = findViewById(R.id.image_favourites);
        txtTag = findViewById(R.id.txt_tag);
        txtTag.setText(prefObject.getTags());
        // The view tag records the heart state: 0 means the top card is not marked as a favourite
        // and 1 means it is, and onClick toggles between the two.
        imageFavourites.setTag(0);

        recyclerViewLock = findViewById(R.id.recycler_view_lock);
        lockScreenAdapter = new LockScreenAdapter(this, objectArrayList);

        SwipeableTouchHelperCallback swipeableTouchHelperCallback = new SwipeableTouchHelperCallback(new OnItemSwiped() {
            @Override
            public void onItemSwipedDown() {
                Utility.Logger(LockScreen.class.getName(), "Status : Swipe Down");
            }

            @Override
            public void onItemSwipedUp() {
                Utility.Logger(LockScreen.class.getName(), "Status : Swipe Up");
            }

            @Override
            public void onItemSwipedLeft() {
                Utility.Logger(LockScreen.class.getName(), "Status : Swipe Left");
            }

            @Override
            public void onItemSwipedRight() {
                Utility.Logger(LockScreen.class.getName(), "Status : Swipe Right");
            }

            @Override
            public void onItemSwiped() {
                // The top card is always at index 0 of the list, so a swipe removes the first
                // element.
                objectArrayList.remove(0);
                lockScreenAdapter.notifyDataSetChanged();

                // on item swiped reset the tag
                if (objectArrayList.size() > 0) {
                    imageFavourites.setTag(0);
                    if ((int) imageFavourites.getTag() == 0) {
                        imageFavourites.setImageResource(R.drawable.ic_favourites);
                        // Stores the new top card's id as the current position, so a later
                        // updateLockScreen resumes from it; the id must parse as an int, or
                        // parseInt throws.
                        management.savePreferences(new PrefObject()
                                .setSavePosition(true)
                                .setCurrentPosition(Integer.parseInt(((WallpaperObject) objectArrayList.get(0)).getId())));
                    }
                }

                // With exactly one card left, the preview shows that card itself; with more, it
                // shows the card after the top one.
                if (objectArrayList.size() > 0 && objectArrayList.size() <= 1) {
                    GlideApp.with(getApplicationContext())
                            .load(((WallpaperObject) objectArrayList.get(0)).getTiny())
                            .into(imageChange);
                } else if (objectArrayList.size() > 1) {
                    GlideApp.with(getApplicationContext())
                            .load(((WallpaperObject) objectArrayList.get(1)).getTiny())
                            .into(imageChange);
                }

                // if at most one item is left on the lock screen, fetch the next page of wallpapers from the history url
                if (objectArrayList.size() <= 1) {
                    // Preferences are read again so the history lookup uses the tag as currently
                    // saved.
                    prefObject = management.getPreferences(new PrefObject()
                            .setRetrieveTags(true)
                            .setRetrieveNext(true));
                    ArrayList<Object> historyArrayList = new ArrayList<>();

                    historyArrayList.addAll(
                            management.getDataFromDatabase(new DatabaseObject()
                            .setTypeOperation(Constant.TYPE.HISTORY)
                            .setDbOperation(Constant.DB.SPECIFIC_TAGS)
                            .setWallpaperObject(new WallpaperObject()
                            .setHistoryTags(prefObject.getTags()))));

                    // If no history row exists for the tag, no request is sent; the request passes
                    // no connection callback, so this activity is not called back from it.
                    if (historyArrayList.size() > 0) {
                        management.sendRequestToServer(new RequestObject()
                                .setPhotoKeyword(prefObject.getTags())
                                .setConnectionType(Constant.CONNECTION_TYPE.BACKGROUND)
                                .setConnection(Constant.CONNECTION.NEXT_PAGE)
                                .setServerUrl(((WallpaperObject) historyArrayList.get(0)).getHistoryUrl()));
                    }
                }
            }
        }) {
            @Override
            public int getAllowedSwipeDirectionsMovementFlags(RecyclerView.ViewHolder viewHolder) {
                // Limits swipes to left and right, so vertical drags do not remove cards.
                return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
        };

        itemTouchHelper = new ItemTouchHelper(swipeableTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerViewLock);

        recyclerViewLock.setLayoutManager(new SwipeableLayoutManager());
        recyclerViewLock.setAdapter(lockScreenAdapter);

        // Registers this instance as the global update target, replacing any earlier one;
        // onDestroy clears it only if it still points here.
        Constant.updateCallback = this;

        updateLockScreen();

        imageChange.setOnClickListener(this);
        imageFavourites.setOnClickListener(this);
        imageMenu.setOnClickListener(this);
        txtTag.setOnClickListener(this);
        imageLock.setOnClickListener(this);
    }

    @Override
    public void updateLockScreen() {
        // updateLockScreen may be called from outside the main thread through
        // Constant.updateCallback, so it returns early after destroy and posts the view work to
        // the UI thread.
        if (isDestroyed())
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The database query uses the tag from the previous preference read, which is then
                // refreshed just below.
                objectArrayList.clear();
                objectArrayList.addAll(
                        management.getDataFromDatabase(new DatabaseObject()
                        .setTypeOperation(Constant.TYPE.WALLPAPER)
                        .setDbOperation(Constant.DB.SPECIFIC_TAGS)
                        .setWallpaperObject(new WallpaperObject()
                        .setTags(prefObject.getTags()))));
                lockScreenAdapter.notifyDataSetChanged();

                // This read adds the saved position, which the trimming step below needs.
                prefObject = management.getPreferences(new PrefObject()
                        .setRetrieveTags(true)
                        .setRetrieveNext(true)
                        .setRetrievePosition(true));

                // A saved position of -1 means none is saved, so the whole stack from the database
                // is shown.
                if (prefObject.getCurrentPosition() != -1) {
                    tempArraylist.clear();
                    tempArraylist.addAll(objectArrayList);
                    objectArrayList.clear();

                    // skip the wallpapers before the saved position
                    boolean isPreviousRemove = false;

                    // Keeps the card whose id matches the saved position and every card after it;
                    // for example, ids [3, 7, 9] with 7 saved give [7, 9], and if no id matches,
                    // the stack ends up empty.
                    for (int i = 0; i < tempArraylist.size(); i++) {
                        if (Integer.parseInt(((WallpaperObject) tempArraylist.get(i)).getId()) == prefObject.getCurrentPosition()) {
                            isPreviousRemove = true;
                        }

                        if (isPreviousRemove) {
                            objectArrayList.add(tempArraylist.get(i));
                        }
                    }

                    lockScreenAdapter.notifyDataSetChanged();
                }


                // The preview is set only when a second card exists; otherwise imageChange keeps
                // whatever it showed before.
                if (objectArrayList.size() > 1) {
                    GlideApp.with(getApplicationContext())
                            .load(((WallpaperObject) objectArrayList.get(1)).getTiny())
                            .into(imageChange);
                }
            }
        });
    }

    @Override
    public void onCharging() {
        // Closes the lock screen when the charging callback fires.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the global registration, unless a newer lock screen has taken it.
        if (Constant.updateCallback == this)
            Constant.updateCallback = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view == imageChange) {
            if (objectArrayList.size() > 0) {
                // Performs a left swipe on the top card in code, so the same onItemSwiped path
                // removes it and updates the preview.
                itemTouchHelper.swipe(recyclerViewLock.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
            }
        }

        if (view == imageFavourites) {
            // The favourite toggle acts on the top card and flips both the icon and the view tag
            // before changing the database.
            if ((int) imageFavourites.getTag() == 0) {
                imageFavourites.setImageResource(R.drawable.ic_fill_favourites);
                imageFavourites.setTag(1);
                if (objectArrayList.size() > 0) {
                    // save the image into favourites
                    management.getDataFromDatabase(new DatabaseObject()
                            .setTypeOperation(Constant.TYPE.WALLPAPER)
                            .setDbOperation(Constant.DB.INSERT)
                            .setWallpaperObject(((WallpaperObject) objectArrayList.get(0))
                                    .setType(Constant.DataType.FAVOURITES)
                                    .setTags(((WallpaperObject) objectArrayList.get(0)).getPictureid())));
                }
            } else if ((int) imageFavourites.getTag() == 1) {
                // Removal is matched by the favourites type together with the top card's picture
                // id, the same values the insert stored as type and tags.
                imageFavourites.setImageResource(R.drawable.ic_favourites);
                imageFavourites.setTag(0);
                if (objectArrayList.size() > 0) {
                    // remove image from favourites
                    management.getDataFromDatabase(new DatabaseObject()
                            .setTypeOperation(Constant.TYPE.WALLPAPER)
                            .setDbOperation(Constant.DB.DELETE_FAVOURITES)
                            .setWallpaperObject(new WallpaperObject()
                                    .setType(Constant.DataType.FAVOURITES)
                                    .setTags(((WallpaperObject) objectArrayList.get(0)).getPictureid())));
                }
            }
        }

        if (view == imageLock) {
            // Only closes this screen, without starting another activity.
            finish();
        }

        if (view == txtTag) {
            // Opens the keyword screen and closes the lock screen, so returning does not land back
            // on it.
            startActivity(new Intent(this, Keywords.class));
            finish();
        }

        if (view == imageMenu) {
            // Opens the main screen and closes the lock screen in the same way.
            startActivity(new Intent(this, Base.class));
            finish();
        }
    }
}
