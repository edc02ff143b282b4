/*
 * Adapter for withdrawal-record rows showing amount, time, payout type and review status. convert
 * scales the stored amount, formats the epoch-seconds time through stampToDate, picks the type
 * label and colors the status text. stampToDate is also public and static for use outside row
 * binding.
 */
package com.hr.manniu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hr.manniu.R;
import com.hr.manniu.model.HaXiTXListEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HXTXJiluAdapter extends BaseQuickAdapter<HaXiTXListEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<HaXiTXListEntity.DataBean2> list;

    public HXTXJiluAdapter(Context mContext, @Nullable List<HaXiTXListEntity.DataBean2> data) {
        super(R.layout.layout_hxtxjilu_item, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        // Counts only the list captured in the constructor, so updates must modify that same list
        // object.
        return list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, HaXiTXListEntity.DataBean2 data) {

        TextView numTv = helper.getView(R.id.hxtx_num);
        TextView timeTv = helper.getView(R.id.hxtx_time);
        TextView hxtxTv = helper.getView(R.id.hxtx_type);
        TextView zhuangtaiTv = helper.getView(R.id.hxtx_zhuangtai);

        timeTv.setText(stampToDate(data.getCtime() + ""));
        DecimalFormat df = new DecimalFormat("0.00");
        // Money is stored in hundredths, e.g. 12345 becomes 123.45 and is shown as "123.45".
        double num = Double.parseDouble(data.getMoney() + "") / 100.0;
        numTv.setText(df.format(num) + "");
        //类型
        if (data.getType() == 1) {
            hxtxTv.setText("钱包地址");
        } else {
            hxtxTv.setText("银行卡");
        }
        //状态
        switch (data.getStatus()) {
            case 1:
                zhuangtaiTv.setTextColor(Color.parseColor("#FFA812"));
                zhuangtaiTv.setText("审核中");
                break;
            case 2:
                zhuangtaiTv.setTextColor(Color.parseColor("#666666"));
                zhuangtaiTv.setText("已打款");
                break;
            case 3:
                zhuangtaiTv.setTextColor(Color.parseColor("#FF3333"));
                zhuangtaiTv.setText("已驳回");
                break;

        }

    }

    /**
     * 时间戳转日期
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is epoch seconds, scaled to milliseconds, e.g. "60" gives 60000 ms, then
        // formatted in the device's default time zone; non-numeric input throws
        // NumberFormatException.
        long lt = new Long(s);
        lt = lt * 1000;
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
