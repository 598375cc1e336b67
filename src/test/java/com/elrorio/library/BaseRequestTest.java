/*
 * Runs `BaseRequest` subclasses against a local JDK `HttpServer` and checks both what the
 * callbacks receive and what reached the server. The handler stores one line per request path in
 * `received`, made of the method, the `X-App` header and the query or body. It answers with a JSON
 * envelope: errno 4003 for `/error` and errno 0 with a `Star` object for every other path. `run`
 * executes a request and pumps the Robolectric main looper until the `Recorder` logs "finish".
 * `fields` decodes the stored line back into form fields.
 */
package com.elrorio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrorio.library.http.BaseRequest;
import com.elrorio.library.http.DefaultApiDispose;
import com.elrorio.library.http.EncryptionManager;
import com.elrorio.library.http.HttpMethod;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.base.http.CustomDefaultErrorImpl;
import com.elrorio.starfans.event.LoginEvent;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
    /**
     * Default params handed to every `Req` through its `ApiDispose`. The tests expect them to come
     * back intact once the `_tokendata` field is parsed with
     * `EncryptionManager.parseDefaultParamsStr`.
     */
    static final Map<String, String> DEFAULTS = new TreeMap<>();
    /**
     * Static so that `getUrl` reads it when the request is built. `startServer` sets it for each
     * test, and `noServerGivesNetworkError` points it at a closed port.
     */
    static String base;
    HttpServer server;
    /**
     * The server thread writes this map while the test thread reads it, hence the concurrent map.
     * A second request to the same path overwrites the first entry.
     */
    final Map<String, String> received = new ConcurrentHashMap<>();

    static {
        DEFAULTS.put("_uid", "7");
        // The value holds a space and an '&'. The `_tokendata` round trip must keep both for the
        // equality checks to pass.
        DEFAULTS.put("_device", "Pixel 8 & co");
    }

    /**
     * Field names match the keys inside the success envelope's `data` object, so parsing fills
     * `stage_name` and `fans`.
     */
    public static class Star {
        String stage_name;
        int fans;
    }

    /**
     * Base for the test requests: it fixes the `X-App` header and `DEFAULTS` as defaults, and
     * joins `base` with the path.
     */
    static class Req<T> extends BaseRequest<T> {
        final String path;

        Req(String path) {
            this.path = path;
            // The server records `X-App`, so this header is what the "POST starfans " prefix check
            // looks for.
            setApiDispose(new DefaultApiDispose() {
                public Map<String, String> getDefaultHeaders() {
                    return Collections.singletonMap("X-App", "starfans");
                }

                public Map<String, String> getDefaultParams() {
                    return DEFAULTS;
                }
            });
        }

        @Override
        protected String getUrl() {
            return base + path;
        }
    }

    /**
     * Keeps the default HTTP method, which the first test expects to be POST.
     */
    static class StarRequest extends Req<Star> {
        StarRequest(String path) {
            super(path);
            // Non-ASCII text, a space and '&' must survive encoding; the test decodes this field
            // and compares it.
            mParams.put("name", "小星 a&b");
            // A null value; the test asserts that no `uid` field reaches the server.
            mParams.put("uid", null);
        }
    }

    /**
     * A `String` type with GET; the test expects the raw JSON of the envelope's `data` member as
     * the result.
     */
    static class TextRequest extends Req<String> {
        TextRequest() {
            super("/text");
        }

        @Override
        protected HttpMethod getHttpMethod() {
            return HttpMethod.GET;
        }
    }

    /**
     * Logs each callback as text in call order, so a test can compare the whole sequence at once.
     * `run` polls this list for "finish".
     */
    static class Recorder<T> extends RequestCallback<T> {
        final List<String> calls = new ArrayList<>();
        T data;

        public void onSuccess(int code, T data) {
            this.data = data;
            calls.add("success " + code);
        }

        public void onError(int code, String msg) {
            calls.add("error " + code + " " + msg);
        }

        public void onFinish() {
            calls.add("finish");
        }
    }

    public static class LoginListener {
        int heard;

        @Subscribe
        public void onLogin(LoginEvent event) {
            heard++;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back after `start`.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The raw query keeps its percent-encoding; `fields` decodes it later.
            String query = exchange.getRequestURI().getRawQuery();
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // Stored as "METHOD header payload", for example "POST starfans
                // name=...&_tokendata=...". The payload is the query when there is one, else the
                // body. If the header is absent it shows as "null".
                received.put(path, exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-App")
                        + " " + (query != null ? query : body));
            }
            // Only `/error` gets the failing envelope; every other path gets the same Star data.
            String data = path.equals("/error") ? "{\"errno\":4003,\"errmsg\":\"请登录\",\"data\":null}"
                    : "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"stage_name\":\"小星\",\"fans\":12}}";
            byte[] out = data.getBytes(StandardCharsets.UTF_8);
            // The length is known up front, so the response is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Installs the default error handler before each test. The 4003 test expects exactly one
        // `LoginEvent` to reach a subscriber as a result.
        BaseRequest.setDefaultError(new CustomDefaultErrorImpl());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Callbacks are only seen once the main looper is idled, so the loop advances it 20 ms at a
     * time and sleeps 5 ms of real time to let the network work proceed. If no "finish" arrives
     * within 10 s of wall-clock time, the assertion fails.
     */
    static <T> Recorder<T> run(BaseRequest<T> request) throws InterruptedException {
        Recorder<T> recorder = new Recorder<>();
        request.execute(recorder);
        long end = System.currentTimeMillis() + 10_000;
        while (!recorder.calls.contains("finish")) {
            assertTrue("no answer in 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        return recorder;
    }

    /**
     * Takes the text after the last space, so the payload itself must contain no raw spaces
     * (encoded ones are fine). `split("=", 2)` keeps any later '=' in the value. For example, "GET
     * x a=1&b=x%26y" gives {a=1, b=x&y}.
     */
    static Map<String, String> fields(String received) {
        Map<String, String> fields = new java.util.TreeMap<>();
        for (String pair : received.substring(received.lastIndexOf(' ') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(java.net.URLDecoder.decode(kv[0], java.nio.charset.StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8));
        }
        return fields;
    }

    @Test
    public void dataIsParsedIntoTheRequestType() throws Exception {
        Recorder<Star> recorder = run(new StarRequest("/star"));
        // errno 0 arrives as the success code, followed by exactly one finish.
        assertEquals("[success 0, finish]", recorder.calls.toString());
        assertEquals("小星", recorder.data.stage_name);
        assertEquals(12, recorder.data.fans);

        String got = received.get("/star");
        assertTrue(got, got.startsWith("POST starfans "));
        Map<String, String> fields = fields(got);
        assertEquals("小星 a&b", fields.get("name"));
        // Null-valued params are dropped before sending.
        assertFalse(fields.containsKey("uid"));
        assertEquals(DEFAULTS, EncryptionManager.parseDefaultParamsStr(fields.get("_tokendata")));
    }

    @Test
    public void stringTypeGetsTheRawJsonByGet() throws Exception {
        Recorder<String> recorder = run(new TextRequest());
        // The String request receives the `data` member as JSON text, not the whole envelope.
        assertEquals("{\"stage_name\":\"小星\",\"fans\":12}", recorder.data);
        String got = received.get("/text");
        // A GET sends its fields in the query, which is what `fields` reads here.
        assertTrue(got, got.startsWith("GET "));
        assertEquals(DEFAULTS, EncryptionManager.parseDefaultParamsStr(fields(got).get("_tokendata")));
    }

    @Test
    public void serverErrorReachesDefaultErrorThenOnError() throws Exception {
        LoginListener listener = new LoginListener();
        EventBus.getDefault().register(listener);
        try {
            Recorder<Star> recorder = run(new StarRequest("/error"));
            // The envelope's errno and errmsg reach `onError` after the default handler has run;
            // `onSuccess` is never called, so `data` stays null.
            assertEquals("[error 4003 请登录, finish]", recorder.calls.toString());
            assertNull(recorder.data);
            assertEquals(1, listener.heard);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void noServerGivesNetworkError() throws Exception {
        int port;
        // Binding and then closing a socket yields a port that had been free, so the connection
        // attempt is expected to fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        base = "http://127.0.0.1:" + port;
        Recorder<Star> recorder = run(new StarRequest("/star"));
        assertEquals(2, recorder.calls.size());
        // Only the -1002 code is checked; the message after it is left open.
        assertTrue(recorder.calls.get(0), recorder.calls.get(0).startsWith("error -1002 "));
        assertEquals("finish", recorder.calls.get(1));
    }
}
