/*
 * Shows the signed-in user's profile from the shared MyApplication.user object and lets the user
 * change the avatar, the sex and a province, city and area choice. Every edit is first written
 * into that shared object, and then setData sends the whole profile through the presenter's
 * updateuserInfo. A status of 1 leads to queryuserInfo, whose success repaints the rows through
 * shuaxin. The avatar path runs from a permission request to the Matisse picker, then compression,
 * upload and setData. The address dialog chains querysheng, queryshi and queryqu, each success
 * callback filling its wheel and asking for the next level.
 */
package com.hr.manniu.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.listener.PermissionListener;
import com.hr.manniu.model.AddressShengBean;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.ui.presenter.UserPresenter;
import com.hr.manniu.ui.view.UserView;
import com.hr.manniu.utils.GifSizeFilter;
import com.hr.manniu.utils.ZhihuGlideEngine;
import com.hr.manniu.widget.TextUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserActivity extends BaseMvpActivity<UserPresenter> implements UserView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.user_head_rel)
    RelativeLayout headRel;
    @BindView(R.id.user_name_rel)
    RelativeLayout nameRel;
    @BindView(R.id.user_sex_rel)
    RelativeLayout sexRel;
    @BindView(R.id.user_dizhi_rel)
    RelativeLayout dizhiRel;
    @BindView(R.id.user_id_rel)
    RelativeLayout idRel;
    @BindView(R.id.user_mobile_rel)
    RelativeLayout mobileRel;
    @BindView(R.id.user_jibie_rel)
    RelativeLayout jibieRel;

    @BindView(R.id.user_head_img)
    ImageView headImg;
    @BindView(R.id.user_name_tv)
    TextView nameTv;
    @BindView(R.id.user_sex_tv)
    TextView sexTv;
    @BindView(R.id.user_dizhi_tv)
    TextView dizhiTv;
    @BindView(R.id.user_id_tv)
    TextView idTv;
    @BindView(R.id.user_mobile_tv)
    TextView mobileTv;
    @BindView(R.id.user_jibie_tv)
    TextView jibieTv;

    /**
     * Region objects for each wheel level. Each list is kept index-aligned with the matching name
     * list, so a wheel position maps straight back to a region id.
     */
    List<AddressShengBean.DataBean2> listSheng = new ArrayList<>();
    List<AddressShengBean.DataBean2> listShi = new ArrayList<>();
    List<AddressShengBean.DataBean2> listqu = new ArrayList<>();
    List<String> listShengStr = new ArrayList<>();
    List<String> listShiStr = new ArrayList<>();
    List<String> listquStr = new ArrayList<>();
    /**
     * Never filled. It blanks all three wheels when the dialog opens, so names from an earlier
     * opening are not shown before the first reply arrives.
     */
    List<String> nulllistStr = new ArrayList<>();
    WheelPicker shengwheel, shiwheel, quwheel;
    /**
     * A level's flag is set once that wheel has a selection, either a default or one the user
     * chose. The ok button saves only when all three are set, and choosing a higher level clears
     * the lower ones.
     */
    boolean shengBoo;
    boolean shiBoo;
    boolean quBoo;
    /**
     * These read MyApplication.user when the activity object is constructed, so the user must
     * already be loaded. They start as the stored ids and are overwritten by wheel selections.
     */
    int shengId = MyApplication.user.getResponse_data().getProvince();
    int shiId = MyApplication.user.getResponse_data().getCity();
    int quId = MyApplication.user.getResponse_data().getArea();

    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Kept so that onDestroy can unregister the same instance it registered.
     */
    Flowable<Integer> flowable;
    //选择后的对象
    List<Uri> mSelected;
    /**
     * Matched in onActivityResult to recognise the picker's reply.
     */
    static final int REQUEST_ZHIHU_CODE_CHOOSE = 110;
    static final int REQUEST_TAKEPHOTO_CODE_CHOOSE = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        initView();
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    /**
     * The name row opens another screen. The avatar, address and sex rows open the picker and the
     * dialogs, and shuaxin fills the rows at once from the stored user.
     */
    private void initView() {
        title.setText("个人中心");
        RxListener();
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shuaxin();
        nameRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserActivity.this, UserAfterActivity.class);
                startActivity(intent);
            }
        });
        headRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] mPerms = {
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The picker opens only when every permission is granted. A denial does nothing.
                requestRuntimePermission(mPerms, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        initChoosePicZhihu();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                });
            }
        });
        dizhiRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog must exist before querysheng replies, because getShengSuccess fills
                // the wheel only when shengwheel is non-null.
                showAddressDialog();
                mvpPresenter.querysheng();
            }
        });
        sexRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexDialog();
            }
        });
    }


    /**
     * Allows a single image, with camera capture stored through the app's file-provider authority,
     * and keeps GIFs within the size filter's limits.
     */
    private void initChoosePicZhihu() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.hr.manniu.file.provider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new ZhihuGlideEngine())
                .forResult(REQUEST_ZHIHU_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected Uri is used. The compressed file is shown in headImg before the
        // upload finishes, and uploadFail puts the stored avatar back.
        if (requestCode == REQUEST_ZHIHU_CODE_CHOOSE) {
            Log.i("zzzzzzzzzzzzzz", "asdasdasdas");
            try {
                File file = null;
                mSelected = Matisse.obtainResult(data);
                if (mSelected != null && mSelected.size() > 0) {
                    Log.i("zzzzzzzzzzzzzz", "111111111111");
                    try {
                        // If compression throws, file stays null and nothing is shown or uploaded.
                        file = MyApplication.imageUtils.compressPic(MyApplication.getRealFilePath(this, mSelected.get(0)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (file != null && file.exists()) {
                        MyApplication.imageUtils.loadCircle(file, headImg);
                        mvpPresenter.upload(file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //创建监听
    @SuppressLint("CheckResult")
    private void RxListener() {
        // Any other component can post to "userRefresh". Only the value 1 triggers a save, and
        // every other value is ignored.
        flowable = RxFlowableBus.getInstance().register("userRefresh");
        flowable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer == 1) {
                    setData();
                }
            }
        });
    }


    /**
     * Always sends the complete profile, not just the changed field. A missing avatar or nickname
     * is sent as "", and a sex other than 1 or 2 is sent as "2": sex 0 gives "2", sex 1 gives "1".
     * The loading indicator started here is hidden by the update or query callbacks.
     */
    private void setData() {
        String head = !TextUtil.isEmpty(MyApplication.user.getResponse_data().getAvatar()) ? MyApplication.user.getResponse_data().getAvatar() : "";
        String name = !TextUtil.isEmpty(MyApplication.user.getResponse_data().getNickname()) ? MyApplication.user.getResponse_data().getNickname() : "";
        String sex = MyApplication.user.getResponse_data().getSex() == 1 || MyApplication.user.getResponse_data().getSex() == 2 ? "" + MyApplication.user.getResponse_data().getSex() : "2";
        String sheng = "" + MyApplication.user.getResponse_data().getProvince();
        String shi = "" + MyApplication.user.getResponse_data().getCity();
        String qu = "" + MyApplication.user.getResponse_data().getArea();
        showLoading();
        mvpPresenter.updateuserInfo(head, sex, name, sheng, shi, qu);
    }

    /**
     * Does nothing while no user is loaded. A sex of 1 shows one label and any other value shows
     * the other.
     */
    private void shuaxin() {
        if (MyApplication.user == null) {
            return;
        }
        MyApplication.imageUtils.loadHead("" + MyApplication.user.getResponse_data().getAvatar(), headImg);
        nameTv.setText(MyApplication.user.getResponse_data().getNickname() + "");
        sexTv.setText(MyApplication.user.getResponse_data().getSex() == 1 ? "男" : "女");

        // The address row is written only when a province name exists, in the form
        // province-city-area. Otherwise it keeps its previous text.
        if (!TextUtil.isEmpty(MyApplication.user.getResponse_data().getProvince_name())) {
            dizhiTv.setText(MyApplication.user.getResponse_data().getProvince_name() + "-" + MyApplication.user.getResponse_data().getCity_name() + "-" + MyApplication.user.getResponse_data().getArea_name());
        }
        idTv.setText(MyApplication.user.getResponse_data().getId() + "");
        mobileTv.setText(MyApplication.user.getResponse_data().getMobile() + "");
        String dengji = "";
        // For type 1, levels 1 to 4 map to fixed labels and any other level gets the default
        // label. Other types show the server's level_name.
        if (MyApplication.user.getResponse_data().getType() == 1) {
            switch (MyApplication.user.getResponse_data().getLevel()) {
                case 1:
                    dengji = "普通";
                    break;
                case 2:
                    dengji = "区代";
                    break;
                case 3:
                    dengji = "市代";
                    break;
                case 4:
                    dengji = "省代";
                    break;
                default:
                    dengji = "暂无";
                    break;
            }
        } else {
            dengji = MyApplication.user.getResponse_data().getLevel_name() + "";
        }
        jibieTv.setText("" + dengji);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must pass the same flowable that RxListener registered.
        RxFlowableBus.getInstance().unregister("userRefresh", flowable);
    }

    @Override
    public void updateUserSuccess(BaseEntity model) {
        // On success the loading indicator stays up until one of the queryUserInfo callbacks hides
        // it.
        if (model.getStatus() == 1) {
            mvpPresenter.queryuserInfo();
        } else {
            hideLoading();
            Toast.makeText(this, model.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateUserFail(String error) {
        hideLoading();
    }

    @Override
    public void queryUserInfoSuccess(UserEntity model) {
        hideLoading();
        if (model.getStatus() == 1) {
            shuaxin();
        } else {
            hideLoading();
            Toast.makeText(this, model.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void queryUserInfoFail(String error) {
        hideLoading();
    }

    /**
     * When the dialog wheel exists, the first province's cities are always requested. That
     * cascades to city, then area, as far as each level has entries.
     */
    @Override
    public void getShengSuccess(AddressShengBean model) {
        if (model.getStatus() == 1) {
            listSheng.clear();
            listShengStr.clear();
            listSheng.addAll(model.getResponse_data().getLists());
            for (int i = 0; i < listSheng.size(); i++) {
                listShengStr.add(listSheng.get(i).getRegion_name() + "");
            }
            // Still null until the address dialog has been opened once, and then only the lists
            // are stored.
            if (shengwheel != null) {
                Log.i("sheng", "" + listShengStr.size());
                shengwheel.setData(listShengStr);
                // Only the first province reply after the dialog opens picks the default. Later
                // replies leave the user's choice and shengId alone.
                if (!shengBoo) {
                    shengBoo = true;
                    shengId = listSheng.get(0).getId();
                    shengwheel.setSelectedItemPosition(0);
                }
                mvpPresenter.queryshi(listSheng.get(0).getId() + "");
            }
        }
    }

    @Override
    public void getShengFail(String error) {

    }

    @Override
    public void getShiSuccess(AddressShengBean model) {
        if (model.getStatus() == 1) {
            listShi.clear();
            listShiStr.clear();
            listShi.addAll(model.getResponse_data().getLists());
            for (int i = 0; i < listShi.size(); i++) {
                listShiStr.add(listShi.get(i).getRegion_name() + "");
            }
            if (shiwheel != null) {
                shiwheel.setData(listShiStr);
                // Same default-selection rule as the province wheel, using shiBoo and shiId, when the
                // province has cities.
                if (!shiBoo && listShi.size() > 0) {
                    shiBoo = true;
                    shiId = listShi.get(0).getId();
                    shiwheel.setSelectedItemPosition(0);
                }
                if (listShi.size() > 0) {
                    mvpPresenter.queryqu(listShi.get(0).getId() + "");
                }
            }
        }
    }

    @Override
    public void getShiFail(String error) {

    }

    @Override
    public void getQuSuccess(AddressShengBean model) {
        if (model.getStatus() == 1) {
            listqu.clear();
            listquStr.clear();
            listqu.addAll(model.getResponse_data().getLists());
            for (int i = 0; i < listqu.size(); i++) {
                listquStr.add(listqu.get(i).getRegion_name() + "");
            }
            if (quwheel != null) {
                Log.i("sheng", "" + listquStr.size());
                quwheel.setData(listquStr);
                // Same default-selection rule for the area wheel, when the city has areas. Nothing is
                // chained after it.
                if (!quBoo && listqu.size() > 0) {
                    quBoo = true;
                    quId = listqu.get(0).getId();
                    quwheel.setSelectedItemPosition(0);
                }
            }
        }
    }

    @Override
    public void getQuFail(String error) {

    }

    @Override
    public void uploadSuccess(UploadEntity model) {
        if (model.getStatus() == 1) {
            // The server's file value becomes the stored avatar, and setData then saves the whole
            // profile with it.
            MyApplication.user.getResponse_data().setAvatar(model.getResponse_data().getFile() + "");
            setData();
        } else {
            hideLoading();
            Toast.makeText(this, "上传图片失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void uploadFail(String error) {
        // The preview goes back to the stored avatar.
        MyApplication.imageUtils.loadHead("" + MyApplication.user.getResponse_data().getAvatar(), headImg);
        Toast.makeText(this, "上传图片失败！", Toast.LENGTH_SHORT).show();
    }

    //显示地址编辑
    private void showAddressDialog() {
        // Resetting the flags means each opening needs all three levels selected again, through
        // defaults or the wheels, before ok will save.
        shengBoo = false;
        shiBoo = false;
        quBoo = false;
        //定义底部弹窗
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        //得到布局控件
        View view = LayoutInflater.from(this).inflate(R.layout.layout_address_dialog, null);
        //设置布局
        dialog.setContentView(view);
        //设置dialog的透明 默认是灰色
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView okBt, quxiaoBt;
        okBt = view.findViewById(R.id.ok_bt);
        quxiaoBt = view.findViewById(R.id.quxiao_bt);
        shengwheel = view.findViewById(R.id.sheng_wheel);
        shiwheel = view.findViewById(R.id.shi_wheel);
        quwheel = view.findViewById(R.id.qu_wheel);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The wheels are blanked until the cascade of replies fills them.
        shengwheel.setData(nulllistStr);
        shiwheel.setData(nulllistStr);
        quwheel.setData(nulllistStr);

        shengwheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Log.i("sssssssssssss", "" + position);
                // Choosing a province clears the city and area flags, so ok refuses to save until
                // the new city and area lists have been defaulted or picked.
                shengBoo = true;
                shiBoo = false;
                quBoo = false;
                shengId = listSheng.get(position).getId();
                mvpPresenter.queryshi(listSheng.get(position).getId() + "");
            }
        });
        shiwheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Choosing a city clears only the area flag and requests that city's areas.
                shiId = listShi.get(position).getId();
                shiBoo = true;
                quBoo = false;
                mvpPresenter.queryqu(listShi.get(position).getId() + "");
            }
        });
        quwheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                quBoo = true;
                quId = listqu.get(position).getId();
            }
        });
        //弹窗点击事件处理
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any level is still unset, for example the area list came back empty, the
                // dialog closes without saving.
                if (shengBoo && shiBoo && quBoo) {
                    MyApplication.user.getResponse_data().setProvince(shengId);
                    MyApplication.user.getResponse_data().setCity(shiId);
                    MyApplication.user.getResponse_data().setArea(quId);
                    setData();
                }
                dialog.dismiss();
            }
        });

        quxiaoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each sex button writes 1 or 2 into the shared user, saves the whole profile through setData,
     * and closes the dialog. Cancel only closes it.
     */
    private void showSexDialog() {
        //定义底部弹窗
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        //得到布局控件
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sex_dialog, null);
        //设置布局
        dialog.setContentView(view);
        //设置dialog的透明 默认是灰色
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView nanBt, nvBt, quxiaoBt;
        nanBt = view.findViewById(R.id.sex_nan_bt);
        nvBt = view.findViewById(R.id.sex_nv_bt);
        quxiaoBt = view.findViewById(R.id.sex_quxiao_bt);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        //弹窗点击事件处理
        nanBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.user.getResponse_data().setSex(1);
                setData();
                dialog.dismiss();
            }
        });

        nvBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.user.getResponse_data().setSex(2);
                setData();
                dialog.dismiss();
            }
        });

        quxiaoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
