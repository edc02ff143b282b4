/*
 * Assigns UserActivity's annotated view fields by looking up each id under a root view, and nulls
 * them all again on unbind. The one-argument constructor uses the activity window's decor view as
 * that root.
 */
package com.hr.manniu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hr.manniu.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has another view type. The quoted field
    // name identifies which binding failed.
    target.backBt = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backBt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headRel = Utils.findRequiredViewAsType(source, R.id.user_head_rel, "field 'headRel'", RelativeLayout.class);
    target.nameRel = Utils.findRequiredViewAsType(source, R.id.user_name_rel, "field 'nameRel'", RelativeLayout.class);
    target.sexRel = Utils.findRequiredViewAsType(source, R.id.user_sex_rel, "field 'sexRel'", RelativeLayout.class);
    target.dizhiRel = Utils.findRequiredViewAsType(source, R.id.user_dizhi_rel, "field 'dizhiRel'", RelativeLayout.class);
    target.idRel = Utils.findRequiredViewAsType(source, R.id.user_id_rel, "field 'idRel'", RelativeLayout.class);
    target.mobileRel = Utils.findRequiredViewAsType(source, R.id.user_mobile_rel, "field 'mobileRel'", RelativeLayout.class);
    target.jibieRel = Utils.findRequiredViewAsType(source, R.id.user_jibie_rel, "field 'jibieRel'", RelativeLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'headImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.user_sex_tv, "field 'sexTv'", TextView.class);
    target.dizhiTv = Utils.findRequiredViewAsType(source, R.id.user_dizhi_tv, "field 'dizhiTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'idTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.user_mobile_tv, "field 'mobileTv'", TextView.class);
    target.jibieTv = Utils.findRequiredViewAsType(source, R.id.user_jibie_tv, "field 'jibieTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the activity.
    this.target = null;

    target.backBt = null;
    target.title = null;
    target.headRel = null;
    target.nameRel = null;
    target.sexRel = null;
    target.dizhiRel = null;
    target.idRel = null;
    target.mobileRel = null;
    target.jibieRel = null;
    target.headImg = null;
    target.nameTv = null;
    target.sexTv = null;
    target.dizhiTv = null;
    target.idTv = null;
    target.mobileTv = null;
    target.jibieTv = null;
  }
}
