// Stand-in for XUtil's CProgressDialogUtils (com.github.xuexiangjys:XUtil): one ProgressDialog on
// an activity, shown and cancelled by the activity.
package com.xuexiang.xutil.display;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.WeakHashMap;

public class CProgressDialogUtils {
    private static final WeakHashMap<Activity, ProgressDialog> DIALOGS = new WeakHashMap<>();

    public static void showProgressDialog(Activity activity, String message) {
        ProgressDialog dialog = DIALOGS.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            DIALOGS.put(activity, dialog);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public static void cancelProgressDialog(Activity activity) {
        ProgressDialog dialog = DIALOGS.remove(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
