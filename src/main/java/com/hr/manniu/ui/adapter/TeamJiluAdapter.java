/*
 * Shows each team member with avatar, nickname, total team T, member count and join date. The
 * total is rounded to a whole number. The join date comes from a seconds timestamp formatted as
 * yyyy-MM-dd by stampToDate and followed by 加入.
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
import com.hr.manniu.model.TeamSYListEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * description: 团队记录
 */
public class TeamJiluAdapter extends BaseQuickAdapter<TeamSYListEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<TeamSYListEntity.DataBean2> list;

    public TeamJiluAdapter(Context mContext, @Nullable List<TeamSYListEntity.DataBean2> data) {
        super(R.layout.layout_teamjilu_item, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, read on each call.
        return list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamSYListEntity.DataBean2 item) {
        TextView team_item_name = helper.getView(R.id.team_item_name);
        TextView team_item_zongt = helper.getView(R.id.team_item_zongt);
        TextView team_item_date = helper.getView(R.id.team_item_date);
        TextView team_item_zongren = helper.getView(R.id.team_item_zongren);
        ImageView team_item_head = helper.getView(R.id.team_item_head);
        //总团队收益
        DecimalFormat dFormat = new DecimalFormat("0");
        // The pattern "0" drops all decimals and is not divided by 100 like the other adapters:
        // 12.6 shows as "13 T", and 12.5 as "12 T" under half-even rounding.
        team_item_zongt.setText(dFormat.format(item.getSum_t()) + " T");
        team_item_name.setText(item.getNickname() + "");
        team_item_zongren.setText(item.getSon_count() + " ");
        // Appending "" turns a null avatar into the text "null" rather than passing null to the
        // loader.
        MyApplication.imageUtils.loadHead(item.getAvatar() + "", team_item_head);

        // The timestamp is turned into a string only so that stampToDate can parse it back into a
        // long.
        team_item_date.setText(stampToDate("" + item.getCtime()) + "加入");
    }

    /**
     * Seconds are multiplied by 1000 for Date; only the calendar day is kept, in the device's time
     * zone.
     */
    public static String stampToDate(String timeString) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        long lt = new Long(timeString);
        lt = lt * 1000;
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
