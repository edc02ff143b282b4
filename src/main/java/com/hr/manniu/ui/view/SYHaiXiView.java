/*
 * Callback pairs for queryUserInfo and getHaXiTXList, delivering UserEntity and HaXiTXListEntity
 * on success or a message on failure.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.HaXiTXListEntity;
import com.hr.manniu.model.UserEntity;

public interface SYHaiXiView extends BaseView {
    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);

    void getHaXiTXListSuccess(HaXiTXListEntity entity);

    void getHaXiTXListFail(String msg);
}
