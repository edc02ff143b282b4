/*
 * Drives registration. It requests a code for a phone number, submits the sign-up fields, and
 * queries user info with a token supplied by the caller. Each call registers one apiStores request
 * with addSubscription and reports through a success/fail pair on the attached UserZhuceView. None
 * of the methods read the stored token.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.ZhuceEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.UserZhuceView;

public class ZhucePresenter extends BasePresenter<UserZhuceView, ApiStores> {

    public  ZhucePresenter(UserZhuceView userZhuceView){
        attachView(userZhuceView,ApiStores.class);
    }


    //获取验证码
    public void getInvlitdCode(String phone){
        // Sends the phone number and the device UUID only; a BaseEntity reply means the request
        // was accepted, not that a code was checked.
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

//phone 手机号
//password 密码
//code 验证码
//invitation_code 邀请码
//email 邮箱
//type 注册类型
//nickname 账号
    public void Zhuce(String phone,String password,String code,String invitation_code,String email, int type,String nickname){
        // The seven fields go to the server in this order without a token or UUID, and the reply
        // is parsed as a ZhuceEntity.
        addSubscription(apiStores.userZhuce(phone,password,code,invitation_code,email,type,nickname), new ApiCallback<ZhuceEntity>() {
            @Override
            public void onSuccess(ZhuceEntity model) {
                mvpView.ZhuceSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.ZhuceFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Takes the token from the caller, such as one returned after sign-up, instead of reading
     * storage.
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




}
