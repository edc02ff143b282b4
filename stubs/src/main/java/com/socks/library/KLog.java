// Stand-in for KLog (com.github.ZhaoKaiQiang:KLog): hands on to android.util.Log.
package com.socks.library;

import android.util.Log;

public class KLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
