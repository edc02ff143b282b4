/*
 * Keeps a pair of services bound to each other. Each start binds to the class returned by peer.
 * When that connection drops, the peer is started and bound again. RemoteService overrides only
 * peer, so both sides share this logic and watch each other.
 */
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
 * 保活的本地服务：与另一进程里的 RemoteService 互相绑定，对方被杀（连接断开）时把它重新启动并绑定。
 * RemoteService 继承它，只换掉对方的类。
 */
public class LocalService extends Service {
    private static final String TAG = "KeepAlive";

    /**
     * Holds the result of the last bindService call, so onDestroy unbinds only when a binding was
     * accepted.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "已连接 " + name.getClassName());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, name.getClassName() + " 断开，重新启动");
            // Starts the peer before binding again so that it runs as a started service, not only
            // as a bound one.
            startService(new Intent(LocalService.this, peer()));
            bindPeer();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, and bound takes the result of the latest attempt.
        bindPeer();
        // 被系统杀掉后重新创建
        return START_STICKY;
    }

    /**
     * 互相守护的另一个服务
     */
    protected Class<? extends Service> peer() {
        return RemoteService.class;
    }

    private void bindPeer() {
        // BIND_IMPORTANT asks the system to treat the bound peer as important to this client.
        bound = bindService(new Intent(this, peer()), connection, Context.BIND_IMPORTANT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder is enough because the connection callbacks never use the returned
        // IBinder; it only has to be non-null for the connection to form.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        // Skipped when the last bindService returned false, since there is nothing to unbind then.
        if (bound) unbindService(connection);
        super.onDestroy();
    }
}
