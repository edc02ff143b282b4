/*
 * Runs the app's main four-tab screen and decides at launch whether to show it, send the user to
 * login, or first load the user's profile. onCreate starts two services and schedules a periodic
 * job. It then shows the tabs at once when the intent carries formLogin equal to 1. Otherwise it
 * shows a loading overlay while a stored token is checked, and queryUserInfoSuccess or
 * queryUserInfoFail later either builds the tabs or opens LoginActivity. initView fills the pager
 * with four fragments and wires the tab bar, whose clicks move the pager, restyle the tabs and
 * lock or unlock the side drawer. The drawer's five entries pick pages inside the ShouYiFragment.
 */
package com.hr.manniu.ui.activity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.customview.NoScrollViewPager;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.LoginEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.VersionUpdateEntity;
import com.hr.manniu.model.WxLoginEntity;
import com.hr.manniu.model.ZhangHaoListEntity;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.ui.adapter.BigViewpagerAdapter;
import com.hr.manniu.ui.fragment.HomeFragment;
import com.hr.manniu.ui.fragment.KuangChiFragment;
import com.hr.manniu.ui.fragment.MeFragment;
import com.hr.manniu.ui.fragment.ShouYiFragment;
import com.hr.manniu.ui.presenter.LoginPresenter;
import com.hr.manniu.ui.umeng.LocalService;
import com.hr.manniu.ui.umeng.MyJobService;
import com.hr.manniu.ui.umeng.RemoteService;
import com.hr.manniu.ui.view.UserLoginView;
import com.hr.manniu.utils.BackHandlerHelper;
import com.hr.manniu.utils.SpStorage;
import com.nanchen.compresshelper.StringUtil;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UserLoginView so the presenter reports results through the callbacks below; of those,
 * only the two queryUserInfo callbacks do anything here.
 */
public class MainActivity extends BaseMvpActivity<LoginPresenter> implements UserLoginView {
    @BindView(R.id.drawerlayout)
    public DrawerLayout drawerLayout;
    /**
     * These four fragment fields stay null until initView runs, and initView only runs once the
     * user is known to be logged in.
     */
    HomeFragment homeFragment;
    KuangChiFragment kuangChiFragment;
    ShouYiFragment shouYiFragment;
    MeFragment meFragment;
    @BindView(R.id.viewpager)
    public NoScrollViewPager viewPager;
    private List<Fragment> mFragments;
    @BindView(R.id.main_loading_rel)
    RelativeLayout loadRel;
    @BindView(R.id.tab_home_lin)
    LinearLayout homeLin;
    @BindView(R.id.tab_kuangchi_lin)
    LinearLayout kuangLin;
    @BindView(R.id.tab_shouyi_lin)
    LinearLayout shouyiLin;
    @BindView(R.id.tab_me_lin)
    LinearLayout meLin;
    @BindView(R.id.main_tab_home)
    ImageView homeTab;
    @BindView(R.id.main_tab_text_home)
    TextView homeTabTv;
    @BindView(R.id.main_tab_kuang)
    ImageView kuangTab;
    @BindView(R.id.main_tab_text_kuang)
    TextView kuangTabTv;
    @BindView(R.id.main_tab_shouyi)
    ImageView shouyiTab;
    @BindView(R.id.main_tab_text_shouyi)
    TextView shouyiTabTv;
    @BindView(R.id.main_tab_me)
    ImageView meTab;
    @BindView(R.id.main_tab_text_me)
    TextView meTabTv;
    private final String TAG = "MainActivity";

    private BigViewpagerAdapter mTabAdapter;

    @BindView(R.id.drawer)
    NavigationView mNavigation;
    /**
     * The endpoint that XUpdate queries in onCreate whenever the activity is created on the
     * non-login path.
     */
    public static final String mUpdateUrl = "https://web.updates.example/api/user/android/latest";

    /**
     * The presenter is built with this activity as its view, which is how the queryuserInfo result
     * finds its way back to queryUserInfoSuccess or queryUserInfoFail.
     */
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both services are started on every creation of this activity, before the layout is even
        // set, so they run whether or not the user ends up logged in.
        startService(new Intent(this, LocalService.class));
        startService(new Intent(this, RemoteService.class));

        // JobScheduler exists only from API 21 (LOLLIPOP), hence the guard. Reusing job id 1 means
        // a later schedule call replaces the earlier job instead of adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The settings added to this builder on the next line are what the builder.build()
            // passed to schedule carries.
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), MyJobService.class.getName()));
            //每隔1s执行1次JobService
            builder.setPeriodic(1000).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();
            ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).schedule(builder.build());

        }
        // The theme is applied before setContentView so that the layout inflates with AppTheme.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);
        Log.i("gggggggggggggmain", System.currentTimeMillis() + "");
        Intent intent = getIntent();
        // getIntExtra returns the default 0 when the extra is absent, so only an explicit value of
        // 1 takes this direct path. A value of 0 or 2, for example, goes to the token check.
        if (intent.getIntExtra("formLogin", 0) == 1) {
            // Finishes every activity in the inherited mActivities list that is not a
            // MainActivity. This leaves the main screen as the one remaining screen after login.
            for (int i = 0; i < mActivities.size(); i++) {
                if (!(mActivities.get(i) instanceof MainActivity))
                    mActivities.get(i).finish();

            }

            // The return skips the XUpdate check below, so launches that arrive from login never
            // run the update query.
            initView();
            return;
        } else {
            // The overlay stays visible until initView hides it or the activity finishes on its
            // way to login.
            loadRel.setVisibility(View.VISIBLE);
            // With no stored token, the user waits one second on the overlay and is then moved to
            // LoginActivity. The handler is created on the main thread, so its Runnable also runs
            // there. MainActivity finishes so that back does not return to an empty screen.
            if (StringUtil.isEmpty(SpStorage.getStringValue(this, "user", "token"))) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MainActivity.this.finish();
                    }
                }, 1000);

            } else {
                // A stored token only starts the profile request; the screen is built once the
                // reply reaches queryUserInfoSuccess.
                mvpPresenter.queryuserInfo();
            }

        }

        Log.i(TAG, "示例公司 APP 请求更新信息");
        // Writes false under showCheckNoVersion in the default MMKV store just before the update
        // check starts.
        MMKV.defaultMMKV().encode("showCheckNoVersion", false);
        XUpdate.newBuild(this)
                .updateUrl(mUpdateUrl).update();

    }

    @Override
    public void getUserLoginSuccess(LoginEntity entity) {

    }

    @Override
    public void getUserLoginFail(String msg) {

    }

    @Override
    public void getZhangHaoListFail(String msg) {

    }

    @Override
    public void getZhangHaoListSuccess(ZhangHaoListEntity entity) {

    }

    @Override
    public void getInvlitdCodeSuccess(BaseEntity model) {

    }

    @Override
    public void getInvlitdCodeFail(String msg) {

    }

    @Override
    public void getWxLoginSuccess(WxLoginEntity model) {

    }

    @Override
    public void getWxLoginFail(String msg) {

    }

    @Override
    public void versionUpdateSuccess(VersionUpdateEntity entity) {

    }

    @Override
    public void versionUpdateFail(String msg) {

    }

    @Override
    protected void onRestart() {
        Log.i("ggggggggggggg", "onRestart2");
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from both entry paths: the formLogin path in onCreate and a successful profile load.
     * It sets up the drawer first and hides the overlay. It then adds the fragments in the order
     * that the tab indices 0 to 3 in tabClickListener and selectTab depend on.
     */
    private void initView() {
        initMeun();
        loadRel.setVisibility(View.GONE);
        mFragments = new ArrayList<>(2);
        homeFragment = new HomeFragment();
        mFragments.add(homeFragment);
        kuangChiFragment = new KuangChiFragment();
        mFragments.add(kuangChiFragment);
        shouYiFragment = new ShouYiFragment();
        mFragments.add(shouYiFragment);
        meFragment = new MeFragment();
        mFragments.add(meFragment);
        // The adapter receives the list in order, so page 0 is HomeFragment, 1 is
        // KuangChiFragment, 2 is ShouYiFragment and 3 is MeFragment.
        mTabAdapter = new BigViewpagerAdapter(mFragments, getSupportFragmentManager());
        viewPager.setAdapter(mTabAdapter);
        // A limit equal to the page count (4) keeps every page within range of any other, so all
        // four fragments stay in memory once they are created.
        viewPager.setOffscreenPageLimit(mFragments.size());
        homeLin.setOnClickListener(tabClickListener);
        kuangLin.setOnClickListener(tabClickListener);
        shouyiLin.setOnClickListener(tabClickListener);
        meLin.setOnClickListener(tabClickListener);
        // The drawer starts locked closed because the first page shown is home; only the shouyi
        // tab unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    List<String> titles = new ArrayList<>();

    /**
     * Looks up the drawer rows inside the NavigationView and gives each of the five a listener.
     * The anonymous listeners capture these views as effectively final locals. Each listener sets
     * the title, gives its own row the highlight background and white text, and resets the other
     * four rows to a white background and #666666 text. It then closes the drawer and calls
     * shouYiFragment.selectPage with the row's index, 0 through 4.
     */
    private void initMeun() {
        TextView naTitle = mNavigation.findViewById(R.id.na_title_tv);
        RelativeLayout jingtaiRel = mNavigation.findViewById(R.id.na_jingtai_rel);
        RelativeLayout suanliRel = mNavigation.findViewById(R.id.na_suanli_rel);
        RelativeLayout tuanduiRel = mNavigation.findViewById(R.id.na_tuandui_rel);
        RelativeLayout xiaoshouRel = mNavigation.findViewById(R.id.na_xiaoshou_rel);
        RelativeLayout haxiRel = mNavigation.findViewById(R.id.na_haxi_rel);
        TextView jingtaiTv = mNavigation.findViewById(R.id.na_jingtai_tv);
        TextView suanliTv = mNavigation.findViewById(R.id.na_suanli_tv);
        TextView tuanduiTv = mNavigation.findViewById(R.id.na_tuandui_tv);
        TextView xiaoshouTv = mNavigation.findViewById(R.id.na_xiaoshou_tv);
        TextView haxiTv = mNavigation.findViewById(R.id.na_haxi_tv);
        View.OnClickListener jingtaiListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries 0 and 2 take their title from string resources through the inherited
                // mContext, while the other three set literal text.
                naTitle.setText(mContext.getText(R.string.bonus));
                jingtaiRel.setBackgroundResource(R.drawable.shape_title_background);
                suanliRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tuanduiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                xiaoshouRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                haxiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                jingtaiTv.setTextColor(Color.parseColor("#FFFFFF"));
                suanliTv.setTextColor(Color.parseColor("#666666"));
                tuanduiTv.setTextColor(Color.parseColor("#666666"));
                xiaoshouTv.setTextColor(Color.parseColor("#666666"));
                haxiTv.setTextColor(Color.parseColor("#666666"));
                drawerLayout.closeDrawers();
                // shouYiFragment is read when the click happens, not now. By then initView has
                // assigned it, because initMeun runs before the fragments are created.
                shouYiFragment.selectPage(0);

            }
        };
        jingtaiRel.setOnClickListener(jingtaiListener);
        View.OnClickListener suanliListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                naTitle.setText("算力");

                jingtaiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                suanliRel.setBackgroundResource(R.drawable.shape_title_background);
                tuanduiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                xiaoshouRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                haxiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                jingtaiTv.setTextColor(Color.parseColor("#666666"));
                suanliTv.setTextColor(Color.parseColor("#FFFFFF"));
                tuanduiTv.setTextColor(Color.parseColor("#666666"));
                xiaoshouTv.setTextColor(Color.parseColor("#666666"));
                haxiTv.setTextColor(Color.parseColor("#666666"));
                drawerLayout.closeDrawers();
                shouYiFragment.selectPage(1);
            }
        };
        suanliRel.setOnClickListener(suanliListener);
        View.OnClickListener tuanduiListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                naTitle.setText(mContext.getText(R.string.cluster));
                jingtaiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                suanliRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tuanduiRel.setBackgroundResource(R.drawable.shape_title_background);
                xiaoshouRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                haxiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                jingtaiTv.setTextColor(Color.parseColor("#666666"));
                suanliTv.setTextColor(Color.parseColor("#666666"));
                tuanduiTv.setTextColor(Color.parseColor("#FFFFFF"));
                xiaoshouTv.setTextColor(Color.parseColor("#666666"));
                haxiTv.setTextColor(Color.parseColor("#666666"));
                drawerLayout.closeDrawers();
                shouYiFragment.selectPage(2);

            }
        };
        tuanduiRel.setOnClickListener(tuanduiListener);
        // This row and the next are registered inline, not through a named listener variable. They
        // follow the same pattern for pages 3 and 4.
        xiaoshouRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                naTitle.setText("销售");

                jingtaiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                suanliRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tuanduiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                xiaoshouRel.setBackgroundResource(R.drawable.shape_title_background);
                haxiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                jingtaiTv.setTextColor(Color.parseColor("#666666"));
                suanliTv.setTextColor(Color.parseColor("#666666"));
                tuanduiTv.setTextColor(Color.parseColor("#666666"));
                xiaoshouTv.setTextColor(Color.parseColor("#FFFFFF"));
                haxiTv.setTextColor(Color.parseColor("#666666"));
                drawerLayout.closeDrawers();
                shouYiFragment.selectPage(3);

            }
        });
        haxiRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                naTitle.setText("哈希值");
                jingtaiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                suanliRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tuanduiRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                xiaoshouRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                haxiRel.setBackgroundResource(R.drawable.shape_title_background);
                jingtaiTv.setTextColor(Color.parseColor("#666666"));
                suanliTv.setTextColor(Color.parseColor("#666666"));
                tuanduiTv.setTextColor(Color.parseColor("#666666"));
                xiaoshouTv.setTextColor(Color.parseColor("#666666"));
                haxiTv.setTextColor(Color.parseColor("#FFFFFF"));
                drawerLayout.closeDrawers();
                shouYiFragment.selectPage(4);
            }
        });

    }

    /**
     * Dispatches on the clicked view's id. Each of the four tab layouts maps to the pager page of
     * the same index, and the tab icons are updated to match that page. The field is initialized
     * when the activity is constructed, but it is only attached to views in initView.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tab_home_lin:
                    // Setting the pager and calling selectTab with the same index keeps the
                    // highlighted icon in step with the visible page.
                    viewPager.setCurrentItem(0);
                    selectTab(0);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    // Tapping home, shouyi or me calls shuaxin on KuangChiFragment; tapping the
                    // kuangchi tab itself does not.
                    if (kuangChiFragment != null) {
                        kuangChiFragment.shuaxin();
                    }
                    break;
                case R.id.tab_kuangchi_lin:
                    viewPager.setCurrentItem(1);
                    selectTab(1);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    break;
                case R.id.tab_shouyi_lin:
                    viewPager.setCurrentItem(2);
                    selectTab(2);
                    // Only this tab unlocks the drawer, because the drawer entries drive pages of
                    // ShouYiFragment.
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    if (kuangChiFragment != null) {
                        kuangChiFragment.shuaxin();
                    }
                    break;
                case R.id.tab_me_lin:
                    // Posts "meRefresh" with the value 1 on RxFlowableBus before switching to the
                    // me page.
                    RxFlowableBus.getInstance().post("meRefresh", 1);
                    viewPager.setCurrentItem(3);
                    selectTab(3);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    if (kuangChiFragment != null) {
                        kuangChiFragment.shuaxin();
                    }
                    break;
            }
        }
    };

    /**
     * Public, so other code can restyle the bar without moving the pager. The chosen tab gets its
     * _true icon and #222222 text, and the other three get _false icons and #999999 text. For
     * example, selectTab(2) lights only the shouyi tab. Numbers outside 0 to 3 change nothing.
     */
    public void selectTab(int number) {
        switch (number) {
            case 0:
                homeTab.setImageResource(R.mipmap.icon_home_main_true);
                kuangTab.setImageResource(R.mipmap.icon_home_kuang_false);
                shouyiTab.setImageResource(R.mipmap.icon_home_shouyi_false);
                meTab.setImageResource(R.mipmap.icon_home_me_false);
                homeTabTv.setTextColor(Color.parseColor("#222222"));
                kuangTabTv.setTextColor(Color.parseColor("#999999"));
                shouyiTabTv.setTextColor(Color.parseColor("#999999"));
                meTabTv.setTextColor(Color.parseColor("#999999"));

                break;
            case 1:
                homeTab.setImageResource(R.mipmap.icon_home_main_false);
                kuangTab.setImageResource(R.mipmap.icon_home_kuang_true);
                shouyiTab.setImageResource(R.mipmap.icon_home_shouyi_false);
                meTab.setImageResource(R.mipmap.icon_home_me_false);
                homeTabTv.setTextColor(Color.parseColor("#999999"));
                kuangTabTv.setTextColor(Color.parseColor("#222222"));
                shouyiTabTv.setTextColor(Color.parseColor("#999999"));
                meTabTv.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                homeTab.setImageResource(R.mipmap.icon_home_main_false);
                kuangTab.setImageResource(R.mipmap.icon_home_kuang_false);
                shouyiTab.setImageResource(R.mipmap.icon_home_shouyi_true);
                meTab.setImageResource(R.mipmap.icon_home_me_false);
                homeTabTv.setTextColor(Color.parseColor("#999999"));
                kuangTabTv.setTextColor(Color.parseColor("#999999"));
                shouyiTabTv.setTextColor(Color.parseColor("#222222"));
                meTabTv.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                homeTab.setImageResource(R.mipmap.icon_home_main_false);
                kuangTab.setImageResource(R.mipmap.icon_home_kuang_false);
                shouyiTab.setImageResource(R.mipmap.icon_home_shouyi_false);
                meTab.setImageResource(R.mipmap.icon_home_me_true);
                homeTabTv.setTextColor(Color.parseColor("#999999"));
                kuangTabTv.setTextColor(Color.parseColor("#999999"));
                shouyiTabTv.setTextColor(Color.parseColor("#999999"));
                meTabTv.setTextColor(Color.parseColor("#222222"));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always yields a difference far above 2000 and shows the toast.
     */
    private long firstTime = 0;

    //调用这个方法来防止程序关闭
    @Override
    public void onBackPressed() {
        // BackHandlerHelper gets the first chance at the press, and the exit logic below runs only
        // when it reports the press as not handled.
        if (BackHandlerHelper.handleBackPress(this)) {
        } else if (BackHandlerHelper.handleBackPress(this)) {
            //应用内返回
        } else {
            //退出应用软件
            long secondTime = System.currentTimeMillis();
            // The check needs two presses within two seconds. Example: a press at 10000 ms shows
            // the toast and stores 10000; a press at 11500 gives 1500 and calls exitApp. A press
            // at 12500 instead gives 2500, which shows the toast again and stores 12500.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                exitApp();
            }
        }
    }

    /**
     * A status of 1 stores the profile in the static MyApplication.user and builds the tabs. Any
     * other status is treated like a failed login and sends the user to LoginActivity.
     */
    @Override
    public void queryUserInfoSuccess(UserEntity model) {
        if (model.getStatus() == 1) {
            Log.i("iiiiiiiiiiiiiii", "获取用户信息");
            MyApplication.user = model;
            initView();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * A failed request also goes to login, and finishing here removes the still-loading main
     * screen from the back stack.
     */
    @Override
    public void queryUserInfoFail(String msg) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
