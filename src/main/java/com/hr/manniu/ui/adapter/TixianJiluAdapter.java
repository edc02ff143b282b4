/*
 * Shows each withdrawal record: product name, time, amount, wallet address and a coloured status.
 * The amount is divided by 100 and printed with four decimals. The status number picks the text
 * and its colour. Times come in as seconds and are formatted by stampToDate.
 */
package com.hr.manniu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
 * description: 提现记录
 */
public class TixianJiluAdapter extends BaseQuickAdapter<TixianOrZhuanRangJiluEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<TixianOrZhuanRangJiluEntity.DataBean2> list;

    public TixianJiluAdapter(Context mContext, @Nullable List<TixianOrZhuanRangJiluEntity.DataBean2> data) {
        super(R.layout.layout_tixianjilu_item, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so rows added to that list appear after a
        // notify.
        return list.size();
    }


    @Override
    protected void convert(BaseViewHolder helper, final TixianOrZhuanRangJiluEntity.DataBean2 item) {
        TextView tixian_name = helper.getView(R.id.tixian_name);
        TextView tixian_time = helper.getView(R.id.tixian_time);
        TextView tixian_jine = helper.getView(R.id.tixian_jine);
        TextView tixian_dizhi = helper.getView(R.id.tixian_dizhi);
        TextView tixian_zhuangtai = helper.getView(R.id.tixian_zhuangtai);

        tixian_name.setText(item.getProduct_name() + "");
        // ctime is turned into a string only so that stampToDate can parse it back into a long.
        tixian_time.setText(stampToDate("" + item.getCtime()));

        // Example: money of 12345 shows as "123.4500" and 7 as "0.0700".
        DecimalFormat dFormat = new DecimalFormat("0.0000");
        String str = item.getMoney() + "";
        // Text that is not a number throws NumberFormatException here.
        double profitD = Double.parseDouble(str);
        String dd = dFormat.format(profitD / 100);
        tixian_jine.setText(dd);

        // A null address prints as the text "null" after the label.
        tixian_dizhi.setText("收款钱包地址：" + item.getAddress());

        int status = item.getStatus();
        // Only statuses 1 to 3 set text and colour; any other value shows no status.
        switch (status) {
            case 1://审核中
                tixian_zhuangtai.setTextColor(Color.parseColor("#FFA812"));
                tixian_zhuangtai.setText("审核中");
                break;
            case 2://已打款
                tixian_zhuangtai.setTextColor(Color.parseColor("#666666"));
                tixian_zhuangtai.setText("已打款");
                break;
            case 3://已驳回
                tixian_zhuangtai.setTextColor(Color.parseColor("#FF3333"));
                tixian_zhuangtai.setText("已驳回");
                break;
            // Only the text is cleared here; the colour keeps whatever value the view already had.
            default:
                tixian_zhuangtai.setText("");
                break;
        }

    }

    /**
     * Reads the string as seconds, scales it to milliseconds and formats it in the device's time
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
