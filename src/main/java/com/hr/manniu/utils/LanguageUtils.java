/*
 * Maps a stored language choice to a Locale and applies it to a Context's resources. getSetLocale
 * reads the choice through SpStorage. wrapContext returns a new Context carrying that locale on
 * Android 7.0 and later, while applyChange updates the existing resources on any version. On 7.0
 * and later both also replace the default LocaleList, which affects the whole process.
 */
package com.hr.manniu.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.hr.manniu.app.MyApplication;

import java.util.Locale;

/**
 * 多语言工具类。
 */

public class LanguageUtils {


    /**
     * 获取设置的语言环境。未设置时默认中文。
     */
    public static Locale getSetLocale() {
        Locale locale = null;
        String setLanguageTag = SpStorage.getStringValue(MyApplication.getContext(), "yuyan", "yuyankey");
        // An empty or missing value means 1, Chinese; a non-numeric stored string makes parseInt
        // throw NumberFormatException.
        int value = 1;
        if (!TextUtils.isEmpty(setLanguageTag)) {
            value = Integer.parseInt(setLanguageTag);
        }
        switch (value) {
            // Resources.getSystem() reports the device setting, not the app's override, so choice
            // 0 follows the system even after applyChange has run.
            case 0:
                //跟随系统
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //7.0以上需要使用getSystem()方法。
                    locale = Resources.getSystem().getConfiguration().getLocales().get(0);
                } else {
                    locale = Locale.getDefault();
                }
                break;
            case 1:
                //中文
                locale = Locale.CHINA;
                break;
            case 2:
                //英语
                locale = Locale.ENGLISH;
                break;
            // Any other number, such as 3, falls back to English, the same as 2.
            default:
                locale = Locale.ENGLISH;
        }

        return locale;
    }

    /**
     * 7.0以上需要调用的方法。用于绑定语言设置
     *
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Context wrapContext(Context context) {
        Resources resources = context.getResources();
        //修改locale
        Locale setLocale = getSetLocale();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(setLocale);
        LocaleList localeList = new LocaleList(setLocale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        // Only the returned Context carries the locale; the caller must use it for strings to come
        // out in that language.
        return context.createConfigurationContext(configuration);
    }


    /**
     * 7.0以下需要调用的方法。用于绑定语言设置
     *
     * @param context
     */
    public static void applyChange(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale setLocale = getSetLocale();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(setLocale);
            LocaleList localeList = new LocaleList(setLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
        } else {
            config.locale = setLocale;
            try {
                // Sets right-to-left or left-to-right layout from the locale; a failure is only
                // logged and the locale change still applies.
                config.setLayoutDirection(setLocale);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        resources.updateConfiguration(config, dm);
    }

}
