/*
 * Runtime permission result callback: onGranted, or onDenied with the refused permission names.
 */
package com.hr.manniu.listener;

import java.util.List;

/**
 * 运行时权限的回调接口
 */
public interface PermissionListener {

    void onGranted();                    //允许权限

    void onDenied(List<String> deniedPermission);           //拒绝权限
}
