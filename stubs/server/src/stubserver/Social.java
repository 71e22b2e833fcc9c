// Replacement server standing in for the app's API server, which cannot be had.
// Social: comments and replies, discussions, posts with pictures and link previews, likes, follows, mutes and
// blocks, abuse reports, saved items and notifications.
package stubserver;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Json.*;
import stubserver.Data.Sec;
import stubserver.Req.Fail;
import stubserver.Req.Resp;
import stubserver.Store.User;

final class Social {
    private Social() {}

    static void register(Main.Router r) {
        r.rest("GET #/comments/*/*", Social::thread);
        r.rest("GET #/comments/*", Social::userComments);
        r.rest("GET #/comments", Social::discussions);
        r.rest("GET #/comment/history/*", Social::history);
        r.rest("GET #/comment/*", Social::comment);
        r.rest("GET #/timeline", Social::timeline);
        r.rest("POST #/comment", Social::addComment);
        r.rest("POST #/comment/translate/*", Social::translate);
        r.rest("PUT #/comment/*/hide", Social::hide);
        r.rest("PUT #/comment/*", Social::editComment);
        r.rest("DELETE #/comment/*", Social::deleteComment);
        r.api("comment", Social::legacyComments);
        r.rest("GET #/posts", Social::posts);
        r.rest("GET #/post/can_post", Social::canPost);
        r.rest("GET #/post/*", Social::post);
        r.rest("POST #/post", Social::addPost);
        r.rest("POST #/post/*", Social::editPost);
        r.rest("DELETE #/post/*", Social::deletePost);
        r.rest("POST #/meta", Social::meta);
        r.prefix("/media/post/", Social::attachment);
        r.rest("PUT #/like", Social::like);
        r.rest("POST #/like", Social::like);
        r.rest("GET #/like", Social::likeState);
        r.rest("POST #/follow/user/*", Social::follow);
        r.rest("POST #/social_action/*", Social::socialAction);
        r.rest("POST #/report/*/*", Social::report);
        r.rest("GET #/save_items/*", Social::saved);
        r.rest("GET #/save_items", Social::saved);
        r.rest("GET #/save_item/*/*", Social::saveState);
        r.rest("PUT #/save_item/*/*", Social::save);
        r.rest("POST #/save_item/*/*", Social::save);
        r.rest("GET #/notifications", Social::notifications);
        r.rest("GET #/notifications/unread", Social::unread);
        r.rest("PUT #/notification/notif_last_check", Social::lastCheck);
        r.rest("PUT #/notification/*/read", r2 -> notifSet(r2, "is_read", 1));
        r.rest("PUT #/notification/*/restore", r2 -> notifSet(r2, "deleted", false));
        r.rest("DELETE #/notification/*", r2 -> notifSet(r2, "deleted", true));
        r.prefix("/v2/social_actions/", Social::socialPage);
        r.prefix("/v2/post/", Social::postPage);
        r.prefix("/v2/pages/", Social::infoPage);
    }

    // ---- what a comment is about ----
    static String[] subject(Req r, String cls, String fid) {
        if ("stock".equals(cls)) { Sec s = r.db.sec(fid); return new String[]{s == null ? fid : s.name, r.host + "/detail.php?code=" + fid}; }
        if ("news".equals(cls)) { Map<String, Object> n = r.db.news((long) toD(fid)); return new String[]{n == null ? "news " + fid : s(n, "title"), r.host + "/v2/news/view/" + fid}; }
        if ("post".equals(cls)) { Map<String, Object> p = r.st.posts.get((long) toD(fid)); User a = p == null ? null : r.st.users.get(l(p, "user_id")); return new String[]{a == null ? "a post" : a.name + "'s post", r.host + "/v2/post/" + fid}; }
        return new String[]{cls + " " + fid, ""};
    }

    /** The app compiles app_name as a regular expression, so only plain characters are kept. */
    static String safe(String s) { return s.replaceAll("[^\\p{L}\\p{N} '&,-]", "").trim(); }

    static Map<String, Object> from(User u) {
        return obj("id", u == null ? 0 : u.id, "name", u == null ? "Deleted user" : u.name, "oauth_id", u == null ? "" : String.valueOf(u.id), "oauth_provider", u == null ? "" : u.provider);
    }

    static final Pattern URL = Pattern.compile("https?://\\S+");

    /** Links in a text: URLs and the names or codes of stocks written as whole words. */
    static List<Object> textLinks(Req r, String msg, boolean post) {
        List<Object> out = new ArrayList<>();
        Matcher m = URL.matcher(msg);
        while (m.find()) out.add(link(m.start(), m.group().length(), post, "link", m.group(), m.group(), m.group()));
        for (Sec s : r.db.listed())
            for (String w : new String[]{s.name, s.code}) {
                Matcher sm = Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(w) + "(?![\\p{L}\\p{N}])").matcher(msg);
                if (sm.find()) { out.add(link(sm.start(), w.length(), post, "stock", s.code, s.name, r.host + "/detail.php?code=" + s.code)); break; }
            }
        return out;
    }

    static Map<String, Object> link(int offset, int length, boolean post, String type, String id, String name, String url) {
        Map<String, Object> e = obj("id", id, "type", type, "url", url);
        if (post) e.put("name", name);
        Map<String, Object> l = obj("offset", offset, "length", length, "entity", e);
        if (post) l.put("offset_inapp", false);
        return l;
    }

    static boolean visible(Req r, Map<String, Object> c, User viewer) {
        if (Boolean.TRUE.equals(c.get("deleted"))) return false;
        return viewer == null || !viewer.blocks.contains(l(c, "user_id"));
    }

    static List<Map<String, Object>> replies(Req r, long id, User viewer) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : r.st.comments.values()) if (l(c, "parent_id") == id && visible(r, c, viewer)) l.add(c);
        return l;
    }

    static Map<String, Object> commentOut(Req r, Map<String, Object> c, User viewer, List<Map<String, Object>> shownReplies) {
        long id = l(c, "id");
        User a = r.st.users.get(l(c, "user_id"));
        String[] subj = subject(r, s(c, "class_name"), s(c, "foreign_id"));
        List<Object> reps = new ArrayList<>();
        if (shownReplies != null) for (Map<String, Object> x : shownReplies) reps.add(commentOut(r, x, viewer, null));
        Set<Long> likers = r.st.likers("comments", id);
        return obj("id", id, "foreign_id", s(c, "foreign_id"), "class_name", s(c, "class_name"), "user_id", String.valueOf(l(c, "user_id")),
                "username", a == null ? "" : a.name, "datetime", s(c, "datetime"), "parent_id", l(c, "parent_id"), "from", from(a),
                "like_count", (long) likers.size(), "user_likes", viewer != null && likers.contains(viewer.id) ? 1 : 0, "message", s(c, "message"),
                "edit_count", (long) arr(c.get("history")).size(), "app_name", safe(subj[0]), "app_url", subj[1],
                "is_hide", viewer != null && viewer.hiddenComments.contains(id) ? 1 : 0, "reply_count", replies(r, id, viewer).size(),
                "replies", reps, "links", textLinks(r, s(c, "message"), false));
    }

    /** The last n replies, oldest first. */
    static List<Map<String, Object>> lastReplies(Req r, long id, User viewer, int n) {
        List<Map<String, Object>> l = replies(r, id, viewer);
        return n <= 0 ? new ArrayList<>() : new ArrayList<>(l.subList(Math.max(0, l.size() - n), l.size()));
    }

    static List<Map<String, Object>> newestFirst(Collection<Map<String, Object>> c) {
        List<Map<String, Object>> l = new ArrayList<>(c);
        l.sort((a, b) -> s(b, "datetime").compareTo(s(a, "datetime")) != 0 ? s(b, "datetime").compareTo(s(a, "datetime")) : Long.compare(l(b, "id"), l(a, "id")));
        return l;
    }

    /** Comments on one stock, news item or post; parent_id picks the replies of one comment instead. */
    static Object thread(Req r) {
        String cls = r.seg(0), fid = r.seg(1);
        User viewer = r.viewer();
        long parent = r.pl("parent_id");
        List<Map<String, Object>> l = new ArrayList<>();
        if (parent != 0) l = replies(r, parent, viewer);
        else {
            for (Map<String, Object> c : newestFirst(r.st.comments.values()))
                if (l(c, "parent_id") == 0 && s(c, "class_name").equals(cls) && s(c, "foreign_id").equalsIgnoreCase(fid) && visible(r, c, viewer)) l.add(c);
        }
        int nrep = r.pi("replies", 2);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Req.slice(l, r.page(), r.size(10))) out.add(commentOut(r, c, viewer, lastReplies(r, l(c, "id"), viewer, nrep)));
        return obj("data", out, "foreign_id", fid, "name", subject(r, cls, fid)[0]);
    }

    static Map<String, Object> need(Req r, String id) {
        Map<String, Object> c = r.st.comments.get((long) toD(id));
        if (c == null) throw new Fail(404, "No comment " + id + ".");
        if (Boolean.TRUE.equals(c.get("deleted"))) throw new Fail(410, "This comment was removed.");
        return c;
    }

    static Object comment(Req r) {
        Map<String, Object> c = need(r, r.seg(0));
        User viewer = r.viewer();
        return obj("data", commentOut(r, c, viewer, Req.slice(replies(r, l(c, "id"), viewer), r.page(), r.size(5))));
    }

    static Object userComments(Req r) {
        User viewer = r.viewer();
        long who = (long) toD(r.seg(0));
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(r.st.comments.values())) if (l(c, "user_id") == who && visible(r, c, viewer)) l.add(c);
        for (Map<String, Object> c : Req.slice(l, r.page(), r.size(10))) out.add(commentOut(r, c, viewer, List.of()));
        return obj("data", out);
    }

    /** Discussions: the newest comments everywhere, paged by last_id. */
    static Object discussions(Req r) {
        User viewer = r.viewer();
        long lastId = r.pl("last_id");
        List<Object> out = new ArrayList<>();
        long last = 0;
        for (Map<String, Object> c : newestFirst(r.st.comments.values())) {
            if (!visible(r, c, viewer) || (lastId > 0 && l(c, "id") >= lastId)) continue;
            if (out.size() >= r.size(20)) break;
            String[] subj = subject(r, s(c, "class_name"), s(c, "foreign_id"));
            out.add(obj("id", l(c, "id"), "foreign_id", s(c, "foreign_id"), "class", s(c, "class_name"), "topic", "<b>" + Main.esc(subj[0]) + "</b>",
                    "message", s(c, "message"), "datetime", s(c, "datetime"), "from", from(r.st.users.get(l(c, "user_id"))), "username", r.st.users.containsKey(l(c, "user_id")) ? r.st.users.get(l(c, "user_id")).name : ""));
            last = l(c, "id");
        }
        return obj("data", out, "last_id", last);
    }

    static Object history(Req r) {
        Map<String, Object> c = need(r, r.seg(0));
        User viewer = r.viewer();
        List<Object> out = new ArrayList<>();
        Map<String, Object> now = commentOut(r, c, viewer, List.of());
        out.add(now);
        List<Object> h = arr(c.get("history"));
        for (int i = h.size() - 1; i >= 0; i--) {
            Map<String, Object> old = new LinkedHashMap<>(now);
            old.put("message", s(map(h.get(i)), "message"));
            old.put("datetime", s(map(h.get(i)), "datetime"));
            old.put("edit_count", (long) i);
            out.add(old);
        }
        return obj("data", out);
    }

    static Object timeline(Req r) {
        User u = r.need();
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(r.st.comments.values())) if (u.follows.contains(l(c, "user_id")) && visible(r, c, u)) l.add(c);
        for (Map<String, Object> c : Req.slice(l, r.page(), r.size(20))) out.add(commentOut(r, c, u, List.of()));
        return obj("data", out);
    }

    static Object addComment(Req r) {
        User u = r.need();
        String msg = r.p("message").trim(), cls = r.p("class"), fid = r.p("foreign_id");
        if (msg.isEmpty()) throw new Fail(400, "Please write a comment first.");
        long parentId = r.pl("parent_id");
        Map<String, Object> parent = parentId == 0 ? null : need(r, String.valueOf(parentId));
        if (parent != null) {
            if (l(parent, "parent_id") != 0) { parentId = l(parent, "parent_id"); parent = need(r, String.valueOf(parentId)); }
            cls = s(parent, "class_name"); fid = s(parent, "foreign_id");
        }
        if (cls.isEmpty() || fid.isEmpty()) throw new Fail(400, "A comment needs what it is about (class and foreign_id).");
        if ("stock".equals(cls)) { Sec s = r.db.sec(fid); if (s == null) throw new Fail(404, "No stock " + fid + "."); fid = s.code; }
        Map<String, Object> c = r.st.addComment(u, cls, fid, msg, parentId);
        String[] subj = subject(r, cls, fid);
        Map<String, Object> ref = obj("comment", obj("id", l(c, "id"), "parent_id", parentId, "foreign_id", fid, "class_name", cls, "message", msg),
                "application", obj("id", fid, "name", subj[0]), "app_name", subj[0], "app_id", fid, "url", subj[1]);
        if (parent != null) r.st.notify(l(parent, "user_id"), u, "comment", fid, u.name + " replied to your comment on " + subj[0] + ": " + msg, ref);
        if ("post".equals(cls) && r.st.posts.containsKey((long) toD(fid))) r.st.notify(l(r.st.posts.get((long) toD(fid)), "user_id"), u, "comment", fid, u.name + " commented on your post: " + msg, ref);
        return commentOut(r, c, u, List.of());
    }

    static Map<String, Object> own(Req r, User u) {
        Map<String, Object> c = need(r, r.seg(0));
        if (l(c, "user_id") != u.id) throw new Fail(403, "Only the writer can change this comment.");
        return c;
    }

    static Object editComment(Req r) {
        User u = r.need();
        Map<String, Object> c = own(r, u);
        if (r.p("message").isBlank()) throw new Fail(400, "A comment cannot be empty.");
        arr(c.get("history")).add(obj("message", s(c, "message"), "datetime", s(c, "datetime")));
        c.put("message", r.p("message").trim());
        return obj("success", true);
    }

    static Object hide(Req r) {
        User u = r.need();
        long id = l(need(r, r.seg(0)), "id");
        if (!u.hiddenComments.remove(id)) u.hiddenComments.add(id);
        return obj("success", true, "is_hide", u.hiddenComments.contains(id) ? 1 : 0);
    }

    static Object deleteComment(Req r) {
        User u = r.need();
        own(r, u).put("deleted", true);
        return obj("success", true);
    }

    /** No translation service stands behind this server: the text comes back unchanged, tagged with the target language. */
    static Object translate(Req r) {
        Map<String, Object> c = need(r, r.seg(0));
        String target = r.q("target").isEmpty() ? "en" : r.q("target");
        return obj("data", "[" + target + "] " + s(c, "message"));
    }

    static Object legacyComments(Req r) {
        User viewer = r.me();
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(r.st.comments.values()))
            if (l(c, "parent_id") == 0 && s(c, "class_name").equals(r.q("class")) && s(c, "foreign_id").equalsIgnoreCase(r.q("id")) && visible(r, c, viewer)) l.add(c);
        for (Map<String, Object> c : Req.slice(l, r.page(), r.size(10))) out.add(commentOut(r, c, viewer, List.of()));
        return obj("comments", out);
    }

    // ---- posts ----
    static boolean canSee(Map<String, Object> p, User viewer, Store st) {
        if (Boolean.TRUE.equals(p.get("deleted"))) return false;
        long author = l(p, "user_id");
        if (viewer != null && (viewer.blocks.contains(author))) return false;
        if (l(p, "privacy") == 1) return true;
        return viewer != null && viewer.id == author;
    }

    static List<Object> postLinks(Req r, Map<String, Object> p) {
        String msg = s(p, "message");
        List<Object> mentions = arr(p.get("mentions"));
        if (mentions.isEmpty()) return textLinks(r, msg, true);
        List<Object> out = new ArrayList<>();
        for (Object o : mentions) {
            Map<String, Object> m = map(o);
            String text = s(m, "text"), type = s(m, "type"), id = s(m, "id");
            int off = (int) l(m, "offset");
            if (text.isEmpty() || off < 0 || off + text.length() > msg.length() || !msg.startsWith(text, off)) off = text.isEmpty() ? -1 : msg.indexOf(text);
            if (off < 0) continue;
            String name = text, url = "";
            if ("stock".equals(type)) { Sec s = r.db.sec(id); if (s != null) { name = s.name; url = r.host + "/detail.php?code=" + s.code; } }
            else if ("user".equals(type)) { User u = r.st.users.get((long) toD(id)); if (u != null) name = u.name; }
            out.add(link(off, text.length(), true, type, id, name, url));
        }
        Matcher m = URL.matcher(msg);
        while (m.find()) out.add(link(m.start(), m.group().length(), true, "link", m.group(), m.group(), m.group()));
        return out;
    }

    static Map<String, Object> postOut(Req r, Map<String, Object> p, User viewer) {
        long id = l(p, "id");
        User a = r.st.users.get(l(p, "user_id"));
        Set<Long> likers = r.st.likers("post", id);
        int comments = 0;
        for (Map<String, Object> c : r.st.comments.values()) if ("post".equals(c.get("class_name")) && s(c, "foreign_id").equals(String.valueOf(id)) && visible(r, c, viewer)) comments++;
        List<Object> att = new ArrayList<>();
        for (Object o : arr(p.get("attachments"))) att.add(obj("id", o.toString(), "link", r.host + "/media/post/" + o, "type", "image"));
        String msg = s(p, "message");
        String metaUrl = s(p, "meta_url");
        return obj("id", id, "privacy", (int) l(p, "privacy"), "datetime", s(p, "datetime"), "title", msg.split("\n")[0].length() > 60 ? msg.substring(0, 60) : msg.split("\n")[0],
                "message", msg, "user", obj("id", a == null ? 0 : a.id, "name", a == null ? "" : a.name, "oauth_id", a == null ? "" : String.valueOf(a.id),
                        "oauth_provider", a == null ? "" : a.provider, "avatarUrl", a == null ? "" : Users.picture(r, a.id)),
                "attachments", att, "links", postLinks(r, p), "meta", metaUrl.isEmpty() ? null : metaOf(r, metaUrl), "meta_url", metaUrl,
                "user_likes", viewer != null && likers.contains(viewer.id) ? 1 : 0, "like_count", likers.size(), "comment_count", comments);
    }

    static boolean mentions(Req r, Map<String, Object> p, String cls, String id) {
        for (Object o : postLinks(r, p)) { Map<String, Object> e = map(map(o).get("entity")); if (s(e, "type").equals(cls) && s(e, "id").equalsIgnoreCase(id)) return true; }
        return false;
    }

    /** Posts: about a stock (mention_class/mention_id), by one user (type=user&type_id), or from followed users and oneself (type=follow; everyone's when one follows nobody). */
    static Object posts(Req r) {
        User viewer = r.viewer();
        String type = r.q("type"), mc = r.q("mention_class"), mid = r.q("mention_id");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : newestFirst(r.st.posts.values())) {
            if (!canSee(p, viewer, r.st)) continue;
            long author = l(p, "user_id");
            if (!mc.isEmpty() && !mid.isEmpty()) { if (!mentions(r, p, mc, mid)) continue; }
            else if (type.equals("user")) { if (author != r.pl("type_id")) continue; }
            else if (type.equals("follow") && viewer != null && !viewer.follows.isEmpty()) { if (author != viewer.id && !viewer.follows.contains(author)) continue; }
            if (viewer != null && viewer.mutes.contains(author) && !type.equals("user")) continue;
            l.add(p);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : Req.slice(l, r.page(), r.size(10))) out.add(postOut(r, p, viewer));
        return obj("data", out);
    }

    static Map<String, Object> postNeed(Req r, User viewer) {
        Map<String, Object> p = r.st.posts.get((long) toD(r.seg(0)));
        if (p == null || Boolean.TRUE.equals(p.get("deleted"))) throw new Fail(404, "No post " + r.seg(0) + ".");
        if (!canSee(p, viewer, r.st)) throw new Fail(403, "This post is only for its writer.");
        return p;
    }

    static Object post(Req r) {
        User viewer = r.viewer();
        return obj("data", postOut(r, postNeed(r, viewer), viewer));
    }

    static Object canPost(Req r) {
        User u = r.me();
        if (u == null) return obj("data", obj("can_post", false, "message", "Please log in to post an idea."));
        int today = 0;
        for (Map<String, Object> p : r.st.posts.values()) if (l(p, "user_id") == u.id && s(p, "datetime").startsWith(Store.now().substring(0, 10))) today++;
        return obj("data", obj("can_post", today < 20, "message", today < 20 ? "" : "You have posted 20 ideas today; please try again tomorrow."));
    }

    static void keepFiles(Req r, Map<String, Object> p) {
        for (Req.Upload f : r.files) {
            if (f.data.length == 0) continue;
            String id = p.get("id") + "-" + r.st.next();
            r.st.attachments.put(id, obj("type", f.type, "data", f.data));
            arr(p.get("attachments")).add(id);
        }
    }

    static Object addPost(Req r) {
        User u = r.need();
        String msg = r.p("message").trim();
        if (msg.isEmpty() && r.files.isEmpty()) throw new Fail(400, "An idea needs some text or a picture.");
        Map<String, Object> p = r.st.addPost(u, msg, r.pi("privacy", 1), arr(Json.tryParse(r.p("mentions"))), r.p("meta_url"));
        keepFiles(r, p);
        for (Object o : arr(p.get("mentions"))) {
            Map<String, Object> m = map(o);
            if ("user".equals(s(m, "type"))) r.st.notify((long) toD(s(m, "id")), u, "mention", String.valueOf(p.get("id")), u.name + " mentioned you in a post.", obj("url", r.host + "/v2/post/" + p.get("id")));
        }
        return obj("id", String.valueOf(p.get("id")), "message", l(p, "privacy") == 0 ? "Your idea was saved; only you can see it." : "");
    }

    static Map<String, Object> ownPost(Req r, User u) {
        Map<String, Object> p = postNeed(r, u);
        if (l(p, "user_id") != u.id) throw new Fail(403, "Only the writer can change this post.");
        return p;
    }

    static Object editPost(Req r) {
        User u = r.need();
        Map<String, Object> p = ownPost(r, u);
        if (r.hasP("message")) p.put("message", r.p("message").trim());
        if (r.hasP("mentions")) p.put("mentions", arr(Json.tryParse(r.p("mentions"))));
        if (r.hasP("privacy")) p.put("privacy", r.pi("privacy", 0));
        if (r.hasP("meta_url")) p.put("meta_url", r.p("meta_url"));
        List<String> gone = r.all("deletedAttachmentsIds[]");
        gone.addAll(r.all("deletedAttachmentsIds"));
        arr(p.get("attachments")).removeIf(a -> gone.contains(a.toString()));
        keepFiles(r, p);
        return obj("id", String.valueOf(p.get("id")), "message", "", "success", true);
    }

    static Object deletePost(Req r) {
        User u = r.need();
        ownPost(r, u).put("deleted", true);
        return obj("success", true);
    }

    static Object attachment(Req r) {
        Map<String, Object> a = r.st.attachments.get(r.seg(0));
        if (a == null) throw new Fail(404, "No picture " + r.seg(0) + ".");
        return Resp.bytes(s(a, "type"), (byte[]) a.get("data"));
    }

    /** A link preview, from this server's own pages (news, stocks, posts); other sites are not fetched. */
    static Map<String, Object> metaOf(Req r, String url) {
        String title = url.replaceAll("^https?://", "").replaceAll("/.*", ""), desc = url, image = "";
        Matcher m = Pattern.compile("/v2/news/view/(\\d+)").matcher(url);
        Matcher s = Pattern.compile("(?:detail\\.php\\?code=|/v2/stocks/view/)([A-Za-z0-9]+)").matcher(url);
        if (m.find() && r.db.news(Long.parseLong(m.group(1))) != null) {
            Map<String, Object> n = r.db.news(Long.parseLong(m.group(1)));
            title = s(n, "title"); desc = s(n, "summary"); image = r.host + "/media/news/" + m.group(1) + ".png";
        } else if (s.find() && r.db.sec(s.group(1)) != null) {
            Sec x = r.db.sec(s.group(1));
            title = x.name + " (" + x.code + ")"; desc = x.description + ": " + Data.px(x, x.price()) + String.format(Locale.ROOT, " %+.2f%%", x.changePct());
        }
        return obj("id", Integer.toHexString(url.hashCode()), "url", url, "image", image, "title", title, "description", desc);
    }

    static Object meta(Req r) {
        String url = r.p("url").trim();
        if (!url.matches("https?://.+")) throw new Fail(400, "Not a web address: " + url);
        return obj("data", metaOf(r, url));
    }

    // ---- likes, follows, mutes, blocks, reports ----
    static long author(Req r, String cls, String id) {
        if (cls.startsWith("comment")) { Map<String, Object> c = r.st.comments.get((long) toD(id)); return c == null ? 0 : l(c, "user_id"); }
        if (cls.equals("post")) { Map<String, Object> p = r.st.posts.get((long) toD(id)); return p == null ? 0 : l(p, "user_id"); }
        return 0;
    }

    static Object like(Req r) {
        User u = r.need();
        String cls = r.p("class"), id = r.p("id");
        if (cls.isEmpty() || id.isEmpty()) throw new Fail(400, "A like needs a class and an id.");
        Set<Long> s = r.st.likers(cls, id);
        boolean on = !r.p("type").equals("0");
        if (on && s.add(u.id)) {
            long to = author(r, cls, id);
            if (to != 0) r.st.notify(to, u, "like", id, u.name + " liked your " + (cls.equals("post") ? "post" : "comment") + ".", obj("app_name", cls, "app_id", id));
        }
        if (!on) s.remove(u.id);
        return obj("success", true, "type", on ? 1 : 0, "total", obj("total_count", (long) s.size()));
    }

    static Object likeState(Req r) {
        User v = r.viewer();
        Set<Long> s = r.st.likers(r.q("class"), r.q("id"));
        return obj("data", obj("id", (long) toD(r.q("id")), "type", v != null && s.contains(v.id) ? 1L : 0L, "class_name", r.q("class"), "total", obj("total_count", (long) s.size())));
    }

    static Object follow(Req r) {
        User u = r.need();
        User t = r.st.users.get((long) toD(r.seg(0)));
        if (t == null) throw new Fail(404, "No user " + r.seg(0) + ".");
        if (t.id == u.id) throw new Fail(400, "You cannot follow yourself.");
        if (r.p("follow").equals("0")) u.follows.remove(t.id);
        else if (u.follows.add(t.id)) r.st.notify(t.id, u, "follow", String.valueOf(u.id), u.name + " started following you.", obj("app_name", "user", "app_id", String.valueOf(u.id)));
        return obj("success", true, "is_following", u.follows.contains(t.id) ? 1 : 0);
    }

    static Object socialAction(Req r) {
        User u = r.need();
        User t = r.st.users.get((long) toD(r.seg(0)));
        if (t == null) throw new Fail(404, "No user " + r.seg(0) + ".");
        Set<Long> set = r.p("action").equals("2") ? u.blocks : u.mutes;
        if (r.p("is_on").equals("0")) set.remove(t.id); else set.add(t.id);
        if (set == u.blocks && set.contains(t.id)) u.follows.remove(t.id);
        return obj("success", true);
    }

    static Object report(Req r) {
        User u = r.need();
        String table = r.seg(0), id = r.seg(1);
        boolean exists = table.startsWith("comment") ? r.st.comments.containsKey((long) toD(id)) : table.equals("post") ? r.st.posts.containsKey((long) toD(id)) : true;
        if (!exists) throw new Fail(404, "Nothing to report: no " + table + " " + id + ".");
        long rid = r.st.next();
        r.st.abuseReports.add(obj("id", rid, "user_id", u.id, "table", table, "foreign_id", id, "type", r.p("type"), "description", r.p("description"), "datetime", Store.now()));
        return obj("type", r.p("type"), "message", "Thank you. Report " + rid + " about this " + (table.equals("post") ? "post" : "comment") + " was sent to the moderators.",
                "id", (long) toD(id), "className", table, "report_id", String.valueOf(rid));
    }

    // ---- saved items ----
    static Map<String, Object> savedItem(Req r, String cls, String id, String when) {
        if (cls.equals("news")) {
            Map<String, Object> n = r.db.news((long) toD(id));
            if (n == null) return null;
            return obj("id", l(n, "id"), "summary", s(n, "summary"), "from_name", s(n, "publisher"), "from", r.host + "/v2/news/view/" + id, "type", 1L,
                    "title", s(n, "title"), "created_time", when, "picture", r.host + "/media/news/" + id + ".png?w=100", "class", cls);
        }
        if (cls.equals("post") && r.st.posts.containsKey((long) toD(id))) {
            Map<String, Object> p = r.st.posts.get((long) toD(id));
            User a = r.st.users.get(l(p, "user_id"));
            return obj("id", l(p, "id"), "summary", s(p, "message"), "from_name", a == null ? "" : a.name, "from", r.host + "/v2/post/" + id, "type", 1L,
                    "title", s(p, "message").split("\n")[0], "created_time", when, "picture", "", "class", cls);
        }
        return null;
    }

    static Object saved(Req r) {
        User u = r.need();
        String cls = r.seg(0).isEmpty() ? "news" : r.seg(0);
        List<Map<String, Object>> l = new ArrayList<>();
        List<Map.Entry<String, String>> es = new ArrayList<>(u.saves.entrySet());
        Collections.reverse(es);
        for (Map.Entry<String, String> e : es) {
            String[] k = e.getKey().split(":", 2);
            if (!k[0].equals(cls)) continue;
            Map<String, Object> it = savedItem(r, k[0], k[1], e.getValue());
            if (it != null) l.add(it);
        }
        return obj("data", Req.slice(l, r.page(), r.size(20)));
    }

    static Object saveState(Req r) {
        User u = r.need();
        String key = r.seg(0) + ":" + r.seg(1);
        Map<String, Object> it = savedItem(r, r.seg(0), r.seg(1), u.saves.getOrDefault(key, ""));
        if (it == null) throw new Fail(404, "No " + r.seg(0) + " " + r.seg(1) + ".");
        it.put("type", u.saves.containsKey(key) ? 1L : 0L);
        return obj("data", it);
    }

    static Object save(Req r) {
        User u = r.need();
        String key = r.seg(0) + ":" + r.seg(1);
        if (savedItem(r, r.seg(0), r.seg(1), "") == null) throw new Fail(404, "No " + r.seg(0) + " " + r.seg(1) + ".");
        if (r.p("type").equals("0")) u.saves.remove(key); else u.saves.put(key, Store.now());
        return obj("success", true, "type", u.saves.containsKey(key) ? 1 : 0);
    }

    // ---- notifications ----
    static Object notifications(Req r) {
        User u = r.need();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> n : u.notifications) if (!Boolean.TRUE.equals(n.get("deleted"))) { Map<String, Object> o = new LinkedHashMap<>(n); o.remove("deleted"); l.add(o); }
        return obj("data", Req.slice(l, r.page(), r.size(20)));
    }

    static Object unread(Req r) {
        User u = r.need();
        int n = 0;
        for (Map<String, Object> x : u.notifications) if (l(x, "is_read") == 0 && !Boolean.TRUE.equals(x.get("deleted"))) n++;
        return obj("success", true, "data", n);
    }

    static Object lastCheck(Req r) {
        User u = r.need();
        u.notifLastCheck = System.currentTimeMillis();
        for (Map<String, Object> x : u.notifications) x.put("is_notified", 1);
        return obj("success", true);
    }

    static Object notifSet(Req r, String key, Object value) {
        User u = r.need();
        for (Map<String, Object> x : u.notifications)
            if (s(x, "id").equals(r.seg(0))) { x.put(key, value); x.put("modified", Store.now()); return obj("success", true); }
        throw new Fail(404, "No notification " + r.seg(0) + ".");
    }

    // ---- web pages ----
    static Object socialPage(Req r) {
        User u = r.st.byToken(r.q("access_token"));
        boolean block = r.seg(0).startsWith("block");
        String title = block ? "Blocked users" : "Muted users";
        if (u == null) return Resp.html(Main.page(title, "<p>Please log in in the app first.</p>"));
        Set<Long> set = block ? u.blocks : u.mutes;
        if (r.has("remove")) set.remove(r.pl("remove"));
        StringBuilder sb = new StringBuilder("<ul>");
        for (long id : set) {
            User t = r.st.users.get(id);
            sb.append("<li>").append(Main.esc(t == null ? String.valueOf(id) : t.name)).append(" <a href=\"?layout=mobile_embedded&user_id=").append(u.id).append("&access_token=")
                    .append(r.q("access_token")).append("&remove=").append(id).append("\">").append(block ? "Unblock" : "Unmute").append("</a></li>");
        }
        return Resp.html(Main.page(title, set.isEmpty() ? "<p>Nobody.</p>" : sb + "</ul>"));
    }

    static Object postPage(Req r) {
        Map<String, Object> p = postNeed(r, null);
        User a = r.st.users.get(l(p, "user_id"));
        StringBuilder img = new StringBuilder();
        for (Object o : arr(p.get("attachments"))) img.append("<img style=\"max-width:100%\" src=\"").append(r.host).append("/media/post/").append(o).append("\">");
        return Resp.html(Main.page("Idea by " + (a == null ? "" : a.name), "<p>" + Main.esc(s(p, "message")).replace("\n", "<br>") + "</p>" + img + "<p><small>" + s(p, "datetime") + "</small></p>"));
    }

    static Object infoPage(Req r) {
        String name = r.seg(0).replaceAll("[/?].*", "");
        switch (name) {
            case "privacy": return Resp.html(Main.page("Privacy", "<p>This test server keeps accounts, lists and posts in memory only, and forgets them when it stops.</p>"));
            case "terms": return Resp.html(Main.page("Terms", "<p>All market data on this server is made up, for testing the app only.</p>"));
            case "posting_guidelines": return Resp.html(Main.page("Posting guidelines", "<p>Be civil, stay on topic, no advertising. Posts may be reported and removed.</p>"));
            default: throw new Fail(404, "No page " + name + ".");
        }
    }
}
