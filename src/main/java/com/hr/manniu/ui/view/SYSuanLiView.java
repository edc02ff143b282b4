/*
 * Callback pairs for getSuanLiList and getShangPinList: success delivers SuLiSYListEntity or
 * BiZhongEntity, failure a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.SuLiSYListEntity;

public interface SYSuanLiView extends BaseView {

    void getSuanLiListSuccess(SuLiSYListEntity entity);

    void getSuanLiListFail(String msg);

    void getShangPinListSuccess(BiZhongEntity entity);

    void getShangPinListFail(String msg);
}
