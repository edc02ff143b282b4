/*
 * Offers the back key to the fragments of an activity or of a parent fragment, and if none takes
 * it, pops that manager's back stack. A true result means the press was consumed. False tells the
 * caller to run its own default back handling.
 */
package com.hr.manniu.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hr.manniu.listener.FragmentBackHandler;

import java.util.List;

/**
 * 把返回键事件分发给可见的、实现了 FragmentBackHandler 的 Fragment；都不处理时弹出回退栈。
 */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackChildPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Walks from the end of the manager's list so the last fragment gets the first chance.
        // Only visible fragments that implement FragmentBackHandler are asked, and the first one
        // that returns true ends the search.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child.isVisible() && child instanceof FragmentBackHandler
                    && ((FragmentBackHandler) child).onBackPressed()) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
