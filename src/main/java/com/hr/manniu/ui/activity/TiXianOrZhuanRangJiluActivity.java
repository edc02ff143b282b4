/*
 * Paged list of withdrawal or transfer records, chosen by the intentType extra. Both adapters are
 * built on the same list object, so the success callback only has to edit that list and notify
 * whichever adapter is attached. Pages of count entries are requested through the presenter.
 * onResume and pull-to-refresh reset page to 1, load-more asks for the current page, and each
 * successful response advances page by one.
 */
package com.hr.manniu.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.BaseEntity;
import com.hr.manniu.model.TixianOrZhuanRangJiluEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.ui.adapter.TixianJiluAdapter;
import com.hr.manniu.ui.adapter.ZhuanRangJiluAdapter;
import com.hr.manniu.ui.presenter.TiXianOrZhuanRangPresenter;
import com.hr.manniu.ui.view.TiXianOrZhuanRangView;
import com.hr.manniu.utils.AndroidBug5497Workaround;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TiXianOrZhuanRangJiluActivity extends BaseMvpActivity<TiXianOrZhuanRangPresenter> implements TiXianOrZhuanRangView{
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.kong_lin)
    LinearLayout kongLin;
    @BindView(R.id.fuxing_order_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    TixianJiluAdapter adapter;
    ZhuanRangJiluAdapter zadapter;
    /**
     * Shared with the adapter; it is cleared and refilled but never replaced, so the adapter
     * always sees the current data.
     */
    List<TixianOrZhuanRangJiluEntity.DataBean2> list=new ArrayList<>();
    /**
     * Next page to request; starts at 1 and is reset to 1 before every full reload.
     */
    int page=1;
    int count=20;

    int intentType=1;//1提现，其他为转让

    @Override
    protected TiXianOrZhuanRangPresenter createPresenter() {
        return new TiXianOrZhuanRangPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixianorzhuanrang_jilu);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load also comes from here, because onResume follows onCreate; returning to the
        // screen always reloads from page 1.
        page=1;
        loadData();
    }

    private void initView(){
        intentType=getIntent().getIntExtra("intentType",1);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only the adapter for this intentType is created, so every later notify must branch on
        // intentType in the same way.
        if(intentType==1){
            title.setText("提现记录");
            adapter=new TixianJiluAdapter(this,list);
            recyclerView.setAdapter(adapter);
        }else {
            zadapter=new ZhuanRangJiluAdapter(this,list);
            recyclerView.setAdapter(zadapter);
            title.setText("转让记录");
        }

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRefresh();
    }

    private void loadData(){
        mvpPresenter.getTixianOrZhuanRangJiLu(intentType,page,
                count);

    }

    private void initRefresh(){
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
                // Load-more leaves page unchanged and relies on the increment made after the
                // previous successful response.
                loadData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getTiXianOrZhuanRangListSuccess(TixianOrZhuanRangJiluEntity entity) {
        if(entity.getStatus()==1){
            // A null footer means the bound views are gone, so the response is dropped without
            // touching any view.
            if(footer==null)return;
            // Re-arms load-more before deciding whether this page was the last.
            footer.setNoMoreData(false);
            // Page 1 replaces the list and toggles the empty view; later pages append. Example: a
            // first reply with 20 entries fills the list and moves page to 2. A later empty reply
            // only marks that there is no more data.
            if (page == 1) {
                list.clear();
                list.addAll(entity.getResponse_data().getLists());
                if (list.size() == 0) {
                    kongLin.setVisibility(View.VISIBLE);
                } else {
                    kongLin.setVisibility(View.GONE);
                }
                refreshLayout.finishRefresh();
            } else {
                if (entity.getResponse_data().getLists().size() == 0) {
                    footer.setNoMoreData(true);
                } else {
                    list.addAll(entity.getResponse_data().getLists());
                }
                refreshLayout.finishLoadMore();
            }
            // page advances after every successful response, including an empty later page.
            page++;
            if(intentType==1){
                adapter.notifyDataSetChanged();
            }else {
                Log.i("ddddddddddddddd",""+list.size());
                zadapter.notifyDataSetChanged();
            }
        }else{
            // A status other than 1 empties the list, shows the empty view and finishes both
            // indicators as failed.
            if(footer==null)return;
            list.clear();
            if(intentType==1){
                adapter.notifyDataSetChanged();
            }else {
                zadapter.notifyDataSetChanged();
            }
            kongLin.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void getTiXianOrZhuanRangListFail(String error) {
        // A request failure only stops the indicators; the list and page stay, so a retry asks for
        // the same page again.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void toTiXianOrZhuanRangSuccess(BaseEntity entity) {

    }

    @Override
    public void toTiXianOrZhuanRangFail(String error) {

    }

    @Override
    public void queryUserInfoSuccess(UserEntity entity) {

    }

    @Override
    public void queryUserInfoFail(String error) {

    }
}
