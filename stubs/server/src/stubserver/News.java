// Replacement server standing in for the app's API server, which cannot be had.
// News: news lists and articles, article summaries and audio, announcements and their pages, recent financial
// reports and recent or upcoming dividends.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.util.*;

import static stubserver.Json.*;
import stubserver.Data.Sec;
import stubserver.Req.Fail;
import stubserver.Req.Resp;
import stubserver.Store.User;

final class News {
    private News() {}

    static void register(Main.Router r) {
        r.api("news", News::news);
        r.rest("GET #/news/*/summarize", News::summarize);
        r.rest("GET #/news/*/tts", News::tts);
        r.prefix("/media/news/", News::media);
        r.api("announcement_page", News::announcementPage);
        r.api("announcements", News::announcements);
        r.api("announcement", News::announcements);
        r.api("recent_financial", News::recentFinancial);
        r.api("recent_dividends", News::dividendList);
        r.api("upcoming_dividends", News::dividendList);
        r.prefix("/v2/news/view/", News::newsPage);
        r.prefix("/v2/announcements/notif_settings", News::notifSettingsPage);
        r.prefix("/v2/announcements/", News::announcementView);
        r.prefix("/v2/financial-reports/view/", News::reportView);
        r.prefix("/v2/entitlements/view/", News::entitlementView);
        r.prefix("/themes/", r2 -> new Resp(200, "text/css", ("body{font-size:14px;line-height:1.4}table{width:100%}/* " + Main.esc(r2.seg(0)) + " */").getBytes()));
    }

    /** News that name the code, newest first. */
    static List<Map<String, Object>> matching(Data db, String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : db.news) for (Object c : arr(n.get("stocks"))) if (c.toString().equalsIgnoreCase(code)) { out.add(n); break; }
        return out;
    }

    static Map<String, Object> article(Req r, Map<String, Object> n, boolean full) {
        long id = l(n, "id");
        List<Object> stocks = new ArrayList<>();
        for (Object c : arr(n.get("stocks"))) { Sec s = r.db.sec(c.toString()); if (s != null) stocks.add(r.db.quote(s)); }
        String url = r.host + "/v2/news/view/" + id;
        Map<String, Object> a = obj("id", id, "title", s(n, "title"), "summary", s(n, "summary"), "date", s(n, "date"), "date_added", s(n, "date"),
                "thumbnail_url", r.host + "/media/news/" + id + ".png?w=100", "img_url", r.q("big").equals("1") || full ? r.host + "/media/news/" + id + ".png" : "",
                "url", url, "link", url, "base_url", r.host, "publisher", s(n, "publisher"), "author", s(n, "author"), "category", s(n, "category"),
                "language", s(n, "language"), "icon_url", r.host + "/media/news/" + id + ".png?w=32", "has_summary", true, "has_audio", l(n, "has_audio") == 1, "stocks", stocks);
        if (full) a.put("content", s(n, "content"));
        return a;
    }

    /** a=news: one article by id, or a page of the list filtered by stock, codes, languages and a cursor. */
    static Object news(Req r) {
        if (!r.q("id").isEmpty()) {
            Map<String, Object> n = r.db.news((long) toD(r.q("id")));
            if (n == null) throw new Fail(404, "No news " + r.q("id") + ".");
            return obj("articles", List.of(article(r, n, true)));
        }
        List<Map<String, Object>> l = new ArrayList<>(r.db.news);
        String code = r.q("code");
        if (!code.isEmpty()) l.retainAll(matching(r.db, code));
        Set<String> codes = new HashSet<>();
        for (String c : r.q("codes").split(",")) if (!c.isBlank()) codes.add(c.trim().toUpperCase(Locale.ROOT));
        boolean related = r.q("stocks_related").equals("1");
        if (code.isEmpty() && (!codes.isEmpty() || r.has("annType")))
            l.removeIf(n -> { for (Object c : arr(n.get("stocks"))) if (codes.contains(c.toString().toUpperCase(Locale.ROOT))) return false; return true; });
        if (related) l.removeIf(n -> arr(n.get("stocks")).isEmpty());
        Set<String> langs = new HashSet<>(Arrays.asList(r.q("lang").toLowerCase(Locale.ROOT).split("[^a-z]+")));
        Set<String> known = new HashSet<>();
        for (Map<String, Object> n : r.db.news) known.add(s(n, "language"));
        langs.retainAll(known); // unknown language words are ignored rather than emptying the list
        if (!langs.isEmpty()) l.removeIf(n -> !langs.contains(s(n, "language")));
        Set<String> seen = new HashSet<>(Arrays.asList(r.q("last_ids").split(",")));
        l.removeIf(n -> seen.contains(s(n, "id")));
        l.sort((a, b) -> s(b, "date").compareTo(s(a, "date")) != 0 ? s(b, "date").compareTo(s(a, "date")) : Long.compare(l(b, "id"), l(a, "id")));
        int size = r.size(10), page = r.page();
        String lastDate = r.q("last_date");
        long lastId = (long) toD(r.q("last_id"));
        List<Map<String, Object>> pageItems;
        if (page > 0 && !lastDate.isEmpty()) {
            l.removeIf(n -> s(n, "date").compareTo(lastDate) > 0 || (s(n, "date").equals(lastDate) && l(n, "id") >= lastId));
            pageItems = Req.slice(l, 0, size);
        } else {
            int start = r.pi("startItem", 0);
            pageItems = Req.slice(l.subList(Math.min(start, l.size()), l.size()), page, size);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : pageItems) out.add(article(r, n, false));
        return obj("articles", out);
    }

    static Map<String, Object> newsOf(Req r) {
        Map<String, Object> n = r.db.news((long) toD(r.seg(0)));
        if (n == null) throw new Fail(404, "No news " + r.seg(0) + ".");
        return n;
    }

    static String plain(String html) { return html.replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim(); }

    /** An extractive summary: the lead, then the article's sentences, then the stocks it names. */
    static Object summarize(Req r) {
        Map<String, Object> n = newsOf(r);
        StringBuilder sb = new StringBuilder("<p><b>" + Main.esc(s(n, "summary")) + "</b></p><ul>");
        for (String sentence : plain(s(n, "content")).split("(?<=[.!?。])\\s*")) if (!sentence.isBlank()) sb.append("<li>").append(Main.esc(sentence.trim())).append("</li>");
        sb.append("</ul>");
        List<String> names = new ArrayList<>();
        for (Object c : arr(n.get("stocks"))) { Sec s = r.db.sec(c.toString()); if (s != null) names.add(s.name + " (" + s.code + ") " + Data.px(s, s.price()) + String.format(Locale.ROOT, " %+.2f%%", s.changePct())); }
        if (!names.isEmpty()) sb.append("<p>Stocks: ").append(Main.esc(String.join(", ", names))).append("</p>");
        return obj("summary", sb.toString(), "lang", r.q("lang"), "refresh", r.q("refresh").equals("1"));
    }

    static Object tts(Req r) {
        Map<String, Object> n = newsOf(r);
        if (l(n, "has_audio") != 1) return obj("error", true, "message", "This article has no audio.");
        return obj("data", obj("url", r.host + "/media/news/" + l(n, "id") + ".wav"));
    }

    /** /media/news/<id>.png (a picture in the publisher's colour) and <id>.wav (a short tone, one per sentence). */
    static Object media(Req r) {
        String f = r.seg(0);
        Map<String, Object> n = r.db.news((long) toD(f.replaceAll("\\..*", "")));
        if (n == null) throw new Fail(404, "No news media " + f + ".");
        if (f.endsWith(".wav")) return Resp.bytes("audio/wav", wav(plain(s(n, "content")).split("[.!?]").length));
        return Resp.bytes("image/png", Users.avatarPng(s(n, "publisher"), s(n, "publisher").hashCode() & 0xffff, Math.max(32, Math.min(400, r.pi("w", 200)))));
    }

    static byte[] wav(int beeps) {
        int rate = 8000, n = rate / 2 * Math.max(1, beeps);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int[] head = {0x46464952, 36 + n, 0x45564157, 0x20746d66, 16, 0x00010001, rate, rate, 0x00080001, 0x61746164, n};
        for (int v : head) for (int k = 0; k < 4; k++) o.write(v >> (8 * k));
        for (int i = 0; i < n; i++) o.write(i % (rate / 2) < rate / 4 ? (int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)) : 128);
        return o.toByteArray();
    }

    static Object newsPage(Req r) {
        Map<String, Object> n = newsOf(r);
        return Resp.html(Main.page(s(n, "title"), "<p><small>" + Main.esc(s(n, "publisher")) + " &middot; " + s(n, "date") + "</small></p>" + s(n, "content")));
    }

    // ---- announcements ----
    static Map<String, Object> annRow(Req r, Map<String, Object> a) {
        Sec s = r.db.sec(s(a, "code"));
        return obj("announced_date", s(a, "date").substring(0, 10), "dt_announced", s(a, "date"), "title", s(a, "title"),
                "company_description", s == null ? "" : s.description, "company_name", s == null ? "" : s.name, "report_url", r.host + "/v2/announcements/view/" + s(a, "id"),
                "company_code", s(a, "code"), "id", s(a, "id"), "ann_id", l(a, "ann_id"), "type", s(a, "type"));
    }

    /** Announcements of the codes given (none = all), of one type (FR, EN, GA, SH; empty, 0 or ALL = all); pages of 20 from page 1. */
    static Object announcements(Req r) {
        Set<String> codes = new HashSet<>();
        for (String c : (r.q("codes") + "," + r.q("code")).split(",")) if (!c.isBlank()) codes.add(c.trim().toUpperCase(Locale.ROOT));
        String type = r.q("annType").trim().toUpperCase(Locale.ROOT);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> a : r.db.announcements)
            if ((codes.isEmpty() || codes.contains(s(a, "code").toUpperCase(Locale.ROOT))) && (type.isEmpty() || type.equals("0") || type.equals("ALL") || type.equals(s(a, "type")))) l.add(a);
        int size = r.pi("pageSize", 20) <= 0 ? 20 : r.pi("pageSize", 20), page = Math.max(1, r.pi("page", 1));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : Req.slice(l, page - 1, size)) out.add(annRow(r, a));
        if (l.isEmpty()) out.add(obj("announced_date", null, "title", "No records found", "company_description", "", "report_url", "", "company_code", "", "id", "", "dt_announced", null, "ann_id", 0));
        return obj("announcements", out, "currentPage", page, "totalPages", Math.max(1, (l.size() + size - 1) / size), "total", l.size());
    }

    /** Turns an announcement link into the URL of its page here (the url parameter arrives unencoded). */
    static Object announcementPage(Req r) {
        String raw = r.rawQuery, url = "";
        int i = raw.indexOf("url=");
        if (i >= 0) { int j = raw.indexOf("&ann_id=", i); url = Req.dec(raw.substring(i + 4, j < 0 ? raw.length() : j)); }
        Map<String, Object> a = r.q("ann_id").isEmpty() || r.q("ann_id").equals("0") ? null : r.db.announcement(r.q("ann_id"));
        if (a == null) for (Map<String, Object> x : r.db.announcements) if (url.endsWith("/" + s(x, "id")) || url.endsWith("/" + s(x, "ann_id"))) a = x;
        if (a == null && url.contains("/v2/")) return Resp.text(url);
        if (a == null) throw new Fail(404, "No announcement for " + url + ".");
        return Resp.text(r.host + "/v2/announcements/view/" + s(a, "id"));
    }

    /** /v2/announcements/view/<id> or /v2/announcements/<exchange>/<ann_id>. */
    static Object announcementView(Req r) {
        String[] p = r.seg(0).split("/");
        Map<String, Object> a = r.db.announcement(p[p.length - 1]);
        if (a == null) throw new Fail(404, "No announcement " + r.seg(0) + ".");
        Sec s = r.db.sec(s(a, "code"));
        return Resp.html(Main.page(s(a, "title"), "<p><b>" + Main.esc(s == null ? s(a, "code") : s.description + " (" + s.code + ")") + "</b><br><small>"
                + s(a, "date") + " &middot; reference " + l(a, "ann_id") + "</small></p><p>" + Main.esc(s(a, "content")) + "</p>"));
    }

    static Object reportView(Req r) {
        for (Map<String, Object> m : r.db.reports)
            if (s(m, "id").equals(r.seg(0))) { r.wild.set(0, "fr" + s(m, "id")); return announcementView(r); }
        throw new Fail(404, "No financial report " + r.seg(0) + ".");
    }

    static Object entitlementView(Req r) {
        for (Map<String, Object> m : r.db.dividends) if (s(m, "id").equals(r.seg(0))) { r.wild.set(0, "en" + s(m, "id")); return announcementView(r); }
        for (Map<String, Object> m : r.db.shareChanges) if (s(m, "id").equals(r.seg(0))) { r.wild.set(0, "sc" + s(m, "id")); return announcementView(r); }
        throw new Fail(404, "No entitlement " + r.seg(0) + ".");
    }

    static Object notifSettingsPage(Req r) {
        User u = r.st.byToken(r.q("access_token"));
        if (u == null) return Resp.html(Main.page("Announcement notifications", "<p>Please log in in the app first.</p>"));
        String key = "announcements.notification";
        if (r.has("set")) u.settings.put(key, r.q("set").equals("1") ? "1" : "0");
        boolean on = "1".equals(u.settings.getOrDefault(key, "1"));
        return Resp.html(Main.page("Announcement notifications", "<p>Announcements of stocks in your watchlists: <b>" + (on ? "On" : "Off") + "</b></p><a href=\"?access_token="
                + r.q("access_token") + "&user_id=" + u.id + "&set=" + (on ? 0 : 1) + "\">Turn " + (on ? "off" : "on") + "</a>"));
    }

    // ---- recent reports and dividends ----
    static Object recentFinancial(Req r) {
        List<Map<String, Object>> l = new ArrayList<>(r.db.reports);
        l.sort((a, b) -> s(b, "announced").compareTo(s(a, "announced")) != 0 ? s(b, "announced").compareTo(s(a, "announced")) : s(a, "code").compareTo(s(b, "code")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : Req.slice(l, r.page(), r.size(50))) {
            Sec s = r.db.sec(s(m, "code"));
            List<Map<String, Object>> all = r.db.reportsOf(s(m, "code"));
            int i = all.indexOf(m);
            Map<String, Object> o = StockDetail.report(r, m, i + 1 < all.size() ? all.get(i + 1) : null);
            double pl = d(m, "profit_loss");
            o.put("name", s == null ? "" : s.name);
            o.put("announced_date", s(m, "announced"));
            o.put("pl_for_period", (long) pl);
            o.put("pl_net", (long) pl);
            o.put("profit_percent", o.get("pl_net_change"));
            o.put("direct_url", r.host + "/v2/announcements/view/fr" + s(m, "id"));
            out.add(o);
        }
        return obj("data", out);
    }

    static Object dividendList(Req r) {
        boolean upcoming = r.q("a").startsWith("upcoming");
        String today = r.db.today.toString();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> v : r.db.dividends) if (upcoming == (s(v, "ex_date").compareTo(today) > 0)) l.add(v);
        l.sort((a, b) -> upcoming ? s(a, "ex_date").compareTo(s(b, "ex_date")) : s(b, "ex_date").compareTo(s(a, "ex_date")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : Req.slice(l, r.page(), r.size(50))) out.add(StockDetail.dividend(r, v));
        return obj("data", out);
    }
}
