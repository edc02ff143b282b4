/*
 * Lists accounts, one nickname per row in layout_zhanghao_item; no click handling is set up here.
 */
package com.hr.manniu.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hr.manniu.R;
import com.hr.manniu.model.ZhangHaoListEntity;

import java.util.List;

/**
 * description: 账号列表
 */
public class ZhangHaoListAdapter extends BaseQuickAdapter<ZhangHaoListEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<ZhangHaoListEntity.DataBean2> list;

    public ZhangHaoListAdapter(Context mContext, @Nullable List<ZhangHaoListEntity.DataBean2> data) {
        super(R.layout.layout_zhanghao_item, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, so rows added to it show after a notify.
        return list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZhangHaoListEntity.DataBean2 item) {
        // The local name differs from the view id, which is item_zhanghao_name in the layout.
        TextView zhanghao_item_name = helper.getView(R.id.item_zhanghao_name);
        // Appending "" shows a null nickname as the text "null" instead of passing null to
        // setText.
        zhanghao_item_name.setText(item.getNickname() + "");
    }

}
