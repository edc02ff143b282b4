/*
 * Shows a paged product list with SmartRefreshLayout, lets each row raise or lower a quantity in
 * its own EditText, and opens an order dialog on buy. onCreate builds the views, asks
 * MallPresenter for page 1 and refreshes the user info. The presenter answers through the MallView
 * callbacks. The page counter, the shared list and the adapter tie each request to the rows it
 * fills. The buy button checks the is_buy flag on MyApplication.user and shows either a notice or
 * the order dialog.
 */
package com.hr.manniu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.ui.adapter.MallAdapter;
import com.hr.manniu.ui.presenter.MallPresenter;
import com.hr.manniu.ui.view.MallView;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.hr.manniu.utils.RYHDialogUtils;
import com.hr.manniu.widget.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城：分页的产品列表，每行可加减数量并购买；购买前和首页一样先看用户有没有购买权限。
 */
public class MallActivity extends BaseMvpActivity<MallPresenter> implements MallView {

    @BindView(R.id.fuxing_order_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;

    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.kong_lin)
    LinearLayout kongLin;

    MallAdapter adapter;
    /**
     * Holds the rows the adapter shows. Items are added and removed in place and then
     * notifyDataSetChanged is called, so the adapter sees each change without being rebuilt.
     */
    List<BiZhongEntity.DataBean2> list = new ArrayList<>();

    /**
     * Next page to request, starting at 1. It goes up by one after every successful response,
     * including an empty load-more page.
     */
    int page = 1;
    /**
     * Page size sent with each request.
     */
    int count = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initView();
    }

    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenter(this);
    }

    private void initView() {
        title.setText("商城");

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MallAdapter(this, list);
        recyclerView.setAdapter(adapter);
        initRefresh();
        // Asks for whatever page is current, which is 1 at this point.
        loadData();
        // 购买权限以服务器上最新的用户信息为准
        mvpPresenter.queryuserInfo();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 加、减、购买按钮和数量框在同一行里
                EditText numEt = ((View) view.getParent()).findViewById(R.id.home_shangpin_et);
                String text = numEt.getText().toString().trim();
                switch (view.getId()) {
                    case R.id.home_shangpin_jia_bt:
                        // An empty box becomes 1; otherwise the value goes up by one and stops at
                        // 99999, so 99998 becomes 99999 and 99999 stays as it is.
                        if (TextUtil.isEmpty(text)) {
                            numEt.setText(1 + "");
                        } else {
                            int num = Integer.parseInt(text);
                            if (num < 99999) {
                                numEt.setText((num + 1) + "");
                            }
                        }
                        break;
                    case R.id.home_shangpin_jian_bt:
                        // An empty box becomes 1; otherwise the value goes down by one but never
                        // below 1, so 2 becomes 1 and 1 stays 1.
                        if (TextUtil.isEmpty(text)) {
                            numEt.setText(1 + "");
                        } else {
                            int num = Integer.parseInt(text);
                            if (num > 1) {
                                numEt.setText((num - 1) + "");
                            }
                        }
                        break;
                    case R.id.home_shangpin_buy_bt:
                        // The position indexes the same list that was handed to MallAdapter, so
                        // row and entity match.
                        toBuy(list.get(position));
                        break;
                }
            }
        });
    }

    private void loadData() {
        // The first argument is a fixed "1" on every call; only page and count change between
        // requests.
        mvpPresenter.shangpinList("1", page, count);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback replace the list instead of appending
                // to it.
                page = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No page change here; the success callback has already moved page to the next one
                // to fetch.
                loadData();
            }
        });
    }

    /**
     * 和首页的购买一样：没有购买权限时提示并刷新用户信息，否则弹出确认订单框。数量由 MallAdapter 写进 item。
     */
    private void toBuy(BiZhongEntity.DataBean2 item) {
        // Only the exact value 1 allows buying. Any other value, including 0 or a missing flag
        // read as another number, shows the notice.
        if (MyApplication.user.getResponse_data().getIs_buy() != 1) {
            RYHDialogUtils.showZhiDaoDialog(this, "暂未开通\n购买权限，请咨询客服开通", "没有通过邀请码注册的用户请先联系客服开通");
            mvpPresenter.queryuserInfo();
            return;
        }
        RYHDialogUtils.showOrder(this, item, true, null);
    }

    @Override
    public void getShangPinListSuccess(BiZhongEntity data) {
        // With status 1 and page 1 the list is replaced and the empty view is shown if there are
        // no rows. On a later page, rows are appended, or the footer is marked as having no more
        // data. Page then goes up by one. For example, after page 1 returns 10 rows, page becomes
        // 2. If page 2 returns none, no-more-data is set and page becomes 3. Any other status
        // clears the list, shows the empty view and ends both refresh and load-more as failed.
        if (data.getStatus() == 1) {
            // The footer is null once the view bindings have been cleared, so a late response is
            // dropped here.
            if (footer == null) {
                return;
            }
            // Cleared on each success so that a pull-to-refresh re-enables load-more after an
            // earlier empty page.
            footer.setNoMoreData(false);
            if (page == 1) {
                list.clear();
                list.addAll(data.getResponse_data().getLists());
                kongLin.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                refreshLayout.finishRefresh();
            } else {
                if (data.getResponse_data().getLists().size() == 0) {
                    footer.setNoMoreData(true);
                } else {
                    list.addAll(data.getResponse_data().getLists());
                }
                refreshLayout.finishLoadMore();
            }
            page++;
            adapter.notifyDataSetChanged();
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            kongLin.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void getShangPinListFail(String msg) {
        // refreshLayout is null after the bindings are cleared. Both finish calls are made because
        // the layout may be in either a refresh or a load-more state.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void queryUserInfoSuccess(UserEntity data) {

    }

    @Override
    public void queryUserInfoFail(String msg) {

    }
}
