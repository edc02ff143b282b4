/*
 * Binds fragment views with ButterKnife once onViewCreated runs, and forwards loading-dialog calls
 * to the host activity captured in onAttach.
 */
package com.hr.manniu.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类：onViewCreated 时绑定视图，加载框交给所在的 Activity。
 */
public class BaseFragment extends Fragment {
    public Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set on attach, so showLoading and hideLoading do nothing before the fragment is
        // attached.
        mActivity = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    public void showLoading() {
        // A host that is not a BaseActivity gets no dialog; the call is skipped without error.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading();
        }
    }

    public void hideLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideLoading();
        }
    }
}
