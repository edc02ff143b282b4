// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): keeps the settings the app passes;
// no Umeng host is contacted.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static String appKey;
    static String channel;
    static int deviceType;
    static String pushSecret;
    static boolean logEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        init(context, appKey, channel, deviceType, pushSecret);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        if (logEnabled) {
            Log.i("UMConfigure", "init appkey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
