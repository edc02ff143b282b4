/*
 * Black full-screen FrameLayout holding a ViewPager of photos and a "current/total" label 30 dp
 * from the top. setPhotos swaps in the list, builds a new adapter, jumps to the given page without
 * animation and updates the label; later page changes keep the label in step through the page
 * listener. Each page stacks a PhotoView and a SubsamplingScaleImageView and passes both to
 * MyApplication.imageUtils.loadNoCropPhoto with the screen size. A tap on either view goes to the
 * listener set by setImageClickListener.
 */
package com.hr.manniu.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.model.PhotoAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏图片浏览：左右滑动翻页，顶部显示“当前/总数”，点击图片回调 imageClickListener。
 */
public class PhotoBrowerLayout extends FrameLayout {
    private final ViewPager viewPager;
    private final TextView indexText;
    /**
     * Starts as an empty list, so getCount returns 0 before setPhotos is called.
     */
    private List<PhotoAlbum> photos = new ArrayList<>();
    private OnClickListener imageClickListener;

    public PhotoBrowerLayout(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        LayoutParams indexParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexParams.topMargin = MyApplication.dp2px(30);
        addView(indexText, indexParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    /**
     * The list is stored as given. position is zero-based and is shown one-based in the label.
     */
    public void setPhotos(List<PhotoAlbum> photos, int position) {
        this.photos = photos;
        viewPager.setAdapter(new PhotoAdapter());
        // false makes the jump without the scroll animation.
        viewPager.setCurrentItem(position, false);
        // Sets the label directly, because no page change fires when position is already the
        // current page, such as 0 with a new adapter.
        showIndex(position);
    }

    public void setImageClickListener(OnClickListener listener) {
        this.imageClickListener = listener;
    }

    private void showIndex(int position) {
        // Worked: position 0 in a list of 5 shows "1/5".
        indexText.setText((position + 1) + "/" + photos.size());
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so matching is by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Both image views fill the same page. loadNoCropPhoto receives both, with the screen
            // width and height as the target size.
            FrameLayout page = new FrameLayout(container.getContext());
            PhotoView photoView = new PhotoView(container.getContext());
            SubsamplingScaleImageView largeView = new SubsamplingScaleImageView(container.getContext());
            page.addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            page.addView(largeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The lambda reads imageClickListener at click time, so a listener set after the pages
            // are built still gets the taps.
            OnClickListener click = v -> imageClickListener.onClick(v);
            photoView.setOnClickListener(click);
            largeView.setOnClickListener(click);
            MyApplication.imageUtils.loadNoCropPhoto(photos.get(position).getPhotoUrl(), photoView, largeView,
                    MyApplication.screenWidth, MyApplication.screenHeight);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page that instantiateItem returned. A page the pager drops is built and
            // loaded again when the user swipes back to it.
            container.removeView((View) object);
        }
    }
}
