/*
 * Supplies a fixed list of fragments to a ViewPager by position. getItem returns the list entry at
 * that index and getCount returns the list size, so the pager's pages follow the list's order and
 * length.
 */
package com.hr.manniu.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * description: 主页四个 tab 的 ViewPager 适配器
 */
public class BigViewpagerAdapter extends FragmentPagerAdapter {
    /**
     * The same list object that was passed in, so later changes to that list are seen through this
     * adapter.
     */
    private List<Fragment> mFragments;

    public BigViewpagerAdapter(List<Fragment> fragments, FragmentManager fm) {
        // 旧的行为：切换页面时调用 setUserVisibleHint，KuangChiFragment 靠它知道自己是否可见
        super(fm);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages it has not yet created, so the same
        // instance from the list is reused.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
