// Replacement server standing in for the app's API server, which cannot be had.
// Data: the made-up market data file (data.json) and the figures computed from it (quotes, fundamentals, ticks, indices).
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.*;

import static stubserver.Json.*;

public final class Data {
    /** One listed security or index. */
    public static final class Sec {
        public String code, name, description, type, subsector = "", info = "", country = "", countryCode = "", socketCode;
        public int sector, board;
        public boolean shariah;
        public long shares;
        public double yearHigh, yearLow;
        public double[] closes, older = new double[0]; // older: the closes of the year before `closes`, for the charts
        public long[] volumes;
        // warrants
        public String mother, kind, maturity, issuer;
        public double ratioFrom = 1, ratioTo = 1, exercise;

        public int n() { return closes.length; }
        public double price() { return closes[n() - 1]; }
        public double ref() { return n() > 1 ? closes[n() - 2] : price(); }
        public long volume() { return volumes == null || volumes.length == 0 ? 0 : volumes[volumes.length - 1]; }
        public boolean isIndex() { return "index".equals(type); }
        public double change() { return price() - ref(); }
        public double changePct() { return ref() == 0 ? 0 : change() / ref() * 100; }
        public int lotUnit() { return isIndex() ? 1 : 100; }
        /** The close of day i of `closes`, of the older closes for i < 0; a day beyond them takes the nearest close. */
        public double close(int i) { return i < 0 && older.length > 0 ? older[Math.max(0, older.length + i)] : closes[Math.max(0, Math.min(n() - 1, i))]; }
        /** The older closes and the closes: a chart's year of history. */
        public double[] chart() { double[] c = Arrays.copyOf(older, older.length + n()); System.arraycopy(closes, 0, c, older.length, n()); return c; }
    }

    public final Map<String, Object> raw;
    public final LocalDate today;
    public final String lastTradeTime;
    public final Map<String, Sec> secs = new LinkedHashMap<>();
    public final List<Sec> stocks = new ArrayList<>(), warrants = new ArrayList<>(), indices = new ArrayList<>();
    public final List<Map<String, Object>> sectors, reports, dividends, shareChanges, news, targetPrices, announcements = new ArrayList<>();
    public final String[] dates;

    private static volatile Data cached;

    /** Loads data.json once: system property stubserver.data, env STUBSERVER_DATA, the class path, ./stubs/server/data.json, ./data.json, or up from the class location. */
    public static Data load(Path explicit) throws IOException {
        if (explicit == null && cached != null) return cached;
        String text = null;
        Path p = explicit;
        if (p == null && System.getProperty("stubserver.data") != null) p = Paths.get(System.getProperty("stubserver.data"));
        if (p == null && System.getenv("STUBSERVER_DATA") != null) p = Paths.get(System.getenv("STUBSERVER_DATA"));
        if (p == null) {
            try (InputStream in = Data.class.getResourceAsStream("/stubserver/data.json")) {
                if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        if (p == null && text == null) {
            List<Path> tries = new ArrayList<>(List.of(Paths.get("stubs/server/data.json"), Paths.get("data.json")));
            try {
                Path dir = Paths.get(Data.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                for (; dir != null; dir = dir.getParent()) {
                    tries.add(dir.resolve("stubs/server/data.json"));
                    tries.add(dir.resolve("data.json"));
                }
            } catch (Exception ignored) { }
            for (Path t : tries) if (Files.isRegularFile(t)) { p = t; break; }
        }
        if (text == null) {
            if (p == null) throw new IOException("data.json not found (set -Dstubserver.data=<file>)");
            text = Files.readString(p, StandardCharsets.UTF_8);
        }
        Data d = new Data(map(Json.parse(text)));
        if (explicit == null) cached = d;
        return d;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Object o) { List<Map<String, Object>> l = new ArrayList<>(); for (Object e : arr(o)) l.add(map(e)); return l; }

    private Data(Map<String, Object> m) {
        raw = m;
        today = LocalDate.parse(s(m, "today"));
        lastTradeTime = m.containsKey("last_trade_time") ? s(m, "last_trade_time") : "16:59:59";
        sectors = maps(m.get("sectors"));
        reports = maps(m.get("reports"));
        dividends = maps(m.get("dividends"));
        shareChanges = maps(m.get("share_changes"));
        news = maps(m.get("news"));
        targetPrices = maps(m.get("target_prices"));
        for (Map<String, Object> o : maps(m.get("indices"))) { Sec s = sec(o, "index"); s.country = s(o, "country"); s.countryCode = s(o, "country_code"); s.socketCode = o.get("socket_code") == null ? null : s(o, "socket_code"); s.yearHigh = max(s.chart()); s.yearLow = min(s.chart()); indices.add(s); }
        for (Map<String, Object> o : maps(m.get("stocks"))) {
            Sec s = sec(o, "stock");
            s.sector = (int) l(o, "sector"); s.board = (int) l(o, "board"); s.subsector = s(o, "subsector");
            s.shariah = l(o, "shariah") == 1; s.shares = l(o, "shares"); s.info = s(o, "info");
            s.yearHigh = d(o, "year_high"); s.yearLow = d(o, "year_low");
            stocks.add(s);
        }
        for (Map<String, Object> o : maps(m.get("warrants"))) {
            Sec s = sec(o, "warrant");
            Sec mom = secs.get(s(o, "mother"));
            s.mother = s(o, "mother"); s.kind = s(o, "kind"); s.maturity = s(o, "maturity"); s.issuer = s(o, "issuer");
            s.ratioFrom = d(o, "ratio_from"); s.ratioTo = d(o, "ratio_to"); s.exercise = d(o, "exercise");
            if (mom != null) { s.sector = mom.sector; s.board = mom.board; s.shariah = mom.shariah; s.subsector = mom.subsector; s.info = "Warrant over " + mom.description + "."; }
            s.yearHigh = max(s.closes) * 1.3; s.yearLow = min(s.closes) * 0.7; s.shares = mom == null ? 0 : mom.shares / 5;
            warrants.add(s);
        }
        int n = 0, h = 0;
        for (Sec s : secs.values()) { n = Math.max(n, s.n()); h = Math.max(h, s.older.length); }
        dates = days(n);
        for (Map<String, Object> o : sectors) { // each sector's index, its closes as sectorIndex computes them
            Sec s = new Sec();
            s.code = s.name = s(o, "index_code"); s.description = s(o, "description") + " Index"; s.type = "index"; s.sector = (int) l(o, "id");
            s.closes = new double[n]; s.volumes = new long[0];
            for (int i = 0; i < n; i++) s.closes[i] = sectorIndex(o, i);
            s.older = new double[h];
            for (int i = 0; i < h; i++) s.older[i] = sectorIndex(o, i - h);
            s.yearHigh = max(s.chart()); s.yearLow = min(s.chart());
            secs.put(s.code.toUpperCase(Locale.ROOT), s);
        }
        buildAnnouncements(maps(m.get("announcements")));
    }

    private Sec sec(Map<String, Object> o, String type) {
        Sec s = new Sec();
        s.code = s(o, "code"); s.name = s(o, "name"); s.type = type;
        s.description = o.containsKey("description") ? s(o, "description") : s.name;
        List<Object> c = arr(o.get("closes")), v = arr(o.get("volumes"));
        s.closes = new double[c.size()];
        for (int i = 0; i < c.size(); i++) s.closes[i] = toD(c.get(i));
        s.volumes = new long[v.size()];
        for (int i = 0; i < v.size(); i++) s.volumes[i] = (long) toD(v.get(i));
        List<Object> h = arr(o.get("older_closes"));
        s.older = new double[h.size()];
        for (int i = 0; i < h.size(); i++) s.older[i] = toD(h.get(i));
        secs.put(s.code.toUpperCase(Locale.ROOT), s);
        return s;
    }

    /** Announcements: the file's general ones plus one derived from each report, dividend and share change. */
    private void buildAnnouncements(List<Map<String, Object>> general) {
        for (Map<String, Object> a : general) announcements.add(ann(s(a, "id"), l(a, "ann_id"), s(a, "code"), s(a, "type"), s(a, "title"), s(a, "date"), s(a, "content")));
        for (Map<String, Object> r : reports) {
            String qe = s(r, "quarter_date_end");
            announcements.add(ann("fr" + s(r, "id"), l(r, "ann_id"), s(r, "code"), "FR",
                    "Quarterly report for the financial period ended " + qe + " (quarter " + s(r, "quarter") + ")",
                    s(r, "announced") + " 17:30:00",
                    "Revenue " + l(r, "revenue") + " thousand, profit " + l(r, "profit_loss") + " thousand, EPS " + s(r, "EPS") + " sen, dividend " + s(r, "DPS") + " sen."));
        }
        for (Map<String, Object> v : dividends)
            announcements.add(ann("en" + s(v, "id"), l(v, "ann_id"), s(v, "code"), "EN", s(v, "indicator") + ": " + s(v, "subject"), s(v, "announced") + " 18:00:00",
                    s(v, "subject") + ". Ex-date " + s(v, "ex_date") + ", entitlement date " + s(v, "entitlement_date") + (s(v, "payment_date").isEmpty() ? "." : ", payment date " + s(v, "payment_date") + ".")));
        for (Map<String, Object> v : shareChanges)
            announcements.add(ann("sc" + s(v, "id"), l(v, "ann_id"), s(v, "code"), "EN", s(v, "indicator") + " (" + s(v, "ratio") + ")", s(v, "announced") + " 18:30:00",
                    s(v, "subject") + ". Ex-date " + s(v, "ex_date") + "."));
        announcements.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
    }

    private Map<String, Object> ann(String id, long annId, String code, String type, String title, String date, String content) {
        return obj("id", id, "ann_id", annId, "code", code, "type", type, "title", title, "date", date, "content", content);
    }

    /** The n trading days (Monday to Friday) up to today, oldest first. */
    public String[] days(int n) {
        String[] a = new String[n];
        LocalDate d = today;
        for (int i = n - 1; i >= 0; i--) {
            a[i] = d.toString();
            do d = d.minusDays(1); while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY);
        }
        return a;
    }

    // ---- lookups ----
    public Sec sec(String code) { return code == null ? null : secs.get(code.trim().toUpperCase(Locale.ROOT)); }

    /** Stocks and warrants (not indices). */
    public List<Sec> listed() { List<Sec> l = new ArrayList<>(stocks); l.addAll(warrants); return l; }

    public Map<String, Object> sector(int id) { for (Map<String, Object> s : sectors) if (l(s, "id") == id) return s; return null; }

    public String sectorName(Sec s) { Map<String, Object> m = sector(s.sector); return m == null ? "" : s(m, "name"); }
    public String sectorDesc(Sec s) { Map<String, Object> m = sector(s.sector); return m == null ? "" : s(m, "description"); }
    public String boardName(Sec s) { for (Map<String, Object> b : maps(raw.get("boards"))) if (l(b, "id") == s.board) return s(b, "name"); return ""; }

    public List<Map<String, Object>> byCode(List<Map<String, Object>> src, String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : src) if (code == null || code.isEmpty() || s(m, "code").equalsIgnoreCase(code)) out.add(m);
        return out;
    }

    public Map<String, Object> news(long id) { for (Map<String, Object> n : news) if (l(n, "id") == id) return n; return null; }

    public Map<String, Object> announcement(String idOrAnn) {
        for (Map<String, Object> a : announcements) if (s(a, "id").equals(idOrAnn) || s(a, "ann_id").equals(idOrAnn)) return a;
        return null;
    }

    // ---- numbers ----
    public static double tick(double p) { return p < 1 ? 0.005 : p < 10 ? 0.01 : p < 100 ? 0.02 : 0.1; }
    public static double round(double v, int dp) { double f = Math.pow(10, dp); return Math.round(v * f) / f; }
    public static double max(double[] a) { double m = -Double.MAX_VALUE; for (double v : a) m = Math.max(m, v); return m; }
    public static double min(double[] a) { double m = Double.MAX_VALUE; for (double v : a) m = Math.min(m, v); return m; }

    /** Price text as the app shows it: 3 decimals, 2 for indices. */
    public static String px(Sec s, double v) { return String.format(Locale.ROOT, s.isIndex() ? "%.2f" : "%.3f", v); }

    public double bid(Sec s) { return s.isIndex() ? 0 : round(s.price() - tick(s.price()), 3); }
    public double ask(Sec s) { return s.isIndex() ? 0 : round(s.price() + tick(s.price()), 3); }
    public long bidSize(Sec s) { return s.isIndex() ? 0 : s.volume() / 23 + 10; }
    public long askSize(Sec s) { return s.isIndex() ? 0 : s.volume() / 29 + 10; }

    /** Day range from the close history: open = previous close; high and low one tick beyond. */
    public double open(Sec s, int i) { return i > 0 ? s.closes[i - 1] : s.closes[i]; }
    public double high(Sec s, int i) { double o = open(s, i), c = s.closes[i]; return round(Math.max(o, c) + (s.isIndex() ? Math.max(o, c) * 0.003 : tick(c)), s.isIndex() ? 2 : 3); }
    public double low(Sec s, int i) { double o = open(s, i), c = s.closes[i]; return round(Math.max(0.005, Math.min(o, c) - (s.isIndex() ? Math.min(o, c) * 0.003 : tick(c))), s.isIndex() ? 2 : 3); }

    /** The quote object of the watchlist feed. */
    public Map<String, Object> quote(Sec s) {
        return obj("code", s.code, "name", s.name, "description", s.description,
                "price", px(s, s.price()), "ref_price", s.ref(), "price_change", round(s.change(), 3),
                "volume", s.volume(), "volume_buy", bidSize(s), "volume_sell", askSize(s),
                "price_bid", px(s, bid(s)), "price_ask", px(s, ask(s)),
                "price_high", high(s, s.n() - 1), "price_low", low(s, s.n() - 1), "price_open", open(s, s.n() - 1),
                "type", s.type.equals("index") ? "index" : "stock", "volume_unit", s.lotUnit(), "socket_code", s.socketCode,
                "is_shariah_compliant", s.shariah ? 1 : 0, "last_trade", lastTrade());
    }

    public String lastTrade() { return today + " " + lastTradeTime; }

    // ---- fundamentals from the quarterly reports (EPS and DPS in sen per quarter, NTA per share) ----
    public List<Map<String, Object>> reportsOf(String code) {
        List<Map<String, Object>> l = byCode(reports, code);
        l.sort((a, b) -> s(b, "quarter_date_end").compareTo(s(a, "quarter_date_end")));
        return l;
    }

    private Sec base(Sec s) { return s.mother != null && sec(s.mother) != null ? sec(s.mother) : s; }

    public double eps(Sec s) { List<Map<String, Object>> r = reportsOf(s.code); double t = 0; for (Map<String, Object> m : r) t += d(m, "EPS"); return r.isEmpty() ? 0 : round(t * 4 / r.size(), 2); }
    public double dps(Sec s) { List<Map<String, Object>> r = reportsOf(s.code); double t = 0; for (Map<String, Object> m : r) t += d(m, "DPS"); return r.isEmpty() ? 0 : round(t * 4 / r.size(), 2); }
    public double nta(Sec s) { List<Map<String, Object>> r = reportsOf(s.code); return r.isEmpty() ? 0 : d(r.get(0), "NTA"); }
    public double pe(Sec s) { double e = eps(s); return e <= 0 ? 0 : round(s.price() / (e / 100), 2); }
    public double dy(Sec s) { return s.price() == 0 ? 0 : round(dps(s) / s.price(), 2); }
    public double roe(Sec s) { double n = nta(s); return n == 0 ? 0 : round(eps(s) / n, 2); }
    public double ptbv(Sec s) { double n = nta(s); return n == 0 ? 0 : round(s.price() / n, 2); }
    public double marketCap(Sec s) { return s.price() * s.shares; }

    /** Growth flags from the reports: 1 when the latest quarter beats the one compared (profit, or revenue for r*). */
    public Map<String, Object> indicators(Sec s) {
        List<Map<String, Object>> r = reportsOf(base(s).code);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"yoy", "qoq", "conq", "topq"}) { m.put(k, flag(r, k, "profit_loss")); m.put("r" + k, flag(r, k, "revenue")); }
        return m;
    }

    private static int flag(List<Map<String, Object>> r, String kind, String f) {
        if (r.size() < 2) return 0;
        double q0 = d(r.get(0), f), q1 = d(r.get(1), f), last = d(r.get(r.size() - 1), f);
        switch (kind) {
            case "qoq": return q0 > q1 ? 1 : 0;
            case "yoy": return q0 > last ? 1 : 0;
            case "conq": return r.size() > 2 && q0 > q1 && q1 > d(r.get(2), f) ? 1 : 0;
            default: for (Map<String, Object> m : r) if (d(m, f) > q0) return 0; return 1;
        }
    }

    // ---- market breadth and sector indices ----
    public Map<String, Object> breadth(Collection<Sec> l) {
        int g = 0, lo = 0, u = 0, un = 0; long vol = 0, val = 0;
        for (Sec s : l) {
            if (s.volume() == 0) un++; else if (s.change() > 1e-9) g++; else if (s.change() < -1e-9) lo++; else u++;
            vol += s.volume() * s.lotUnit(); val += (long) (s.volume() * s.lotUnit() * s.price());
        }
        return obj("gainers", g, "losers", lo, "unchanged", u, "untraded", un, "volume", vol, "value", val);
    }

    public List<Sec> inSector(int id) { List<Sec> l = new ArrayList<>(); for (Sec s : stocks) if (s.sector == id) l.add(s); return l; }

    /** A sector index value on day i (of the older closes for i < 0): its base times the mean of price relatives to day 0. */
    public double sectorIndex(Map<String, Object> sector, int i) {
        List<Sec> l = inSector((int) l(sector, "id"));
        if (l.isEmpty()) return d(sector, "base");
        double t = 0;
        for (Sec s : l) t += s.close(i) / s.closes[0];
        return round(d(sector, "base") * t / l.size(), 2);
    }

    // ---- today's trades, built from the day's open, close and volume ----
    public List<Map<String, Object>> ticks(Sec s) {
        int n = 24;
        double open = s.ref(), close = s.price(), t = tick(close);
        Random rnd = new Random(s.code.hashCode());
        long total = Math.max(n, s.volume()), left = total;
        List<Map<String, Object>> out = new ArrayList<>();
        double prev = open;
        for (int i = 0; i < n; i++) {
            double target = open + (close - open) * (i + 1) / n;
            double p = i == n - 1 ? close : round(Math.max(t, Math.round((target + (rnd.nextInt(3) - 1) * t) / t) * t), 3);
            long v = i == n - 1 ? left : Math.max(1, total / n + (long) ((rnd.nextDouble() - 0.5) * total / n));
            v = Math.min(v, left - (n - 1 - i));
            left -= v;
            int minutes = 9 * 60 + i * 20 + rnd.nextInt(15);
            String time = String.format(Locale.ROOT, "%s %02d:%02d:%02d", today, minutes / 60, minutes % 60, rnd.nextInt(60));
            out.add(obj("id", i + 1, "price", p, "volume", v, "change", round(p - s.ref(), 3), "last_trade", time, "type", p > prev ? "b" : p < prev ? "s" : ""));
            prev = p;
        }
        return out;
    }
}
