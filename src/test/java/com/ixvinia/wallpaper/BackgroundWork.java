package com.ixvinia.wallpaper;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Build;

import com.ixvinia.wallpaper.ServiceUtil.OreoIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Shadow of the JobScheduler that records each work intent JobIntentService enqueues, so a test can
 * do the host's part: runPending() hands them to OreoIntentService.onHandleWork.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class BackgroundWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    // static: JobIntentService keeps its first scheduler for every later test of the run
    private static final List<Intent> pending = new ArrayList<>();
    private static Application owner;

    @Override
    @Implementation(minSdk = Build.VERSION_CODES.O)
    public int enqueue(JobInfo job, JobWorkItem work) {
        if (owner != RuntimeEnvironment.getApplication()) {
            pending.clear(); // left over from an earlier test
            owner = RuntimeEnvironment.getApplication();
        }
        pending.add(work.getIntent());
        return super.enqueue(job, work);
    }

    public static int runPending() {
        List<Intent> work = owner == RuntimeEnvironment.getApplication() ? new ArrayList<>(pending) : new ArrayList<>();
        pending.clear();
        try {
            OreoIntentService service = Robolectric.buildService(OreoIntentService.class).create().get();
            // onHandleWork is protected: the job's own thread would call it
            Method onHandleWork = OreoIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            for (Intent intent : work)
                onHandleWork.invoke(service, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return work.size();
    }
}
