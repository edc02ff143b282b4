/*
 * Callbacks for four separate results: user info, banner list, getShangPinList as a BiZhongEntity
 * and getFuWeb as a WebFuEntity. Each has a fail method taking a message.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BannerEntity;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.WebFuEntity;

public interface HomeView extends BaseView {

    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);

    void getBannerListSuccess(BannerEntity entity);

    void getBannerListFail(String msg);

    void getShangPinListSuccess(BiZhongEntity entity);

    void getShangPinListFail(String msg);

    void getFuWebSuccess(WebFuEntity entity);

    void getFuWebFail(String msg);
}
