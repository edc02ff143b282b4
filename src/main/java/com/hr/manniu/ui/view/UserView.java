/*
 * Callback pairs for user info, user updates, upload and three address lookups, each failure
 * carrying a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.AddressShengBean;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;

public interface UserView extends BaseView {
    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);

    void updateUserSuccess(BaseEntity entity);

    void updateUserFail(String msg);

    void uploadSuccess(UploadEntity entity);

    void uploadFail(String msg);


    /**
     * All three levels below deliver the same AddressShengBean type, so only the method called
     * tells which level a result belongs to.
     */
    void getShengSuccess(AddressShengBean entity);

    void getShengFail(String msg);

    void getShiSuccess(AddressShengBean entity);

    void getShiFail(String msg);

    void getQuSuccess(AddressShengBean entity);

    void getQuFail(String msg);
}
