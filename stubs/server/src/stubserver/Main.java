// Replacement server standing in for the app's API server, which cannot be had.
// Main: the entry point (java stubserver.Main <port> [data.json]) and the router that hands each request to the class serving it.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Main {
    private static final Map<HttpServer, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Starts on 127.0.0.1:port (0 = any free port) and prints "listening on <port>". Second argument: a data file. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 0;
        HttpServer s = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("listening on " + s.getAddress().getPort());
        System.out.flush();
    }

    /** Starts a server with the shipped data file and a fresh store; stop it with server.stop(0). */
    public static HttpServer start(int port) throws IOException { return start(port, null); }

    public static HttpServer start(int port, Path dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Data db = Data.load(dataFile);
        Store st = new Store(db);
        Router r = new Router(db, st);
        Users.register(r);
        Market.register(r);
        StockDetail.register(r);
        News.register(r);
        Portfolio.register(r);
        Social.register(r);
        Billing.register(r);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(job -> { Thread t = new Thread(job, "stubserver"); t.setDaemon(true); return t; });
        server.createContext("/", r::serve);
        server.setExecutor(pool);
        server.start();
        STORES.put(server, st);
        return server;
    }

    /** The in-memory state of a running server (for tests, e.g. store(s).setSubscriber(id, true)). */
    public static Store store(HttpServer server) { return STORES.get(server); }

    /** Routes: REST paths under /api/v1.0/, actions of /api/?a=, keys of /feeds/default.php, /device/?a=, exact paths and prefixes. */
    public static final class Router {
        public interface H { Object go(Req r) throws Exception; }
        private static final class Route { final String method; final String[] pat; final H h; Route(String m, String[] p, H h) { method = m; pat = p; this.h = h; } }

        final Data db; final Store st;
        private final List<Route> rest = new ArrayList<>();
        private final Map<String, H> api = new LinkedHashMap<>(), feeds = new LinkedHashMap<>(), device = new LinkedHashMap<>(), paths = new HashMap<>();
        private final List<Map.Entry<String, H>> prefixes = new ArrayList<>();
        private final boolean log = System.getenv("STUBSERVER_LOG") != null;

        Router(Data db, Store st) { this.db = db; this.st = st; }

        /** spec: "METHOD pattern" under /api/v1.0/, '#' = the user id segment, '*' = any one segment. */
        public void rest(String spec, H h) { String[] p = spec.split(" ", 2); rest.add(new Route(p[0], p[1].split("/"), h)); }
        public void api(String action, H h) { api.put(action, h); }
        public void feed(String key, H h) { feeds.put(key, h); }
        public void device(String action, H h) { device.put(action, h); }
        public void path(String path, H h) { paths.put(path, h); }
        public void prefix(String prefix, H h) { prefixes.add(Map.entry(prefix, h)); }

        void serve(HttpExchange ex) throws IOException {
            Req.Resp resp;
            String what = ex.getRequestMethod() + " " + ex.getRequestURI();
            try {
                Req r = new Req(ex, db, st);
                H h = find(r, r.path);
                String[] segs = r.path.split("/");
                if (h == null && segs.length > 2) h = find(r, r.path.substring(r.path.indexOf('/', 1))); // apiHost with a path prefix
                if (h == null) resp = Req.Resp.error(404, "No such endpoint: " + r.method + " " + r.path);
                else {
                    Object o;
                    synchronized (st) { o = h.go(r); }
                    resp = o instanceof Req.Resp ? (Req.Resp) o : Req.Resp.json(200, o);
                }
            } catch (Req.Fail f) {
                resp = f.body != null ? Req.Resp.json(f.status, f.body) : Req.Resp.error(f.status, f.getMessage());
            } catch (Exception e) {
                resp = Req.Resp.error(500, "Server error: " + e);
                if (log) e.printStackTrace();
            }
            if (log) System.err.println(resp.status + " " + what);
            ex.getResponseHeaders().set("Content-Type", resp.type);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(resp.status, head || resp.body.length == 0 ? -1 : resp.body.length);
            if (!head && resp.body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(resp.body); }
            ex.close();
        }

        private H find(Req r, String path) {
            r.wild.clear(); r.uid = 0;
            String method = r.method.equals("HEAD") ? "GET" : r.method;
            if (path.startsWith("/api/v1.0/") || path.startsWith("/api/v1/")) {
                String[] segs = path.substring(path.indexOf('/', 5) + 1).split("/");
                for (Route rt : rest) {
                    if (!rt.method.equals(method) || rt.pat.length != segs.length) continue;
                    List<String> w = new ArrayList<>(); long uid = 0; boolean ok = true;
                    for (int i = 0; i < segs.length && ok; i++) {
                        String p = rt.pat[i];
                        if (p.equals("#")) { try { uid = Long.parseLong(segs[i]); } catch (NumberFormatException e) { ok = false; } }
                        else if (p.equals("*")) w.add(segs[i]);
                        else ok = p.equals(segs[i]);
                    }
                    if (ok) { r.wild.addAll(w); r.uid = uid; return rt.h; }
                }
                return null;
            }
            if (path.equals("/api") || path.equals("/api/") || path.equals("/api/index.php")) {
                String a = r.q("a");
                if (r.has("announcement_page")) return api.get("announcement_page"); // its url parameter is not encoded
                if (!a.isEmpty()) return api.get(a);
                for (String k : r.query.keySet()) if (api.containsKey(k)) return api.get(k);
                return r.has("codes") || r.has("annType") ? api.get("announcements") : null;
            }
            if (path.equals("/feeds/default.php") || path.equals("/feeds/") || path.equals("/feeds")) {
                for (Map.Entry<String, H> e : feeds.entrySet()) if (r.has(e.getKey())) return e.getValue();
                return null;
            }
            if (path.equals("/device/") || path.equals("/device") || path.equals("/device/index.php")) return device.get(r.q("a"));
            if (paths.containsKey(path)) return paths.get(path);
            for (Map.Entry<String, H> e : prefixes) if (path.startsWith(e.getKey())) { r.wild.add(path.substring(e.getKey().length())); return e.getValue(); }
            return null;
        }
    }

    /** A small HTML page (for the app's WebViews and browser links). */
    public static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px;color:#222}table{border-collapse:collapse}"
                + "td,th{border:1px solid #ccc;padding:3px 6px;text-align:right}th{background:#eee}.up{color:#080}.down{color:#c00}</style></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }

    public static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
