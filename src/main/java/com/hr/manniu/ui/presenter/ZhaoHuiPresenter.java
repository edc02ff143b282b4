/*
 * Backs a recovery flow. It requests a code for a phone number, lists the accounts for a mobile
 * number, submits the new password, and queries user info. Each call registers one apiStores
 * request with addSubscription and reports through a success/fail pair on the attached
 * UserZhaoHuiView. None of the calls read the stored token: three need none, and queryuserInfo
 * takes its token from the caller.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.ZhangHaoListEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.UserZhaoHuiView;

public class ZhaoHuiPresenter extends BasePresenter<UserZhaoHuiView, ApiStores> {

    public  ZhaoHuiPresenter(UserZhaoHuiView userZhaoHuiView){
        attachView(userZhaoHuiView,ApiStores.class);
    }


    //获取验证码
    public void getInvlitdCode(String phone){
        // Sends only the phone number and the device UUID; the result is a plain BaseEntity, with
        // no code returned to the presenter.
        addSubscription(apiStores.getInvlitdCode(phone,MyApplication.getUUID()+""), new ApiCallback<BaseEntity>() {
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
     * All fields are sent as entered; any check on them is left to the caller
     * or the server.
     */
    public void zhaohuiPass(String phone,String password,String code,String email,int type, int id){
        // Unlike the code request, this call sends no UUID; type and id are passed as plain ints.
        addSubscription(apiStores.userzhaohuiPass(phone,password,code,email,type,id), new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity model) {
                mvpView.ZhaoHuiPassSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.ZhaoHuiPassFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * The caller supplies the token, which suits a flow where none has been stored yet.
     */
    public void queryuserInfo(String token){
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


    /**
     * Lists the accounts tied to the given mobile number; no stored token is needed.
     */
    public void getZhangHaoList(String mobile){
        // The result arrives as a ZhangHaoListEntity; failure passes only the message string to
        // the view.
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
}
