/*
 * Adapter for currency rows in a popup list, each showing a name and a circular image. convert
 * fills both views for each row, and the image is loaded through the app-wide
 * imageUtils.loadCircle.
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

public class BiZhongPopuAdapter extends BaseQuickAdapter<BiZhongEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<BiZhongEntity.DataBean2> list;

    public BiZhongPopuAdapter(Context mContext, @Nullable List<BiZhongEntity.DataBean2> data) {
        super(R.layout.layout_bizhong_item, data);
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
    protected void convert(BaseViewHolder helper, BiZhongEntity.DataBean2 data) {

        TextView name = helper.getView(R.id.bizhong_item_tv);
        // Appending "" renders a null name as "null".
        name.setText(data.getName() + "");

        ImageView img = helper.getView(R.id.bizhong_item_img);
        MyApplication.imageUtils.loadCircle(data.getImage(), img);

    }
}
