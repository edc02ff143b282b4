/*
 * Wraps Glide so screens load images from resource ids, URLs, Uris and files into ImageViews, each
 * with its own mix of placeholder, error image, cache policy and crop or round transformation.
 * Each instance takes one RequestManager from the given context, so all its requests follow that
 * context's lifecycle, plus the Glide singleton, used only to clear the memory cache. Most methods
 * build fresh RequestOptions and start one request. A few add listeners that switch between a
 * PhotoView and a SubsamplingScaleImageView, pass a Bitmap out through BitmapCall, or report
 * failure through TabCall. drawableToBitmap serves those callbacks, and compressPic shrinks a
 * local picture into CACHE_PATH.
 */
package com.hr.manniu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.hr.manniu.R;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * ImageUtils 共同的 配置
 */
public class ImageUtils {
    /**
     * Used for toasts and the compression helper, and held for the life of this object, so an
     * Activity passed in stays referenced as long as the instance does.
     */
    Context mContext;
    /**
     * Every load goes through this manager, so requests pause, resume and clear with the Activity
     * or Fragment behind the context when there is one.
     */
    RequestManager requestManager;
    Glide glide;
    /**
     * 本地sd卡图片缓存目录
     */
    public static final String CACHE_PATH = Environment.getExternalStorageDirectory()
            .getPath().concat("/journey/cache");
    //清除缓存
    public void ClearCache(){
        // Drops only the in-memory caches; disk entries stay, and Glide requires this call on the
        // main thread.
        glide.clearMemory();
    }

    public ImageUtils(Context context) {
        this.requestManager = Glide.with(context);
        this.glide = Glide.get(context);
        mContext = context;
    }

    /**
     * Empty options, so a failed load leaves the view with no placeholder or error image.
     */
    public void load(int icon, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions();
        requestManager.load(icon).apply(requestOptions)
                .into(iv);
    }

    /**
     * Shows url either in the PhotoView as a GIF or in the subsampling view as a still image,
     * hiding the other view; only screenWidth is read, to set the first zoom level.
     */
    @SuppressLint("CheckResult")
    public void loadNoCropPhoto(String url, PhotoView iv, SubsamplingScaleImageView imageViewlarge, int screenWidth, int screenHeight) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.icon_none_img);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.skipMemoryCache(true);
        // The check is a plain substring test, so ".gif" and ".GIF" match but ".Gif" takes the
        // else branch, which still finds a GifDrawable after decoding.
        if (url.contains(".gif") || url.contains(".GIF")) {
            requestManager.load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv.setImageResource(R.color.color_99dfcc);
                    // Returning false lets Glide go on to set the error image on iv, its target
                    // here, replacing the color set just above.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap bitmap = drawableToBitmap(resource);
                    if (resource instanceof GifDrawable) {
                        iv.setVisibility(View.VISIBLE);
                        imageViewlarge.setVisibility(View.GONE);
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    return false;
                }
            }).into(iv);
        } else {
            requestManager.load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv.setImageResource(R.color.color_99dfcc);
                    // Returning false hands the failure to the SimpleTarget below, whose
                    // onLoadFailed draws nothing, so the color set here stays on iv.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The SimpleTarget asks for no size, so Glide decodes at the original size and
                    // bitmapWidth is the picture's own width.
                    Bitmap bitmap = drawableToBitmap(resource);
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();

                    // GIFs play in the PhotoView; any other image goes to the subsampling view,
                    // which reads a file rather than the decoded drawable.
                    if (resource instanceof GifDrawable) {
                        iv.setVisibility(View.VISIBLE);
                        imageViewlarge.setVisibility(View.GONE);
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        iv.setImageDrawable(resource);
                    } else {
                        imageViewlarge.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.GONE);

                        // A second request for the same url that yields the downloaded source file
                        // for the subsampling view to decode.
                        requestManager.load(url).downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                // Fits the width to the screen: a 540 px wide image on a 1080 px
                                // screen gives 1080 / 540 = 2.0, anchored at source point (0, 0).
                                float imgScale = screenWidth * 1.0f / bitmapWidth;
                                imageViewlarge.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                        new ImageViewState(imgScale, new PointF(0, 0), 0));
                            }
                        });
                    }

                }
            });
        }
    }


    //非剪切
    public void loadNoCrop(String url, ImageView iv) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.icon_none_img);
        // With no disk cache and the memory cache skipped, every call fetches and decodes url
        // again.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        requestManager.load(url).transition(DrawableTransitionOptions.with(factory)).apply(requestOptions)
                .into(iv);
    }

    /**
     * Keeps the decoded resource on disk and shows a flat color while loading, without a
     * cross-fade.
     */
    public void loadMessage(String url, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.icon_none_img);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.placeholder(R.color.color_efefef);
        requestManager.load(url).apply(requestOptions)
                .into(iv);
    }

    public void loadMain(String url, ImageView iv) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error( R.mipmap.icon_none_img);
        requestOptions.placeholder(R.color.color_99dfcc);
        requestOptions.diskCacheStrategy( DiskCacheStrategy.RESOURCE);
        requestManager.load(url).transition(DrawableTransitionOptions.with(factory))
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Runs after every successful load, memory-cache hits included, so each
                        // display starts a new ShareTask for url.
                        new ShareTask(requestManager,iv).execute( url);
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * Nothing goes to disk, but memory caching stays on, so repeat loads in one session can come
     * from memory.
     */
    public void load(String url, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.icon_none_img);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.placeholder(R.color.color_99dfcc);
        requestManager.load(url).apply(requestOptions)
                .into(iv);
    }

    /**
     * Differs from loadCaCheRound only by the cross-fade and by skipping the memory cache, so each
     * call decodes again from the disk copy.
     */
    public void loadRound(String imgUrl, ImageView iv) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        RequestOptions requestOptions = new RequestOptions()
        ;
        requestOptions.transform(new GlideRoundTransformCenterCrop(8));
        requestOptions.error(R.mipmap.icon_none_img);
        requestOptions.placeholder(R.color.color_99dfcc);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.skipMemoryCache(true);
        requestManager.load(imgUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.with(factory))
                .into(iv);
    }

    public void loadCaCheRound(String imgUrl, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions()
        ;
        requestOptions.transform(new GlideRoundTransformCenterCrop(8));
        requestOptions.error(R.mipmap.icon_none_img);
        requestOptions.placeholder(R.color.color_99dfcc);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestManager.load(imgUrl).apply(requestOptions)
                .into(iv);
    }

    /**
     * Same transformation as the url variant but with no cache setting, so Glide's default disk
     * strategy applies.
     */
    public void loadRound(int resId, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions()
        ;
        requestOptions.transform(new GlideRoundTransformCenterCrop(8));
        requestOptions.error(R.mipmap.icon_none_img);
        requestOptions.placeholder(R.color.color_99dfcc);
        requestManager.load(resId).apply(requestOptions)
                .into(iv);

    }

    /**
     * Placeholder and error share the head image, so a missing resource looks the same as one
     * still loading.
     */
    public void loadCircle(int resId, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.placeholder( R.mipmap.iv_head);
        requestOptions.error( R.mipmap.iv_head);
        requestOptions.transform(new CircleCrop());

        requestManager.load(resId).apply(requestOptions)
                .into(iv);
    }

    /**
     * No placeholder: the view stays blank until the circle-cropped avatar arrives, or the head
     * image on failure.
     */
    public void loadHead(String imgUrl, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions()
        ;
        requestOptions.error( R.mipmap.iv_head);
        requestOptions.transform(new CircleCrop());
        requestManager.load(imgUrl).apply(requestOptions)
                .into(iv);
    }

    public void loadCircle(String imgUrl, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions()
        ;
        requestOptions.error(R.mipmap.icon_none_img);
        requestOptions.transform(new CircleCrop());
        requestManager.load(imgUrl).apply(requestOptions)
                .into(iv);
    }

    /**
     * No error image, so a Uri that fails leaves the view empty.
     */
    public void loadCircle(Uri uri, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions()
        ;
        requestOptions.transform(new CircleCrop());
        requestManager.load(uri).apply(requestOptions)
                .into(iv);
    }

    public void loadCircle(File file, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions()
        ;
        requestOptions.error(R.mipmap.iv_head);
        requestOptions.transform(new CircleCrop());
        requestManager.load(file).apply(requestOptions)
                .into(iv);
    }

    public void load(File file, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions()
        ;
        requestOptions.error(R.mipmap.icon_none_img);
        requestManager.load(file).apply(requestOptions)
                .into(iv);
    }

    //色彩处理
    public void colorFilterLoad(String url, ImageView iv, int color) {
        // ColorFilterTransformation applies color, an ARGB int, over the decoded image.
        requestManager.load(url).apply(new RequestOptions().transform(new ColorFilterTransformation(color)))
                .into(iv);
    }

    //压缩图片
    public File compressPic(String path) {
        File thumb = new File(path);
        // "road_" plus the current time in milliseconds, so two calls in the same millisecond
        // produce the same file name.
        String name = "road".concat("_" + System.currentTimeMillis());
        return new CompressHelper.Builder(mContext)
                .setMaxWidth(720f)  // 最大宽度为720
                .setMaxHeight(960f) // 最大高度为960
                .setQuality(80)    // 压缩质量为80
                .setFileName(name) // 设置你需要修改的文件名
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                .setDestinationDirectoryPath(CACHE_PATH)
                .build()
                .compressToFile(thumb);
    }


    /**
     * Returns the bitmap inside a BitmapDrawable as is; any other drawable, a GifDrawable
     * included, has its current state drawn once onto a new ARGB_8888 bitmap of its intrinsic
     * size.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd.getBitmap() != null) {
                return bd.getBitmap();
            }
        }
        Bitmap bitmap;
        // A drawable with no intrinsic size, such as a ColorDrawable reporting -1 x -1, becomes a
        // 1 x 1 bitmap holding its color.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas or draw paints only part of it; this also changes the
        // bounds of the drawable that was passed in.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Receives the result of getBitmap, and is called only when the load succeeds.
     */
    public interface BitmapCall {
        void bitmapCall(Bitmap bitmap);
    }

    public void loadTabCall(String url, ImageView iv, TabCall tabCallout) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        RequestOptions requestOptions = new RequestOptions()
        ;
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.error( R.mipmap.iv_head);
        requestOptions.transform(new CircleCrop());
        requestManager.load(url).transition(DrawableTransitionOptions.with(factory)).apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        tabCallout.tabCallFail();
                        // Returning true marks the failure as handled, so Glide does not set the
                        // iv_head error image and the caller decides what to show.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(iv);
    }


    // 加载头像
    public void loadTab(String url, ImageView iv) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error( R.mipmap.iv_head);
        // Retries the same url once on failure; when the retry fails too, the error image above shows.
        requestManager.load(url)
                .error(Glide.with(iv).load(url).apply(requestOptions))
                .into(iv);
    }

    /**
     * Hands bitmapCall a Bitmap of url at its original size on the main thread; on failure
     * bitmapCall is never called.
     */
    public void getBitmap(String url, BitmapCall bitmapCall) {
        requestManager.load(url).into(new SimpleTarget<Drawable>() {
            // 当图片加载成功的时候会回调
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                bitmapCall.bitmapCall(drawableToBitmap(resource));
            }

        });
    }

    /**
     * Failure callback for loadTabCall.
     */
    public interface TabCall {
        void tabCallFail();
    }
}
