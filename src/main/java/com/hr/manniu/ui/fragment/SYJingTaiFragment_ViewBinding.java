/*
 * Binds the fragment's eleven view fields to the views with matching ids under the given root
 * view, and clears them again on unbind. Each lookup is required, so a missing or wrongly typed
 * view fails at bind time, with the field name in the message. After unbind the fragment's view
 * fields are null, and the fragment's null checks on late replies depend on that.
 */
package com.hr.manniu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class SYJingTaiFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SYJingTaiFragment target;

  @UiThread
  public SYJingTaiFragment_ViewBinding(SYJingTaiFragment target, View source) {
    this.target = target;

    target.bizhongBt = Utils.findRequiredViewAsType(source, R.id.jingtai_bizhong_lin, "field 'bizhongBt'", LinearLayout.class);
    target.bizhongImg = Utils.findRequiredViewAsType(source, R.id.jingtai_bizhong_img, "field 'bizhongImg'", ImageView.class);
    target.bizhongName = Utils.findRequiredViewAsType(source, R.id.jingtai_bizhong_name, "field 'bizhongName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.haxi_shouyi_rv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.kongLin = Utils.findRequiredViewAsType(source, R.id.kong_lin, "field 'kongLin'", LinearLayout.class);
    target.rishouyiTv = Utils.findRequiredViewAsType(source, R.id.jingtai_rizhouyi, "field 'rishouyiTv'", TextView.class);
    target.zongShouyiTv = Utils.findRequiredViewAsType(source, R.id.jingtai_zongshouyi, "field 'zongShouyiTv'", TextView.class);
    target.yizhifuTv = Utils.findRequiredViewAsType(source, R.id.jingtai_yizhifu, "field 'yizhifuTv'", TextView.class);
    target.zhangHuYuETv = Utils.findRequiredViewAsType(source, R.id.jingtai_yue, "field 'zhangHuYuETv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SYJingTaiFragment target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment see that its views are gone, for example through
    // the footer == null check in the records reply.
    target.bizhongBt = null;
    target.bizhongImg = null;
    target.bizhongName = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.footer = null;
    target.kongLin = null;
    target.rishouyiTv = null;
    target.zongShouyiTv = null;
    target.yizhifuTv = null;
    target.zhangHuYuETv = null;
  }
}
