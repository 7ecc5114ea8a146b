// Stand-in for the operator's backend: the state the stand-in server keeps while it runs (seeded from seed.json).
package cz.garrolix.standin;

import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.function.Predicate;

/** Accounts, devices, sessions, profiles, channels and programmes, content, recordings, bookmarks. Guarded by this. */
final class State {
    static final long DAY = 86400;
    /** The days the guide's calendar offers on each side of today. */
    static final int GUIDE_DAYS = 7;
    final Map<String, Object> seed;
    final ZoneId zone;
    final long t0 = System.currentTimeMillis() / 1000;
    final Random random = new Random();
    String baseUrl;

    final Map<String, Map<String, Object>> items = new LinkedHashMap<>();
    /** The seed's channels by id: their shows, from which each day's programmes are computed (not stored). */
    final Map<String, Map<String, Object>> schedules = new LinkedHashMap<>();
    final Map<String, Object> account;
    final Set<String> services = new LinkedHashSet<>();
    /** The app's analytics and log messages, as its collector sends them (services.collector of the user info). */
    final List<Object> collected = new ArrayList<>();
    final String collectorSecret = newSecret(16, false);
    String pin;
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Long, Map<String, Object>> profiles = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> recordings = new LinkedHashMap<>();
    final Map<Long, Set<String>> bookmarks = new HashMap<>();
    final Map<Long, Set<String>> reminders = new HashMap<>();
    final Map<Long, Map<String, Double>> positions = new HashMap<>();
    final Map<String, Map<String, Object>> smsRequests = new HashMap<>();
    /** The code of the last sign-in SMS sent (what the phone's messages show). */
    String lastSmsCode;
    final Set<Long> readMessages = new HashSet<>();
    final Set<String> usedVouchers = new HashSet<>();
    /** The seeded alerts that are out now (the user info lists them; none at the start). */
    final Set<Long> activeAlerts = new LinkedHashSet<>();
    final Map<Long, Map<String, Object>> rules = new LinkedHashMap<>();
    long nextId = 100;

    static final class Session {
        final String id, deviceId;
        long profileId;
        String lang;
        boolean unlocked;
        long lastSeen;
        Session(String id, String deviceId, long profileId, String lang) { this.id = id; this.deviceId = deviceId; this.profileId = profileId; this.lang = lang; }
    }

    @SuppressWarnings("unchecked")
    State(Map<String, Object> seed) {
        this.seed = seed;
        zone = ZoneId.of(str(seed.get("timeZone")));
        account = new LinkedHashMap<>(map(seed.get("account")));
        services.addAll(strs(account.get("services")));
        pin = str(account.get("pin"));
        for (Object o : list(seed.get("devices"))) {
            Map<String, Object> d = new LinkedHashMap<>(map(o));
            d.put("paired", true);
            d.put("lastLogin", t0 - (long) (num(d.get("lastLoginHoursAgo")) * 3600));
            devices.put(str(d.get("id")), d);
        }
        for (Object o : list(seed.get("profiles"))) {
            Map<String, Object> p = new LinkedHashMap<>(map(o));
            p.put("favorites", new ArrayList<>(strs(p.get("favorites"))));
            profiles.put((long) num(p.get("id")), p);
        }
        Map<String, Object> genres = map(seed.get("genres"));
        genres.forEach((k, v) -> put(item("genre:" + k, "Category", "genre", "CATEGORY", str(v))));
        map(seed.get("persons")).forEach((k, v) -> put(item("person:" + k, "Person", "person", "DETAIL", str(v))));
        List<String> tv = new ArrayList<>(), radio = new ArrayList<>();
        for (Object o : list(seed.get("channels"))) buildChannel(map(o), "tv".equals(map(o).get("type")) ? tv : radio);
        put(withChildren(item("channels:tv", "Category", "tvChannels", "CATEGORY", "TV channels"), tv));
        put(withChildren(item("channels:radio", "Category", "radioChannels", "CATEGORY", "Radio"), radio));
        List<String> groups = new ArrayList<>();
        for (Object o : list(seed.get("channelGroups"))) {
            Map<String, Object> g = map(o);
            List<String> ch = new ArrayList<>();
            for (String c : strs(g.get("channels"))) ch.add("tvChannel:" + c);
            groups.add(put(withChildren(item("channelGroup:" + g.get("id"), "Category", "channelGroup", "CATEGORY", str(g.get("title"))), ch)));
        }
        put(withChildren(item("channelGroups", "Category", "channelGroups", "CATEGORY", "Channel groups"), groups));
        for (Object o : list(seed.get("vod"))) put(vod("vodEntry:" + map(o).get("id"), "VodEntry", "vodEntry", map(o)));
        for (Object o : list(seed.get("series"))) buildSeries(map(o));
        List<String> vodCats = new ArrayList<>();
        for (Object o : list(seed.get("catalogs"))) {
            Map<String, Object> c = map(o);
            List<String> strips = new ArrayList<>();
            for (Object so : list(c.get("strips"))) {
                Map<String, Object> s = map(so);
                Map<String, Object> cat = withChildren(item("category:" + s.get("id"), "Category", "category", "CATEGORY", str(s.get("title"))), strs(s.get("items")));
                cat.put("displayAs", s.get("displayAs"));
                strips.add(put(cat));
            }
            put(withChildren(item("tvTipsCatalog:" + c.get("id"), "Category", "tvTipsCatalog", "CATALOG", str(c.get("title"))), strips));
            if ("vod".equals(c.get("id"))) vodCats.addAll(strips);
        }
        put(withChildren(item("vod", "Category", "vod", "CATEGORY", "VOD"), vodCats));
        for (Object o : list(seed.get("listViews"))) {
            Map<String, Object> l = map(o);
            Map<String, Object> it = withChildren(item("categoryListView:" + l.get("id"), "ContentFilterable", "categoryListView", "CATEGORY", str(l.get("title"))), strs(l.get("items")));
            it.put("filterBy", l.get("filterBy"));
            put(it);
        }
        put(item("pvr", "Pvr", "pvr", "CATEGORY", "Recordings"));
        put(item("pvrGroup:recordings", "Category", "pvrTVShows", "CATEGORY", "Recorded"));
        put(item("pvrGroup:scheduled", "Category", "pvrTVShows", "CATEGORY", "Scheduled"));
        put(item("favoriteChannels", "Category", "favoriteChannels", "CATEGORY", "Favourite channels"));
        put(item("continueWatching", "Category", "continueWatching", "CATEGORY", "Continue watching"));
        put(item("bookmarkContent", "Category", "bookmarkContent", "CATEGORY", "My list"));
        for (Object o : list(seed.get("recordings"))) {
            Map<String, Object> r = map(o);
            String ev = eventAt(str(r.get("channel")), t0 - (long) (num(r.get("hoursAgo")) * 3600));
            if (ev != null) record(ev, (long) num(r.get("profile")));
        }
        map(seed.get("bookmarks")).forEach((p, l) -> bookmarks.computeIfAbsent(Long.parseLong(p), k -> new LinkedHashSet<>()).addAll(strs(l)));
        map(seed.get("positions")).forEach((p, m) -> map(m).forEach((id, pos) -> positions.computeIfAbsent(Long.parseLong(p), k -> new LinkedHashMap<>()).put(id, num(pos))));
    }

    private void buildChannel(Map<String, Object> c, List<String> ids) {
        String id = str(c.get("id"));
        boolean isTv = "tv".equals(c.get("type"));
        Map<String, Object> ch = item((isTv ? "tvChannel:" : "radioChannel:") + id, "Channel", isTv ? "tvChannel" : "radioChannel", "DETAIL", str(c.get("title")));
        ch.putAll(Map.of("channel", id, "lcn", (int) num(c.get("lcn")), "color", c.get("color"), "package", c.get("package"),
                "replayDays", (int) num(c.get("replayDays")), "pvr", c.get("pvr"), "radio", !isTv, "age", (int) num(c.getOrDefault("age", 0))));
        ids.add(put(ch));
        schedules.put(id, c);
    }

    /** A channel's programmes of one day: the seed's shows in turn from local midnight (the day's first show by the
     *  date), the last one cut at the day's end. */
    private List<Map<String, Object>> day(String channel, LocalDate date) {
        Map<String, Object> c = schedules.get(channel);
        List<Object> shows = list(c.get("shows"));
        List<Map<String, Object>> out = new ArrayList<>();
        long t = date.atStartOfDay(zone).toEpochSecond(), dayEnd = date.plusDays(1).atStartOfDay(zone).toEpochSecond();
        for (int i = 0; t < dayEnd; i++) {
            List<Object> s = list(shows.get((int) ((date.toEpochDay() + i) % shows.size())));
            long len = Math.min((long) num(s.get(1)) * 60, dayEnd - t);
            Map<String, Object> ev = item("channelEvent:" + channel + "-" + t, "ChannelEvent", "channelEvent", "DETAIL", str(s.get(0)));
            ev.putAll(Map.of("channel", channel, "start", t, "end", t + len, "duration", len, "genres", List.of(str(s.get(2))),
                    "age", (int) num(s.get(3)), "color", c.get("color"), "package", c.get("package"), "year", String.valueOf(1990 + i % 30)));
            ev.put("description", s.get(0) + " on " + c.get("title") + ".");
            out.add(ev);
            t += len;
        }
        return out;
    }

    LocalDate date(long t) { return LocalDate.ofInstant(Instant.ofEpochSecond(t), zone); }

    /** A programme by its id ("channelEvent:<channel>-<start>"), computed from its day; null when there is none. */
    Map<String, Object> event(String id) {
        int dash = id.lastIndexOf('-');
        if (!id.startsWith("channelEvent:") || dash < 0 || !schedules.containsKey(id.substring(13, dash))) return null;
        try {
            long start = Long.parseLong(id.substring(dash + 1));
            for (Map<String, Object> ev : day(id.substring(13, dash), date(start))) if (lng(ev.get("start")) == start) return ev;
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    /** An item or a programme by id. */
    Map<String, Object> get(String id) { return id != null && id.startsWith("channelEvent:") ? event(id) : items.get(id); }

    private int episodeIds = 1000;

    private void buildSeries(Map<String, Object> s) {
        String sid = str(s.get("id"));
        List<String> seasons = new ArrayList<>();
        for (Object so : list(s.get("seasons"))) {
            int no = (int) num(map(so).get("no"));
            List<String> eps = new ArrayList<>();
            int e = 1;
            for (Object eo : list(map(so).get("episodes"))) {
                List<Object> ep = list(eo);
                Map<String, Object> base = new LinkedHashMap<>(s);
                base.putAll(Map.of("title", s.get("title") + " " + no + "/" + e, "shortTitle", ep.get(0), "duration", ep.get(1), "episodeNo", e, "seasonNo", no));
                base.put("description", ep.get(0) + ": episode " + e + " of season " + no + ".");
                eps.add(put(vod("vodEntry:" + (++episodeIds), "VodEntry", "vodEntry", base))); // numeric, as the app reads a VOD entry's id
                e++;
            }
            Map<String, Object> season = vod("contentShow:" + sid + "-" + no, "ContentShow", "vodSeason", s);
            season.putAll(Map.of("title", "Season " + no, "shortTitle", "S" + no, "seasonNo", no, "view", "SERIES", "children", eps));
            seasons.add(put(season));
        }
        Map<String, Object> series = vod("contentShow:" + sid, "ContentShow", "vodSeries", s);
        series.put("view", "SERIES");
        series.put("children", seasons);
        put(series);
    }

    private Map<String, Object> vod(String id, String kind, String type, Map<String, Object> v) {
        Map<String, Object> it = item(id, kind, type, "DETAIL", str(v.get("title")));
        for (String k : List.of("description", "year", "duration", "rating", "package", "color", "shortTitle", "episodeNo", "seasonNo"))
            if (v.get(k) != null) it.put(k, v.get(k));
        it.put("age", (int) num(v.getOrDefault("age", 0)));
        for (String k : List.of("genres", "actors", "directors", "origins")) it.put(k, strs(v.getOrDefault(k, List.of())));
        return it;
    }

    static Map<String, Object> item(String id, String kind, String type, String view, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id); m.put("kind", kind); m.put("type", type); m.put("view", view); m.put("title", title);
        return m;
    }

    static Map<String, Object> withChildren(Map<String, Object> it, List<String> children) { it.put("children", children); return it; }

    private String put(Map<String, Object> it) { items.put(str(it.get("id")), it); return str(it.get("id")); }

    // ---- lookups ----

    long now() { return System.currentTimeMillis() / 1000; }

    Map<String, Object> profile(Session s) { return profiles.get(s.profileId); }

    int maxAge(Session s) {
        for (Object t : list(seed.get("profileTypes")))
            if (map(t).get("id").equals(profile(s).get("type"))) return (int) num(map(t).get("maxAge"));
        return 18;
    }

    boolean isChild(Session s) { return "child".equals(profile(s).get("type")); }

    /** The item with this id as the session sees it, or null. */
    Map<String, Object> find(String id, Session s) {
        if (id == null) return null;
        if (id.startsWith("playable:")) {
            Map<String, Object> inner = find(id.substring(9), s);
            if (inner == null || !isPlayable(inner)) return null;
            Map<String, Object> p = new LinkedHashMap<>(inner);
            p.put("id", id); p.put("kind", "ContentPlayable"); p.put("inner", inner.get("id"));
            return p;
        }
        if (id.startsWith("pvrRecording:")) return recordingItem(recordings.get(id));
        return get(id);
    }

    Map<String, Object> recordingItem(Map<String, Object> r) {
        if (r == null) return null;
        Map<String, Object> it = new LinkedHashMap<>(get(str(r.get("event"))));
        it.putAll(Map.of("id", r.get("id"), "kind", "PvrRecording", "type", "pvrRecording", "event", r.get("event"), "recording", r));
        return it;
    }

    static boolean isPlayable(Map<String, Object> it) {
        return List.of("Channel", "ChannelEvent", "PvrRecording", "VodEntry", "ContentPlayable").contains(str(it.get("kind")));
    }

    String eventAt(String channel, long t) {
        List<String> at = events(channel, t, t + 1);
        return at.isEmpty() ? null : at.get(0);
    }

    /** The ids of a channel's programmes that overlap from..to, on the days the guide offers (today ± GUIDE_DAYS). */
    List<String> events(String channel, double from, double to) {
        List<String> out = new ArrayList<>();
        if (!schedules.containsKey(channel)) return out;
        LocalDate today = date(now()), first = date((long) from), last = date((long) Math.ceil(to) - 1);
        if (first.isBefore(today.minusDays(GUIDE_DAYS))) first = today.minusDays(GUIDE_DAYS);
        if (last.isAfter(today.plusDays(GUIDE_DAYS))) last = today.plusDays(GUIDE_DAYS);
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1))
            for (Map<String, Object> ev : day(channel, d))
                if (lng(ev.get("end")) > from && lng(ev.get("start")) < to) out.add(str(ev.get("id")));
        return out;
    }

    /** All of a channel's programmes on the days the guide offers. */
    List<String> events(String channel) { return events(channel, now() - (GUIDE_DAYS + 1) * DAY, now() + (GUIDE_DAYS + 1) * DAY); }

    /** Children of an item, computed for the dynamic lists; hidden ones (child profile) left out. */
    List<String> children(Map<String, Object> it, Session s) {
        String id = str(it.get("id"));
        List<String> raw = new ArrayList<>();
        switch (id) {
            case "favoriteChannels" -> { for (String c : strs(profile(s).get("favorites"))) raw.add("tvChannel:" + c); }
            case "continueWatching" -> raw.addAll(positions.getOrDefault(s.profileId, Map.of()).keySet());
            case "bookmarkContent" -> raw.addAll(bookmarks.getOrDefault(s.profileId, Set.of()));
            case "pvr" -> raw.addAll(List.of("pvrGroup:recordings", "pvrGroup:scheduled"));
            case "pvrGroup:recordings", "pvrGroup:scheduled" -> {
                boolean done = id.endsWith("recordings");
                for (Map<String, Object> r : recordings.values()) {
                    if (isChild(s) && lng(r.get("profile")) != s.profileId) continue;
                    boolean started = lng(get(str(r.get("event"))).get("start")) <= now();
                    if (started == done) raw.add(str(r.get("id")));
                }
            }
            default -> {
                if (it.get("inner") != null) return List.of();
                if ("Person".equals(it.get("kind"))) {
                    // a person's titles: the items whose cast or directors name the person
                    String person = id.substring(id.indexOf(':') + 1);
                    for (Map<String, Object> x : items.values())
                        if (strs(x.getOrDefault("actors", List.of())).contains(person) || strs(x.getOrDefault("directors", List.of())).contains(person))
                            raw.add(str(x.get("id")));
                }
                for (String c : strs(it.getOrDefault("children", List.of()))) {
                    if (c.equals("@liveEvents")) {
                        for (String ch : children(items.get("channels:tv"), s)) {
                            String ev = eventAt(str(items.get(ch).get("channel")), now());
                            if (ev != null) raw.add(ev);
                        }
                    } else if (c.equals("@continueWatching")) raw.addAll(positions.getOrDefault(s.profileId, Map.of()).keySet());
                    else raw.add(c);
                }
            }
        }
        List<String> out = new ArrayList<>();
        for (String c : raw) {
            Map<String, Object> x = find(c, s);
            if (x != null && !(isChild(s) && (int) num(x.getOrDefault("age", 0)) > maxAge(s))) out.add(c);
        }
        return out;
    }

    // ---- rules ----

    /** accessFrom/accessTo (epoch seconds) and the access problem, or null when it plays. */
    Map<String, Object> availability(Map<String, Object> it, Session s) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("accessFrom", null); a.put("accessTo", null); a.put("accessProblem", null);
        String kind = str(it.get("kind"));
        if (kind.equals("ChannelEvent") || kind.equals("PvrRecording")) {
            Map<String, Object> ch = channelOf(it);
            a.put("accessFrom", lng(it.get("start")));
            a.put("accessTo", kind.equals("PvrRecording") ? lng(map(it.get("recording")).get("expires"))
                    : lng(it.get("end")) + (int) num(ch.get("replayDays")) * DAY);
        }
        if (it.get("package") != null && !services.contains(str(it.get("package")))) a.put("accessProblem", "extraPackageRequired");
        else if ((int) num(it.getOrDefault("age", 0)) >= maxAge(s) && !s.unlocked) a.put("accessProblem", "parentalAccessRequired");
        return a;
    }

    Map<String, Object> channelOf(Map<String, Object> it) {
        Object c = it.get("channel");
        if (c == null) return null;
        Map<String, Object> tv = items.get("tvChannel:" + c);
        return tv != null ? tv : items.get("radioChannel:" + c);
    }

    String recordingOf(String eventId, Session s) {
        for (Map<String, Object> r : recordings.values())
            if (r.get("event").equals(eventId) && (!isChild(s) || lng(r.get("profile")) == s.profileId)) return str(r.get("id"));
        return null;
    }

    /** The actions that apply to an item now, as {id, title, type, arguments, validTo}. */
    List<Map<String, Object>> actions(Map<String, Object> it, Session s) {
        List<Map<String, Object>> out = new ArrayList<>();
        String kind = str(it.get("kind")), id = str(it.get("id"));
        long now = now();
        Map<String, Object> av = availability(it, s);
        boolean canPlay = isPlayable(it) && av.get("accessProblem") == null;
        if (kind.equals("ChannelEvent")) {
            long start = lng(it.get("start")), end = lng(it.get("end"));
            canPlay &= start <= now && (now < end || lng(av.get("accessTo")) > now);
            Map<String, Object> ch = channelOf(it);
            String rec = recordingOf(id, s);
            if (rec != null) out.add(action("deleteRecording", "Delete recording", "SEND", rec, null));
            else if (Boolean.TRUE.equals(ch.get("pvr")) && end > now) out.add(action("record", "Record", "SEND", id, (double) end));
            if (start > now) {
                // the app plans the reminder itself (a PLAY action with the action "notify" and no content), then sends "notify"
                Map<String, Object> notify = action("notify", "Remind me", "PLAY", id, (double) start);
                notify.put("arguments", List.of(Map.of("name", "action", "value", "notify")));
                out.add(notify);
            }
        }
        if (kind.equals("PvrRecording")) {
            Map<String, Object> r = map(it.get("recording"));
            canPlay &= lng(it.get("start")) <= now;
            out.add(action("deleteRecording", "Delete recording", "SEND", id, null));
            if (!Boolean.TRUE.equals(r.get("prolonged"))) out.add(action("prolong", "Keep longer", "SEND", id, (double) lng(r.get("expires"))));
        }
        if (List.of("ChannelEvent", "VodEntry", "ContentShow").contains(kind)) {
            boolean on = bookmarks.getOrDefault(s.profileId, Set.of()).contains(id);
            out.add(action(on ? "unBookmark" : "bookmark", on ? "Remove from my list" : "Add to my list", "SEND", id, null));
        }
        if (canPlay) out.add(0, action("play", "Play", "PLAY", it.get("inner") != null ? str(it.get("inner")) : id, null));
        if (kind.equals("Person")) out.add(action("detail", "Filmography", "CONTENT", id, null));
        return out;
    }

    static Map<String, Object> action(String id, String title, String type, String contentId, Double validTo) {
        Map<String, Object> a = new LinkedHashMap<>();
        List<Map<String, Object>> args = new ArrayList<>(List.of(Map.of("name", "contentID", "value", contentId)));
        if (type.equals("SEND")) args.add(Map.of("name", "action", "value", id));
        a.put("id", id); a.put("title", title); a.put("type", type); a.put("arguments", args); a.put("validTo", validTo);
        return a;
    }

    /** Runs an action on an item; returns {success, action (the follow-up: BLANK), invalidated} or throws ApiError. */
    synchronized Map<String, Object> doAction(String contentId, String action, Session s) {
        Map<String, Object> it = find(contentId, s);
        if (it == null) throw new ApiError("not found", "No content " + contentId);
        Map<String, Object> done = null;
        for (Map<String, Object> a : actions(it, s)) if (a.get("id").equals(action)) done = a;
        if (done == null) throw new ApiError("not allowed", "Action " + action + " does not apply to " + contentId);
        List<String> inv = new ArrayList<>(List.of(contentId));
        switch (action) {
            case "record" -> { inv.add(record(contentId, s.profileId)); inv.add("pvr"); }
            case "deleteRecording" -> {
                String rec = contentId.startsWith("pvrRecording:") ? contentId : recordingOf(contentId, s);
                inv.add(str(recordings.remove(rec).get("event"))); inv.add(rec); inv.add("pvr");
            }
            case "prolong" -> {
                Map<String, Object> r = recordings.get(contentId);
                r.put("expires", lng(r.get("expires")) + 30 * DAY); r.put("prolonged", true);
            }
            case "bookmark" -> { bookmarks.computeIfAbsent(s.profileId, k -> new LinkedHashSet<>()).add(contentId); inv.add("bookmarkContent"); }
            case "unBookmark" -> { bookmarks.getOrDefault(s.profileId, new HashSet<>()).remove(contentId); inv.add("bookmarkContent"); }
            case "notify" -> { // sent when the app plans a reminder and when it cancels it
                Set<String> on = reminders.computeIfAbsent(s.profileId, k -> new LinkedHashSet<>());
                if (!on.remove(contentId)) on.add(contentId);
            }
            default -> { }
        }
        // the follow-up for the app: BLANK, nothing to show (it reloads what the ids name)
        return new LinkedHashMap<>(Map.of("success", true, "action", action(action, str(done.get("title")), "BLANK", contentId, null), "invalidated", inv));
    }

    /** Records an event for a profile, within the account's capacity. Returns the recording id. */
    synchronized String record(String eventId, long profileId) {
        Map<String, Object> ev = get(eventId);
        if (ev == null || !"ChannelEvent".equals(ev.get("kind"))) throw new ApiError("not found", "No event " + eventId);
        if (!Boolean.TRUE.equals(channelOf(ev).get("pvr"))) throw new ApiError("not allowed", "This channel can't be recorded.");
        for (Map<String, Object> r : recordings.values())
            if (r.get("event").equals(eventId) && lng(r.get("profile")) == profileId) return str(r.get("id"));
        if (pvrUsed() + lng(ev.get("duration")) > pvrCapacity()) throw new ApiError("over limit", "Not enough space for recordings.");
        String id = "pvrRecording:" + (nextId++);
        Map<String, Object> r = new LinkedHashMap<>(Map.of("id", id, "event", eventId, "profile", profileId,
                "expires", lng(ev.get("end")) + 60 * DAY, "prolonged", false));
        recordings.put(id, r);
        return id;
    }

    /** The title id shared by the programmes of one show. */
    static int mdbId(Map<String, Object> it) { return Math.abs(str(it.get("title")).hashCode() % 100000); }

    /** Records the coming programmes of an active rule's show on its channel (as far as capacity allows). */
    synchronized void applyRule(Map<String, Object> rule) {
        if (!Boolean.TRUE.equals(rule.get("active"))) return;
        for (String e : events(str(rule.get("channel")))) {
            Map<String, Object> ev = get(e);
            if (mdbId(ev) == lng(rule.get("mdbTitleId")) && lng(ev.get("end")) > now()) {
                try {
                    recordings.get(record(e, lng(rule.get("profile")))).put("rule", rule.get("id"));
                } catch (ApiError full) {
                    return;
                }
            }
        }
    }

    double pvrCapacity() { return num(account.get("pvrCapacityHours")) * 3600; }

    double pvrUsed() {
        double used = 0;
        for (Map<String, Object> r : recordings.values()) used += lng(get(str(r.get("event"))).get("duration"));
        return used;
    }

    /** Case- and accent-insensitive text match over titles, descriptions and people. */
    List<String> search(String text, Session s, Predicate<Map<String, Object>> kind) {
        String q = fold(text);
        List<String> out = new ArrayList<>();
        if (q.isBlank()) return out;
        List<Map<String, Object>> all = new ArrayList<>(items.values());
        for (String ch : schedules.keySet()) for (String e : events(ch)) all.add(get(e));
        for (Map<String, Object> it : all) {
            if (!kind.test(it)) continue;
            if (it.get("kind").equals("ChannelEvent") && (lng(it.get("end")) < now() - 7 * DAY)) continue;
            if (isChild(s) && (int) num(it.getOrDefault("age", 0)) > maxAge(s)) continue;
            if (fold(str(it.get("title")) + " " + it.getOrDefault("description", "")).contains(q)) out.add(str(it.get("id")));
        }
        return out;
    }

    static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    // ---- sessions ----

    Session session(String sessionId) {
        Session s = sessionId == null ? null : sessions.get(sessionId);
        if (s == null || !devices.containsKey(s.deviceId) || s.lastSeen < now() - DAY) {
            throw new ApiError("not logged in", "Your session has ended; sign in again.");
        }
        s.lastSeen = now();
        return s;
    }

    String newSecret(int len, boolean digits) {
        String chars = digits ? "0123456789" : "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    // ---- plain-map helpers ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    static List<String> strs(Object o) {
        List<String> out = new ArrayList<>();
        for (Object x : list(o)) out.add(str(x));
        return out;
    }

    static String str(Object o) { return o == null ? null : o instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : o.toString(); }

    static double num(Object o) { return o == null ? 0 : o instanceof Number n ? n.doubleValue() : Double.parseDouble(o.toString()); }

    static long lng(Object o) { return (long) num(o); }

    /** An error the REST and GraphQL layers report with its code. */
    static final class ApiError extends RuntimeException {
        final String code;
        final Map<String, Object> extra = new LinkedHashMap<>();
        ApiError(String code, String message) { super(message); this.code = code; }
    }
}
