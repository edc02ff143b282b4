/*
 * Adapter for the home-screen shortcut grid, each row showing a name and an icon. The icon is
 * chosen by the item's id from fixed drawables rather than loaded from a URL.
 */
package com.hr.manniu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hr.manniu.R;
import com.hr.manniu.model.HomeTabEntity;

import java.util.List;

public class HomeTabAdapter extends BaseQuickAdapter<HomeTabEntity.DataBean2, BaseViewHolder> {
    private Context mContext;
    List<HomeTabEntity.DataBean2> list;

    public HomeTabAdapter(Context mContext, @Nullable List<HomeTabEntity.DataBean2> data) {
        super(R.layout.layout_hometab_item, data);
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
    protected void convert(BaseViewHolder helper, HomeTabEntity.DataBean2 data) {

        TextView name = helper.getView(R.id.hometab_item_tv);
        name.setText(data.getName() + "");

        ImageView img = helper.getView(R.id.hometab_item_img);
        // Ids 0 to 3 each map to one fixed icon; any other id sets no image, so the view keeps its
        // layout default or a recycled row's icon.
        switch (data.getId()) {
            case 0:
                img.setImageResource(R.mipmap.icon_home_shangcheng);
                break;
            case 1:
                img.setImageResource(R.mipmap.icon_home_yaoqing);
                break;
            case 2:
                img.setImageResource(R.mipmap.icon_home_xiaoxi);
                break;
            case 3:
                img.setImageResource(R.mipmap.icon_home_bangzhu);
                break;
        }

    }
}
