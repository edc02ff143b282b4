/*
 * Sends a password change and a user-info query and reports each result to AnQuanView. Both
 * methods read the token from the "user" store when called and hand the request to
 * addSubscription; onFinish stays empty.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.AnQuanView;
import com.hr.manniu.utils.SpStorage;

public class AnQuanPresenter extends BasePresenter<AnQuanView, ApiStores> {
    public AnQuanPresenter(AnQuanView anQuanView) {
        attachView(anQuanView, ApiStores.class);
    }

    /**
     * Only the confirmed password is sent, with the token and device UUID, so any comparison with
     * a first entry has to happen before this call.
     */
    public void updatePass(String confirmPass) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        addSubscription(apiStores.updatepass(token, confirmPass, MyApplication.getUUID() + ""), new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity model) {
                mvpView.updatePassSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.updatePassFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void queryuserInfo() {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        // Unlike updatePass, this request carries the token alone, with no device UUID.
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
