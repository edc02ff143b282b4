/*
 * One pair: getFuWeb success delivers a WebFuEntity, failure a message string.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;
import com.hr.manniu.model.WebFuEntity;

public interface XieYiView extends BaseView {
    void getFuWebSuccess(WebFuEntity entity);

    void getFuWebFail(String msg);
}
