package com.hr.manniu.app;

import android.app.Application;

/**
 * 应用基类，MyApplication 继承它。
 */
public class BaseApp extends Application {
}
