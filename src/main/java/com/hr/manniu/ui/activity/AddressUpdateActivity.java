/*
 * Adds a new address or edits an existing one, depending on the "intentType" extra read in
 * initView. Add mode is 0, which is also the default when the extra is absent, and starts with an
 * empty field. Any other value loads the serialized "addressBean" and fills the field from it.
 * Save sends the trimmed text through addAddress, with an empty id for a new address or the bean's
 * id for an edit. addAddressSuccess closes the screen only when the status is 1.
 */
package com.hr.manniu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.AddressEntity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.ui.presenter.AddressPresenter;
import com.hr.manniu.ui.view.AddressView;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.hr.manniu.widget.TextUtil;

public class AddressUpdateActivity extends BaseMvpActivity<AddressPresenter> implements AddressView {

    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.update_address_save_bt)
    Button saveBt;

    @BindView(R.id.update_address_et)
    EditText addressEt;

    /**
     * Set once in initView and read again on save and in addAddressSuccess to choose the id and
     * the message.
     */
    int intentType = 0;

    AddressEntity.DataBean2 addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_update);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initView();
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    private void initView() {

        intentType = getIntent().getIntExtra("intentType", 0);

        if (intentType == 0) {
            title.setText(getString(R.string.tianjiadizhi));
        } else {
            title.setText(getString(R.string.bianjidizhi));
            addressBean = (AddressEntity.DataBean2) getIntent().getSerializableExtra("addressBean");
            addressEt.setText(addressBean.getAddress()+"");
        }


        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String addressStr = addressEt.getText().toString().trim();
                // Trimming first means input made only of spaces counts as empty and is rejected
                // before any request.
                if (TextUtil.isEmpty(addressStr)) {
                    Toast.makeText(AddressUpdateActivity.this, "地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (intentType == 0) {
                    // Add and edit use the same presenter call; the empty id string marks a new
                    // address.
                    mvpPresenter.addAddress("", addressStr);
                } else {
                    mvpPresenter.addAddress(addressBean.getId() + "", addressStr);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void addAddressSuccess(BaseEntity data) {
        if (data.getStatus() == 1) {
            if (intentType == 0) {
                Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            }
            // Closing returns to AddressActivity, whose onResume reloads the list from page 1.
            finish();
        } else {
            // Other statuses keep the screen open and show the server's message, so the user can
            // save again.
            Toast.makeText(this, "" + data.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void addAddressFail(String msg) {
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAddressListSuccess(AddressEntity data) {

    }

    @Override
    public void getAddressListFail(String msg) {

    }

    @Override
    public void deleteAddressSuccess(BaseEntity data) {

    }

    @Override
    public void deleteAddressFail(String msg) {

    }
}
