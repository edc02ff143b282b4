// Stand-in for Tencent location SDK's TencentLocationManager (com.tencent.map.geolocation): no
// Tencent host is asked; fixes come from Android's LocationManager (GPS when allowed, and network)
// and are handed on as TencentLocation on the main thread.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getInstance builds a fresh manager on each call, each with its own listener map. So
 * removeUpdates only finds listeners registered through that same instance, whereas the library's
 * getInstance hands back one shared manager.
 */
public class TencentLocationManager {
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    /**
     * @return 0 when registered, 1 when the device has no usable provider, 2 when location
     * permission is missing
     */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        List<String> providers = new ArrayList<>();
        for (String provider : locationManager.getAllProviders()) {
            if (LocationManager.NETWORK_PROVIDER.equals(provider)
                    || (request.allowGPS && LocationManager.GPS_PROVIDER.equals(provider))) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            return 1;
        }
        final LocationListener forward = location ->
                listener.onLocationChanged(new TencentLocation(location), TencentLocation.ERROR_OK, "OK");
        Location last = null;
        try {
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, request.interval, 0f, forward, Looper.getMainLooper());
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(forward);
            return 2;
        }
        listeners.put(listener, forward);
        if (request.allowCache && last != null) {
            final Location cached = last;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listeners.get(listener) == forward) {
                    forward.onLocationChanged(cached);
                }
            });
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener forward = listeners.remove(listener);
        if (forward != null) {
            locationManager.removeUpdates(forward);
        }
    }
}
