/*
 * Shows each transfer record with the same entity type as the withdrawal list: product name, time,
 * amount, the other party's wallet address and the other party's ID. The amount is divided by 100
 * and printed with four decimals. There is no status column. Times come in as seconds and are
 * formatted by stampToDate.
 */
package com.hr.manniu.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hr.manniu.R;
import com.hr.manniu.model.TixianOrZhuanRangJiluEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @Description: 转让记录
 */
public class ZhuanRangJiluAdapter extends BaseQuickAdapter<TixianOrZhuanRangJiluEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<TixianOrZhuanRangJiluEntity.DataBean2> list;

    public ZhuanRangJiluAdapter(Context mContext, @Nullable List<TixianOrZhuanRangJiluEntity.DataBean2> data) {
        super(R.layout.layout_zhuanrang_item, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, read on each call.
        return list.size();
    }


    @Override
    protected void convert(BaseViewHolder helper, final TixianOrZhuanRangJiluEntity.DataBean2 item) {
        // The ids match the withdrawal row layout, plus duifang_id for the other party.
        TextView tixian_name = helper.getView(R.id.tixian_name);
        TextView tixian_time = helper.getView(R.id.tixian_time);
        TextView tixian_jine = helper.getView(R.id.tixian_jine);
        TextView tixian_dizhi = helper.getView(R.id.tixian_dizhi);
        TextView duifang_id = helper.getView(R.id.duifang_id);

        tixian_name.setText(item.getProduct_name() + "");
        // ctime is turned into a string only so that stampToDate can parse it back into a long.
        tixian_time.setText(stampToDate("" + item.getCtime()));

        // Example: money of 12345 shows as "123.4500"; text that is not a number makes parseDouble
        // below throw.
        DecimalFormat dFormat = new DecimalFormat("0.0000");
        String str = item.getMoney() + "";
        double profitD = Double.parseDouble(str);
        String dd = dFormat.format(profitD / 100);
        tixian_jine.setText(dd);

        // A null address prints as the text "null" after the label.
        tixian_dizhi.setText("对方收款钱包地址：" + item.getAddress());

        duifang_id.setText("对方ID：" + item.getReceiver_id());

    }

    /**
     * Reads the string as seconds, multiplies by 1000 for Date and formats in the device's time
     * zone; a non-numeric string throws NumberFormatException.
     */
    public static String stampToDate(String timeString) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        long lt = new Long(timeString);
        lt = lt * 1000;
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
