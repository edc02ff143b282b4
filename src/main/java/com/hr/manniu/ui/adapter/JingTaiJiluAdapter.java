/*
 * Adapter for static-earnings record rows showing an amount, a date and a circular icon. convert
 * scales the stored amount to four decimals, shows the date string as delivered and loads the icon
 * through imageUtils.loadCircle.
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
import com.hr.manniu.model.JingTaiSYListEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JingTaiJiluAdapter extends BaseQuickAdapter<JingTaiSYListEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<JingTaiSYListEntity.DataBean2> list;

    public JingTaiJiluAdapter(Context mContext, @Nullable List<JingTaiSYListEntity.DataBean2> data) {
        super(R.layout.layout_jingtaijilu_item, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        // Counts only the list captured in the constructor, so updates must modify that same list
        // object rather than replace it.
        return list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, JingTaiSYListEntity.DataBean2 data) {

        TextView numTv = helper.getView(R.id.hxtx_num);
        TextView timeTv = helper.getView(R.id.hxtx_time);
        ImageView imageView = helper.getView(R.id.jingtai_img_item);

        DecimalFormat df = new DecimalFormat("0.0000");
        // T is stored in hundredths and shown with four decimals, e.g. 12345 becomes "123.4500".
        double num = Double.parseDouble(data.getT() + "") / 100.0;
        numTv.setText(df.format(num) + "");
        // The date is shown exactly as delivered, with no timestamp conversion; a null value
        // appears as "null".
        timeTv.setText("" + data.getDate());
        //img
        MyApplication.imageUtils.loadCircle("" + data.getIcon(), imageView);

    }

    /**
     * 时间戳转日期
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is epoch seconds, multiplied by 1000 into milliseconds, e.g. "60" gives 60000;
        // non-numeric input throws NumberFormatException.
        long lt = new Long(s);
        lt = lt * 1000;
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
