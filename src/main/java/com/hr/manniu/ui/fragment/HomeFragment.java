/*
 * Runs the home screen: an image carousel, a four-cell shortcut grid, one featured product card
 * with a quantity stepper and buy button, and an HTML block shown in a WebView. initView wires the
 * widgets and calls loadData, which asks HomePresenter for products, banners and the HTML content
 * and rebuilds the shortcut list; pull-to-refresh calls loadData again. Results arrive through the
 * HomeView callbacks, which fill the views and end the refresh. Buying is two-step: the button
 * sets buyClick and re-requests the product list, and the product callback then runs toBuy and
 * clears the flag. Banner image URLs are kept as a comma-joined string in SpStorage and compared
 * with the server list, so the carousel is rebuilt only when the URLs differ.
 */
package com.hr.manniu.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGAViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpFragment;
import com.hr.manniu.listener.FragmentBackHandler;
import com.hr.manniu.model.BannerEntity;
import com.hr.manniu.model.BiZhongEntity;
import com.hr.manniu.model.HomeTabEntity;
import com.hr.manniu.model.UserEntity;
import com.hr.manniu.model.WebFuEntity;
import com.hr.manniu.net.Api;
import com.hr.manniu.ui.activity.MallActivity;
import com.hr.manniu.ui.activity.MessageActivity;
import com.hr.manniu.ui.activity.YaoQingActivity;
import com.hr.manniu.ui.adapter.HomeTabAdapter;
import com.hr.manniu.ui.presenter.HomePresenter;
import com.hr.manniu.ui.view.HomeView;
import com.hr.manniu.ui.webview.WebViewActivity;
import com.hr.manniu.utils.BackHandlerHelper;
import com.hr.manniu.utils.GlideCacheGet;
import com.hr.manniu.utils.KeFuUtils;
import com.hr.manniu.utils.RYHDialogUtils;
import com.hr.manniu.utils.SoftKeyBoardListener;
import com.hr.manniu.utils.SpStorage;
import com.hr.manniu.widget.MoveViewToBian;
import com.hr.manniu.widget.RoundImageView;
import com.hr.manniu.widget.ScaleInTransformer;
import com.hr.manniu.widget.TextUtil;
import com.nanchen.compresshelper.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Implements HomeView so HomePresenter can deliver each request's success or failure back here,
 * and FragmentBackHandler so the host can offer back presses to this fragment first.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeView, FragmentBackHandler {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.home_tab_rv)
    RecyclerView tabRv;
    /**
     * Created in initView rather than bound by ButterKnife; it wraps tablist directly, so loadData
     * must run after it exists.
     */
    HomeTabAdapter tabAdapter;

    /**
     * Kept across calls so onCreateView returns the same inflated tree instead of inflating the
     * layout again.
     */
    View rootView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bgabanner_main)
    BGABanner bgabanner_main;

    @BindView(R.id.home_wb)
    WebView homeWb;

    @BindView(R.id.home_shangpin_name)
    TextView shangpinName;
    @BindView(R.id.home_shangpin_bizhong)
    TextView shangpinBizhong;
    @BindView(R.id.home_shangpin_zhouqi)
    TextView shangpinZhouqi;
    @BindView(R.id.home_shangpin_heyue)
    TextView shangpinHeYue;
    @BindView(R.id.home_shangpin_jine)
    TextView shangpinJiaGe;
    @BindView(R.id.home_shangpin_et)
    EditText shangpinEt;
    @BindView(R.id.home_shangpin_jia_bt)
    TextView jia_bt;
    @BindView(R.id.home_shangpin_jian_bt)
    TextView jian_bt;
    @BindView(R.id.home_shangpin_lin)
    LinearLayout shangpinLin;
    @BindView(R.id.home_shangpin_buy_bt)
    Button buyBt;
    @BindView(R.id.kefu_bt)
    MoveViewToBian kefuBt;
    @BindView(R.id.home_lin)
    RelativeLayout homeLin;
    @BindView(R.id.home_scroll)
    ScrollView homeScroll;

    /**
     * The same list object is passed to iniLunBoPic from both initView and getBannerListSuccess,
     * so the banner click handler always reads its current contents.
     */
    List<BannerEntity.DataBean2> bannerList = new ArrayList<>();
    /**
     * Backing list owned jointly with tabAdapter; it is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing it.
     */
    List<HomeTabEntity.DataBean2> tablist = new ArrayList<>();

    /**
     * First product from the latest successful product response; toBuy writes the chosen quantity
     * into it before opening the order dialog.
     */
    BiZhongEntity.DataBean2 SPdataBean;
    /**
     * Set only by the buy button and cleared after every product response, so just the request the
     * button started leads to toBuy.
     */
    boolean buyClick = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once; initView still runs from onViewCreated every time the
        // view is created, including when the cached tree is returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shouye, container, false);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {
        initRefresh();
        // The back arrow is hidden because this screen has nowhere to go back to inside the
        // fragment.
        title.setText("示例公司");
        backBt.setVisibility(View.GONE);

        // Gives the banner focus in touch mode, so it, rather than the quantity field or WebView,
        // holds focus when the screen opens.
        bgabanner_main.setFocusableInTouchMode(true);
        bgabanner_main.requestFocus();
        // bannerList is still empty here, so this first call shows whatever URLs are cached in
        // SpStorage until the banner request returns.
        iniLunBoPic(bgabanner_main, bannerList);

        // Four columns hold the four entries loadData builds, which fills exactly one row.
        tabRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        tabAdapter = new HomeTabAdapter(getActivity(), tablist);
        tabRv.setAdapter(tabAdapter);

        // Order matters: the WebView settings must be applied before loadData's content request
        // can load HTML, and tabAdapter must exist before loadData calls notifyDataSetChanged.
        initWebView();
        setTopJianPan();
        loadData();

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the entry's id, not its position; loadData assigns ids 0 to 3, and
                // any other id does nothing.
                switch (tablist.get(position).getId()) {
                    case 0:
                        Intent newInt = new Intent(getActivity(), MallActivity.class);
                        startActivity(newInt);
                        break;
                    case 1:
                        Intent newInt2 = new Intent(getActivity(), YaoQingActivity.class);
                        startActivity(newInt2);
                        break;
                    case 2:
                        Intent newInt3 = new Intent(getActivity(), MessageActivity.class);
                        startActivity(newInt3);
                        break;
                    case 3:
                        Intent newInt4 = new Intent(getActivity(), WebViewActivity.class);
                        newInt4.putExtra("url", "https://help.example");
                        newInt4.putExtra("flag", 3);
                        startActivity(newInt4);
                        break;
                }
            }
        });

        jia_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field becomes 1; otherwise the count rises by one and stops at 99999,
                // so "99999" stays unchanged.
                String text = shangpinEt.getText().toString().trim();
                if (TextUtil.isEmpty(text)) {
                    shangpinEt.setText(1 + "");
                } else {
                    int num = Integer.parseInt(text);
                    if (num < 99999) {
                        shangpinEt.setText((num + 1) + "");
                    }
                }
            }
        });

        jian_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field becomes 1; otherwise the count drops by one but never below 1, so
                // "5" becomes "4" and "1" stays "1".
                String text = shangpinEt.getText().toString().trim();
                if (TextUtil.isEmpty(text)) {
                    shangpinEt.setText(1 + "");
                } else {
                    int num = Integer.parseInt(text);
                    if (num > 1) {
                        shangpinEt.setText((num - 1) + "");
                    }
                }
            }
        });

        shangpinEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text is left alone, and toBuy counts it as 1. A value below 1, such as
                // "0", is reset to "1"; that setText fires this watcher again, but "1" passes the
                // check, so it runs only once more.
                if (!TextUtil.isEmpty(charSequence.toString())) {
                    try {
                        if (Integer.parseInt(charSequence.toString()) < 1) {
                            shangpinEt.setText(1 + "");
                        }
                    } catch (NumberFormatException e) {
                        // Too long for an int: the count goes back to 1, as a count below 1 does.
                        shangpinEt.setText(1 + "");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        buyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking buy does not open the order directly: it re-fetches the product list,
                // and getShangPinListSuccess calls toBuy with the fresh product because this flag
                // is set.
                buyClick = true;
                mvpPresenter.shangpinList("2", 1, 10);
            }
        });

        kefuBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeFuUtils.goToKeFu(getActivity());
            }
        });
    }

    private void initRefresh() {
        // Only pull-to-refresh is used; the load-more listener below is empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reruns all three requests, and every success and failure callback
                // calls finishRefresh, so the first response to arrive ends the refresh indicator.
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    private void loadData() {
        // Only the first item of this product response is used, in getShangPinListSuccess.
        mvpPresenter.shangpinList("2", 1, 10);
        mvpPresenter.getBannerList();
        mvpPresenter.showFuWeb(4);

        // Clearing first keeps the grid at four cells instead of adding four more on each refresh.
        tablist.clear();
        HomeTabEntity.DataBean2 da = new HomeTabEntity.DataBean2();
        da.setId(0);
        da.setName("商城");
        tablist.add(da);
        HomeTabEntity.DataBean2 da1 = new HomeTabEntity.DataBean2();
        da1.setId(1);
        da1.setName("邀请好友");
        tablist.add(da1);
        HomeTabEntity.DataBean2 da2 = new HomeTabEntity.DataBean2();
        da2.setId(2);
        da2.setName("消息列表");
        tablist.add(da2);
        HomeTabEntity.DataBean2 da3 = new HomeTabEntity.DataBean2();
        da3.setId(3);
        da3.setName("帮助中心");
        tablist.add(da3);

        // The adapter holds tablist itself, so notifying it is enough for the grid to show the
        // rebuilt entries.
        tabAdapter.notifyDataSetChanged();
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when BackHandlerHelper reports that a child fragment used the back
        // press, and false lets the host handle it.
        if (!BackHandlerHelper.handleBackChildPress(this)) {
            return false;
        }
        return true;
    }


    @Override
    public void getBannerListSuccess(BannerEntity entity) {
        // Only status 1 counts as success; any other status ends the refresh as failed and leaves
        // the carousel unchanged.
        if (entity.getStatus() == 1) {
            bannerList.clear();
            refreshLayout.finishRefresh(true);
            if (entity.getResponse_data().getLists().size() > 0) {
                // A single banner gets 10dp side margins, because the peeking multi-page layout in
                // iniLunBoPic is set up only when there is more than one image.
                if (entity.getResponse_data().getLists().size() == 1) {
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bgabanner_main.getLayoutParams();
                    linearParams.setMargins(MyApplication.dp2px(10), 0, MyApplication.dp2px(10), 0);
                    bgabanner_main.setLayoutParams(linearParams);
                }
                bannerList.addAll(entity.getResponse_data().getLists());
                boolean refresh = false;
                // Compares the server URLs with the cached string. With cache "a,b," split gives
                // ["a","b"], because Java's split drops the trailing empty piece. Server [a,b]
                // leaves the carousel as is, [a,c] differs at index 1, and [a] differs in length,
                // so both of these rebuild it.
                String manniuBanner = SpStorage.getStringValue(getActivity(), "manniuMain", "banner");
                if (!StringUtil.isEmpty(manniuBanner)) {
                    imageshu = manniuBanner.split(",");
                }
                Log.i("eeeeeeeeeeeee", "1111111111111111111");
                if (bannerList.size() > 0) {
                    if (imageshu.length == bannerList.size()) {
                        for (int i = 0; i < bannerList.size(); i++) {
                            if (!imageshu[i].equals(bannerList.get(i).getImage())) {
                                refresh = true;
                                // Jumping i to the list size ends the loop at the first mismatch.
                                i = bannerList.size();
                            }
                        }
                    } else {
                        refresh = true;
                    }
                    if (refresh) {
                        iniLunBoPic(bgabanner_main, bannerList);
                    }
                }
            }
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void getBannerListFail(String msg) {
        refreshLayout.finishRefresh(false);
    }

    @SuppressLint("NewApi")
    private void iniLunBoPic(BGABanner bgabanner_main, List<BannerEntity.DataBean2> circlepic) {
        Log.i("ccccccccccccccccccd", circlepic.size() + "");
        List<String> imageList = new ArrayList<>();
        List<View> img = new ArrayList<>();
        List<String> ipsTips = new ArrayList<>();

        String manniuBanner = SpStorage.getStringValue(getActivity(), "manniuMain", "banner");
        if (!StringUtil.isEmpty(manniuBanner)) {
            // Also updates the shared imageshu field, which getBannerListSuccess reads in its own
            // comparison.
            imageshu = manniuBanner.split(",");
            for (int i = 0; i < imageshu.length; i++) {
                imageList.add(imageshu[i]);
                // These views are used only by the setData overload taken when there are more than
                // two images.
                img.add(new RoundImageView(getActivity()));
                ipsTips.add("");
            }
        }
        Log.i("eeeeeeeeeeeee", "1111111111111111111");

        if (circlepic.size() > 0) {
            Log.i("eeeeeeeeeeeee", "2222");
            boolean refresh = false;
            // Same rule as in getBannerListSuccess: a different count, or any URL differing at the
            // same index, means the server list replaces the cached one.
            if (imageshu.length == circlepic.size()) {
                Log.i("eeeeeeeeeeeee", "333");
                for (int i = 0; i < circlepic.size(); i++) {
                    Log.i("eeeeeeeeeeeee", imageshu[i] + "====" + circlepic.get(i).getImage());
                    if (!imageshu[i].equals(circlepic.get(i).getImage())) {
                        refresh = true;
                        i = circlepic.size();
                    }
                }
            } else {
                refresh = true;
            }
            Log.i("eeeeeeeeeeeee", "22222222222222221" + refresh);
            if (refresh) {
                imageList.clear();
                img.clear();
                ipsTips.clear();
                // Each URL is followed by a comma, so [a,b] is stored as "a,b,", which the split
                // on the next read turns back into two entries.
                StringBuffer manniu = new StringBuffer();
                for (int i = 0; i < circlepic.size(); i++) {
                    imageList.add(circlepic.get(i).getImage());
                    img.add(new RoundImageView(getActivity()));
                    ipsTips.add("");
                    manniu.append(circlepic.get(i).getImage() + ",");
                }
                SpStorage.setStringValue(getActivity(), "manniuMain", "banner", manniu.toString());
            }
        }

        bgabanner_main.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bgabanner_main.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                ImageView roundImageView = itemView;
                // With more than two images it first tries GlideCacheGet's bitmap and calls
                // loadMain only when that returns null; with two or fewer it always uses
                // loadCaCheRound.
                if (imageList.size() > 2) {
                    Bitmap bitmap = GlideCacheGet.getBitmap(getActivity(), model);
                    if (bitmap != null) {
                        roundImageView.setImageBitmap(bitmap);
                    } else {
                        MyApplication.imageUtils.loadMain(model, roundImageView);
                    }
                } else {
                    MyApplication.imageUtils.loadCaCheRound(model, roundImageView);
                }
            }
        });
        bgabanner_main.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                try {
                    // Reads circlepic by the clicked position. While cached images show and the
                    // list is still empty, get throws and the catch leaves the click without
                    // effect. The "" prefix turns a null URL into "null", which contains no "http"
                    // and opens nothing.
                    String bannerUrl = "" + circlepic.get(position).getUrl();
                    if (bannerUrl.contains("http")) {
                        Intent newInt = new Intent(getActivity(), WebViewActivity.class);
                        newInt.putExtra("url", bannerUrl + "");
                        newInt.putExtra("flag", 3);
                        startActivity(newInt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            // Corners are rounded by an 8dp outline together with setClipToOutline; both exist
            // only from API 21, hence the NewApi suppression.
            bgabanner_main.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), MyApplication.dp2px(8));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        bgabanner_main.setClipToOutline(true);

        if (imageList.size() > 0) {
            // Auto-play runs only when there is more than one image, since one page has nothing to
            // cycle to.
            bgabanner_main.setAutoPlayAble(imageList.size() > 1);
            if (imageList.size() > 2) {
                bgabanner_main.setData(img, imageList, ipsTips);
            } else {
                bgabanner_main.setData(imageList, ipsTips);
            }
            // With more than one image, the pager is inset 22dp on each side, and clipChildren is
            // turned off so neighbouring pages show in the insets. Pages are spaced 10dp apart and
            // scaled by ScaleInTransformer as they move.
            if (imageList.size() > 1) {
                bgabanner_main.setClipChildren(false);
                BGAViewPager viewPage = bgabanner_main.getViewPager();
                viewPage.setPageMargin(MyApplication.dp2px(10));
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewPage.getLayoutParams();
                linearParams.leftMargin = MyApplication.dp2px(22);
                linearParams.rightMargin = MyApplication.dp2px(22);
                viewPage.setLayoutParams(linearParams);
                viewPage.setPageTransformer(true, new ScaleInTransformer());
            }
        }
    }

    /**
     * Starts empty so the length comparisons work before anything is cached; it holds the last
     * split of the cached banner string.
     */
    String[] imageshu = {};


    @Override
    public void getFuWebSuccess(WebFuEntity entity) {
        // Only the first content entry is shown, and the "" prefix turns null content into the
        // text "null".
        if (entity.getStatus() == 1) {
            refreshLayout.finishRefresh(true);
            if (entity.getResponse_data().size() > 0) {
                WebFuEntity.DataBean bean = entity.getResponse_data().get(0);
                showData(bean.getContent() + "");
            }
        } else {
            refreshLayout.finishRefresh(false);
            Toast.makeText(getActivity(), entity.getError_msg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getFuWebFail(String msg) {
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void getShangPinListSuccess(BiZhongEntity biZhongEntity) {
        // Only the first product is shown. Its price is divided by 100 and formatted with two
        // decimals, so 12345 becomes "123.45" and 5 becomes "0.05".
        if (biZhongEntity.getStatus() == 1) {
            refreshLayout.finishRefresh(true);
            if (biZhongEntity.getResponse_data().getLists().size() > 0) {
                shangpinLin.setVisibility(View.VISIBLE);
                shangpinName.setText(biZhongEntity.getResponse_data().getLists().get(0).getName() + "");
                shangpinBizhong.setText(biZhongEntity.getResponse_data().getLists().get(0).getType() + "");
                shangpinZhouqi.setText(biZhongEntity.getResponse_data().getLists().get(0).getCycle() + "");
                shangpinHeYue.setText(biZhongEntity.getResponse_data().getLists().get(0).getContract_term() + "天");
                String geStr = biZhongEntity.getResponse_data().getLists().get(0).getPrice() + "";
                DecimalFormat decimalFormat = new DecimalFormat("0.00");//格式化
                String df = decimalFormat.format(Double.parseDouble(geStr) / 100);
                shangpinJiaGe.setText(df + "");

                SPdataBean = biZhongEntity.getResponse_data().getLists().get(0);
                // The detail URL is built at click time, so it carries the token stored then,
                // together with the id of the first product in this response.
                shangpinLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent newInt = new Intent(getActivity(), WebViewActivity.class);
                        String token = SpStorage.getStringValue(MyApplication.getContext(), "user", "token");
                        String homeUrl = Api.H5_ADDRESS + "pages/index/goodDetail/goodDetail";
                        newInt.putExtra("url", homeUrl + "?access_token=" + token + "&good_id=" + biZhongEntity
                                .getResponse_data().getLists().get(0).getId());
                        newInt.putExtra("title", "商品详情");
                        startActivity(newInt);
                    }
                });

                // The order dialog opens only when the buy button started this request, never
                // after a plain load or refresh.
                if (buyClick) {
                    toBuy();
                }
            }
        } else {
            refreshLayout.finishRefresh(false);
        }
        // Cleared on every outcome, including an empty list, so a later refresh cannot open the
        // order dialog.
        buyClick = false;
    }

    @Override
    public void getShangPinListFail(String msg) {
        refreshLayout.finishRefresh(false);
        // A failed request also drops the pending purchase; the user must press buy again.
        buyClick = false;
    }

    @Override
    public void queryUserInfoSuccess(UserEntity entity) {

    }

    @Override
    public void queryUserInfoFail(String msg) {

    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // JavaScript and DOM storage are on. The wide viewport with overview mode fits the page to
        // the view width, and pinch zoom works without on-screen controls. LOAD_NO_CACHE makes
        // each load skip cached copies.
        WebSettings webSettings = homeWb.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置是否开启文件访问
        webSettings.setAllowFileAccess(false);
        //设置js可以直接打开窗口，如window.open()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);

        // The mixed-content setting exists only from Lollipop, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            homeWb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        homeWb.addJavascriptInterface(this, "androidJs");
    }

    private void showData(final String HTMLcontent) {
        //把html代码转码
        String htmlData = StringEscapeUtils.unescapeHtml4(HTMLcontent);
        //加载行内样式
        String htmlStr = getHtmlData(htmlData);

        // The HTML is unescaped and wrapped by getHtmlData, then loaded with no base URL; the
        // client set below replaces any earlier one each time content is shown.
        homeWb.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        //重写WebViewClient
        homeWb.setWebViewClient(new WebViewClient() {

            /**
             * 网页中的链接，还是在当前webview打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ddddddddddddddddddd", "22222222222222222");
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i("ddddddddddddddddddd", "00000000000000000");
                // 只有页面本身出错才重载；图片等资源出错时重载会再出错，没完没了
                if (request.isForMainFrame()) {
                    // Reloads the same HTML string this call captured, not the page that failed.
                    showData(HTMLcontent);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                Log.i("ddddddddddddddddddd", "1111111111111111111111");
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing history after every navigation keeps the WebView's back stack empty.
                view.clearHistory();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("ddddddddddddddddddd", "ddddddddddddddddddddd");
            }
        });
    }


    private void setTopJianPan() {
        try {
            SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

                @Override
                public void keyBoardShow(int height) {
                    // The visible bottom edge is the screen height minus the keyboard height, and
                    // the field's bottom is estimated as its top plus 25dp. With screen 2000,
                    // keyboard 800 and dp2px(25)=75, a field top of 1190 gives 1265, which exceeds
                    // 1200, so the view scrolls 65 plus 15dp.
                    int tiaoshu = MyApplication.screenHeight - height;
                    int[] location = new int[2];
                    shangpinEt.getLocationOnScreen(location);
                    int y = location[1] + MyApplication.dp2px(25);
                    if (tiaoshu < y) {
                        int dydy = y - tiaoshu + MyApplication.dp2px(15);
                        homeScroll.smoothScrollBy(0, dydy);
                    }

                }

                @Override
                public void keyBoardHide(int height) {
                    // Focus is cleared when the keyboard closes, so the cursor does not stay in
                    // the quantity field.
                    shangpinEt.clearFocus();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport meta sets the page to device width, and the style limits images to 100%
        // width, so wide images fit the view without side scrolling.
        String head = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " " +
                "<style>" +
                "img" +
                "{max-width: 100%; width:auto; height:auto;}" +
                "</style>" +
                "</head>" +
                "<body>" +
                bodyHTML +
                "</body>" +
                "</html>";
        return head;
    }

    private void toBuy() {
        // Nothing happens until a product response has set SPdataBean.
        if (SPdataBean != null) {
            String dayNum = shangpinEt.getText().toString().trim();
            int num;
            // An empty quantity field counts as 1, the same default the stepper buttons use.
            if (TextUtil.isEmpty(dayNum)) {
                num = 1;
            } else {
                num = Integer.parseInt(dayNum);
            }
            SPdataBean.setNum(num);
            // A user whose is_buy is not 1 sees the explanation dialog instead of the order, and
            // user info is requested again. The early return leaves the buy button clickable.
            if (MyApplication.user.getResponse_data().getIs_buy() != 1) {
                RYHDialogUtils.showZhiDaoDialog(getActivity(), "暂未开通\n购买权限，请咨询客服开通", "没有通过邀请码注册的用户请先联系客服开通");
                mvpPresenter.queryuserInfo();
                return;
            }
            // The button is disabled while the order dialog is open and re-enabled in its dismiss
            // callback, so a second tap cannot open a second order.
            buyBt.setClickable(false);
            RYHDialogUtils.showOrder(getActivity(), SPdataBean, true, new RYHDialogUtils.OrderDissmissCall() {
                @Override
                public void orderdissmiss() {
                    buyBt.setClickable(true);
                }
            });
        }
    }
}
