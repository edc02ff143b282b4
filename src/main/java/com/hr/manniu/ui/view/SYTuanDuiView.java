/*
 * One success/fail pair delivering a TeamSYListEntity or a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.TeamSYListEntity;

public interface SYTuanDuiView extends BaseView {
    void getTuanDuiListSuccess(TeamSYListEntity entity);

    void getTuanDuiListFail(String msg);
}
