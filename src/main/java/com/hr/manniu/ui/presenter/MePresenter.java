/*
 * Serves the personal page: it loads the platform settings and logs the user out, and both
 * requests carry the saved token and the device id. Each result or error goes to a matching MeView
 * method through addSubscription and an ApiCallback whose onFinish does nothing.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.MeView;
import com.hr.manniu.utils.SpStorage;

public class MePresenter extends BasePresenter<MeView, ApiStores> {

    public MePresenter(MeView view) {
        attachView(view, ApiStores.class);
    }

    public void getPingTaiSetUp(){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // The token is read fresh from the user store each time, so a token saved after this
        // presenter was built is still used.
        addSubscription(apiStores.getPingTaiSetUp( token,MyApplication.getUUID()+""), new ApiCallback<PingTaiSetUpEntity>() {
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

    public void loginOut(){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // Logout is only sent to the server here; the stored token stays as it is, and the reply
        // arrives in loginOutSuccess or loginOutFail.
        addSubscription(apiStores.loginOut( token,MyApplication.getUUID()+""), new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity model) {
                mvpView.loginOutSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.loginOutFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
