package com.hr.manniu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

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

        MyApplication.showimages(activity, Arrays.asList("http://127.0.0.1:1/a.jpg",
                "http://127.0.0.1:1/b.jpg", "http://127.0.0.1:1/c.jpg"), 1);
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getWidth());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getHeight());
        PhotoBrowerLayout browser = (PhotoBrowerLayout) popup.getContentView();
        ViewPager pager = (ViewPager) browser.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) browser.getChildAt(1)).getText().toString());

        FrameLayout page = (FrameLayout) pager.getChildAt(0); // the shown page is made first
        assertEquals(pager.getScrollX(), page.getLeft());
        page.getChildAt(1).performClick(); // the top view of the page
        assertFalse(popup.isShowing());
    }
}
