// Stand-in for BGABanner's cn.bingoogolapple.bgabanner.BGAViewPager: the ViewPager inside a
// BGABanner; the app sets its page margin, layout params and page transformer.
package cn.bingoogolapple.bgabanner;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class BGAViewPager extends ViewPager {
    public BGAViewPager(Context context) {
        super(context);
    }
}
