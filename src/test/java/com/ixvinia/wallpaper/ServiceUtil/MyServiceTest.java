/*
 * Robolectric test of MyService's broadcast handling. After create, a screen-off broadcast starts
 * LockScreen, power connected closes it while power disconnected does not, and a ringing call
 * closes it too. send broadcasts an action and idles the main looper so registered receivers run
 * before the next check.
 */
package com.ixvinia.wallpaper.ServiceUtil;

import static com.ixvinia.wallpaper.FragmentUtil.TrendingTest.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixvinia.wallpaper.ActivityUtil.LockScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOffOpensLockScreenThatPowerOrACallCloses() throws InterruptedException {
        Robolectric.buildService(MyService.class).create();
        send(Intent.ACTION_SCREEN_OFF);
        Intent[] opened = new Intent[1];
        // The start may come after the broadcast, so the test polls for it, storing the intent in
        // a one-slot array that the lambda can set.
        idleUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LockScreen.class.getName(), opened[0].getComponent().getClassName());

        LockScreen lock = Robolectric.buildActivity(LockScreen.class, opened[0]).setup().get();
        send(Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(lock.isFinishing());
        send(Intent.ACTION_POWER_CONNECTED);
        assertTrue(lock.isFinishing());

        lock = Robolectric.buildActivity(LockScreen.class, opened[0]).setup().get();
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        send(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        PhoneStateListener listener = telephony.getListener();
        // Setting the call state to ringing does not finish the screen by itself; the next
        // phone-state broadcast does, while the listener registered on the first broadcast stays
        // the same.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertFalse(lock.isFinishing());
        send(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        assertTrue(lock.isFinishing());
        assertSame(listener, telephony.getListener()); // one listener for every broadcast
    }
}
