package com.hr.manniu.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.hr.manniu.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description: ViewPager适配器
 */
public class UltiplexViewPagerAdapter<T extends BaseFragment> extends FragmentStatePagerAdapter {
    /**
     * Titles are looked up by the same index as fragments, so when titles are given there must be
     * at least as many as fragments.
     */
    List<T> mFragments;
    List<String> mTitles;

    public UltiplexViewPagerAdapter(List<T> fragments, List<String> titles, FragmentManager fm) {
        super(fm);
        mFragments = (fragments == null) ? new ArrayList<T>() : fragments;
        mTitles = (titles == null) ? new ArrayList<String>() : titles;
    }

    /**
     * No titles are kept here, so getPageTitle is not usable with pages built this way.
     */
    public UltiplexViewPagerAdapter(List<T> fragments, FragmentManager fm) {
        super(fm);
        mFragments = (fragments == null) ? new ArrayList<T>() : fragments;
        mTitles = new ArrayList<String>();
    }

    @Override
    public T getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * Replaces the page set in place; fragments must not be null.
     */
    public void shuaxin(List<T> fragments) {
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    /**
     * Returning POSITION_NONE makes the pager drop and re-add every page on each
     * notifyDataSetChanged, so a new list from shuaxin always shows.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Pages still in the list at their position stay attached when they scroll away instead of
     * letting the base class remove them; a page that shuaxin replaced is removed, so the base
     * class forgets it and shows the new one.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (position >= mFragments.size() || mFragments.get(position) != object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Returning null means no fragment states are saved for the pager to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
