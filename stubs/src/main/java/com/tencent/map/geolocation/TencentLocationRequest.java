// Stand-in for Tencent location SDK's TencentLocationRequest (com.tencent.map.geolocation): the
// settings of a location request.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    long interval = 10000;
    boolean allowCache;
    boolean allowGPS;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Milliseconds between fixes. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** How much address detail to add to a fix; fixes here carry only coordinates. */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    /** Whether the last known fix may be handed on at once. */
    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }
}
