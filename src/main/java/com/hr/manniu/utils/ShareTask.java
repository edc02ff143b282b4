/*
 * Background task that asks Glide to download the first given URL into its disk cache and returns
 * the cached file. The ImageView argument is accepted but not kept.
 */
package com.hr.manniu.utils;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * 图片显示后，把同一地址的原图下载进 Glide 的磁盘缓存，供之后分享使用。
 */
public class ShareTask extends AsyncTask<String, Void, File> {
    private final RequestManager requestManager;

    public ShareTask(RequestManager requestManager, ImageView imageView) {
        this.requestManager = requestManager;
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            // Blocks this worker thread until the download finishes. Any failure is logged and the
            // task returns null.
            return requestManager.downloadOnly().load(urls[0]).submit().get();
        } catch (Exception e) {
            Log.w("ShareTask", "download failed: " + urls[0], e);
            return null;
        }
    }
}
