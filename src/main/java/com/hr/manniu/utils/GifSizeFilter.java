/*
 * Matisse picker filter that turns away GIFs narrower or shorter than the minimums or larger than
 * a byte limit. It returns the reason the picker shows to the user.
 */
package com.hr.manniu.utils;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.EnumSet;
import java.util.Set;

/**
 * 选图过滤：GIF 的宽高不得小于给定值，大小不得超过给定字节数。
 */
public class GifSizeFilter extends Filter {
    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering checks the item's type against constraintTypes, so items that are not GIFs
        // pass through with null, which means accepted.
        if (!needFiltering(context, item)) {
            return null;
        }
        if (item.width < mMinWidth || item.height < mMinHeight || item.size > mMaxSize) {
            // The megabyte figure is mMaxSize divided twice by Filter.K in integer math, so 5 * K
            // * K shows as "5M" and any fraction is dropped.
            return new IncapableCause("GIF 图片需不小于 " + mMinWidth + "x" + mMinHeight
                    + "，且不超过 " + mMaxSize / Filter.K / Filter.K + "M");
        }
        return null;
    }
}
