/*
 * Shows each message as a rounded image, a title and a time label. stampToDate turns a timestamp
 * in seconds into 今天, 昨天 or 前天 plus the time of day for the last three local calendar days.
 * Anything older gets the full yyyy.MM.dd HH:mm form.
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
import com.hr.manniu.model.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * description: 消息
 */
public class MessageAdapter extends BaseQuickAdapter<MessageEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<MessageEntity.DataBean2> list;

    public MessageAdapter(Context mContext, @Nullable List<MessageEntity.DataBean2> data) {
        super(R.layout.layout_message_item, data);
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
    protected void convert(BaseViewHolder helper, final MessageEntity.DataBean2 item) {
        TextView message_time_tv = helper.getView(R.id.message_time_tv);
        TextView message_title_tv = helper.getView(R.id.message_title_tv);
        ImageView message_img = helper.getView(R.id.message_img);
        // Image loading goes through the shared helper held by MyApplication, which sets the
        // rounded picture on message_img.
        MyApplication.imageUtils.loadCaCheRound(item.getImage(), message_img);
        message_title_tv.setText(item.getTitle() + "");
        message_time_tv.setText(stampToDate(item.getCtime()) + "");

    }

    /**
     * Takes seconds since the epoch and multiplies by 1000 because Date and currentTimeMillis use
     * milliseconds.
     */
    public static String stampToDate(long timeStamp) {
        timeStamp = timeStamp * 1000;
        long currentTime = System.currentTimeMillis();
        Date currentDate = new Date(currentTime);
        int hour = currentDate.getHours();
        int min = currentDate.getMinutes();
        int secon = currentDate.getSeconds();
        // Subtracts the time already passed today in local time, e.g. at 14:30:15 it removes
        // 52,215 seconds to reach today's midnight.
        long zeroTime = currentTime - (hour * 60 * 60 + min * 60 + secon) * 1000; //获取零点时间
        // 86,400,000 ms, and twice that still fits in an int, so the day offsets below do not
        // wrap.
        long aDay = 24 * 60 * 60 * 1000; //一天的时间

        SimpleDateFormat sinceDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date since = new Date(timeStamp);
        String sinceDateString = sinceDateFormat.format(since);


        // Any timestamp from midnight on, including one later than now, is labelled 今天.
        if (timeStamp >= zeroTime) {
            // 大于零点，今天的时间
            return "今天 " + sinceDateString.substring(sinceDateString.indexOf(" "));

        } else if (timeStamp >= (zeroTime - aDay)) {
            // 大于零点前一天，昨天的时间
            return "昨天 " + sinceDateString.substring(sinceDateString.indexOf(" "));

        } else if (timeStamp >= (zeroTime - aDay * 2)) {
            // substring starts at the space, so only the HH:mm part is kept with its leading
            // space, e.g. " 09:05" after the label.
            return "前天 " + sinceDateString.substring(sinceDateString.indexOf(" "));

        } else {
            // Older than the start of the day before yesterday, so the full date and time is
            // shown.
            return sinceDateString;
        }
    }
}
