/*
 * Builds two dialogs. The first is a plain AlertDialog with one button that closes it. The second
 * is an order dialog that edits a BiZhongEntity.DataBean2 quantity, shows a live total and
 * collects a contact name and phone; on confirm it writes these into the bean and starts
 * ZhiFuActivity with it. The quantity field's text is the only source for the count, and it is
 * read again on every click and text change.
 */
package com.hr.manniu.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hr.manniu.R;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.ui.activity.ZhiFuActivity;
import com.hr.manniu.widget.TextUtil;

import java.text.DecimalFormat;

/**
 * 弹窗：知道了提示框，确认订单框（数量、联系人、联系电话，确认后进入支付页）。
 */
public class RYHDialogUtils {

    /**
     * Callback passed to showOrder. It runs whenever the order dialog closes: by cancel, by
     * confirm or, when cancelable, by an outside touch or the back key.
     */
    public interface OrderDissmissCall {
        void orderdissmiss();
    }

    public static void showZhiDaoDialog(Context context, String title, String content) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * cancelable 为 true 时可点外面或返回键关掉；关掉时回调 call（可为 null）。
     */
    public static void showOrder(final Context context, final BiZhongEntity.DataBean2 dataBean, boolean cancelable, final OrderDissmissCall call) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order);
        dialog.setCancelable(cancelable);
        TextView nameTv = dialog.findViewById(R.id.order_name_tv);
        final TextView totalTv = dialog.findViewById(R.id.order_total_tv);
        final EditText numEt = dialog.findViewById(R.id.order_num_et);
        final EditText lianxiNameEt = dialog.findViewById(R.id.order_lianxi_name_et);
        final EditText lianxiPhoneEt = dialog.findViewById(R.id.order_lianxi_phone_et);
        final DecimalFormat dFormat = new DecimalFormat("0.00");

        nameTv.setText(dataBean.getName() + "");
        // 合计随数量变化，价格以百分之一为单位
        numEt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as 0 and gives a total of 0.00. Any other text is parsed
                // as an int.
                int num = TextUtil.isEmpty(s.toString()) ? 0 : Integer.parseInt(s.toString());
                // Worked: price 1999 and quantity 3 give 1999 * 3 / 100 = 59.97. The cast to
                // double happens before the division, so the cents are kept.
                totalTv.setText("合计：" + dFormat.format((double) dataBean.getPrice() * num / 100));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Setting the starting quantity fires the watcher above, which computes the total.
        numEt.setText(dataBean.getNum() + "");

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click reads the quantity again from the field, so typed edits and +/-
                // presses share one value.
                String text = numEt.getText().toString().trim();
                int num = TextUtil.isEmpty(text) ? 0 : Integer.parseInt(text);
                switch (v.getId()) {
                    case R.id.order_jia_bt:
                        numEt.setText((num + 1) + "");
                        break;
                    case R.id.order_jian_bt:
                        // Minus never goes below 1: 1 stays 1, and 0 becomes 1.
                        numEt.setText(Math.max(num - 1, 1) + "");
                        break;
                    case R.id.order_cancel_bt:
                        dialog.dismiss();
                        break;
                    case R.id.order_ok_bt:
                        String lianxiName = lianxiNameEt.getText().toString().trim();
                        String lianxiPhone = lianxiPhoneEt.getText().toString().trim();
                        // Checks run in order and stop at the first failure: a quantity of at
                        // least 1, then the name, then the phone. Each failure shows a short toast
                        // and leaves the dialog open.
                        if (num < 1) {
                            Toast.makeText(context, "购买数量不能小于1", Toast.LENGTH_SHORT).show();
                        } else if (TextUtil.isEmpty(lianxiName)) {
                            Toast.makeText(context, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
                        } else if (TextUtil.isEmpty(lianxiPhone)) {
                            Toast.makeText(context, "请输入联系电话", Toast.LENGTH_SHORT).show();
                        } else {
                            // The caller's bean is changed in place, so it keeps the confirmed
                            // values after the dialog closes.
                            dataBean.setNum(num);
                            dataBean.setLianxiName(lianxiName);
                            dataBean.setLianxiPhone(lianxiPhone);
                            Intent intent = new Intent(context, ZhiFuActivity.class);
                            intent.putExtra("dataBean", dataBean);
                            intent.putExtra("intentType", 1);
                            context.startActivity(intent);
                            // Dismissing here also triggers the dismiss listener, so call runs on
                            // confirm as well as on cancel.
                            dialog.dismiss();
                        }
                        break;
                }
            }
        };
        dialog.findViewById(R.id.order_jia_bt).setOnClickListener(listener);
        dialog.findViewById(R.id.order_jian_bt).setOnClickListener(listener);
        dialog.findViewById(R.id.order_cancel_bt).setOnClickListener(listener);
        dialog.findViewById(R.id.order_ok_bt).setOnClickListener(listener);
        // Every way the dialog can close ends here, because cancel also leads to dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (call != null) {
                    call.orderdissmiss();
                }
            }
        });
        dialog.show();
    }
}
