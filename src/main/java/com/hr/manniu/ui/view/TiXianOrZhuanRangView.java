/*
 * Three callback pairs: user info, toTiXianOrZhuanRang and getTiXianOrZhuanRangList, the last
 * delivering a TixianOrZhuanRangJiluEntity. Every failure passes only a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.TixianOrZhuanRangJiluEntity;
import com.hr.manniu.model.UserEntity;

public interface TiXianOrZhuanRangView extends BaseView {
    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);

    void toTiXianOrZhuanRangSuccess(BaseEntity entity);

    void toTiXianOrZhuanRangFail(String msg);

    void getTiXianOrZhuanRangListSuccess(TixianOrZhuanRangJiluEntity entity);

    void getTiXianOrZhuanRangListFail(String msg);
}
