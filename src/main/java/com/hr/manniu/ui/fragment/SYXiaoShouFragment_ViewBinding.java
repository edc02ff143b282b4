/*
 * Copies six views from the fragment's inflated layout into SYXiaoShouFragment's fields and later
 * clears them. The constructor looks up each view by id with Utils.findRequiredViewAsType. That
 * call throws, naming the quoted field, if the view is missing or is not of the given class.
 * unbind must come after the constructor and may run only once per binding.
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

public class SYXiaoShouFragment_ViewBinding implements Unbinder {
  private SYXiaoShouFragment target;

  @UiThread
  public SYXiaoShouFragment_ViewBinding(SYXiaoShouFragment target, View source) {
    this.target = target;

    // All six lookups run in the constructor, so the fields are usable as soon as this binding
    // object exists and not before.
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
    SYXiaoShouFragment target = this.target;
    // Because target is nulled on the first call, a second unbind finds null here and throws
    // instead of running again.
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
