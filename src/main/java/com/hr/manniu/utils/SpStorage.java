/*
 * Static helpers that read and write strings in private SharedPreferences files named by the table
 * argument.
 */
package com.hr.manniu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按表名（SharedPreferences 文件名）存取字符串。
 */
public class SpStorage {

    public static String getStringValue(Context context, String table, String key) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        // A key that is missing reads as an empty string.
        return sp.getString(key, "");
    }

    public static void setStringValue(Context context, String table, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        // commit writes to disk before it returns, unlike apply.
        sp.edit().putString(key, value).commit();
    }
}
