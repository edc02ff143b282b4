/*
 * Small helper that asks the package manager for this app's own package info.
 */
package com.hr.manniu.services;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /** 当前安装的版本号（versionCode），取不到时为 0 */
    public static int getCurrentVersionCode(Context context) {
        try {
            // The flag 0 requests no extra package details; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
