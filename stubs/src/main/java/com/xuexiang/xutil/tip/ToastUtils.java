// Stand-in for XUtil's ToastUtils (com.github.xuexiangjys:XUtil): a short Toast on the app context.
package com.xuexiang.xutil.tip;

import android.app.ActivityThread;
import android.widget.Toast;

public class ToastUtils {

    public static void toast(String message) {
        Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
