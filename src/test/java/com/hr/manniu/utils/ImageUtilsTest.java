/*
 * Tests ImageUtils through the shared MyApplication.imageUtils: compressPic must write a smaller,
 * scaled JPEG into CACHE_PATH, and Glide, rebuilt by a new ImageUtils, must keep its disk cache in
 * the folder the app's cache module names. picture() writes the source images.
 */
package com.hr.manniu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void compressPicWritesASmallerJpeg() throws IOException {
        File big = picture(2000, 3000);

        File small = MyApplication.imageUtils.compressPic(big.getPath());

        assertEquals(new File(ImageUtils.CACHE_PATH), small.getParentFile());
        assertTrue(small.getName().matches("road_\\d+\\.jpg"));
        assertTrue(small.length() < big.length());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the size from the file header, without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(small.getPath(), bounds);
        // 2000×3000 scaled to a height of 960 gives a width of 2000 × 960 / 3000 = 640, inside the
        // 720 limit.
        assertTrue(bounds.outWidth <= 720 && bounds.outHeight == 960);
        try (InputStream in = new FileInputStream(small)) {
            assertEquals(0xFF, in.read()); // JPEG start-of-image marker
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void glideCachesOnDiskWhereDiskCacheMoudleSays() throws IOException {
        Context context = MyApplication.getContext();
        // Glide's singleton outlives Robolectric's application; build it again for this one as appinit does.
        Glide.tearDown();
        MyApplication.imageUtils = new ImageUtils(context);
        Bitmap[] loaded = new Bitmap[1];

        // getBitmap answers through a callback, so the test waits until the array slot is filled.
        MyApplication.imageUtils.getBitmap(picture(40, 30).getPath(), bitmap -> loaded[0] = bitmap);
        TestServer.waitUntil(() -> loaded[0] != null);

        // External storage is not mounted here, so the module puts the cache in the app's cache dir.
        assertTrue(new File(context.getCacheDir(), "GlideDisk/journal").isFile());
        assertFalse(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR).exists());
    }

    private static File picture(int width, int height) throws IOException {
        // Each file is named by its size in the app's files folder, so each size gets its own
        // file.
        File file = new File(MyApplication.getContext().getFilesDir(), width + "x" + height + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap saved at quality 100 gives a large source file for compressPic
            // to shrink.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
