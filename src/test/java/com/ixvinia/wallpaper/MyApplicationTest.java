/*
 * Checks the application's startup work, done before the test body runs: the default uncaught
 * exception handler is a ThreadHandeling, and MyService has been started; creating that service
 * puts it in the foreground with a notification.
 */
package com.ixvinia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixvinia.wallpaper.ServiceUtil.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsHandlerAndRunsMyServiceInForeground() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ThreadHandeling);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records started services without running them, so the test builds the
        // service from the recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        MyService service = Robolectric.buildService(MyService.class, started).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }
}
