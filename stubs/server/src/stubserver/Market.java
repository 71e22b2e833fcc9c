// Replacement server standing in for the app's API server, which cannot be had.
// Market: watchlist quote feed, search, market summary and index dashboard, sector lists, signals, history and
// intraday series, widget quotes, and the user's synced watchlists and watchlist names.
package stubserver;

import java.util.*;

import static stubserver.Json.*;
import stubserver.Data.Sec;
import stubserver.Req.Fail;
import stubserver.Req.Resp;
import stubserver.Store.User;

final class Market {
    private Market() {}

    static void register(Main.Router r) {
        r.feed("listquotes", Market::search);
        r.feed("marketSummary", Market::summary);
        r.feed("watchlist", Market::quotes);
        r.api("stockquotes", Market::widgetQuotes);
        r.api("klci_info", Market::klciInfo);
        r.api("stocks_by_sector", Market::sectorStocks);
        r.api("signal", Market::signals);
        r.api("chart", Market::watchChart);
        r.api("getNames", Market::names);
        r.api("sector", Market::sectorList);
        r.prefix("/v2/markets/historical_period/", Market::historical);
        r.prefix("/v2/markets/intraday/", Market::intraday);
        r.prefix("/v2/watchlist_names/notif_settings", Market::notifSettingsPage);
        r.rest("GET #/stock/mention_list", Market::mentionStocks);
        r.rest("GET #/watchlist", Market::wlGet);
        r.rest("POST #/watchlist", Market::wlAdd);
        r.rest("PUT #/watchlist/*", Market::wlUpdate);
        r.rest("DELETE #/watchlist/*", Market::wlDelete);
        r.rest("PUT #/watchlists", Market::wlUpdateMany);
        r.rest("DELETE #/watchlists", Market::wlDeleteMany);
        r.rest("GET #/watchlist_name", Market::wnGet);
        r.rest("POST #/watchlist_name", Market::wnAdd);
        r.rest("PUT #/watchlist_name/*", Market::wnUpdate);
        r.rest("DELETE #/watchlist_name/*", Market::wnDelete);
        r.rest("PUT #/watchlist_names", Market::wnUpdateMany);
    }

    static List<Sec> codes(Req r, String param) {
        List<Sec> out = new ArrayList<>();
        for (String c : r.p(param).split(",")) { Sec s = r.db.sec(Req.dec(c)); if (s != null && !out.contains(s)) out.add(s); }
        return out;
    }

    /** Quote feed: a bare array, one object per known code. */
    static Object quotes(Req r) {
        List<Object> out = new ArrayList<>();
        for (Sec s : codes(r, "codes")) out.add(r.db.quote(s));
        return out;
    }

    static Object widgetQuotes(Req r) {
        List<Object> out = new ArrayList<>();
        for (Sec s : codes(r, "codes")) {
            Map<String, Object> q = r.db.quote(s), w = new LinkedHashMap<>();
            for (String k : new String[]{"code", "name", "description", "price", "ref_price", "volume", "volume_buy", "volume_sell"}) w.put(k, q.get(k));
            out.add(w);
        }
        return out;
    }

    static Object names(Req r) {
        List<Object> out = new ArrayList<>();
        for (Sec s : codes(r, "codes")) out.add(obj("code", s.code, "name", s.name));
        return out;
    }

    /** Search: the keyword arrives encoded twice, so it is decoded once more. */
    static Object search(Req r) {
        String k = Req.dec(r.q("keyword")).trim().toUpperCase(Locale.ROOT);
        List<Sec> pool = r.db.listed();
        if (r.q("type").isEmpty() || r.q("type").equals("search")) pool.addAll(r.db.indices);
        List<Sec> hits = new ArrayList<>();
        for (Sec s : pool)
            if (k.isEmpty() || s.code.toUpperCase(Locale.ROOT).startsWith(k) || s.name.toUpperCase(Locale.ROOT).contains(k) || s.description.toUpperCase(Locale.ROOT).contains(k)) hits.add(s);
        hits.sort(Comparator.comparing((Sec s) -> !s.code.equalsIgnoreCase(k) && !s.name.equalsIgnoreCase(k)).thenComparing(k.isEmpty() ? (Sec s) -> -s.volume() : (Sec s) -> 0L).thenComparing(s -> s.name));
        List<Object> out = new ArrayList<>();
        for (Sec s : hits.subList(0, Math.min(30, hits.size())))
            out.add(obj("code", s.code, "name", s.name, "price", s.price(), "volume", s.volume(), "price_change", Data.round(s.change(), 3),
                    "description", s.description, "is_shariah_compliant", s.shariah ? 1 : 0, "type", s.isIndex() ? "index" : "stock"));
        return out;
    }

    static Object mentionStocks(Req r) {
        String k = r.q("name").toUpperCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (Sec s : r.db.listed())
            if ((s.code.toUpperCase(Locale.ROOT).startsWith(k) || s.name.toUpperCase(Locale.ROOT).contains(k)) && out.size() < 20)
                out.add(obj("id", s.code, "code", s.code, "name", s.name, "description", s.description, "avatar", "", "class", "stock", "class_name", "stock", "type", "stock"));
        return obj("data", out);
    }

    // ---- market summary ----
    static Map<String, Object> indexRow(Data db, Sec s) {
        return obj("code", s.code, "name", s.name, "description", s.name, "current_index", s.price(), "previous_index", s.ref(), "country", s.country,
                "last_trade", db.lastTrade(), "country_code", s.countryCode, "socket_code", s.socketCode, "has_detail", 1, "screenType", 0, "is_shariah_compliant", 0);
    }

    static Object summary(Req r) {
        Data db = r.db;
        List<Object> indices = new ArrayList<>(), bursa = new ArrayList<>();
        for (Sec s : db.indices) indices.add(indexRow(db, s));
        Sec main = db.indices.get(0);
        bursa.add(indexRow(db, main));
        int last = db.dates.length - 1;
        for (Map<String, Object> sec : db.sectors) {
            if (db.inSector((int) l(sec, "id")).isEmpty()) continue;
            bursa.add(obj("name", s(sec, "index_code"), "code", s(sec, "index_code"), "description", s(sec, "description") + " Index",
                    "current_index", db.sectorIndex(sec, last), "previous_index", db.sectorIndex(sec, last - 1), "country", main.country,
                    "last_trade", db.lastTrade(), "country_code", main.countryCode, "screenType", 1, "socket_code", null, "is_shariah_compliant", 0));
        }
        List<Sec> pool = new ArrayList<>(db.stocks);
        if (!r.q("show_warrant").equals("0")) pool.addAll(db.warrants);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("indices", indices);
        out.put("bursa_indices", bursa);
        out.put("top_volume", top(db, pool, Comparator.comparingLong((Sec s) -> -s.volume()), "volume"));
        out.put("top_turnover", top(db, pool, Comparator.comparingDouble((Sec s) -> -s.volume() * s.price()), "value"));
        out.put("top_gainers", top(db, filter(pool, true), Comparator.comparingDouble((Sec s) -> -s.change()), "change"));
        out.put("top_gainers_percentage", top(db, filter(pool, true), Comparator.comparingDouble((Sec s) -> -s.changePct()), "pct"));
        out.put("top_losers", top(db, filter(pool, false), Comparator.comparingDouble(Sec::change), "change"));
        out.put("top_losers_percentage", top(db, filter(pool, false), Comparator.comparingDouble(Sec::changePct), "pct"));
        out.put("stat", db.breadth(db.stocks));
        return out;
    }

    static List<Sec> filter(List<Sec> l, boolean up) {
        List<Sec> o = new ArrayList<>();
        for (Sec s : l) if (up ? s.change() > 1e-9 : s.change() < -1e-9) o.add(s);
        return o;
    }

    static List<Object> top(Data db, List<Sec> pool, Comparator<Sec> order, String kind) {
        List<Sec> l = new ArrayList<>(pool);
        l.sort(order);
        List<Object> out = new ArrayList<>();
        for (Sec s : l.subList(0, Math.min(10, l.size()))) {
            long prevVol = s.volumes.length > 1 ? s.volumes[s.volumes.length - 2] : 0;
            Map<String, Object> m = obj("code", s.code, "name", s.name, "price", s.price(), "ref_price", s.ref(), "volume_unit", s.lotUnit(),
                    "volume", s.volume(), "subsector_description", s.subsector, "is_shariah_compliant", s.shariah ? 1 : 0);
            switch (kind) {
                case "volume": m.put("volume", String.valueOf(s.volume())); m.put("ref_value", String.valueOf(prevVol)); break;
                case "value": m.put("value", Data.round(s.volume() * s.price(), 2)); m.put("ref_value", Json.num(Data.round(prevVol * s.ref() * s.lotUnit(), 2))); break;
                case "change": m.put("difference", String.format(Locale.ROOT, "%+.3f", s.change())); m.put("ref_value", Json.num(s.ref())); break;
                default: m.put("difference", String.format(Locale.ROOT, "%+.2f", s.changePct())); m.put("ref_value", Json.num(s.ref()));
            }
            out.add(m);
        }
        return out;
    }

    static Object klciInfo(Req r) {
        Map<String, Object> b = r.db.breadth(r.db.stocks);
        long g = l(b, "gainers"), lo = l(b, "losers");
        double ratio = g + lo == 0 ? 0 : (double) (g - lo) / (g + lo);
        String label = ratio > 0.5 ? "strong_bullish" : ratio > 0.15 ? "bullish" : ratio >= -0.15 ? "neutral" : ratio > -0.5 ? "bearish" : "strong_bearish";
        Sec main = r.db.indices.get(0);
        b.put("sentiment_label", label);
        b.put("sentiment_desc", g + " gainers against " + lo + " losers; " + main.name + " " + String.format(Locale.ROOT, "%+.2f", main.change()) + " points.");
        b.put("klci", main.price());
        b.put("klci_ref", main.ref());
        return b;
    }

    /** Stocks of one sector (by its index code, id or name), with a summary of the sector index. */
    static Object sectorStocks(Req r) {
        Data db = r.db;
        String key = r.q("sector_code").isEmpty() ? r.q("sector_name") : r.q("sector_code");
        Map<String, Object> sec = null;
        for (Map<String, Object> m : db.sectors)
            if (s(m, "index_code").equalsIgnoreCase(key) || s(m, "id").equals(key) || s(m, "name").equalsIgnoreCase(key) || s(m, "description").equalsIgnoreCase(Req.dec(r.q("sector_name")))) sec = m;
        if (sec == null) throw new Fail(404, "No sector " + key + ".");
        List<Sec> l = db.inSector((int) l(sec, "id"));
        String sort = r.q("sortBy");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Sec s : l) {
            Map<String, Object> m = obj("code", s.code, "name", s.name, "price", s.price(), "ref_price", s.ref(), "volume", s.volume(),
                    "is_shariah_compliant", s.shariah ? 1 : 0, "pe", db.pe(s), "roe", db.roe(s), "dy", db.dy(s),
                    "sector_description", s(sec, "description"), "sector_name", s(sec, "name"), "subsector_description", s.subsector, "subsector_name", s.subsector,
                    "price_high", db.high(s, s.n() - 1), "price_low", db.low(s, s.n() - 1), "EPS", db.eps(s), "NTA", db.nta(s), "DPS", db.dps(s),
                    "ROE", db.roe(s), "PE", db.pe(s), "DY", db.dy(s), "change", Data.round(s.change(), 3), "change_percent", Data.round(s.changePct(), 2),
                    "gain", Data.round(s.change(), 3), "gain_pct", Data.round(s.changePct(), 2), "market_cap", db.marketCap(s));
            m.putAll(db.indicators(s));
            rows.add(m);
        }
        if (!sort.isEmpty()) rows.sort((a, b) -> {
            Object x = a.get(sort), y = b.get(sort);
            if (x instanceof Number && y instanceof Number) return Double.compare(toD(y), toD(x));
            return String.valueOf(x).compareTo(String.valueOf(y));
        });
        int n = db.dates.length - 1;
        Map<String, Object> b = db.breadth(l);
        Map<String, Object> summary = obj("close_1d", db.sectorIndex(sec, n), "close_7d", db.sectorIndex(sec, n - 5), "close_28d", db.sectorIndex(sec, n - 19),
                "ref_close_1d", db.sectorIndex(sec, n - 1), "gainer_count", b.get("gainers"), "loser_count", b.get("losers"), "unchange_count", b.get("unchanged"));
        return obj("data", rows, "summary", summary);
    }

    /** Buy and sell signals: the 3-day average crossing the 8-day average of closes. */
    static Object signals(Req r) {
        Sec s = need(r, r.q("code"));
        List<Object> out = new ArrayList<>();
        Boolean above = null;
        for (int i = 7; i < s.n(); i++) {
            boolean a = avg(s.closes, i, 3) > avg(s.closes, i, 8);
            if (above != null && a != above) out.add(0, obj("date", r.db.dates[i + r.db.dates.length - s.n()], "close", Data.px(s, s.closes[i]), "type", a ? "b" : "s"));
            above = a;
        }
        return obj("code", s.code, "signals", out);
    }

    static double avg(double[] v, int end, int n) { double t = 0; for (int i = end - n + 1; i <= end; i++) t += v[i]; return t / n; }

    static Sec need(Req r, String code) {
        Sec s = r.db.sec(Req.dec(code));
        if (s == null) throw new Fail(404, "No stock with code " + code + ".");
        return s;
    }

    static int days(String period) {
        String p = period.toLowerCase(Locale.ROOT).replace(" ", "").replaceAll("(\\d[a-z])[a-z]+$", "$1"); // the chart's 1Month, 2Years as 1m, 2y
        if (p.endsWith("d")) return (int) Math.max(1, toD(p.substring(0, p.length() - 1)));
        if (p.endsWith("w")) return (int) toD(p.substring(0, p.length() - 1)) * 5;
        if (p.endsWith("m")) return (int) toD(p.substring(0, p.length() - 1)) * 21;
        if (p.endsWith("y")) return (int) toD(p.substring(0, p.length() - 1)) * 250;
        return p.equals("ytd") ? 50 : 1000;
    }

    static List<Object> history(Data db, Sec s, int days) {
        List<Object> out = new ArrayList<>();
        int off = db.dates.length - s.n();
        for (int i = Math.max(0, s.n() - days); i < s.n(); i++)
            out.add(obj("date", db.dates[i + off], "open", db.open(s, i), "high", db.high(s, i), "low", db.low(s, i), "close", s.closes[i],
                    "volume", s.volumes.length > i ? s.volumes[i] * s.lotUnit() : 0));
        return out;
    }

    /** Chart data for the watch: a period of 1d gives today's trades, longer periods the daily closes. */
    static Object watchChart(Req r) {
        Sec s = need(r, r.q("code"));
        int days = days(r.q("period").isEmpty() ? "1m" : r.q("period"));
        List<Object> pts = new ArrayList<>();
        if (days <= 1) for (Map<String, Object> t : r.db.ticks(s)) pts.add(obj("date", t.get("last_trade"), "close", t.get("price")));
        else for (Object o : history(r.db, s, days)) pts.add(obj("date", map(o).get("date"), "close", map(o).get("close")));
        return obj("code", s.code, "name", s.name, "period", r.q("period"), "ref_price", s.ref(), "data", pts);
    }

    static Object historical(Req r) {
        boolean json = r.seg(0).endsWith(".json");
        String[] p = r.seg(0).replace(".json", "").split("/");
        Sec s = need(r, p[0]);
        List<Object> data = history(r.db, s, days(p.length > 1 ? p[1] : "1y"));
        if (!json) { // without .json: a chart page of the closes (MarketHistoricalFragment)
            double[] v = new double[data.size()];
            for (int i = 0; i < v.length; i++) v[i] = toD(((Map<?, ?>) data.get(i)).get("close"));
            return Resp.html(Main.page(s.name + " " + (p.length > 1 ? p[1] : "1y"), v.length == 0 ? "<p>No data.</p>"
                    : svg(v, v[0], 360, 180, "#fff") + "<p>" + Data.px(s, v[v.length - 1]) + "</p>"));
        }
        return obj("data", data);
    }

    /** /v2/markets/intraday/<code>.json gives the day's trades; without .json, a chart page. */
    static Object intraday(Req r) {
        String code = r.seg(0);
        boolean json = code.endsWith(".json");
        Sec s = need(r, code.replace(".json", ""));
        List<Map<String, Object>> ticks = r.db.ticks(s);
        if (!json) {
            double[] v = new double[ticks.size()];
            for (int i = 0; i < v.length; i++) v[i] = toD(ticks.get(i).get("price"));
            return Resp.html(Main.page(s.name + " intraday", svg(v, s.ref(), 360, 180, "#" + r.q("bgcolor").replace("#", "")) + "<p>" + Data.px(s, s.price())
                    + " (" + String.format(Locale.ROOT, "%+.2f%%", s.changePct()) + ")</p>"));
        }
        List<Object> recs = new ArrayList<>();
        long max = 0;
        for (Map<String, Object> t : ticks) {
            long ts = java.time.LocalDateTime.parse(s(t, "last_trade").replace(' ', 'T')).toEpochSecond(java.time.ZoneOffset.ofHours(8));
            max = Math.max(max, ts);
            recs.add(obj("timestamp", ts, "open", t.get("price"), "high", t.get("price"), "low", t.get("price"), "close", t.get("price"), "volume", t.get("volume")));
        }
        return obj("data", obj("records", recs, "Timestamp", obj("max", max), "gmtoffset", 28800));
    }

    /** An SVG line chart of the values, with a dashed line at ref and a thin line for each indicator line (NaN where it has no value). */
    static String svg(double[] v, double ref, int w, int h, String bg, double[]... lines) {
        double lo = Math.min(Data.min(v), ref), hi = Math.max(Data.max(v), ref);
        for (double[] l : lines) for (double x : l) if (!Double.isNaN(x)) { lo = Math.min(lo, x); hi = Math.max(hi, x); }
        double span = hi - lo == 0 ? 1 : hi - lo;
        StringBuilder sb = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + w + "\" height=\"" + h + "\" style=\"background:" + (bg.length() > 1 ? bg : "#fff") + "\"><polyline fill=\"none\" stroke=\"" + (v[v.length - 1] >= ref ? "#080" : "#c00") + "\" stroke-width=\"2\" points=\"");
        for (int i = 0; i < v.length; i++) sb.append(String.format(Locale.ROOT, "%.1f,%.1f ", 5 + i * (w - 10.0) / Math.max(1, v.length - 1), h - 5 - (v[i] - lo) / span * (h - 10)));
        for (double[] l : lines) {
            sb.append("\"/><polyline fill=\"none\" stroke=\"#36c\" stroke-width=\"1\" points=\"");
            for (int i = 0; i < l.length; i++) if (!Double.isNaN(l[i])) sb.append(String.format(Locale.ROOT, "%.1f,%.1f ", 5 + i * (w - 10.0) / Math.max(1, l.length - 1), h - 5 - (l[i] - lo) / span * (h - 10)));
        }
        double y = h - 5 - (ref - lo) / span * (h - 10);
        return sb.append(String.format(Locale.ROOT, "\"/><line x1=\"0\" x2=\"%d\" y1=\"%.1f\" y2=\"%.1f\" stroke=\"#888\" stroke-dasharray=\"4\"/></svg>", w, y, y)).toString();
    }

    static Object sectorList(Req r) {
        int board = r.pi("board_id", 0);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> sec : r.db.sectors) {
            boolean any = false;
            for (Sec s : r.db.inSector((int) l(sec, "id"))) any |= board == 0 || s.board == board;
            if (any || board == 0) out.add(obj("id", l(sec, "id"), "name", s(sec, "name"), "description", s(sec, "description"), "board_id", board, "is_enabled", any ? 1 : 0));
        }
        return obj("data", out);
    }

    // ---- synced watchlists ----
    static Map<String, Object> wlRow(Req r, Map<String, Object> row) {
        Sec s = r.db.sec(s(row, "code"));
        Map<String, Object> m = s == null ? obj("code", s(row, "code"), "name", s(row, "code")) : r.db.quote(s);
        long local = l(row, "watchlist_id");
        m.put("id", local != 0 ? local : l(row, "server_id"));
        m.put("server_id", row.get("server_id"));
        for (String k : new String[]{"sort_order", "remark", "list_id", "pin"}) m.put(k, row.get(k));
        return m;
    }

    static Object wlGet(Req r) {
        User u = r.need();
        List<Map<String, Object>> rows = new ArrayList<>(r.st.table(u.id, "watchlist").values());
        rows.removeIf(x -> r.hasP("list_id") && l(x, "list_id") != r.pl("list_id"));
        rows.sort(Comparator.comparingLong((Map<String, Object> x) -> -l(x, "pin")).thenComparingLong(x -> l(x, "sort_order")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : rows) out.add(wlRow(r, x));
        return obj("data", out);
    }

    static Map<String, Object> wlCreate(Req r, User u, long localId, String code, long listId, String remark, long sort, long pin) {
        Sec s = r.db.sec(code);
        if (s == null) throw new Fail(403, "Unknown stock code " + code + ".", obj("error", obj("code", "1", "message", "Unknown stock code " + code + ".")));
        var t = r.st.table(u.id, "watchlist");
        for (Map<String, Object> x : t.values()) if (s(x, "code").equals(s.code) && l(x, "list_id") == listId) { x.put("watchlist_id", localId); return x; }
        long id = r.st.next();
        Map<String, Object> row = obj("server_id", id, "watchlist_id", localId, "code", s.code, "list_id", listId, "remark", remark, "sort_order", sort, "pin", pin);
        t.put(id, row);
        return row;
    }

    static Object wlAdd(Req r) {
        User u = r.need();
        Map<String, Object> row = wlCreate(r, u, r.pl("watchlist_id"), r.p("code"), r.hasP("list_id") ? r.pl("list_id") : 1, r.p("remark"), r.pl("sort_order"), r.pl("pin"));
        return obj("id", row.get("server_id"), "success", true);
    }

    static Map<String, Object> row(Req r, User u, String table, String id) {
        Map<String, Object> x = r.st.table(u.id, table).get((long) toD(id));
        if (x == null) throw new Fail(404, "No " + table.replace('_', ' ') + " " + id + " on this account.");
        return x;
    }

    static Object wlUpdate(Req r) {
        Map<String, Object> x = row(r, r.need(), "watchlist", r.seg(0));
        if (r.hasP("watchlist_id")) x.put("watchlist_id", r.pl("watchlist_id"));
        if (r.hasP("list_id")) x.put("list_id", r.pl("list_id"));
        if (r.hasP("remark")) x.put("remark", r.p("remark"));
        if (r.hasP("sort_order")) x.put("sort_order", r.pl("sort_order"));
        if (r.hasP("pin")) x.put("pin", r.pl("pin"));
        return obj("success", true);
    }

    static Object wlDelete(Req r) {
        User u = r.need();
        row(r, u, "watchlist", r.seg(0));
        r.st.table(u.id, "watchlist").remove((long) toD(r.seg(0)));
        return obj("success", true);
    }

    static Object wlUpdateMany(Req r) {
        User u = r.need();
        List<Object> done = new ArrayList<>();
        for (Object o : arr(Json.tryParse(r.p("data")))) {
            Map<String, Object> m = map(o);
            Map<String, Object> x = r.st.table(u.id, "watchlist").get(l(m, "server_id"));
            try {
                if (x == null) x = wlCreate(r, u, l(m, "id"), s(m, "code"), l(m, "list_id"), s(m, "remark"), l(m, "sort_order"), l(m, "pin"));
                else for (String k : new String[]{"list_id", "sort_order", "pin"}) if (m.containsKey(k)) x.put(k, l(m, k));
                if (m.containsKey("remark")) x.put("remark", s(m, "remark"));
                x.put("watchlist_id", l(m, "id"));
                done.add(obj("id", l(m, "id"), "server_id", x.get("server_id")));
            } catch (Fail ignored) { }
        }
        return obj("success", true, "data", done);
    }

    static Object wlDeleteMany(Req r) {
        User u = r.need();
        int n = 0;
        for (String id : r.p("ids").split(",")) if (!id.isBlank() && r.st.table(u.id, "watchlist").remove((long) toD(id.trim())) != null) n++;
        return obj("success", true, "deleted", n);
    }

    // ---- watchlist names (lists) ----
    static Object wnGet(Req r) {
        User u = r.need();
        List<Map<String, Object>> rows = new ArrayList<>(r.st.table(u.id, "watchlist_name").values());
        rows.sort(Comparator.comparingLong(x -> l(x, "sort_order")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : rows)
            out.add(obj("id", x.get("list_id"), "server_id", x.get("server_id"), "name", x.get("name"), "sort_order", x.get("sort_order"), "is_news_notification", x.get("is_news_notification")));
        return obj("data", out);
    }

    static Map<String, Object> wnUpsert(Req r, User u, long listId, String name, long sort, long notif) {
        var t = r.st.table(u.id, "watchlist_name");
        for (Map<String, Object> x : t.values()) if (l(x, "list_id") == listId) { x.put("name", name); x.put("sort_order", sort); return x; }
        long id = r.st.next();
        Map<String, Object> x = obj("server_id", id, "list_id", listId, "name", name, "sort_order", sort, "is_news_notification", notif);
        t.put(id, x);
        return x;
    }

    static Object wnAdd(Req r) {
        User u = r.need();
        if (r.p("name").isBlank()) throw new Fail(400, "A watchlist needs a name.");
        return obj("id", wnUpsert(r, u, r.pl("list_id"), r.p("name").trim(), r.pl("sort_order"), 0).get("server_id"), "success", true);
    }

    static Object wnUpdate(Req r) {
        Map<String, Object> x = row(r, r.need(), "watchlist_name", r.seg(0));
        if (!r.p("name").isBlank()) x.put("name", r.p("name").trim());
        if (r.hasP("is_news_notification")) x.put("is_news_notification", r.pl("is_news_notification"));
        if (r.hasP("sort_order")) x.put("sort_order", r.pl("sort_order"));
        return obj("success", true);
    }

    static Object wnDelete(Req r) {
        User u = r.need();
        Map<String, Object> x = row(r, u, "watchlist_name", r.seg(0));
        r.st.table(u.id, "watchlist_name").remove(l(x, "server_id"));
        r.st.table(u.id, "watchlist").values().removeIf(w -> l(w, "list_id") == l(x, "list_id"));
        return obj("success", true);
    }

    static Object wnUpdateMany(Req r) {
        User u = r.need();
        for (Object o : arr(Json.tryParse(r.p("data")))) {
            Map<String, Object> m = map(o);
            Map<String, Object> x = r.st.table(u.id, "watchlist_name").get(l(m, "server_id"));
            if (x == null) x = wnUpsert(r, u, l(m, "id"), s(m, "name"), l(m, "sort_order"), l(m, "is_news_notification"));
            x.put("name", s(m, "name"));
            x.put("sort_order", l(m, "sort_order"));
            x.put("is_news_notification", l(m, "is_news_notification"));
        }
        return obj("success", true);
    }

    /** WebView: which watchlists send news notifications; a tap toggles one. */
    static Object notifSettingsPage(Req r) {
        User u = r.st.byToken(r.q("access_token"));
        if (u == null) return Resp.html(Main.page("Watchlist notifications", "<p>Please log in in the app first.</p>"));
        if (r.has("toggle")) {
            Map<String, Object> x = r.st.table(u.id, "watchlist_name").get(r.pl("toggle"));
            if (x != null) x.put("is_news_notification", 1 - l(x, "is_news_notification"));
        }
        StringBuilder sb = new StringBuilder("<table><tr><th>Watchlist</th><th>News notifications</th></tr>");
        for (Map<String, Object> x : r.st.table(u.id, "watchlist_name").values())
            sb.append("<tr><td>").append(Main.esc(s(x, "name"))).append("</td><td><a href=\"?access_token=").append(r.q("access_token")).append("&user_id=").append(u.id)
                    .append("&toggle=").append(x.get("server_id")).append("\">").append(l(x, "is_news_notification") == 1 ? "On" : "Off").append("</a></td></tr>");
        if (r.st.table(u.id, "watchlist_name").isEmpty()) sb.append("<tr><td colspan=\"2\">No synced watchlists yet.</td></tr>");
        return Resp.html(Main.page("Watchlist notifications", sb + "</table>"));
    }
}
