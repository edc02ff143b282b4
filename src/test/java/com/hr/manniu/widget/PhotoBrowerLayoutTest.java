/*
 * Checks MyApplication.showimages: it opens a full-screen popup whose PhotoBrowerLayout holds a
 * ViewPager of the given image URLs, starting at the given index, next to a position counter, and
 * a tap on a page closes it. drawn() waits until each page's image, fetched from ApiServer, has
 * decoded.
 */
package com.hr.manniu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoBrowerLayoutTest {

    @Test
    public void showimagesOpensTheBrowserAtThePositionAndATapClosesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        String server = TestServer.start().baseUrl();
        // Two images with start index 1, so the second image is shown and the counter reads 2/2.
        MyApplication.showimages(activity, Arrays.asList(server + "static/fil.png", server + "static/bzz.png"), 1);
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getWidth());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getHeight());
        PhotoBrowerLayout browser = (PhotoBrowerLayout) popup.getContentView();
        ViewPager pager = (ViewPager) browser.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) browser.getChildAt(1)).getText().toString());

        FrameLayout page = (FrameLayout) pager.getChildAt(0); // the shown page is made first
        // The shown page's left edge equals the pager's scroll offset, so it is the page in view.
        assertEquals(pager.getScrollX(), page.getLeft());
        drawn(page);
        drawn((FrameLayout) pager.getChildAt(1));
        page.getChildAt(1).performClick(); // the top view of the page
        assertFalse(popup.isShowing());
    }

    /** Waits until the page's large-image view has decoded its image and draws it. */
    private static void drawn(FrameLayout page) {
        SubsamplingScaleImageView large = (SubsamplingScaleImageView) page.getChildAt(1);
        TestServer.waitUntil(() -> {
            // Each poll draws the view into an offscreen bitmap of its own size, because the view
            // does part of its loading while drawing; isImageLoaded turns true once the image has
            // decoded.
            large.draw(new Canvas(Bitmap.createBitmap(large.getWidth(), large.getHeight(), Bitmap.Config.ARGB_8888)));
            return large.isImageLoaded();
        });
        assertEquals(64, large.getSWidth());
    }
}
