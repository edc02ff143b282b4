/*
 * Shows network power figures and a line chart of past profit for a chosen coin. When the view is
 * created, the chart is configured, the power figures are fetched over Retrofit and handed to a
 * Handler that fills the text views, and the presenter is asked for the coin list. A list reply
 * auto-selects the first coin and asks for its data; a data reply redraws the chart only when
 * dianjiBoo was set by the request that caused it. The coin picker popup, the refresh entry point
 * and the reply callbacks share slist, thisData, thisId and several boolean flags that decide
 * whether a reply redraws, auto-selects or shows an error toast.
 */
package com.hr.manniu.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpFragment;
import com.hr.manniu.charting.MyXFormatter;
import com.hr.manniu.charting.charts.LineChart;
import com.hr.manniu.charting.components.XAxis;
import com.hr.manniu.charting.components.YAxis;
import com.hr.manniu.charting.data.Entry;
import com.hr.manniu.charting.data.LineData;
import com.hr.manniu.charting.data.LineDataSet;
import com.hr.manniu.charting.formatter.ValueFormatter;
import com.hr.manniu.charting.interfaces.datasets.ILineDataSet;
import com.hr.manniu.charting.utils.ColorTemplate;
import com.hr.manniu.listener.FragmentBackHandler;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.KuangChiEntity;
import com.hr.manniu.model.PowerResponse;
import com.hr.manniu.net.BlackwyrmApi;
import com.hr.manniu.net.BlackwyrmService;
import com.hr.manniu.ui.adapter.BiZhongPopuAdapter;
import com.hr.manniu.ui.presenter.KuangChiPresenter;
import com.hr.manniu.ui.view.KuangChiView;
import com.hr.manniu.utils.BackHandlerHelper;
import com.hr.manniu.utils.KeFuUtils;
import com.hr.manniu.widget.MoveViewToBian;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the presenter's list and data replies through KuangChiView, and FragmentBackHandler
 * lets the host activity offer back presses to it.
 */
public class KuangChiFragment extends BaseMvpFragment<KuangChiPresenter> implements KuangChiView , FragmentBackHandler {

    /**
     * Used as the log tag when the power request fails.
     */
    public static String TAG = KuangChiFragment.class.getSimpleName();




    @BindView(R.id.kuangchi_quanwangsuanli)
    TextView quanwanTv;
    @BindView(R.id.kuangchi_kuangchisuanli)
    TextView kuangchiTv;


    /**
     * The chart's x axis is cached in initChart and given a label formatter by each setChart call,
     * so initChart must run before any data reply is drawn.
     */
    @BindView(R.id.kuangchi_chartline)
    LineChart chart;
    XAxis xAxis;



    @BindView(R.id.kefu_bt)
    MoveViewToBian kefuBt;
    @BindView(R.id.jingtai_bizhong_name)
    TextView bizhongName;

    @BindView(R.id.jingtai_bizhong_lin)
    LinearLayout bizhongBt;
    @BindView(R.id.jingtai_bizhong_img)
    ImageView bizhongImg;
    /**
     * Kept across view recreation so onCreateView inflates the layout only once and reuses it
     * afterwards.
     */
    View rootView;


    /**
     * Set by a coin pick, a refresh or the first coin's auto-select, and cleared after one chart
     * update, so a reply that nobody asked for does not redraw.
     */
    boolean dianjiBoo = true;
    /**
     * True once the picker has been opened with coins to show; after that a list reply no longer
     * auto-selects its first coin.
     */
    boolean dianjibooFrist = false;
    /**
     * Mirrors the visibility hint; data error toasts appear only while this is true.
     */
    boolean booshow = false;
    /**
     * False until the first chart is drawn; the first draw zooms by point count over 6, later
     * draws by point count over 10.
     */
    boolean chartBuilt = false;
    /**
     * Coin list shared with the picker adapter; each successful list reply clears and refills this
     * same list object in place.
     */
    List<BiZhongEntity.DataBean2> slist = new ArrayList<>();
    /**
     * Set by shuaxin so the reply to a refresh shows no error toast; reset after every data reply.
     */
    boolean booshuaxin = false;

    Handler handler;
    /**
     * Message code that marks a power reply on the handler.
     */
    private int HANDLE_GET_POWER_SUCCESS = 0X441;
    /**
     * Seconds left until the reply's mtime, set by setData; negative once that time has passed.
     */
    long yuTime = 0;
    Runnable runnable;
    /**
     * Coin last picked in the popup; its name and image are shown when its data arrives. It stays
     * null for the auto-selected first coin.
     */
    BiZhongEntity.DataBean2 thisData;

    /**
     * Zero until a coin is picked in the popup, and shuaxin uses zero to reload the list instead
     * of one coin's data.
     */
    int thisId;

    /**
     * Only records visibility before passing the hint on; nothing is loaded or drawn here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            booshow = true;
        } else {
            booshow = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * The handler is bound to the looper of the thread that builds the fragment, and its callback
     * claims only power messages, returning false for anything else.
     */
    public KuangChiFragment() {
        handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (msg.what==HANDLE_GET_POWER_SUCCESS && getActivity() != null){
                    PowerResponse.DataBean data = (PowerResponse.DataBean) msg.obj;
                    // Both figures are shown with a PiB suffix appended to the raw value.
                    quanwanTv.setText(data.getNetworkPower()+ " PiB");
                    kuangchiTv.setText(data.getEffectiveSector()+" PiB");
                    ((TextView) Objects.requireNonNull(getActivity()).findViewById(R.id.all_sector)).setText(data.getAllSector());
                    ((TextView) Objects.requireNonNull(getActivity()).findViewById(R.id.effective_sector)).setText(data.getEffectiveSector());
                    ((TextView) Objects.requireNonNull(getActivity()).findViewById(R.id.block_height)).setText(data.getBlockHeight());
                    ((TextView) Objects.requireNonNull(getActivity()).findViewById(R.id.active_miner)).setText(data.getPeople()+"");
                    return true;
                }else {
                    return false;
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls return the same view.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_kuangchi,container,false);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that bound fields such as chart and bizhongBt are available to
        // initView.
        initView();
    }

    /**
     * Configures the chart first so xAxis is set before any reply arrives, then wires both
     * buttons, then starts the power fetch and the coin list request.
     */
    private void initView() {
        initChart();

        bizhongBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBiZhongPopu();
            }
        });

        kefuBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeFuUtils.goToKeFu( getActivity());
            }
        });

        initData();
        // dianjibooFrist is still false here, so the list reply auto-selects its first coin and
        // requests that coin's data.
        mvpPresenter.shangpinList("1", 1, 20);
    }

    /**
     * Takes the profit values as y and their index as x, with the date strings as x labels. A
     * reply with no lists or an empty date array clears the chart and shows the no-data text
     * instead.
     */
    private void setChart(KuangChiEntity kuangChiEntity) {
        List<Integer> shuju = new ArrayList<>();
        List<String> zhou = new ArrayList<>();

        Log.i("xxxxxxxxxxxxxx","asdsadasd");


        if (kuangChiEntity.getResponse_data().getLists() != null && kuangChiEntity.getResponse_data().getLists().getDate_array().size() != 0) {
            shuju.addAll(kuangChiEntity.getResponse_data().getLists().getPast_profit_array());
            zhou.addAll(kuangChiEntity.getResponse_data().getLists().getDate_array());
        } else {
            chart.clear();
            chart.setNoDataText("暂无数据");
            chart.setNoDataTextColor(Color.WHITE);
            chart.invalidate();
            return;
        }
        List<String> xLabels = new ArrayList<>();
        for (int i = 0; i < zhou.size(); i++) {
            xLabels.add(zhou.get(i));
        }
        // Maps an x index to its date label and returns blank for -1 or any index at or past the
        // label count; with 7 labels, value 3 gives the fourth date and value 7 gives "".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                int i = xLabels.size();

                if (value >= i || value == -1) {
                    return "";
                } else {
                    Log.i("zzzzzzzzzzzzz",value+"==="+i);
                    if (xLabels.size() == 0) {
                        return xLabels.get(((int) value) % xLabels.size());
                    } else {
                        return xLabels.get(((int) value) % i);
                    }
                }
            }
        });
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < shuju.size(); i++) {
            // Profit is scaled down by a million, so 2500000 is plotted at 2.5.
            values.add(new Entry(i,  shuju.get(i) / 1000000f));
        }
        LineDataSet lineDataSet;
        lineDataSet = new LineDataSet(values, "单条折线");
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setValueTextColor(Color.parseColor("#FFFFFF"));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighLightColor(Color.parseColor("#FFFFFF"));
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setColor(Color.parseColor("#FFFFFF"));
        lineDataSet.setCircleColor(Color.parseColor("#00000000"));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setValueTextColor(Color.parseColor("#FFFFFF"));
        // Truncates a point value to a whole number, so 2.5 would read "2".
        lineDataSet.setValueFormatter(new MyXFormatter(xLabels) {
            @Override
            public String getFormattedValue(float v) {// 格式化收益
                return String.valueOf((int)v);
            }
        });
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFillAlpha(65);
        lineDataSet.setFillColor(ColorTemplate.getHoloBlue());
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        dataSets.add(lineDataSet);

        // create a data object with the data sets
        LineData data = new LineData(dataSets);

        // At most 10 x points are visible at once; the rest are reached by dragging.
        chart.setVisibleXRangeMaximum(10);
        chart.invalidate();
        // Integer division happens before the float conversion: for 25 points the first draw gives
        // 25/6 = 4 and a later draw gives 25/10 = 2; fewer than 6 or 10 points gives 0, which is
        // raised to 1.
        float count;
        if (chartBuilt) {
            count = shuju.size() / 10;
        } else {
            count = shuju.size() / 6;
        }
        if (count < 1) {
            count = 1;
        }

        // The x zoom uses count, anchored at the origin, and leaves the y scale unchanged at 1.
        chart.zoom(0, 1, 0, 0);
        chart.zoom(count, 1, 0, 0);
        chart.animateY(800);
        // Clearing before setData removes the previous coin's data so the new set replaces it
        // rather than adding to it.
        chart.clear();
        // set data
        chart.setData(data);
        chartBuilt = true;
    }


    /**
     * Sets up the chart once per view: pinch scaling is off and dragging is on, so the zoom in
     * setChart is the only zoom, and the left axis starts at 0. It shows the no-data text until
     * the first reply is drawn.
     */
    private void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setBackgroundColor(Color.TRANSPARENT);
        xAxis = chart.getXAxis();
        xAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#FFFFFF"));
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(true);

        leftAxis.setTextColor(Color.parseColor("#FFFFFF"));

        chart.getLegend().setEnabled(false);

        chart.clear();
        chart.setNoDataText("暂无数据...");
        chart.setNoDataTextColor(Color.WHITE);
        chart.invalidate();
    }

    /**
     * Fetches the power figures asynchronously and forwards a successful payload to the handler,
     * which updates the views.
     */
    private void initData() {
        BlackwyrmApi.retrofit.create(BlackwyrmService.class).getPower().enqueue(new Callback<PowerResponse>() {

            @Override
            public void onResponse(Call<PowerResponse> call, Response<PowerResponse> response) {
                PowerResponse powerResponse = response.body();
                if (powerResponse != null) {
                    // Only code 20000 counts as success; a null body or any other code is dropped
                    // without a message or log.
                    if (powerResponse.getCode() == 20000) {
                        Message message = Message.obtain();
                        message.what = HANDLE_GET_POWER_SUCCESS;
                        message.obj = powerResponse.getData();
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<PowerResponse> call, Throwable t) {
                // A Throwable may have a null message, on which Log.e throws, so it is logged as text.
                Log.e(TAG, "" + t.getMessage());
                t.printStackTrace();
            }
        });
    }


    @Override
    protected KuangChiPresenter createPresenter() {
        return new KuangChiPresenter(this);
    }

    /**
     * Status 1 means success. The chart and figures are redrawn only when dianjiBoo is set, and
     * the flag is cleared afterwards so an unrequested reply does not redraw.
     */
    @Override
    public void getKuangChiSuccess(KuangChiEntity kuangChiEntity) {
        hideLoading();
        if (kuangChiEntity.getStatus() == 1) {

            if (dianjiBoo) {
                // thisData is null for the auto-selected first coin, whose name and image were
                // already shown by the list reply.
                if (thisData != null) {
                    bizhongName.setText( "" +thisData.getName());
                    MyApplication.imageUtils.loadCircle(thisData.getImage(),bizhongImg);
                }
                setChart(kuangChiEntity);
                setData(kuangChiEntity);
                dianjiBoo = false;
            }

        } else {
            // Error toasts are suppressed for refresh replies and while the fragment is hidden.
            if (!booshuaxin && booshow) {
Toast.makeText(getActivity(),kuangChiEntity.getError_msg(),Toast.LENGTH_SHORT).show();              }
        }
        booshuaxin = false;
    }

    /**
     * Only the loading state ends; the flags are left as they were, so dianjiBoo stays set for the
     * next reply.
     */
    @Override
    public void getKuangChiFail(String s) {
        hideLoading();
    }


    /**
     * Returns true only when a child fragment took the back press, which leaves the host activity
     * to handle it otherwise.
     */
    @Override
    public boolean onBackPressed() {
        if (BackHandlerHelper.handleBackChildPress(this)) {
            return true;
        }
        return false;
    }

    @SuppressLint("NewApi")
    private void showBiZhongPopu() {
        // The button stays disabled until the popup is dismissed.
        bizhongBt.setClickable(false);
        // Marks the picker as opened so the list reply requested next does not override the user's
        // choice by auto-selecting the first coin.
        dianjibooFrist = true;

        // The list request is asynchronous, so the popup below shows whatever slist held before
        // this call.
        mvpPresenter.shangpinList("1", 1, 20);

        // With no coins loaded yet, the button and the flag are restored, so the list reply
        // requested above still auto-selects the first coin.
        if (slist.size() == 0) {
            bizhongBt.setClickable(true);
            dianjibooFrist = false;
            return;
        }


        View popuView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bizhong_popu, null);
        int[] bizhongLocGps = new int[2];
        RecyclerView rv = popuView.findViewById(R.id.subject_popu_rv);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter gets slist itself, so later in-place refills change what it shows.
        BiZhongPopuAdapter biZhongPopuAdapter = new BiZhongPopuAdapter(getActivity(), slist);

        rv.setAdapter(biZhongPopuAdapter);

        bizhongBt.getLocationOnScreen(bizhongLocGps);
        // The popup is as wide as the screen minus 30dp.
        int width = MyApplication.screenWidth - MyApplication.dp2px(30);
        PopupWindow popupWindow = new PopupWindow(popuView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setElevation(10f);
        popupWindow.setAnimationStyle(R.style.pop_animation_right);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Aligns the popup's right edge with the button's right edge and places it 5dp below the
        // button; with width 990, the button's left at 900 and its width 150, x is 900 - 990 + 150
        // = 60.
        popupWindow.showAtLocation(bizhongBt, Gravity.NO_GRAVITY, bizhongLocGps[0] - width + (bizhongBt.getWidth()), bizhongLocGps[1] + bizhongBt.getHeight() + MyApplication.dp2px(5));

        // A pick remembers the coin and its id, shows loading, requests its data with dianjiBoo
        // set so the reply redraws, and closes the popup.
        biZhongPopuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dianjiBoo = true;

                thisData = slist.get(position);
                showLoading();

                thisId = slist.get(position).getId();
                mvpPresenter.getKuangChi(slist.get(position).getId());

                popupWindow.dismiss();


            }
        });
        // Re-enables the button on every dismissal, whether after a pick or after a touch outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bizhongBt.setClickable(true);
            }
        });

    }


    /**
     * Refreshes the screen: before any popup pick it reloads the list so the first coin is
     * auto-selected again, otherwise it reloads data for the picked coin with dianjiBoo set to
     * redraw. booshuaxin keeps a failed refresh from showing a toast.
     */
    public void shuaxin() {
        booshuaxin = true;
        try {
            if (thisId == 0) {
                dianjibooFrist = false;
                mvpPresenter.shangpinList("1", 1, 20);
            } else {
                dianjiBoo = true;
                mvpPresenter.getKuangChi(thisId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each field is turned into text, parsed as a double, scaled down and formatted; a value that
     * is not a number makes parseDouble throw NumberFormatException.
     */
    private void setData(KuangChiEntity kuangChiEntity) {
        // Nothing to format when the reply has no lists; setChart has shown 暂无数据 for it.
        if (kuangChiEntity.getResponse_data().getLists() == null) return;
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormat df1 = new DecimalFormat("0.00");
        DecimalFormat df2 = new DecimalFormat("0.000");





        // Divided by 100 and shown with two decimals, so 12345 becomes "123.45".
        double average_computing = Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getAverage_computing()) / 100;
        String av = df1.format(average_computing);

        // Divided by a million and shown with three decimals, so 1234567 becomes "1.235".
        double past_profit =Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getPast_profit()) / 1000000;
        String past_profit1 = df2.format(past_profit);


        double my_t = Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getMy_t()) / 100;
        String mt = df1.format(my_t);

        double whole_computing = Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getWhole_computing()) / 100;
        DecimalFormat df4 = new DecimalFormat("0.00");
        String wc = df4.format(whole_computing);

        double pool_com = Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getPool_computing()) / 100;
        String poolcom = df1.format(pool_com);

        double day_pro = Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getDay_profit()) / 100;
        String daypro = df1.format(day_pro);



        double now_diff = Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getNow_difficulty()) / 100;
        String nowdiff = df1.format(now_diff);


        double next_diff = Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getNext_difficulty()) / 100;
        String nextdiff = df1.format(next_diff);

        double bi_price = Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getBi_price()) / 1000000;
        String biprice = df1.format(bi_price);


        double rate = Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getRate()) / 100;
        // Rate keeps a single decimal, so 1234 becomes "12.3".
        String rate1 = df.format(rate);


        double defaultamount = Double.parseDouble("" + kuangChiEntity.getResponse_data().getLists().getDefault_amount()) / 1000000;
        String defaultamount1 = df2.format(defaultamount);

        // mtime is compared with the current time in whole seconds, since currentTimeMillis is
        // divided by 1000.
        yuTime = kuangChiEntity.getResponse_data().getLists().getMtime() - System.currentTimeMillis() / 1000;


    }

    /**
     * The posted runnable is kept in the runnable field so onDestroy can remove it if it is still
     * pending.
     */
    private void startJishi(final long shiJian) {


        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {

            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable so it does not run after the fragment is destroyed.
        handler.removeCallbacks(runnable);
    }


    /**
     * On status 1 slist is replaced in place. Unless the picker has been opened, the first coin's
     * name and image are shown and its data is requested with dianjiBoo set; thisId is not set
     * here, so a refresh still reloads the list.
     */
    @Override
    public void getShangPinListSuccess(BiZhongEntity shangPinListEntity) {
        if (shangPinListEntity.getStatus() == 1) {
            slist.clear();
            slist.addAll(shangPinListEntity.getResponse_data().getLists());


            if (slist.size() > 0) {
                if (!dianjibooFrist) {
                    bizhongName.setText( "" +slist.get(0).getName() );
                    MyApplication.imageUtils.loadCircle(slist.get(0).getImage(),bizhongImg);
                    dianjiBoo = true;
                    mvpPresenter.getKuangChi(slist.get(0).getId());
                }
            }
        } else {
            // A list error always toasts, whatever the visibility or refresh flags are.
            Toast.makeText(getActivity(), shangPinListEntity.getError_msg(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A failed list request leaves slist and the flags as they were.
     */
    @Override
    public void getShangPinListFail(String s) {

    }
}
