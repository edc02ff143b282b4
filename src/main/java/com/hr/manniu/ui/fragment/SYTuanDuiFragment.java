/*
 * Shows a paged list of team earnings records fetched through SYTuanDuiPresenter, optionally
 * filtered by a start and end date picked from a popup. Pull-to-refresh and date changes request
 * page 1 and replace the list, load-more appends the next page, and the presenter answers through
 * getTuanDuiListSuccess or getTuanDuiListFail. The list, the page counter and the accepted date
 * pair are fragment fields shared by the loaders, the picker and the text watcher. A picked date
 * is kept only if it does not put the start after the end, and writing it into its field is what
 * starts the new query.
 */
package com.hr.manniu.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpFragment;
import com.hr.manniu.listener.FragmentBackHandler;
import com.hr.manniu.model.TeamSYListEntity;
import com.hr.manniu.ui.adapter.TeamJiluAdapter;
import com.hr.manniu.ui.presenter.SYTuanDuiPresenter;
import com.hr.manniu.ui.view.SYTuanDuiView;
import com.hr.manniu.utils.BackHandlerHelper;
import com.hr.manniu.widget.TextUtil;
import com.hr.manniu.widget.TimeSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//团队收益
public class SYTuanDuiFragment extends BaseMvpFragment<SYTuanDuiPresenter> implements SYTuanDuiView, FragmentBackHandler {
    @BindView(R.id.haxi_shouyi_rv)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.kong_lin)
    LinearLayout kongLin;

    /**
     * Wraps the same list object that the result callbacks edit, so after changing it they only
     * need notifyDataSetChanged.
     */
    TeamJiluAdapter adapter;

    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.suanli_startdate_et)
    EditText startDateEt;
    @BindView(R.id.suanli_enddate_et)
    EditText endDateEt;
    /**
     * Inflated once and kept; later onCreateView calls return this same view, so the bound fields
     * keep pointing at its children.
     */
    View rootView;

    /**
     * Rows shown by the adapter; a page 1 result replaces its contents and later pages are
     * appended.
     */
    List<TeamSYListEntity.DataBean2> list = new ArrayList<>();
    /**
     * Number of the next page to request. It goes back to 1 on refresh and on a date change, and
     * goes up by one after each status-1 response, empty or not: page 1 loads and makes it 2, a
     * full load-more makes it 3, an empty one marks no more data and still makes it 4.
     */
    int page = 1;
    /**
     * Page size sent with every request.
     */
    int count = 20;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shouyi_tuandui, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TeamJiluAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        // The first request runs here, before any date is picked, so it goes out with both date
        // filters empty.
        loadData();
        initRefresh();

        startDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopu(1);
            }
        });
        endDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopu(2);
            }
        });
        // setText on either field fires this watcher, so accepting a picked date triggers a new
        // page-1 query. A recreated view reuses the fields, so the watcher is removed before it is
        // added again.
        startDateEt.removeTextChangedListener(textWatcher);
        endDateEt.removeTextChangedListener(textWatcher);
        startDateEt.addTextChangedListener(textWatcher);
        endDateEt.addTextChangedListener(textWatcher);
    }

    /**
     * Pull-down restarts from page 1; load-more sends the current page value, which the last
     * success has already advanced.
     */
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

    /**
     * Sends only the accepted dates from the True fields, never a pick that is still being
     * checked.
     */
    private void loadData() {
        mvpPresenter.getTeamList(page, count, startDateStrTrue, endDateStrTrue);
    }

    @Override
    protected SYTuanDuiPresenter createPresenter() {
        return new SYTuanDuiPresenter(this);
    }

    /**
     * Returns exactly what BackHandlerHelper.handleBackChildPress reports for this fragment.
     */
    @Override
    public boolean onBackPressed() {
        if (!BackHandlerHelper.handleBackChildPress(this)) {
            return false;
        }
        return true;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Queries only when a start date has been accepted and an end date has been picked;
            // until both exist, a single pick starts no request.
            if (TextUtils.isEmpty(startDateStrTrue) || TextUtils.isEmpty(endDateStr)) {
                //不查询
            } else {
                page = 1;
                loadData();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * startDateStr and endDateStr hold the newest pick while invitldDate checks it; the True pair
     * holds the last accepted values that loadData sends. A rejected pick is rolled back from the
     * True pair, and an empty string means no date chosen.
     */
    String startDateStr = "";
    String endDateStr = "";
    String startDateStrTrue = "";
    String endDateStrTrue = "";

    /**
     * NewApi is suppressed for the setElevation call. Type 1 edits the start date; any other value
     * edits the end date.
     */
    @SuppressLint("NewApi")
    private void showPopu(int type) {
        EditText locationView;
        if (type == 1) {
            locationView = startDateEt;
        } else {
            locationView = endDateEt;
        }
        View dateLinearLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_selecttime_popu, null);
        TimeSelector timeSelect = dateLinearLayout.findViewById(R.id.time_select);
        final int[] location = new int[2];
        locationView.getLocationOnScreen(location);
        // The popup is as wide as the tapped field and 140dp tall, placed at the field's left edge
        // just below it, overlapping its bottom by 3dp.
        final PopupWindow popupWindow = new PopupWindow(dateLinearLayout, locationView.getWidth(), MyApplication.dp2px(140));
        popupWindow.setElevation(10);
        popupWindow.setAnimationStyle(R.style.pop_selecttime_animation);
        // Focusable and outside-touchable together with a background drawable let a tap outside
        // the popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(locationView, Gravity.NO_GRAVITY, location[0] - (locationView.getWidth() / 2 - locationView.getWidth() / 2), location[1] + locationView.getHeight() - MyApplication.dp2px(3));
        EditText finalLocationView = locationView;
        timeSelect.setHandler(new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // A result of "0" is treated as a cancel: the popup closes and neither date
                // changes.
                if (!time.equals("0")) {
                    // Keeps the text before the last space, so a "yyyy/MM/dd HH:mm" result becomes
                    // just its date part.
                    time = time.substring(0, time.lastIndexOf(" "));
                    if (type == 1) {
                        startDateStr = time;
                        //判断是否合法
                        if (invitldDate()) {
                            startDateStr = startDateStrTrue;//不合法取上一次的时间
                            Toast.makeText(getActivity(), "开始时间不能大于结束时间~", Toast.LENGTH_SHORT).show();
                            // Returning here leaves the popup open and the field text unchanged,
                            // so the watcher does not fire and no query runs.
                            return;
                        } else {
                            startDateStrTrue = startDateStr;
                        }

                    } else {
                        endDateStr = time;
                        if (invitldDate()) {
                            endDateStr = endDateStrTrue;
                            Toast.makeText(getActivity(), "结束时间不能小于开始时间~", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            endDateStrTrue = endDateStr;
                        }
                    }
                    // setText comes after the True field is updated, so the watcher it fires
                    // queries with the new date.
                    finalLocationView.setText(time);
                    popupWindow.dismiss();
                } else {
                    popupWindow.dismiss();
                }
            }
        }, "2000/01/01 00:00", "2100/12/31 00:00");
        timeSelect.show();
    }

    /**
     * Returns true only when the start is strictly later than the end, comparing year, month and
     * day as integers in that order; equal dates or either one empty give false, so a lone date is
     * always accepted. Example: same year, start month 5 day 10 against end month 5 day 9 gives
     * true; start month 4 day 30 against end month 5 day 1 gives false at the month step. Parts
     * that are not numbers make parseInt throw.
     */
    private boolean invitldDate() {
        //判断开始日期是否大于结束日期
        if (TextUtil.isEmpty(endDateStr) || TextUtil.isEmpty(startDateStr)) {
            return false;
        }
        String[] startSplitArr = startDateStr.split("/");
        String[] endSplitArr = endDateStr.split("/");
        Log.i("ssssssssssssss", "" + startSplitArr.length);
        if (Integer.parseInt(startSplitArr[0]) < Integer.parseInt(endSplitArr[0])) {
            return false;
        } else if (Integer.parseInt(startSplitArr[0]) == Integer.parseInt(endSplitArr[0])) {
            if (Integer.parseInt(startSplitArr[1]) < Integer.parseInt(endSplitArr[1])) {
                return false;
            } else if (Integer.parseInt(startSplitArr[1]) == Integer.parseInt(endSplitArr[1])) {
                if (Integer.parseInt(startSplitArr[2]) <= Integer.parseInt(endSplitArr[2])) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void getTuanDuiListSuccess(TeamSYListEntity entity) {
        // Status 1 is handled as success; any other status clears the list and shows the empty
        // layout.
        if (entity.getStatus() == 1) {
            // The view fields are nulled on unbind, so a response that arrives after the view is
            // gone is dropped here.
            if (footer == null) return;
            // Reset on every success so that a refresh turns load-more back on after an earlier
            // empty page.
            footer.setNoMoreData(false);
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
                // An empty later page marks the end of the data; otherwise its rows are appended.
                if (entity.getResponse_data().getLists().size() == 0) {
                    footer.setNoMoreData(true);
                } else {
                    list.addAll(entity.getResponse_data().getLists());
                }
                refreshLayout.finishLoadMore();
            }
            // Advances even after an empty page, so the next load-more asks for the page after it.
            page++;
            adapter.notifyDataSetChanged();
        } else {
            if (footer == null) return;
            list.clear();
            adapter.notifyDataSetChanged();
            kongLin.setVisibility(View.VISIBLE);
            // Both indicators are stopped as failed because this branch may answer either a
            // refresh or a load-more.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void getTuanDuiListFail(String msg) {
        // Only stops the indicators; the list, page and empty layout stay as they were. The null
        // check covers a failure reported after the bindings are cleared.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }
}
