/*
 * Withdrawal form: the user chooses a currency and a receiving address, which arrive as events on
 * RxFlowableBus under fixed keys, and types a quantity. Every change to currency, address or
 * quantity runs shuaxin, which redraws balance, fee rate and fee and stores the parsed quantity
 * and the rounded fee in tibiNum and endNum. The submit click reads those two fields rather than
 * the text box, so shuaxin must have run after the last edit. Submission goes through the
 * presenter; its success callback asks for fresh user info, and that result is broadcast as
 * meRefresh.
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
import com.hr.manniu.model.AddressEntity;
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

public class TiXianActivity extends BaseMvpActivity<TiXianOrZhuanRangPresenter>implements TiXianOrZhuanRangView {

    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    ImageView titleImg;

    //币种选择
    @BindView(R.id.tixian_bizhong_name)
    TextView bizhongNameTv;
    @BindView(R.id.tixian_bizhong_rel)
    RelativeLayout bizhongRel;

    //地址接收
    @BindView(R.id.tixian_address_et)
    EditText addressEt;
    @BindView(R.id.tixian_address_bt)
    ImageView addressBt;

    //数量
    @BindView(R.id.tixian_num_et)
    EditText numEt;
    @BindView(R.id.tixian_num_name_tv)
    TextView numNameTv;
    @BindView(R.id.tixian_num_all_bt)
    TextView numALLTv;
    @BindView(R.id.tixian_num_zong)
    TextView numZongTv;

    //手续费
    @BindView(R.id.tixian_shouxu_tv)
    TextView shouxuTv;
    @BindView(R.id.tixian_shouxu_name)
    TextView shouxuNameTv;
    @BindView(R.id.tixian_min_num_tv)
    TextView minNumTv;
    @BindView(R.id.tixian_end_num)
    TextView endNumTv;

    @BindView(R.id.tixian_bt)
    Button tixianBt;

    //选中的币种
    BiZhongEntity.DataBean2 bizhongBean;
    /**
     * Kept so onDestroy can unregister the same streams under the same keys.
     */
    Flowable<BiZhongEntity.DataBean2> flowable;
    Flowable<AddressEntity.DataBean2> flowable2;

    /**
     * Quantity parsed by the last shuaxin; starting at 0 makes submit reject until at least 10 has
     * been entered.
     */
    double tibiNum=0;
    /**
     * Fee for tibiNum rounded to two decimals, or 0 when the quantity box is empty.
     */
    double endNum;

    @Override
    protected TiXianOrZhuanRangPresenter createPresenter() {
        return new TiXianOrZhuanRangPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initView();
        RxListener();
    }

    @SuppressLint("CheckResult")
    private void RxListener(){
        //币种选择监听
        flowable= RxFlowableBus.getInstance().register("BiZhongSelect");
        // Each currency event replaces the selected entity and redraws the form with its balance
        // and rate.
        flowable.subscribe(new Consumer<BiZhongEntity.DataBean2>() {
            @Override
            public void accept(BiZhongEntity.DataBean2 bizhongBean) throws Exception {
                TiXianActivity.this.bizhongBean=bizhongBean;
                shuaxin();
            }
        });

        //地址选择监听
        flowable2= RxFlowableBus.getInstance().register("AddressSelect");
        flowable2.subscribe(new Consumer<AddressEntity.DataBean2>() {
            @Override
            public void accept(AddressEntity.DataBean2 bean) throws Exception {
                // Setting the text also fires the address TextWatcher, which calls shuaxin as
                // well, so the refresh runs twice.
                addressEt.setText(""+bean.getAddress());
                shuaxin();
            }
        });
    }

    private void initView(){
        title.setText("提现");
        titleImg.setImageResource(R.mipmap.icon_tixian_jilu);
        titleImg.setVisibility(View.VISIBLE);
        //设置小数位数
        numEt.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(4)});

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bizhongRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //币种选择
                Intent intent=new Intent(TiXianActivity.this,BiZhongSelectActivity.class);
                startActivity(intent);
            }
        });

        //监听地址输入框
        addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing an address can enable the submit button once a currency and a quantity
                // are present.
                shuaxin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听数量输入框
        numEt.addTextChangedListener(new TextWatcher() {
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
        });

        addressBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TiXianActivity.this,AddressActivity.class);
                startActivity(intent);
            }
        });

        numALLTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selected currency there is no balance, so the click does nothing.
                // Example: user_t 123456 gives "1234.5600", which is written into numEt and runs
                // shuaxin through its watcher.
                if(bizhongBean!=null){
                    //余额除以100，保留4位小数
                    DecimalFormat df = new DecimalFormat("0.0000");
                    String balance = df.format(Double.parseDouble(""+bizhongBean.getUser_t())/100);

                    numEt.setText(""+balance);
                }
            }
        });

        tixianBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tibiNum comes from the last shuaxin; numEt is not read again here.
                if(tibiNum<10){
                    Toast.makeText(TiXianActivity.this,"提现数量不能小于10",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(tibiNum>bizhongBean.getUser_t()/100){
                    Toast.makeText(TiXianActivity.this,"余额不足，请确认~",Toast.LENGTH_SHORT).show();
                    return;
                }

                String address=addressEt.getText().toString().trim();
                Double rate=bizhongBean.getT_withdrawal_rate();

                //金额乘以一万转成整数传递
                BigDecimal tibiDecimal = new BigDecimal(""+tibiNum);
                BigDecimal endDecimal = new BigDecimal(""+  endNum);

                BigDecimal hundred = new BigDecimal("100");
                BigDecimal tibiScaled = tibiDecimal.multiply(new BigDecimal("10000"));
                BigDecimal endScaled = endDecimal.multiply(hundred);

                Log.i("sssssssssssssss",tibiScaled.toString());

                showLoading();
                // The first argument 1 is the same type value that the record screen treats as
                // withdrawal. The loading indicator stays until one of the two submit callbacks
                // hides it.
                mvpPresenter.toTixianOrZhuanRang(
                        1,
                        bizhongBean.getId()+"",
                        tibiScaled.toString(),
                        address,
                        "",
                        rate+"",
                        endScaled.toString(),
                        "");
            }
        });

        titleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提现记录
                Intent intent=new Intent(TiXianActivity.this,TiXianOrZhuanRangJiluActivity.class);
                // intentType 1 makes the record screen load and show withdrawal entries.
                intent.putExtra("intentType",1);
                startActivity(intent);
            }
        });

    }



    private void shuaxin(){
        if(bizhongBean==null){
            tixianBt.setClickable(false);
            tixianBt.setAlpha(0.4f);
            numZongTv.setVisibility(View.GONE);
            return;
        }

        numZongTv.setVisibility(View.VISIBLE);
        minNumTv.setText("最小提币数量为："+10+bizhongBean.getName()+"");
        bizhongNameTv.setText(""+bizhongBean.getName());
        numNameTv.setText(""+bizhongBean.getName());

        //余额除以100，保留4位小数
        DecimalFormat df = new DecimalFormat("0.0000");
        String balance = df.format(Double.parseDouble(""+bizhongBean.getUser_t())/100);
        numZongTv.setText("可用"+balance+""+bizhongBean.getName());

        // The stored rate is divided by 1,000,000 for display; a rate of 5000 shows as 0.005.
        shouxuTv.setText(""+bizhongBean.getT_withdrawal_rate()/1000000);
        shouxuNameTv.setText(""+bizhongBean.getName());

       // Submit is enabled only when both text boxes are non-empty; spaces alone count as input in
       // this check.
       if(bizhongBean!=null&&!addressEt.getText().toString().equals("")&&!numEt.getText().toString().equals("")){
           tixianBt.setClickable(true);
           tixianBt.setAlpha(1);
       }else {
           tixianBt.setClickable(false);
           tixianBt.setAlpha(0.4f);
       }

        if(!numEt.getText().toString().equals("")){
            tibiNum= Double.parseDouble(numEt.getText().toString().trim());
            // Fee = quantity × rate / 1,000,000. Quantity 20 at rate 5000 gives 0.1, which is
            // shown as "0.10" and stored as endNum 0.1.
            double num=tibiNum*(bizhongBean.getT_withdrawal_rate()/1000000);
            BigDecimal   numDecimal  =  new  BigDecimal(num);
            // ROUND_HALF_UP: 0.125 becomes 0.13 and 0.1 becomes 0.10.
            BigDecimal   numRounded   =   numDecimal.setScale(2,  BigDecimal.ROUND_HALF_UP);
            endNum=Double.parseDouble(numRounded.toString());
            endNumTv.setText(numRounded.toString()+" "+bizhongBean.getName());
        }else {
            // An empty quantity resets the fee but not tibiNum; the check above has already
            // disabled submit in this case.
            endNum=0;
            endNumTv.setText("0.0000 "+bizhongBean.getName());
        }

    }



    @Override
    public void getTiXianOrZhuanRangListSuccess(TixianOrZhuanRangJiluEntity entity) {

    }

    @Override
    public void getTiXianOrZhuanRangListFail(String error) {

    }

    @Override
    public void toTiXianOrZhuanRangSuccess(BaseEntity entity) {
        hideLoading();
        // Status 1 means the request was accepted; any other status shows the server's error text
        // and leaves the form open.
        if (entity.getStatus() == 1) {
            Toast.makeText(TiXianActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
            //请求用户信息更新
            String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
            // User info is requested before the screen closes; its success posts meRefresh with 1
            // on the bus.
            mvpPresenter.queryuserInfo(token);
            finish();
        } else {
            Toast.makeText(this, "" + entity.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toTiXianOrZhuanRangFail(String error) {
        hideLoading();
        // On failure the form stays open with its inputs, so the user can submit again.
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryUserInfoSuccess(UserEntity entity) {
        if(entity.getStatus()==1){
            RxFlowableBus.getInstance().post("meRefresh", 1);
        }
    }

    @Override
    public void queryUserInfoFail(String error) {

    }

    @Override
    public void onDestroy() {
        // Passing the same Flowable objects created in RxListener ends both subscriptions together
        // with the activity.
        super.onDestroy();
        RxFlowableBus.getInstance().unregister("BiZhongSelect", flowable);
        RxFlowableBus.getInstance().unregister("AddressSelect", flowable2);
    }
}
