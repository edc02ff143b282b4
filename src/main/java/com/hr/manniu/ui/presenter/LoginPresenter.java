/*
 * Turns the login screen's actions into network requests and sends each answer back to the
 * attached UserLoginView. Every method asks the inherited apiStores for a request and passes it to
 * addSubscription with an ApiCallback whose onSuccess and onFailure each call one view method,
 * while onFinish does nothing. Password and code logins share getUserLoginSuccess and
 * getUserLoginFail. WeChat and QQ logins share getWxLoginSuccess and getWxLoginFail.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.LoginEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.VersionUpdateEntity;
import com.hr.manniu.model.WxLoginEntity;
import com.hr.manniu.model.ZhangHaoListEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.UserLoginView;
import com.hr.manniu.utils.SpStorage;

public class LoginPresenter extends BasePresenter<UserLoginView, ApiStores> {

    /**
     * Runs attachView when the presenter is built, before any request method can be called; the
     * methods below use the inherited apiStores and mvpView fields.
     */
    public LoginPresenter(UserLoginView view) {
        attachView(view, ApiStores.class);
    }

    /**
     * Password login; the caller supplies type and id, and both are sent with the
     * credentials unchanged.
     */
    public void userLogin(String mobile, String email,String password, int type,int id) {
        // No stored token is read here, so this login can run before any session exists; the
        // entity or error message reaches the view unchanged.
        addSubscription(apiStores.userLogin( mobile,  email, password, type, id), new ApiCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity model) {
                mvpView.getUserLoginSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getUserLoginFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Code login sends the mobile number, the entered code and the caller's id, and reports
     * through the same view methods as userLogin.
     */
    public void userLoginByCode(String mobile,String verifyCode,int id){
        addSubscription(apiStores.userLoginByCode( mobile,  verifyCode, id), new ApiCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity model) {
                mvpView.getUserLoginSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getUserLoginFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getZhangHaoList(String mobile){
        // Fetches the accounts for a mobile number without a token; the results go to
        // getZhangHaoListSuccess or getZhangHaoListFail.
        addSubscription(apiStores.getZhangHaoList(mobile), new ApiCallback<ZhangHaoListEntity>() {
            @Override
            public void onSuccess(ZhangHaoListEntity model) {
                mvpView.getZhangHaoListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getZhangHaoListFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void queryuserInfo(){
        // The token is read from the user store at call time, so it is the last one saved there;
        // it is passed on without any check.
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

    public void wxLogin(String openId,String avatar,String sex,String nickname){
        // Sends the caller's profile fields and the device id from MyApplication.getUUID(), which
        // appending an empty string turns into a String.
        addSubscription(apiStores.userLoginByWx(openId,avatar,sex,nickname,MyApplication.getUUID()+""), new ApiCallback<WxLoginEntity>() {
            @Override
            public void onSuccess(WxLoginEntity model) {
                mvpView.getWxLoginSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getWxLoginFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    public void qqLogin(String openId,String nickName){
        // QQ login sends openId, nickName and the device id, and reuses WxLoginEntity and the
        // WeChat view methods for its result.
        addSubscription(apiStores.userLoginByQQ(openId,nickName,MyApplication.getUUID()+""), new ApiCallback<WxLoginEntity>() {
            @Override
            public void onSuccess(WxLoginEntity model) {
                mvpView.getWxLoginSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getWxLoginFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    public void getInvlitdCode(String mobile){
        // Sends the mobile number with the device id; the view gets a plain BaseEntity.
        addSubscription(apiStores.getInvlitdCode(mobile,MyApplication.getUUID()+""), new ApiCallback<BaseEntity>() {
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

    public void versionUpdate(){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // Sends the token and device id; this presenter does nothing with the reply except pass it
        // to the view.
        addSubscription(apiStores.versionUpdate(token,MyApplication.getUUID()+""), new ApiCallback<VersionUpdateEntity>() {
            @Override
            public void onSuccess(VersionUpdateEntity model) {
                mvpView.versionUpdateSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.versionUpdateFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
