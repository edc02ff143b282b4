/*
 * Shows a paged list of addresses that the user can pick, edit, delete or add to. Loads start in
 * onResume or the refresh layout and go through loadData to the presenter. Results come back in
 * getAddressListSuccess or getAddressListFail, which share page and list with the loaders, so page
 * must be reset to 1 before any load that should replace the rows. Picking a row posts it on
 * RxFlowableBus under "AddressSelect" and closes the screen. Editing and adding open
 * AddressUpdateActivity, and the changes show up because onResume reloads from page 1.
 */
package com.hr.manniu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hr.manniu.R;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.AddressEntity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.hr.manniu.ui.adapter.AddressAdapter;
import com.hr.manniu.ui.presenter.AddressPresenter;
import com.hr.manniu.ui.view.AddressView;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseMvpActivity<AddressPresenter> implements AddressView {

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

    @BindView(R.id.add_bt)
    Button addBt;

    AddressAdapter adapter;
    /**
     * Handed to the adapter once, then cleared and refilled in place, so the click handlers'
     * list.get(position) reads the row the adapter shows.
     */
    List<AddressEntity.DataBean2> list = new ArrayList<>();

    /**
     * Next page to request. It rises by one after each handled success, so any load meant to
     * replace the rows sets it to 1 first; count is the page size sent with every request.
     */
    int page = 1;
    int count = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initView();
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load runs here rather than in onCreate. Coming back from AddressUpdateActivity
        // passes through here too, so added or edited addresses appear.
        page = 1;
        loadData();
    }


    private void initView() {

        title.setText(getString(R.string.tibidizhi));

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this, list);
        recyclerView.setAdapter(adapter);
        initRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RxFlowableBus.getInstance().post("AddressSelect", list.get(position));
                AddressActivity.this.finish();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.address_shanchu_tv:
                        // The id goes to the presenter as a String, and the rows are reloaded only
                        // when deleteAddressSuccess sees status 1.
                        mvpPresenter.deleteAddress(list.get(position).getId() + "");
                        break;
                    case R.id.address_bianji_tv:
                        Intent intent = new Intent(AddressActivity.this, AddressUpdateActivity.class);
                        // A value of 1 selects edit mode in AddressUpdateActivity, which then
                        // reads the row from the "addressBean" extra; the add button below passes
                        // 0.
                        intent.putExtra("intentType", 1);
                        intent.putExtra("addressBean", list.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });

        addBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, AddressUpdateActivity.class);
                intent.putExtra("intentType", 0);
                startActivity(intent);
            }
        });

    }

    private void loadData() {
        mvpPresenter.getAddressList(page, count);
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
                // page is not reset here, so after a first load has left it at 2, this requests
                // page 2.
                loadData();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getAddressListSuccess(AddressEntity data) {
        if (data.getStatus() == 1) {
            // footer is null once the bindings are cleared, so a late response is dropped instead
            // of touching released views.
            if (footer == null) {
                return;
            }
            footer.setNoMoreData(false);
            // For example, page 1 replaces the rows, shows kongLin when none came and leaves page
            // at 2. A load-more then appends page 2 and moves page to 3. An empty later page marks
            // no more data, yet page still advances.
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
            // A refused load-more keeps the rows already shown, as a failure does.
            if (page == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
                kongLin.setVisibility(View.VISIBLE);
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }

    }

    @Override
    public void getAddressListFail(String msg) {
        // Skipped once the bindings are cleared. Both finish calls run because this callback
        // cannot tell a refresh from a load-more.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void addAddressSuccess(BaseEntity data) {

    }

    @Override
    public void addAddressFail(String msg) {

    }

    @Override
    public void deleteAddressSuccess(BaseEntity data) {
        // Reloading from page 1 drops the deleted row; other statuses show the server's error_msg
        // instead.
        if (data.getStatus() == 1) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            page = 1;
            loadData();
        } else {
            Toast.makeText(this, "" + data.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteAddressFail(String msg) {

    }
}
