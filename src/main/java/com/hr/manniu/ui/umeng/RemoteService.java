/*
 * Reuses LocalService's binding and restart logic and swaps only the peer class, so it watches
 * LocalService.
 */
package com.hr.manniu.ui.umeng;

import android.app.Service;

/**
 * 保活的远程服务（:remote 进程）：与主进程里的 LocalService 互相绑定，对方被杀（连接断开）时把它重新启动并绑定。
 */
public class RemoteService extends LocalService {

    @Override
    protected Class<? extends Service> peer() {
        return LocalService.class;
    }
}
