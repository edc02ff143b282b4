/*
 * One success/fail pair delivering an XiaoShouSYListEntity or a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.XiaoShouSYListEntity;

public interface SYXiaoShouView extends BaseView {
    void getXiaoShouListSuccess(XiaoShouSYListEntity entity);

    void getXiaoShouFail(String msg);
}
