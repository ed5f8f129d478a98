/*
 * Runs the app's first screen without a device and prints what it shows. main hands the start test
 * to JUnit. The test gets a local Pexels server from PexelsStub, runs the service the application
 * started, and opens the launcher activity. It then pumps the main looper until the trending list
 * shows three loaded images, and reports the title, drawer rows, tabs and trending count by
 * walking the views with texts and images.
 */
package com.ixvinia.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvinia.wallpaper.ServiceUtil.MyService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pexels.PexelsServer;

/**
 * The start (mvn -q test-compile exec:java): the Pexels stand-in on this machine, then the launcher
 * activity in Robolectric, the app's host, which also runs the service the app starts. Prints what
 * the first screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Running through JUnitCore lets RobolectricTestRunner set up the Android environment that
        // the test needs.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        // Robolectric's main thread is no daemon
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        PexelsServer server = PexelsStub.start();
        Application app = RuntimeEnvironment.getApplication();
        // The runner has already created the application, so a service it started during start-up
        // is only recorded here; nothing runs it until the next line builds it.
        Intent service = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1, as for a first start.
        Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent, so the test needs no
        // compile-time reference to it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, post-create, resume and visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView trending = activity.findViewById(R.id.recycler_view_trending);
        // Each round runs the pending main-looper work, then sleeps 50 ms so that work on other
        // threads can post results. The loop stops at three drawn images or after 100 rounds, and
        // the output is printed either way.
        for (int i = 0; i < 100 && images(trending) < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Uncaught-exception handler: " + Thread.getDefaultUncaughtExceptionHandler().getClass().getSimpleName());
        System.out.println("Service running: " + service.getComponent().getShortClassName());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.txt_menu)).getText());
        ListView drawer = activity.findViewById(R.id.listview_drawer);
        ListAdapter entries = drawer.getAdapter();
        List<String> rows = new ArrayList<>();
        // Rows are built through the adapter, not read from the ListView, so rows off screen are
        // included too.
        for (int i = 0; i < entries.getCount(); i++)
            rows.add(texts(entries.getView(i, null, drawer)));
        System.out.println("Drawer: " + rows);
        TabLayout tabs = activity.findViewById(R.id.layout_tab);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText());
        System.out.println("Tabs: " + titles);
        // getItemCount counts every item the adapter holds, while images counts only laid-out
        // views whose drawable is set.
        System.out.println("Trending: " + trending.getAdapter().getItemCount() + " wallpapers, "
                + images(trending) + " on screen with their image");
        server.stop();
    }

    /**
     * Joins depth first, with no separator, the text of every TextView under view. A view that is
     * neither kind gives an empty string, so a row of an icon and the label Home gives "Home".
     */
    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(texts(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    /**
     * Counts depth first the ImageViews under view that have a drawable. Three cards that each
     * hold one loaded ImageView give 3, and a card still waiting for its image adds 0.
     */
    private static int images(View view) {
        if (view instanceof ImageView)
            return ((ImageView) view).getDrawable() != null ? 1 : 0;
        int count = 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                count += images(((ViewGroup) view).getChildAt(i));
        return count;
    }
}
