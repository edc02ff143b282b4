/*
 * Binds the pager and the menu text view into ShouYiFragment and sends clicks on the menu
 * container to openDraw. The clicked view is kept in a field so that unbind can detach its
 * listener.
 */
package com.hr.manniu.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hr.manniu.R;
import com.hr.manniu.customview.NoScrollViewPager;

public class ShouYiFragment_ViewBinding implements Unbinder {
  private ShouYiFragment target;

  private View shouyiMenuLin;

  @UiThread
  public ShouYiFragment_ViewBinding(final ShouYiFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.shouyi_viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.menuTv = Utils.findRequiredViewAsType(source, R.id.shouyi_menu_tv, "field 'menuTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shouyi_menu_lin, "method 'openDraw'");
    shouyiMenuLin = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap opens the drawer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouYiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.menuTv = null;

    // Removing the listener drops the click handler's reference to the fragment.
    shouyiMenuLin.setOnClickListener(null);
    shouyiMenuLin = null;
  }
}
