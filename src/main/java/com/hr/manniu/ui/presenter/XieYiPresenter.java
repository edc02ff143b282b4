/*
 * Loads a WebFuEntity for a given type through showFuWeb, sending the stored token and the device
 * UUID, and hands the result or the failure message to the attached XieYiView.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.WebFuEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.XieYiView;
import com.hr.manniu.utils.SpStorage;

public class XieYiPresenter extends BasePresenter<XieYiView, ApiStores> {



    public  XieYiPresenter(XieYiView xieYiView){
        attachView(xieYiView,ApiStores.class);
    }

    /**
     * The type is passed unchanged, so the server alone decides what each value returns.
     */
    public void showFuWeb(int type){
        String token= SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        addSubscription(apiStores.showFuWeb(token,type,MyApplication.getUUID()+""), new ApiCallback<WebFuEntity>() {
            @Override
            public void onSuccess(WebFuEntity model) {
                mvpView.getFuWebSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getFuWebFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
