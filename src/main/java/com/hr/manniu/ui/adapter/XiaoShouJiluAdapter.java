/*
 * Shows each sales record: buyer avatar and nickname, order time, order amount, quantity and
 * expected reward. Both money figures are divided by 100 and printed with two decimals. The order
 * time comes in as seconds and is formatted by stampToDate.
 */
package com.hr.manniu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.model.XiaoShouSYListEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * description: 销售记录
 */
public class XiaoShouJiluAdapter extends BaseQuickAdapter<XiaoShouSYListEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<XiaoShouSYListEntity.DataBean2> list;

    public XiaoShouJiluAdapter(Context mContext, @Nullable List<XiaoShouSYListEntity.DataBean2> data) {
        super(R.layout.layout_xiaoshoujilu_item, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, read on each call.
        return list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, final XiaoShouSYListEntity.DataBean2 item) {
        TextView xiaoshou_item_name = helper.getView(R.id.xiaoshou_item_name);
        TextView xiaoshou_item_date = helper.getView(R.id.xiaoshou_item_date);
        TextView xiaoshou_item_jine = helper.getView(R.id.xiaoshou_item_jine);
        TextView xiaoshou_item_shuliang = helper.getView(R.id.xiaoshou_item_shuliang);
        TextView xiaoshou_item_jiangli = helper.getView(R.id.xiaoshou_item_jiangli);
        ImageView xiaoshou_item_head = helper.getView(R.id.xiaoshou_item_head);

        xiaoshou_item_name.setText(item.getNickname() + "");
        // ctime is turned into a string only so that stampToDate can parse it back into a long.
        xiaoshou_item_date.setText("下单时间：" + stampToDate("" + item.getCtime()));

        // One formatter serves both money figures: an order_money of 9900 shows as "下单金额：99.00".
        DecimalFormat dFormat = new DecimalFormat("0.00");
        double profitD = item.getOrder_money();
        String dd = dFormat.format(profitD / 100);
        xiaoshou_item_jine.setText("下单金额：" + dd);

        // The quantity is shown as delivered, with no scaling.
        xiaoshou_item_shuliang.setText("数量：" + item.getOrder_num());

        // The reward uses the same divide-by-100 scale, e.g. 250 shows as "预计奖励：2.50".
        double profitD2 = item.getMoney();
        String dd2 = dFormat.format(profitD2 / 100);
        xiaoshou_item_jiangli.setText("预计奖励：" + dd2);

        // Appending "" turns a null avatar into the text "null" rather than passing null to the
        // loader.
        MyApplication.imageUtils.loadHead(item.getAvatar() + "", xiaoshou_item_head);
    }

    /**
     * Multiplies seconds by 1000 for Date and formats in the device's time zone; a non-numeric
     * string throws NumberFormatException.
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
