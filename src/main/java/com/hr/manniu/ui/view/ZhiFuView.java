/*
 * Callback pairs for platform setup, toZhifu and getOrderNumber, delivering PingTaiSetUpEntity,
 * ZhiFuEntity and OrderNumberEntity on success and a message string on failure.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.OrderNumberEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.model.ZhiFuEntity;

public interface ZhiFuView extends BaseView {
    void getPingTaiSetUpSuccess(PingTaiSetUpEntity entity);

    void getPingTaiSetUpFail(String msg);

    void toZhifuSuccess(ZhiFuEntity entity);

    void toZhifuFail(String msg);

    void getOrderNumberSuccess(OrderNumberEntity entity);

    void getOrderNumberFail(String msg);
}
