/*
 * Shows the personal centre: a balance, logout, an update check, and links to the profile,
 * security, verification, order, withdrawal and transfer screens. Each time the view is created,
 * it subscribes to the "meRefresh" bus event and calls shuaxin. shuaxin formats the balance from
 * MyApplication.user and asks MePresenter for the platform settings. The presenter answers through
 * the MeView callbacks. getPingTaiSetUpSuccess stores the settings globally and sets the two flags
 * that the withdrawal and transfer buttons check, so those buttons refuse to open until a
 * successful reply arrives.
 */
package com.hr.manniu.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpFragment;
import com.hr.manniu.listener.FragmentBackHandler;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.net.Api;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.ui.activity.AnQuanActivity;
import com.hr.manniu.ui.activity.LoginActivity;
import com.hr.manniu.ui.activity.RenZhengActivity;
import com.hr.manniu.ui.activity.TiXianActivity;
import com.hr.manniu.ui.activity.UserActivity;
import com.hr.manniu.ui.activity.ZhuanRangActivity;
import com.hr.manniu.ui.presenter.MePresenter;
import com.hr.manniu.ui.view.MeView;
import com.hr.manniu.ui.webview.WebViewActivity;
import com.hr.manniu.utils.BackHandlerHelper;
import com.hr.manniu.utils.SpStorage;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xutil.display.CProgressDialogUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;

/**
 * 个人中心
 */

public class MeFragment extends BaseMvpFragment<MePresenter> implements MeView, FragmentBackHandler {
    /**
     * These views are filled in by MeFragment_ViewBinding from the layout ids and set back to null
     * by its unbind.
     */
    @BindView(R.id.me_loginout_bt)
    TextView loginOutBt;
    @BindView(R.id.me_t_yue)
    TextView TyueTv;
    @BindView(R.id.me_zhuanrang_bt)
    TextView zhuangrangBt;
    @BindView(R.id.me_tixian_bt)
    TextView tixianBt;
    @BindView(R.id.me_geren_rel)
    RelativeLayout gerenRel;
    @BindView(R.id.me_anquan_rel)
    RelativeLayout anquanRel;
    @BindView(R.id.me_order_rel)
    RelativeLayout orderRel;
    @BindView(R.id.me_shiming_rel)
    RelativeLayout shimingRel;
    @BindView(R.id.rl_version_check)
    RelativeLayout versionCheck;

    /**
     * Kept across view recreations, so the fragment reuses one view tree instead of inflating a
     * new one.
     */
    View rootView;
    /**
     * Holds the current "meRefresh" registration. RxListener replaces it each time it runs, and
     * onDestroy unregisters it.
     */
    Flowable<Integer> flowable;
    //是否可以转让
    boolean boozhuanrang = false;
    //是否可以提现
    boolean bootixian = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only on the first call. Later calls return the old view, which still
        // carries earlier text and listeners, while onViewCreated still runs initView again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_me, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * The bus subscription's return value is not kept. Only unregistering the flowable, here before
     * a new one is registered and in onDestroy, stops events from reaching this fragment.
     */
    @SuppressLint("CheckResult")
    private void RxListener() {
        //使用RxJava2实现
        RxFlowableBus.getInstance().unregister("meRefresh", flowable);
        flowable = RxFlowableBus.getInstance().register("meRefresh");
        flowable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Only the value 1 reloads the page. Any other value is ignored.
                if (integer == 1) {
                    //刷新页面
                    shuaxin();
                }
            }
        });
    }


    private void initView() {
        // Called again each time the view is created. Every call unregisters the earlier flowable
        // and registers a new one in the field, which onDestroy unregisters.
        RxListener();
        shuaxin();
        loginOutBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator stays up until loginOutSuccess or loginOutFail hides it.
                showLoading();
                mvpPresenter.loginOut();
            }
        });
        tixianBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bootixian stays false until getPingTaiSetUpSuccess reads a status-1 reply whose
                // is_bank_wallet equals 1. A tap before then only shows the toast.
                if (!bootixian) {
                    Toast.makeText(getActivity(), "未开启提现功能~", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), TiXianActivity.class);
                startActivity(intent);
            }
        });
        zhuangrangBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same gate as withdrawal, driven by is_zhuanrang_t from the platform
                // settings.
                if (!boozhuanrang) {
                    Toast.makeText(getActivity(), "未开启转让功能~", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), ZhuanRangActivity.class);
                startActivity(intent);
            }
        });
        gerenRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserActivity.class);
                startActivity(intent);
            }
        });
        anquanRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AnQuanActivity.class);
                startActivity(intent);
            }
        });
        shimingRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RenZhengActivity.class);
                startActivity(intent);
            }
        });
        // onBeforeCheck writes a flag to the default MMKV store and opens a progress dialog, which
        // onAfterCheck closes. The showCheckNoNewVersion value is sent as a request parameter of
        // the check.
        versionCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查更新
                XUpdate.newBuild(mActivity)
                        .updateUrl("https://app.example/api/user/android/latest")
                        .updateChecker(new DefaultUpdateChecker() {
                            @Override
                            public void onBeforeCheck() {
                                super.onBeforeCheck();
                                MMKV.defaultMMKV().encode("showCheckNoVersion", true);
                                CProgressDialogUtils.showProgressDialog(getActivity(), "查询中...");
                            }

                            @Override
                            public void onAfterCheck() {
                                super.onAfterCheck();
                                CProgressDialogUtils.cancelProgressDialog(getActivity());
                            }

                        })
                        .param("showCheckNoNewVersion", true)
                        .update();
            }
        });
        orderRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的订单
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The token saved under "user" is placed in the query string, giving H5_ADDRESS +
                // "pages/mine/order/order?access_token=" + token.
                String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
                String url = Api.H5_ADDRESS + "pages/mine/order/order";
                intent.putExtra("url", url + "?access_token=" + token);
                intent.putExtra("title", "我的订单");
                startActivity(intent);
            }
        });
    }

    /**
     * Starts the platform-settings request, then shows getT() divided by 100 with four decimals;
     * for example, 12345 becomes 123.4500. Because the value goes through its string form into
     * parseDouble, a non-numeric value throws a NumberFormatException here. MyApplication.user and
     * its response data must already be set.
     */
    private void shuaxin() {
        mvpPresenter.getPingTaiSetUp();
        DecimalFormat df = new DecimalFormat("0.0000");//设置保留位数
        String TYue = df.format(Double.parseDouble("" + MyApplication.user.getResponse_data().getT()) / 100.0);
        TyueTv.setText(TYue);
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns exactly what BackHandlerHelper.handleBackChildPress reports.
        if (!BackHandlerHelper.handleBackChildPress(this)) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the registration made by the last RxListener call.
        RxFlowableBus.getInstance().unregister("meRefresh", flowable);
    }

    @Override
    public void getPingTaiSetUpSuccess(PingTaiSetUpEntity entity) {
        // Only a status of 1 is applied. Any other status leaves the global settings and both
        // flags as they were.
        if (entity.getStatus() == 1) {
            MyApplication.pingTaiSetUp = entity;
            // Each flag is true only when its field equals exactly 1. Any other number switches
            // that feature off.
            if (entity.getResponse_data().getIs_zhuanrang_t() == 1) {
                boozhuanrang = true;
            } else {
                boozhuanrang = false;
            }
            if (entity.getResponse_data().getIs_bank_wallet() == 1) {
                bootixian = true;
            } else {
                bootixian = false;
            }
        }
    }

    /**
     * Failures are ignored, so both flags keep their last values, which are false if no reply has
     * succeeded yet.
     */
    @Override
    public void getPingTaiSetUpFail(String msg) {

    }

    @Override
    public void loginOutSuccess(BaseEntity baseEntity) {
        hideLoading();
        // On status 1, the stored token is blanked and the login screen is started; this
        // fragment's activity is not finished here. Otherwise the server's message is toasted, and
        // a null message appears as the text "null" because of the + "".
        if (baseEntity.getStatus() == 1) {
            SpStorage.setStringValue(MyApplication.getContext(), "user", "token", "");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Toast.makeText(getActivity(), baseEntity.getError_msg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loginOutFail(String msg) {
        // Only the indicator is hidden. msg is not shown.
        hideLoading();
    }


}
