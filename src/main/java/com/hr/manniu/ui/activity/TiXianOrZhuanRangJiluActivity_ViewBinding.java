/*
 * Links the withdrawal/transfer record activity's view fields to the views with matching ids under
 * a root view, and sets those fields back to null on unbind. The one-argument constructor takes
 * the activity window's decor view as that root, so it needs the content view to be set already.
 * unbind may run only once per binding.
 */
package com.hr.manniu.ui.activity;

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

public class TiXianOrZhuanRangJiluActivity_ViewBinding implements Unbinder {
    private TiXianOrZhuanRangJiluActivity target;

    @UiThread
    public TiXianOrZhuanRangJiluActivity_ViewBinding(TiXianOrZhuanRangJiluActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiXianOrZhuanRangJiluActivity_ViewBinding(TiXianOrZhuanRangJiluActivity target, View source) {
        this.target = target;

        // Each lookup throws if no view has the id or the view is not of the given class; the
        // quoted field name goes into that error message.
        target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fuxing_order_rv, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
        target.kongLin = Utils.findRequiredViewAsType(source, R.id.kong_lin, "field 'kongLin'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TiXianOrZhuanRangJiluActivity target = this.target;
        // target is nulled on the first unbind, so any second call fails here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBt = null;
        target.title = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.footer = null;
        target.kongLin = null;
    }
}
