// Replacement server standing in for the app's API server, which cannot be had.
// Store: what the server keeps in memory while it runs (users, logins, synced rows, comments, posts, likes,
// follows, saves, notifications, devices), seeded with the data file's users, comments and posts.
package stubserver;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static stubserver.Json.*;

/**
 * Holds all of the server's state in memory and seeds it from the data file. The constructor adds
 * users with ids from 101 and then their follows, each sending a follow notification. Comments
 * follow, where `reply_to` is a 1-based index into the comments seeded before; then posts.
 * `next()` hands out one rising id sequence, from 1001, to comments, posts, notifications and
 * synced rows. `tokens` maps each login token to a user id. `notify` puts the newest notification
 * first, and skips the sender themselves and anyone who muted or blocked the sender.
 */
public final class Store {
    public static final class User {
        public long id;
        public String email, password, name, provider = "email", oauthId, created, bio = "", web = "";
        /** Real-time plan: unpaid for everyone; only a test may set it, by code. */
        public boolean subscriber = false;
        public int mdLevel = 0;
        public final Set<Long> follows = new LinkedHashSet<>(), mutes = new LinkedHashSet<>(), blocks = new LinkedHashSet<>();
        public final Map<String, String> settings = new LinkedHashMap<>();
        public final Set<Long> hiddenComments = new HashSet<>();
        public final Map<String, String> saves = new LinkedHashMap<>(); // "news:9100" -> saved time
        public final List<Map<String, Object>> notifications = new ArrayList<>();
        public long notifLastCheck;
    }

    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final SecureRandom rnd = new SecureRandom();
    private long seq = 1000;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    /** Per user, per table ("watchlist", "watchlist_name", "portfolio", "portfolio_name", "dividend", "fee_setting", "price_alert"): server id -> row. */
    public final Map<Long, Map<String, LinkedHashMap<Long, Map<String, Object>>>> tables = new HashMap<>();
    public final LinkedHashMap<Long, Map<String, Object>> comments = new LinkedHashMap<>(), posts = new LinkedHashMap<>();
    public final Map<String, Set<Long>> likes = new HashMap<>(); // "post:12" -> user ids
    public final Map<String, Map<String, String>> devices = new LinkedHashMap<>(); // uuid -> fields
    public final List<Map<String, Object>> feedback = new ArrayList<>(), abuseReports = new ArrayList<>(), webLogins = new ArrayList<>();
    public final Map<String, List<Map<String, Object>>> guestAlerts = new HashMap<>(); // device token -> alerts of logged-out devices
    public final Map<String, Map<String, Object>> attachments = new HashMap<>(); // attachment id -> {type, data}

    Store(Data db) {
        long uid = 100; // user id 1 makes the app switch hosts, so ids start above it
        Map<String, User> byMail = new HashMap<>();
        for (Object o : arr(db.raw.get("users"))) {
            Map<String, Object> m = map(o);
            User u = addUser(++uid, s(m, "email"), s(m, "password"), s(m, "name"), s(m, "created"));
            u.bio = s(m, "bio"); u.web = s(m, "web");
            byMail.put(u.email, u);
        }
        for (Object o : arr(db.raw.get("users"))) {
            Map<String, Object> m = map(o);
            for (Object f : arr(m.get("follows"))) if (byMail.containsKey(f.toString())) {
                User a = byMail.get(s(m, "email")), b = byMail.get(f.toString());
                a.follows.add(b.id);
                notify(b.id, a, "follow", String.valueOf(a.id), a.name + " started following you.", obj("app_name", "user", "app_id", String.valueOf(a.id)));
            }
        }
        List<Long> seeded = new ArrayList<>();
        for (Object o : arr(db.raw.get("comments"))) {
            Map<String, Object> m = map(o);
            User u = byMail.get(s(m, "user"));
            if (u == null) continue;
            long parent = m.containsKey("reply_to") && l(m, "reply_to") >= 1 && l(m, "reply_to") <= seeded.size() ? seeded.get((int) l(m, "reply_to") - 1) : 0;
            Map<String, Object> c = addComment(u, s(m, "class"), s(m, "foreign_id"), s(m, "message"), parent);
            c.put("datetime", s(m, "datetime"));
            seeded.add((Long) c.get("id"));
            if (parent != 0) {
                Map<String, Object> pc = comments.get(parent);
                Map<String, Object> news = "news".equals(s(m, "class")) ? db.news((long) toD(s(m, "foreign_id"))) : null;
                Data.Sec sec = "stock".equals(s(m, "class")) ? db.sec(s(m, "foreign_id")) : null;
                String about = news != null ? s(news, "title") : sec != null ? sec.name : s(m, "foreign_id");
                notify(l(pc, "user_id"), u, "comment", s(m, "foreign_id"), u.name + " replied to your comment on " + about + ": " + s(m, "message"),
                        obj("comment", obj("id", c.get("id"), "parent_id", parent, "foreign_id", s(m, "foreign_id"), "class_name", s(m, "class"), "message", s(m, "message")),
                                "application", obj("id", s(m, "foreign_id"), "name", about), "app_name", about, "app_id", s(m, "foreign_id"), "created", s(m, "datetime"), "modified", s(m, "datetime"), "updated", s(m, "datetime")));
            }
        }
        for (Object o : arr(db.raw.get("posts"))) {
            Map<String, Object> m = map(o);
            User u = byMail.get(s(m, "user"));
            if (u == null) continue;
            Map<String, Object> p = addPost(u, s(m, "message"), (int) l(m, "privacy"), new ArrayList<>(), "");
            p.put("datetime", s(m, "datetime"));
        }
    }

    public synchronized long next() { return ++seq; }
    public static String now() { return LocalDateTime.now(ZoneId.of("Asia/Kuala_Lumpur")).format(DT); }

    public String newToken() { byte[] b = new byte[20]; rnd.nextBytes(b); StringBuilder sb = new StringBuilder(); for (byte x : b) sb.append(String.format("%02x", x)); return sb.toString(); }

    public User addUser(long id, String email, String password, String name, String created) {
        User u = new User();
        u.id = id; u.email = email; u.password = password; u.name = name;
        u.created = created == null || created.isEmpty() ? now() : created;
        users.put(id, u);
        return u;
    }

    /** Logged-out devices, known by their push token: each owns its own price alerts. */
    public final Map<String, User> deviceGuests = new HashMap<>();

    public User guest(String deviceToken) {
        return deviceGuests.computeIfAbsent(deviceToken, t -> { User u = new User(); u.id = -(deviceGuests.size() + 1); u.name = "Guest"; return u; });
    }

    public long nextUserId() { long m = 100; for (long k : users.keySet()) m = Math.max(m, k); return m + 1; }

    public User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    public User byToken(String token) { Long id = token == null || token.isBlank() ? null : tokens.get(token.trim()); return id == null ? null : users.get(id); }

    public String login(User u) { String t = newToken(); tokens.put(t, u.id); return t; }

    /** For tests only: mark a user's real-time plan paid or unpaid. */
    public synchronized void setSubscriber(long uid, boolean paid) { User u = users.get(uid); if (u != null) u.subscriber = paid; }

    public LinkedHashMap<Long, Map<String, Object>> table(long uid, String name) {
        return tables.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public Map<String, Object> addComment(User u, String cls, String foreignId, String message, long parentId) {
        long id = next();
        Map<String, Object> c = obj("id", id, "class_name", cls, "foreign_id", foreignId, "user_id", u.id, "message", message,
                "parent_id", parentId, "datetime", now(), "history", new ArrayList<Object>(), "deleted", false);
        comments.put(id, c);
        return c;
    }

    public Map<String, Object> addPost(User u, String message, int privacy, List<Object> mentions, String metaUrl) {
        long id = next();
        Map<String, Object> p = obj("id", id, "user_id", u.id, "message", message, "privacy", privacy, "datetime", now(),
                "mentions", mentions, "meta_url", metaUrl, "attachments", new ArrayList<Object>());
        posts.put(id, p);
        return p;
    }

    public Set<Long> likers(String cls, Object id) { return likes.computeIfAbsent(cls + ":" + id, k -> new LinkedHashSet<>()); }

    /** Adds a notification for user `to` (none for oneself or for someone who blocked the sender). */
    public void notify(long to, User from, String cls, String foreignId, String message, Map<String, Object> extra) {
        User t = users.get(to);
        if (t == null || (from != null && (from.id == to || t.blocks.contains(from.id) || t.mutes.contains(from.id)))) return;
        String now = now();
        Map<String, Object> n = obj("id", next(), "is_read", 0, "is_notified", 0, "class_name", cls,
                "from_id", from == null ? "0" : String.valueOf(from.id), "from_name", from == null ? "System" : from.name,
                "app_name", "", "app_id", "", "foreign_id", foreignId, "url", "", "message", message, "image_url", "",
                "created", now, "modified", now, "updated", now, "template", cls, "deleted", false);
        if (extra != null) n.putAll(extra);
        t.notifications.add(0, n);
    }
}
