/*
 * Requests a paged team list for a SYTuanDuiView, along with start and end time strings, the saved
 * token and the device id. The TeamSYListEntity or error message goes to getTuanDuiListSuccess or
 * getTuanDuiListFail.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.TeamSYListEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.SYTuanDuiView;
import com.hr.manniu.utils.SpStorage;

public class SYTuanDuiPresenter extends BasePresenter<SYTuanDuiView, ApiStores> {

    public SYTuanDuiPresenter(SYTuanDuiView view) {
        attachView(view, ApiStores.class);
    }

    public void getTeamList(int pageindex, int pageSize, String startTime,String endTime){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // The time strings are sent as given after the paging values; this presenter neither
        // parses nor checks them.
        addSubscription(apiStores.getTeamList( token, pageindex, pageSize,startTime,endTime,MyApplication.getUUID()+""), new ApiCallback<TeamSYListEntity>() {
            @Override
            public void onSuccess(TeamSYListEntity model) {
                mvpView.getTuanDuiListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getTuanDuiListFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
