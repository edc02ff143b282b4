/*
 * Shows a paged list of records in a RecyclerView with pull-to-refresh and load-more, three
 * totals, and a button that opens HXTiXianActivity. onResume and each pull reset page to 1 and ask
 * SYHaXiPresenter for count records of that page, while load-more asks for the current page.
 * getHaXiTXListSuccess replaces or extends the list shared with the adapter and advances page;
 * only page 1 replies fill the totals. A reply with another status empties the list.
 * queryUserInfoSuccess rewrites the balance from MyApplication.user.
 */
package com.hr.manniu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpFragment;
import com.hr.manniu.listener.FragmentBackHandler;
import com.hr.manniu.model.HaXiTXListEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.ui.activity.HXTiXianActivity;
import com.hr.manniu.ui.adapter.HXTXJiluAdapter;
import com.hr.manniu.ui.presenter.SYHaXiPresenter;
import com.hr.manniu.ui.view.SYHaiXiView;
import com.hr.manniu.utils.BackHandlerHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SYHaXiFragment extends BaseMvpFragment<SYHaXiPresenter> implements SYHaiXiView, FragmentBackHandler {

    /**
     * These views are filled in by SYHaXiFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.hxtx_leiji_tv)
    TextView leijiTv;
    @BindView(R.id.hxtx_fenhong_tv)
    TextView fenhongTv;
    @BindView(R.id.hxtx_yue_tv)
    TextView yueTv;
    @BindView(R.id.hxtx_yaoqing_tv)
    TextView yangqingTv;
    @BindView(R.id.haxi_shouyi_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * Rebuilt in initView on every view creation, always around the same list object, so changes
     * to list appear after notifyDataSetChanged.
     */
    HXTXJiluAdapter adapter;
    @BindView(R.id.kong_lin)
    LinearLayout kongLin;
    @BindView(R.id.hxtx_tixian_lin)
    LinearLayout tixianLin;

    /**
     * Inflated once and reused, like in the other fragments.
     */
    View rootView;

    /**
     * Shared with the adapter. It is cleared and refilled in place, never reassigned.
     */
    List<HaXiTXListEntity.DataBean2> list = new ArrayList<>();
    /**
     * The next page to request. It advances after every status-1 reply, even one that added no
     * records.
     */
    int page = 1;
    int count = 20;
    /**
     * Two decimals for values divided by 100; for example, 1234 shows as 12.34.
     */
    DecimalFormat twoDE = new DecimalFormat("0.00");
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_shouyi_haxi, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Going back to page 1 makes the reply replace the list and reload the totals rather than
        // append.
        page = 1;
        loadData();
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HXTXJiluAdapter(getActivity(),list);
        recyclerView.setAdapter(adapter);

        initRefresh();

        tixianLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HXTiXianActivity.class);
                startActivity(intent);
            }
        });
    }

    private void shuaxin(){
        try {
            // The wallet value goes through its string form, so a non-numeric value is caught and
            // yueTv keeps its old text; for example, 5050 shows as 50.50.
            double yue = Double.parseDouble(MyApplication.user.getResponse_data().getWallet()+"");
            String yue1 = twoDE.format(yue/100);
            yueTv.setText(yue1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void loadData(){
        mvpPresenter.getHaXiJiLu(page,count);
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
                // Load-more leaves page unchanged and requests the page already advanced by the
                // last successful reply.
                loadData();
            }
        });
    }

    @Override
    protected SYHaXiPresenter createPresenter() {
        return new SYHaXiPresenter(this);
    }

    @Override
    public boolean onBackPressed() {
        if (!BackHandlerHelper.handleBackChildPress(this)) {
            return false;
        }
        return true;
    }

    @Override
    public void getHaXiTXListSuccess(HaXiTXListEntity entity) {
        if (entity.getStatus() == 1){
            // footer is null once the bindings are cleared, so a reply that arrives after that is
            // dropped.
            if (footer == null){
                return;
            }
            // Re-enables load-more on every successful reply. An empty later page sets the no-more
            // state again below.
            footer.setNoMoreData(false);
            // On page 1 the list is replaced, and kongLin shows only when the reply is empty; each
            // total is divided by 100, so 250 becomes 2.50.
            if (page == 1){
                list.clear();
                list.addAll(entity.getResponse_data().getLists());
                if (list.size() == 0){
                    kongLin.setVisibility(View.VISIBLE);
                }else {
                    kongLin.setVisibility(View.GONE);
                }
                String leiji = twoDE.format(entity.getResponse_data().getLeijishouyi()/100.0);
                leijiTv.setText(leiji);
                String fenhong = twoDE.format(entity.getResponse_data().getXiajifenhong()/100.0);
                fenhongTv.setText(fenhong);
                // yueTv is also written by shuaxin from the user wallet, and whichever runs last
                // decides the text.
                String yue = twoDE.format(entity.getResponse_data().getNum()/100.0);
                yueTv.setText(yue);
                refreshLayout.finishRefresh();
            }else {
                // An empty later page marks the end. page still advances below, so a further
                // load-more would ask for the page after it.
                if(entity.getResponse_data().getLists().size() == 0){
                    footer.setNoMoreData(true);
                }else {
                    list.addAll(entity.getResponse_data().getLists());
                }
                refreshLayout.finishLoadMore();
            }
            page = page + 1;
            adapter.notifyDataSetChanged();
        }else {
            // For any other status the list is emptied and shown as empty, and both refresh and
            // load-more end as failed, whichever one was running.
            if (footer == null){
                return;
            }
            list.clear();
            adapter.notifyDataSetChanged();
            kongLin.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void getHaXiTXListFail(String msg) {
        // refreshLayout is null after unbind. page is unchanged, so the next load-more retries the
        // same page.
        if (refreshLayout != null){
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void queryUserInfoSuccess(UserEntity userEntity) {
        if (userEntity.getStatus() == 1){
            // The balance comes from MyApplication.user, not from userEntity.
            shuaxin();
        }
    }

    @Override
    public void queryUserInfoFail(String msg) {

    }

}
