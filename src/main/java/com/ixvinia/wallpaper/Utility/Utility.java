package com.ixvinia.wallpaper.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.R;

/**
 * Small helpers shared by every screen: logging, toasts, resources and the app's store links.
 */
public class Utility {

    public static void Logger(String tag, String message) {
        Log.d(tag, message);
    }

    public static void Toaster(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    // true for null, blank and "null", the text QueryFactory gives when there is nothing to query
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().isEmpty() || text.equals("null");
    }

    public static String getStringFromRes(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static int getColourFromRes(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // every videoAdInterval-th wallpaper of a page is locked behind a rewarded video
    public static boolean isLocked(int index) {
        return Constant.Credentials.isRewardVideoAdsEnable && (index + 1) % Constant.Credentials.videoAdInterval == 0;
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, getStringFromRes(activity, R.string.share)));
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
