package com.hr.manniu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hr.manniu.app.MyApplication;
import com.hr.manniu.net.Api;
import com.hr.manniu.net.ApiStores;
import com.hr.manniu.net.BlackwyrmApi;
import com.hr.manniu.stubserver.ApiServer;
import com.hr.manniu.utils.SpStorage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Test helper: the in-process stand-in API server the app is pointed at, a logged-in user, what the
 * server stored, and a wait that runs the main looper until the app's network answers have been delivered.
 */
public final class TestServer {
    /**
     * One server for the whole test JVM; start() makes it once.
     */
    private static ApiServer server;

    private TestServer() {
    }

    /** Starts the server once and points Api.BASE_HOST, Api.H5_ADDRESS and Blackwyrm at it. */
    public static synchronized ApiServer start() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; baseUrl() reports the one chosen.
                server = new ApiServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Started from a daemon thread, so the server's dispatcher is a daemon too and the
            // test JVM can exit when the tests are done.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                // Waits for start to return, so baseUrl is ready before the app's addresses are
                // set.
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Set on every call, not only the first, so a test that changed these gets the server
        // back.
        Api.BASE_HOST = server.baseUrl() + "rest/2.0/";
        Api.H5_ADDRESS = server.baseUrl();
        BlackwyrmApi.BASE_URL = server.baseUrl();
        return server;
    }

    /** Stores a token of the given seed user, as a login would. */
    public static String login(int userId) {
        String token = start().tokenFor(userId);
        // Written to the same store, file and key the app reads its token from.
        SpStorage.setStringValue(MyApplication.getContext(), "user", "token", token);
        return token;
    }

    /** Logs a seed user in and loads MyApplication.user, as MainActivity does at start. */
    public static void loginWithUser(int userId) {
        // blockingFirst makes the call on this thread and waits for the answer.
        MyApplication.user = api().queryUserInfo(login(userId)).blockingFirst();
    }

    /** The app's ApiStores on the server, for a test's own calls. */
    public static ApiStores api() {
        // Uses the same "rest/2.0/" base path as Api.BASE_HOST.
        return new Retrofit.Builder().baseUrl(start().baseUrl() + "rest/2.0/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiStores.class);
    }

    /** The first record of a server table whose key has this value; fails when there is none. */
    public static JsonObject find(String table, String key, Object value) {
        for (JsonElement e : start().state().getAsJsonArray(table)) {
            // Compared as strings, so 10003 matches a stored number or "10003".
            if (e.getAsJsonObject().get(key).getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + table + " with " + key + " " + value);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs every main-looper message due now before checking, so answers posted to the
            // main thread are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                // A short sleep gives background network threads time between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt ends the wait without failing.
                return;
            }
        }
    }
}
