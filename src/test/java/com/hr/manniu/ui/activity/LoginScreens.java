package com.hr.manniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hr.manniu.R;
import com.hr.manniu.TestServer;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** What the login-area tests do on a screen: type into a field, read a snackbar, catch a started screen. */
final class LoginScreens {
    private LoginScreens() {
    }

    /** Types into an RYHEditTextLayout / RYHEditTextInLayout field. */
    static void type(View field, String text) {
        ((EditText) ((ViewGroup) field).getChildAt(0)).setText(text);
    }

    /** The text of the snackbar now shown on the screen, or null. */
    static String snackbar(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = a.findViewById(android.R.id.content);
        TextView t = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    /** Waits for the snackbar with this text; afterwards lets it go away. */
    static void assertSnackbar(Activity a, String text) {
        TestServer.waitUntil(() -> text.equals(snackbar(a)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Waits until a screen of this class is started (other started intents are passed over). */
    static Intent started(String simpleName) {
        Intent[] found = new Intent[1];
        TestServer.waitUntil(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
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
    static void assertMainStarted() {
        assertEquals(1, started("MainActivity").getIntExtra("formLogin", 0));
    }
}
