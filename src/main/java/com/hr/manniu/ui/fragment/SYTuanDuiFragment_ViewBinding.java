/*
 * Connects SYTuanDuiFragment to its layout: the constructor looks up six views by ID in the given
 * root and stores them in the fragment's fields, and unbind sets all six back to null.
 * Utils.findRequiredViewAsType throws when an ID is missing or the view has another type. The
 * fragment's null checks on footer and refreshLayout rely on unbind clearing them.
 */
package com.hr.manniu.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SYTuanDuiFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, which makes a second unbind throw.
   */
  private SYTuanDuiFragment target;

  @UiThread
  public SYTuanDuiFragment_ViewBinding(SYTuanDuiFragment target, View source) {
    this.target = target;

    target.startDateEt = Utils.findRequiredViewAsType(source, R.id.suanli_startdate_et, "field 'startDateEt'", EditText.class);
    target.endDateEt = Utils.findRequiredViewAsType(source, R.id.suanli_enddate_et, "field 'endDateEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.haxi_shouyi_rv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.kongLin = Utils.findRequiredViewAsType(source, R.id.kong_lin, "field 'kongLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SYTuanDuiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDateEt = null;
    target.endDateEt = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.footer = null;
    target.kongLin = null;
  }
}
