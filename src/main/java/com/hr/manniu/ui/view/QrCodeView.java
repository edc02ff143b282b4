/*
 * Callbacks for getCarBarnCode: success gets the entity plus the ewm string, failure a message.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BaseEntity;

public interface QrCodeView extends BaseView {
    void getCarBarnCodeSuccess(BaseEntity entity, String ewm);

    void getCarBarnCodeFail(String msg);
}
