/*
 * Fetches the current user's info for a web-view screen using the stored token, passing the
 * UserEntity or the failure message to the attached WebActivityView.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.WebActivityView;
import com.hr.manniu.utils.SpStorage;

public class WebViewPresenter extends BasePresenter<WebActivityView, ApiStores> {

    public  WebViewPresenter(WebActivityView webActivityView){
        attachView(webActivityView,ApiStores.class);
    }

    /**
     * The token comes from the "user" store under "token"; no UUID is sent with this request.
     */
    public void queryuserInfo(){
        String token= SpStorage.getStringValue(MyApplication.getContext(),"user","token");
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
