/*
 * Creates the presenter through createPresenter before the base onCreate runs, so mvpPresenter is
 * already set during onCreate, and detaches it after the base onDestroy.
 */
package com.hr.manniu.base;

import android.os.Bundle;

/**
 * MVP Activity 基类：onCreate 时先建好 mvpPresenter，销毁时解除绑定。
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }
}
