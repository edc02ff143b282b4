/*
 * Drives identity verification for a RenZhengView: it submits the verification form, reloads the
 * user profile and uploads an image file. Each method builds one request through apiStores,
 * registers it with addSubscription and forwards the entity or error message to a matching view
 * method. The card_front and card_back values sent by toRenZheng are strings supplied by the
 * caller, not files.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.RenZhengView;
import com.hr.manniu.utils.SpStorage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RenZhengPresenter extends BasePresenter<RenZhengView, ApiStores> {

    public RenZhengPresenter(RenZhengView view) {
        attachView(view, ApiStores.class);
    }

    public void toRenZheng(int type, String name, String card, String card_front, String card_back){
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user","token");
        // The arguments go out in the order token, type, name, card, card_front, card_back; no
        // device id is added to this request.
        addSubscription(apiStores.toRenZheng(token,type,name,card,card_front,card_back), new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity model) {
                mvpView.toRenZhengSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.toRenZhengFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same profile request as the other presenters: the token only, with the UserEntity or error
     * going to queryUserInfoSuccess or queryUserInfoFail.
     */
    public void queryuserInfo(){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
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

    public void upload(File file) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user","token");
        // The file's bytes form the request body, typed multipart/form-data.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Wraps that body as a form part named file, and the file's own name is used as the
        // filename.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody tokenBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), token);
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("token", tokenBody);
        // The request carries the file part; the UploadEntity arrives in uploadSuccess, or the
        // error message in uploadFail.
        addSubscription(apiStores.upload(body), new ApiCallback<UploadEntity>() {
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
}
