// Stand-in for the operator's backend: its GraphQL endpoint, graphql-java executing the app's own documents.
package cz.garrolix.standin;

import static cz.garrolix.standin.State.*;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.schema.*;
import graphql.schema.idl.*;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CompletableFuture;

/** The schema file (schema.graphqls) wired to the server's state. */
final class Graph {
    private final State st;
    private final GraphQL graphQL;

    Graph(State st) {
        this.st = st;
        TypeDefinitionRegistry types = new SchemaParser().parse(new InputStreamReader(
                Graph.class.getResourceAsStream("/standin/schema.graphqls"), StandardCharsets.UTF_8));
        TypeResolver byKind = env -> env.getSchema().getObjectType(str(map(env.getObject()).get("kind")));
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .wiringFactory(new WiringFactory() {
                    @Override public boolean providesTypeResolver(InterfaceWiringEnvironment env) { return true; }
                    @Override public TypeResolver getTypeResolver(InterfaceWiringEnvironment env) { return byKind; }
                    @Override public boolean providesDataFetcher(FieldWiringEnvironment env) { return true; }
                    @Override public DataFetcher<?> getDataFetcher(FieldWiringEnvironment env) {
                        String type = env.getParentType().getName();
                        if (type.equals("Query") || type.equals("Mutation")) return e -> root(e);
                        if (env.getParentType() instanceof graphql.language.ObjectTypeDefinition o && o.getImplements().stream()
                                .anyMatch(t -> ((graphql.language.TypeName) t).getName().equals("IContent"))) return e -> content(e);
                        return e -> other(e);
                    }
                }).build();
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(types, wiring);
        graphQL = GraphQL.newGraphQL(schema).defaultDataFetcherExceptionHandler(p -> {
            Throwable t = p.getException();
            String code = t instanceof ApiError a ? a.code : "server error";
            return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(GraphqlErrorBuilder.newError(p.getDataFetchingEnvironment())
                    .message(String.valueOf(t.getMessage())).extensions(Map.of("code", code)).build()).build());
        }).build();
    }

    /** Runs one request body ({operationName, variables, query}) for a session; returns {data} or {errors, data:null};
     *  each error has a human message and extensions.code (the REST error codes, or graphql-java's error type). */
    Map<String, Object> execute(Map<String, Object> body, State.Session s) {
        ExecutionInput in = ExecutionInput.newExecutionInput().query(str(body.get("query")))
                .operationName(str(body.get("operationName"))).variables(map(body.get("variables")))
                .graphQLContext(Map.of("session", s)).build();
        ExecutionResult r;
        synchronized (st) { r = graphQL.execute(in); }
        Map<String, Object> out = new LinkedHashMap<>();
        if (!r.getErrors().isEmpty()) {
            List<Object> errors = new ArrayList<>();
            r.getErrors().forEach(e -> errors.add(Map.of("message", e.getMessage(), "extensions",
                    e.getExtensions() != null && !e.getExtensions().isEmpty() ? e.getExtensions() : Map.of("code", String.valueOf(e.getErrorType())))));
            out.put("errors", errors);
            out.put("data", null);
        } else out.put("data", r.getData());
        return out;
    }

    private State.Session session(DataFetchingEnvironment e) { return e.getGraphQlContext().get("session"); }

    private Object root(DataFetchingEnvironment e) {
        State.Session s = session(e);
        switch (e.getField().getName()) {
            case "content": return need(e.getArgument("id"), s);
            case "contentList": {
                List<Object> out = new ArrayList<>();
                for (Object id : list(e.getArgument("ids"))) out.add(need(str(id), s));
                return out;
            }
            case "doAction": return st.doAction(e.getArgument("contentID"), e.getArgument("action"), s);
            case "userInfo": {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("allowedFunctions", Map.of("reels", !st.isChild(s)));
                List<String> fav = strs(st.profile(s).get("favorites"));
                u.put("playOnAppStart", fav.isEmpty() ? null : Map.of("contentID", "tvChannel:" + fav.get(0), "timeout", 5.0));
                u.put("streamPreview", Map.of("delay", 2.0, "duration", 30.0));
                return u;
            }
            case "audioLangs": return st.seed.get("audioLangs");
            case "customization": {
                List<Object> langs = new ArrayList<>();
                for (String l : strs(st.seed.get("keyboardLangs"))) langs.add(Map.of("id", l));
                return Map.of("additionalKeyboardLanguages", langs, "defaultKeyboardLanguageID", s.lang);
            }
            case "menu": {
                List<Object> items = new ArrayList<>();
                for (Object o : list(st.seed.get("menu"))) {
                    Map<String, Object> m = new LinkedHashMap<>(map(o));
                    m.put("content", st.find(str(m.get("content")), s));
                    m.put("submenu", null);
                    items.add(m);
                }
                return Map.of("items", items, "defaultItemId", str(map(list(st.seed.get("menu")).get(0)).get("id")));
            }
            case "searchContent": {
                String text = e.getArgument("text");
                String searchId = e.getArgument("searchId") != null ? e.getArgument("searchId") : "search-" + (st.nextId++);
                List<Object> cats = new ArrayList<>();
                String[][] groups = {{"Channel", "Channels"}, {"ChannelEvent", "TV programmes"}, {"VodEntry", "Films and series"}, {"Person", "People"}};
                for (String[] g : groups) {
                    List<String> hits = st.search(text, s, it -> it.get("kind").equals(g[0]) || g[0].equals("VodEntry") && it.get("kind").equals("ContentShow"));
                    if (!hits.isEmpty()) cats.add(withChildren(item("search:" + g[0] + ":" + text, "Category", "searchCategory", "CATEGORY", g[1]), hits));
                }
                return Map.of("searchId", searchId, "categories", cats);
            }
            default: return null;
        }
    }

    private Map<String, Object> need(String id, State.Session s) {
        Map<String, Object> it = st.find(id, s);
        if (it == null) throw new ApiError("not found", "No content " + id);
        return it;
    }

    private Object content(DataFetchingEnvironment e) {
        Map<String, Object> it = e.getSource();
        State.Session s = session(e);
        String f = e.getField().getName(), kind = str(it.get("kind"));
        switch (f) {
            case "poster": case "backdrop": return picture(str(it.get("id")), f, e.getArgument("format"));
            case "availability": return st.availability(it, s);
            case "adultRating": {
                int age = (int) num(it.getOrDefault("age", 0));
                return age == 0 ? null : Map.of("age", age, "title", age + "+", "obsolete_forAdult", age >= 18);
            }
            case "actions": return st.actions(it, s);
            case "shortActions": return st.actions(it, s).stream().filter(a -> a.get("type").equals("PLAY")).toList();
            case "subItems": {
                Integer off = e.getArgument("offset");
                if (it.get("pageBase") == null) return page(st.children(it, s), off, e.getArgument("limit"), s);
                int base = (int) num(it.get("pageBase")), from = Math.max(0, base + (off == null ? 0 : off));
                Integer limit = e.getArgument("limit");
                Map<String, Object> p = page(st.children(it, s), from, limit == null ? null : limit - (from - base - (off == null ? 0 : off)), s);
                map(p.get("pageInfo")).put("offset", from - base);
                return p;
            }
            case "events": return page(st.events(str(it.get("channel")), num(e.getArgument("from")), num(e.getArgument("to"))), null, null, s);
            case "stream": return stream(it, s);
            case "watched": {
                Double pos = st.positions.getOrDefault(s.profileId, Map.of()).get(str(it.getOrDefault("inner", it.get("id"))));
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("position", pos);
                w.put("positionPercent", pos == null || it.get("duration") == null ? null : 100 * pos / num(it.get("duration")));
                return w;
            }
            case "recommendationMeta": return Map.of("recommID", "rec-" + it.get("id"));
            case "showMeta": return showMeta(it);
            case "recordingMeta": {
                String rec = kind.equals("PvrRecording") ? str(it.get("id")) : kind.equals("ChannelEvent") ? st.recordingOf(str(it.get("id")), s) : null;
                if (rec == null) return null;
                Map<String, Object> r = st.recordings.get(rec), ev = st.get(str(r.get("event")));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("channel", st.channelOf(ev)); m.put("start", ev.get("start")); m.put("end", ev.get("end"));
                m.put("expires", r.get("expires")); m.put("obsolete_event", ev);
                m.put("profile", Map.of("id", str(r.get("profile")), "avatarOf", lng(r.get("profile"))));
                return m;
            }
            case "channel": return st.channelOf(it);
            case "epgTitle": return it.get("title");
            case "epgDescription": return it.getOrDefault("description", "");
            case "initials": {
                StringBuilder b = new StringBuilder();
                for (String w : str(it.get("title")).split(" ")) if (!w.isEmpty()) b.append(w.charAt(0));
                return b.toString();
            }
            case "capacity": return st.pvrCapacity();
            case "used": return st.pvrUsed();
            case "free": return Math.max(0, st.pvrCapacity() - st.pvrUsed());
            case "usedByGroup": {
                List<Object> out = new ArrayList<>();
                for (String g : st.children(it, s)) {
                    double used = 0;
                    for (String r : st.children(st.items.get(g), s)) used += num(st.find(r, s).get("duration"));
                    out.add(Map.of("title", st.items.get(g).get("title"), "used", used));
                }
                return out;
            }
            case "filters": {
                List<Object> list = new ArrayList<>();
                Map<String, List<String>> by = new LinkedHashMap<>();
                for (String c : st.children(it, s)) for (String g : strs(st.items.get(c).get(str(it.get("filterBy"))))) by.computeIfAbsent(g, k -> new ArrayList<>()).add(c);
                by.forEach((g, ids) -> list.add(Map.of("id", "filter:" + g, "title", str(st.items.get("genre:" + g).get("title")), "itemsID", ids)));
                Map<String, Object> fl = new LinkedHashMap<>(Map.of("overlap", true, "list", list));
                fl.put("defaultFilterID", list.isEmpty() ? null : map(list.get(0)).get("id"));
                fl.put("defaultItemID", null);
                return fl;
            }
            case "playlists": return playlists(it, e.getArgument("categoryID"), s);
            case "profile": return null;
            default: return it.get(f);
        }
    }

    private Object other(DataFetchingEnvironment e) {
        Map<String, Object> m = e.getSource();
        String f = e.getField().getName();
        if (f.equals("avatar")) return picture("avatar:" + m.get("avatarOf"), "poster", e.getArgument("format"));
        if (f.equals("subItems")) return page(strs(m.get("children")), e.getArgument("offset"), e.getArgument("limit"), session(e));
        return m.get(f);
    }

    /** A page {pageInfo, nodes} of ids; a negative offset is clamped to the list's start. */
    Map<String, Object> page(List<String> ids, Integer offset, Integer limit, State.Session s) {
        int from = Math.max(0, offset == null ? 0 : offset), to = limit == null ? ids.size() : Math.min(ids.size(), from + Math.max(0, limit));
        from = Math.min(from, ids.size());
        List<Object> nodes = new ArrayList<>();
        for (String id : ids.subList(from, Math.max(from, to))) nodes.add(st.find(id, s));
        Map<String, Object> info = new LinkedHashMap<>(Map.of("offset", from, "hasPrevPage", from > 0, "hasNextPage", to < ids.size(), "total", ids.size()));
        return new LinkedHashMap<>(Map.of("kind", "ContentList", "pageInfo", info, "nodes", nodes));
    }

    /** The player's side list: one list (the channel's day, the season, or the given category) around the item. */
    private Object playlists(Map<String, Object> it, String categoryId, State.Session s) {
        String inner = str(it.get("inner"));
        Map<String, Object> list;
        List<String> siblings;
        if (categoryId != null) {
            list = need(categoryId, s);
            siblings = st.children(list, s);
        } else if (it.get("start") != null && it.get("channel") != null) {
            list = st.channelOf(it);
            long start = lng(it.get("start"));
            siblings = st.events(str(it.get("channel")), start - DAY / 2, start + DAY / 2);
        } else {
            list = null;
            siblings = List.of(inner);
            for (Map<String, Object> c : st.items.values())
                if (strs(c.get("children")).contains(inner)) { list = c; siblings = st.children(c, s); break; }
            if (list == null) list = st.items.get(inner);
        }
        int at = Math.max(0, siblings.indexOf(inner));
        Map<String, Object> node = new LinkedHashMap<>(list);
        node.put("children", siblings);
        node.put("pageBase", at);
        Map<String, Object> outer = page(List.of(), 0, 1, s);
        outer.put("nodes", List.of(node));
        map(outer.get("pageInfo")).put("total", 1);
        return outer;
    }

    private Object stream(Map<String, Object> it, State.Session s) {
        String id = it.get("inner") != null ? str(it.get("inner")) : str(it.get("id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kind", "StorageStream");
        m.put("url", st.baseUrl + "hls/" + URLEncoder.encode(id, StandardCharsets.UTF_8) + "/master.m3u8");
        m.put("position", st.positions.getOrDefault(s.profileId, Map.of()).get(id));
        m.put("timeFrom", it.get("start")); m.put("timeTo", it.get("end"));
        m.put("duration", it.get("duration") == null ? null : num(it.get("duration")));
        List<Object> langs = new ArrayList<>();
        for (Object l : list(st.seed.get("audioLangs"))) langs.add(Map.of("title", map(l).get("title")));
        m.put("audioLangs", langs);
        m.put("subtitleLangs", it.get("kind").equals("Channel") ? List.of() : List.of(Map.of("title", "English")));
        return m;
    }

    private Map<String, Object> showMeta(Map<String, Object> it) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : List.of("year", "shortTitle")) m.put(k, it.get(k));
        m.put("ratingStars", it.get("rating") == null ? null : num(it.get("rating")));
        m.put("duration", it.get("duration") == null ? null : num(it.get("duration")));
        for (String k : List.of("episodeNo", "seasonNo")) m.put(k, it.get(k) == null ? null : (int) num(it.get(k)));
        m.put("mdbTitleID", State.mdbId(it));
        m.put("genres", named(strs(it.get("genres")), "genre:"));
        m.put("actors", named(strs(it.get("actors")), "person:"));
        m.put("directors", named(strs(it.get("directors")), "person:"));
        List<Object> origins = new ArrayList<>();
        for (String o : strs(it.get("origins"))) origins.add(item("country:" + o, "Category", "country", "CATEGORY", o));
        m.put("origins", Map.of("kind", "ContentList", "pageInfo", Map.of("offset", 0, "hasPrevPage", false, "hasNextPage", false, "total", origins.size()), "nodes", origins));
        for (String k : List.of("screenwriters", "cameramen", "music")) m.put(k, named(List.of(), ""));
        return m;
    }

    private Map<String, Object> named(List<String> keys, String prefix) {
        List<Object> nodes = new ArrayList<>();
        for (String k : keys) if (st.items.containsKey(prefix + k)) nodes.add(st.items.get(prefix + k));
        return Map.of("kind", "ContentList", "pageInfo", Map.of("offset", 0, "hasPrevPage", false, "hasNextPage", false, "total", nodes.size()), "nodes", nodes);
    }

    private Map<String, Object> picture(String id, String field, Object format) {
        Map<String, Object> f = map(format);
        int size = f.get("size") == null ? 320 : (int) num(f.get("size"));
        String style = f.get("style") == null ? "ORIGINAL" : str(f.get("style"));
        return Map.of("url", st.baseUrl + "img/" + URLEncoder.encode(id, StandardCharsets.UTF_8) + "/" + field + "-" + style.toLowerCase() + "-" + size + ".png");
    }
}
