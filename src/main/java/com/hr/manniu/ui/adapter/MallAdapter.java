/*
 * Binds each entry of the home-page list into layout_mall_item: name, type, cycle, contract term
 * in days, a price divided by 100, and an editable count. Clicks on the plus, minus and buy
 * buttons and on the count field go to the base adapter's item-child click listener. A text
 * watcher writes each edit of the count field back into the bound item, so the entity list itself
 * holds the counts chosen on screen.
 */
package com.hr.manniu.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hr.manniu.R;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.widget.TextUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * description: 首页币种列表
 */
public class MallAdapter extends BaseQuickAdapter<BiZhongEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<BiZhongEntity.DataBean2> list;

    public MallAdapter(Context mContext, @Nullable List<BiZhongEntity.DataBean2> data) {
        super(R.layout.layout_mall_item, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, read on each call, so rows added to or
        // removed from that list show up after a notify.
        return list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, final BiZhongEntity.DataBean2 item) {
        helper.getAdapterPosition();
        // Keeps this holder from being reused for another row, so the watcher added below, which
        // captures this item, stays paired with the same entity.
        helper.setIsRecyclable(false);
        TextView home_shangpin_name = helper.getView(R.id.home_shangpin_name);
        TextView home_shangpin_bizhong = helper.getView(R.id.home_shangpin_bizhong);
        TextView home_shangpin_zhouqi = helper.getView(R.id.home_shangpin_zhouqi);
        TextView home_shangpin_heyue = helper.getView(R.id.home_shangpin_heyue);
        TextView home_shangpin_jine = helper.getView(R.id.home_shangpin_jine);
        EditText home_shangpin_et = helper.getView(R.id.home_shangpin_et);

        home_shangpin_name.setText(item.getName() + "");
        home_shangpin_bizhong.setText(item.getType() + "");
        home_shangpin_zhouqi.setText(item.getCycle() + "");
        home_shangpin_heyue.setText((item.getContract_term() + "天"));
        // Example: a price of 12345 shows as "123.45" and a price of 5 as "0.05".
        DecimalFormat dFormat = new DecimalFormat("0.00");
        // Going through the string lets parseDouble read the value whatever its printed form; text
        // that is not a number throws NumberFormatException here.
        String str = item.getPrice() + "";
        double profitD = Double.parseDouble(str);
        String dd = dFormat.format(profitD / 100);
        home_shangpin_jine.setText(dd + "");
        home_shangpin_et.setText(item.getNum() + "");

        // These ids are routed to the adapter's item-child click listener, where the plus, minus
        // and buy actions are handled outside this class.
        helper.addOnClickListener(R.id.home_shangpin_jia_bt);
        helper.addOnClickListener(R.id.home_shangpin_jian_bt);
        helper.addOnClickListener(R.id.home_shangpin_buy_bt);
        helper.addOnClickListener(R.id.home_shangpin_et);

        // Runs on each keystroke and writes the result straight into item, so the entity, not the
        // field, is the source of the count.
        TextWatcher watcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as 1 in the entity while the field itself stays empty.
                if (TextUtil.isEmpty(s.toString())) {
                    item.setNum(1);
                } else {
                    int num;
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Too long for an int: the field goes back to the count the item holds.
                        num = item.getNum();
                        // setText re-enters onTextChanged with the restored number, which then
                        // parses and is stored on that second pass.
                        home_shangpin_et.setText(num + "");
                    }
                    // Example: typing "0" rewrites the field to "1" and stores 1, so the stored
                    // count is never below 1.
                    if (num < 1) {
                        home_shangpin_et.setText(1 + "");
                        num = 1;
                    }
                    item.setNum(num);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        };
        home_shangpin_et.addTextChangedListener(watcher);
    }
}
