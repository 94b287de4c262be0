/*
 * Stand-in for the app's backend, which can't be had here: a MockWebServer Dispatcher answering VideoApi
 * from rows in memory, seeded from stubs/seed.json; uploads go to target/uploads. A refusal is an
 * IllegalArgumentException: code 500, or HTTP 400 where a bare count is due.
 */
package backend;

import com.google.gson.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.*;

public class VideoBackend extends Dispatcher {

    static final String[] STATUS = {"id", "kind", "title", "description", "color", "font", "original", "thumbnail", "userid", "user",
            "views", "shares", "like", "love", "haha", "woow", "sad", "angry"};
    static final List<String> COUNTS = List.of(STATUS).subList(10, 18);
    /** Where each feed's path puts its page (p), order (o), languages (l) and filter (w). */
    static final Map<String, String> FEEDS = Map.of("all", "pol", "fullscreen", "pol", "user", "polw", "category", "polw",
            "query", "olpw", "me", "pw", "follow", "plw", "random", "l");
    static final Reply DONE = new Reply(200, null);

    final JsonObject seed;
    final List<Row> users = new ArrayList<>(), statuses = new ArrayList<>(), comments = new ArrayList<>();
    /** Install ids, and follows as "follower user". */
    final Set<String> installs = new HashSet<>(), follows = new HashSet<>();
    int ids;
    /** The request's fields: Strings, and an Upload for each file. */
    Row f;

    static class Row extends LinkedHashMap<String, Object> {}

    record Upload(String name, byte[] bytes) {}

    record Reply(int code, String message, Map<String, ?> values) {
        Reply(int code, Map<String, ?> values) { this(code, "done", values); }
    }

    public VideoBackend() throws IOException {
        seed = JsonParser.parseString(Files.readString(Path.of("stubs", "seed.json"))).getAsJsonObject();
    }

    public static void main(String[] args) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new VideoBackend());
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Listening at " + server.url("/"));
        Thread.currentThread().join();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        List<String> all = request.getRequestUrl().pathSegments(), s = all.subList(0, all.size() - 3);
        try {
            read(request);
            // A user (an upload's id) sent with a key must hold it.
            Row caller = f.containsKey("key") ? auth(f.getOrDefault("user", f.get("id")), f.get("key")) : null;
            Object out = answer(s, caller);
            return new MockResponse().setResponseCode(out == null ? 404 : 200).setBody(new Gson().toJson(out));
        } catch (IllegalArgumentException e) {
            return String.join("/", s).matches("(video|status)/(add|delete)/.+") ? new MockResponse().setResponseCode(400).setBody(e.getMessage())
                    : new MockResponse().setBody(new Gson().toJson(new Reply(500, e.getMessage(), null)));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    Object answer(List<String> s, Row caller) throws IOException {
        if (String.join("/", s).matches("(status|fullscreen)/(all|fullscreen|by)/.*")) return feed(s);
        String a = s.get(1), b = s.size() > 2 ? s.get(2) : null;
        switch (s.get(0) + (s.get(0).equals("first") ? "" : "/" + a)) {
            case "first": return Map.of("categories", seed.get("categories"), "statuses", feed(List.of("status", "all", "0", "created", a)));
            case "category/all": return seed.get("categories");
            case "language/all": return seed.get("languages");
            case "version/check": return new Reply(n(s.get(3)) < seed.get("version").getAsInt() ? 202 : 200, null);
            case "user/register": return register();
            case "user/get": return profile(find(users, b), s.get(3));
            case "user/followers": return followers(b);
            case "user/followings", "user/followingstop": return followings(b);
            case "user/search": return people(u -> holds(u.get("name"), b));
            case "user/follow":
                String pair = auth(s.get(3), s.get(4)).get("id") + " " + find(users, b).get("id");
                if (follows.add(pair)) return DONE;
                follows.remove(pair);
                return new Reply(202, null);
            case "user/token": caller.put("token", f.get("token_f")); return DONE;
            case "user/edit": return edit(caller);
            case "comment/list": return comments.stream().filter(c -> c.get("status").equals(b)).map(c -> pick(c, "id", "user", "content")).toList();
            case "comment/add":
                refuseIf(empty("comment"), "comment is required");
                row(comments, "status", find(statuses, f.get("id")).get("id").toString(), "user", find(users, f.get("user")).get("name"), "content", f.get("comment"));
                return DONE;
            case "video/add", "video/delete": return count(b, a.equals("add") ? 1 : -1);
            case "status/add": return count(b + "s", 1);
            case "status/delete":
                Row gone = find(statuses, f.get("id"));
                refuseIf(!gone.get("userid").equals(caller.get("id")), "only the owner may delete a status");
                statuses.remove(gone);
                return DONE;
            case "report/add": find(statuses, f.get("status")); return DONE;
            case "install/add": installs.add(b); return new Reply(200, Map.of("installs", installs.size()));
            case "support/add": refuseIf(empty("message"), "message is required"); return DONE;
            case "video/upload", "image/upload", "gif/upload", "youtube/upload", "quote/upload": return upload(s.get(0), caller);
            default: return null;
        }
    }

    List<Row> feed(List<String> s) {
        boolean by = s.get(1).equals("by"), full = s.subList(0, 2).contains("fullscreen");
        String kind = s.get(by ? 2 : 1), spec = FEEDS.get(kind);
        Function<Character, String> arg = c -> spec.indexOf(c) < 0 ? null : s.get((by ? 3 : 2) + spec.indexOf(c));
        String w = arg.apply('w'), order = arg.apply('o'), page = arg.apply('p'), languages = arg.apply('l');
        Predicate<Row> keep = switch (kind) {
            case "user", "me" -> r -> r.get("userid").toString().equals(w);
            case "category" -> r -> List.of(String.valueOf(r.get("categories")).split(",")).contains(w);
            case "query" -> r -> holds(r.get("title"), w) || holds(r.get("description"), w);
            case "follow" -> r -> follows.contains(w + " " + r.get("userid"));
            default -> r -> true;
        };
        List<Row> rows = new ArrayList<>(statuses.stream().filter(keep).filter(r -> !full || r.get("kind").equals("video"))
                .filter(r -> languages == null || List.of(languages.split(",")).contains(r.get("language"))).toList());
        Collections.reverse(rows);
        if (COUNTS.contains(String.valueOf(order))) rows.sort(Comparator.comparing(r -> -(Integer) r.get(order)));
        if (kind.equals("random")) Collections.shuffle(rows);
        return rows.stream().skip(page == null ? 0 : 10L * n(page)).limit(10).map(r -> pick(r, STATUS)).toList();
    }

    Reply register() {
        Object username = f.get("username"), password = f.get("password");
        refuseIf(empty("username") || empty("password"), "username and password are required");
        Row u = users.stream().filter(r -> r.get("username").equals(username)).findFirst().orElseGet(() -> row(users, "name", f.get("name"),
                "username", username, "email", username, "password", password, "image", f.get("image"), "key", UUID.randomUUID().toString()));
        refuseIf(!u.get("password").equals(password), "wrong password");
        return new Reply(200, pick(u, "id", "name", "image", "key"));
    }

    Reply profile(Row u, String me) {
        Row v = pick(u, "id", "name", "image", "email", "facebook", "twitter", "instagram");
        v.put("followers", followers(u.get("id")).size());
        v.put("followings", followings(u.get("id")).size());
        v.put("follow", follows.contains(me + " " + u.get("id")));
        return new Reply(200, v);
    }

    List<Row> people(Predicate<Row> keep) {
        return users.stream().filter(keep).map(u -> pick(u, "id", "name", "image")).toList();
    }

    List<Row> followers(Object user) { return people(u -> follows.contains(u.get("id") + " " + user)); }

    List<Row> followings(Object user) { return people(u -> follows.contains(user + " " + u.get("id"))); }

    Reply upload(String kind, Row u) throws IOException {
        boolean quote = kind.equals("quote");
        Upload file = quote ? null : file("file"), thumbnail = kind.equals("video") ? file("thumbnail") : null;
        refuseIf(quote && empty("quote"), "quote is required");
        Row st = row(statuses, "kind", kind, "title", f.get(quote ? "quote" : "title"), "userid", u.get("id"), "user", u.get("name"),
                "font", f.containsKey("font") ? n(f.get("font")) : null);
        for (String k : List.of("description", "color", "language", "categories")) st.put(k, f.get(k));
        COUNTS.forEach(c -> st.put(c, 0));
        String id = st.get("id").toString();
        if (!quote) st.put(kind.equals("youtube") ? "thumbnail" : "original", save(file, id));
        if (thumbnail != null) st.put("thumbnail", save(thumbnail, id + "." + f.get("type")));
        else if (kind.equals("youtube")) st.put("original", f.get("link"));
        else st.put("thumbnail", st.get("original"));
        return new Reply(200, Map.of("id", id));
    }

    Reply edit(Row u) throws IOException {
        for (String k : List.of("name", "email", "facebook", "twitter", "instagram")) if (f.containsKey(k)) u.put(k, f.get(k));
        if (f.containsKey("file")) u.put("image", save(file("file"), "user" + u.get("id")));
        return DONE;
    }

    /** Saves the upload as name, plus the file's type where name has none. */
    static String save(Upload file, String name) throws IOException {
        if (!name.contains(".")) name += file.name().replaceAll("^[^.]*", "");
        Files.write(Files.createDirectories(Path.of("target", "uploads")).resolve(name), file.bytes());
        return name;
    }

    void read(RecordedRequest request) throws IOException {
        f = new Row();
        String type = String.valueOf(request.getHeader("Content-Type"));
        if (type.startsWith("multipart/")) {
            MultipartReader reader = new MultipartReader(request.getBody(), MediaType.get(type).parameter("boundary"));
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String[] disposition = part.headers().get("Content-Disposition").split("\"");
                f.put(disposition[1], disposition.length < 4 ? part.body().readUtf8() : new Upload(disposition[3], part.body().readByteArray()));
            }
        } else {
            HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
            for (String name : form.queryParameterNames()) f.put(name, form.queryParameter(name));
        }
    }

    Row auth(Object user, Object key) {
        Row u = find(users, user);
        refuseIf(!u.get("key").equals(key), "wrong key");
        return u;
    }

    Row find(List<Row> rows, Object id) {
        return rows.stream().filter(r -> r.get("id").toString().equals(String.valueOf(id))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(rows == users ? "unknown user" : "unknown status"));
    }

    Row row(List<Row> table, Object... pairs) {
        Row r = new Row();
        r.put("id", ++ids);
        for (int i = 0; i < pairs.length; i += 2) r.put((String) pairs[i], pairs[i + 1]);
        table.add(r);
        return r;
    }

    Integer count(String name, int by) {
        Row status = find(statuses, f.get("id"));
        status.put(name, Math.max(0, (Integer) status.get(name) + by));
        return (Integer) status.get(name);
    }

    static Row pick(Row row, String... keys) {
        Row out = new Row();
        for (String k : keys) out.put(k, row.get(k));
        return out;
    }

    Upload file(String name) {
        refuseIf(!(f.get(name) instanceof Upload), name + " is required");
        return (Upload) f.get(name);
    }

    boolean empty(String name) { return f.get(name) == null || f.get(name).equals(""); }

    static void refuseIf(boolean refused, String why) { if (refused) throw new IllegalArgumentException(why); }

    static int n(Object value) { return Integer.parseInt(value.toString()); }

    static boolean holds(Object text, String query) { return text != null && text.toString().toLowerCase().contains(query.toLowerCase()); }
}
