/*
 * Tests the invite screen: the invite code shown for a logged-in user, the QR image it renders,
 * and sharing to WeChat. For the sharing check, the test decodes the QR code from both the bare
 * image and the shared card with ZXing and compares each to the registration link. A second test
 * opens the screen with no user loaded and expects the plain title.
 */
package com.hr.manniu.ui.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hr.manniu.R;
import com.hr.manniu.TestServer;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.net.Api;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YaoQingActivityTest {

    /**
     * Copies the bitmap into a row-major ARGB int array (stride w), binarizes it and decodes it as
     * a QR code under the one given hint. PURE_BARCODE suits the bare QR image. TRY_HARDER suits
     * the card, where the code sits among other drawing.
     */
    private static String decodeQr(Bitmap bitmap, DecodeHintType hint) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(hint, Boolean.TRUE)).getText();
    }

    @Test
    public void showsCodeAndQrAndSharesCardToWeixin() throws Exception {
        // User 10001 is the account whose invite code the assertions expect to be ZS8888.
        TestServer.loginWithUser(10001);
        YaoQingActivity activity = Robolectric.buildActivity(YaoQingActivity.class).setup().get();

        assertEquals("邀请码：ZS8888", ((TextView) activity.findViewById(R.id.yaoqing_code)).getText().toString());
        ImageView qr = activity.findViewById(R.id.yaoqing_erweima_img);
        // The QR drawable is set only after the screen builds the image, so the test waits instead
        // of reading it at once.
        TestServer.waitUntil(() -> qr.getDrawable() != null);
        // The link joins the H5 address, the registration page path and the invite code; both the
        // screen's QR and the card's QR must decode to it.
        String link = Api.H5_ADDRESS + "pages/registereds/registereds?invitation_code=ZS8888";
        assertEquals(link, decodeQr(((BitmapDrawable) qr.getDrawable()).getBitmap(), DecodeHintType.PURE_BARCODE));

        // Records the list size first so the new share is found at index shared, even if earlier
        // shares are already in the list.
        int shared = ShareAction.SHARED.size();
        activity.findViewById(R.id.yaoqing_bt).performClick();
        // The share button opens a dialog; tapping its WeChat row triggers the share.
        ShadowDialog.getLatestDialog().findViewById(R.id.fenxiang_weixin_lin).performClick();

        assertEquals(shared + 1, ShareAction.SHARED.size());
        ShareAction share = ShareAction.SHARED.get(shared);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        // The shared image is the drawn card, QR code included.
        assertEquals(link, decodeQr(((UMImage) share.media).bitmap, DecodeHintType.TRY_HARDER));
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensWithNoUserLoaded() {
        TestServer.start();
        // Clearing the user after the server starts exercises the no-user path; the test passes if
        // the activity builds and shows its title.
        MyApplication.user = null;
        YaoQingActivity activity = Robolectric.buildActivity(YaoQingActivity.class).setup().get();
        assertEquals("邀请好友", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
