/*
 * Callback pairs for getShangPinList and queryUserInfo, where each failure reports only a message
 * string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.UserEntity;

public interface MallView extends BaseView {
    void getShangPinListSuccess(BiZhongEntity entity);

    void getShangPinListFail(String msg);

    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);
}
