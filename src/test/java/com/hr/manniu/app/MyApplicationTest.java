/*
 * Checks, on the application that Robolectric creates, that startup ran in the main process and
 * left the static context, image helper, screen width, ring manager, a registered connectivity
 * receiver and an mmkv directory in place.
 */
package com.hr.manniu.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hr.manniu.receivers.ConnectionChangeReceiver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateRunsEveryStartStep() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

        assertTrue(app.isMainProcess());
        assertNotNull(MyApplication.getContext());
        assertNotNull(MyApplication.imageUtils);
        assertTrue(MyApplication.screenWidth > 0);
        // initSdk ran to its end: the ring manager is made after Umeng, and the receiver after it.
        assertNotNull(MyApplication.ringManager);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof ConnectionChangeReceiver));
        // The mmkv folder in the files directory shows that the key-value store was initialised.
        assertTrue(new File(app.getFilesDir(), "mmkv").isDirectory());
    }
}
