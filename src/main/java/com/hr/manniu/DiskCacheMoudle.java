/*
 * Points Glide's disk cache at a "GlideDisk" folder capped at 100 MiB (100 * 1024 * 1024 =
 * 104,857,600 bytes). The folder sits under external storage when it is mounted and under the
 * app's cache directory otherwise.
 */
package com.hr.manniu;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide图片缓存路径配置
 **/
@GlideModule
public final class DiskCacheMoudle extends AppGlideModule {
    // SD卡跟路径
    private String sdRootPath = Environment.getExternalStorageDirectory().getPath();

    // App内部存储跟目录
    private String appRootPath = null;

    /**
     * appRootPath must be assigned before getStorageDirectory runs, because that method returns it
     * whenever external storage is not mounted.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 获取App内部存储跟目录
        appRootPath = context.getCacheDir().getPath();

        // 修改缓存路径及大小
        builder.setDiskCache(new DiskLruCacheFactory(getStorageDirectory() + "/GlideDisk",
               100 * 1024 * 1024));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    // 获取缓存目录
    private String getStorageDirectory() {
        final String state;

        // 获取SD卡当前状态
        state = Environment.getExternalStorageState();

        // SD卡已装载，并且拥有读写权限
        if (state.equals(Environment.MEDIA_MOUNTED))
            return sdRootPath;

        // 返回App内部存储路径
        return appRootPath;
    }
}
