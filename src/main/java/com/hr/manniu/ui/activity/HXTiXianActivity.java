/*
 * Withdrawal screen: it shows the wallet balance, takes an amount and a payout route, and submits
 * through HXTiXianPresenter. The route is either a wallet address plus a QR code image (type 1) or
 * bank details (type 2). Every text change, route switch and picked image runs shuaxin(), which
 * re-derives tixianNum and whether the submit button is enabled. On submit the wallet route first
 * uploads the QR image and sends the withdrawal only from uploadSuccess with the returned file,
 * while the bank route sends at once. The stored wallet value is divided by 100 for display, and
 * amounts are multiplied by 100 before sending.
 */
package com.hr.manniu.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.PingTaiSetUpEntity;
import com.hr.manniu.model.UploadEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.ui.presenter.HXTiXianPresenter;
import com.hr.manniu.ui.view.HXTiXianView;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.hr.manniu.utils.GifSizeFilter;
import com.hr.manniu.utils.MoneyValueFilter;
import com.hr.manniu.utils.ZhihuGlideEngine;
import com.hr.manniu.widget.BankCardTextWatcher;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class HXTiXianActivity extends BaseMvpActivity<HXTiXianPresenter> implements HXTiXianView {
    /**
     * Request code given to the Matisse picker; onActivityResult matches on it to take the picked
     * QR image.
     */
    static final int REQUEST_ZHIHU_CODE_CHOOSE = 110;     //知乎相册相关
    static final int REQUEST_TAKEPHOTO_CODE_CHOOSE = 111;   //相册相关

    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.haxitixian_dangqian_yue)
    TextView yueNumTv;
    @BindView(R.id.haxitixian_jine_et)
    EditText numEt;
    @BindView(R.id.haxitixian_jine_cha)
    ImageView jinecha;

    @BindView(R.id.haxitixian_qianbao_bt_lin)
    LinearLayout qianbaoBt;
    @BindView(R.id.haxitixian_yinhang_bt_lin)
    LinearLayout yinhangBt;
    @BindView(R.id.haxitixian_qianbao_lin)
    LinearLayout qianbaoLin;
    @BindView(R.id.haxitixian_yinhangka_lin)
    LinearLayout yinhangLin;
    @BindView(R.id.haxitixian_qianbao_bt_img)
    ImageView qianbaoBtImg;
    @BindView(R.id.haxitixian_yinhang_bt_img)
    ImageView yinhangBtImg;
    @BindView(R.id.haxitixian_qianbao_dizhi_et)
    EditText qianbaoDiZhiEt;
    @BindView(R.id.haxitixian_qianbao_erweima)
    ImageView qianbaoErWeiMa;
    @BindView(R.id.haxitixian_yinhang_username_et)
    EditText yinhangUserNameEt;
    @BindView(R.id.haxitixian_yinhang_bankname_et)
    EditText yinhangBankNameEt;
    @BindView(R.id.haxitixian_yinhang_kahao_et)
    EditText yinhangKaHaoEt;
    @BindView(R.id.haxitixian_bt)
    Button tixianBt;
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Uris from the latest picker result; only the first one is used.
     */
    List<Uri> mSelected;
    //类型  默认 1 钱包  *** 2 银行卡
    int type = 1;
    /**
     * Always two decimals: a wallet value of 12345 / 100 shows "123.45", and 5 / 100 shows "0.05".
     */
    DecimalFormat twoDE = new DecimalFormat("0.00");
    /**
     * Amount from numEt in display units, refreshed by shuaxin(); it is 0 while the field is
     * empty, and the submit handler rejects 0.
     */
    double tixianNum = 0;

    /**
     * Compressed QR image from the picker; it is null until a pick succeeds, and while it is null
     * the wallet route keeps the submit button disabled.
     */
    File erweimafile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haxitixian);
        AndroidBug5497Workaround.assistActivity(this.findViewById(android.R.id.content));  //全屏模式下不遮挡底部按钮
        initView();
    }

    @Override
    protected HXTiXianPresenter createPresenter() {
        return new HXTiXianPresenter(this);
    }

    /**
     * Order matters here: the balance is prefilled before the watchers are attached, the click
     * listeners are set next, and shuaxin() runs last to set the first button state.
     */
    private void initView() {
        title.setText("提现");
        //限制小数点后两位
        numEt.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        BankCardTextWatcher.bind(yinhangKaHaoEt);

        //返回按钮
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        jinecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numEt.setText("");
            }
        });

        // Both requests are asynchronous; the view callbacks below later refresh the balance text
        // and show or hide the bank route button.
        mvpPresenter.queryuserInfo();
        mvpPresenter.getPingTaiSetUp();

        try {
            // The wallet value is in hundredths of the shown amount, e.g. 12345 becomes 123.45. A
            // value that does not parse is caught below and leaves both fields as they were.
            Double zhanghuyue = Double.parseDouble(MyApplication.user.getResponse_data().getWallet() + "");
            String moneySum = twoDE.format(zhanghuyue / 100D);
            yueNumTv.setText(moneySum);
            // Prefilling with the full balance fires no watcher, since the listeners are added
            // below; shuaxin() at the end reads it into tixianNum.
            numEt.setText(moneySum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        /**
         * 监听金额 输入框变化
         */
        numEt.addTextChangedListener(textWatcher);
        // One watcher is shared by all five inputs, so any edit re-runs shuaxin().
        qianbaoDiZhiEt.addTextChangedListener(textWatcher);
        yinhangKaHaoEt.addTextChangedListener(textWatcher);
        yinhangBankNameEt.addTextChangedListener(textWatcher);
        yinhangUserNameEt.addTextChangedListener(textWatcher);
        /**
         * 选择提现方式
         */
        qianbaoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //钱包
                type = 1;
                qianbaoLin.setVisibility(View.VISIBLE);
                yinhangLin.setVisibility(View.GONE);
                qianbaoBtImg.setImageResource(R.mipmap.icon_xuanzhong);
                yinhangBtImg.setImageResource(R.mipmap.icon_weixuanzhong);
                shuaxin();
            }
        });
        yinhangBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //银行卡
                type = 2;
                qianbaoLin.setVisibility(View.GONE);
                yinhangLin.setVisibility(View.VISIBLE);
                qianbaoBtImg.setImageResource(R.mipmap.icon_weixuanzhong);
                yinhangBtImg.setImageResource(R.mipmap.icon_xuanzhong);
                shuaxin();
            }
        });
        /**
         * 二维码
         */
        qianbaoErWeiMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initChoosePicZhihu();
            }
        });
        /**
         * 提现
         */
        tixianBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Double zhanghuyue = Double.parseDouble(MyApplication.user.getResponse_data().getWallet() + "");
                // Rejects an amount above the balance or equal to 0; with a wallet value of 12345
                // (123.45), 200 is refused and 100.5 passes.
                if (tixianNum > zhanghuyue / 100D || tixianNum == 0) {
                    Toast.makeText(HXTiXianActivity.this, "余额不足，请确认~", Toast.LENGTH_SHORT).show();
                } else {
                    String zhanghao = yinhangKaHaoEt.getText().toString().trim();
                    String userName = yinhangUserNameEt.getText().toString().trim();
                    String bankName = yinhangBankNameEt.getText().toString().trim();

                    // The amount is scaled from its decimal string, not the double, so the ×100
                    // step is exact: 12.34 becomes "1234.00", the text that is sent.
                    BigDecimal tixianDecimal = new BigDecimal(tixianNum + "");
                    BigDecimal hundred = new BigDecimal("100");
                    BigDecimal tixianScaled = tixianDecimal.multiply(hundred);

                    Log.i("sssssssssssssss", tixianScaled.toString());

                    // The loading state is cleared on every later path: here on a missing image,
                    // in uploadSuccess on failure, in toHaXiTiXianSuccess, or in either failure
                    // callback.
                    showLoading();
                    // The bank route sends holder, bank name and card number now, with empty
                    // remarks and image. The wallet route uploads first and sends from
                    // uploadSuccess.
                    if (type == 1) {
                        // shuaxin() already disables the button without an image, so this is a
                        // second guard; it must clear the loading state itself because no request,
                        // and so no callback, follows.
                        if (erweimafile == null) {
                            hideLoading();
                            Toast.makeText(HXTiXianActivity.this, "请上传钱包收款二维码~", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            //先上传图片
                            mvpPresenter.upload(erweimafile);
                        }
                    } else {
                        mvpPresenter.tohaxitixian(type, tixianScaled.toString(), "", "", userName, bankName, zhanghao);
                    }
                }
            }
        });
        // This must come after the setOnClickListener calls, because setting a click listener
        // makes a view clickable again; it restores the disabled state when the fields start
        // incomplete.
        shuaxin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 监听  刷新页面按钮状态
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // setText also fires this watcher, so clearing the amount through jinecha re-disables
            // the button as well.
            shuaxin();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The clear icon shows only while numEt has text. The submit button is opaque and clickable
     * only when the active route is complete: type 1 needs amount, address and erweimafile; type 2
     * needs amount, holder, bank name and card number. Otherwise the button is dimmed to 0.4 and
     * not clickable. The checks compare against "" untrimmed, so a field of spaces counts as
     * filled.
     */
    private void shuaxin() {
        //金额叉叉
        if (!numEt.getText().toString().equals("")) {
            jinecha.setVisibility(View.VISIBLE);
        } else {
            jinecha.setVisibility(View.GONE);
        }

        if (type == 1) {
            if (!numEt.getText().toString().equals("") && !qianbaoDiZhiEt.getText().toString().equals("") && erweimafile != null) {
                tixianBt.setAlpha(1.0f);
                tixianBt.setClickable(true);
            } else {
                tixianBt.setAlpha(0.4f);
                tixianBt.setClickable(false);
            }
        } else {
            if (!numEt.getText().toString().equals("") && !yinhangUserNameEt.getText().toString().equals("") && !yinhangBankNameEt.getText().toString().equals("") && !yinhangKaHaoEt.getText().toString().equals("")) {
                tixianBt.setAlpha(1.0f);
                tixianBt.setClickable(true);
            } else {
                tixianBt.setAlpha(0.4f);
                tixianBt.setClickable(false);
            }
        }
        //总额换算
        if (!numEt.getText().toString().equals("")) {
            tixianNum = Double.parseDouble(numEt.getText().toString().trim());
            jinecha.setVisibility(View.VISIBLE);
        } else {
            tixianNum = 0;
            jinecha.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPingTaiSetUpFail(String error) {

    }

    @Override
    public void getPingTaiSetUpSuccess(PingTaiSetUpEntity entity) {
        // Only status 1 is acted on: the bank route button shows when is_bank_wallet is 1 and
        // hides otherwise, and any other status leaves it as laid out.
        if (entity.getStatus() == 1) {
            //银行卡提现开关

            if (entity.getResponse_data().getIs_bank_wallet() == 1) {
                yinhangBt.setVisibility(View.VISIBLE);
            } else {
                yinhangBt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void toHaXiTiXianFail(String error) {
        // Ends the loading state begun by the submit handler and shows the error text as given.
        hideLoading();
        Toast.makeText(HXTiXianActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * On status 1 the balance is re-requested and the screen closes; otherwise error_msg is shown,
     * where + "" turns a null message into the text "null".
     */
    @Override
    public void toHaXiTiXianSuccess(BaseEntity entity) {
        hideLoading();
        if (entity.getStatus() == 1) {
            Toast.makeText(HXTiXianActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            mvpPresenter.queryuserInfo();
            finish();
        } else {
            Toast.makeText(HXTiXianActivity.this, entity.getError_msg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void uploadFail(String error) {
        hideLoading();
        Toast.makeText(HXTiXianActivity.this, "上传图片失败！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Second step of the wallet route. On status 1 it sends the returned file reference and the
     * address as remarks, with empty bank fields and the same ×100 amount string; loading stays on
     * until the withdrawal callback. On any other status the flow stops here.
     */
    @Override
    public void uploadSuccess(UploadEntity entity) {
        if (entity.getStatus() == 1) {
            //------------再次请求
            String remarks = qianbaoDiZhiEt.getText().toString().trim();
            String imagestr = entity.getResponse_data().getFile() + "";
            BigDecimal tixianDecimal = new BigDecimal(tixianNum + "");
            BigDecimal hundred = new BigDecimal("100");
            BigDecimal tixianScaled = tixianDecimal.multiply(hundred);
            mvpPresenter.tohaxitixian(type, tixianScaled.toString(), remarks, imagestr, "", "", "");
        } else {
            hideLoading();
            Toast.makeText(HXTiXianActivity.this, "上传图片失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void queryUserInfoSuccess(UserEntity entity) {
        if (entity.getStatus() == 1) {
            // The balance is read from the shared MyApplication.user, not from entity, so it shows
            // whatever that object holds when this runs.
            Double zhanghuyue = Double.parseDouble(MyApplication.user.getResponse_data().getWallet() + "");
            String moneySum = twoDE.format(zhanghuyue / 100D);
            yueNumTv.setText(moneySum);
        }
    }

    @Override
    public void queryUserInfoFail(String error) {

    }

    /**
     * 知乎相册相关方法
     */
    private void initChoosePicZhihu() {
        // Opens the picker for a single image, with camera capture through the app's file provider
        // and portrait orientation; the pick comes back to onActivityResult under
        // REQUEST_ZHIHU_CODE_CHOOSE.
        Matisse.from(HXTiXianActivity.this)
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
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_ZHIHU_CODE_CHOOSE) {
            Log.i("zzzzzzzzzzzzzz", "asdasdasdas");

            // Any exception from reading the picker result is caught here, leaving erweimafile and
            // the preview unchanged.
            try {
                mSelected = Matisse.obtainResult(intent);
                if (mSelected != null && mSelected.size() > 0) {
                    Log.i("zzzzzzzzzzzzzz", "111111111111");
                    File newFile = null;
                    //先压缩
                    try {
                        // Only the first Uri is used: it is resolved to a file path and
                        // compressed, and a failed compression leaves newFile null.
                        newFile = MyApplication.imageUtils.compressPic(MyApplication.getRealFilePath(this, mSelected.get(0)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //展示图片
                    if (newFile != null && newFile.exists()) {
                        // The preview and erweimafile change together, and shuaxin() then
                        // re-checks whether the wallet route can be submitted.
                        MyApplication.imageUtils.load(newFile, qianbaoErWeiMa);
                        erweimafile = newFile;
                        shuaxin();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
