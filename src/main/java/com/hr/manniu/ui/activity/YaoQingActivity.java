/*
 * Builds an invitation card for the signed-in user and shares it through the Umeng share SDK.
 * initView fills the card from MyApplication.user, starts an AsyncTask that encodes the invitation
 * link as a QR code, and sizes the card from the screen width into cardWidth and cardHeight. The
 * invite button lays out and draws the card into a bitmap through layoutView and
 * convertViewToBitmap. It then opens a bottom sheet whose four entries set the shared share_media
 * field before calling shareImageLocal or shareUrl. Outcomes come back through shareListener, and
 * onActivityResult forwards results to UMShareAPI.
 */
package com.hr.manniu.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hr.manniu.R;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.base.BaseMvpActivity;
import com.hr.manniu.model.WebFuEntity;
import com.hr.manniu.net.Api;
import com.hr.manniu.ui.presenter.XieYiPresenter;
import com.hr.manniu.ui.view.XieYiView;
import com.hr.manniu.widget.RoundImageTopView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zyp.cardview.YcCardView;

/**
 * 邀请好友
 */

public class YaoQingActivity extends BaseMvpActivity<XieYiPresenter> implements XieYiView {
    @BindView(R.id.iv_back)
    ImageView backBt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.yaoqing_bg)
    RoundImageTopView yaoqingBg;
    @BindView(R.id.yaoqing_head)
    ImageView headImg;
    @BindView(R.id.yaoqing_name)
    TextView nameTv;
    @BindView(R.id.yaoqing_erweima_img)
    ImageView erweimaImg;
    @BindView(R.id.yaoqing_code)
    TextView yaoqingCode;
    @BindView(R.id.yaoqing_card)
    YcCardView yaoqingCard;
    @BindView(R.id.yaoqing_bt)
    Button yaoqingBt;

    /**
     * Read by every entry in the share sheet; the invite button sets it to 1 before the sheet
     * opens.
     */
    int fenType = 1;//1:分享图片，其他:分享链接

    /**
     * Card size in pixels, set in initView and used by layoutView as the exact width and the
     * maximum height of the snapshot. Both stay 0 until initView has run.
     */
    int cardWidth = 0;
    int cardHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing);
        initView();
    }

    @Override
    protected XieYiPresenter createPresenter() {
        return new XieYiPresenter(this);
    }

    private void initView() {
        title.setText("邀请好友");
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a user, no QR code is made and the card keeps its layout content. The sizing and
        // the button setup below still run.
        if (MyApplication.user != null) {
            // The QR code encodes the H5 registration page with the user's invitation code as a
            // query parameter.
            makeCard(Api.H5_ADDRESS + "pages/registereds/registereds?invitation_code=" + MyApplication.user.getResponse_data().getInvitation_code());
            MyApplication.imageUtils.loadHead(MyApplication.user.getResponse_data().getAvatar() + "", headImg);
            nameTv.setText(MyApplication.user.getResponse_data().getNickname() + "");
            yaoqingCode.setText("邀请码：" + MyApplication.user.getResponse_data().getInvitation_code());
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) yaoqingCard.getLayoutParams();
        // Worked example: screenWidth 1080 with dp2px(40) = 120 gives a width of 960. Then 960 /
        // 0.5353846153846153 ≈ 1793.1, which the int cast truncates to 1793, so the card is taller
        // than it is wide.
        linearParams.width = MyApplication.screenWidth - MyApplication.dp2px(40);
        linearParams.height = (int) ((double) linearParams.width / 0.5353846153846153);
        cardWidth = linearParams.width;
        cardHeight = linearParams.height;
        yaoqingCard.setLayoutParams(linearParams);

        yaoqingBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                Bitmap bitmap = convertViewToBitmap(yaoqingCard);
                hideLoading();
                // Reset to 1 so each sheet entry shares the snapshot image rather than the link.
                fenType = 1;
                showFenxiang(bitmap);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getFuWebSuccess(WebFuEntity webFuEntity) {

    }

    @Override
    public void getFuWebFail(String msg) {

    }

    /**
     * Forces the card to exactly cardWidth and at most cardHeight, then allocates an ARGB_8888
     * bitmap of the resulting size and draws the view into it. Bitmap.createBitmap throws if
     * either size is 0, for example when cardWidth is still 0 or the card measures to no height.
     * The 20/10/20/0 dp margins are written to the card's own layout params after the bitmap size
     * is fixed. They change the card's later on-screen layout, not the bitmap's size.
     */
    private Bitmap convertViewToBitmap(View view) {
        //先进行布局和测量，否则得到的view的宽度和高度都是错误的
        layoutView(view, cardWidth, cardHeight);
        int bitmapWidth = view.getWidth();
        int bitmapHeight = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(0, 0, bitmapWidth, bitmapHeight);
        LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) view.getLayoutParams();
        Params.setMargins(MyApplication.dp2px(20), MyApplication.dp2px(10), MyApplication.dp2px(20), 0);
        view.setLayoutParams(Params);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Every entry uses the same bitmap, either as the shared image or as the link's thumbnail.
     * Each entry must set share_media first, because both share methods read that field rather
     * than a parameter. The sheet is dismissed once the share has been started.
     */
    public void showFenxiang(final Bitmap bitmap) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_fenxiang_dialog, null);
        dialog.setContentView(dialogView);
        // The sheet's container is made transparent. If the parent is not a ViewGroup or is null,
        // the exception is printed and the sheet still shows with its default background.
        try {
            ((ViewGroup) dialogView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        LinearLayout weixinLin = dialogView.findViewById(R.id.fenxiang_weixin_lin);
        LinearLayout pengyouquanLin = dialogView.findViewById(R.id.fenxiang_pengyouquan_lin);
        LinearLayout weiboLin = dialogView.findViewById(R.id.fenxiang_weibo_lin);
        LinearLayout qqLin = dialogView.findViewById(R.id.fenxiang_qq_lin);

        weixinLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_media = SHARE_MEDIA.WEIXIN;
                if (fenType == 1) {
                    shareImageLocal(bitmap);
                } else {
                    shareUrl(bitmap);
                }
                dialog.dismiss();
            }
        });
        pengyouquanLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (fenType == 1) {
                    shareImageLocal(bitmap);
                } else {
                    shareUrl(bitmap);
                }
                dialog.dismiss();
            }
        });
        weiboLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_media = SHARE_MEDIA.SINA;
                if (fenType == 1) {
                    shareImageLocal(bitmap);
                } else {
                    shareUrl(bitmap);
                }
                dialog.dismiss();
            }
        });
        qqLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_media = SHARE_MEDIA.QQ;
                if (fenType == 1) {
                    shareImageLocal(bitmap);
                } else {
                    shareUrl(bitmap);
                }
                dialog.dismiss();
            }
        });
    }

    public void shareImageLocal(Bitmap bitmap) {
        // The same bitmap serves as both the full image and its thumbnail.
        UMImage image = new UMImage(this, bitmap);
        image.setThumb(new UMImage(this, bitmap));
        new ShareAction(YaoQingActivity.this)
                .withMedia(image)//传入图文分享的图片链接
                .setPlatform(share_media)//传入类型
                .setCallback(shareListener)
                .share();
    }

    public void shareUrl(Bitmap bitmap) {
        // A loaded user is required here, because the link carries its invitation code along with
        // the app version and the UUID as query parameters.
        UMWeb web = new UMWeb(Api.H5_ADDRESS + "index.html#/pages/login/register?invitation_code=" + MyApplication.user.getResponse_data().getInvitation_code() + "&v=" + MyApplication.getVersion() + "&uuid=" + MyApplication.getUUID());
        web.setTitle("用时间创造梦想！");//标题
        web.setThumb(new UMImage(this, bitmap));  //图标
        web.setDescription("每天来转运！福气满满！运气满满！钱袋满满！");//描述
        new ShareAction(YaoQingActivity.this)
                .withMedia(web)//传入图文分享的图片链接
                .setPlatform(share_media)//传入类型
                .setCallback(shareListener)
                .share();
    }

    /**
     * Platform for the next share, written by a sheet entry just before shareImageLocal or
     * shareUrl reads it. It is null until an entry is tapped.
     */
    private SHARE_MEDIA share_media;
    /**
     * Turns each share outcome into a long toast: success, failure with the throwable's message,
     * or cancellation. The start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(YaoQingActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(YaoQingActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(YaoQingActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result returned to this activity is passed on to UMShareAPI, which handles results
        // coming back from share platforms that open another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Example: width 960 and height 1793 give an EXACTLY 960 width spec and an AT_MOST 1793 height
     * spec. If the content needs 1500 px, the final bounds are 960 × 1500, and convertViewToBitmap
     * makes a bitmap of that size.
     */
    private void layoutView(View v, int width, int height) {
        // 指定整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);
        int measuredWidth, measuredHeight;
        int widthSpec, heightSpec;

        // 宽度精确指定，高度最多为height
        widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);

        // 按MeasureSpec测量View
        v.measure(widthSpec, heightSpec);
        // 获得View的测量宽度值，该值在调用了measure()方法后设置
        measuredWidth = v.getMeasuredWidth();
        // 获得View的测量高度值，该值在调用了measure()方法后设置
        measuredHeight = v.getMeasuredHeight();
        // 给View的四个顶点赋值
        v.layout(0, 0, measuredWidth, measuredHeight);
    }

    /**
     * Encodes url on a background thread as a QR bitmap 50 dp on a side. Then, on the main thread,
     * it shows the bitmap in erweimaImg, or toasts a failure when the encoder returns null. The
     * try covers only creating and starting the task; an exception inside doInBackground is thrown
     * on the worker thread, not here.
     */
    @SuppressLint("StaticFieldLeak")
    private void makeCard(final String url) {
        try {
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    return QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(YaoQingActivity.this, 50));
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        Log.i("zzzzzzzzzzzzzzz", "sadsadadsada");
                        erweimaImg.setImageBitmap(bitmap);
                    } else {
                        Toast.makeText(YaoQingActivity.this, "生成二维码失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
