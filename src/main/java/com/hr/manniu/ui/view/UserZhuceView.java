/*
 * Callback pairs for getInvlitdCode, Zhuce and queryUserInfo. Zhuce success delivers a
 * ZhuceEntity, and every failure delivers only a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.ZhuceEntity;

public interface UserZhuceView extends BaseView {
    void getInvlitdCodeSuccess(BaseEntity entity);

    void getInvlitdCodeFail(String msg);

    void ZhuceSuccess(ZhuceEntity entity);

    void ZhuceFail(String msg);

    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);

}
