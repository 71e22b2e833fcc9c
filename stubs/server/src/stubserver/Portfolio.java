// Replacement server standing in for the app's API server, which cannot be had.
// Portfolio: the user's synced portfolio transactions, portfolio names, received dividends and fee settings, price alerts
// (checked against the data file's prices), and the stock and warrant screeners.
package stubserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;

import static stubserver.Json.*;
import stubserver.Data.Sec;
import stubserver.Req.Fail;
import stubserver.Store.User;

final class Portfolio {
    private Portfolio() {}

    static void register(Main.Router r) {
        r.rest("GET #/portfolio", Portfolio::pfGet);
        r.rest("POST #/portfolio", Portfolio::pfAdd);
        r.rest("PUT #/portfolio/*", Portfolio::pfUpdate);
        r.rest("DELETE #/portfolio/*", r2 -> delete(r2, "portfolio"));
        r.rest("GET #/portfolio_name", Portfolio::pnGet);
        r.rest("POST #/portfolio_name", Portfolio::pnAdd);
        r.rest("PUT #/portfolio_name/*", Portfolio::pnUpdate);
        r.rest("DELETE #/portfolio_name/*", Portfolio::pnDelete);
        r.rest("GET #/dividend", Portfolio::dvGet);
        r.rest("POST #/dividend", Portfolio::dvAdd);
        r.rest("PUT #/dividend/*", Portfolio::dvUpdate);
        r.rest("DELETE #/dividend/*", r2 -> delete(r2, "dividend"));
        r.rest("POST #/fee_setting", Portfolio::fsAdd);
        r.rest("PUT #/fee_setting/*", Portfolio::fsUpdate);
        r.rest("DELETE #/fee_setting/*", r2 -> delete(r2, "fee_setting"));
        r.rest("POST #/price_alert", Portfolio::paAdd);
        r.rest("PUT #/price_alert/*", Portfolio::paUpdate);
        r.rest("DELETE #/price_alert/*", r2 -> delete(r2, "price_alert"));
        r.rest("GET #/price_alerts", Portfolio::paList);
        r.rest("POST #/price_alerts", Portfolio::paAddMany);
        r.rest("PUT #/price_alerts", Portfolio::paUpdateMany);
        r.rest("DELETE #/price_alerts", Portfolio::paDeleteMany);
        r.feed("getquote", Portfolio::screener);
        r.api("screener_warrant", Portfolio::warrantScreener);
    }

    static Sec stock(Req r, String code) {
        Sec s = r.db.sec(code);
        if (s == null) throw new Fail(400, "Unknown stock code " + code + ".");
        return s;
    }

    static Object delete(Req r, String table) {
        User u = r.need();
        if (r.st.table(u.id, table).remove((long) toD(r.seg(0))) == null) throw new Fail(404, "No " + table.replace('_', ' ') + " " + r.seg(0) + " on this account.");
        return obj("success", true);
    }

    static String date(String s) { return s.length() >= 10 ? s.substring(0, 10) : s; }

    // ---- portfolio ----
    static final String[] PF_NUM = {"unit_buy", "price_buy", "unit_sold", "fees", "ori_unit_buy", "ori_price_buy", "price_sold", "selling_fees"};

    static void pfFill(Req r, Map<String, Object> x) {
        for (String k : PF_NUM) if (r.hasP(k)) x.put(k, r.pd(k));
        if (r.hasP("date_buy")) x.put("date_buy", date(r.p("date_buy")));
        if (r.hasP("type")) x.put("type", r.p("type").isEmpty() ? "b" : r.p("type"));
        if (r.hasP("remark")) x.put("remark", r.p("remark"));
        if (r.hasP("list_id")) x.put("list_id", r.pl("list_id"));
        if (r.hasP("portfolio_id")) x.put("local_id", r.pl("portfolio_id"));
    }

    static Object pfAdd(Req r) {
        User u = r.need();
        Sec s = stock(r, r.p("code"));
        if (r.pd("unit_buy") <= 0 && r.pd("unit_sold") <= 0) throw new Fail(400, "A transaction needs a number of units.");
        long id = r.st.next();
        Map<String, Object> x = obj("server_id", id, "code", s.code, "type", "b", "remark", "", "list_id", 1L, "date_buy", r.db.today.toString());
        pfFill(r, x);
        r.st.table(u.id, "portfolio").put(id, x);
        return obj("id", id, "success", true);
    }

    static Object pfUpdate(Req r) {
        pfFill(r, Market.row(r, r.need(), "portfolio", r.seg(0)));
        return obj("success", true);
    }

    static Object pfGet(Req r) {
        User u = r.need();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : r.st.table(u.id, "portfolio").values()) {
            if (!r.q("code").isEmpty() && !s(x, "code").equalsIgnoreCase(r.q("code"))) continue;
            if (!r.q("list_id").isEmpty() && l(x, "list_id") != r.pl("list_id")) continue;
            if (r.q("type").equals("current") && d(x, "unit_buy") - d(x, "unit_sold") == 0) continue;
            Sec s = r.db.sec(s(x, "code"));
            long local = l(x, "local_id");
            Map<String, Object> o = obj("id", local != 0 ? local : l(x, "server_id"), "server_id", x.get("server_id"), "code", s(x, "code"), "name", s == null ? "" : s.name,
                    "price_buy", d(x, "price_buy"), "unit_buy", l(x, "unit_buy"), "unit_sold", l(x, "unit_sold"), "fees", d(x, "fees"), "date_buy", s(x, "date_buy").isEmpty() ? null : s(x, "date_buy"),
                    "type", s(x, "type"), "remark", s(x, "remark"), "list_id", l(x, "list_id"), "price_current", s == null ? 0.0 : s.price(), "price_ref", s == null ? 0.0 : s.ref(),
                    "volume", s == null ? 0 : s.volume(), "ori_unit_buy", l(x, "ori_unit_buy"), "ori_price_buy", d(x, "ori_price_buy"), "server_status", 1);
            double units = d(x, "unit_buy") - d(x, "unit_sold");
            o.put("profit", s == null ? 0.0 : Data.round(units * (s.price() - d(x, "price_buy")) - d(x, "fees"), 2));
            out.add(o);
        }
        return obj("data", out);
    }

    // ---- portfolio names ----
    static Object pnGet(Req r) {
        User u = r.need();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : r.st.table(u.id, "portfolio_name").values())
            out.add(obj("id", x.get("list_id"), "server_id", x.get("server_id"), "name", x.get("name"), "cash_value", d(x, "cash_value"), "server_status", 1));
        return obj("data", out);
    }

    static Object pnAdd(Req r) {
        User u = r.need();
        if (r.p("name").isBlank()) throw new Fail(400, "A portfolio needs a name.");
        var t = r.st.table(u.id, "portfolio_name");
        for (Map<String, Object> x : t.values()) if (l(x, "list_id") == r.pl("list_id")) { x.put("name", r.p("name").trim()); return obj("id", x.get("server_id"), "success", true); }
        long id = r.st.next();
        t.put(id, obj("server_id", id, "list_id", r.pl("list_id"), "name", r.p("name").trim(), "cash_value", r.pd("cash_value")));
        return obj("id", id, "success", true);
    }

    static Object pnUpdate(Req r) {
        Map<String, Object> x = Market.row(r, r.need(), "portfolio_name", r.seg(0));
        if (!r.p("name").isBlank()) x.put("name", r.p("name").trim());
        if (r.hasP("cash_value")) x.put("cash_value", r.pd("cash_value"));
        return obj("success", true);
    }

    static Object pnDelete(Req r) {
        User u = r.need();
        Map<String, Object> x = Market.row(r, u, "portfolio_name", r.seg(0));
        r.st.table(u.id, "portfolio_name").remove(l(x, "server_id"));
        r.st.table(u.id, "portfolio").values().removeIf(p -> l(p, "list_id") == l(x, "list_id"));
        r.st.table(u.id, "dividend").values().removeIf(p -> l(p, "list_id") == l(x, "list_id"));
        return obj("success", true);
    }

    // ---- dividends received ----
    static Object dvGet(Req r) {
        User u = r.need();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : r.st.table(u.id, "dividend").values()) {
            if (!r.q("code").isEmpty() && !s(x, "code").equalsIgnoreCase(r.q("code"))) continue;
            if (!r.q("list_id").isEmpty() && l(x, "list_id") != r.pl("list_id")) continue;
            Sec s = r.db.sec(s(x, "code"));
            long local = l(x, "local_id");
            out.add(obj("id", local != 0 ? local : l(x, "server_id"), "server_id", x.get("server_id"), "name", s == null ? "" : s.name, "list_id", l(x, "list_id"),
                    "code", s(x, "code"), "date_paid", s(x, "date_paid").isEmpty() ? null : s(x, "date_paid"), "amount", d(x, "amount"), "server_status", 1, "remark", s(x, "remark")));
        }
        return obj("data", out);
    }

    static void dvFill(Req r, Map<String, Object> x) {
        if (r.hasP("amount")) x.put("amount", r.pd("amount"));
        if (r.hasP("date_paid")) x.put("date_paid", date(r.p("date_paid")));
        if (r.hasP("remark")) x.put("remark", r.p("remark"));
        if (r.hasP("list_id")) x.put("list_id", r.pl("list_id"));
        if (r.hasP("dividend_id")) x.put("local_id", r.pl("dividend_id"));
    }

    static Object dvAdd(Req r) {
        User u = r.need();
        Sec s = stock(r, r.p("code"));
        long id = r.st.next();
        Map<String, Object> x = obj("server_id", id, "code", s.code, "list_id", 1L, "remark", "", "date_paid", r.db.today.toString());
        dvFill(r, x);
        r.st.table(u.id, "dividend").put(id, x);
        return obj("id", id, "server_id", id, "code", s.code, "name", s.name, "list_id", x.get("list_id"), "amount", d(x, "amount"), "date_paid", x.get("date_paid"), "remark", x.get("remark"));
    }

    static Object dvUpdate(Req r) {
        dvFill(r, Market.row(r, r.need(), "dividend", r.seg(0)));
        return obj("success", true);
    }

    // ---- fee settings of a portfolio ----
    static final String[] FS_NUM = {"brokerage_percent", "brokerage_min", "clearing_percent", "clearing_cap", "stampduty_rate", "stampduty_cap", "gst_percent"};

    static void fsFill(Req r, Map<String, Object> x) {
        for (String k : FS_NUM) if (r.hasP(k)) x.put(k, r.pd(k));
        if (r.hasP("portfolio_id")) x.put("portfolio_id", r.pl("portfolio_id"));
    }

    static Object fsAdd(Req r) {
        User u = r.need();
        long id = r.st.next();
        Map<String, Object> x = obj("server_id", id, "portfolio_id", 1L);
        fsFill(r, x);
        r.st.table(u.id, "fee_setting").put(id, x);
        return obj("id", id, "success", true);
    }

    static Object fsUpdate(Req r) {
        fsFill(r, Market.row(r, r.need(), "fee_setting", r.seg(0)));
        return obj("success", true);
    }

    // ---- price alerts ----
    static final String[] PA_NUM = {"price_lower", "price_upper", "rise_for", "drop_for", "volume"};

    /** Checks an alert against the current quote; a newly met alert is marked alerted and notified once. */
    static void check(Req r, User u, Map<String, Object> a) {
        Sec s = r.db.sec(s(a, "code"));
        if (s == null || l(a, "is_alerted") == 1) return;
        List<String> why = new ArrayList<>();
        double p = s.price();
        if (d(a, "price_lower") > 0 && p <= d(a, "price_lower")) why.add("at or below " + Data.px(s, d(a, "price_lower")));
        if (d(a, "price_upper") > 0 && p >= d(a, "price_upper")) why.add("at or above " + Data.px(s, d(a, "price_upper")));
        if (d(a, "rise_for") > 0 && s.changePct() >= d(a, "rise_for")) why.add("up " + Json.num(d(a, "rise_for")) + "% or more");
        if (d(a, "drop_for") > 0 && s.changePct() <= -d(a, "drop_for")) why.add("down " + Json.num(d(a, "drop_for")) + "% or more");
        if (d(a, "volume") > 0 && s.volume() >= d(a, "volume")) why.add("volume " + s.volume() + " reached " + l(a, "volume"));
        if (why.isEmpty()) return;
        a.put("is_alerted", 1); a.put("status", 2); a.put("time_alerted", Store.now());
        r.st.notify(u.id, null, "alert", s.code, s.name + " (" + s.code + ") is " + Data.px(s, p) + ": " + String.join(", ", why) + ".",
                obj("app_name", s.name, "app_id", s.code, "url", r.host + "/detail.php?code=" + s.code));
    }

    static Map<String, Object> paFrom(Req r, User u, Map<String, Object> src, Map<String, Object> x) {
        Sec s = stock(r, src.containsKey("code") ? s(src, "code") : s(x, "code"));
        x.put("code", s.code);
        for (String k : PA_NUM) if (src.containsKey(k)) x.put(k, toD(src.get(k)));
        if (src.containsKey("remark")) x.put("remark", s(src, "remark"));
        if (src.containsKey("device_token")) x.put("device_token", s(src, "device_token"));
        if (src.containsKey("id")) x.put("local_id", l(src, "id"));
        boolean changed = false;
        for (String k : PA_NUM) changed |= src.containsKey(k);
        if (changed) { x.put("is_alerted", 0); x.put("status", 1); x.put("time_alerted", null); }
        check(r, u, x);
        return x;
    }

    static Map<String, Object> form(Req r) { Map<String, Object> m = new LinkedHashMap<>(); for (String k : r.form.keySet()) m.put(k, r.p(k)); if (!m.containsKey("device_token") && r.has("device_token")) m.put("device_token", r.q("device_token")); return m; }

    static Map<String, Object> paCreate(Req r, User u, Map<String, Object> src) {
        long id = r.st.next();
        Map<String, Object> x = obj("server_id", id, "remark", "", "status", 1, "is_alerted", 0, "time_alerted", null, "created", Store.now());
        paFrom(r, u, src, x);
        r.st.table(u.id, "price_alert").put(id, x);
        return x;
    }

    /** A logged-in caller by Token; a logged-out phone by its device_token (the phone signs it with vkey). */
    static User alertOwner(Req r) {
        return r.me() != null || r.p("device_token").isEmpty() ? r.need() : r.st.guest(r.p("device_token"));
    }

    static Object paAdd(Req r) {
        User u = alertOwner(r);
        return obj("id", paCreate(r, u, form(r)).get("server_id"), "success", true);
    }

    static Object paUpdate(Req r) {
        User u = alertOwner(r);
        paFrom(r, u, form(r), Market.row(r, u, "price_alert", r.seg(0)));
        return obj("success", true);
    }

    static Object paList(Req r) {
        User u = alertOwner(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : r.st.table(u.id, "price_alert").values()) {
            check(r, u, x);
            Sec s = r.db.sec(s(x, "code"));
            long local = l(x, "local_id");
            out.add(obj("id", local != 0 ? local : l(x, "server_id"), "server_id", x.get("server_id"), "code", s(x, "code"), "name", s == null ? "" : s.name,
                    "remark", s(x, "remark"), "price_lower", d(x, "price_lower"), "price_upper", d(x, "price_upper"), "rise_for", d(x, "rise_for"),
                    "drop_for", d(x, "drop_for"), "volume", l(x, "volume"), "status", l(x, "status"), "is_alerted", l(x, "is_alerted"), "time_alerted", x.get("time_alerted"),
                    "server_status", 1, "price", s == null ? 0.0 : s.price()));
        }
        return obj("data", out);
    }

    static Object paAddMany(Req r) {
        User u = alertOwner(r);
        List<Object> out = new ArrayList<>();
        for (Object o : arr(Json.tryParse(r.p("data")))) {
            Map<String, Object> m = map(o);
            m.putIfAbsent("device_token", r.p("device_token"));
            try { out.add(obj("id", l(m, "id"), "server_id", paCreate(r, u, m).get("server_id"), "success", true)); }
            catch (Fail f) { out.add(obj("id", l(m, "id"), "server_id", 0, "success", false, "error", f.getMessage())); }
        }
        return obj("success", true, "data", out);
    }

    static Object paUpdateMany(Req r) {
        User u = alertOwner(r);
        List<Object> out = new ArrayList<>();
        for (Object o : arr(Json.tryParse(r.p("data")))) {
            Map<String, Object> m = map(o);
            Map<String, Object> x = r.st.table(u.id, "price_alert").get(l(m, "server_id"));
            try {
                if (x == null) paCreate(r, u, m); else paFrom(r, u, m, x);
                out.add(obj("id", l(m, "id"), "success", true));
            } catch (Fail f) { out.add(obj("id", l(m, "id"), "success", false, "error", f.getMessage())); }
        }
        return obj("success", true, "data", out);
    }

    static Object paDeleteMany(Req r) {
        User u = alertOwner(r);
        int n = 0;
        for (Object o : arr(Json.tryParse(r.p("data")))) if (r.st.table(u.id, "price_alert").remove(l(map(o), "server_id")) != null) n++;
        return obj("success", true, "deleted", n);
    }

    // ---- screeners ----
    static boolean in(Req r, String key, double v) {
        String lo = r.q("min_" + key), hi = r.q("max_" + key);
        return (lo.isBlank() || v >= toD(lo)) && (hi.isBlank() || v <= toD(hi));
    }

    static double rsi(double[] c) {
        double up = 0, down = 0;
        for (int i = Math.max(1, c.length - 14); i < c.length; i++) { double d = c[i] - c[i - 1]; if (d > 0) up += d; else down -= d; }
        return down == 0 ? 100 : 100 - 100 / (1 + up / down);
    }

    /** getquote: stocks within every min_/max_ bound given, with the growth flags asked for (1 = must hold). */
    static Object screener(Req r) {
        Data db = r.db;
        List<Map<String, Object>> rows = new ArrayList<>();
        int board = r.pi("board", 0), sector = r.pi("sector", 0);
        for (Sec s : db.stocks) {
            if (board > 0 && s.board != board) continue;
            if (sector > 0 && s.sector != sector) continue;
            if (r.q("shariah_compliant").equals("1") && !s.shariah) continue;
            if (!(in(r, "dy", db.dy(s)) && in(r, "pe", db.pe(s)) && in(r, "roe", db.roe(s)) && in(r, "nta", db.nta(s)) && in(r, "dps", db.dps(s))
                    && in(r, "eps", db.eps(s)) && in(r, "price", s.price()) && in(r, "volume", s.volume() * s.lotUnit()) && in(r, "marketcap", db.marketCap(s)) && in(r, "ptbv", db.ptbv(s)))) continue;
            Map<String, Object> ind = db.indicators(s);
            boolean ok = true;
            for (String k : ind.keySet()) if (r.q(k).equals("1") && toD(ind.get(k)) != 1) ok = false;
            double hi = Math.max(s.yearHigh, Data.max(s.closes)), lo = Math.min(s.yearLow, Data.min(s.closes)), rsi = rsi(s.closes);
            if (r.q("year_price").equals("1") && s.price() < hi * 0.95) ok = false;
            if (r.q("year_price").equals("2") && s.price() > lo * 1.05) ok = false;
            if (r.q("rsi").equals("1") && rsi >= 30) ok = false;
            if (r.q("rsi").equals("2") && rsi <= 70) ok = false;
            if (!ok) continue;
            rows.add(obj("code", s.code, "name", s.name, "price", Data.px(s, s.price()), "PE", Json.num(db.pe(s)), "EPS", Json.num(db.eps(s)), "DY", Json.num(db.dy(s)),
                    "NTA", Json.num(db.nta(s)), "ROE", Json.num(db.roe(s)), "PB", Json.num(db.ptbv(s)), "DPS", Json.num(db.dps(s)), "volume", String.valueOf(s.volume() * s.lotUnit()),
                    "marketcap", Json.num(Data.round(db.marketCap(s), 0)), "change", Json.num(Data.round(s.changePct(), 2))));
        }
        sort(rows, r.q("sort_by"), r.q("sort_order"));
        return rows.subList(0, Math.min(200, rows.size()));
    }

    static void sort(List<Map<String, Object>> rows, String by, String order) {
        String key = by.replaceAll("[^A-Za-z]", "").toLowerCase(Locale.ROOT);
        String found = null;
        if (!rows.isEmpty()) for (String k : rows.get(0).keySet()) if (k.replace("_", "").toLowerCase(Locale.ROOT).equals(key) || (key.length() > 1 && key.startsWith(k.replace("_", "").toLowerCase(Locale.ROOT)))) found = k;
        if (found == null) found = "name";
        final String f = found;
        boolean desc = order.toLowerCase(Locale.ROOT).startsWith("d") || order.equals("1");
        Comparator<Map<String, Object>> c = f.equals("name") || f.equals("code") ? Comparator.comparing(m -> s(m, f)) : Comparator.comparingDouble(m -> d(m, f));
        rows.sort(desc ? c.reversed() : c);
    }

    static Object warrantScreener(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String board = r.q("board").toLowerCase(Locale.ROOT);
        for (Sec w : r.db.warrants) {
            if (!board.isEmpty() && !board.equals("0") && !board.equals(w.kind.toLowerCase(Locale.ROOT))) continue;
            if (r.q("shariah_compliant").equals("1") && !w.shariah) continue;
            Map<String, Object> wi = StockDetail.warrantInfo(r.db, w);
            long days = ChronoUnit.DAYS.between(r.db.today, LocalDate.parse(w.maturity));
            if (!(in(r, "price", w.price()) && in(r, "gearing", toD(wi.get("gearing"))) && in(r, "premium", toD(wi.get("premium")))
                    && in(r, "premium_percent", toD(wi.get("premium_percent"))) && in(r, "maturity_day", days))) continue;
            rows.add(obj("code", w.code, "name", w.name, "stock_price", Data.px(w, w.price()), "price", w.price(), "maturity_date", w.maturity,
                    "gearing", wi.get("gearing"), "premium", wi.get("premium"), "premium_percent", wi.get("premium_percent"), "maturity_day", days, "type", w.kind));
        }
        sort(rows, r.q("sort_by"), r.q("sort_order"));
        return rows.subList(0, Math.min(100, rows.size()));
    }
}
