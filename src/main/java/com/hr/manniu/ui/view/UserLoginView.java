/*
 * Six success/fail callback pairs: getInvlitdCode, getUserLogin, versionUpdate, getWxLogin,
 * queryUserInfo and getZhangHaoList. Each success method receives its own entity type, from
 * BaseEntity for the code request to ZhangHaoListEntity for the list. Each failure method receives
 * only a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.LoginEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.VersionUpdateEntity;
import com.hr.manniu.model.WxLoginEntity;
import com.hr.manniu.model.ZhangHaoListEntity;

public interface UserLoginView extends BaseView {
    void getInvlitdCodeSuccess(BaseEntity entity);

    void getInvlitdCodeFail(String msg);

    void getUserLoginSuccess(LoginEntity entity);

    void getUserLoginFail(String msg);

    void versionUpdateSuccess(VersionUpdateEntity entity);

    void versionUpdateFail(String msg);

    void getWxLoginSuccess(WxLoginEntity entity);

    void getWxLoginFail(String msg);

    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);

    void getZhangHaoListSuccess(ZhangHaoListEntity entity);

    void getZhangHaoListFail(String msg);
}
