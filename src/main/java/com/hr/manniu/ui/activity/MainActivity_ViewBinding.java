/*
 * Connects MainActivity's view fields to the views with matching ids in its layout, and clears
 * them again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor fills each field through Utils.findRequiredViewAsType, which throws
 * when a view is missing or has a different type. unbind nulls the same sixteen fields, and it can
 * succeed only once.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.hr.manniu.R;
import com.hr.manniu.customview.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when this lookup fails.
    target.loadRel = Utils.findRequiredViewAsType(source, R.id.main_loading_rel, "field 'loadRel'", RelativeLayout.class);
    target.homeLin = Utils.findRequiredViewAsType(source, R.id.tab_home_lin, "field 'homeLin'", LinearLayout.class);
    target.kuangLin = Utils.findRequiredViewAsType(source, R.id.tab_kuangchi_lin, "field 'kuangLin'", LinearLayout.class);
    target.shouyiLin = Utils.findRequiredViewAsType(source, R.id.tab_shouyi_lin, "field 'shouyiLin'", LinearLayout.class);
    target.meLin = Utils.findRequiredViewAsType(source, R.id.tab_me_lin, "field 'meLin'", LinearLayout.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.main_tab_home, "field 'homeTab'", ImageView.class);
    target.homeTabTv = Utils.findRequiredViewAsType(source, R.id.main_tab_text_home, "field 'homeTabTv'", TextView.class);
    target.kuangTab = Utils.findRequiredViewAsType(source, R.id.main_tab_kuang, "field 'kuangTab'", ImageView.class);
    target.kuangTabTv = Utils.findRequiredViewAsType(source, R.id.main_tab_text_kuang, "field 'kuangTabTv'", TextView.class);
    target.shouyiTab = Utils.findRequiredViewAsType(source, R.id.main_tab_shouyi, "field 'shouyiTab'", ImageView.class);
    target.shouyiTabTv = Utils.findRequiredViewAsType(source, R.id.main_tab_text_shouyi, "field 'shouyiTabTv'", TextView.class);
    target.meTab = Utils.findRequiredViewAsType(source, R.id.main_tab_me, "field 'meTab'", ImageView.class);
    target.meTabTv = Utils.findRequiredViewAsType(source, R.id.main_tab_text_me, "field 'meTabTv'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mNavigation'", NavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any further call is rejected by
    // the check above.
    this.target = null;

    target.loadRel = null;
    target.homeLin = null;
    target.kuangLin = null;
    target.shouyiLin = null;
    target.meLin = null;
    target.homeTab = null;
    target.homeTabTv = null;
    target.kuangTab = null;
    target.kuangTabTv = null;
    target.shouyiTab = null;
    target.shouyiTabTv = null;
    target.meTab = null;
    target.meTabTv = null;
    target.drawerLayout = null;
    target.mNavigation = null;
    target.viewPager = null;
  }
}
