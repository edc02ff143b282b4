/*
 * Adapts an RxJava Observer to three callbacks: onSuccess for each emitted entity, onFailure with
 * a readable message on error, and onFinish when the stream ends either way. User entities are
 * also cached in MyApplication and saved as JSON before onSuccess runs.
 */
package com.hr.manniu.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.utils.SpStorage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class ApiCallback<M extends BaseEntity> implements Observer<M> {
    private static final String TAG = ApiCallback.class.getName();
    /**
     * Starts at "0" and takes the HTTP status text of each HttpException, while other errors leave
     * it unchanged.
     */
    String codeStr = "0";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String msg = null;
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            int code = exception.code();
            codeStr = code + "";
            msg = exception.getMessage();
            // Statuses 404, 500, 502 and 504 all get the same fixed server message, and any other
            // status keeps the exception's own message.
            if (code == 502 || code == 404) {
                msg = "服务器异常，请稍后再试";
            } else if (code == 500 || code == 504) {
                msg = "服务器异常，请稍后再试";
            }
        } else {
            msg = e.getMessage() == null ? e.toString() : e.getMessage();
        }
        // The offline check runs last, so its message replaces whatever cause was found above.
        if (!MyApplication.isNetworkAvailable(MyApplication.getContext())) {
            msg = "请检查网络";
        }
        // An empty message skips onFailure, yet onFinish still runs.
        if (!TextUtils.isEmpty(msg)) {
            Log.e("dddddddddddddddd", msg);
            onFailure(msg);
        }
        onFinish();
    }

    @Override
    public void onNext(M bean) {
        Log.i(TAG, "响应请求的状态码比较：" + bean.getStatus() + "====" + bean.getError_code());
        bean.getStatus();
        if (bean == null) {
            onFailure("空对象");
        } else {
            // The user is cached and persisted before onSuccess, so the callback already sees the
            // new user.
            if (bean instanceof UserEntity) {
                MyApplication.user = (UserEntity) bean;
                //保存到本地
                String json = new Gson().toJson(bean);
                SpStorage.setStringValue(MyApplication.getContext(), "UserInfoTable", "userinfo", json);
            }
            onSuccess(bean);
        }

    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * 请求结果成功
     */
    public abstract void onSuccess(M response);

    public abstract void onFinish();

    public abstract void onFailure(String msg);
}
