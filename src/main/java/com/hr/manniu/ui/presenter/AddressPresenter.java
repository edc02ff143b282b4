/*
 * Sends address list, add and delete requests and hands each result to the matching AddressView
 * method. Every method reads the token from the "user" store under "token" at call time and adds
 * the device UUID as a string. It then passes the call and its callback to addSubscription.
 * Success goes to the view's Success method and failure text to its Fail method; onFinish does
 * nothing. The constructor attaches the view with the ApiStores type before any request is made.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.model.AddressEntity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.net.ApiCallback;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.AddressView;
import com.hr.manniu.utils.SpStorage;

public class AddressPresenter extends BasePresenter<AddressView, ApiStores> {
    public AddressPresenter(AddressView addressView) {
        attachView(addressView, ApiStores.class);
    }

    /**
     * page and pageSize go to the server unchanged; no range check happens here.
     */
    public void getAddressList(int page, int pageSize) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        // Appending "" turns the UUID into a String, whatever type getUUID returns.
        addSubscription(apiStores.getAddressList(token, page, pageSize, MyApplication.getUUID() + ""), new ApiCallback<AddressEntity>() {
            @Override
            public void onSuccess(AddressEntity model) {
                mvpView.getAddressListSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getAddressListFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * addressId and address are sent as given; the server's answer arrives only as a BaseEntity or
     * a failure message.
     */
    public void addAddress(String addressId, String address) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        addSubscription(apiStores.addAddress(token, addressId, address, MyApplication.getUUID() + ""), new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity model) {
                mvpView.addAddressSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.addAddressFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Only the id is sent to identify the address, together with the token and the device UUID.
     */
    public void deleteAddress(String addressId) {
        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
        addSubscription(apiStores.deleteAddress(token, addressId, MyApplication.getUUID() + ""), new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity model) {
                mvpView.deleteAddressSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.deleteAddressFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
