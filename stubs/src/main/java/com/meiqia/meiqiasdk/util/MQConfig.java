// Stand-in for Meiqia's MQConfig (com.meiqia:meiqiasdk): no Meiqia host is contacted; init answers
// with this device's client id, made once per app key and kept in SharedPreferences.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public class MQConfig {

    public static void init(Context context, String appKey, OnInitCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("meiqia", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientId_" + appKey, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientId_" + appKey, clientId).apply();
        }
        callback.onSuccess(clientId);
    }
}
