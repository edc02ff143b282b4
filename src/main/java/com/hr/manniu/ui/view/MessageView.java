/*
 * The list and the single-item callbacks both receive the same MessageEntity type, with a message
 * string on failure.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.MessageEntity;

public interface MessageView extends BaseView {

    void getMassageListSuccess(MessageEntity entity);

    void getMassageListFail(String msg);

    void getMassageInfoSuccess(MessageEntity entity);

    void getMassageInfoFail(String msg);
}
