/*
 * Shows a set of keyword bubbles and, when one is deselected, prepares wallpaper data for that
 * keyword and opens Base. The deselect path saves the keyword as the current tag and stores -1 as
 * the current position, then checks the database for history rows for that tag. With history and
 * fewer than 180 cached wallpapers, it requests the next page from the URL in the first history
 * row; without history it requests the first list for the keyword; either way Base is started
 * afterwards. The picker's onResume and onPause are forwarded from the activity lifecycle.
 */
package com.ixvinia.wallpaper.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.model.PickerItem;
import com.igalata.bubblepicker.rendering.BubblePicker;
import com.ixvinia.wallpaper.AdapterUtil.BubbleAdapter;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.DatabaseUtil.DatabaseObject;
import com.ixvinia.wallpaper.ManagementUtil.Management;
import com.ixvinia.wallpaper.ObjectUtil.BubbleObject;
import com.ixvinia.wallpaper.ObjectUtil.PrefObject;
import com.ixvinia.wallpaper.ObjectUtil.RequestObject;
import com.ixvinia.wallpaper.ObjectUtil.WallpaperObject;
import com.ixvinia.wallpaper.R;
import com.ixvinia.wallpaper.Utility.Utility;

import java.util.ArrayList;

public class Keywords extends AppCompatActivity implements BubblePickerListener {

    private BubblePicker picker;
    private BubbleAdapter bubbleAdapter;
    private ArrayList<BubbleObject> bubbleList = new ArrayList<>();
    /**
     * History rows for the most recently deselected keyword; reused across deselections, so it is
     * cleared each time.
     */
    private ArrayList<Object> historyArrayList = new ArrayList<>();
    /**
     * Wallpapers already stored for the deselected keyword; its size decides whether another page
     * is requested.
     */
    private ArrayList<Object> objectArrayList = new ArrayList<>();

    /**
     * Created at the start of initUI, before the listener is attached, so every picker callback
     * can use it.
     */
    private Management management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keywords);
        initUI();
    }

    private void initUI(){
        management = new Management(this);
        // The bubbles are added before the adapter is built from this list.
        bubbleList.addAll(getDataInList());
        picker = findViewById(R.id.picker);
        bubbleAdapter = new BubbleAdapter(this, bubbleList);
        picker.setAdapter(bubbleAdapter);
        picker.setBubbleSize(Utility.dpToPx(4));
        // The listener is attached last, so callbacks arrive only after the adapter and size are
        // set.
        picker.setListener(this);
    }

    @Override
    public void onBubbleSelected(PickerItem pickerItem) {
        Utility.Logger(Keywords.class.getName(), "Status : Bubble Selected");
    }

    @Override
    public void onBubbleDeselected(PickerItem pickerItem) {
        Utility.Logger(Keywords.class.getName(), "Status : Bubble Deselected "+pickerItem.getTitle());
        // The tag and the position are written in two separate saves, the position as -1, before
        // any lookup for the new keyword.
        management.savePreferences(new PrefObject().setSaveTags(true).setTags(pickerItem.getTitle()));
        management.savePreferences(new PrefObject().setSavePosition(true).setCurrentPosition(-1));
        // Drop results left over from a previously deselected keyword
        historyArrayList.clear();
        objectArrayList.clear();
        historyArrayList.addAll(management.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.HISTORY).setDbOperation(Constant.DB.SPECIFIC_TAGS).setWallpaperObject(new WallpaperObject().setHistoryTags(pickerItem.getTitle()))));
        // History exists means this keyword was fetched before, so the code tops up from the
        // stored URL; otherwise it starts a fresh list request.
        if(historyArrayList.size() > 0){
            objectArrayList.addAll(management.getDataFromDatabase(new DatabaseObject().setTypeOperation(Constant.TYPE.WALLPAPER).setDbOperation(Constant.DB.SPECIFIC_TAGS).setWallpaperObject(new WallpaperObject().setTags(pickerItem.getTitle()))));
            // For example, 120 cached wallpapers is under 180, so the next page is requested; at
            // 180 or more no request is sent and Base opens with only the cached data.
            if(objectArrayList.size() < 180){
                // Only the first history row's URL is used, and the cast relies on HISTORY queries
                // returning WallpaperObject rows.
                String url = ((WallpaperObject)historyArrayList.get(0)).getHistoryUrl();
                management.sendRequestToServer(new RequestObject().setPhotoKeyword(pickerItem.getTitle()).setServerUrl(url).setConnectionType(Constant.CONNECTION_TYPE.BACKGROUND).setConnection(Constant.CONNECTION.NEXT_PAGE));
            }
        }
        else {
            // No server URL is set here, unlike the next-page request; the keyword and
            // LIST_OF_PICTURE connection define what is fetched.
            management.sendRequestToServer(new RequestObject().setPhotoKeyword(pickerItem.getTitle()).setConnectionType(Constant.CONNECTION_TYPE.BACKGROUND).setConnection(Constant.CONNECTION.LIST_OF_PICTURE));
        }
        // Base is started right after the request call in every branch, including when no request
        // was sent.
        startActivity(new Intent(this, Base.class));
    }

    /**
     * Builds 17 bubbles, each with a title, a start and end colour pair and an image; colour pairs
     * repeat across keywords. A new list is returned on every call, and initUI appends it to
     * bubbleList.
     */
    private ArrayList<BubbleObject> getDataInList(){
        ArrayList<BubbleObject> list = new ArrayList<>();
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.car)).setStartColor(Utility.getColourFromRes(this, R.color.blueStart)).setEndColor(Utility.getColourFromRes(this, R.color.blueEnd)).setDrawable(R.drawable.img_keyword_car));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.nature)).setStartColor(Utility.getColourFromRes(this, R.color.purpleStart)).setEndColor(Utility.getColourFromRes(this, R.color.purpleEnd)).setDrawable(R.drawable.img_keyword_nature));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.animal)).setStartColor(Utility.getColourFromRes(this, R.color.roseStart)).setEndColor(Utility.getColourFromRes(this, R.color.roseEnd)).setDrawable(R.drawable.img_keyword_dog));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.love)).setStartColor(Utility.getColourFromRes(this, R.color.greenStart)).setEndColor(Utility.getColourFromRes(this, R.color.greenEnd)).setDrawable(R.drawable.img_keyword_love));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.landscape)).setStartColor(Utility.getColourFromRes(this, R.color.brownStart)).setEndColor(Utility.getColourFromRes(this, R.color.brownEnd)).setDrawable(R.drawable.img_keyword_landscape));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.flowers)).setStartColor(Utility.getColourFromRes(this, R.color.orangeStart)).setEndColor(Utility.getColourFromRes(this, R.color.orangeEnd)).setDrawable(R.drawable.img_keyword_flower));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.travel)).setStartColor(Utility.getColourFromRes(this, R.color.redStart)).setEndColor(Utility.getColourFromRes(this, R.color.redEnd)).setDrawable(R.drawable.img_keyword_travel));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.bird)).setStartColor(Utility.getColourFromRes(this, R.color.yellowStart)).setEndColor(Utility.getColourFromRes(this, R.color.yellowEnd)).setDrawable(R.drawable.img_keyword_bird));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.season)).setStartColor(Utility.getColourFromRes(this, R.color.blueStart)).setEndColor(Utility.getColourFromRes(this, R.color.blueEnd)).setDrawable(R.drawable.img_keyword_season));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.coffee)).setStartColor(Utility.getColourFromRes(this, R.color.purpleStart)).setEndColor(Utility.getColourFromRes(this, R.color.purpleEnd)).setDrawable(R.drawable.img_keyword_coffee));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.ocean)).setStartColor(Utility.getColourFromRes(this, R.color.greenStart)).setEndColor(Utility.getColourFromRes(this, R.color.greenEnd)).setDrawable(R.drawable.img_keyword_ocean));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.bikes)).setStartColor(Utility.getColourFromRes(this, R.color.orangeStart)).setEndColor(Utility.getColourFromRes(this, R.color.orangeEnd)).setDrawable(R.drawable.img_keyword_bikes));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.fitness)).setStartColor(Utility.getColourFromRes(this, R.color.blueStart)).setEndColor(Utility.getColourFromRes(this, R.color.blueEnd)).setDrawable(R.drawable.img_keyword_fitness));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.interior)).setStartColor(Utility.getColourFromRes(this, R.color.purpleStart)).setEndColor(Utility.getColourFromRes(this, R.color.purpleEnd)).setDrawable(R.drawable.img_keyword_design));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.valentines)).setStartColor(Utility.getColourFromRes(this, R.color.greenStart)).setEndColor(Utility.getColourFromRes(this, R.color.greenEnd)).setDrawable(R.drawable.img_keyword_valentine));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.wild)).setStartColor(Utility.getColourFromRes(this, R.color.orangeStart)).setEndColor(Utility.getColourFromRes(this, R.color.orangeEnd)).setDrawable(R.drawable.img_keyword_wild_life));
        list.add(new BubbleObject().setTitle(Utility.getStringFromRes(this, R.string.rain)).setStartColor(Utility.getColourFromRes(this, R.color.orangeStart)).setEndColor(Utility.getColourFromRes(this, R.color.orangeEnd)).setDrawable(R.drawable.img_keyword_rain));
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The picker is a rendering view that must be resumed together with the activity.
        picker.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the picker with the activity stops its rendering while the screen is hidden.
        picker.onPause();
    }

}
