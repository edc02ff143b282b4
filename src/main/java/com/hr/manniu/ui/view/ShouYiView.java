/*
 * Declares no callbacks of its own beyond what BaseView declares.
 */
package com.hr.manniu.ui.view;

import com.hr.manniu.base.BaseView;

public interface ShouYiView extends BaseView {
}
