/*
 * Connects the fragment's view fields to the views of its layout and later clears them. The
 * constructor looks up each id under the given source view and stores the typed view in the
 * matching field; unbind sets the same fields back to null. The fragment's null checks on footer,
 * bizhongName and refreshLayout rely on that clearing to skip replies that arrive after unbind.
 */
package com.hr.manniu.ui.fragment;

import android.view.View;
import android.widget.EditText;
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

public class SYSuanLiFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null once unbind has run.
   */
  private SYSuanLiFragment target;

  @UiThread
  public SYSuanLiFragment_ViewBinding(SYSuanLiFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under its id; the quoted field name appears
    // in the error when it does not.
    target.bizhongBt = Utils.findRequiredViewAsType(source, R.id.jingtai_bizhong_lin, "field 'bizhongBt'", LinearLayout.class);
    target.bizhongImg = Utils.findRequiredViewAsType(source, R.id.jingtai_bizhong_img, "field 'bizhongImg'", ImageView.class);
    target.bizhongName = Utils.findRequiredViewAsType(source, R.id.jingtai_bizhong_name, "field 'bizhongName'", TextView.class);
    target.startDateEt = Utils.findRequiredViewAsType(source, R.id.suanli_startdate_et, "field 'startDateEt'", EditText.class);
    target.endDateEt = Utils.findRequiredViewAsType(source, R.id.suanli_enddate_et, "field 'endDateEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.haxi_shouyi_rv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.kongLin = Utils.findRequiredViewAsType(source, R.id.kong_lin, "field 'kongLin'", LinearLayout.class);
    target.rishouyiTv = Utils.findRequiredViewAsType(source, R.id.suanli_rishouyi, "field 'rishouyiTv'", TextView.class);
    target.zongTTv = Utils.findRequiredViewAsType(source, R.id.suanli_zongt, "field 'zongTTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SYSuanLiFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so only the first unbind gets past the check above.
    this.target = null;

    target.bizhongBt = null;
    target.bizhongImg = null;
    target.bizhongName = null;
    target.startDateEt = null;
    target.endDateEt = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.footer = null;
    target.kongLin = null;
    target.rishouyiTv = null;
    target.zongTTv = null;
  }
}
