/*
 * Checks that MyJobService, when run, starts LocalService and RemoteService only if
 * ActivityManager does not already list them as running, and that its first run books the next
 * check.
 */
package com.hr.manniu.ui.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyJobServiceTest {

    @Test
    public void jobRestartsTheServicesOnlyWhenNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        MyJobService job = Robolectric.setupService(MyJobService.class);

        // The job runs with null parameters without failing and returns false, so it holds no work
        // open after returning.
        assertFalse(job.onStartJob(null));
        assertEquals(LocalService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(RemoteService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        // 下一次检查已排上：1 秒后
        assertEquals(1000, app.getSystemService(JobScheduler.class).getPendingJob(10).getMinLatencyMillis());

        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> service : new Class<?>[]{LocalService.class, RemoteService.class}) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            running.add(info);
        }
        // Reporting both services as running through ActivityManager's shadow makes the second run
        // start nothing.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(running);
        assertFalse(job.onStartJob(null));
        // getNextStartedService already consumed the two earlier starts, so null here means this
        // run started none.
        assertNull(shadowApp.getNextStartedService());
    }
}
