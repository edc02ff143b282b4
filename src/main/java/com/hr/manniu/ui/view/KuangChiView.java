/*
 * Success/fail callback pairs for getKuangChi and getShangPinList, the latter delivering a
 * BiZhongEntity; failures carry only a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.KuangChiEntity;

public interface KuangChiView extends BaseView {

    void getKuangChiSuccess(KuangChiEntity entity);

    void getKuangChiFail(String msg);

    void getShangPinListSuccess(BiZhongEntity entity);

    void getShangPinListFail(String msg);
}
