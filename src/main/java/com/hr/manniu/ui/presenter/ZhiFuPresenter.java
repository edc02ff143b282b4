/*
 * Handles three payment-related requests: creating an order number, paying an order, and loading a
 * PingTaiSetUpEntity. Each method reads the token from SpStorage, appends the device UUID,
 * registers the request with addSubscription, and routes the reply to a success/fail pair on the
 * attached ZhiFuView. The methods share no state besides the inherited view and client, so the
 * presenter enforces no call order.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.OrderNumberEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.model.ZhiFuEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.ZhiFuView;
import com.hr.manniu.utils.SpStorage;

public class ZhiFuPresenter extends BasePresenter<ZhiFuView, ApiStores> {


    public ZhiFuPresenter(ZhiFuView zhiFuView){
        attachView(zhiFuView,ApiStores.class);
    }



    /**
     * The type int goes to the server unchanged alongside order_number; nothing here checks which
     * values are valid.
     */
    public void toZhifu(String order_number, final int type){
        String token=SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // Sends the stored token, the order number, the payment type and the device UUID.
        addSubscription(apiStores.toZhiFu(token,order_number,type,MyApplication.getUUID()+""), new ApiCallback<ZhiFuEntity>() {
            @Override
            public void onSuccess(ZhiFuEntity model) {
                // The whole ZhiFuEntity goes to the view, which is left to act on its contents.
                mvpView.toZhifuSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.toZhifuFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * The num argument is a string and is forwarded as given, so any numeric check must happen
     * before this call or on the server.
     */
    public void getOrderNumber(String product_id,String num,String username,String mobile){
        String token=SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        addSubscription(apiStores.getOrderNumber(token,product_id,num,username,mobile,MyApplication.getUUID()+""), new ApiCallback<OrderNumberEntity>() {
            @Override
            public void onSuccess(OrderNumberEntity model) {
                mvpView.getOrderNumberSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getOrderNumberFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }



    /**
     * Takes no arguments; the request depends only on the stored token and the UUID.
     */
    public void getPingTaiSetUp(){
        String token=SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        addSubscription(apiStores.getPingTaiSetUp(token,MyApplication.getUUID()+""), new ApiCallback<PingTaiSetUpEntity>() {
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
}
