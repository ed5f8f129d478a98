/*
 * Keeps a long-lived service that opens a lock screen whenever the display turns off and passes
 * charger events to the app. onCreate first moves the service to the foreground on Android O and
 * later, then registers two runtime receivers: one for screen-off and locale changes, one for
 * power connect and disconnect. The screen receiver hands its work to an AsyncTask and holds the
 * broadcast open with goAsync until that task finishes. The power receiver calls the shared
 * Constant.updateCallback. onDestroy unregisters both receivers.
 */
package com.ixvinia.wallpaper.ServiceUtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.ixvinia.wallpaper.ActivityUtil.LockScreen;
import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.Utility.Utility;

public class MyService extends Service {
    /**
     * Both receiver fields are null while not registered; unRegisterReceivers relies on that to
     * skip receivers it has nothing to release for.
     */
    private ScreenOnOffReceiver screenOffReceiver;
    private PowerConnectionReceiver mPowerReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        startServiceOreoCondition();
        registerRequiredReceivers();

    }

    /**
     * Clears any earlier registration first, so a repeated call cannot leave the same service
     * listening through two receiver instances.
     */
    private void registerRequiredReceivers(){
        unRegisterReceivers();
        Utility.Logger(MyService.class.getName(), "Status : Broadcast Receiver Starting..");

        screenOffReceiver = new ScreenOnOffReceiver();
        // Screen-off broadcasts reach only receivers registered in code, which is why this filter
        // is registered at runtime here.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(screenOffReceiver, filter);

        mPowerReceiver = new PowerConnectionReceiver();
        IntentFilter ifilter  = new IntentFilter();
        ifilter.addAction(Intent.ACTION_POWER_CONNECTED);
        ifilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(mPowerReceiver,ifilter);

    }

    /**
     * Each receiver is released in its own try block, so a failure on the first does not stop the
     * second; a field is reset to null only after its unregister call returns.
     */
    private void unRegisterReceivers(){
        Utility.Logger(MyService.class.getName(), "Status : UnRegistering Starting");

        try {
            Utility.Logger(MyService.class.getName(), "Status : UnRegister Screen Receiver Successfully");
            if(screenOffReceiver !=null) {
                this.unregisterReceiver(screenOffReceiver);
                screenOffReceiver =null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Utility.Logger(MyService.class.getName(), "Status : UnRegister Power Receiver Successfully");
            if(mPowerReceiver !=null) {
                this.unregisterReceiver(mPowerReceiver);
                mPowerReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and registers the receivers again; the incoming intent is ignored.
        return START_STICKY;
    }
    @Override
    public void onDestroy() {
        unRegisterReceivers();
        super.onDestroy();
    }

    /**
     * On Android O and later the service runs in the foreground with a minimal notification on a
     * channel of no importance; on earlier versions this does nothing.
     */
    private void startServiceOreoCondition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_service";
            String channelName = "My Background Service";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setCategory(Notification.CATEGORY_SERVICE)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .build();
            startForeground(101, notification);
        }
    }

    private class ScreenOnOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // goAsync keeps the broadcast pending after onReceive returns; the Task must call
            // finish on it, which it does in onPostExecute.
            new Task(goAsync(), intent).execute();
        }

        private class Task extends AsyncTask<Void, Void, Void> {

            private final PendingResult pendingResult;
            private final Intent intent;

            private Task(PendingResult pendingResult, Intent intent) {
                this.pendingResult = pendingResult;
                this.intent = intent;
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Locale changes are only logged. On screen-off the LockScreen activity is
                // launched, and FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a
                // service context, not an activity.
                if(Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())){
                    Utility.Logger(MyService.class.getName(), "Status : Local Changed");
                }else if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())){
                    Utility.Logger(MyService.class.getName(), "Status : Screen Turn Off");
                    startActivity(new Intent(MyService.this.getApplicationContext(),LockScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Releases the broadcast held by goAsync; until this runs the system treats the
                // receiver as still working.
                pendingResult.finish();
            }
        }
    }


    private class PowerConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A power-connected broadcast triggers onCharging when a callback is registered; a
            // disconnect is only logged.
            if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                Utility.Logger(MyService.class.getName(), "Status : Charging ");
                if(Constant.updateCallback != null)
                    Constant.updateCallback.onCharging();
            }
            if(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())){
                Utility.Logger(MyService.class.getName(), "Status : Power Connected ");
            }else if(Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())){
                Utility.Logger(MyService.class.getName(), "Status : Power DisConnected ");
            }
        }
    }
}
