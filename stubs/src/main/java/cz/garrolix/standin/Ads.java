// Stand-in for the operator's ad server (VAST): the ad breaks of a replay, their VAST documents, the ads' click-through pages.
package cz.garrolix.standin;

import static cz.garrolix.standin.State.*;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.LongFunction;

/**
 * The seed's "ads": on a channel marked "ads", each replayed programme has the seed's breaks ("at" per cent of the programme,
 * "seconds" long, skippable "skipOffset" seconds in), each filled with the seed's creatives (linear ads, their own HLS media).
 */
final class Ads {
    private final State st;

    Ads(State st) { this.st = st; }

    /**
     * The breaks of programme {@code ev} for the capabilities the stream request sent: none without "vast"; with "clientVast"
     * each names the VAST document of the ads that play in its place.
     */
    List<Object> breaks(Map<String, Object> ev, String capabilities, LongFunction<String> iso) {
        List<String> caps = Arrays.asList(capabilities.split(","));
        List<Object> out = new ArrayList<>();
        if (!caps.contains("vast") || !hasAds(str(ev.get("channel")))) return out;
        long start = lng(ev.get("start")), len = lng(ev.get("end")) - start;
        List<Object> seedBreaks = list(map(st.seed.get("ads")).get("breaks"));
        for (int i = 0; i < seedBreaks.size(); i++) {
            Map<String, Object> b = map(seedBreaks.get(i));
            long from = start + len * lng(b.get("at")) / 100;
            Map<String, Object> m = new LinkedHashMap<>();
            String id = eventId(ev) + "-" + i;
            m.put("id", id);
            m.put("startTime", iso.apply(from));
            m.put("endTime", iso.apply(from + lng(b.get("seconds"))));
            m.put("canBeSkipped", b.get("skipOffset") != null);
            m.put("isAutoSkippable", false);
            m.put("skipOffsetS", lng(b.get("skipOffset")));
            m.put("vastUrl", caps.contains("clientVast") ? st.baseUrl + "ads/vast/" + id : null);
            out.add(m);
        }
        return out;
    }

    /** The VAST 4 document of break {@code <channel>-<start>-<n>}: its creatives as inline linear ads; null for no such break. */
    String vast(String breakId) {
        int cut = breakId.lastIndexOf('-');
        if (cut < 0) return null;
        Map<String, Object> ev = st.get("channelEvent:" + breakId.substring(0, cut));
        List<Object> seedBreaks = list(map(st.seed.get("ads")).get("breaks"));
        int n;
        try { n = Integer.parseInt(breakId.substring(cut + 1)); } catch (NumberFormatException e) { return null; }
        if (ev == null || !hasAds(str(ev.get("channel"))) || n < 0 || n >= seedBreaks.size()) return null;
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"4.0\">\n");
        int seq = 1;
        for (Object c : list(map(seedBreaks.get(n)).get("creatives"))) {
            Map<String, Object> cr = creative(str(c));
            String id = str(cr.get("id"));
            b.append("  <Ad id=\"").append(id).append("\" sequence=\"").append(seq++).append("\">\n    <InLine>\n")
                    .append("      <AdSystem>stand-in</AdSystem>\n      <AdTitle>").append(cr.get("title")).append("</AdTitle>\n")
                    .append("      <Creatives>\n        <Creative id=\"").append(id).append("\">\n          <Linear")
                    .append(cr.get("skipOffset") != null ? " skipoffset=\"" + time(lng(cr.get("skipOffset"))) + "\"" : "").append(">\n")
                    .append("            <Duration>").append(time(lng(cr.get("duration")))).append("</Duration>\n")
                    .append("            <MediaFiles>\n              <MediaFile delivery=\"streaming\" type=\"application/x-mpegURL\" width=\"16\" height=\"16\"><![CDATA[")
                    .append(st.baseUrl).append("hls/").append(enc(id)).append("/master.m3u8]]></MediaFile>\n            </MediaFiles>\n")
                    .append("            <VideoClicks>\n              <ClickThrough><![CDATA[").append(st.baseUrl).append("ads/click/").append(enc(id))
                    .append("]]></ClickThrough>\n            </VideoClicks>\n          </Linear>\n        </Creative>\n      </Creatives>\n")
                    .append("    </InLine>\n  </Ad>\n");
        }
        return b.append("</VAST>\n").toString();
    }

    /** The advertiser's page a click-through opens; null for no such creative. */
    String click(String creativeId) {
        Map<String, Object> cr = creative(creativeId);
        return cr == null ? null : cr.get("title") + ": the advertiser's page.";
    }

    /** A creative of the seed ("ad:<n>"), as the HLS route plays it (kind "Ad", "duration" s); null for none. */
    Map<String, Object> creative(String id) {
        for (Object o : list(map(st.seed.get("ads")).get("creatives"))) {
            if (!str(map(o).get("id")).equals(id)) continue;
            Map<String, Object> cr = new LinkedHashMap<>(map(o));
            cr.put("kind", "Ad");
            return cr;
        }
        return null;
    }

    private boolean hasAds(String channel) {
        for (Object c : list(st.seed.get("channels"))) if (str(map(c).get("id")).equals(channel)) return Boolean.TRUE.equals(map(c).get("ads"));
        return false;
    }

    private static String eventId(Map<String, Object> ev) { return str(ev.get("id")).substring("channelEvent:".length()); }

    private static String time(long s) { return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60); }

    private static String enc(String s) { return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8); }
}
