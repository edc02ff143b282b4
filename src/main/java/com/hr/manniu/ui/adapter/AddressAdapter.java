/*
 * List adapter that shows each saved address as a row with edit and delete controls. convert
 * writes the address text, and taps on the two controls are reported through BaseQuickAdapter's
 * item-child click listener rather than handled here.
 */
package com.hr.manniu.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hr.manniu.R;
import com.hr.manniu.model.AddressEntity;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<AddressEntity.DataBean2> list;

    public AddressAdapter(Context mContext, @Nullable List<AddressEntity.DataBean2> data) {
        super(R.layout.layout_address_item, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        // Counts only the list captured in the constructor, leaving out header, footer or
        // load-more rows; changes must go into that same list object.
        return list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity.DataBean2 data) {

        TextView name = helper.getView(R.id.address_item_name);
        // Appending "" renders a null address as "null" instead of failing.
        name.setText(data.getAddress() + "");

        helper.addOnClickListener(R.id.address_bianji_tv);
        helper.addOnClickListener(R.id.address_shanchu_tv);
    }
}
