// Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk:share-core), the sign-in side: no
// platform app is signed in, so getPlatformInfo answers onError, unless a test has set an account
// for that platform with setAccount; then onComplete gets that account's profile map.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action code handed to the listener for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new HashMap<>();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: signs an account in to the platform's app (null signs it out). */
    public static void setAccount(SHARE_MEDIA platform, String uid, String name, String iconurl, String gender) {
        if (uid == null) {
            ACCOUNTS.remove(platform);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", name);
        data.put("iconurl", iconurl);
        data.put("gender", gender);
        ACCOUNTS.put(platform, data);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> account = ACCOUNTS.get(platform);
        if (account == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("未登录"));
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, account);
        }
    }

    /** The sign-in and share here answer at once, so no platform activity result is awaited. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
