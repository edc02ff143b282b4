/*
 * Attaches a ShouYiView and ApiStores through BasePresenter and adds no requests of its own.
 */
package com.hr.manniu.ui.presenter;

import com.hr.manniu.base.BasePresenter;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.ui.view.ShouYiView;

public class ShouYiPresenter extends BasePresenter<ShouYiView, ApiStores> {

    public ShouYiPresenter(ShouYiView view) {
        attachView(view, ApiStores.class);
    }
}
