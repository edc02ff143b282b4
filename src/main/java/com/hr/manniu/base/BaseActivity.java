/*
 * Gives every activity a shared registry of live instances, view binding after setContentView, a
 * reusable loading dialog and a two-step runtime permission flow. onCreate and onDestroy keep the
 * static mActivities list current, which lets exitApp finish every open activity at once. The
 * permission request stores its listener so onRequestPermissionsResult can report to it later.
 */
package com.hr.manniu.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hr.manniu.listener.PermissionListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Activity 基类：记录打开的 Activity，setContentView 后绑定视图，加载框与运行时权限。
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so it outlives any single activity; each activity stays in it from onCreate until
     * its onDestroy runs.
     */
    public static final List<Activity> mActivities = new LinkedList<>();
    private static final int PERMISSION_REQUEST_CODE = 1;
    public Context mContext;
    private ProgressDialog progressDialog;
    private PermissionListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivities.add(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView means the views already exist when ButterKnife looks
        // them up; the other setContentView overloads are not bound here.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        mActivities.remove(this);
        super.onDestroy();
    }

    /**
     * 关闭所有 Activity，退出应用
     */
    public static void exitApp() {
        // A copy is walked so that activities removing themselves from mActivities while finishing
        // cannot disturb the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    public void showLoading() {
        // The dialog is built once and reused, so repeated calls show the same instance again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 申请运行时权限
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Kept for onRequestPermissionsResult; a second request made before the first is answered
        // replaces it.
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (permissionList.isEmpty()) {
            // When every permission is already held, the listener is called at once and no system
            // dialog appears.
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or with no listener stored, stop here after the base
        // class has seen them.
        if (requestCode != PERMISSION_REQUEST_CODE || mListener == null) {
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        // An empty grantResults array leaves nothing denied, so it also ends in onGranted.
        if (deniedPermissions.isEmpty()) {
            mListener.onGranted();
        } else {
            mListener.onDenied(deniedPermissions);
        }
    }
}
