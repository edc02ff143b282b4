/*
 * Hosts five child fragments in a NoScrollViewPager, with a title list and a menu label that
 * follow the same page order. onCreateView inflates the root once and returns the cached view
 * afterwards. onViewCreated rebuilds the children, titles and adapter every time it runs.
 * selectPage moves the pager without animation and writes the matching title into the menu text
 * view. Back presses go to BackHandlerHelper, and the presenter comes from createPresenter.
 */
package com.hr.manniu.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hr.manniu.R;
import com.hr.manniu.base.BaseFragment;
import com.hr.manniu.base.BaseMvpFragment;
import com.hr.manniu.customview.NoScrollViewPager;
import com.hr.manniu.listener.FragmentBackHandler;
import com.hr.manniu.ui.activity.MainActivity;
import com.hr.manniu.ui.adapter.UltiplexViewPagerAdapter;
import com.hr.manniu.ui.presenter.ShouYiPresenter;
import com.hr.manniu.ui.view.ShouYiView;
import com.hr.manniu.utils.BackHandlerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShouYiFragment extends BaseMvpFragment<ShouYiPresenter> implements ShouYiView, FragmentBackHandler {
    /**
     * ViewPager适配器
     */
    private UltiplexViewPagerAdapter mTabAdapter;
    /**
     * Index i of fragments and index i of titles describe the same page, and selectPage follows
     * that order.
     */
    private List<BaseFragment> fragments;
    private List<String> titles = new ArrayList<>();

    @BindView(R.id.shouyi_menu_tv)
    TextView menuTv;
    @BindView(R.id.shouyi_viewpager)
    NoScrollViewPager viewPager;

    SYJingTaiFragment jingTaiFragment;
    SYSuanLiFragment suanLiFragment;
    SYTuanDuiFragment tuanDuiFragment;
    SYXiaoShouFragment xiaoShouFragment;
    SYHaXiFragment haXiFragment;


    /**
     * Kept across view re-creation so that later onCreateView calls reuse one inflated layout.
     */
    View rootView;

    /**
     * Casts the host activity to MainActivity, so a click while hosted by any other activity
     * throws ClassCastException.
     */
    @OnClick(R.id.shouyi_menu_lin)
    void openDraw() {
        ((MainActivity) getActivity()).drawerLayout.openDrawer(Gravity.START);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shouyi, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs on every onViewCreated and builds the five titles and a fresh fragments
        // list each time.
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        titles.clear();
        // requireNonNull throws if the fragment has no context, so initView must run only while
        // the fragment is attached.
        titles.add(Objects.requireNonNull(getContext()).getString(R.string.bonus));
        titles.add("算力");
        titles.add(getContext().getString(R.string.cluster));
        titles.add("销售");
        titles.add("哈希值");
        jingTaiFragment = new SYJingTaiFragment();
        fragments.add(jingTaiFragment);
        suanLiFragment = new SYSuanLiFragment();
        fragments.add(suanLiFragment);
        tuanDuiFragment = new SYTuanDuiFragment();
        fragments.add(tuanDuiFragment);
        xiaoShouFragment = new SYXiaoShouFragment();
        fragments.add(xiaoShouFragment);
        haXiFragment = new SYHaXiFragment();
        fragments.add(haXiFragment);
        // The adapter pairs fragments and titles by position, so both lists must keep equal length
        // and the same order.
        mTabAdapter = new UltiplexViewPagerAdapter<>(fragments, titles, getChildFragmentManager());
        viewPager.setAdapter(mTabAdapter);
        // With a limit equal to the page count, five, every page stays alive once created instead
        // of being destroyed when it leaves the screen.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Positions 0 to 4 also set the menu text; for example, 3 shows the fourth page and the same
     * text as titles.get(3). Any other position moves the pager but leaves the text unchanged.
     */
    public void selectPage(int position) {
        viewPager.setCurrentItem(position, false);
        switch (position) {
            case 0:
                this.menuTv.setText(Objects.requireNonNull(getContext()).getText(R.string.bonus));
                break;
            case 1:
                this.menuTv.setText("算力");
                break;
            case 2:
                this.menuTv.setText(getContext().getText(R.string.cluster));
                break;
            case 3:
                this.menuTv.setText("销售");
                break;
            case 4:
                this.menuTv.setText("哈希值");
                break;
        }
    }


    @Override
    protected ShouYiPresenter createPresenter() {
        return new ShouYiPresenter(this);
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onBackPressed() {
        // Lets child fragments handle the back press first, and passes their flag on to the
        // caller.
        return BackHandlerHelper.handleBackChildPress(this);
    }
}
