/*
 * Callback pairs for the platform setup query and loginOut, success with an entity and failure
 * with a message.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;

public interface MeView extends BaseView {

    void getPingTaiSetUpSuccess(PingTaiSetUpEntity entity);

    void getPingTaiSetUpFail(String msg);

    void loginOutSuccess(BaseEntity entity);

    void loginOutFail(String msg);
}
