/*
 * Connects the views of a KuangChiFragment layout to the fragment's fields and later disconnects
 * them. The constructor looks up each view by id in the source view and stores it, cast to its
 * expected type, in the matching fragment field. unbind drops this binding's reference to the
 * fragment and sets the same seven fields back to null. Each binding can be cleared only once.
 */
package com.hr.manniu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;
import com.hr.manniu.charting.charts.LineChart;
import com.hr.manniu.widget.MoveViewToBian;

public class KuangChiFragment_ViewBinding implements Unbinder {
  private KuangChiFragment target;

  @UiThread
  public KuangChiFragment_ViewBinding(KuangChiFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source view or the view
    // has another type, so the layout and these field types must stay in step.
    target.bizhongBt = Utils.findRequiredViewAsType(source, R.id.jingtai_bizhong_lin, "field 'bizhongBt'", LinearLayout.class);
    target.bizhongImg = Utils.findRequiredViewAsType(source, R.id.jingtai_bizhong_img, "field 'bizhongImg'", ImageView.class);
    target.bizhongName = Utils.findRequiredViewAsType(source, R.id.jingtai_bizhong_name, "field 'bizhongName'", TextView.class);
    target.quanwanTv = Utils.findRequiredViewAsType(source, R.id.kuangchi_quanwangsuanli, "field 'quanwanTv'", TextView.class);
    target.kuangchiTv = Utils.findRequiredViewAsType(source, R.id.kuangchi_kuangchisuanli, "field 'kuangchiTv'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.kuangchi_chartline, "field 'chart'", LineChart.class);
    target.kefuBt = Utils.findRequiredViewAsType(source, R.id.kefu_bt, "field 'kefuBt'", MoveViewToBian.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KuangChiFragment target = this.target;
    // A second call fails here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bizhongBt = null;
    target.bizhongImg = null;
    target.bizhongName = null;
    target.quanwanTv = null;
    target.kuangchiTv = null;
    target.chart = null;
    target.kefuBt = null;
  }
}
