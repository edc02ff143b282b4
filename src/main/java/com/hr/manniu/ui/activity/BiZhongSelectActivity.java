/*
 * Lists selectable items for a picker, paged through MallPresenter.shangpinList, and returns the
 * tapped one by posting it on RxFlowableBus under "BiZhongSelect" before closing. The first page
 * is requested once from initView. Pull-to-refresh resets page to 1 while load-more keeps it.
 * getShangPinListSuccess then either replaces or appends rows in list and advances page. The
 * screen reuses the mall layout, and MallView's user-info callbacks are left empty.
 */
package com.hr.manniu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hr.manniu.R;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.ui.adapter.BiZhongSelectAdapter;
import com.hr.manniu.ui.presenter.MallPresenter;
import com.hr.manniu.ui.view.MallView;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BiZhongSelectActivity extends BaseMvpActivity<MallPresenter> implements MallView {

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

    BiZhongSelectAdapter adapter;
    /**
     * Shared by the adapter and the item click handler, and filled in place, so a clicked position
     * indexes the row shown.
     */
    List<BiZhongEntity.DataBean2> list = new ArrayList<>();

    /**
     * page starts at 1 and rises by one per successful response, even an empty one; count is the
     * page size sent with each request.
     */
    int page = 1;
    int count = 20;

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

        title.setText("选择币种");

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BiZhongSelectAdapter(this, list);
        recyclerView.setAdapter(adapter);
        initRefresh();
        // Fetched once per creation rather than on each resume, so returning to this screen keeps
        // the rows already loaded.
        loadData();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RxFlowableBus.getInstance().post("BiZhongSelect", list.get(position));
                BiZhongSelectActivity.this.finish();
            }
        });
    }

    private void loadData() {
        // The first argument is sent unchanged with every request, while page and count select the
        // slice.
        mvpPresenter.shangpinList("3", page, count);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getShangPinListSuccess(BiZhongEntity data) {
        if (data.getStatus() == 1) {
            // A null footer means the bindings were cleared, so the response is ignored.
            if (footer == null) {
                return;
            }
            footer.setNoMoreData(false);
            // For example, with page 1 the response replaces the rows and page becomes 2. The next
            // load-more appends page 2, and an empty page sets no more data while page still rises
            // to 3.
            if (page == 1) {
                list.clear();
                list.addAll(data.getResponse_data().getLists());
                if (list.size() == 0) {
                    kongLin.setVisibility(View.VISIBLE);
                } else {
                    kongLin.setVisibility(View.GONE);
                }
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
            if (footer == null) {
                return;
            }
            // Unlike the success path, this branch clears list whatever page was requested, so a
            // refused load-more also empties the list and shows kongLin.
            list.clear();
            adapter.notifyDataSetChanged();
            kongLin.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void getShangPinListFail(String msg) {
        // Both finish calls run because either a refresh or a load-more may be pending; the null
        // check skips them after unbinding.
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
