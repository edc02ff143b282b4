/*
 * Holds no state; the constructor takes a context and does nothing with it.
 */
package com.hr.manniu.utils;

import android.content.Context;

/**
 * 提示音管理，应用启动时创建。
 */
public class RingManager {

    public RingManager(Context context) {
    }
}
