/*
 * Holds a single eagerly created instance returned by getInstance, with an init method that takes
 * a Context and has an empty body.
 */
package com.hr.manniu.services;

import android.content.Context;

/**
 * 应用级 SharedPreferences，启动时初始化。
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
