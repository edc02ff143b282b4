// Stand-in for XUpdate's UpdateManager (com.github.xuexiangjys:XUpdate): one update check, built by
// XUpdate.newBuild(context). It asks the configured IUpdateHttpService for the url with the global
// and own params, reads the JSON answer {"Code":0,"UpdateStatus":..,"VersionCode":..,
// "VersionName":..,"ModifyContent":..,"DownloadUrl":..}, reports "no new version" (2004) or a
// failed check to the OnUpdateFailureListener, and for a newer version asks the user and downloads
// the APK through the same service, then opens it for install.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static class Builder {
        private final Context context;
        private String url;
        private DefaultUpdateChecker checker = new DefaultUpdateChecker();
        private final Map<String, Object> params = new LinkedHashMap<>(XUpdate.get().params);

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder updateChecker(DefaultUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /** Runs the check; its answer is handled on the main thread. */
        public void update() {
            final XUpdate xUpdate = XUpdate.get();
            checker.onBeforeCheck();
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(final String result) {
                    MAIN.post(() -> {
                        checker.onAfterCheck();
                        processCheckResult(result);
                    });
                }

                @Override
                public void onError(final Throwable t) {
                    MAIN.post(() -> {
                        checker.onAfterCheck();
                        xUpdate.onFailure(new UpdateError(UpdateError.CHECK_NET_REQUEST, "查询更新失败：" + t.getMessage()));
                    });
                }
            };
            if (xUpdate.isGet) {
                xUpdate.httpService.asyncGet(url, params, callback);
            } else {
                xUpdate.httpService.asyncPost(url, params, callback);
            }
        }

        private void processCheckResult(String result) {
            if (XUpdate.get().debug) {
                Log.d("XUpdate", "check " + url + " -> " + result);
            }
            JsonObject json;
            int status;
            int versionCode;
            try {
                json = new Gson().fromJson(result, JsonObject.class);
                if (json.get("Code").getAsInt() != 0) {
                    throw new IllegalArgumentException("Code " + json.get("Code"));
                }
                status = json.get("UpdateStatus").getAsInt();
                versionCode = json.get("VersionCode").getAsInt();
            } catch (RuntimeException e) {
                XUpdate.get().onFailure(new UpdateError(UpdateError.CHECK_PARSE, "版本信息解析失败"));
                return;
            }
            if (status == 0 || versionCode <= UpdateUtils.getVersionCode(context)) {
                XUpdate.get().onFailure(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已经是最新版本啦~"));
                return;
            }
            final String downloadUrl = json.get("DownloadUrl").getAsString();
            // A plain AlertDialog stands in for XUpdate's own update prompt, and any non-zero
            // UpdateStatus gets the same cancellable dialog here, including the forced status 2,
            // whereas XUpdate hides the way to turn down a forced update.
            new AlertDialog.Builder(context)
                    .setTitle("是否升级到" + json.get("VersionName").getAsString() + "版本？")
                    .setMessage(json.has("ModifyContent") ? json.get("ModifyContent").getAsString() : "")
                    .setPositiveButton("升级", (dialog, which) -> download(downloadUrl))
                    .setNegativeButton("取消", null)
                    .show();
        }

        private void download(String downloadUrl) {
            final Context app = context.getApplicationContext();
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
            XUpdate.get().httpService.download(downloadUrl, app.getCacheDir().getPath(), fileName,
                    new IUpdateHttpService.DownloadCallback() {
                        // The start and progress hooks do nothing, so no download progress is
                        // shown here, whereas XUpdate reports it in its dialog or a notification.
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(float progress, long total) {
                        }

                        @Override
                        public void onSuccess(final File file) {
                            MAIN.post(() -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                app.startActivity(intent);
                            });
                        }

                        @Override
                        public void onError(final Throwable t) {
                            MAIN.post(() -> XUpdate.get().onFailure(
                                    new UpdateError(UpdateError.DOWNLOAD_FAILED, "下载失败：" + t.getMessage())));
                        }
                    });
        }
    }
}
