/*
 * Same presenter lifecycle for fragments: createPresenter runs before the base onCreate, and
 * detachView runs after the base onDestroy, dropping the view and cancelling the presenter's
 * requests.
 */
package com.hr.manniu.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * MVP Fragment 基类：onCreate 时建好 mvpPresenter，销毁时解除绑定。
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }
}
