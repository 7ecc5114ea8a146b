// Stand-in for the operator's backend: one small local server for the app's REST and GraphQL calls, streams and images.
package cz.garrolix.standin;

import static cz.garrolix.standin.State.*;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;

/**
 * Listens on the loopback address only. Serves {@code <base>api/...}, {@code <base>public-api/...}, {@code <base>vod-api/...} (Rest),
 * {@code <base>graphql} (Graph), {@code <base>hls/<id>/...}, {@code <base>img/<id>/...}. State is seeded from seed.json.
 */
public final class StandInServer implements AutoCloseable {
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    public final State state;
    private final HttpServer http;
    private final Graph graph;
    private final Rest rest;

    /** Starts the server on the loopback address at port (0 = a free port). */
    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            state = new State(map(plain(JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)))));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        InetAddress loopback = http.getAddress().getAddress();
        String host = loopback instanceof java.net.Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        state.baseUrl = "http://" + host + ":" + http.getAddress().getPort() + "/";
        graph = new Graph(state);
        rest = new Rest(state);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; }));
        http.start();
    }

    /** The account's parental PIN from now on; null: none set, as a new account has it. */
    public void setAccountPin(String pin) { state.pin = pin; }

    /** The app versions the config answers by from now on: below min the update is forced (BLOCK), below latest offered (WARNING). */
    public void setAppVersions(String min, String latest) {
        synchronized (state) { map(state.seed.get("appConfig")).put("minVersion", min); map(state.seed.get("appConfig")).put("latestVersion", latest); }
    }

    /** Puts out a seeded alert: the user info lists its id from now on. */
    public void showAlert(long id) { synchronized (state) { state.activeAlerts.add(id); } }

    /** The account's services (packages) from now on, e.g. only one a voucher unlocks. */
    public void setAccountServices(Collection<String> services) { synchronized (state) { state.services.clear(); state.services.addAll(services); } }

    /** The base URL for the app's API URL setting, with a trailing slash. */
    public String baseUrl() { return state.baseUrl; }
    /** The code of the last sign-in SMS the server sent (the phone's messages), null before any. */
    public String lastSmsCode() { synchronized (state) { return state.lastSmsCode; } }

    @Override public void close() { http.stop(0); }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = 8080;
        for (int i = 0; i < args.length - 1; i++) if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        StandInServer s = new StandInServer(port);
        System.out.println("Stand-in server at " + s.baseUrl() + " (GraphQL: " + s.baseUrl() + "graphql)");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("graphql")) {
                Map<String, Object> out;
                try {
                    Map<String, Object> request;
                    try {
                        request = map(JSON.fromJson(new String(body, StandardCharsets.UTF_8)));
                    } catch (IOException | RuntimeException e) {
                        request = null;
                    }
                    if (request == null || !(request.get("query") instanceof String)) throw new ApiError("not allowed", "Send {\"query\", \"variables\", \"operationName\"} as JSON.");
                    out = graph.execute(request, state.session(q.get("sessionId")));
                } catch (ApiError e) {
                    out = new LinkedHashMap<>(Map.of("errors", List.of(Map.of("message", e.getMessage(), "extensions", Map.of("code", e.code)))));
                    out.put("data", null);
                }
                send(ex, 200, "application/json", json(out).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("hls/")) {
                media(ex, path.substring(4));
            } else if (path.startsWith("ads/")) {
                ads(ex, path.substring(4));
            } else if (path.startsWith("img/")) {
                image(ex, path.substring(4));
            } else if (path.startsWith("api/") || path.startsWith("public-api/") || path.startsWith("vod-api/")) {
                Object out = rest.call(path, q, body, ex.getRequestHeaders().getFirst("Authorization"));
                if (out instanceof String s) send(ex, 200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json", json(out).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("collector")) {
                boolean taken = rest.collect(body);
                send(ex, taken ? 200 : 403, "text/plain", (taken ? "ok" : "refused").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("pair")) {
                String page = ex.getRequestMethod().equals("POST") ? rest.webPair(query(new String(body, StandardCharsets.UTF_8)))
                        : "Pair a device: POST username, password and the pin the device shows.";
                send(ex, 200, "text/plain; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** hls/<id>/master.m3u8 | media.m3u8 | seg-<n>.ts | subs.m3u8 | subs.vtt: live for channels, closed for the rest. */
    private void media(HttpExchange ex, String rest) throws IOException {
        String[] p = rest.split("/", 2);
        Map<String, Object> it;
        synchronized (state) {
            String id = URLDecoder.decode(p[0], StandardCharsets.UTF_8);
            it = id.startsWith("pvrRecording:") ? state.recordingItem(state.recordings.get(id)) : id.startsWith("ad:") ? this.rest.ads.creative(id) : state.get(id);
        }
        if (it == null || p.length < 2 || !(isPlayable(it) || "Ad".equals(it.get("kind")))) { send(ex, 404, "text/plain", new byte[0]); return; }
        boolean live = "Channel".equals(it.get("kind"));
        long from = it.get("start") != null ? lng(it.get("start")) : 0, to = it.get("start") != null ? lng(it.get("end")) : lng(it.get("duration"));
        String hls = "application/vnd.apple.mpegurl";
        if (p[1].equals("master.m3u8")) send(ex, 200, hls, Media.master(!live).getBytes(StandardCharsets.UTF_8));
        else if (p[1].equals("media.m3u8")) send(ex, 200, hls, Media.media(live, from, to, state.now()).getBytes(StandardCharsets.UTF_8));
        else if (p[1].equals("subs.m3u8")) send(ex, 200, hls, Media.subtitlesPlaylist(to - from).getBytes(StandardCharsets.UTF_8));
        else if (p[1].equals("subs.vtt")) send(ex, 200, "text/vtt", Media.vtt(str(it.get("title")), to - from).getBytes(StandardCharsets.UTF_8));
        else if (p[1].matches("seg-\\d+\\.ts")) send(ex, 200, "video/mp2t", Media.segment(Long.parseLong(p[1].replaceAll("\\D", "")), 60 + Math.abs(str(it.get("id")).hashCode()) % 150));
        else send(ex, 404, "text/plain", new byte[0]);
    }

    /** ads/vast/<break id>: the break's VAST document; ads/click/<creative id>: the advertiser's page its click-through opens. */
    private void ads(HttpExchange ex, String rest) throws IOException {
        String doc;
        synchronized (state) {
            String id = URLDecoder.decode(rest.substring(rest.indexOf('/') + 1), StandardCharsets.UTF_8);
            doc = rest.startsWith("vast/") ? this.rest.ads.vast(id) : rest.startsWith("click/") ? this.rest.ads.click(id) : null;
        }
        if (doc == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, rest.startsWith("vast/") ? "application/xml" : "text/plain; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    /** img/<id>/<poster|backdrop>-<style>-<size>.png: the item's colour; posters 2:3, backdrops 16:9. */
    private void image(HttpExchange ex, String rest) throws IOException {
        String[] p = rest.split("/", 2);
        String id = URLDecoder.decode(p[0], StandardCharsets.UTF_8);
        String[] f = p.length < 2 ? new String[0] : p[1].replace(".png", "").split("-");
        if (f.length != 3 || !f[2].matches("\\d{1,4}")) { send(ex, 404, "text/plain", new byte[0]); return; }
        String color;
        synchronized (state) {
            color = id.startsWith("avatarImage:") ? avatarColor(null, id.substring(12)) : id.startsWith("avatar:") ? avatarColor(id.substring(7), null) : state.get(id) != null ? str(state.get(id).get("color")) : null;
        }
        if (color == null) color = String.format("#%06x", id.hashCode() & 0x7f7f7f);
        int size = Integer.parseInt(f[2]);
        boolean poster = f[0].equals("poster");
        send(ex, 200, "image/png", Media.png(color, f[1], size, poster ? size * 3 / 2 : size * 9 / 16));
    }

    private String avatarColor(String profile, String avatarId) {
        Map<String, Object> p = profile == null ? null : state.profiles.get((long) num(profile));
        Object avatar = p != null ? p.get("avatar") : avatarId;
        for (Object a : list(state.seed.get("avatars"))) if (num(map(a).get("id")) == num(avatar)) return str(map(a).get("color"));
        return null;
    }

    /** JSON text; whole numbers are written without a fraction (epoch seconds 1797596706, not 1.797596706E9). */
    static String json(Object o) { return JSON.toJson(plain(o)); }

    @SuppressWarnings("unchecked")
    static Object plain(Object o) {
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put(String.valueOf(k), plain(v)));
            return out;
        }
        if (o instanceof List<?> l) return new ArrayList<>(l.stream().map(StandInServer::plain).toList());
        return o;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }
}
