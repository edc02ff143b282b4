/*
 * Sends a withdrawal request, uploads a file, fetches platform settings and loads user info,
 * handing each result to HXTiXianView. Each method reads the token from the "user" store at call
 * time and passes its request, with a callback, to addSubscription. Success and failure go to the
 * view's matching pair of methods, and onFinish does nothing. Only upload builds its request body
 * locally, by wrapping the file in a multipart form part.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.HXTiXianView;
import com.hr.manniu.utils.SpStorage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HXTiXianPresenter extends BasePresenter<HXTiXianView, ApiStores> {
    public HXTiXianPresenter(HXTiXianView hXTiXianView) {
        attachView(hXTiXianView, ApiStores.class);
    }

    /**
     * money is sent as text, so its format is whatever the caller supplies; the result is a plain
     * BaseEntity.
     */
    public void tohaxitixian(int type, String money, String walletAddress, String walletImage, String bankUsername, String bankName, String bankCode) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        // type, wallet and bank details are forwarded as given; checking them is left to the
        // caller and server.
        addSubscription(apiStores.toHaXiTiXian(token, type, money, walletAddress, walletImage, bankUsername, bankName, bankCode, MyApplication.getUUID() + ""), new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity model) {
                mvpView.toHaXiTiXianSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.toHaXiTiXianFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * file must be non-null, since file.getName() is called on it when the part is built.
     */
    public void upload(File file) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        // OkHttp reads the file's contents when the request is written, not here, so the file must
        // still exist when the upload actually runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //添加描述
        String des = "file";
        // The server sees a form field named "file" whose filename is the file's own name, for
        // example photo.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData(des, file.getName(), requestFile);
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        params.put("token", description);
        addSubscription(apiStores.upload(part), new ApiCallback<UploadEntity>() {
            @Override
            public void onSuccess(UploadEntity model) {
                mvpView.uploadSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.uploadFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Platform settings come back as a PingTaiSetUpEntity through getPingTaiSetUpSuccess.
     */
    public void getPingTaiSetUp() {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        addSubscription(apiStores.getPingTaiSetUp(token, MyApplication.getUUID() + ""), new ApiCallback<PingTaiSetUpEntity>() {
            @Override
            public void onSuccess(PingTaiSetUpEntity model) {
                mvpView.getPingTaiSetUpSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getPingTaiSetUpFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Carries the token only, with no device UUID, like the user-info queries in the other
     * presenters.
     */
    public void queryuserInfo() {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        addSubscription(apiStores.queryUserInfo(token), new ApiCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity model) {
                mvpView.queryUserInfoSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.queryUserInfoFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
