/*
 * Started service that downloads on its own thread, then switches to the main thread to launch the
 * installer or show a failure toast, and then stops for that start id. Listeners on the bus tag
 * see 0 first, then rising whole percentages, and 100 only on success.
 */
package com.hr.manniu.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hr.manniu.rxjavamanager.RxFlowableBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版安装包：url 下载到缓存目录的 pathName，进度（0..100）发到 RxFlowableBus 的 "DownListener"，
 * 下完后打开系统安装界面。
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        final File file = new File(getCacheDir(), intent.getStringExtra("pathName"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, file);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            install(file);
                        } else {
                            Toast.makeText(DownLoadService.this, "下载失败,请检查网络~", Toast.LENGTH_SHORT).show();
                        }
                        // stopSelf(startId) stops the service only if no newer start arrived, so a
                        // later download is not cut off.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // If the process is killed mid download, the system does not restart the service, so that
        // download is lost.
        return START_NOT_STICKY;
    }

    private boolean download(String url, File file) {
        RxFlowableBus.getInstance().post("DownListener", 0);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            long total = response.body().contentLength();
            long done = 0;
            int last = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // Example: 1000000 bytes done of 4000000 gives 100000000 / 4000000 = 25; an
                    // unknown length (contentLength -1) keeps progress at 0.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posting only on a rise and never 100 inside the loop leaves 100 to signal
                    // completion after the file is closed.
                    if (progress > last && progress < 100) {
                        last = progress;
                        RxFlowableBus.getInstance().post("DownListener", progress);
                    }
                }
            }
            RxFlowableBus.getInstance().post("DownListener", 100);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.hr.manniu.file.provider", file),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context, and the read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
