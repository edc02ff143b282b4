/*
 * Binds a QrCodeView to the ApiStores service through BasePresenter's attachView, which gives its
 * methods the inherited mvpView and apiStores fields.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.QrCodeView;
import com.hr.manniu.utils.SpStorage;

public class QrCodePresenter extends BasePresenter<QrCodeView, ApiStores> {

    public QrCodePresenter(QrCodeView view) {
        attachView(view, ApiStores.class);
    }

    public void getCarbarnCode(String token){
        token = SpStorage.getStringValue(MyApplication.getContext(), "user","token");
    }
}
