/*
 * Lists notices page by page with pull-to-refresh and load-more, and shows a single notice in a
 * dialog when it is tapped. List requests and detail requests both go through MessagePresenter and
 * return through the MessageView callbacks. The page counter decides whether a response replaces
 * the rows or is appended to them. A tap shows a loading indicator, and the detail callbacks hide
 * it.
 */
package com.hr.manniu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hr.manniu.R;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.MessageEntity;
import com.hr.manniu.ui.adapter.MessageAdapter;
import com.hr.manniu.ui.presenter.MessagePresenter;
import com.hr.manniu.ui.view.MessageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息（公告）列表，下拉刷新、上拉加载更多；点击一条公告查询并弹出详情。
 */
public class MessageActivity extends BaseMvpActivity<MessagePresenter> implements MessageView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.kong_lin)
    LinearLayout kongLin;
    @BindView(R.id.message_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    MessageAdapter adapter;
    List<MessageEntity.DataBean2> list = new ArrayList<>();
    /**
     * Next page to fetch. It goes up after each successful list response and goes back to 1 on
     * pull-to-refresh.
     */
    int page = 1;
    /**
     * Page size for each list request.
     */
    int count = 20;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
        loadData();
    }

    private void initView() {
        title.setText("消息");
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The loading indicator stays up until getMassageInfoSuccess or getMassageInfoFail
                // hides it.
                showLoading();
                // Only the tapped item's id is sent. The dialog content comes from the detail
                // response, not from the row already in the list.
                mvpPresenter.getmessageInfo(list.get(position).getId());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the success callback clear the list before adding the new rows.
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

    private void loadData() {
        // Sends the current page and count. Neither value changes until the response arrives.
        mvpPresenter.getmessageList(page, count);
    }

    @Override
    public void getMassageListSuccess(MessageEntity entity) {
        // 返回时界面可能已解绑
        if (footer == null) return;
        // Status 1 on page 1 replaces the rows and toggles the empty view. On later pages, rows
        // are appended, or the footer is set to no-more-data when the page is empty. Page then
        // goes up by one. For example, with count 20, a first load sets page to 2, and an empty
        // second page sets no-more-data and leaves page at 3. Any other status clears the list,
        // shows the empty view, fails both loaders and shows the server's error text.
        if (entity.getStatus() == 1) {
            // Reset on every success so that a refresh after reaching the end allows load-more
            // again.
            footer.setNoMoreData(false);
            if (page == 1) {
                list.clear();
                list.addAll(entity.getResponse_data().getLists());
                kongLin.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                refreshLayout.finishRefresh();
            } else {
                if (entity.getResponse_data().getLists().size() == 0) {
                    footer.setNoMoreData(true);
                } else {
                    list.addAll(entity.getResponse_data().getLists());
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
            // Appending "" turns a null error message into the text "null" instead of passing null
            // on.
            Toast.makeText(this, entity.getError_msg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getMassageListFail(String msg) {
        // Used as a check that the bindings are still in place, so nothing is touched after they
        // are cleared.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getMassageInfoSuccess(MessageEntity entity) {
        hideLoading();
        // Needs status 1 and at least one entry. The dialog uses only the first entry, with the
        // formatted ctime above the content.
        if (entity.getStatus() == 1 && entity.getResponse_data().getLists().size() > 0) {
            MessageEntity.DataBean2 item = entity.getResponse_data().getLists().get(0);
            new AlertDialog.Builder(this)
                    .setTitle(item.getTitle() + "")
                    .setMessage(MessageAdapter.stampToDate(item.getCtime()) + "\n\n" + item.getContent())
                    .setPositiveButton("知道了", null)
                    .show();
        } else {
            // Covers both a non-1 status and an empty list, so an empty result shows the server's
            // error text.
            Toast.makeText(this, entity.getError_msg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getMassageInfoFail(String msg) {
        // Hides the indicator shown in the item click handler.
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
