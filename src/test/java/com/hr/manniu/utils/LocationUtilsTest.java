/*
 * Checks that LocationUtils.initLocation listens for the device location, posts the first fix on
 * RxFlowableBus under updateCityCode, and then stops listening.
 */
package com.hr.manniu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    @Test
    public void firstFixIsPostedOnTheBusAndUpdatesStop() {
        // Grants fine location first, so that initLocation can register with LocationManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager device = shadowOf((LocationManager) MyApplication.getContext()
                .getSystemService(Context.LOCATION_SERVICE));
        List<TencentLocation> fixes = new ArrayList<>();
        // Subscribes before initLocation so that the first posted fix is not missed.
        RxFlowableBus.getInstance().<TencentLocation>register("updateCityCode").subscribe(fixes::add);

        new LocationUtils(MyApplication.getContext()).initLocation();
        assertFalse(device.getLocationUpdateListeners().isEmpty());
        device.simulateLocation(fix(22.54, 114.06));
        // Idling the main looper delivers the simulated fix and whatever the listener posts from
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        // No listeners remain after one fix, and exactly one value reached the bus, with the same
        // coordinates.
        assertTrue(device.getLocationUpdateListeners().isEmpty());
        assertEquals(1, fixes.size());
        assertEquals(22.54, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(114.06, fixes.get(0).getLongitude(), 1e-9);
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
