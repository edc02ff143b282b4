/*
 * Supplies a SYJingTaiView with the product list and a paged JingTaiSYListEntity list, both
 * requested with the saved token and the device id. The presenter keeps no state between calls, so
 * getJingTaiList depends on nothing that shangpinList fetched and any currencyID must come from
 * the caller.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.JingTaiSYListEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.SYJingTaiView;
import com.hr.manniu.utils.SpStorage;

public class SYJingTaiPresenter extends BasePresenter<SYJingTaiView, ApiStores> {

    public SYJingTaiPresenter(SYJingTaiView view) {
        attachView(view, ApiStores.class);
    }


    public void shangpinList(String  isShow,int pageindex, int pageSize){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // Builds the same getShangPinList request as MallPresenter and reports to
        // getShangPinListSuccess or getShangPinListFail.
        addSubscription(apiStores.getShangPinList( token,"",isShow, pageindex,pageSize,MyApplication.getUUID()+""), new ApiCallback<BiZhongEntity>() {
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
    /**
     * Takes a single currencyID, while shangpinList takes an isShow string, so the two values
     * are not interchangeable.
     */
    public void getJingTaiList(String currencyID, int pageindex, int pageSize){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // currencyID is sent after the token and before the paging values; the result goes to
        // getJingTaiListSuccess, or the error message to getJingTaiListFail.
        addSubscription(apiStores.getJingTaiList( token,currencyID, pageindex,pageSize,MyApplication.getUUID()+""), new ApiCallback<JingTaiSYListEntity>() {
            @Override
            public void onSuccess(JingTaiSYListEntity model) {
                mvpView.getJingTaiListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getJingTaiListFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
