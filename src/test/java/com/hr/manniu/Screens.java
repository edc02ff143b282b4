package com.hr.manniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do on a screen: type, read a text or a snackbar, lay out a list row, catch a started screen. */
public final class Screens {
    private Screens() {
    }

    /** Types into an RYHEditTextLayout / RYHEditTextInLayout field. */
    public static void type(View field, String text) {
        ((EditText) ((ViewGroup) field).getChildAt(0)).setText(text);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row at this position, the list laid out as on a phone. */
    public static View row(RecyclerView rv, int position) {
        // 480 by 4000 pixels, tall enough for the wanted rows to be laid out;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen started next, which must be of this class. */
    public static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A PNG picture of one colour in the app's cache dir. */
    public static File png(String name, int width, int height, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the view and answers the system image picker it opens with this file. */
    public static void pickImage(Activity a, View button, File picked) {
        button.performClick();
        // Reads the started-for-result intent, so the tap must open the picker with
        // startActivityForResult.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers as the picker would, with the file's Uri as data.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** Waits for the snackbar with this text; afterwards lets it go away. */
    public static void assertSnackbar(Activity a, String text) {
        TestServer.waitUntil(() -> {
            ViewGroup content = a.findViewById(android.R.id.content);
            // Looks in the last child of the content view, where a snackbar shown on this screen
            // sits.
            TextView t = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.snackbar_text);
            return t != null && text.equals(t.getText().toString());
        });
        // Lets the snackbar's display time pass so it is gone before the next one is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Waits until a screen of this class is started (other started intents are passed over). */
    public static Intent started(String simpleName) {
        Intent[] found = new Intent[1];
        TestServer.waitUntil(() -> {
            // Drains started intents while waiting; intents of other classes are consumed and
            // cannot be read again.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Matches on the class name after its package, so the package does not matter.
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith("." + simpleName)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The main screen was opened as after a login. */
    public static void assertMainStarted() {
        // An intent without "formLogin" gives 0 and fails.
        assertEquals(1, started("MainActivity").getIntExtra("formLogin", 0));
    }

    /** The loading spinner is showing; waits until it is hidden. */
    public static void spinnerEnds() {
        // Only the most recent dialog is checked, so the spinner must be the latest one shown.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof ProgressDialog && spinner.isShowing());
        TestServer.waitUntil(() -> !spinner.isShowing());
    }

    /** A page's request for an image or other resource at this url, as a WebView reports it. */
    public static WebResourceRequest subresource(String url) {
        // A GET sub-resource request with no headers, gesture or redirect.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
