/*
 * Shows a paged list of static-earnings records for one selected product, with summary totals, and
 * lets the user switch product from a popup grid. When the view is created, the product list is
 * requested. Its reply picks the first product unless the popup was already opened, and that
 * choice drives a request for records page 1. Records replies fill the list and totals, and the
 * page field decides whether a reply replaces the list or appends to it. Pull-to-refresh resets
 * page to 1, load-more keeps it, and a click in the picker sets the product and restarts from page
 * 1.
 */
package com.hr.manniu.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpFragment;
import com.hr.manniu.listener.FragmentBackHandler;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.JingTaiSYListEntity;
import com.hr.manniu.ui.adapter.BiZhongPopuAdapter;
import com.hr.manniu.ui.adapter.JingTaiJiluAdapter;
import com.hr.manniu.ui.presenter.SYJingTaiPresenter;
import com.hr.manniu.ui.view.SYJingTaiView;
import com.hr.manniu.utils.BackHandlerHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 静态收益
 */
public class SYJingTaiFragment extends BaseMvpFragment<SYJingTaiPresenter> implements SYJingTaiView, FragmentBackHandler {
    @BindView(R.id.jingtai_bizhong_lin)
    LinearLayout bizhongBt;
    @BindView(R.id.jingtai_bizhong_img)
    ImageView bizhongImg;
    @BindView(R.id.jingtai_bizhong_name)
    TextView bizhongName;
    @BindView(R.id.haxi_shouyi_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.kong_lin)
    LinearLayout kongLin;
    @BindView(R.id.jingtai_rizhouyi)
    TextView rishouyiTv;
    @BindView(R.id.jingtai_zongshouyi)
    TextView zongShouyiTv;
    @BindView(R.id.jingtai_yizhifu)
    TextView yizhifuTv;
    @BindView(R.id.jingtai_yue)
    TextView zhangHuYuETv;

    View rootView;
    JingTaiJiluAdapter adapter;
    /**
     * Set each time the picker button is pressed. While it is true, product-list replies only
     * refill slist and no longer auto-select the first product. Only the empty-list branch in
     * showBiZhongPopu sets it back to false.
     */
    boolean dianjibooFrist = false;
    List<JingTaiSYListEntity.DataBean2> list = new ArrayList<>();
    /**
     * Next records page to request. It starts at 1, refresh and product changes reset it to 1, and
     * every accepted reply increases it. With count 20, a first load fetches page 1 and the next
     * load-more fetches page 2.
     */
    int page = 1;
    int count = 20;
    /**
     * Amounts from the records reply are divided by 100.0 and shown with four decimals, so 12345
     * becomes 123.4500. noneDE rounds to a whole number.
     */
    DecimalFormat fourDE = new DecimalFormat("0.0000");
    DecimalFormat noneDE = new DecimalFormat("0");
    /**
     * Id of the product whose records are loaded. It is empty until a product-list reply or a
     * popup click sets it, and loadData sends it as is.
     */
    String goodId = "";
    String goodName = "";

    List<BiZhongEntity.DataBean2> slist = new ArrayList<>();
    /**
     * Product picked in the popup. Its name and image appear only once a records reply succeeds,
     * and from then on every successful reply shows it in place of the name set from the first
     * product.
     */
    BiZhongEntity.DataBean2 thisBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again if the view is recreated, so the same
        // widgets are reused. onViewCreated still runs initView each time, which requests products
        // again and attaches a new adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shouyi_jingtai, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The product list is requested first. Its reply picks the default product and starts the
        // first records load, so the list stays empty until then.
        mvpPresenter.shangpinList("1", 1, 20);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new JingTaiJiluAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        initRefresh();
        bizhongBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBiZhongPopu();
            }
        });
    }

    /**
     * 刷新
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so the reply replaces the list. Load-more sends the
                // current page, which the last reply already advanced.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    private void loadData() {
        mvpPresenter.getJingTaiList(goodId, page, count);
    }

    @Override
    protected SYJingTaiPresenter createPresenter() {
        return new SYJingTaiPresenter(this);
    }

    /**
     * fragment 优先接收返回键的监听
     */
    @Override
    public boolean onBackPressed() {
        // Returns true only when a child fragment consumed the back press; false lets the host
        // handle it.
        if (!BackHandlerHelper.handleBackChildPress(this)) {
            return false;
        } else {
            return true;
        }
    }

    @SuppressLint("NewApi")
    private void showBiZhongPopu() {
        // The button stays disabled until the popup is dismissed, which blocks a second popup. A
        // fresh product list is also requested, but the check below uses whatever slist holds now.
        bizhongBt.setClickable(false);
        dianjibooFrist = true;
        mvpPresenter.shangpinList("1", 1, 20);
        // With no products yet there is nothing to show, so the button is unlocked, the flag is
        // cleared for the coming list to auto-select, and no popup opens.
        if (slist.size() == 0) {
            bizhongBt.setClickable(true);
            dianjibooFrist = false;
            return;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bizhong_popu, null);

        int[] location = new int[2];
        RecyclerView recyclerView1 = contentView.findViewById(R.id.subject_popu_rv);
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        BiZhongPopuAdapter adapter = new BiZhongPopuAdapter(getActivity(), slist);
        recyclerView1.setAdapter(adapter);

        bizhongBt.getLocationOnScreen(location);

        // The popup spans the screen width minus 30dp.
        int width = MyApplication.screenWidth - MyApplication.dp2px(30);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setElevation(10);

        // 设置自定义动画
        popupWindow.setAnimationStyle(R.style.pop_animation_right);

        popupWindow.setFocusable(true);
        //空白位置可点击消失
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // x is the button's left edge minus the popup width plus the button width, which lines the
        // popup's right edge up with the button's right edge. y places the popup 5dp below the
        // button.
        popupWindow.showAtLocation(bizhongBt, Gravity.NO_GRAVITY, location[0] - width + bizhongBt.getWidth(), location[1] + bizhongBt.getHeight() + MyApplication.dp2px(5));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a product restarts paging for it. The popup's dismiss listener then
                // re-enables the button.
                goodId = "" + slist.get(position).getId();
                thisBean = slist.get(position);
                page = 1;
                loadData();
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bizhongBt.setClickable(true);
            }
        });
    }

    @Override
    public void getShangPinListSuccess(BiZhongEntity entity) {
        // Status 1 is treated as success; any other status shows the server's error message.
        if (entity.getStatus() == 1) {
            // Dropped once the view is unbound, like a late record reply.
            if (bizhongName == null) return;
            slist.clear();
            slist.addAll(entity.getResponse_data().getLists());
            // An empty product list leaves goodId unchanged and loads nothing.
            if (slist.size() > 0) {
                // Auto-select happens only before the picker was used: the first product becomes
                // current and its page 1 is requested.
                if (!dianjibooFrist) {
                    bizhongName.setText("" + slist.get(0).getName());
                    MyApplication.imageUtils.loadCircle(slist.get(0).getImage(), bizhongImg);
                    goodId = "" + slist.get(0).getId();
                    goodName = "" + slist.get(0).getName();
                    page = 1;
                    loadData();
                }
            }
        } else {
            Toast.makeText(getActivity(), entity.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getShangPinListFail(String error) {

    }

    @Override
    public void getJingTaiListSuccess(JingTaiSYListEntity entity) {
        if (entity.getStatus() == 1) {
            // footer is null after unbinding, so a reply that arrives after the view is gone is
            // dropped.
            if (footer == null) return;
            // No-more-data is cleared on each good reply and set again only by an empty load-more
            // page.
            footer.setNoMoreData(false);

            if (thisBean != null) {
                bizhongName.setText("" + thisBean.getName());
                goodName = "" + thisBean.getName();
                MyApplication.imageUtils.loadCircle(thisBean.getImage(), bizhongImg);
            }

            // Page 1 replaces the list and refreshes the four totals; later pages append.
            if (page == 1) {
                list.clear();
                list.addAll(entity.getResponse_data().getLists());
                if (list.size() == 0) {
                    kongLin.setVisibility(View.VISIBLE);
                } else {
                    kongLin.setVisibility(View.GONE);
                }
                // The daily, total and balance figures are divided by 100 and followed by the
                // product name. The paid amount is rounded and given a T suffix.
                String rishouyi = fourDE.format(entity.getResponse_data().getYesterdayT() / 100.0);
                rishouyiTv.setText(rishouyi + " " + goodName);
                String shzhonshouyi = fourDE.format(entity.getResponse_data().getSumT() / 100.0);
                zongShouyiTv.setText(shzhonshouyi + " " + goodName);
                String yizhufu = noneDE.format(entity.getResponse_data().getSumAmount());
                yizhifuTv.setText(yizhufu + " T");
                String yuebi = fourDE.format(entity.getResponse_data().getBalance() / 100.0);
                zhangHuYuETv.setText(yuebi + " " + goodName);

                refreshLayout.finishRefresh();
            } else {
                // An empty later page marks no more data; page is still increased below.
                if (entity.getResponse_data().getLists().size() == 0) {
                    footer.setNoMoreData(true);
                } else {
                    list.addAll(entity.getResponse_data().getLists());
                }
                refreshLayout.finishLoadMore();
            }
            // page advances after each accepted reply, so the next load-more asks for the
            // following page.
            page++;
            adapter.notifyDataSetChanged();
        } else {
            // A non-success status empties the list, shows the empty view and ends both refresh
            // and load-more as failed.
            if (footer == null) return;
            list.clear();
            adapter.notifyDataSetChanged();
            kongLin.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void getJingTaiListFail(String error) {
        // A failure only stops the refresh and load-more indicators. The list and page stay
        // unchanged, so the next attempt asks for the same page again.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }
}
