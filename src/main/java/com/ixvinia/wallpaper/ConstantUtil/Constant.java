/*
 * Holds the app's shared static state and constants. It has three static references that any class
 * can read or replace: an update callback, a connection callback and a global object. It also has
 * string keys for toasts, shared preferences, intent extras and SQLite table and column names,
 * plus ad and API settings, URL templates filled in with String.format, date and time patterns,
 * and enums that choose request, database and connection operations. Apart from enum constants,
 * only CONNECTION_ERROR and TAG are final, so every other value here can be reassigned at runtime.
 */
package com.ixvinia.wallpaper.ConstantUtil;

import com.ixvinia.wallpaper.InterfaceUtil.ConnectionCallback;
import com.ixvinia.wallpaper.InterfaceUtil.UpdateCallback;
import com.ixvinia.wallpaper.ObjectUtil.GlobalObject;

public class Constant {

    /**
     * These shared references start as null and carry no synchronization, so readers see whatever
     * object was last assigned.
     */
    public static UpdateCallback updateCallback;
    public static ConnectionCallback connectionCallback;
    public static GlobalObject globalObject;

    public static class ImportantMessages{
        public final static String CONNECTION_ERROR = "Connection Error";
    }

    public static class ToastMessage{
        public static String NO_INTERNET_MESSAGE = "No Internet Connection";
        public static String EMPTY_BOX = "Kindly write any word";
        public static String NO_DATA = "No Result";
    }

    public static class MenuText{
        public static String HOME_MENU_TEXT = "Wallpapers2u";
    }

    public static class SharedPref{
        public static String PREF_TAGS = "TAGS";
        public static String NEXT_URL = "NEXT_URL";
        public static String FIRST_LAUNCH = "FIRST_LAUNCH";
        public static String POSITION = "POSITION";
    }

    public static class RequestCode{
        /**
         * With no initializer this is 0, the same value as PERMISSION_REQUEST_CODE, so the two
         * codes cannot be told apart in a result handler.
         */
        public static int REQUEST_CODE_CAMERA;
        public static int REQUEST_CODE_GALLERY = 1;
        public static int PERMISSION_OVERLAY_PERMISSION = 2;
        public static int PERMISSION_REQUEST_CODE;
        public static int REQUEST_CODE_PERSON = 3;
        public static int REQUEST_CODE_TITLE = 4;
    }

    public static class IntentKey{
        public static String REQUEST_OBJECT = "REQUEST_OBJECT";
        public static String CATEGORY = "CATEGORY";
    }

    public static class DatabaseColumn{
        public final static String TAG = "Database";
        // sub divided lock screen database
        public static String TABLE_NAME = "LockScreen";
        /**
         * QueryRunner.getAll looks up these names with getColumnIndex, so they must match the
         * column names the LockScreen queries return.
         */
        public static String COLUMN_ID = "id";
        public static String COLUMN_TINY = "tiny";
        public static String COLUMN_SMALL = "small";
        public static String COLUMN_MEDIUM = "medium";
        public static String COLUMN_PORTRAIT = "portrait";
        public static String COLUMN_TAGS = "tags";
        public static String COLUMN_TYPE = "type";
        //sub divided history database
        public static String HISTORY_TABLE_NAME = "History";
        /**
         * These are read only for TYPE.HISTORY rows, in the same by-name way as the wallpaper
         * columns.
         */
        public static String HISTORY_COLUMN_ID = "id";
        public static String HISTORY_COLUMN_URL = "url";
        public static String HISTORY_COLUMN_TAGS = "tags";
    }

    public static class DataType{
        //divide types of data available
        public static String TRENDING = "TRENDING";
        public static String FAVOURITES = "FAVOURITES";
        public static String DOWNLOAD = "DOWNLOAD";
    }

    public static class Credentials {
        // pexels api key
        public static String PEXEL_API_KEY = "YOUR_PEXELS_API_KEY";
        public static boolean isAdmobBannerAds = true;
        public static boolean isInterstitialAdsEnable = true;
        public static boolean isRewardVideoAdsEnable = true;
        public static boolean isFacebookAdEnable = true;
        public static String ADMOB_TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
        public static String PUBLISHER_ID = "PUBLISHER_ID";
        // Facebook audience network ad image placement id
        public static String FB_AD_PLACEMENT_ID = "YOUR_FB_AD_PLACEMENT_ID";
        public static String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
        public static String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
        public static String REWARDED_VIDEO_ADS = "YOUR_ADMOB_REWARDED_VIDEO_ID";
        public static int videoAdInterval = 3;
    }

    /**
     * With no initializer this is 0, unlike videoAdInterval, which starts at 3.
     */
    public static int adInterval;

    public static class ServerInformation{
        //webpage link for showcasing the privacy of application
        public static String PRIVACY_URL = "https://docs.google.com/document/d/";
        public static String GOOGLE_DRIVE_LINK = "https://docs.google.com/uc?id=";
        // pexel api base url
        static String BASE_URL = "https://api.pexels.com";
        // pexel version type
        static String VERSION = "/v1/";
        // pexel search url of photo
        public static String SEARCH_PHOTO_URL = BASE_URL + VERSION + "search?query=%s&per_page=%s&page=%s";
        // pexel trending Photos
        public static String TRENDING_PHOTOS = BASE_URL + VERSION + "curated?per_page=%s&page=%s";
    }

    public static class TimeDateFormat{
        //provide date format
        public static String dateFormat12 = "dd MMM yyyy";
        /**
         * Holds the same pattern as dateFormat12, so both choices give the same date text.
         */
        public static String dateFormat24 = "dd MMM yyyy";

        //provide time format
        public static String timeFormat12 = "hh:mm a";
        public static String timeFormat24 = "HH:mm";

        /**
         * In these pattern letters hh is the 12-hour clock paired with a for AM/PM, while HH is
         * the 24-hour clock.
         */
        public static String timeDateFormat12 = "dd/MM/yyyy hh:mm a";
        public static String timeDateFormat24 = "dd/MM/yyyy HH:mm";
        public static String internationalTimeFormat = "hh:mm";
        public static String hourFormat = "hh a";

        public static String dayFormat = "E , MMMM dd";
    }

    //Enumaration of constant
    public enum DATETIME{
        DATE,TIME,HOUR24,HOUR12,BOTH12,BOTH24,LONG
    }

    public static class ErrorCodes{
        /**
         * These codes are Strings, not ints, so they must be compared with equals.
         */
        public static String success_code = "202";
        public static String error_code = "206";
    }

    public enum REQUEST{
        GET,POST
    }

    public enum DB{
        /**
         * QueryFactory maps each constant to one SQL template, but for TYPE.HISTORY only RETRIEVE,
         * UPDATE, INSERT, DELETE and SPECIFIC_TAGS give a query; the rest return null.
         */
        RETRIEVE,INSERT,DELETE,UPDATE,SPECIFIC_TAGS,SPECIFIC_TYPE,DELETE_FAVOURITES
    }

    public enum CONNECTION{
        TRENDING,LIST_OF_PICTURE,NEXT_PAGE,DOWNLOAD
    }

    public enum CONNECTION_TYPE{
        BACKGROUND,UI,DOWNLOAD
    }

    public enum TYPE{
        /**
         * Chooses both the query set in QueryFactory and how QueryRunner maps cursor rows into
         * WallpaperObject fields.
         */
        WALLPAPER,HISTORY
    }

}
