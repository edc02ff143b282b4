/*
 * Sends requests for one product's pool data and for the product list. Each reads the token from
 * the "user" store at call time and appends the device UUID as a string. Results reach
 * KuangChiView's Success methods and failure text reaches its Fail methods; onFinish does nothing.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.KuangChiEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.KuangChiView;
import com.hr.manniu.utils.SpStorage;

/**
 * Loads pool data by product and the product list for the pool screen.
 */
public class KuangChiPresenter extends BasePresenter<KuangChiView, ApiStores> {
    /**
     * Attaches the view with the ApiStores type, which the request methods then use.
     */
    public KuangChiPresenter(KuangChiView kuangChiView) {
        attachView(kuangChiView, ApiStores.class);
    }

    public void getKuangChi(int productId) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        // The product id is passed through unchanged and is not checked here.
        addSubscription(apiStores.getKuangChi(token, productId, MyApplication.getUUID() + ""), new ApiCallback<KuangChiEntity>() {
            @Override
            public void onSuccess(KuangChiEntity model) {
                mvpView.getKuangChiSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getKuangChiFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds the same request as HomePresenter.shangpinList: an empty second argument, isShow as
     * given, and page and pageSize unchanged.
     */
    public void shangpinList(String isShow, int page, int pageSize) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        addSubscription(apiStores.getShangPinList(token, "", isShow, page, pageSize, MyApplication.getUUID() + ""), new ApiCallback<BiZhongEntity>() {
            @Override
            public void onSuccess(BiZhongEntity model) {
                mvpView.getShangPinListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getShangPinListFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
