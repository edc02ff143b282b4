/*
 * Callback pairs for getJingTaiList and getShangPinList, delivering JingTaiSYListEntity and
 * BiZhongEntity respectively, or a message string on failure.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.JingTaiSYListEntity;

public interface SYJingTaiView extends BaseView {

    void getJingTaiListSuccess(JingTaiSYListEntity entity);

    void getJingTaiListFail(String msg);

    void getShangPinListSuccess(BiZhongEntity entity);

    void getShangPinListFail(String msg);
}
