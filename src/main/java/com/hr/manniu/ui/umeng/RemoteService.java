package com.hr.manniu.ui.umeng;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * 保活的远程服务（:remote 进程）：与主进程里的 LocalService 互相绑定，对方被杀（连接断开）时把它重新启动并绑定。
 */
public class RemoteService extends Service {
    private static final String TAG = "RemoteService";

    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "已连接 LocalService");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "LocalService 断开，重新启动");
            startService(new Intent(RemoteService.this, LocalService.class));
            bindLocal();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindLocal();
        // 被系统杀掉后重新创建
        return START_STICKY;
    }

    private void bindLocal() {
        bound = bindService(new Intent(this, LocalService.class), connection, Context.BIND_IMPORTANT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        if (bound) unbindService(connection);
        super.onDestroy();
    }
}
