/*
 * Backs a SYHaiXiView with two requests: a paged list of HaXiTXListEntity records and the current
 * user's profile. Both read the saved token at call time and forward the entity or error message
 * to the view through addSubscription's callback, whose onFinish does nothing.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.HaXiTXListEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.SYHaiXiView;
import com.hr.manniu.utils.SpStorage;

public class SYHaXiPresenter extends BasePresenter<SYHaiXiView, ApiStores> {

    public SYHaXiPresenter(SYHaiXiView view) {
        attachView(view, ApiStores.class);
    }

    public void getHaXiJiLu(int pageindex, int pageSize){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // The paging numbers are forwarded as given, followed by the device id as a String; the
        // list result reaches getHaXiTXListSuccess.
        addSubscription(apiStores.getHaXiTixianList( token, pageindex, pageSize,MyApplication.getUUID()+""), new ApiCallback<HaXiTXListEntity>() {
            @Override
            public void onSuccess(HaXiTXListEntity model) {
                mvpView.getHaXiTXListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getHaXiTXListFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void queryuserInfo(){
        // Sends the token only, with no device id; the result goes to queryUserInfoSuccess or
        // queryUserInfoFail.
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

}
