/*
 * Success/fail callback pairs for getInvlitdCode, bindPhone and queryUserInfo. bindPhone success
 * receives a WxLoginEntity rather than a plain BaseEntity.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.WxLoginEntity;

/**
 * 绑定手机
 */
public interface BindPhoneView extends BaseView {
    void getInvlitdCodeSuccess(BaseEntity entity);

    void getInvlitdCodeFail(String msg);

    void bindPhoneSuccess(WxLoginEntity entity);

    void bindPhoneFail(String msg);

    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);
}
