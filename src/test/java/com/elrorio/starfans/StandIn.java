package com.elrorio.starfans;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrorio.library.SystemDefaults;
import com.elrorio.library.http.BaseRequest;
import com.elrorio.standin.ApiServer;
import com.elrorio.starfans.preferences.PreferenceData;

import java.io.IOException;
import java.net.ServerSocket;

import okhttp3.OkHttpClient;
import org.robolectric.util.ReflectionHelpers;

import org.greenrobot.eventbus.EventBus;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Points the app at the stand-in API server (stubs/), started once per JVM on a free port.
 */
public final class StandIn {
    private static ApiServer server;

    /** Call in @Before: the server's state goes back to its data file. */
    public static ApiServer use() {
        try {
            if (server == null) {
                server = new ApiServer(0);
                server.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.reset();
        // A fresh default EventBus, so that screens of earlier tests hear no events of this one.
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        SystemDefaults.getInstance().setValue("BOOLEAN_TEST", true);
        PreferenceData.setRecommendShown(true); // not a first start
        return server;
    }

    public static ApiServer server() {
        return server;
    }

    /** Runs r with the stand-in out of reach, as on a lost network. */
    public static void offline(Runnable r) throws IOException {
        // no pooled connection may reach the stand-in
        ((OkHttpClient) ReflectionHelpers.getStaticField(BaseRequest.class, "CLIENT")).connectionPool().evictAll();
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        try {
            r.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Runs the main looper until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        // real time: System.currentTimeMillis follows Robolectric's clock here
        for (int i = 0; i < 500; i++) {
            if (cond.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met within 10 s");
    }
}
