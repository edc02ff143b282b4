/*
 * Shows each network-wide hashrate record: a nickname, two T amounts and a date. Both amounts are
 * divided by 100 and printed with four decimals. The date text is taken as given from the entity.
 */
package com.hr.manniu.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hr.manniu.R;
import com.hr.manniu.model.SuLiSYListEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * description: 全网算力记录
 */
public class SuanLiJiluAdapter extends BaseQuickAdapter<SuLiSYListEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<SuLiSYListEntity.DataBean2> list;

    public SuanLiJiluAdapter(Context mContext, @Nullable List<SuLiSYListEntity.DataBean2> data) {
        super(R.layout.layout_suanlijilu_item, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so changes to that list show after a notify.
        return list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, final SuLiSYListEntity.DataBean2 item) {
        TextView suanli_item_name = helper.getView(R.id.suanli_item_name);
        TextView suanli_item_shouru = helper.getView(R.id.suanli_item_shouru);
        TextView suanli_item_fenhong = helper.getView(R.id.suanli_item_fenhong);
        TextView suanli_item_time = helper.getView(R.id.suanli_item_time);
        // Example: a value of 12345 divided by 100 shows as "123.4500 T"; DecimalFormat rounds
        // half-even at the fourth decimal.
        DecimalFormat dFormat = new DecimalFormat("0.0000");
        double profitD = item.getOne_t();
        String dd = dFormat.format(profitD / 100);
        suanli_item_shouru.setText(dd + " T");//单个提成;

        // The second figure uses the same scale and format as the first.
        double profitD2 = item.getT();
        String dd2 = dFormat.format(profitD2 / 100);
        suanli_item_fenhong.setText(dd2 + " T");

        // getDate is shown as delivered, with no conversion; stampToDate is not used for it.
        suanli_item_time.setText(item.getDate() + "");
        suanli_item_name.setText(item.getNickname() + "");

    }

    /**
     * Reads the string as seconds since the epoch and formats it in the device's time zone; a
     * non-numeric string throws NumberFormatException.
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
