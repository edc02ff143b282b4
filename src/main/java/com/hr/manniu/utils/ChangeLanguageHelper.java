/*
 * Startup hook that applies the saved language choice to the context's resources through
 * LanguageUtils.applyChange.
 */
package com.hr.manniu.utils;

import android.content.Context;

/**
 * 启动时按保存的语言设置（"yuyan"/"yuyankey"）更新资源的语言。
 */
public class ChangeLanguageHelper {

    public static void init(Context context) {
        LanguageUtils.applyChange(context);
    }
}
