/*
 * Single callback pair for the user-info query: entity on success, message on failure.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.UserEntity;

public interface WebActivityView extends BaseView {
    void queryUserInfoSuccess(UserEntity entity);

    void queryUserInfoFail(String msg);
}
