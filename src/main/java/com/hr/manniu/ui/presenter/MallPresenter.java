/*
 * Fetches the mall's product list and the current user's profile for a MallView, reading the saved
 * session token at each call. Both methods follow one path: read the token, build the request
 * through apiStores, hand it to addSubscription, and forward the entity or error message to the
 * matching view method.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.MallView;
import com.hr.manniu.utils.SpStorage;

public class MallPresenter extends BasePresenter<MallView, ApiStores> {

    public MallPresenter(MallView view) {
        attachView(view, ApiStores.class);
    }

    /**
     * The second argument is always sent as an empty string; only isShow and the paging
     * values come from the caller.
     */
    public void shangpinList(String  isShow,int pageindex, int pageSize){
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
        // The paging values go through unchanged, so the caller must follow the page numbering the
        // server expects; the device id is appended as a String.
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

    public void queryuserInfo(){
        // Sends only the token, with no device id, unlike shangpinList.
        String token = SpStorage.getStringValue(MyApplication.getContext(),"user","token");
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
