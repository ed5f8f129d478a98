/*
 * Tracks phone call state in a flag and, on each broadcast while a call is ringing or active,
 * forwards it through Constant.updateCallback.onCharging. The inner listener writes phoneRinging
 * from call-state callbacks and onReceive reads it. What one broadcast sees therefore depends on
 * the last callback delivered before it.
 */
package com.ixvinia.wallpaper.ServiceUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixvinia.wallpaper.ConstantUtil.Constant;
import com.ixvinia.wallpaper.Utility.Utility;

/**
 * The first onReceive call registers a call-state listener with TelephonyManager; later calls
 * reuse it.
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    private TelephonyManager telephony;

    private MyPhoneStateListener phoneStateListener;
    /**
     * True while a call is ringing or off-hook, and false once the state returns to idle.
     */
    private boolean phoneRinging = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (phoneStateListener == null) {
            phoneStateListener = new MyPhoneStateListener();
            telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // The flag is read before the listener registered in this same call can report anything,
        // so the broadcast that registers it sees false.
        if(phoneRinging){
            if(Constant.updateCallback != null)
                Constant.updateCallback.onCharging();
        }
    }

    public class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // Any other state value is ignored and leaves the flag unchanged.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Utility.Logger(PhoneStateReceiver.class.getName(),"Status : Idle");
                    phoneRinging = false;
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Utility.Logger(PhoneStateReceiver.class.getName(),"Status : OffHook");
                    phoneRinging = true;
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    Utility.Logger(PhoneStateReceiver.class.getName(),"Status : Ringing");
                    phoneRinging = true;
                    break;
            }
        }
    }
}
