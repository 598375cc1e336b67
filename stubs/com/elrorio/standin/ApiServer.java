// Stands in for the app's API server (dev.api.app.example), which can't be had: a plain HTTP
// server on 127.0.0.1, reached as an HTTP proxy, answering from standin-data.json and from what
// the app sends it (follows, posts, uploads, rooms...).
package com.elrorio.standin;

import com.elrorio.library.http.EncryptionManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Start: {@code new ApiServer(port).start()} (port 0 picks a free one) or main(port). Every request
 * is recorded (received, lastRequest); reset() reloads the data file and clears what was sent.
 */
public class ApiServer implements HttpHandler {

    public static final String HOST = "dev.api.app.example";
    private static final String IMAGE_HOST = "img.app.example";
    private static final int PAGE = 20;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Map<String, String> methods = new HashMap<>();
    private JsonObject data;
    private Map<String, JsonObject> users;
    private Map<String, Set<String>> follows;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> treehole = new HashMap<>();
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    private final Map<String, String> mobiles = new HashMap<>();
    private int seq;

    /** An answer with errno != 0. */
    private static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        reset();
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(Integer.parseInt(args[0]));
        apiServer.start();
        System.out.println("stand-in API server on 127.0.0.1:" + apiServer.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The loaded data file; a test may change it for its own run (reset() reloads it). */
    public synchronized JsonObject data() {
        return data;
    }

    public synchronized void reset() {
        try (InputStream in = ApiServer.class.getResourceAsStream("standin-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users = new LinkedHashMap<>();
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(str(u.getAsJsonObject(), "uid"), u.getAsJsonObject());
        }
        follows = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("follows").entrySet()) {
            for (JsonElement uid : e.getValue().getAsJsonArray()) {
                followsOf(e.getKey()).add(uid.getAsString());
            }
        }
        received.clear();
        methods.clear();
        files.clear();
        treehole.clear();
        rooms.clear();
        mobiles.clear();
        seq = 1000;
    }

    /** The fields of each request to path, in order (form, query and multipart fields; files by file name). */
    public synchronized List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, Collections.emptyList()));
    }

    public synchronized Map<String, String> lastRequest(String path) {
        List<Map<String, String>> list = received.get(path);
        return list == null ? null : list.get(list.size() - 1);
    }

    /** GET or POST: how the last request to path came. */
    public synchronized String lastMethod(String path) {
        return methods.get(path);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            if (IMAGE_HOST.equals(uri.getHost())) {
                // the pictures the data file names, shipped beside it
                try (InputStream in = ApiServer.class.getResourceAsStream("img" + path)) {
                    send(ex, in == null ? 404 : 200, "image/png", in == null ? new byte[0] : readAll(in));
                }
                return;
            }
            if (uri.getHost() != null && !HOST.equals(uri.getHost())) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(path.substring(7));
                }
                send(ex, bytes == null ? 404 : 200, "application/octet-stream", bytes == null ? new byte[0] : bytes);
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            parseQuery(uri.getRawQuery(), fields);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, parts);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), fields);
            }
            JsonObject reply = new JsonObject();
            synchronized (this) {
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(fields);
                methods.put(path, ex.getRequestMethod());
                try {
                    JsonElement answer = answer(path, fields, parts, caller(fields.get("_tokendata")));
                    reply.addProperty("errno", 0);
                    reply.addProperty("errmsg", "");
                    reply.add("data", answer);
                } catch (Refusal r) {
                    reply.addProperty("errno", 1);
                    reply.addProperty("errmsg", r.getMessage());
                    reply.add("data", new JsonObject());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String caller(String tokendata) {
        String uid = tokendata == null ? null : EncryptionManager.parseDefaultParamsStr(tokendata).get("_uid");
        return uid == null || uid.isEmpty() ? "1" : uid;
    }

    private JsonElement answer(String path, Map<String, String> f, Map<String, byte[]> parts, String me) {
        switch (path) {
            case "/dy/star/get_home_seach_star_list": {
                JsonArray stars = new JsonArray();
                for (JsonObject u : users.values()) {
                    if (bool(u, "is_star") && matches(u, "stage_name", f.get("name"))) {
                        JsonObject s = new JsonObject();
                        s.addProperty("id", str(u, "uid"));
                        for (String k : new String[]{"stage_name", "avatar", "sign"}) {
                            s.add(k, u.get(k));
                        }
                        stars.add(s);
                    }
                }
                return list(page(stars, num(f.get("page"), 1), PAGE));
            }
            case "/dy/star/get_list_group": {
                JsonArray groups = new JsonArray();
                for (JsonElement g : data.getAsJsonArray("groups")) {
                    JsonObject group = new JsonObject();
                    group.add("name", g.getAsJsonObject().get("name"));
                    group.add("user", views(g.getAsJsonObject().getAsJsonArray("uids"), me));
                    groups.add(group);
                }
                return list(groups);
            }
            case "/dy/idol/get_list": {
                // catid 0: the users someone follows, 1: the stars; uid empty means the caller
                boolean stars = "1".equals(f.get("catid"));
                JsonArray rows = new JsonArray();
                for (String uid : followsOf(or(f.get("uid"), me))) {
                    JsonObject u = users.get(uid);
                    if (u != null && bool(u, "is_star") == stars && matches(u, "nickname", f.get("nickname"))) {
                        rows.add(view(u, me));
                    }
                }
                return list(rows);
            }
            case "/dy/idol/fans_list": {
                String uid = or(f.get("uid"), me);
                JsonArray rows = new JsonArray();
                for (JsonObject u : users.values()) {
                    if (followsOf(str(u, "uid")).contains(uid)) {
                        rows.add(view(u, me));
                    }
                }
                return list(rows);
            }
            case "/dy/idol/follow":
            case "/dy/idol/cancel_follow":
                follow(me, Arrays.asList(need(f, "auid").split(",")), path.endsWith("/follow"));
                return new JsonObject();
            case "/dy/idol/skip": {
                // the default follow: the first recommended group
                List<String> uids = new ArrayList<>();
                for (JsonElement uid : data.getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("uids")) {
                    uids.add(uid.getAsString());
                }
                follow(me, uids, true);
                return new JsonObject();
            }
            case "/dy/user/get_info": {
                JsonObject u = users.get(or(f.get("uid"), me));
                if (u == null) {
                    throw new Refusal("用户不存在");
                }
                return view(u, me);
            }
            case "/dy/message/get_list": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("messages")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    if (str(m, "typeid").equals(f.get("typeid"))) {
                        JsonObject u = users.getOrDefault(str(m, "ouid"), new JsonObject());
                        m.addProperty("nickname", or(str(u, "nickname"), str(u, "stage_name")));
                        m.addProperty("avatar", str(u, "avatar"));
                        m.addProperty("is_follow", followsOf(me).contains(str(m, "ouid")));
                        rows.add(m);
                    }
                }
                return list(page(rows, num(f.get("page"), 1), PAGE));
            }
            case "/dy/integral/get_list":
                return list(page(data.getAsJsonArray("points"), num(f.get("page"), 1), num(f.get("count"), PAGE)));
            case "/dy/rank/get_list": {
                List<JsonObject> rank = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("rank")) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    JsonObject u = users.getOrDefault(str(r, "uid"), new JsonObject());
                    r.add("stage_name", u.get("stage_name"));
                    r.add("avatar", u.get("avatar"));
                    rank.add(r);
                }
                rank.sort((a, b) -> Long.compare(b.get("score").getAsLong(), a.get("score").getAsLong()));
                return list(page(gson.toJsonTree(rank).getAsJsonArray(), 1, num(f.get("count"), 100)));
            }
            case "/dy/content/recommend_list":
                return list(feeds(false, f.get("star_id"), null));
            case "/dy/content/get_home_list":
                // type 1: the posts with pictures, 2: the videos
                return list(feeds(false, f.get("star_id"), "1".equals(f.get("type")) ? "images" : "2".equals(f.get("type")) ? "video_url" : null));
            case "/dy/content/ticket_list":
                return list(feeds(true, f.get("star_id"), null));
            case "/dy/pub/post":
            case "/dy/pub/ticket":
                publish(f, me, path.endsWith("ticket"));
                return new JsonObject();
            case "/common/file/image_upload": {
                byte[] bytes = parts.get("imgFile");
                if (bytes == null || bytes.length == 0) {
                    throw new Refusal("请选择文件");
                }
                String name = (++seq) + "-" + f.get("imgFile").replaceAll("[^\\w.-]", "_");
                files.put(name, bytes);
                JsonObject o = new JsonObject();
                o.addProperty("url", "http://" + HOST + "/files/" + name);
                return o;
            }
            case "/dy/comment/get_list": {
                JsonElement c = data.getAsJsonObject("comments").get(f.get("id"));
                return c != null ? c : list(new JsonArray());
            }
            case "/dy/income/my_income":
                return income(me, 0, false);
            case "/dy/income/play_ad":
                return income(me, data.get("ad_income").getAsInt(), true);
            case "/dy/bind/mobile": {
                String mobile = need(f, "mobile");
                need(f, "code");
                mobiles.put(me, mobile);
                return new JsonObject();
            }
            case "/dy/bind/info": {
                JsonObject o = new JsonObject();
                o.addProperty("mobile", mobiles.getOrDefault(me, ""));
                return o;
            }
            case "/dy/pk_question/create_room": {
                JsonObject room = new JsonObject();
                room.addProperty("room_id", String.valueOf(++seq));
                room.addProperty("uid", me);
                room.add("users", new JsonArray());
                rooms.put(str(room, "room_id"), room);
                return joinRoom(room, me);
            }
            case "/dy/pk_question/in_room": {
                JsonObject room = rooms.get(need(f, "room_id"));
                if (room == null) {
                    throw new Refusal("房间不存在");
                }
                return joinRoom(room, me);
            }
            case "/dy/pk_question/quick_room":
                // a room waiting for its second player
                for (JsonObject room : rooms.values()) {
                    if (room.getAsJsonArray("users").size() < 2) {
                        JsonObject o = new JsonObject();
                        o.add("room_id", room.get("room_id"));
                        return o;
                    }
                }
                return new JsonObject();
            case "/dy/treehole/room_list": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("rooms")) {
                    JsonObject room = e.getAsJsonObject().deepCopy();
                    JsonObject u = users.get(treehole.get(me));
                    if (str(room, "typeid").equals("1") && u != null) {
                        room.add("uid", u.get("uid"));
                        room.add("avatar", u.get("avatar"));
                        room.addProperty("stage_name", or(str(u, "stage_name"), str(u, "nickname")));
                    }
                    rows.add(room);
                }
                return list(rows);
            }
            case "/dy/treehole/message_count": {
                JsonObject o = new JsonObject();
                o.add("count", data.get("treehole_count"));
                return o;
            }
            case "/dy/treehole/relation": {
                String uid = need(f, "uid");
                if (!users.containsKey(uid)) {
                    throw new Refusal("用户不存在");
                }
                treehole.put(me, uid);
                return new JsonObject();
            }
            case "/dy/treehole/report_click":
                return new JsonObject();
            default:
                System.err.println("stand-in: no data for " + path);
                return new JsonObject();
        }
    }

    private Set<String> followsOf(String uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** Follows or unfollows each uid; a user's fans count follows the change. */
    private void follow(String me, List<String> uids, boolean on) {
        for (String uid : uids) {
            JsonObject u = users.get(uid.trim());
            if (u == null || uid.trim().equals(me)) {
                continue;
            }
            if (on ? followsOf(me).add(uid.trim()) : followsOf(me).remove(uid.trim())) {
                u.addProperty("fans", u.get("fans").getAsInt() + (on ? 1 : -1));
            }
        }
    }

    /** A user as the caller sees it: with is_follow. */
    private JsonObject view(JsonObject u, String me) {
        JsonObject v = u.deepCopy();
        v.addProperty("is_follow", followsOf(me).contains(str(u, "uid")));
        return v;
    }

    private JsonArray views(JsonArray uids, String me) {
        JsonArray rows = new JsonArray();
        for (JsonElement uid : uids) {
            rows.add(view(users.get(uid.getAsString()), me));
        }
        return rows;
    }

    /** Posts (typeid 0) or tickets, newest first, of one star when starId is given, with media when named. */
    private JsonArray feeds(boolean tickets, String starId, String media) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("feeds")) {
            JsonObject feed = e.getAsJsonObject().deepCopy();
            boolean hasMedia = media == null || (media.equals("images") ? feed.getAsJsonArray(media).size() > 0 : !str(feed, media).isEmpty());
            if (str(feed, "typeid").equals("0") != tickets && hasMedia && (isEmpty(starId) || starId.equals(str(feed, "star_id")))) {
                JsonObject u = users.getOrDefault(str(feed, "uid"), new JsonObject());
                feed.addProperty("nickname", or(str(u, "nickname"), str(u, "stage_name")));
                feed.addProperty("avatar", str(u, "avatar"));
                rows.add(feed);
            }
        }
        return rows;
    }

    private void publish(Map<String, String> f, String me, boolean ticket) {
        String content = need(f, "content");
        for (JsonElement word : data.getAsJsonArray("forbid_keyword")) {
            if (content.contains(word.getAsString())) {
                throw new Refusal("内容包含违禁词");
            }
        }
        JsonObject feed = new JsonObject();
        feed.addProperty("id", String.valueOf(++seq));
        feed.addProperty("uid", me);
        feed.addProperty("content", content);
        // images: a JSON list of urls, a comma-separated list, or " " for none
        String images = or(f.get("images"), "").trim();
        JsonArray urls = new JsonArray();
        if (images.startsWith("[")) {
            // the app sends its upload results: [{"url": ...}]
            for (JsonElement e : JsonParser.parseString(images).getAsJsonArray()) {
                urls.add(e.isJsonObject() ? e.getAsJsonObject().get("url") : e);
            }
        } else if (!images.isEmpty()) {
            for (String url : images.split(",")) {
                urls.add(url.trim());
            }
        }
        feed.add("images", urls);
        feed.addProperty("video_url", or(f.get("video_url"), "").trim());
        feed.addProperty("typeid", ticket ? num(need(f, "typeid"), 0) : 0);
        feed.addProperty("star_id", or(f.get("star_id"), ""));
        feed.addProperty("location", or(f.get("location"), ""));
        feed.addProperty("createtime", String.valueOf(Instant.now().getEpochSecond()));
        JsonArray all = new JsonArray();
        all.add(feed);
        all.addAll(data.getAsJsonArray("feeds"));
        data.add("feeds", all);
    }

    /** Adds to the caller's income; answers {"income": the total, or what was added}. */
    private JsonObject income(String me, int add, boolean answerAdded) {
        JsonObject all = data.getAsJsonObject("income");
        int total = (all.has(me) ? all.get(me).getAsInt() : 0) + add;
        all.addProperty(me, total);
        JsonObject o = new JsonObject();
        o.addProperty("income", answerAdded ? add : total);
        return o;
    }

    private JsonObject joinRoom(JsonObject room, String me) {
        JsonArray members = room.getAsJsonArray("users");
        for (JsonElement u : members) {
            if (me.equals(str(u.getAsJsonObject(), "uid"))) {
                return room;
            }
        }
        JsonObject u = users.getOrDefault(me, new JsonObject());
        JsonObject member = new JsonObject();
        member.addProperty("uid", me);
        member.addProperty("nickname", str(u, "nickname"));
        member.addProperty("avatar", str(u, "avatar"));
        members.add(member);
        return room;
    }

    private static JsonObject list(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("list", rows);
        return o;
    }

    private static JsonArray page(JsonArray rows, int page, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * count); i < Math.min(rows.size(), page * count); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static String need(Map<String, String> f, String key) {
        String value = f.get(key);
        if (isEmpty(value)) {
            throw new Refusal("缺少参数 " + key);
        }
        return value;
    }

    private static boolean matches(JsonObject u, String key, String name) {
        return isEmpty(name) || str(u, key).contains(name);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String or(String s, String def) {
        return isEmpty(s) ? def : s;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (isEmpty(query)) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Text parts go to fields; a file part goes to parts, with its file name in fields. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> parts) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String dash = "--" + boundary.replace("\"", "");
        for (int at = text.indexOf(dash); at >= 0; ) {
            int start = at + dash.length() + 2;
            int next = text.indexOf(dash, start);
            if (next < 0 || text.startsWith("--", at + dash.length())) {
                break;
            }
            int headEnd = text.indexOf("\r\n\r\n", start);
            String head = text.substring(start, headEnd);
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                parts.put(name, value);
                fields.put(name, new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        return i < 0 ? null : head.substring(i + key.length() + 3, head.indexOf('"', i + key.length() + 3));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
