/*
 * Loads the paged message list and a single message for a MessageView, and each request carries
 * the saved token and the device id. Both methods report to the view's getMassage success and fail
 * callbacks, list and info kept apart.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.MessageEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.MessageView;
import com.hr.manniu.utils.SpStorage;

public class MessagePresenter extends BasePresenter<MessageView, ApiStores> {

    public MessagePresenter(MessageView view) {
        attachView(view, ApiStores.class);
    }

    /**
     * pageindex and pageSize are forwarded unchanged, so the caller must track which page it asks
     * for next; the presenter keeps no paging state.
     */
    public void getmessageList(int pageindex,int pageSize){
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user","token");
        addSubscription(apiStores.getmessageList(token,pageindex,pageSize,MyApplication.getUUID()+""), new ApiCallback<MessageEntity>() {
            @Override
            public void onSuccess(MessageEntity model) {
                mvpView.getMassageListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getMassageListFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    public void getmessageInfo(int id){
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user","token");
        // Always asks for page 1 with 20 items alongside the message id; callers cannot change
        // these two values.
        addSubscription(apiStores.getmessageinfo(token,id,1,20,MyApplication.getUUID()+""), new ApiCallback<MessageEntity>() {
            @Override
            public void onSuccess(MessageEntity model) {
                mvpView.getMassageInfoSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getMassageInfoFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
