/*
 * Requests a paged sales list for a SYXiaoShouView, along with start and end time strings, the
 * saved token and the device id. The XiaoShouSYListEntity or error message goes back to the view.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.XiaoShouSYListEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.SYXiaoShouView;
import com.hr.manniu.utils.SpStorage;

public class SYXiaoShouPresenter extends BasePresenter<SYXiaoShouView, ApiStores> {

    public SYXiaoShouPresenter(SYXiaoShouView view) {
        attachView(view, ApiStores.class);
    }
    public void getXiaoShouList(int pageindex, int pageSize, String startTime,String endTime){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // The time strings are sent unchecked; failure is reported through getXiaoShouFail, not
        // through a method named after the list.
        addSubscription(apiStores.getXiaoShouList( token, pageindex, pageSize,startTime,endTime,MyApplication.getUUID()+""), new ApiCallback<XiaoShouSYListEntity>() {
            @Override
            public void onSuccess(XiaoShouSYListEntity model) {
                mvpView.getXiaoShouListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getXiaoShouFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
