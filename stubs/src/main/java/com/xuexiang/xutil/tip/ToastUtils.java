// Stand-in for XUtil's ToastUtils (com.github.xuexiangjys:XUtil): a short Toast on the app
// context, posted to the main thread when called from another one.
package com.xuexiang.xutil.tip;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static void toast(final String message) {
        Runnable show = () -> Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
