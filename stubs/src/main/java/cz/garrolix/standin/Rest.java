// Stand-in for the operator's backend: the REST calls of androidapi/Api.kt (api/, public-api/, vod-api/).
package cz.garrolix.standin;

import static cz.garrolix.standin.State.*;

import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Every answer is a JSON object: {"status":1, ...payload} or {"status":0, "error":code, "errorMessage":text}.
 * Authenticated calls carry ?sessionId=. See stubs/README.md for the wire contract.
 */
final class Rest {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private static final Set<String> OPEN = Set.of("time", "get-app-config", "translate-bulk", "create-pairing", "start-pairing",
            "pairing-state", "finish-pairing", "delete-pairing", "device-login", "problem-report", "report", "change-email",
            "resend-activation-email", "unregister-from-drm", "link-account");
    private final State st;
    private final ZoneId zone;
    private int problemReports;
    /** Social sign-in: each access token seen, to the identity ("SERVICE:remote id") it was issued for. */
    private final Map<String, String> socialTokens = new HashMap<>();
    /** Social identities linked to the account. */
    private final Set<String> linkedIdentities = new HashSet<>();
    /** The ad server's side: a replay's ad breaks, their VAST documents. */
    final Ads ads;

    Rest(State st) {
        this.st = st;
        ads = new Ads(st);
        zone = ZoneId.of(str(st.seed.get("timeZone")));
    }

    Object call(String path, Map<String, String> q, byte[] rawBody, String authorization) {
        synchronized (st) {
            try {
                Map<String, Object> body = rawBody.length == 0 ? new LinkedHashMap<>() : parseBody(rawBody);
                if (path.startsWith("public-api/")) return publicApi(path.substring(11), body);
                String name = path.substring(path.indexOf('/') + 1);
                State.Session s = OPEN.contains(name) ? null : st.session(q.get("sessionId"));
                Object out = path.startsWith("vod-api/") ? vod(name, q, s) : s == null ? open(name, q, body) : auth(name, q, body, s);
                if (out == null) throw new ApiError("not allowed", "Unknown call " + path);
                return out;
            } catch (NumberFormatException | java.time.format.DateTimeParseException e) {
                return error(new ApiError("not allowed", "Bad parameter: " + e.getMessage()));
            } catch (ApiError e) {
                return error(e);
            }
        }
    }

    private static Map<String, Object> error(ApiError e) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("status", 0); err.put("error", e.code); err.put("errorMessage", e.getMessage());
        err.putAll(e.extra);
        return err;
    }

    private static Map<String, Object> parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try { return map(StandInServer.JSON.fromJson(text)); } catch (java.io.IOException e) { throw new ApiError("not allowed", "Bad JSON body: " + e.getMessage()); }
        }
        return new LinkedHashMap<>(StandInServer.query(text));
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    String iso(long epochSeconds) { return ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), zone).format(ISO); }

    private static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) throw new ApiError("not allowed", "Missing parameter " + key);
        return v;
    }

    // ---- no session ----

    private Object open(String name, Map<String, String> q, Map<String, Object> body) {
        Map<String, Object> acc = st.account;
        switch (name) {
            case "time": return ok("time", iso(st.now()), "timestamp", st.now(), "dateTimeZone", zone.getId(), "timeZone", zone.getId());
            case "get-app-config": return appConfig(q);
            case "translate-bulk": {
                String lang = need(q, "lang");
                Map<String, Object> all = map(st.seed.get("translations"));
                if (!all.containsKey(lang)) throw new ApiError("bad lang", "No translations for " + lang);
                Map<String, Object> out = new LinkedHashMap<>();
                for (String ph : strs(body.get("phrases"))) {
                    Object t = map(all.get(lang)).getOrDefault(ph, map(all.get("en")).get(ph));
                    if (t != null) out.put(ph, t);
                }
                return ok("lang", lang, "translations", out);
            }
            case "create-pairing": {
                if (q.get("accessService") != null) {
                    String identity = socialIdentity(q.get("accessService"), need(q, "userRemoteId"), q.get("accessToken"));
                    if (!linkedIdentities.contains(identity))
                        throw new ApiError("not linked", "This " + q.get("accessService") + " account is not linked to an account yet.");
                    checkPairingLimit(q);
                    Map<String, Object> d = newDevice(q, true);
                    return ok("deviceId", d.get("id"), "password", d.get("password"), "email", acc.get("login"));
                }
                if (!acc.get("login").equals(q.get("username")) || !acc.get("password").equals(q.get("password")))
                    throw new ApiError("bad login", "Wrong e-mail or password.");
                checkPairingLimit(q);
                Map<String, Object> d = newDevice(q, true);
                return ok("deviceId", d.get("id"), "password", d.get("password"), "email", acc.get("login"));
            }
            case "start-pairing": {
                Map<String, Object> d = newDevice(q, false);
                String pin;
                do pin = st.newSecret(8, true); while (pairingByPin(pin) != null);
                d.put("pairingPin", pin);
                d.put("expires", st.now() + 600);
                return ok("deviceId", d.get("id"), "password", d.get("password"), "pairingPin", pin, "expireTime", iso(st.now() + 600), "expireIn", 600);
            }
            case "finish-pairing": {
                String mac = need(q, "pin").toUpperCase(Locale.ROOT);
                if (!strs(st.seed.get("boxes")).contains(mac)) throw new ApiError("not allowed", "No set-top box " + mac + " belongs to an account.");
                for (Map<String, Object> d : st.devices.values())
                    if (mac.equals(d.get("mac"))) return ok("deviceId", d.get("id"), "password", d.get("password"));
                checkDeviceLimit();
                Map<String, Object> d = newDevice(q, true);
                d.put("mac", mac);
                return ok("deviceId", d.get("id"), "password", d.get("password"));
            }
            case "pairing-state": {
                Map<String, Object> d = device(q);
                String state = Boolean.TRUE.equals(d.get("paired")) ? "PAIRED" : lng(d.get("expires")) < st.now() ? "EXPIRED" : "WAITING";
                return ok("state", state);
            }
            case "delete-pairing": {
                forgetDevice(device(q));
                return ok();
            }
            case "device-login": {
                Map<String, Object> d = device(q);
                if (!Boolean.TRUE.equals(d.get("paired"))) throw new ApiError("not allowed", "This device is not paired yet.");
                if (Boolean.TRUE.equals(d.get("disabled"))) throw new ApiError("disabled", "This device has been disabled.");
                String lang = strs(st.seed.get("languages")).contains(q.get("lang")) ? q.get("lang") : strs(st.seed.get("languages")).get(1);
                long profile = 0;
                for (Map<String, Object> p : st.profiles.values()) if (Boolean.TRUE.equals(p.get("default"))) profile = lng(p.get("id"));
                State.Session s = new State.Session(st.newSecret(24, false), str(d.get("id")), profile, lang);
                s.lastSeen = st.now();
                st.sessions.put(s.id, s);
                d.put("lastLogin", st.now());
                d.put("capabilities", q.getOrDefault("capabilities", ""));
                d.put("version", q.get("version"));
                return ok("sessionId", s.id);
            }
            case "problem-report": return ok("continueLogging", ++problemReports < 20);
            case "report": return "ok " + q.get("key") + "=" + q.get("value");
            case "change-email": {
                device(q);
                if (!need(q, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("bad login", "That is not an e-mail address.");
                acc.put("login", q.get("email"));
                return ok();
            }
            case "resend-activation-email": device(q); return ok("email", acc.get("login"));
            case "unregister-from-drm": return ok();
            case "link-account": {
                String identity = socialTokens.get(q.get("accessToken"));
                if (identity == null || !identity.startsWith(need(q, "accessService") + ":"))
                    throw new ApiError("invalid token", "The sign-in token is not valid.");
                linkedIdentities.add(identity);
                return ok();
            }
            default: return null;
        }
    }

    /** The identity a sign-in token stands for; a token serves only the identity it was first shown with. */
    private String socialIdentity(String service, String remoteId, String token) {
        if (token == null || token.isEmpty()) throw new ApiError("invalid token", "The sign-in token is missing.");
        String identity = service + ":" + remoteId;
        String known = socialTokens.putIfAbsent(token, identity);
        if (known != null && !known.equals(identity)) throw new ApiError("invalid token", "The sign-in token belongs to another user.");
        return identity;
    }

    private Map<String, Object> appConfig(Map<String, String> q) {
        Map<String, Object> c = map(st.seed.get("appConfig"));
        String v = q.getOrDefault("appVersion", "0");
        String status = compare(v, str(c.get("minVersion"))) < 0 ? "BLOCK" : compare(v, str(c.get("latestVersion"))) < 0 ? "WARNING" : "OK";
        Map<String, Object> out = ok("statusType", status, "pairingMethods", c.get("pairingMethods"), "devicePairingMethods", c.get("devicePairingMethods"), "forgottenPinMethods", c.get("forgottenPinMethods"),
                "supportEmail", c.get("supportEmail"), "pairingSetupUrl", st.baseUrl + "pair", "fullPhonePlaceholder", c.get("fullPhonePlaceholder"),
                "phoneNumberMaxSize", c.get("phoneNumberMaxSize"), "areaCodeDigitsLength", str(c.get("phoneAreaCode")).length() - 1,
                "phone", Map.of("areaCode", c.get("phoneAreaCode")), "languageSettingsEntryValues", st.seed.get("languages"));
        boolean update = !status.equals("OK");
        out.put("messageTitle", update ? c.get("updateTitle") : null);
        out.put("messageText", update ? c.get("updateText") : null);
        out.put("buttonText", update ? "Update" : null);
        out.put("buttonUrl", update ? st.baseUrl + "update" : null);
        return out;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, r = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    private Map<String, Object> newDevice(Map<String, String> q, boolean paired) {
        String id = String.valueOf(9000 + st.nextId++);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id); d.put("password", st.newSecret(16, false)); d.put("type", q.getOrDefault("type", "mobile"));
        d.put("name", q.getOrDefault("product", "Device " + id)); d.put("serial", q.get("serial")); d.put("paired", paired);
        d.put("lastLogin", st.now());
        st.devices.put(id, d);
        return d;
    }

    private Map<String, Object> device(Map<String, String> q) {
        Map<String, Object> d = st.devices.get(q.get("deviceId"));
        if (d == null || !d.get("password").equals(q.get("password"))) throw new ApiError("bad login", "Unknown device or wrong device password.");
        return d;
    }

    private Map<String, Object> pairingByPin(String pin) {
        for (Map<String, Object> d : st.devices.values()) if (pin.equals(d.get("pairingPin")) && !Boolean.TRUE.equals(d.get("paired"))) return d;
        return null;
    }

    /**
     * A sign-in pairing at the account's limit may take the place of the least recently used paired
     * device of its own type: with checkLimit=1 the server first asks ("pairing limit reached"),
     * without it that device is unpaired. With no such device the limit holds ("device limit").
     */
    private void checkPairingLimit(Map<String, String> q) {
        Map<String, Object> oldest = null;
        long paired = 0;
        for (Map<String, Object> d : st.devices.values()) {
            if (!Boolean.TRUE.equals(d.get("paired"))) continue;
            paired++;
            if (d.get("type").equals(q.getOrDefault("type", "mobile")) && (oldest == null || lng(d.get("lastLogin")) < lng(oldest.get("lastLogin")))) oldest = d;
        }
        if (paired < num(st.account.get("maxDevices"))) return;
        if (oldest == null) checkDeviceLimit();
        if ("1".equals(q.get("checkLimit")))
            throw new ApiError("pairing limit reached", "Your account has no free place for this device. Unpair " + oldest.get("name") + " to sign in here?");
        forgetDevice(oldest);
    }

    private void checkDeviceLimit() {
        List<Object> devices = new ArrayList<>();
        for (Map<String, Object> d : st.devices.values())
            if (Boolean.TRUE.equals(d.get("paired")))
                devices.add(Map.of("id", d.get("id"), "type", d.get("type"), "name", d.get("name"), "lastLogin", iso(lng(d.get("lastLogin")))));
        if (devices.size() < num(st.account.get("maxDevices"))) return;
        ApiError e = new ApiError("device limit", "You already use " + devices.size() + " devices, the most your account allows. Remove one to add this one.");
        e.extra.put("buttons", List.of(Map.of("label", "Remove a device", "buttonAction", "removeDevice"), Map.of("label", "Cancel", "buttonAction", "cancel")));
        e.extra.put("devices", devices);
        throw e;
    }

    // ---- public-api (SMS sign-in, registration) ----

    private Object publicApi(String name, Map<String, Object> body) {
        if (name.equals("v1/device/request-sms-login")) {
            Map<String, String> q = Map.of("deviceId", str(body.get("deviceId")), "password", str(body.get("password")));
            device(q);
            String phone = str(body.get("phone")).replaceAll("[^+\\d]", "");
            Map<String, Object> r = st.smsRequests.computeIfAbsent(str(body.get("deviceId")), k -> new LinkedHashMap<>(Map.of("count", 0, "wrong", 0)));
            if (!phone.equals(st.account.get("phone"))) return smsError("blocked", "No account signs in with this number.");
            if ((int) num(r.get("count")) >= 3) return smsError("blocked", "Too many codes asked for; try again later.");
            String code = st.newSecret((int) num(st.seed.get("smsCodeLength")), true);
            r.putAll(Map.of("code", code, "phone", phone, "expires", st.now() + 300, "count", (int) num(r.get("count")) + 1, "wrong", 0));
            System.out.println("Stand-in SMS to " + phone + ": sign-in code " + code);
            st.lastSmsCode = code;
            return ok("smsRequest", Map.of("allowResend", (int) num(r.get("count")) < 3, "resendIn", 60, "expireIn", 300),
                    "code", Map.of("length", code.length(), "onlyNumbers", true));
        }
        if (name.equals("v1/device/pair")) {
            Map<String, Object> data = map(body.get("data"));
            String deviceId = str(data.get("deviceId"));
            Map<String, Object> d = device(Map.of("deviceId", deviceId, "password", str(data.get("password"))));
            Map<String, Object> r = st.smsRequests.get(deviceId);
            if (r == null || r.get("code") == null) return smsError("bad code", "Ask for a code first.");
            if ((int) num(r.get("wrong")) >= 3) return smsError("blocked", "Too many wrong codes.");
            if (lng(r.get("expires")) < st.now()) return smsError("expired", "The code has expired; ask for a new one.");
            if (!r.get("code").equals(str(data.get("code")))) { r.put("wrong", (int) num(r.get("wrong")) + 1); return smsError("bad code", "Wrong code."); }
            checkDeviceLimit();
            st.smsRequests.remove(deviceId);
            d.put("paired", true);
            return ok("device", Map.of("id", d.get("id"), "type", d.get("type")));
        }
        if (name.matches("v1/registration/[^/]+/providers"))
            return ok("providers", List.of(Map.of("id", 1, "name", "Garrolix", "logo", st.baseUrl + "img/provider%3A1/poster-original-64.png")));
        if (name.equals("v1/registration/email")) {
            String email = str(body.get("email"));
            if (email == null || !email.contains("@")) return smsError("bad code", "That is not an e-mail address.");
            return ok("email", email, "providerId", body.get("providerId"), "sent", true);
        }
        throw new ApiError("not allowed", "Unknown call public-api/" + name);
    }

    /** The user's services as flags (the seed's channel types, VOD, a PVR capacity), and where the app's collector reports. */
    private Map<String, Object> services(Map<String, Object> dev) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String type : List.of("tv", "radio"))
            out.put(type, list(st.seed.get("channels")).stream().anyMatch(c -> type.equals(map(c).get("type"))));
        out.put("vod", !list(st.seed.get("vod")).isEmpty());
        out.put("record", num(st.account.get("pvrCapacityHours")) > 0);
        out.put("marketingMessages", st.account.get("marketingMessages"));
        out.put("list", new ArrayList<>(st.services));
        out.put("collector", Map.of("enabled", true, "httpEndpoint", st.baseUrl + "collector", "app", "androidportable",
                "clientId", dev.get("id"), "secret", st.collectorSecret));
        return out;
    }

    /** The collector endpoint: a batch of the app's messages, taken when its secret is the one handed out. */
    boolean collect(byte[] body) {
        try {
            Map<String, Object> batch = map(StandInServer.JSON.fromJson(new String(body, StandardCharsets.UTF_8)));
            if (batch == null || !st.collectorSecret.equals(batch.get("secret"))) return false;
            synchronized (st) { st.collected.addAll(list(batch.get("messages"))); }
            return true;
        } catch (java.io.IOException | RuntimeException e) {
            return false;
        }
    }

    /** The operator's pairing page (the app config's pairingSetupUrl): the account's e-mail and password, and the code a device shows. */
    String webPair(Map<String, String> form) {
        synchronized (st) {
            try {
                if (!st.account.get("login").equals(form.get("username")) || !st.account.get("password").equals(form.get("password")))
                    throw new ApiError("bad login", "Wrong e-mail or password.");
                Map<String, Object> d = pairingByPin(need(form, "pin").replaceAll("\\D", ""));
                if (d == null) throw new ApiError("bad pin", "No device shows this code.");
                if (lng(d.get("expires")) < st.now()) throw new ApiError("inactive", "The code has expired; the device shows a new one.");
                checkDeviceLimit();
                d.put("paired", true);
                return "Paired: " + d.get("name");
            } catch (ApiError e) {
                return "Not paired: " + e.getMessage();
            }
        }
    }

    private static Map<String, Object> smsError(String type, String message) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("status", 0); err.put("error", Map.of("type", type, "message", message));
        return err;
    }

    // ---- with a session ----

    private Object auth(String name, Map<String, String> q, Map<String, Object> body, State.Session s) {
        Map<String, Object> acc = st.account;
        switch (name) {
            case "get-user-info": {
                Map<String, Object> dev = st.devices.get(s.deviceId);
                return ok("accountName", acc.get("name"), "email", acc.get("login"), "activeProfileId", s.profileId, "deviceId", dev.get("id"),
                        "deviceName", dev.get("name"), "partner", Map.of("logo", st.baseUrl + "img/partner/poster-original-64.png"),
                        "services", services(dev),
                        "pinSet", st.pin != null, "lang", s.lang, "pushNotificationsRegistered", dev.containsKey("pushToken"),
                        "alertIds", st.activeAlerts.stream().map(id -> Map.of("id", id)).toList());
            }
            case "user-profiles": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> p : st.profiles.values()) list.add(profileJson(p, s));
                return ok("profiles", list, "canCreate", st.profiles.size() < 5 && !st.isChild(s), "userPinSet", st.pin != null, "activeProfileId", s.profileId);
            }
            case "user-profile-types": return ok("types", st.seed.get("profileTypes"));
            case "get-default-profile-images": {
                List<Object> images = new ArrayList<>();
                for (Object a : list(st.seed.get("avatars"))) images.add(Map.of("id", map(a).get("id"), "url", avatarUrl(map(a).get("id"))));
                return ok("images", images);
            }
            case "get-user-profile": {
                Map<String, Object> profile = profileJson(profile(q), s);
                return ok("profile", profile, "channels", profile.get("favorites"));
            }
            case "create-user-profile": {
                if (st.isChild(s)) throw new ApiError("not allowed", "A child profile can't create profiles.");
                if (st.profiles.size() >= 5) throw new ApiError("over limit", "An account has at most 5 profiles.");
                long id = st.nextId++;
                Map<String, Object> p = new LinkedHashMap<>(Map.of("id", id, "name", need(q, "name"), "type", profileType(q.getOrDefault("type", "adult")),
                        "avatar", Integer.parseInt(q.getOrDefault("avatar", "1")), "default", false, "locked", "1".equals(q.get("locked")), "favorites", new ArrayList<>()));
                st.profiles.put(id, p);
                return ok("profile", id);
            }
            case "modify-user-profile": {
                Map<String, Object> p = profile(q);
                if (st.isChild(s) && lng(p.get("id")) != s.profileId) throw new ApiError("not allowed", "A child profile can only change itself.");
                if (q.get("name") != null) p.put("name", q.get("name"));
                if (q.get("type") != null) p.put("type", profileType(q.get("type")));
                if (q.get("avatar") != null) p.put("avatar", Integer.parseInt(q.get("avatar")));
                if (q.get("locked") != null) p.put("locked", "1".equals(q.get("locked")));
                if ("true".equals(q.get("default")) || "1".equals(q.get("default"))) st.profiles.values().forEach(x -> x.put("default", x == p));
                return ok();
            }
            case "delete-user-profile": {
                Map<String, Object> p = profile(q);
                if (st.isChild(s) || lng(p.get("id")) == s.profileId || Boolean.TRUE.equals(p.get("default")))
                    throw new ApiError("not allowed", "The active, the default or a child's own profile can't be deleted.");
                st.profiles.remove(lng(p.get("id")));
                st.sessions.values().forEach(x -> { if (x.profileId == lng(p.get("id"))) x.profileId = s.profileId; });
                return ok();
            }
            case "switch-profile": {
                Map<String, Object> p = profile(q); // a locked profile's lock is the app's: its menu asks for the PIN (verify-pin)
                s.profileId = lng(p.get("id"));
                s.unlocked = false;
                return ok();
            }
            case "set-locale": {
                if (!strs(st.seed.get("languages")).contains(q.get("lang"))) throw new ApiError("bad lang", "Language " + q.get("lang") + " is not offered.");
                s.lang = q.get("lang");
                return ok();
            }
            case "playlist": {
                List<Object> out = new ArrayList<>();
                String type = q.get("type");
                boolean any = false;
                for (String kind : List.of("channels:tv", "channels:radio"))
                    for (String id : st.children(st.items.get(kind), s)) {
                        Map<String, Object> c = st.items.get(id);
                        if (type == null || type.equals(Boolean.TRUE.equals(c.get("radio")) ? "radio" : "tv")) { out.add(channelJson(c, s)); any |= st.services.contains(str(c.get("package"))); }
                    }
                // every channel outside the account's services (none of them carries one): there is nothing to play
                if (!any) throw new ApiError("not allowed", "Playback is not allowed: no active service of the account carries these channels.");
                return ok("channels", out);
            }
            case "set-channel-sort": {
                List<String> ids = new ArrayList<>();
                for (Object o : list(body.get("channels"))) ids.add(o instanceof Map<?, ?> m ? str(m.get("id")) : str(o));
                if (body.get("channels") instanceof String csv) ids.addAll(Arrays.asList(csv.split(",")));
                long profile = body.get("profileId") != null ? lng(body.get("profileId")) : s.profileId;
                if (!st.profiles.containsKey(profile)) throw new ApiError("not allowed", "No profile " + profile);
                st.profiles.get(profile).put("favorites", ids);
                return ok();
            }
            case "epg": {
                LocalDateTime from = LocalDateTime.parse(need(q, "time").replace(' ', 'T'));
                long t = from.atZone(zone).toEpochSecond(), dur = Long.parseLong(q.getOrDefault("duration", "180")) * 60;
                Map<String, Object> out = new LinkedHashMap<>();
                Set<String> wanted = q.get("channels") == null ? null : new HashSet<>(Arrays.asList(q.get("channels").split(",")));
                for (String id : st.schedules.keySet()) {
                    if (wanted != null && !wanted.contains(id)) continue;
                    List<Object> progs = new ArrayList<>();
                    for (String e : st.events(id, t, t + dur)) progs.add(program(st.get(e), s, q.get("detail") != null));
                    out.put(id, progs);
                }
                return ok("channels", out);
            }
            case "epg-event": return ok("event", program(event(need(q, "eventId")), s, true));
            case "channel-epg": {
                List<String> all = st.events(need(q, "channel"));
                int at = all.indexOf("channelEvent:" + need(q, "eventId"));
                if (at < 0) throw new ApiError("not allowed", "No event " + q.get("eventId") + " on channel " + q.get("channel"));
                int before = Integer.parseInt(q.getOrDefault("before", "1")), after = Integer.parseInt(q.getOrDefault("after", "1"));
                List<Object> out = new ArrayList<>();
                for (String e : all.subList(Math.max(0, at - before), Math.min(all.size(), at + after + 1)))
                    if (!e.equals(all.get(at)) || "1".equals(q.get("middle"))) out.add(program(st.get(e), s, true));
                return ok("events", out);
            }
            case "epg-search": {
                List<Object> out = new ArrayList<>();
                for (String e : st.search(need(q, "query"), s, it -> it.get("kind").equals("ChannelEvent"))) out.add(program(st.get(e), s, q.get("detail") != null));
                return ok("events", out);
            }
            case "event-timeshift": {
                Map<String, Object> ev = event(need(q, "eventId"));
                access(ev, s);
                if (lng(ev.get("start")) > st.now()) throw new ApiError("not allowed", "This programme has not started yet.");
                return ok("url", streamUrl(str(ev.get("id"))), "eventEpg", program(ev, s, false), "startTime", iso(lng(ev.get("start"))), "endTime", iso(lng(ev.get("end"))),
                        "ads", ads.breaks(ev, q.getOrDefault("capabilities", ""), this::iso));
            }
            case "record-timeshift": {
                Map<String, Object> r = st.find("pvrRecording:" + need(q, "recordId"), s);
                if (r == null) throw new ApiError("not allowed", "No recording " + q.get("recordId"));
                if (lng(r.get("start")) > st.now()) throw new ApiError("not allowed", "The recording has not started yet.");
                return ok("url", streamUrl(str(r.get("id"))), "eventEpg", program(r, s, false), "startTime", iso(lng(r.get("start"))), "endTime", iso(lng(r.get("end"))));
            }
            case "get-stream-qualities": {
                List<Object> qualities = new ArrayList<>();
                for (Object o : list(st.seed.get("streamQualities"))) {
                    Map<String, Object> qm = new LinkedHashMap<>(map(o));
                    qm.put("name", qm.get("title"));
                    qualities.add(qm);
                }
                return ok("qualities", qualities);
            }
            case "pin-lock": s.unlocked = false; return ok();
            case "pin-unlock": {
                if (!need(q, "pin").equals(st.pin)) throw new ApiError("bad pin", "Wrong PIN.");
                s.unlocked = true;
                return ok();
            }
            case "verify-pin": return ok("valid", need(q, "pin").equals(st.pin));
            case "set-pin": {
                if (st.isChild(s)) throw new ApiError("not allowed", "A child profile can't change the PIN.");
                if (st.pin != null && !need(q, "oldPin").equals(st.pin)) throw new ApiError("bad pin", "The current PIN is wrong."); // a first PIN needs no old one
                if (!need(q, "newPin").matches("\\d{4}")) throw new ApiError("bad pin", "A PIN is four digits.");
                st.pin = q.get("newPin");
                return ok();
            }
            case "forgotten-pin": {
                String method = need(q, "method");
                if (!strs(map(st.seed.get("appConfig")).get("forgottenPinMethods")).contains(method)) throw new ApiError("not allowed", "Method " + method + " is not offered.");
                if (method.equals("password")) {
                    if (!acc.get("password").equals(q.get("password"))) throw new ApiError("bad login", "Wrong password.");
                    st.pin = st.newSecret(4, true);
                    return ok("title", "New PIN", "message", "Your PIN is now " + st.pin + ".");
                }
                String mail = str(acc.get("login"));
                return ok("title", "E-mail sent", "message", "We sent your PIN to " + mail.charAt(0) + "***" + mail.substring(mail.indexOf('@')) + ".");
            }
            case "get-pvr2": {
                // recordings made by a series rule are listed as their series, the others one by one
                List<Object> recs = new ArrayList<>(), series = new ArrayList<>();
                Set<String> seen = new HashSet<>();
                for (String g : List.of("pvrGroup:recordings", "pvrGroup:scheduled"))
                    for (String id : st.children(st.items.get(g), s)) {
                        Map<String, Object> r = st.find(id, s), rec = map(r.get("recording")), ev = st.get(str(r.get("event")));
                        if (rec.get("rule") == null) recs.add(recordJson(id, s));
                        else if (seen.add(ev.get("channel") + ":" + State.mdbId(ev))) series.add(listed(seriesJson(str(ev.get("channel")), State.mdbId(ev), s)));
                    }
                for (Map<String, Object> rule : st.rules.values())
                    if (seen.add(rule.get("channel") + ":" + lng(rule.get("mdbTitleId")))) series.add(listed(seriesJson(str(rule.get("channel")), lng(rule.get("mdbTitleId")), s)));
                long capacity = (long) st.pvrCapacity(), used = (long) st.pvrUsed();
                return ok("records", recs, "series", series, "rules", new ArrayList<>(st.rules.values()), "capacity", st.pvrCapacity(), "used", st.pvrUsed(),
                        "summary", Map.of("availableDuration", capacity, "recordedDuration", used, "freeDuration", Math.max(0, capacity - used)));
            }
            case "create-rule-mdb": {
                String channel = need(q, "channel");
                long mdb = Long.parseLong(need(q, "mdbTitleId"));
                if (!st.schedules.containsKey(channel) || !Boolean.TRUE.equals(st.channelOf(Map.of("channel", channel)).get("pvr")))
                    throw new ApiError("not allowed", "Channel " + channel + " can't be recorded.");
                long id = st.nextId++;
                Map<String, Object> rule = new LinkedHashMap<>(Map.of("id", id, "ruleId", id, "channel", channel, "mdbTitleId", mdb, "type", q.getOrDefault("type", "series"),
                        "active", true, "profile", s.profileId));
                st.rules.put(id, rule);
                st.applyRule(rule);
                return ok("ruleId", id);
            }
            case "activate-rule": {
                Map<String, Object> rule = rule(q);
                rule.put("active", true);
                st.applyRule(rule);
                return ok();
            }
            case "delete-rule": {
                Map<String, Object> rule = rule(q);
                st.rules.remove(lng(rule.get("id")));
                st.recordings.values().removeIf(r -> rule.get("id").equals(r.get("rule")) && ("1".equals(q.get("cascade")) || lng(st.get(str(r.get("event"))).get("start")) > st.now()));
                return ok();
            }
            case "prolong-rule": {
                Map<String, Object> rule = rule(q);
                for (Map<String, Object> r : st.recordings.values())
                    if (rule.get("id").equals(r.get("rule")) && !Boolean.TRUE.equals(r.get("prolonged"))) { r.put("expires", lng(r.get("expires")) + 30 * DAY); r.put("prolonged", true); }
                return ok();
            }
            case "delete-mdb-records": {
                String channel = need(q, "channel");
                long mdb = Long.parseLong(need(q, "mdbId"));
                int before = st.recordings.size();
                st.recordings.values().removeIf(r -> { Map<String, Object> ev = st.get(str(r.get("event"))); return channel.equals(ev.get("channel")) && State.mdbId(ev) == mdb; });
                return ok("deleted", before - st.recordings.size());
            }
            case "mdb-title": {
                String channel = need(q, "channel");
                long mdb = Long.parseLong(need(q, "titleId"));
                List<Object> events = new ArrayList<>();
                String title = null;
                for (String e : st.events(channel)) {
                    Map<String, Object> ev = st.get(e);
                    if (State.mdbId(ev) != mdb) continue;
                    title = str(ev.get("title"));
                    if (lng(ev.get("end")) > st.now()) events.add(program(ev, s, false));
                }
                if (title == null) throw new ApiError("not allowed", "No programmes of title " + mdb + " on channel " + channel);
                Map<String, Object> series = seriesJson(channel, mdb, s);
                return ok("id", mdb, "titleId", mdb, "title", title, "channelId", channel, "events", events, "ruleId", series.get("ruleId"),
                        "series", series, "records", series.remove("records"));
            }
            case "record-event": return ok("recordId", st.record(event(need(q, "eventId")).get("id").toString(), s.profileId).substring(13));
            case "delete-record": st.doAction(recording(q), "deleteRecording", s); return ok();
            case "prolong-record": st.doAction(recording(q), "prolong", s); return ok();
            case "drm-registration": return ok("type", q.getOrDefault("type", "widevine"), "required", false, "deviceId", s.deviceId);
            case "register-for-drm": return ok("type", need(q, "type"), "registered", true);
            case "get-messages": {
                List<Object> out = new ArrayList<>();
                for (Object o : list(st.seed.get("messages"))) {
                    Map<String, Object> m = new LinkedHashMap<>(map(o));
                    String img = st.baseUrl + "img/message%3A" + m.get("id") + "/backdrop-original-";
                    m.putAll(Map.of("messageId", m.get("id"), "thumbnail", img + "160.png", "image", img + "640.png", "link", st.baseUrl + "message/" + m.get("id"),
                            "read", st.readMessages.contains(lng(m.get("id")))));
                    m.remove("color");
                    out.add(m);
                    st.readMessages.add(lng(m.get("id")));
                }
                return ok("messages", out);
            }
            case "heartbeat": {
                int unread = 0;
                for (Object o : list(st.seed.get("messages"))) if (!st.readMessages.contains(lng(map(o).get("id")))) unread++;
                return ok("serverTime", iso(st.now()), "unreadMessages", unread, "alertId", st.activeAlerts.isEmpty() ? null : st.activeAlerts.iterator().next(), "nextIn", 300);
            }
            case "pair-device": {
                Map<String, Object> d = st.devices.values().stream().filter(x -> q.get("pin") != null && q.get("pin").equals(x.get("pairingPin"))).findFirst().orElse(null);
                if (d == null) throw new ApiError("bad pin", "No device shows this code.");
                if (Boolean.TRUE.equals(d.get("paired"))) throw new ApiError("not allowed", "That device is already paired.");
                if (lng(d.get("expires")) < st.now()) throw new ApiError("inactive", "The code has expired; start pairing again on the TV.");
                checkDeviceLimit();
                d.put("paired", true);
                return ok("deviceId", d.get("id"), "deviceType", d.get("type"), "name", d.get("name"));
            }
            case "edit-device": ownDevice(q).put("name", need(q, "name")); return ok();
            case "remove-device": {
                forgetDevice(ownDevice(q));
                return ok();
            }
            case "activate-voucher": {
                Map<String, Object> v = voucher(q);
                if (st.usedVouchers.contains(str(v.get("code")))) throw new ApiError("inactive", "This voucher has already been used.");
                st.usedVouchers.add(str(v.get("code")));
                st.services.add(str(v.get("service")));
                return ok("info", voucherInfo(v));
            }
            case "voucher-info": return ok("info", voucherInfo(voucher(q)));
            default: {
                if (name.matches("v1/alert/\\d+")) return ok("data", alert(name.substring(9)));
                if (name.matches("v1/alert/\\d+/check")) {
                    Map<String, Object> a = alert(name.substring(9, name.lastIndexOf('/')));
                    boolean active = a != null && st.activeAlerts.contains(lng(a.get("id")));
                    return ok("active", active, "type", active ? "poll" : "none", "timeout", active ? a.get("checkEverySeconds") : 0);
                }
                if (name.matches("v1/notification/push/device/\\d+/(register|deregister)")) {
                    Map<String, Object> d = st.devices.get(name.split("/")[4]);
                    if (d == null || !d.get("id").equals(s.deviceId)) throw new ApiError("not allowed", "Not this session's device.");
                    if (name.endsWith("/register")) d.put("pushToken", need(Map.of("token", str(body.getOrDefault("token", ""))), "token"));
                    else d.remove("pushToken");
                    return ok();
                }
                return null;
            }
        }
    }

    /** A recording in the form of api/get-pvr2: the programme with recordId, expiry, state and recordInfo. */
    private Map<String, Object> recordJson(String id, State.Session s) {
        Map<String, Object> r = st.find(id, s), rec = map(r.get("recording"));
        Map<String, Object> p = program(r, s, true);
        p.putAll(Map.of("id", id.substring(13), "recordId", id.substring(13), "expires", iso(lng(rec.get("expires"))),
                "prolonged", rec.get("prolonged"), "profileId", rec.get("profile"), "state", lng(r.get("start")) <= st.now() ? "recorded" : "scheduled"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", lng(id.substring(13))); info.put("startTime", p.get("startTime")); info.put("endTime", p.get("endTime"));
        info.put("expires", p.get("expires")); info.put("isProlongable", !Boolean.TRUE.equals(rec.get("prolonged")));
        info.put("pinProtected", "parentalAccessRequired".equals(st.availability(r, s).get("accessProblem")));
        p.put("recordInfo", info); p.put("program", new LinkedHashMap<>(p));
        return p;
    }

    private static Map<String, Object> listed(Map<String, Object> series) { series.remove("records"); return series; }

    /** A show on a channel as a recorded series: its rule, the session's recordings of it ("records") and their length. */
    private Map<String, Object> seriesJson(String channel, long mdb, State.Session s) {
        Map<String, Object> rule = null;
        for (Map<String, Object> r : st.rules.values()) if (channel.equals(r.get("channel")) && lng(r.get("mdbTitleId")) == mdb) rule = r;
        List<Object> records = new ArrayList<>();
        long recorded = 0;
        boolean prolongable = false;
        String title = null;
        for (String g : List.of("pvrGroup:recordings", "pvrGroup:scheduled"))
            for (String id : st.children(st.items.get(g), s)) {
                Map<String, Object> r = st.find(id, s), rec = map(r.get("recording")), ev = st.get(str(r.get("event")));
                if (!channel.equals(ev.get("channel")) || State.mdbId(ev) != mdb) continue;
                records.add(recordJson(id, s));
                title = str(ev.get("title"));
                if (g.endsWith("recordings")) recorded += lng(ev.get("duration"));
                if (rule != null && rule.get("id").equals(rec.get("rule")) && !Boolean.TRUE.equals(rec.get("prolonged"))) prolongable = true;
            }
        if (title == null)
            for (String e : st.events(channel)) if (State.mdbId(st.get(e)) == mdb) title = str(st.get(e).get("title"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", mdb); out.put("title", title); out.put("channel", channel); out.put("ruleId", rule == null ? null : rule.get("id"));
        out.put("ruleActive", rule != null && Boolean.TRUE.equals(rule.get("active"))); out.put("recordedEpisodesDuration", recorded);
        out.put("isProlongable", prolongable); out.put("episodeCount", records.size()); out.put("records", records);
        return out;
    }

    private Map<String, Object> rule(Map<String, String> q) {
        Map<String, Object> r = st.rules.get(Long.parseLong(need(q, "ruleId")));
        if (r == null) throw new ApiError("not allowed", "No rule " + q.get("ruleId"));
        return r;
    }

    private Map<String, Object> profile(Map<String, String> q) {
        Map<String, Object> p = st.profiles.get(Long.parseLong(need(q, "profile")));
        if (p == null) throw new ApiError("not allowed", "No profile " + q.get("profile"));
        return p;
    }

    private String profileType(String type) {
        for (Object t : list(st.seed.get("profileTypes"))) if (map(t).get("id").equals(type)) return type;
        throw new ApiError("not allowed", "No profile type " + type);
    }

    private Map<String, Object> profileJson(Map<String, Object> p, State.Session s) {
        Map<String, Object> out = new LinkedHashMap<>(Map.of("id", lng(p.get("id")), "name", p.get("name"), "avatar", avatarUrl(p.get("avatar")), "avatarId", lng(p.get("avatar")),
                "type", p.get("type"), "default", p.get("default"), "pinBlock", p.get("locked"), "active", lng(p.get("id")) == s.profileId));
        out.put("canDelete", !st.isChild(s) && lng(p.get("id")) != s.profileId && !Boolean.TRUE.equals(p.get("default")));
        out.put("favorites", p.get("favorites"));
        return out;
    }

    private String avatarUrl(Object avatar) { return st.baseUrl + "img/avatarImage%3A" + lng(avatar) + "/poster-original-128.png"; }

    private Map<String, Object> channelJson(Map<String, Object> c, State.Session s) {
        Map<String, Object> a = st.availability(c, s);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", c.get("channel")); out.put("contentId", c.get("id")); out.put("title", c.get("title"));
        out.put("type", Boolean.TRUE.equals(c.get("radio")) ? "RADIO" : "TV"); out.put("lcn", c.get("lcn")); out.put("lcnOrder", c.get("lcn"));
        out.put("logo", st.baseUrl + "img/" + java.net.URLEncoder.encode(str(c.get("id")), StandardCharsets.UTF_8) + "/poster-original-96.png");
        out.put("url", a.get("accessProblem") == null ? streamUrl(str(c.get("id"))) : null);
        out.put("accessProblem", a.get("accessProblem"));
        out.put("logoUrl", out.get("logo"));
        boolean parental = "parentalAccessRequired".equals(a.get("accessProblem"));
        out.put("locked", a.get("accessProblem") == null ? "NONE" : parental ? "PIN" : "NO_ACCESS");
        out.put("isParentLocked", parental);
        out.put("timeshift", (int) num(c.get("replayDays")) * DAY);
        out.put("pvr", c.get("pvr"));
        String now = st.eventAt(str(c.get("channel")), st.now());
        out.put("currentEventId", now == null ? null : now.substring(13));
        return out;
    }

    /** A programme: ids, ISO times, duration in seconds, availability TS|PVR|PVR_ALLOWED|NONE. */
    Map<String, Object> program(Map<String, Object> ev, State.Session s, boolean detail) {
        Map<String, Object> p = new LinkedHashMap<>();
        String eventId = str(ev.get(ev.get("event") != null ? "event" : "id")).substring(13);
        p.put("eventId", eventId); p.put("contentId", ev.get("id")); p.put("channelId", ev.get("channel")); p.put("title", ev.get("title"));
        p.put("startTime", iso(lng(ev.get("start")))); p.put("endTime", iso(lng(ev.get("end")))); p.put("duration", lng(ev.get("duration")));
        Map<String, Object> a = st.availability(ev, s);
        long now = st.now();
        String av = st.recordingOf("channelEvent:" + eventId, s) != null ? "PVR" : a.get("accessProblem") != null ? "NONE"
                : lng(ev.get("start")) <= now && lng(a.get("accessTo")) > now ? "TS" : Boolean.TRUE.equals(st.channelOf(ev).get("pvr")) && lng(ev.get("end")) > now ? "PVR_ALLOWED" : "NONE";
        p.put("availability", av);
        p.put("age", ev.get("age"));
        if (detail) {
            p.put("description", ev.get("description"));
            String img = st.baseUrl + "img/" + java.net.URLEncoder.encode(str(ev.get("id")), StandardCharsets.UTF_8);
            p.put("poster", img + "/poster-original-320.png");
            p.put("backdrop", img + "/backdrop-original-640.png");
            List<Object> genres = new ArrayList<>();
            for (String g : strs(ev.get("genres"))) genres.add(Map.of("id", g, "name", st.items.get("genre:" + g).get("title")));
            p.put("genres", genres);
            p.put("year", ev.get("year"));
        }
        return p;
    }

    private Map<String, Object> event(String eventId) {
        Map<String, Object> ev = st.get("channelEvent:" + eventId);
        if (ev == null) throw new ApiError("not allowed", "No event " + eventId);
        return ev;
    }

    private String recording(Map<String, String> q) {
        String id = "pvrRecording:" + need(q, "recordId");
        if (!st.recordings.containsKey(id)) throw new ApiError("not allowed", "No recording " + q.get("recordId"));
        return id;
    }

    private void access(Map<String, Object> it, State.Session s) {
        Object problem = st.availability(it, s).get("accessProblem");
        if ("extraPackageRequired".equals(problem)) throw new ApiError("missing service", "Your subscription does not include this.");
        if ("parentalAccessRequired".equals(problem)) throw new ApiError("bad pin", "Enter the PIN to watch this.");
        Map<String, Object> a = st.availability(it, s);
        if (a.get("accessTo") != null && lng(a.get("accessTo")) < st.now()) throw new ApiError("not allowed", "This programme can no longer be played back.");
    }

    private String streamUrl(String id) { return st.baseUrl + "hls/" + java.net.URLEncoder.encode(id, StandardCharsets.UTF_8) + "/master.m3u8"; }

    /** The device's pairing and every session it opened end. */
    private void forgetDevice(Map<String, Object> d) {
        st.devices.remove(str(d.get("id")));
        st.sessions.values().removeIf(x -> x.deviceId.equals(d.get("id")));
    }

    private Map<String, Object> ownDevice(Map<String, String> q) {
        Map<String, Object> d = st.devices.get(need(q, "deviceId"));
        if (d == null || !Boolean.TRUE.equals(d.get("paired"))) throw new ApiError("not allowed", "No device " + q.get("deviceId"));
        return d;
    }

    private Map<String, Object> voucher(Map<String, String> q) {
        for (Object o : list(st.seed.get("vouchers"))) if (map(o).get("code").equals(need(q, "code").trim().toUpperCase(Locale.ROOT))) return map(o);
        throw new ApiError("not allowed", "Unknown voucher code.");
    }

    private Map<String, Object> voucherInfo(Map<String, Object> v) {
        return new LinkedHashMap<>(Map.of("code", v.get("code"), "service", v.get("serviceTitle"), "serviceId", v.get("service"), "period", v.get("period"),
                "used", st.usedVouchers.contains(str(v.get("code")))));
    }

    private Map<String, Object> alert(String id) {
        for (Object o : list(st.seed.get("alerts"))) if (str(map(o).get("id")).equals(id)) {
            Map<String, Object> a = new LinkedHashMap<>(map(o));
            a.put("actions", List.of(Map.of("title", "OK", "onClick", Map.of("goto", Map.of("screen", "app/initial"))))); // carries on into the app
            return a;
        }
        return null;
    }

    // ---- vod-api ----

    private Object vod(String name, Map<String, String> q, State.Session s) {
        switch (name) {
            case "get-category-entries": {
                List<Object> categories = new ArrayList<>();
                Map<String, Object> entries = new LinkedHashMap<>();
                List<String> cats = q.get("entryId") != null ? seasonsOf(q.get("entryId"), s) : Arrays.asList(need(q, "categories").split(","));
                for (String c : cats) {
                    Map<String, Object> cat = st.find(c.contains(":") ? c : "category:" + c, s);
                    if (cat == null) throw new ApiError("not allowed", "No VOD category " + c);
                    List<String> ids = new ArrayList<>();
                    for (String id : st.children(cat, s)) {
                        Map<String, Object> it = st.find(id, s);
                        if (it.get("kind").equals("Person") || ("1".equals(q.get("onlyAccessible")) && st.availability(it, s).get("accessProblem") != null)) continue;
                        ids.add(vodId(id));
                        entries.put(vodId(id), vodEntry(it, s));
                    }
                    categories.add(Map.of("id", str(cat.get("id")).substring(str(cat.get("id")).indexOf(':') + 1), "title", cat.get("title"), "entries", ids));
                }
                return ok("categories", categories, "entries", entries);
            }
            case "get-entry": {
                Map<String, Object> it = vodItem(need(q, "entryId"), s);
                Map<String, Object> full = vodEntry(it, s);
                List<Object> events = new ArrayList<>();
                if (it.get("kind").equals("VodEntry")) events.add(Map.of("id", vodId(str(it.get("id"))), "title", it.get("title"), "duration", lng(it.get("duration"))));
                List<Object> creators = new ArrayList<>();
                for (String k : List.of("actors", "directors")) for (String p : strs(it.get(k))) creators.add(Map.of("id", p, "name", st.items.get("person:" + p).get("title"), "role", k));
                return ok("vodEntry", full, "events", events, "creators", creators, "categories", seasonsOf(need(q, "entryId"), s));
            }
            case "get-event-stream": {
                Map<String, Object> it = vodItem(need(q, "eventId"), s);
                if (!it.get("kind").equals("VodEntry")) throw new ApiError("not allowed", "Not a playable VOD event.");
                access(it, s);
                return ok("url", streamUrl(str(it.get("id"))), "subtitles", List.of(Map.of("lang", "en", "url", st.baseUrl + "hls/" + java.net.URLEncoder.encode(str(it.get("id")), StandardCharsets.UTF_8) + "/subs.vtt")), "drm", null);
            }
            default: return null;
        }
    }

    private String vodId(String contentId) { return contentId.substring(contentId.indexOf(':') + 1); }

    private Map<String, Object> vodItem(String id, State.Session s) {
        Map<String, Object> it = st.find("vodEntry:" + id, s);
        if (it == null) it = st.find("contentShow:" + id, s);
        if (it == null) throw new ApiError("not allowed", "No VOD entry " + id);
        return it;
    }

    private List<String> seasonsOf(String id, State.Session s) {
        Map<String, Object> it = vodItem(id, s);
        return it.get("kind").equals("ContentShow") ? st.children(it, s) : List.of();
    }

    private Map<String, Object> vodEntry(Map<String, Object> it, State.Session s) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", vodId(str(it.get("id")))); e.put("contentId", it.get("id")); e.put("title", it.get("title")); e.put("description", it.get("description"));
        e.put("year", it.get("year")); e.put("duration", it.get("duration") == null ? null : lng(it.get("duration"))); e.put("age", it.get("age"));
        e.put("hasCategories", it.get("kind").equals("ContentShow"));
        e.put("poster", st.baseUrl + "img/" + java.net.URLEncoder.encode(str(it.get("id")), StandardCharsets.UTF_8) + "/poster-original-320.png");
        e.put("locked", st.availability(it, s).get("accessProblem") != null);
        return e;
    }
}
