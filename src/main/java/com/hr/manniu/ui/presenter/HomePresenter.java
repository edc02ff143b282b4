/*
 * Loads banners, a web content entry by type, a product list and user info for HomeView. Each
 * method reads the token from the "user" store when called, builds one request and passes it with
 * a callback to addSubscription. Results go to the view's Success method and failure text to its
 * Fail method. onFinish is empty in every callback, so the view learns that a request has ended
 * only through those two methods.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.BannerEntity;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.WebFuEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.HomeView;
import com.hr.manniu.utils.SpStorage;

public class HomePresenter extends BasePresenter<HomeView, ApiStores> {
    public HomePresenter(HomeView homeView) {
        attachView(homeView, ApiStores.class);
    }

    public void getBannerList() {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        // The second argument is fixed at 0, so callers cannot request any other value through
        // this method.
        addSubscription(apiStores.getBannerList(token, 0, MyApplication.getUUID() + ""), new ApiCallback<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity model) {
                mvpView.getBannerListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getBannerListFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * type goes to the server unchanged, and the reply, a WebFuEntity, reaches getFuWebSuccess.
     * The view method names differ from this method's name.
     */
    public void showFuWeb(int type) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        addSubscription(apiStores.showFuWeb(token, type, MyApplication.getUUID() + ""), new ApiCallback<WebFuEntity>() {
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

    /**
     * isShow is a String sent as given, along with page and pageSize for paging.
     */
    public void shangpinList(String isShow, int page, int pageSize) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        // The second argument is always an empty string here, so only isShow and paging
        // narrow the list.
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

    public void queryuserInfo() {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        // This request carries the token alone, without the device UUID that the other three
        // requests send.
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
