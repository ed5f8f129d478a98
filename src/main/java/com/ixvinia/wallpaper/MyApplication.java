package com.ixvinia.wallpaper;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixvinia.wallpaper.ServiceUtil.MyService;
import com.ixvinia.wallpaper.ServiceUtil.PhoneStateReceiver;

/**
 * Sets the app's uncaught-exception handler, keeps one PhoneStateReceiver for the app's life and
 * starts MyService, which opens the lock screen when the screen goes off.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new ThreadHandeling());
        // one instance, so its ringing flag carries from one call-state broadcast to the next
        registerReceiver(new PhoneStateReceiver(), new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        Intent intent = new Intent(this, MyService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
}
