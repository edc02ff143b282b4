/*
 * Broadcast receiver that checks the network through MyApplication.isNetworkAvailable and shows a
 * short toast only when it reports none; it does nothing when the network is up.
 */
package com.hr.manniu.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hr.manniu.app.MyApplication;

/**
 * 网络变化广播：断网时提示。
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!MyApplication.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }
}
