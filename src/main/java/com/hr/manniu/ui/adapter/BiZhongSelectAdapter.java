/*
 * Adapter for the currency selection list, each row showing a name and an image. convert fills
 * both views and loads the image through the app-wide imageUtils.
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
import com.hr.manniu.model.BiZhongEntity;

import java.util.List;

public class BiZhongSelectAdapter extends BaseQuickAdapter<BiZhongEntity.DataBean2, com.chad.library.adapter.base.BaseViewHolder> {
    private Context mContext;
    List<BiZhongEntity.DataBean2> list;

    public BiZhongSelectAdapter(Context mContext, @Nullable List<BiZhongEntity.DataBean2> data) {
        super(R.layout.layout_bizhongselect_item, data);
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
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, BiZhongEntity.DataBean2 data) {

        TextView name = helper.getView(R.id.bizhong_item_tv);
        name.setText(data.getName() + "");

        ImageView img = helper.getView(R.id.bizhong_item_img);
        // Unlike the popup adapter, this one uses load rather than loadCircle, so the image is not
        // cropped to a circle by this call.
        MyApplication.imageUtils.load(data.getImage(), img);

    }
}
