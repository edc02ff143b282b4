/*
 * Runs the app without a device. main runs the single Robolectric test through JUnitCore and exits
 * with 0 or 1 according to its outcome. The test starts the in-process test server and launches
 * MainActivity with a launcher intent, then prints every visible text on that screen. It then
 * advances the main looper one second, opens and prints any screen that was started, and finally
 * waits for an alert dialog and prints its title.
 */
package com.hr.manniu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hr.manniu.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the stand-in API server, then the app in Robolectric as the launcher would (MainActivity
 * with its Application), pointed at the server, and prints what the screens show. See README.
 */
public class AppLauncher {

    public static void main(String[] args) {
        // The Robolectric runner is what builds the Android environment, so the test is run
        // through JUnit rather than called directly.
        boolean ok = new JUnitCore().run(Launch.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() {
            System.out.println("替身服务器：" + TestServer.start().baseUrl());
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            // setup() drives create, start and resume and makes the window visible, so its views
            // can be read.
            Activity screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            print(screen);
            // 没有登录：1 秒后换成登录页；等着看它和启动时的更新检查怎么结束
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Null when MainActivity started no screen within that second.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                print(Robolectric.buildActivity(loadClass(next), next).setup().get());
            }
            // waitUntil keeps idling the main looper so network answers reach the UI; it fails
            // after ten seconds if no dialog appears.
            TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            System.out.println("更新：" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> loadClass(Intent intent) {
            try {
                // The started screen is known only by the class name in the intent's component.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void print(Activity activity) {
            StringBuilder out = new StringBuilder();
            collect(activity.getWindow().getDecorView(), out);
            System.out.println(activity.getClass().getSimpleName() + "：" + out);
        }

        private static void collect(View view, StringBuilder out) {
            // Hidden views are skipped together with all their children, since isShown also checks
            // the view's ancestors.
            if (!view.isShown()) return;
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // Empty fields are printed by their hint instead.
                CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
                if (text != null && text.length() > 0) out.append(" [").append(text).append(']');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
