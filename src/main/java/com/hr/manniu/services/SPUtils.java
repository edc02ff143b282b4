package com.hr.manniu.services;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用级 SharedPreferences，启动时初始化。
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();
    private SharedPreferences sp;

    public static SPUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("manniu_sp", Context.MODE_PRIVATE);
    }
}
