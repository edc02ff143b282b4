/*
 * Paired callbacks for user-info queries and password updates, success with an entity and failure
 * with a message.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UserEntity;

public interface AnQuanView extends BaseView {
    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);

    void updatePassSuccess(BaseEntity entity);

    void updatePassFail(String msg);
}
