/*
 * Submits a toTixianOrZhuanRang request with money and address fields, pages through the records
 * of that kind, and fetches user info. Each call goes through the inherited apiStores client and
 * is registered with addSubscription. Its onSuccess or onFailure is routed to a matching pair of
 * methods on the attached TiXianOrZhuanRangView. The request and record calls read the token from
 * SpStorage and add the device UUID themselves, while queryuserInfo takes its token from the
 * caller.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.TixianOrZhuanRangJiluEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.TiXianOrZhuanRangView;
import com.hr.manniu.utils.SpStorage;

public class TiXianOrZhuanRangPresenter extends BasePresenter<TiXianOrZhuanRangView, ApiStores> {


    /**
     * Hands the view and the ApiStores interface type to the base class; every request method
     * below relies on the inherited apiStores and mvpView fields.
     */
    public  TiXianOrZhuanRangPresenter(TiXianOrZhuanRangView tiXianOrZhuanRangView){
        attachView(tiXianOrZhuanRangView,ApiStores.class);
    }


    /**
     * All eight arguments go to the server in this order, between the stored token and the UUID.
     * The money, rate and actual_money strings are passed unchanged; nothing is computed or
     * checked here.
     */
    public void toTixianOrZhuanRang(int type, String product_id, String money, String address, String address_id,
                                    String t_withdrawal_rate, String actual_money, String receiver_id){
        String token=SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        addSubscription(apiStores.toTixianOrZhuanRang(token,type,product_id,money,address,address_id,t_withdrawal_rate, actual_money,receiver_id,MyApplication.getUUID()+""), new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity model) {
                mvpView.toTiXianOrZhuanRangSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.toTiXianOrZhuanRangFail(msg);
            }

            // Nothing runs when the call ends; success and failure each report to the view on
            // their own.
            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * The page and pagesize values are forwarded as given, with no bounds check, so zero or
     * negative values reach the server unchanged.
     */
    public void getTixianOrZhuanRangJiLu(int type,int page,int pagesize){
        String token=SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        addSubscription(apiStores.getTixianOrZRJL(token,type,page,pagesize,MyApplication.getUUID()+""), new ApiCallback<TixianOrZhuanRangJiluEntity>() {
            @Override
            public void onSuccess(TixianOrZhuanRangJiluEntity model) {
                mvpView.getTiXianOrZhuanRangListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getTiXianOrZhuanRangListFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }



    /**
     * Uses the token passed in rather than the stored one, and sends no UUID.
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
