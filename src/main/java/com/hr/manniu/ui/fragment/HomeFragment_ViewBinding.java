/*
 * Binds the home fragment's views: the constructor looks up nineteen views by id in the given root
 * view, checks each one's type and stores it in the matching field of the fragment, and unbind
 * later sets every one of those fields back to null. The quoted string in each lookup names the
 * field in the error raised when the id is absent.
 */
package com.hr.manniu.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hr.manniu.R;
import com.hr.manniu.widget.MoveViewToBian;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The source must be a view whose hierarchy holds every id below, so a layout change that drops
   * or retypes one of them makes this constructor throw.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.homeLin = Utils.findRequiredViewAsType(source, R.id.home_lin, "field 'homeLin'", RelativeLayout.class);
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bgabanner_main = Utils.findRequiredViewAsType(source, R.id.bgabanner_main, "field 'bgabanner_main'", BGABanner.class);
    target.tabRv = Utils.findRequiredViewAsType(source, R.id.home_tab_rv, "field 'tabRv'", RecyclerView.class);
    target.homeWb = Utils.findRequiredViewAsType(source, R.id.home_wb, "field 'homeWb'", WebView.class);
    target.shangpinEt = Utils.findRequiredViewAsType(source, R.id.home_shangpin_et, "field 'shangpinEt'", EditText.class);
    target.homeScroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'homeScroll'", ScrollView.class);
    target.jia_bt = Utils.findRequiredViewAsType(source, R.id.home_shangpin_jia_bt, "field 'jia_bt'", TextView.class);
    target.jian_bt = Utils.findRequiredViewAsType(source, R.id.home_shangpin_jian_bt, "field 'jian_bt'", TextView.class);
    target.shangpinLin = Utils.findRequiredViewAsType(source, R.id.home_shangpin_lin, "field 'shangpinLin'", LinearLayout.class);
    target.shangpinName = Utils.findRequiredViewAsType(source, R.id.home_shangpin_name, "field 'shangpinName'", TextView.class);
    target.shangpinBizhong = Utils.findRequiredViewAsType(source, R.id.home_shangpin_bizhong, "field 'shangpinBizhong'", TextView.class);
    target.shangpinZhouqi = Utils.findRequiredViewAsType(source, R.id.home_shangpin_zhouqi, "field 'shangpinZhouqi'", TextView.class);
    target.shangpinHeYue = Utils.findRequiredViewAsType(source, R.id.home_shangpin_heyue, "field 'shangpinHeYue'", TextView.class);
    target.shangpinJiaGe = Utils.findRequiredViewAsType(source, R.id.home_shangpin_jine, "field 'shangpinJiaGe'", TextView.class);
    target.buyBt = Utils.findRequiredViewAsType(source, R.id.home_shangpin_buy_bt, "field 'buyBt'", Button.class);
    // The type check requires the layout element with this id to be the custom MoveViewToBian
    // widget itself, not a plain view.
    target.kefuBt = Utils.findRequiredViewAsType(source, R.id.kefu_bt, "field 'kefuBt'", MoveViewToBian.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Meant to be called once per binding; a second call fails at the null check below.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated call throws at the check above
    // instead of running again.
    this.target = null;

    // Dropping the view references lets the views be collected once the fragment's view is gone,
    // even while the fragment object lives on.
    target.homeLin = null;
    target.backBt = null;
    target.title = null;
    target.bgabanner_main = null;
    target.tabRv = null;
    target.homeWb = null;
    target.shangpinEt = null;
    target.homeScroll = null;
    target.jia_bt = null;
    target.jian_bt = null;
    target.shangpinLin = null;
    target.shangpinName = null;
    target.shangpinBizhong = null;
    target.shangpinZhouqi = null;
    target.shangpinHeYue = null;
    target.shangpinJiaGe = null;
    target.buyBt = null;
    target.kefuBt = null;
    target.refreshLayout = null;
  }
}
