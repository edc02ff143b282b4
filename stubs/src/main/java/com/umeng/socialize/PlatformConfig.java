// Stand-in for Umeng share's PlatformConfig (com.umeng.umsdk:share-core): each platform's keys.
// No platform host or app is contacted here, so nothing reads them and they are not kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
