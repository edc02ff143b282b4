/*
 * Sends a phone binding request carrying openId, avatar, nickname and sex, requests a code for a
 * phone number, and loads user info, passing each result to BindPhoneView. The first two requests
 * carry the device UUID but no token, while the user-info query carries the token alone. Every
 * call goes through addSubscription with a callback whose onFinish does nothing.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.WxLoginEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.BindPhoneView;
import com.hr.manniu.utils.SpStorage;

public class BindPhonePresenter extends BasePresenter<BindPhoneView, ApiStores> {
    public BindPhonePresenter(BindPhoneView bindPhoneView) {
        attachView(bindPhoneView, ApiStores.class);
    }

    /**
     * Success delivers a WxLoginEntity, not a plain BaseEntity, to bindPhoneSuccess. The phone and
     * code are not checked here.
     */
    public void bindPhone(String phone, String code, String openId, String avatar, String nickname, String sex) {
        SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        // The argument order differs from this method's parameters: sex is passed before
        // nickname.
        addSubscription(apiStores.bindPhone(phone, code, openId, avatar, sex, nickname, MyApplication.getUUID() + ""), new ApiCallback<WxLoginEntity>() {
            @Override
            public void onSuccess(WxLoginEntity model) {
                mvpView.bindPhoneSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.bindPhoneFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Needs no stored token; the phone is sent unchanged together with the device UUID.
     */
    public void getInvlitdCode(String phone) {
        addSubscription(apiStores.getInvlitdCode(phone,MyApplication.getUUID() + ""), new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity model) {
                mvpView.getInvlitdCodeSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getInvlitdCodeFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Sends the same token-only user-info query as the other presenters, reported through
     * queryUserInfoSuccess or queryUserInfoFail.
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
