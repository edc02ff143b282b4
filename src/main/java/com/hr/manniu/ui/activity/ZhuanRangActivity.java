/*
 * Screen for transferring a balance of a chosen currency to a receiver given by address and ID. A
 * currency picked in BiZhongSelectActivity arrives over RxFlowableBus key "BiZhongSelect" and is
 * kept in bizhongBean. shuaxin then rebuilds the name, the balance, the amount and the button
 * state from that bean and the three inputs, and it also runs on every text change. Submitting
 * passes the amount, scaled by 10000, to the presenter. On success the presenter callbacks close
 * the screen, and "meRefresh" is posted once the user-info reload reports status 1.
 */
package com.hr.manniu.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.TixianOrZhuanRangJiluEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.ui.presenter.TiXianOrZhuanRangPresenter;
import com.hr.manniu.ui.view.TiXianOrZhuanRangView;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.hr.manniu.utils.MoneyValueFilter;
import com.hr.manniu.utils.SpStorage;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ZhuanRangActivity extends BaseMvpActivity<TiXianOrZhuanRangPresenter> implements TiXianOrZhuanRangView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView titleSave;
    @BindView(R.id.zhaunrang_bizhong_name)
    TextView bizhongNameTv;
    @BindView(R.id.zhuanrang_bizhong_rel)
    RelativeLayout bizhongRel;
    @BindView(R.id.zhuanrang_jieshou_dizhi_et)
    EditText addressEt;
    @BindView(R.id.zhuanrang_jieshou_id_et)
    EditText jieshouIdEt;
    @BindView(R.id.zhuanrang_jine_et)
    EditText numEt;
    @BindView(R.id.zhuanrang_jine_cha)
    ImageView jinecha;//清空
    @BindView(R.id.zhuanrang_dangqian_yue)
    TextView numZongTv;
    @BindView(R.id.zhuanrang_bt)
    Button zhuanrangBt;

    /**
     * Kept so onDestroy can unregister the same instance that was registered under
     * "BiZhongSelect".
     */
    Flowable<BiZhongEntity.DataBean2> flowable;
    /**
     * Null until a currency is posted on the bus; shuaxin and the transfer click both check for
     * null before reading it.
     */
    BiZhongEntity.DataBean2 bizhongBean;
    /**
     * Set by shuaxin from the amount field, 0 when the field is empty; it is only updated once
     * bizhongBean is non-null, because shuaxin returns early before that.
     */
    double zhuanrangNum = 0;


    @Override
    protected TiXianOrZhuanRangPresenter createPresenter() {
        return new TiXianOrZhuanRangPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanrang);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initView();
        RxListener();
    }

    @SuppressLint("CheckResult")
    private void RxListener() {
        flowable = RxFlowableBus.getInstance().register("BiZhongSelect");
        // Each posted selection replaces the current currency and refreshes the whole form; the
        // subscription's return value is not kept, hence the CheckResult suppression.
        flowable.subscribe(new Consumer<BiZhongEntity.DataBean2>() {
            @Override
            public void accept(BiZhongEntity.DataBean2 bizhongBeann) throws Exception {
                bizhongBean = bizhongBeann;
                shuaxin();
            }
        });
    }

    private void initView() {
        title.setText("转让");
        titleSave.setVisibility(View.VISIBLE);
        titleSave.setText("转让记录");
        numEt.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});
        //返回
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //选择币种
        bizhongRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhuanRangActivity.this, BiZhongSelectActivity.class);
                startActivity(intent);
            }
        });
        //监听
        addressEt.addTextChangedListener(textWatcher);
        // All three inputs share one watcher, so an edit to any of them re-evaluates whether the
        // button is enabled.
        numEt.addTextChangedListener(textWatcher);
        jieshouIdEt.addTextChangedListener(textWatcher);

        zhuanrangBt.setOnClickListener(new View.OnClickListener() {//转让
            @Override
            public void onClick(View view) {
                // The button is also made non-clickable without a currency, but this guard keeps
                // the click from reading a null bean.
                if (bizhongBean == null) {
                    return;
                }
                // Compares against the same figure shown as the balance, user_t divided by 100;
                // e.g. user_t 12345 gives 123.45, so an amount of 123.46 is refused with a toast.
                if (zhuanrangNum > bizhongBean.getUser_t() / 100.0) {
                    Toast.makeText(ZhuanRangActivity.this, "余额不足，请确认~", Toast.LENGTH_SHORT).show();
                    return;
                }
                String peeid = jieshouIdEt.getText().toString().trim();
                String address = addressEt.getText().toString().trim();//地址
                // The double goes through its string form into BigDecimal before scaling; e.g. 1.5
                // becomes "1.5", times 10000 gives "15000.0", which is the amount string sent.
                BigDecimal bigDecimal = new BigDecimal(zhuanrangNum + "");
                bigDecimal = bigDecimal.multiply(new BigDecimal("10000"));//*10000
                Log.i("sssssssssssssss", bigDecimal.toString());
                // Loading is shown before the request and hidden in both
                // toTiXianOrZhuanRangSuccess and toTiXianOrZhuanRangFail.
                showLoading();
                // Sends 2 (the same value passed as intentType to the records screen), the
                // currency id, the scaled amount, the address, three empty strings and the
                // receiver ID.
                mvpPresenter.toTixianOrZhuanRang(2, bizhongBean.getId() + "", bigDecimal.toString(), address, "", "", "", peeid);
            }
        });
        titleSave.setOnClickListener(new View.OnClickListener() {//转让记录
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhuanRangActivity.this, TiXianOrZhuanRangJiluActivity.class);
                intent.putExtra("intentType", 2);
                startActivity(intent);
            }
        });
        jinecha.setOnClickListener(new View.OnClickListener() {//清空金额输入框
            @Override
            public void onClick(View view) {
                numEt.setText("");
            }
        });
    }

    /**
     * A single shared watcher; only onTextChanged acts, by re-running shuaxin.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            shuaxin();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in RxListener, using the same key and flowable instance.
        RxFlowableBus.getInstance().unregister("BiZhongSelect", flowable);
    }

    private void shuaxin() {
        //清空按钮现隐
        if (!numEt.getText().toString().equals("")) {
            jinecha.setVisibility(View.VISIBLE);
        } else {
            jinecha.setVisibility(View.GONE);
        }
        //币种选择
        if (bizhongBean == null) {
            zhuanrangBt.setClickable(false);
            zhuanrangBt.setAlpha(0.4f);
            numZongTv.setText("0.0000");
            return;
        }
        bizhongNameTv.setText(bizhongBean.getName() + "");
        DecimalFormat df = new DecimalFormat("0.0000");
        // user_t is shown divided by 100 with four decimals, e.g. 12345 becomes "123.4500".
        String balance = df.format(Double.parseDouble(bizhongBean.getUser_t() + "") / 100.0);
        numZongTv.setText(balance);

        // The button is enabled only when all three fields are non-empty; a disabled button is
        // dimmed to 40% alpha.
        if (bizhongBean != null && !addressEt.getText().toString().equals("") && !numEt.getText().toString().equals("") && !jieshouIdEt.getText().toString().equals("")) {

            zhuanrangBt.setClickable(true);
            zhuanrangBt.setAlpha(1.0f);
        } else {
            zhuanrangBt.setClickable(false);
            zhuanrangBt.setAlpha(0.4f);
        }

        // Parses the trimmed amount text; an empty field resets the amount to 0 and hides the
        // clear icon.
        if (!numEt.getText().toString().equals("")) {
            zhuanrangNum = Double.parseDouble(numEt.getText().toString().trim());
            jinecha.setVisibility(View.VISIBLE);
        } else {
            jinecha.setVisibility(View.GONE);
            zhuanrangNum = 0;
        }
    }


    /**
     * List results are not shown on this screen; the view interface requires the method.
     */
    @Override
    public void getTiXianOrZhuanRangListSuccess(TixianOrZhuanRangJiluEntity data) {

    }

    @Override
    public void getTiXianOrZhuanRangListFail(String msg) {

    }

    @Override
    public void toTiXianOrZhuanRangSuccess(BaseEntity data) {
        hideLoading();
        // Status 1 means success; any other status shows the server's error_msg.
        if (data.getStatus() == 1) {
            Toast.makeText(ZhuanRangActivity.this, "转让成功", Toast.LENGTH_SHORT).show();
            // Starts a user-info reload with the stored token before finishing; its result arrives
            // in queryUserInfoSuccess.
            String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
            mvpPresenter.queryuserInfo(token);
            finish();
        } else {
            Toast.makeText(ZhuanRangActivity.this, data.getError_msg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toTiXianOrZhuanRangFail(String msg) {
        hideLoading();
        Toast.makeText(ZhuanRangActivity.this, msg + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryUserInfoSuccess(UserEntity data) {
        if (data.getStatus() == 1) {
            // Posts 1 under "meRefresh" so other bus subscribers can refresh.
            RxFlowableBus.getInstance().post("meRefresh", 1);
        }
    }

    @Override
    public void queryUserInfoFail(String msg) {

    }
}
