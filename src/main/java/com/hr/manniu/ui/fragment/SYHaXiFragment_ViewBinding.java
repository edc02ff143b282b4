/*
 * Connects the nine views of an SYHaXiFragment layout to the fragment's fields and later
 * disconnects them. The constructor looks up each view by id in the source view and stores it,
 * cast to its expected type, in the matching field. unbind drops the binding's reference to the
 * fragment and sets the same nine fields back to null. This is why the fragment's reply handlers
 * check footer or refreshLayout for null before touching views. Each binding can be cleared only
 * once.
 */
package com.hr.manniu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SYHaXiFragment_ViewBinding implements Unbinder {
  private SYHaXiFragment target;

  @UiThread
  public SYHaXiFragment_ViewBinding(SYHaXiFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source view or the view
    // has another type, so the layout and these types must agree.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.haxi_shouyi_rv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.kongLin = Utils.findRequiredViewAsType(source, R.id.kong_lin, "field 'kongLin'", LinearLayout.class);
    target.tixianLin = Utils.findRequiredViewAsType(source, R.id.hxtx_tixian_lin, "field 'tixianLin'", LinearLayout.class);
    target.yueTv = Utils.findRequiredViewAsType(source, R.id.hxtx_yue_tv, "field 'yueTv'", TextView.class);
    target.leijiTv = Utils.findRequiredViewAsType(source, R.id.hxtx_leiji_tv, "field 'leijiTv'", TextView.class);
    target.yangqingTv = Utils.findRequiredViewAsType(source, R.id.hxtx_yaoqing_tv, "field 'yangqingTv'", TextView.class);
    target.fenhongTv = Utils.findRequiredViewAsType(source, R.id.hxtx_fenhong_tv, "field 'fenhongTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SYHaXiFragment target = this.target;
    // A second unbind fails here because the target reference was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.footer = null;
    target.kongLin = null;
    target.tixianLin = null;
    target.yueTv = null;
    target.leijiTv = null;
    target.yangqingTv = null;
    target.fenhongTv = null;
  }
}
