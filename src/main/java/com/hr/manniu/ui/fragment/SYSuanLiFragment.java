/*
 * Shows a paged list of records for one chosen coin, filtered by a start and an end date, with
 * that day's figure and a running total above the list. A coin list from the presenter fills
 * slist; the first reply makes the first coin the default and fetches page 1, and later choices
 * come from a grid popup. Every fetch goes through loadData, which sends goodId, page, count and
 * the two confirmed dates. getSuanLiListSuccess then replaces or extends list and advances page.
 * Date popups check a pick against the other date and write it to its field, whose text watcher
 * starts a fresh page-1 fetch.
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
import com.hr.manniu.model.SuLiSYListEntity;
import com.hr.manniu.ui.adapter.BiZhongPopuAdapter;
import com.hr.manniu.ui.adapter.SuanLiJiluAdapter;
import com.hr.manniu.ui.presenter.SYSuanLiPresenter;
import com.hr.manniu.ui.view.SYSuanLiView;
import com.hr.manniu.utils.BackHandlerHelper;
import com.hr.manniu.widget.TextUtil;
import com.hr.manniu.widget.TimeSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SYSuanLiFragment extends BaseMvpFragment<SYSuanLiPresenter> implements SYSuanLiView, FragmentBackHandler {
    @BindView(R.id.jingtai_bizhong_lin)
    LinearLayout bizhongBt;
    @BindView(R.id.jingtai_bizhong_img)
    ImageView bizhongImg;
    @BindView(R.id.jingtai_bizhong_name)
    TextView bizhongName;
    @BindView(R.id.suanli_startdate_et)
    EditText startDateEt;
    @BindView(R.id.suanli_enddate_et)
    EditText endDateEt;
    @BindView(R.id.haxi_shouyi_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.kong_lin)
    LinearLayout kongLin;

    @BindView(R.id.suanli_rishouyi)
    TextView rishouyiTv;
    @BindView(R.id.suanli_zongt)
    TextView zongTTv;

    View rootView;

    SuanLiJiluAdapter adapter;
    /**
     * Set on the first popup click that finds coins to show. From then on, a reloaded coin list no
     * longer overwrites the chosen coin or starts a fetch of its own.
     */
    boolean dianjibooFrist = false;
    /**
     * Shared with adapter: replies change it in place and then call notifyDataSetChanged rather
     * than building a new adapter.
     */
    List<SuLiSYListEntity.DataBean2> list = new ArrayList<>();
    /**
     * Coin picked in the popup; null until then. Once set, every successful record reply redraws
     * the coin name and image from it.
     */
    BiZhongEntity.DataBean2 thisBean;
    /**
     * Next page to request. Page 1 means the reply replaces the list; each successful reply adds
     * one, so once page 1 arrives a load-more asks for page 2.
     */
    int page = 1;
    /**
     * Page size sent with every record request.
     */
    int count = 20;
    DecimalFormat fourDE = new DecimalFormat("0.0000");
    DecimalFormat twoDE = new DecimalFormat("0.00");
    DecimalFormat noneDE = new DecimalFormat("0");

    /**
     * Coin id sent with each record request; empty until the coin list arrives or a coin is
     * picked.
     */
    String goodId = "";
    String goodName = "";

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reloads only once a confirmed start date and an end date both exist; accepted picks
            // are written into the fields, so this runs after each accepted date.
            if (!TextUtils.isEmpty(startDateStrTrue) && !TextUtils.isEmpty(endDateStr)) {
                page = 1;
                loadData();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Coins shown in the popup grid, refilled by every successful coin reply.
     */
    List<BiZhongEntity.DataBean2> slist = new ArrayList<>();

    /**
     * startDateStr and endDateStr hold the latest pick under test; the True pair hold the last
     * pick that passed the order check, and only they go out with requests. A rejected pick is
     * reset from its True partner.
     */
    String startDateStr = "";
    String endDateStr = "";
    String startDateStrTrue = "";
    String endDateStrTrue = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept, so a later onCreateView returns the same instance
        // with its old field contents.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shouyi_suanli, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The coin list is requested first; its reply chooses the default coin and starts the
        // first record fetch, so no records load until it arrives.
        mvpPresenter.shangpinList("1", 1, 20);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SuanLiJiluAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        initRefresh();

        bizhongBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBiZhongPopu();
            }
        });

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

        // A recreated view reuses the fields, so the watcher is removed before it is added again.
        startDateEt.removeTextChangedListener(textWatcher);
        endDateEt.removeTextChangedListener(textWatcher);
        startDateEt.addTextChangedListener(textWatcher);
        endDateEt.addTextChangedListener(textWatcher);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 so the reply replaces the list; load-more
                // keeps page, which the last reply already moved on.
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
        mvpPresenter.getSuanLiList(goodId, page, count, startDateStrTrue, endDateStrTrue);
    }

    @Override
    protected SYSuanLiPresenter createPresenter() {
        return new SYSuanLiPresenter(this);
    }

    @Override
    public boolean onBackPressed() {
        // Same as returning the helper's result directly.
        if (!BackHandlerHelper.handleBackChildPress(this)) {
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    private void showBiZhongPopu() {
        // The button stays disabled until the popup is dismissed, so a second tap cannot stack
        // another popup; the early return re-enables it itself.
        bizhongBt.setClickable(false);
        dianjibooFrist = true;
        // The popup below is built from slist as it stands now; with dianjibooFrist already set,
        // this request's reply only refills slist.
        mvpPresenter.shangpinList("1", 1, 20);
        // With no coins loaded there is nothing to show, so the flag is reset and a later coin
        // reply may still pick the default coin.
        if (slist.size() == 0) {
            bizhongBt.setClickable(true);
            dianjibooFrist = false;
            return;
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bizhong_popu, null);
        int[] location = new int[2];
        RecyclerView popuRv = view.findViewById(R.id.subject_popu_rv);
        popuRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        BiZhongPopuAdapter adapter = new BiZhongPopuAdapter(getActivity(), slist);
        popuRv.setAdapter(adapter);
        bizhongBt.getLocationOnScreen(location);
        // The popup spans the screen width minus 30dp and shows coins three to a row.
        int popuxW = MyApplication.screenWidth - MyApplication.dp2px(30);
        PopupWindow popupWindow = new PopupWindow(view, (popuxW), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setElevation(10);
        popupWindow.setAnimationStyle(R.style.pop_animation_right);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The x offset lines the popup's right edge up with the button's: a button at x=900 and
        // 150 wide with a popup 1000 wide gives x = 900 - 1000 + 150 = 50, ending at 1050. It sits
        // 5dp below the button.
        popupWindow.showAtLocation(bizhongBt, Gravity.NO_GRAVITY,
                location[0] - popuxW + bizhongBt.getWidth(),
                location[1] + bizhongBt.getHeight() + MyApplication.dp2px(5));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a coin resets paging and fetches page 1; the shown name and image
                // switch only when that fetch succeeds, through thisBean.
                goodId = slist.get(position).getId() + "";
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
        // Status 1 marks success; any other status shows the server's error message.
        if (entity.getStatus() == 1) {
            // Dropped once the view is unbound, like a late record reply.
            if (bizhongName == null) return;
            slist.clear();
            slist.addAll(entity.getResponse_data().getLists());
            // With coins present and no popup opened with coins yet, the first coin becomes the
            // default and its records are fetched from page 1.
            if (slist.size() > 0 && !dianjibooFrist) {
                bizhongName.setText(slist.get(0).getName() + "");
                MyApplication.imageUtils.loadCircle(slist.get(0).getImage(), bizhongImg);
                goodId = slist.get(0).getId() + "";
                goodName = slist.get(0).getName() + "";
                page = 1;
                loadData();
            }
        } else {
            Toast.makeText(getActivity(), entity.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed coin request leaves slist as it was, so the popup still shows the last list.
     */
    @Override
    public void getShangPinListFail(String err) {

    }

    @Override
    public void getSuanLiListSuccess(SuLiSYListEntity entity) {
        if (entity.getStatus() == 1) {
            // The view may be unbound when the reply comes; a null footer stands for that, and
            // nothing is touched.
            if (footer == null) return;
            // Clears an earlier no-more-data mark so load-more works again after a new query.
            footer.setNoMoreData(false);
            if (thisBean != null) {
                bizhongName.setText(thisBean.getName() + "");
                goodName = thisBean.getName() + "";
                MyApplication.imageUtils.loadCircle(thisBean.getImage(), bizhongImg);
            }
            if (page == 1) {
                list.clear();
                list.addAll(entity.getResponse_data().getLists());

                if (list.size() == 0) {
                    kongLin.setVisibility(View.VISIBLE);
                } else {
                    kongLin.setVisibility(View.GONE);
                }
                // todayT is divided by 100 and shown with four decimals, so 12345 becomes
                // 123.4500; the total is shown with no decimals and a " T" suffix.
                String formatStr = fourDE.format(entity.getResponse_data().getTodayT() / 100.0);
                rishouyiTv.setText(formatStr + "");
                String formatZongT = noneDE.format(entity.getResponse_data().getSumT());
                zongTTv.setText(formatZongT + " T");
                refreshLayout.finishRefresh();
            } else {
                // An empty later page marks the end, and the footer stops offering load-more until
                // a new query succeeds.
                if (entity.getResponse_data().getLists().size() == 0) {
                    footer.setNoMoreData(true);
                } else {
                    list.addAll(entity.getResponse_data().getLists());
                }
                refreshLayout.finishLoadMore();

            }
            // Runs for every successful reply, so page moves on even after an empty later page.
            page++;
            adapter.notifyDataSetChanged();
        } else {
            // A non-success status empties the list, shows the empty view and ends both indicators
            // as failed.
            if (footer == null) return;
            list.clear();
            adapter.notifyDataSetChanged();
            kongLin.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void getSuanLiListFail(String err) {
        // Only the indicators stop; list and page stay as they were, so a retried load-more asks
        // for the same page again.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @SuppressLint("NewApi")
    private void showPopu(int type) {
        EditText loactionView = null;
        // Type 1 edits the start date; any other value edits the end date.
        if (type == 1) {
            loactionView = startDateEt;
        } else {
            loactionView = endDateEt;
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_selecttime_popu, null);
        TimeSelector selector = view.findViewById(R.id.time_select);
        int[] location = new int[2];
        loactionView.getLocationOnScreen(location);
        // The picker is as wide as its field and 140dp tall.
        PopupWindow popupWindow = new PopupWindow(view, loactionView.getWidth(), MyApplication.dp2px(140));
        popupWindow.setElevation(10);
        popupWindow.setAnimationStyle(R.style.pop_selecttime_animation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The subtracted term is width/2 - width/2, which is zero, so the picker starts at the
        // field's left edge; it overlaps the field's bottom edge by 3dp.
        popupWindow.showAtLocation(loactionView, Gravity.NO_GRAVITY,
                location[0] - (loactionView.getWidth() / 2 - loactionView.getWidth() / 2),
                location[1] + loactionView.getHeight() - MyApplication.dp2px(3));

        EditText finalLoactionView = loactionView;
        selector.setHandler(new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // "0" means the picker closed without a choice, which only dismisses. Otherwise
                // the text from the last space on is cut off, so "2000/01/01 00:00" becomes
                // "2000/01/01".
                if (!time.equals("0")) {
                    String timeStr = time.substring(0, time.lastIndexOf(" "));
                    if (type == 1) {
                        startDateStr = timeStr;
                        // A start date after the end date is rolled back to the last accepted
                        // start and the popup stays open for another pick; an accepted one becomes
                        // startDateStrTrue.
                        if (invitldDate()) {
                            startDateStr = startDateStrTrue;
                            Toast.makeText(getActivity(), "开始时间不能大于结束时间~", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            startDateStrTrue = startDateStr;
                        }
                    } else {
                        endDateStr = timeStr;
                        // Same check for the end side, rolled back to endDateStrTrue when out of
                        // order.
                        if (invitldDate()) {
                            endDateStr = endDateStrTrue;
                            Toast.makeText(getActivity(), "结束时间不能小于开始时间~", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            endDateStrTrue = endDateStr;
                        }
                    }
                    // Writing the field fires textWatcher, which starts the page-1 reload.
                    finalLoactionView.setText(timeStr);
                    popupWindow.dismiss();
                } else
                    popupWindow.dismiss();
            }
        }, "2000/01/01 00:00", "2100/12/31 00:00");
        selector.show();

    }

    /**
     * True when the start date (year/month/day) lies after the end date.
     */
    private boolean invitldDate() {
        // With either date unset there is nothing to compare, so a single date is always accepted.
        if (TextUtil.isEmpty(endDateStr) || TextUtil.isEmpty(startDateStr)) {
            return false;
        }

        // Both strings must be year/month/day split by slashes with at least three numeric parts,
        // as the picker produces.
        String sDateStr[] = startDateStr.split("/");
        String eDate[] = endDateStr.split("/");

        Log.i("ssssssssssssss", "" + sDateStr.length);
        // Compares year, then month, then day; equal dates count as in order. For start 2000/03/05
        // and end 2000/03/04, year and month match and 5 > 4, so this returns true.
        if (Integer.parseInt(sDateStr[0]) < Integer.parseInt(eDate[0])) {
            return false;
        } else if (Integer.parseInt(sDateStr[0]) == Integer.parseInt(eDate[0])) {
            if (Integer.parseInt(sDateStr[1]) < Integer.parseInt(eDate[1])) {
                return false;
            } else if (Integer.parseInt(sDateStr[1]) == Integer.parseInt(eDate[1])) {
                if (Integer.parseInt(sDateStr[2]) > Integer.parseInt(eDate[2])) {
                    return true;
                }

                return false;
            }
        } else {
            return true;
        }

        // Reached when the years match and the start month is later, which is out of order.
        return true;
    }
}
