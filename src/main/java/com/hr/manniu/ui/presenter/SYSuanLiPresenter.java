/*
 * Supplies a SYSuanLiView with the product list and a paged SuLiSYListEntity list limited by start
 * and end time strings. Both requests read the saved token at call time, add the device id, and
 * forward the entity or error message to matching view methods. No state is shared between the two
 * methods.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.SuLiSYListEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.SYSuanLiView;
import com.hr.manniu.utils.SpStorage;

public class SYSuanLiPresenter extends BasePresenter<SYSuanLiView, ApiStores> {

    public SYSuanLiPresenter(SYSuanLiView view) {
        attachView(view, ApiStores.class);
    }


    public void shangpinList(String  isShow,int pageindex, int pageSize){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // Same getShangPinList request as the mall presenter, with results going to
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
     * startTime and endTime are passed on as strings without parsing or checks, after the paging
     * values, so the caller must supply them in the format the service expects.
     */
    public void getSuanLiList( String currencyID, int pageindex, int pageSize, String startTime,String endTime){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        addSubscription(apiStores.getSuanLiList( token,currencyID, pageindex,pageSize,startTime,endTime,MyApplication.getUUID()+""), new ApiCallback<SuLiSYListEntity>() {
            @Override
            public void onSuccess(SuLiSYListEntity model) {
                mvpView.getSuanLiListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getSuanLiListFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
