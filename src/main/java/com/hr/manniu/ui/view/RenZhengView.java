/*
 * Callback pairs for user info, toRenZheng and upload; each success receives its parsed entity and
 * each failure a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;

public interface RenZhengView extends BaseView {

    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);

    void toRenZhengSuccess(BaseEntity entity);

    void toRenZhengFail(String msg);

    void uploadSuccess(UploadEntity entity);

    void uploadFail(String msg);
}
