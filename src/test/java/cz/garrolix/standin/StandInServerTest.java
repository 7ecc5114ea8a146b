/*
 * Starts one StandInServer with port 0 for the whole class and talks to it over java.net.http,
 * decoding every JSON answer into a map with the server's own codec. documents() scans the
 * api_content Kotlin sources for OPERATION_DOCUMENT constants and rebuilds each GraphQL text. The
 * first test posts every one of those documents with a shared variable set and expects data with
 * no errors. The second test walks the REST sign-in, pairing, PIN, recording and HLS rules step by
 * step. Later steps depend on state that earlier steps left in the server.
 */
package cz.garrolix.standin;

import static cz.garrolix.standin.State.*;
import static org.junit.Assert.*;

import java.net.URI;
import java.net.http.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import org.junit.*;

/** The stand-in server: every operation document of api_content runs without errors; sign-in, PIN and action rules. */
public class StandInServerTest {
    /**
     * Static and shared by both tests, so pairings, sessions and recordings made by one test stay
     * for the other.
     */
    private static StandInServer server;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeClass public static void start() throws Exception { server = new StandInServer(0); }

    @AfterClass public static void stop() { server.close(); }

    /**
     * The path is appended to baseUrl() as it stands, so baseUrl() must end with a slash. The hls
     * assertion in AdBreakTest relies on that too.
     */
    private static Map<String, Object> get(String path) throws Exception {
        return map(StandInServer.JSON.fromJson(http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).build(),
                HttpResponse.BodyHandlers.ofString()).body()));
    }

    /**
     * Sends the body as JSON from the server's own codec, and reads the answer the same way as
     * get.
     */
    private static Map<String, Object> post(String path, Object body) throws Exception {
        HttpRequest r = HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).POST(HttpRequest.BodyPublishers.ofString(StandInServer.JSON.toJson(body))).build();
        return map(StandInServer.JSON.fromJson(http.send(r, HttpResponse.BodyHandlers.ofString()).body()));
    }

    /**
     * Signs in the demo account in two steps: create-pairing returns a deviceId and password, and
     * device-login with that pair returns the sessionId. checkLimit=0 skips the pairing limit that
     * checkLimit=1 enforces in the second test.
     */
    private static String login() throws Exception {
        Map<String, Object> pairing = get("api/create-pairing?username=demo%40example.com&password=demo1234&type=mobile&checkLimit=0");
        return str(get("api/device-login?deviceId=" + pairing.get("deviceId") + "&password=" + pairing.get("password")).get("sessionId"));
    }

    /** The document of each OPERATION_DOCUMENT constant, Kotlin string templates and concatenations resolved. */
    static Map<String, String> documents() throws Exception {
        Map<String, String> docs = new TreeMap<>();
        // \G anchors each match at the region start, so the parts must follow one another. A part
        // may be preceded by get(), an =, or one line comment. Group 2 holds a triple-quoted body,
        // group 3 a quoted body with escapes, and group 4 a trailing + meaning another part
        // follows.
        Pattern lit = Pattern.compile("\\G\\s*(?:get\\(\\)\\s*)?=?\\s*(?://[^\\n]*\\n\\s*)?(\"\"\"(.*?)\"\"\"|\"((?:[^\"\\\\]++|\\\\.)*+)\")\\s*(\\+)?", Pattern.DOTALL);
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get("src/main/java/cz/garrolix/android/api_content"), "*.kt")) {
            for (Path f : dir) {
                String s = Files.readString(f);
                // The declaration text is 30 characters long, so the region set below starts right
                // after it.
                int i = s.indexOf("val OPERATION_DOCUMENT: String");
                if (i < 0) continue;
                Matcher m = lit.matcher(s);
                m.region(i + 30, s.length());
                StringBuilder doc = new StringBuilder();
                while (m.find()) {
                    // Only quoted strings carry \$ and \" escapes. Both kinds may write a dollar
                    // as ${'$'} or ${"$"}. For example, "query Q(\$id: ID!)" becomes query Q($id:
                    // ID!).
                    String part = (m.group(2) != null ? m.group(2) : m.group(3).replace("\\$", "$").replace("\\\"", "\"")).replace("${'$'}", "$").replace("${\"$\"}", "$");
                    doc.append(part);
                    // With no + after it, this literal ends the constant.
                    if (m.group(4) == null) break;
                    // Moving the region start is what lets \G anchor at the next part rather than
                    // anywhere later.
                    m.region(m.end(), s.length());
                }
                // Keyed by file name in a TreeMap, so documents run in name order. A declaration
                // with no matching literal yields an empty document.
                docs.put(f.getFileName().toString(), doc.toString());
            }
        }
        return docs;
    }

    @Test public void everyOperationRunsWithItsOwnDocument() throws Exception {
        String sid = login();
        long now = server.state.now();
        // Copied into a HashMap because Map.ofEntries is immutable, and the loop overwrites id and
        // contentID for each document.
        Map<String, Object> vars = new HashMap<>(Map.ofEntries(Map.entry("timeFrom", now - 3600.0), Map.entry("timeTo", now + 3600.0),
                Map.entry("posterSize", 320), Map.entry("backdropSize", 640), Map.entry("quality", 40), Map.entry("format", "hls"),
                Map.entry("capabilities", "h265"), Map.entry("drmType", "none"), Map.entry("overrun", true), Map.entry("limit", 3), Map.entry("offset", -1),
                Map.entry("isMobile", true), Map.entry("itemImageSize", 320), Map.entry("imageSize", 320), Map.entry("backgroundSize", 640),
                Map.entry("backgroundStyle", "BLURRY"), Map.entry("includeMoreInfo", true), Map.entry("text", "news"), Map.entry("catalog", "tvTipsCatalog:homescreen"),
                Map.entry("categoryIds", List.of("category:films", "category:live")), Map.entry("categoryId", "category:films"),
                Map.entry("contentID", "categoryListView:films"), Map.entry("categoryType", "tvTipsCatalog:homescreen"), Map.entry("action", "bookmark")));
        // Ids for documents that need a specific item. DetailItemBasicQuery gets the event running
        // two hours ago on channel 1.
        Map<String, String> ids = Map.of("DetailItemBasicQuery.kt", server.state.eventAt("1", now - 7200), "EpisodeItemsQuery.kt", "contentShow:s1",
                "SeasonItemQuery.kt", "contentShow:s1-1", "PlaylistQuery.kt", "playable:vodEntry:1002", "ActionMutation.kt", "vodEntry:1");
        Map<String, String> docs = documents();
        // Catches constants the scan no longer finds. Menu is added afterwards, so it is not
        // counted.
        assertEquals(27, docs.size());
        docs.put("Menu", "query Menu { menu { items { id title content { id type view } } defaultItemId } }");
        for (Map.Entry<String, String> d : docs.entrySet()) {
            // matches needs the whole name, so the .* suffix makes this a prefix test. Epg*,
            // LocalChannelList* and ReelsButtons* files get channels:tv, and every other file gets
            // vodEntry:1.
            String id = ids.getOrDefault(d.getKey(), d.getKey().matches("(Epg|LocalChannelList|ReelsButtons).*") ? "channels:tv" : "vodEntry:1");
            vars.put("id", id);
            // Action mutations take the item id itself as contentID. Every other document resets
            // it to the films list.
            vars.put("contentID", d.getKey().startsWith("Action") ? id : "categoryListView:films");
            // Takes the word after query or mutation as operationName, so "query Menu { ..." gives
            // Menu.
            String op = d.getValue().replaceFirst("^(query|mutation) (\\w+).*", "$2");
            Map<String, Object> out = post("graphql?sessionId=" + sid, Map.of("operationName", op, "variables", vars, "query", d.getValue()));
            assertNull(d.getKey() + ": " + out.get("errors"), out.get("errors"));
            assertNotNull(d.getKey(), out.get("data"));
        }
        // Without a sessionId, even a plain query is refused with extensions.code "not logged in".
        Map<String, Object> error = map(list(post("graphql", Map.of("query", "{ audioLangs { code } }")).get("errors")).get(0));
        assertEquals("not logged in", map(error.get("extensions")).get("code"));
    }

    @Test public void signInPinAndRecordingRules() throws Exception {
        // A wrong password fails before any pairing is made.
        assertEquals("bad login", get("api/create-pairing?username=demo%40example.com&password=nope").get("error"));
        String pairing = "api/create-pairing?username=demo%40example.com&password=demo1234&checkLimit=";
        Map<String, Object> first = get(pairing + "1");
        // With checkLimit=1, a second pairing for the same account is refused.
        assertEquals("pairing limit reached", get(pairing + "1").get("error"));
        assertEquals(1.0, get(pairing + "0").get("status"));
        // Once later pairings exist, the first pairing's credentials no longer log in.
        assertEquals("bad login", get("api/device-login?deviceId=" + first.get("deviceId") + "&password=" + first.get("password")).get("error"));
        Map<String, Object> limit = get(pairing + "0&type=stb");
        // An stb pairing hits the device limit, and the answer lists the 3 existing devices.
        assertEquals("device limit", limit.get("error"));
        assertEquals(3, list(limit.get("devices")).size());
        assertEquals("not logged in", get("api/get-user-info?sessionId=x").get("error"));
        String sid = login();
        // 0000 is refused by pin-unlock, while verify-pin accepts 1234.
        assertEquals("bad pin", get("api/pin-unlock?pin=0000&sessionId=" + sid).get("error"));
        assertEquals(true, get("api/verify-pin?pin=1234&sessionId=" + sid).get("valid"));
        // record-event takes the id of an event three hours ahead without its first 13 characters.
        String future = server.state.eventAt("1", server.state.now() + 3 * 3600).substring(13);
        double used = server.state.pvrUsed();
        assertEquals(1.0, get("api/record-event?eventId=" + future + "&sessionId=" + sid).get("status"));
        assertTrue(server.state.pvrUsed() > used);
        // A TV pairing waits for a PIN entered on a logged-in session, and its credentials cannot
        // log in until then.
        Map<String, Object> start = get("api/start-pairing?type=tv&product=TV");
        assertEquals("WAITING", get("api/pairing-state?deviceId=" + start.get("deviceId") + "&password=" + start.get("password")).get("state"));
        // Frees the two fixed device slots, so the device limit is not what rejects the waiting TV
        // below.
        assertEquals(1.0, get("api/delete-pairing?deviceId=9002&password=tabsecret").get("status"));
        assertEquals(1.0, get("api/delete-pairing?deviceId=9001&password=tvsecret").get("status"));
        assertEquals("not allowed", get("api/device-login?deviceId=" + start.get("deviceId") + "&password=" + start.get("password")).get("error"));
        // Pairing by PIN from the logged-in session moves the TV from WAITING to PAIRED.
        assertEquals(1.0, get("api/pair-device?pin=" + start.get("pairingPin") + "&sessionId=" + sid).get("status"));
        assertEquals("PAIRED", get("api/pairing-state?deviceId=" + start.get("deviceId") + "&password=" + start.get("password")).get("state"));
        byte[] seg = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "hls/tvChannel%3A1/seg-5.ts")).build(), HttpResponse.BodyHandlers.ofByteArray()).body();
        // MPEG transport stream packets are 188 bytes long and start with the sync byte 0x47. This
        // checks the whole length and the second packet's first byte.
        assertEquals(0, seg.length % 188);
        assertEquals(0x47, seg[188]);
    }
}
