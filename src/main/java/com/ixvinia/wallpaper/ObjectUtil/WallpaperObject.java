/*
 * Carries one wallpaper's image URLs at several sizes, plus tags, type, history fields and a lock
 * flag; the same class also serves as a page of results. getWallpaperObject turns a parsed
 * trending or search response into a container whose wallpaperList holds one child per photo and
 * whose nextPage holds the next results URL. The object implements Parcelable so it can move
 * between Android components; writeToParcel and the Parcel constructor must handle the fields in
 * the same order, with the child list written recursively.
 */
package com.ixvinia.wallpaper.ObjectUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.JsonUtil.ListOfPhotosUtil.ListOfPhotosJson;
import com.ixvinia.wallpaper.JsonUtil.TrendingPhotosUtil.TrendingPhotosJson;

import java.util.ArrayList;

/**
 * This Object Is Responsible For Storing The Image(Wallpaper) Information
 * It Retrieves Data From Different Resources(JsonObject) And Converts To Similar WallpaperObject
 */
public class WallpaperObject implements Parcelable{

    private String id;
    /**
     * Set only on the container built by getWallpaperObject; the children it creates leave this
     * null.
     */
    private String nextPage;
    private String portraitUrl;
    private String medium;
    private String small;
    private String tiny;
    private String large;
    private String tags;
    private String type;
    private String pictureid;
    /**
     * The history fields are not filled by getWallpaperObject and are set only through their
     * setters.
     */
    private String historyId;
    private String historyTags;
    private String historyUrl;
    /**
     * Starts false for new objects and is restored from a 1 or 0 byte when read from a Parcel.
     */
    private boolean isLocked = false;

    public WallpaperObject() { }

    //<----------------------------------------Necessary Getter And Setter Function Will Be Defined Here--------------------------------------------------------->
    public String getNextPage() {
        return nextPage;
    }
    /**
     * Each setter returns this, so objects are built in one chained expression, as
     * getWallpaperObject does.
     */
    public WallpaperObject setNextPage(String nextPage) {
        this.nextPage = nextPage;
        return this;
    }
    public String getPortraitUrl() {
        return portraitUrl;
    }
    public WallpaperObject setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
        return this;
    }
    /**
     * Returns the live list rather than a copy, so changes made by the caller show up in this
     * object.
     */
    public ArrayList<WallpaperObject> getWallpaperList() {
        return wallpaperList;
    }
    public WallpaperObject setWallpaperList(ArrayList<WallpaperObject> wallpaperList) {
        this.wallpaperList = wallpaperList;
        return this;
    }
    public String getMedium() {
        return medium;
    }
    public WallpaperObject setMedium(String medium) {
        this.medium = medium;
        return this;
    }
    public String getSmall() {
        return small;
    }
    public WallpaperObject setSmall(String small) {
        this.small = small;
        return this;
    }
    public String getTiny() {
        return tiny;
    }
    public WallpaperObject setTiny(String tiny) {
        this.tiny = tiny;
        return this;
    }
    public String getTags() {
        return tags;
    }
    public WallpaperObject setTags(String tags) {
        this.tags = tags;
        return this;
    }
    public String getType() {
        return type;
    }
    public WallpaperObject setType(String type) {
        this.type = type;
        return this;
    }
    public String getId() {
        return id;
    }
    public WallpaperObject setId(String id) {
        this.id = id;
        return this;
    }
    public String getHistoryId() {
        return historyId;
    }
    public WallpaperObject setHistoryId(String historyId) {
        this.historyId = historyId;
        return this;
    }

    public String getHistoryTags() {
        return historyTags;
    }

    public WallpaperObject setHistoryTags(String historyTags) {
        this.historyTags = historyTags;
        return this;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }

    public WallpaperObject setHistoryUrl(String historyUrl) {
        this.historyUrl = historyUrl;
        return this;
    }

    public String getLarge() {
        return large;
    }

    public WallpaperObject setLarge(String large) {
        this.large = large;
        return this;
    }
    public String getPictureid() {
        return pictureid;
    }

    public WallpaperObject setPictureid(String pictureid) {
        this.pictureid = pictureid;
        return this;
    }
    public boolean isLocked() {
        return isLocked;
    }

    public WallpaperObject setLocked(boolean locked) {
        isLocked = locked;
        return this;
    }

    /**
     * Starts as an empty list, so a plain object reports zero children instead of null until
     * setWallpaperList replaces it.
     */
    private ArrayList<WallpaperObject> wallpaperList = new ArrayList<>();

    //<--------------------------------------------- ToString Method -------------------------------->

    @Override
    public String toString() {
        return "WallpaperObject{" +
                "id='" + id + '\'' +
                ", nextPage='" + nextPage + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", medium='" + medium + '\'' +
                ", small='" + small + '\'' +
                ", tiny='" + tiny + '\'' +
                ", tags='" + tags + '\'' +
                ", type='" + type + '\'' +
                ", historyId='" + historyId + '\'' +
                ", historyTags='" + historyTags + '\'' +
                ", historyUrl='" + historyUrl + '\'' +
                '}';
    }

    //Main Conversion Happen Here
    public static WallpaperObject getWallpaperObject(RequestObject requestObject, Object response){
        // A trending response must be a TrendingPhotosJson, and a search or next-page response a
        // ListOfPhotosJson; any other type makes the cast throw ClassCastException. Other
        // connection types return null, so callers must check the result.
        WallpaperObject wallpaperObject;

        if (requestObject.getConnection() == Constant.CONNECTION.TRENDING){
            ArrayList<WallpaperObject> wallpaperObjectArrayList = new ArrayList<>();
            TrendingPhotosJson jsonResponse = (TrendingPhotosJson) response;
            String nextPage = jsonResponse.getNextPage();
            // Each photo becomes one child holding its five src URLs; the numeric id is turned
            // into text, so id 12345 becomes "12345". A response with 15 photos gives a container
            // with 15 children in the same order.
            for (int i = 0; i<jsonResponse.getPhotos().size(); i++){
                wallpaperObjectArrayList.add(new WallpaperObject()
                .setPortraitUrl(jsonResponse.getPhotos().get(i).getSrc().getPortrait())
                        .setMedium(jsonResponse.getPhotos().get(i).getSrc().getMedium())
                        .setSmall(jsonResponse.getPhotos().get(i).getSrc().getSmall())
                        .setTiny(jsonResponse.getPhotos().get(i).getSrc().getTiny())
                        .setLarge(jsonResponse.getPhotos().get(i).getSrc().getLarge())
                        .setPictureid(String.valueOf(jsonResponse.getPhotos().get(i).getId()))
                );
            }
            // The container holds only the next-page URL and the list; its own URL fields stay
            // null.
            wallpaperObject = new WallpaperObject()
                    .setNextPage(nextPage)
                    .setWallpaperList(wallpaperObjectArrayList);
        }else if (requestObject.getConnection() == Constant.CONNECTION.LIST_OF_PICTURE || requestObject.getConnection() == Constant.CONNECTION.NEXT_PAGE){
            ArrayList<WallpaperObject> wallpaperObjectArrayList = new ArrayList<>();
            ListOfPhotosJson jsonResponse = (ListOfPhotosJson) response;
            String nextPage = jsonResponse.getNextPage();

            for (int i = 0; i<jsonResponse.getPhotos().size(); i++){
                wallpaperObjectArrayList.add(new WallpaperObject()
                        .setPortraitUrl(jsonResponse.getPhotos().get(i).getSrc().getPortrait())
                        .setMedium(jsonResponse.getPhotos().get(i).getSrc().getMedium())
                        .setSmall(jsonResponse.getPhotos().get(i).getSrc().getSmall())
                        .setTiny(jsonResponse.getPhotos().get(i).getSrc().getTiny())
                        .setLarge(jsonResponse.getPhotos().get(i).getSrc().getLarge())
                        .setPictureid(String.valueOf(jsonResponse.getPhotos().get(i).getId()))
                );
            }

            wallpaperObject = new WallpaperObject()
                    .setNextPage(nextPage)
                    .setWallpaperList(wallpaperObjectArrayList);
        }else{
            wallpaperObject = null;
        }

        return wallpaperObject;
    }


    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side shifts
     * every later field.
     */
    protected WallpaperObject(Parcel in) {
        id = in.readString();
        nextPage = in.readString();
        portraitUrl = in.readString();
        medium = in.readString();
        small = in.readString();
        tiny = in.readString();
        large = in.readString();
        tags = in.readString();
        type = in.readString();
        // Child objects are rebuilt recursively through CREATOR, so a container and all its
        // children come back in one read.
        wallpaperList = in.createTypedArrayList(WallpaperObject.CREATOR);
        historyId = in.readString();
        historyTags = in.readString();
        historyUrl = in.readString();
        pictureid = in.readString();
        // Any nonzero byte counts as locked, matching the 1 written for true.
        isLocked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nextPage);
        dest.writeString(portraitUrl);
        dest.writeString(medium);
        dest.writeString(small);
        dest.writeString(tiny);
        dest.writeString(large);
        dest.writeString(tags);
        dest.writeString(type);
        // Each child is written with this same method, so children of children are kept too.
        dest.writeTypedList(wallpaperList);
        dest.writeString(historyId);
        dest.writeString(historyTags);
        dest.writeString(historyUrl);
        dest.writeString(pictureid);
        // A Parcel has no boolean writer used here, so the flag is stored as one byte: 1 for
        // locked, 0 otherwise.
        dest.writeByte((byte) (isLocked ? 1 : 0));
    }

    /**
     * Android uses this field to rebuild objects from a Parcel, including the nested list read by
     * createTypedArrayList.
     */
    public static final Creator<WallpaperObject> CREATOR = new Creator<WallpaperObject>() {
        @Override
        public WallpaperObject createFromParcel(Parcel in) {
            return new WallpaperObject(in);
        }

        @Override
        public WallpaperObject[] newArray(int size) {
            // Returns an array of nulls of the requested size for Android to fill when
            // unparcelling arrays of this type.
            return new WallpaperObject[size];
        }
    };
}
