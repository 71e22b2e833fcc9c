// Replacement server standing in for the app's API server, which cannot be had.
// Req: one parsed request (path, query, url-encoded or multipart form, headers, the caller's login) and its reply types.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class Req {
    public final String method, path, rawQuery, host;
    public final Map<String, List<String>> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
    public final List<Upload> files = new ArrayList<>();
    public final List<String> wild = new ArrayList<>();
    public final HttpExchange ex;
    public final Data db;
    public final Store st;
    public byte[] body = new byte[0];
    long uid;

    public static final class Upload {
        public final String field, filename, type; public final byte[] data;
        Upload(String field, String filename, String type, byte[] data) { this.field = field; this.filename = filename; this.type = type; this.data = data; }
    }

    /** An answer that is not a plain 200 JSON body. */
    public static final class Resp {
        final int status; final String type; final byte[] body;
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        public static Resp json(int status, Object o) { return new Resp(status, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8)); }
        public static Resp text(String s) { return new Resp(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        public static Resp html(String s) { return new Resp(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        public static Resp bytes(String type, byte[] b) { return new Resp(200, type, b); }
        public static Resp error(int status, String message) { return json(status, Json.obj("error", Json.obj("message", message, "code", String.valueOf(status)))); }
    }

    /** Thrown by handlers to answer with an error status and {"error":{"message"}}. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final transient Object body;
        public Fail(int status, String message) { this(status, message, null); }
        public Fail(int status, String message, Object body) { super(message); this.status = status; this.body = body; }
    }

    Req(HttpExchange ex, Data db, Store st) throws java.io.IOException {
        this.ex = ex; this.db = db; this.st = st;
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String rawPath = ex.getRequestURI().getRawPath().replace("%26", "&");
        String rq = ex.getRequestURI().getRawQuery();
        int amp = rawPath.indexOf('&'); // e.g. ".../price_alert&vkey=..." (no '?')
        if (amp >= 0) { rq = rawPath.substring(amp + 1) + (rq == null ? "" : "&" + rq); rawPath = rawPath.substring(0, amp); }
        rawQuery = rq == null ? "" : rq;
        path = dec(rawPath.replace("+", "%2B")).replaceAll("/{2,}", "/");
        parsePairs(rawQuery, query);
        String h = ex.getRequestHeaders().getFirst("Host");
        host = "http://" + (h == null ? "127.0.0.1" : h);
        try (var in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("").toLowerCase(Locale.ROOT);
        String b = new String(body, StandardCharsets.ISO_8859_1);
        if (body.length > 0 && (ct.contains("multipart/") || b.startsWith("--"))) parseMultipart(b, ex.getRequestHeaders().getFirst("Content-Type"));
        else if (body.length > 0 && !ct.contains("json")) parsePairs(new String(body, StandardCharsets.UTF_8), form);
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (RuntimeException e) { return s; }
    }

    private static void parsePairs(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = dec(eq < 0 ? part : part.substring(0, eq)), v = eq < 0 ? "" : dec(part.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void parseMultipart(String b, String contentType) {
        String boundary = null;
        if (contentType != null) for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null || !b.contains("--" + boundary)) {
            int nl = b.indexOf("\r\n");
            if (!b.startsWith("--") || nl < 0) return;
            boundary = b.substring(2, nl);
        }
        String delim = "--" + boundary;
        int pos = b.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (b.startsWith("--", start)) break;
            int next = b.indexOf(delim, start);
            if (next < 0) break;
            String part = b.substring(start, next);
            if (part.startsWith("\r\n")) part = part.substring(2);
            if (part.endsWith("\r\n")) part = part.substring(0, part.length() - 2);
            int he = part.indexOf("\r\n\r\n");
            String heads = he < 0 ? part : part.substring(0, he), data = he < 0 ? "" : part.substring(he + 4);
            String name = null, filename = null, type = "application/octet-stream";
            for (String line : heads.split("\r\n")) {
                String low = line.toLowerCase(Locale.ROOT);
                if (low.startsWith("content-disposition:")) { name = attr(line, "name"); filename = attr(line, "filename"); }
                else if (low.startsWith("content-type:")) type = line.substring(13).trim();
            }
            byte[] raw = data.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) files.add(new Upload(name, filename, type, raw));
            else if (name != null) form.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(raw, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    // ---- reading ----
    public boolean has(String k) { return query.containsKey(k); }
    public String q(String k) { List<String> v = query.get(k); return v == null || v.isEmpty() ? "" : v.get(0); }
    /** A form field, else the query parameter of that name, else "". */
    public String p(String k) { List<String> v = form.get(k); return v != null && !v.isEmpty() ? v.get(0) : q(k); }
    public boolean hasP(String k) { return form.containsKey(k) || query.containsKey(k); }
    public List<String> all(String k) {
        List<String> out = new ArrayList<>(form.getOrDefault(k, List.of()));
        out.addAll(query.getOrDefault(k, List.of()));
        return out;
    }
    public long pl(String k) { return (long) Json.toD(p(k)); }
    public double pd(String k) { return Json.toD(p(k)); }
    public int pi(String k, int def) { String v = p(k); return v.isBlank() ? def : (int) Json.toD(v); }
    public String seg(int i) { return i < wild.size() ? wild.get(i) : ""; }
    public long uid() { return uid; }
    public String header(String k) { String v = ex.getRequestHeaders().getFirst(k); return v == null ? "" : v; }
    public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

    // ---- who is asking ----
    /** The user whose Token header this is, or null. */
    public Store.User me() { return st.byToken(header("Token")); }

    /** The logged-in caller; the Token must be valid and, when the path names a user, be that user's. */
    public Store.User need() {
        Store.User u = me();
        if (u == null) throw new Fail(401, "Please log in again: the Token header is missing or not valid.");
        if (uid != 0 && uid != u.id) throw new Fail(403, "The Token does not belong to user " + uid + ".");
        return u;
    }

    /** The caller for read-only views: the Token's user, else the user named in the path, else null (guest). */
    public Store.User viewer() {
        Store.User u = me();
        if (u == null && uid != 0) u = st.users.get(uid);
        return u;
    }

    /** Page number and size from the query (page counts from 0; page 1 is read as the second page). */
    public int page() { return Math.max(0, pi("page", 0)); }
    public int size(int def) { int s = pi("size", def); return s <= 0 ? def : Math.min(s, 200); }

    static <T> List<T> slice(List<T> l, int page, int size) {
        int from = Math.min(l.size(), page * size), to = Math.min(l.size(), from + size);
        return new ArrayList<>(l.subList(from, to));
    }
}
