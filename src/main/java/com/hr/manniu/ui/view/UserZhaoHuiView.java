/*
 * Four callback pairs: getInvlitdCode, ZhaoHuiPass, queryUserInfo and getZhangHaoList. ZhaoHuiPass
 * success carries a plain BaseEntity and the list a ZhangHaoListEntity, while failures carry a
 * message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.ZhangHaoListEntity;

public interface UserZhaoHuiView extends BaseView {
    void getInvlitdCodeSuccess(BaseEntity entity);

    void getInvlitdCodeFail(String msg);

    void ZhaoHuiPassSuccess(BaseEntity entity);

    void ZhaoHuiPassFail(String msg);

    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);

    void getZhangHaoListSuccess(ZhangHaoListEntity entity);

    void getZhangHaoListFail(String msg);
}
