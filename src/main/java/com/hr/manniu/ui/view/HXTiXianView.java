/*
 * Four success/fail callback pairs: user info, platform setup, toHaXiTiXian and upload. Each
 * success receives its own entity type, and each failure receives only a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;

public interface HXTiXianView extends BaseView {
    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);

    void getPingTaiSetUpSuccess(PingTaiSetUpEntity entity);

    void getPingTaiSetUpFail(String msg);

    void toHaXiTiXianSuccess(BaseEntity entity);

    void toHaXiTiXianFail(String msg);

    void uploadSuccess(UploadEntity entity);

    void uploadFail(String msg);
}
