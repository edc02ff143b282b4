/*
 * Acts as the process-wide application object. onCreate fills static fields (context, screen
 * metrics, image helper) through appinit. In the main process only, it then sets up language
 * switching, the photo picker, analytics and social sharing, a ring manager, a connectivity
 * receiver and the customer-service chat; in every process it configures update checks and MMKV.
 * The static helpers below read those fields, so they rely on onCreate having run: unit
 * conversions use screenDensity, and getVersion, getLanguage and getUUID go through mContext.
 * Other helpers handle click debouncing, network state, recreating tracked activities, a
 * full-screen image viewer, Uri-to-path resolution and opening a browser.
 */
package com.hr.manniu.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.hr.manniu.base.BaseActivity;
import com.hr.manniu.http.OKHttpUpdateHttpService;
import com.hr.manniu.model.PhotoAlbum;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.receivers.ConnectionChangeReceiver;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.services.SPUtils;
import com.hr.manniu.utils.ChangeLanguageHelper;
import com.hr.manniu.utils.DeviceUuidFactory;
import com.hr.manniu.utils.ImageUtils;
import com.hr.manniu.utils.OssServiceUtil;
import com.hr.manniu.utils.RingManager;
import com.hr.manniu.widget.PhotoBrowerLayout;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.zhy.autolayout.config.AutoLayoutConifg;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rain.coder.photopicker.PhotoPick;

public class MyApplication extends BaseApp {
    /**
     * Shared, mutable state read and written across the app; it starts as an empty entity rather
     * than null.
     */
    public static UserEntity user = new UserEntity();
    public static String token;
    public static String device_Token;
    public static PingTaiSetUpEntity pingTaiSetUp = new PingTaiSetUpEntity();
    public static boolean showUpdateType = false;
    /**
     * Starts as an empty string, so getJsessionid never returns null unless a caller explicitly
     * sets null.
     */
    private static String jsessionid = "";

    public static String getJsessionid() {
        return jsessionid;
    }

    public static void setJsessionid(String jsessionid) {
        MyApplication.jsessionid = jsessionid;
    }

    /**
     * Filled from the display metrics in initScreenSize during onCreate; these are 0 before that.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;

    public static int videoWidth;
    public static int videoHeight;

    public static WindowManager mWdm;
    /**
     * Time of the last click accepted by isFastDoubleClick; it is not updated for clicks rejected
     * as too fast.
     */
    private static long mLastClickTime = 0;

    /**
     * Application context set in appinit; every static helper that reaches mContext or
     * getContext() needs onCreate to have run first.
     */
    public static Context mContext;
    public static ImageUtils imageUtils;

    Flowable<Integer> flowable;


    /**
     * appinit must come first because initSdk passes mContext to the language helper and
     * RingManager. Exceptions from initSdk are caught so that update and MMKV setup still run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ggggggggggggg1", System.currentTimeMillis() + "");
        appinit();
        if (isMainProcess()) {
            try {
                initSdk();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unlike initSdk, this runs in every process of the app.
        initUpdate();
        initMMKV();

    }

    private void initSdk() {
        ChangeLanguageHelper.init(mContext);
        PhotoPick.init(this, android.R.color.holo_blue_bright);
        umeng();
        ringManager = new RingManager(mContext);
        netChange();
        initkefu();
    }

    private void initUpdate() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)                                               //不限于wifi下检查版本更新
                .isGet(true)                                                    //默认设置使用get请求检查版本
                .isAutoMode(false)                                              //默认设置非自动模式，可根据具体使用配置
                //这里设置版本更新请求的版本号和平台参数
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {   //设置版本更新出错的监听
                    // Error code 2004 produces no toast unless the MMKV flag "showCheckNoVersion"
                    // is true; every other code is always shown.
                    @Override
                    public void onFailure(UpdateError error) {
                        error.printStackTrace();
                        if (MMKV.defaultMMKV().decodeBool("showCheckNoVersion") || error.getCode() != 2004) {
                            ToastUtils.toast(error.toString());
                        }
                    }
                })
                .supportSilentInstall(false)                                    //设置是否支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能
                .init(this);
    }

    /**
     * 初始化  mmkv
     */
    private void initMMKV() {
        // MMKV.initialize returns the storage root directory, which is only printed here.
        String rootDir =
                MMKV.initialize(this);
        System.out.println("mmkv root: " + rootDir);
    }

    /**
     * Registers the connectivity receiver and initializes OSS on a background-priority thread
     * instead of the caller's thread.
     */
    private void initThread() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);//设置优先级
                netChange();
                alioss();
            }

        }.start();
    }

    /**
     * SPUtils is initialized first, and mContext must be set before ImageUtils is built from it.
     * screenDensity is set here and then set again from the same display metrics in
     * initScreenSize.
     */
    private void appinit() {
        SPUtils.getInstance().init(this);
        mContext = this.getApplicationContext();
        imageUtils = new ImageUtils(mContext);
        AutoLayoutConifg.getInstance().useDeviceSize();
        screenDensity = getResources().getDisplayMetrics().density;
        mWdm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        initScreenSize();
    }

    /**
     * The receiver is registered on the application object for CONNECTIVITY_ACTION broadcasts, so
     * it receives network change events for as long as the process runs.
     */
    private void netChange() {

        ConnectionChangeReceiver myReceiver = new ConnectionChangeReceiver();

        IntentFilter filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(myReceiver, filter);


    }

    /**
     * Guards on the main process again, so the chat SDK is set up only there even if this is
     * called directly. Both callbacks only log the result.
     */
    private void initkefu() {
        if (isMainProcess()) {
            MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
                @Override
                public void onSuccess(String clientId) {
                    //初始化成功
                    Log.i("kkkkkkkkkkkkkk", "初始化完成");
                }

                @Override
                public void onFailure(int code, String message) {
                    //初始化失败
                    Log.i("kkkkkkkkkkkkkk", "初始化失败");
                }
            });
        }
    }

    /**
     * Assigned only in initSdk, so it stays null in non-main processes or if initSdk throws before
     * reaching it.
     */
    public static RingManager ringManager;

    //友盟
    private void umeng() {
        UMConfigure.init(this, 0, null);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");

    }


    /**
     * 初始化阿里唯一客户端。
     */
    private void alioss() {
        OssServiceUtil.getInstance().init();
    }


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersion() {
        // Any failure, including a null mContext before onCreate, is caught and yields 10000
        // instead of the real version code.
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            return info.versionCode;
        }
        catch (Exception e) {
            e.printStackTrace();
            return 10000;
        }
    }

    /**
     * The result comes from Locale.getDefault(), for example "zh_CN" or "en_US". mContext must be
     * set, because the configuration is read first.
     */
    public static String getLanguage() {
        Configuration config = mContext.getResources().getConfiguration();
        Locale sysLocale = null;

        sysLocale = config.locale;

        return Locale.getDefault().toString();
    }


    /**
     * 获取手机分辨率
     */
    private void initScreenSize() {
        Resources resources = this.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example, 10
     * dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(int dp) {
        return (int) (dp * MyApplication.screenDensity + 0.5f);// dp转px,并四舍五入
    }

    /**
     * Same rounding in reverse. For example, 100 px at density 2.75 gives 36.36 + 0.5 = 36.86,
     * which truncates to 36 dp.
     */
    public static int px2dp(int px) {
        return (int) (px / MyApplication.screenDensity + 0.5f);// px转dp 四舍五入
    }

    /**
     * Scales by screenDensity exactly like dp2px. For example, 14 sp at density 3.0 gives 42 px.
     */
    public static int sp2px(float spValue) {
        return (int) (spValue * screenDensity + 0.5f);
    }

    /**
     * Returns true for a click within 800 ms (inclusive) of the last accepted click, and leaves
     * mLastClickTime unchanged in that case. For example: accepted at 1000, a tap at 1500 returns
     * true, and a tap at 1900 (900 ms later) returns false and stores 1900. A negative gap, from
     * the clock moving back, counts as accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (0 <= timeD && timeD <= 800) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * 上下文
     *
     * @return 上下文对象
     */
    public static Context getContext() {
        return mContext;
    }

    // 判断网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        boolean netState = false;

        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null) {
                netState = networkInfo.isAvailable();
            }
        }

        return netState;
    }

    /**
     * 重新创建所有activity
     */
    public static void recreate() {
        List<Activity> list = new ArrayList<>();
        list.addAll(BaseActivity.mActivities);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).recreate();
        }
    }

    /**
     * Removes this object's flowable from the "fonts_set" subscription on the shared RxFlowableBus
     * whenever the configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RxFlowableBus.getInstance().unregister("fonts_set", flowable);
    }


    /**
     * 图片展示
     */
    public static void showimages(Activity activity, List<String> urls, int position) {
        ArrayList<PhotoAlbum> images = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            PhotoAlbum photoAlbum = new PhotoAlbum();
            photoAlbum.setPhotoUrl(urls.get(i));
            photoAlbum.setType(2);//类型 1为Uri，2为String
            images.add(photoAlbum);
        }
        PhotoBrowerLayout layout = new PhotoBrowerLayout(activity);
        layout.setPhotos(images, position);

        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true); // 设置PopupWindow可触摸
        popupWindow.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        layout.setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }

        });
    }

    /**
     * 文件转地址
     *
     * @param context 上下文对象
     * @param uri     文件Uri
     * @return 文件路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;

        final String scheme = uri.getScheme();

        String data = null;

        if (scheme == null) {
            data = uri.getPath();
        }
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        }
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            final Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }

                cursor.close();
            }
        }

        if (TextUtils.isEmpty(data) && uri != null) {
            final String uriString = uri.toString();
            final String name = uriString.substring(uriString.lastIndexOf("/"));
            final File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File f = new File(file, name);
            if (f.exists()) {
                data = f.getAbsolutePath();
            }
            else {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File cacheFile = new File(dir, name);
                data = cacheFile.getAbsolutePath();
            }
        }

        return data;
    }

    /**
     * The chooser is shown only when some activity can handle ACTION_VIEW for the parsed URL;
     * otherwise a short error toast appears.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());

            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
        else {
            Toast.makeText(context, "路径错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取设备唯一标识
     */
    public static String getUUID() {
        DeviceUuidFactory deviceUuidFactory = DeviceUuidFactory.getInstance(getContext());

        String  myUUID  = deviceUuidFactory.recoverFromSD("MyUUID");
        Log.i("lllllllllllll1", deviceUuidFactory.getDeviceUuid().toString() + "");
        return myUUID;
    }

    /**
     * Persists the current device UUID under "MyUUID" so later getUUID calls can read it back.
     */
    public static void saveUUID() {
        DeviceUuidFactory deviceUuidFactory = DeviceUuidFactory.getInstance(getContext());
        Log.i("lllllllllllll", deviceUuidFactory.getDeviceUuid().toString() + "");
        deviceUuidFactory.saveToSD(deviceUuidFactory.getDeviceUuid().toString(), "MyUUID");

    }

    /**
     * 判断应用是否为主进程
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                //判断运行进程包名和主进程包名是否一致
                return true;
            }
        }
        return false;
    }

}
