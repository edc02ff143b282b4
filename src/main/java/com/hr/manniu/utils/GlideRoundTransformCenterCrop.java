/*
 * Glide bitmap transformation that center-crops to the target size and then rounds the corners.
 * The radius is given in dp and turned into pixels when the transform runs. equals, hashCode and
 * updateDiskCacheKey all depend on the radius, so Glide treats transforms with the same radius as
 * one cache entry and different radii as separate ones.
 */
package com.hr.manniu.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.hr.manniu.app.MyApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换：先居中裁剪，再切圆角（半径以 dp 计）。
 */
public class GlideRoundTransformCenterCrop extends BitmapTransformation {
    private static final String ID = "com.hr.manniu.utils.GlideRoundTransformCenterCrop";
    private final int radiusDp;

    public GlideRoundTransformCenterCrop(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping before rounding puts the corners on the final visible area. Rounding first
        // would let the crop cut the corners away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, MyApplication.dp2px(radiusDp));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransformCenterCrop && ((GlideRoundTransformCenterCrop) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key is the class ID followed by the radius, so radius 8 and radius 12 give
        // different cached files.
        messageDigest.update((ID + radiusDp).getBytes(StandardCharsets.UTF_8));
    }
}
