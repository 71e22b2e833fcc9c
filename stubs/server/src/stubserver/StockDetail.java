// Replacement server standing in for the app's API server, which cannot be had.
// StockDetail: the stock page (detail.php), market depth, trades, warrants, the stock's dividends, share changes,
// annual results, company summary, target prices, the PNG price chart and the chart and report web pages.
package stubserver;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.*;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Json.*;
import stubserver.Data.Sec;
import stubserver.Req.Fail;
import stubserver.Req.Resp;

final class StockDetail {
    private StockDetail() {}

    static void register(Main.Router r) {
        r.path("/detail.php", StockDetail::detail);
        r.path("/marketDepth.php", StockDetail::depth);
        r.api("marketDepth", StockDetail::depth);
        r.api("trade_details", StockDetail::trades);
        r.api("warrants", StockDetail::warrants);
        r.api("dividends", StockDetail::dividends);
        r.api("capital_changes", StockDetail::shareChanges);
        r.api("recent_share_changes", StockDetail::shareChanges);
        r.api("upcoming_share_changes", StockDetail::shareChanges);
        r.api("annual_financial_results", StockDetail::annual);
        r.api("target_prices_url", StockDetail::targetUrl);
        r.api("target_prices", StockDetail::targetPrices);
        r.feed("summary", StockDetail::summary);
        r.path("/financeChart.php", StockDetail::chartPng);
        r.path("/api/chart.php", StockDetail::chartPage);
        r.prefix("/v2/target_prices/", StockDetail::targetPage);
        r.prefix("/v2/stocks/", StockDetail::stockPage);
        r.prefix("/v2/charting/", StockDetail::chartingPage);
        r.path("/_headlines.php", StockDetail::headlines);
    }

    static Sec sec(Req r) { return Market.need(r, Req.dec(r.q("code"))); }

    static String fmtBig(double v) {
        return v >= 1e9 ? String.format(Locale.ROOT, "%.2fb", v / 1e9) : v >= 1e6 ? String.format(Locale.ROOT, "%.2fm", v / 1e6) : String.format(Locale.ROOT, "%.0f", v);
    }

    static Map<String, Object> report(Req r, Map<String, Object> m, Map<String, Object> prev) {
        double pl = d(m, "profit_loss"), pp = prev == null ? 0 : d(prev, "profit_loss");
        return obj("id", s(m, "id"), "code", s(m, "code"), "EPS", d(m, "EPS"), "NTA", d(m, "NTA"), "DPS", d(m, "DPS"),
                "current_quarter", s(m, "quarter"), "quarter_date_end", s(m, "quarter_date_end"), "financial_year_end", s(m, "financial_year_end"),
                "ref_url", r.host + "/v2/financial-reports/view/" + s(m, "id"), "profit_loss", (long) pl, "revenue", l(m, "revenue"), "figure_unit", 1000L,
                "ann_id", l(m, "ann_id"), "pl_net_change", pp == 0 ? 0.0 : Data.round((pl - pp) / Math.abs(pp) * 100, 2), "has_summary", 1,
                "announced_date", s(m, "announced"));
    }

    static Map<String, Object> warrantInfo(Data db, Sec w) {
        Sec m = db.sec(w.mother);
        double c = w.ratioFrom / (w.ratioTo == 0 ? 1 : w.ratioTo), P = m == null ? 0 : m.price(), cost = w.price() * c;
        double prem = cost + w.exercise - P;
        return obj("gearing", cost == 0 ? 0.0 : Data.round(P / cost, 2), "premium", Data.round(prem, 3), "premium_percent", P == 0 ? 0.0 : Data.round(prem / P * 100, 2),
                "exercise_value", Data.round(w.exercise, 3), "ratio_from", w.ratioFrom, "ratio_to", w.ratioTo, "type", w.kind, "exercise_currency", s(db.raw, "currency"),
                "issuer", w.issuer, "maturity_date", w.maturity);
    }

    /** detail.php: everything the stock page shows, in one object. */
    static Object detail(Req r) {
        Data db = r.db;
        Sec s = sec(r);
        boolean idx = s.isIndex();
        int n = s.n() - 1;
        List<Map<String, Object>> ticks = db.ticks(s);
        long buyVol = 0, total = 0;
        for (Map<String, Object> t : ticks) { total += l(t, "volume"); if ("b".equals(t.get("type"))) buyVol += l(t, "volume"); }
        Map<String, Object> o = obj("name", s.name, "code", s.code, "description", s.description, "type", s.type, "exchange", s(db.raw, "exchange"),
                "currency", s(db.raw, "currency"), "note_type", "", "market_cap", idx ? "" : fmtBig(db.marketCap(s)),
                "price", Data.px(s, s.price()), "ref_price", s.ref(), "price_high", Data.px(s, db.high(s, n)), "price_low", Data.px(s, db.low(s, n)),
                "price_open", Data.px(s, db.open(s, n)), "price_ask", Data.px(s, db.ask(s)), "price_bid", Data.px(s, db.bid(s)), "t_open", Data.px(s, db.open(s, n)),
                "NTA", db.nta(s), "DPS", db.dps(s), "EPS", db.eps(s), "PE", db.pe(s), "ROE", db.roe(s), "DY", db.dy(s), "PTBV", db.ptbv(s),
                "par_value", s.board == 2 ? 0.1 : 1.0, "year_low", Data.round(Math.min(s.yearLow, Data.min(s.closes)), 3), "year_high", Data.round(Math.max(s.yearHigh, Data.max(s.closes)), 3),
                "buy_rate", total == 0 ? 0.0 : Data.round((double) buyVol / total, 4), "td_val", Data.round(s.volume() * s.lotUnit() * s.price(), 2),
                "volume", s.volume() * s.lotUnit(), "volume_buy", db.bidSize(s) * s.lotUnit(), "volume_sell", db.askSize(s) * s.lotUnit(),
                "shares_outstanding", s.shares, "volume_unit", 1, "buy_volume", buyVol * s.lotUnit(),
                "is_shariah_compliant", s.shariah ? "1" : "0", "socket_code", s.socketCode, "last_trade", db.lastTrade());
        boolean stock = !idx;
        flag(o, "hasWarrant", !warrantsOf(db, s.code).isEmpty());
        flag(o, "hasNews", !News.matching(db, s.code).isEmpty());
        flag(o, "hasReport", !db.reportsOf(s.code).isEmpty());
        flag(o, "hasAnnouncement", !db.byCode(db.announcements, s.code).isEmpty());
        flag(o, "hasDividend", !db.byCode(db.dividends, s.code).isEmpty());
        flag(o, "hasCapitalChange", !db.byCode(db.shareChanges, s.code).isEmpty());
        flag(o, "hasBasicIndicators", stock); flag(o, "hasMarketDepth", stock); flag(o, "hasComment", true);
        flag(o, "hasFundamental", stock && !db.reportsOf(s.code).isEmpty()); flag(o, "hasQuickChart", true);
        flag(o, "has_alert", stock); flag(o, "has_favourite", true); flag(o, "has_pl", stock); flag(o, "has_historical", true);
        flag(o, "has_charting", true); flag(o, "hasBidAsk", stock); flag(o, "hasTradeDetail", stock);
        boolean bscf = stock && db.reportsOf(s.code).stream().anyMatch(m -> m.containsKey("assets"));
        flag(o, "hasComponentStocks", idx && s.sector > 0); flag(o, "hasBalanceSheet", bscf); flag(o, "hasBSCF", bscf);
        List<Sec> pool = idx ? (s.sector > 0 ? db.inSector(s.sector) : db.stocks) : List.of(s);
        Map<String, Object> b = db.breadth(pool);
        b.put("td_value", b.get("value"));
        if (idx) o.put("volume", b.get("volume")); // in shares, as a stock's
        b.put("volume", pool.stream().mapToLong(Sec::volume).sum()); // in lots: the Overview multiplies it by the lot size
        o.put("stat", b);
        o.put("indicators", db.indicators(s));
        if ("warrant".equals(s.type)) o.put("warrant", warrantInfo(db, s));
        List<Object> reps = new ArrayList<>();
        List<Map<String, Object>> rl = db.reportsOf(s.code);
        for (int i = 0; i < rl.size(); i++) reps.add(report(r, rl.get(i), i + 1 < rl.size() ? rl.get(i + 1) : null));
        o.put("reports", reps);
        return o;
    }

    static void flag(Map<String, Object> o, String k, boolean v) { o.put(k, v ? 1 : 0); }

    static List<Sec> warrantsOf(Data db, String code) {
        List<Sec> l = new ArrayList<>();
        for (Sec w : db.warrants) if (w.mother.equalsIgnoreCase(code)) l.add(w);
        return l;
    }

    /** Market depth: levels one tick apart from the best bid and ask; sizes shrink away from the touch. */
    static Object depth(Req r) {
        Sec s = sec(r);
        if (s.isIndex()) return obj("data", List.of());
        int lv = r.q("lvl").equals("10") ? 10 : 5;
        double t = Data.tick(s.price());
        List<Object> out = new ArrayList<>();
        for (int i = 1; i <= lv; i++) {
            long bs = r.db.bidSize(s) * (lv + 1 - i) / lv + i * 7, as = r.db.askSize(s) * (lv + 1 - i) / lv + i * 5;
            out.add(obj("lvl", i, "BidOrder", (int) (bs / 40 + 1), "BidSize", bs, "BidPrice", Data.round(r.db.bid(s) - (i - 1) * t, 3),
                    "AskOrder", (int) (as / 40 + 1), "AskSize", as, "AskPrice", Data.round(r.db.ask(s) + (i - 1) * t, 3)));
        }
        return obj("data", out);
    }

    /** Today's trades, newest first, ten a page; last_id pages back. */
    static Object trades(Req r) {
        Sec s = sec(r);
        List<Map<String, Object>> t = new ArrayList<>(r.db.ticks(s));
        Collections.reverse(t);
        long lastId = (long) toD(r.q("last_id"));
        if (lastId > 0) t.removeIf(x -> l(x, "id") >= lastId);
        List<Map<String, Object>> page = t.subList(0, Math.min(10, t.size()));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> x : page) data.add(obj("price", x.get("price"), "volume", l(x, "volume") * s.lotUnit(), "change", x.get("change"), "last_trade", x.get("last_trade"), "type", x.get("type")));
        Map<String, Object> last = page.isEmpty() ? null : page.get(page.size() - 1);
        return obj("data", data, "last_trade", last == null ? "" : s(last, "last_trade"), "last_id", last == null ? "" : s(last, "id"));
    }

    static Object warrants(Req r) {
        Sec s = sec(r);
        List<Object> out = new ArrayList<>();
        for (Sec w : warrantsOf(r.db, s.code)) {
            Map<String, Object> wi = warrantInfo(r.db, w);
            out.add(obj("name", w.name, "code", w.code, "price", w.price(), "ref_price", w.ref(), "price_ask", r.db.ask(w), "price_bid", r.db.bid(w),
                    "premium", wi.get("premium"), "premium_percent", wi.get("premium_percent"), "gearing", wi.get("gearing"), "volume", w.volume() * 100,
                    "volume_buy", r.db.bidSize(w) * 100, "volume_sell", r.db.askSize(w) * 100, "maturity_date", w.maturity));
        }
        return obj("warrants", out);
    }

    static Map<String, Object> dividend(Req r, Map<String, Object> v) {
        Sec s = r.db.sec(s(v, "code"));
        return obj("id", s(v, "id"), "ann_id", l(v, "ann_id"), "code", s(v, "code"), "name", s == null ? "" : s.name, "indicator", s(v, "indicator"),
                "entitlement_subject", s(v, "subject"), "ref_url", r.host + "/v2/entitlements/view/" + s(v, "id"), "financial_year_end", s(v, "financial_year_end"),
                "amount", d(v, "amount"), "ex_date", s(v, "ex_date"), "entitlement_date", s(v, "entitlement_date"), "date_announced", s(v, "announced"),
                "payment_date", s(v, "payment_date").isEmpty() ? null : s(v, "payment_date"));
    }

    static Object dividends(Req r) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> l = r.db.byCode(r.db.dividends, sec(r).code);
        l.sort((a, b) -> s(b, "ex_date").compareTo(s(a, "ex_date")));
        for (Map<String, Object> v : l) out.add(dividend(r, v));
        return obj("dividends", out);
    }

    static Object shareChanges(Req r) {
        String a = r.q("a"), today = r.db.today.toString();
        List<Map<String, Object>> l = r.db.byCode(r.db.shareChanges, a.equals("capital_changes") ? sec(r).code : r.q("code"));
        if (a.startsWith("recent")) l.removeIf(v -> s(v, "ex_date").compareTo(today) > 0);
        if (a.startsWith("upcoming")) l.removeIf(v -> s(v, "ex_date").compareTo(today) <= 0);
        l.sort((x, y) -> a.startsWith("upcoming") ? s(x, "ex_date").compareTo(s(y, "ex_date")) : s(y, "ex_date").compareTo(s(x, "ex_date")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : Req.slice(l, r.page(), r.size(20))) {
            Sec s = r.db.sec(s(v, "code"));
            out.add(obj("id", s(v, "id"), "ann_id", l(v, "ann_id"), "code", s(v, "code"), "name", s == null ? "" : s.name, "indicator", s(v, "indicator"),
                    "ratio", s(v, "ratio"), "entitlement_subject", s(v, "subject"), "ref_url", r.host + "/v2/entitlements/view/" + s(v, "id"),
                    "offer_price", d(v, "offer_price"), "date_announced", s(v, "announced"), "ex_date", s(v, "ex_date")));
        }
        return obj("data", out);
    }

    /** Annual results: the quarters of each financial year added up (a part year is scaled to a full one for year_*). */
    static Object annual(Req r) {
        Sec s = sec(r);
        Map<String, List<Map<String, Object>>> years = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, Object> m : r.db.reportsOf(s.code)) years.computeIfAbsent(s(m, "financial_year_end"), k -> new ArrayList<>()).add(m);
        List<String> keys = new ArrayList<>(years.keySet());
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            double[] cur = sums(years.get(keys.get(i))), prev = i + 1 < keys.size() ? sums(years.get(keys.get(i + 1))) : new double[4];
            double scale = 4.0 / years.get(keys.get(i)).size();
            out.add(obj("financial_year_end", keys.get(i), "id", "fy" + keys.get(i) + s.code, "code", s.code, "ref_url", r.host + "/v2/stocks/profit_chart_year/" + s.code,
                    "revenue", (long) cur[0], "pl_net", (long) cur[1], "prev_revenue", (long) prev[0], "year_pl_net", (long) (cur[1] * scale),
                    "year_revenue", (long) (cur[0] * scale), "figure_unit", 1000L, "year_eps", Data.round(cur[2] * scale, 2),
                    "year_pl_net_change", prev[1] == 0 ? 0.0 : Data.round((cur[1] - prev[1]) / Math.abs(prev[1]) * 100, 2)));
        }
        return obj("data", out);
    }

    static double[] sums(List<Map<String, Object>> l) {
        double[] t = new double[4];
        for (Map<String, Object> m : l) { t[0] += d(m, "revenue"); t[1] += d(m, "profit_loss"); t[2] += d(m, "EPS"); t[3] += d(m, "DPS"); }
        return t;
    }

    static Object summary(Req r) {
        Sec s = sec(r);
        Data db = r.db;
        String info = "<p>" + Main.esc(s.info) + "</p><p>" + Main.esc(s.description) + " (" + s.code + ") is listed on the " + Main.esc(db.boardName(s))
                + (s.isIndex() ? "" : ", in the " + Main.esc(db.sectorDesc(s)) + " sector") + ".</p>"
                + (s.isIndex() ? "" : "<p>Market capitalisation " + fmtBig(db.marketCap(s)) + ", shares issued " + fmtBig(s.shares) + ".</p>");
        return obj("information", info, "sector", s.isIndex() ? "" : db.sectorDesc(s), "board", db.boardName(s), "subsector", s.subsector);
    }

    // ---- target prices: a URL, the page behind it, and the page parsed back ----
    static Object targetUrl(Req r) { return Resp.text(r.host + "/v2/target_prices/" + sec(r).code); }

    static Object targetPage(Req r) {
        Sec s = Market.need(r, r.seg(0));
        StringBuilder sb = new StringBuilder("<table><tr><th>Date</th><th>Source</th><th>Call</th><th>Target</th><th>Price then</th></tr>");
        for (Map<String, Object> t : r.db.byCode(r.db.targetPrices, s.code)) {
            int i = Arrays.asList(r.db.dates).indexOf(s(t, "date")) - (r.db.dates.length - s.n());
            double then = i >= 0 && i < s.n() ? s.closes[i] : s.closes[0];
            sb.append("<tr class=\"tp\"><td>").append(s(t, "date")).append("</td><td>").append(Main.esc(s(t, "source"))).append("</td><td>").append(s(t, "call"))
                    .append("</td><td>").append(Data.px(s, d(t, "target_price"))).append("</td><td>").append(Data.px(s, then)).append("</td></tr>");
        }
        return Resp.html(Main.page(s.name + " target prices", sb + "</table><p data-code=\"" + s.code + "\"></p>"));
    }

    static final Pattern TP_ROW = Pattern.compile("<tr class=\"tp\"><td>([^<]*)</td><td>([^<]*)</td><td>([^<]*)</td><td>([^<]*)</td><td>([^<]*)</td></tr>");
    static final Pattern TP_CODE = Pattern.compile("data-code=\"([^\"]+)\"");

    static Object targetPrices(Req r) {
        String html = r.p("html");
        Matcher cm = TP_CODE.matcher(html);
        Sec s = cm.find() ? r.db.sec(cm.group(1)) : r.db.sec(r.q("code"));
        List<Object> out = new ArrayList<>();
        Matcher m = TP_ROW.matcher(html);
        while (m.find()) {
            double target = toD(m.group(4)), now = s == null ? 0 : s.price();
            out.add(obj("open_price", m.group(5), "date", m.group(1), "target_price", m.group(4), "price_call", m.group(3), "source", m.group(2).replace("&amp;", "&"),
                    "price_diff", now == 0 ? "" : String.format(Locale.ROOT, "%+.2f%%", (target - now) / now * 100), "url", s == null ? "" : r.host + "/v2/target_prices/" + s.code));
        }
        return obj("target_prices", out);
    }

    // ---- charts ----
    /** A chart's prices: today's trades for a period of a day or less, else the year's daily closes, adjusted when asked. */
    static double[] prices(Data db, Sec s, String period, boolean adjusted) {
        if (Market.days(period.isEmpty() ? "1y" : period) <= 1) { List<Map<String, Object>> t = db.ticks(s); double[] v = new double[t.size()]; for (int i = 0; i < v.length; i++) v[i] = toD(t.get(i).get("price")); return v; }
        return adjusted ? adjusted(db, s) : s.chart();
    }

    /** The last of the prices that a chart of the period shows. */
    static double[] shown(double[] c, String period) {
        int days = Market.days(period.isEmpty() ? "1y" : period);
        return days <= 1 ? c : Arrays.copyOfRange(c, Math.max(0, c.length - days), c.length);
    }

    /** The year's closes adjusted for the stock's dividends and share changes that go ex within it: each scales the closes
     *  before its ex-date by the factor it sets on the close before (a dividend: 1 - amount / close; a split a:b: b / a; a bonus
     *  or rights issue of a new shares for every b held, at the offer price: the theoretical ex-price over the close). */
    static double[] adjusted(Data db, Sec s) {
        double[] h = s.chart(), c = h.clone();
        String[] dates = db.days(h.length);
        List<Map<String, Object>> ev = db.byCode(db.dividends, s.code);
        ev.addAll(db.byCode(db.shareChanges, s.code));
        for (Map<String, Object> v : ev) {
            int i = 0;
            while (i < h.length && dates[i].compareTo(s(v, "ex_date")) < 0) i++;
            if (i == 0 || i == h.length) continue;
            double p = h[i - 1];
            String[] r = v.containsKey("amount") ? null : s(v, "ratio").split(":");
            double f = r == null ? 1 - d(v, "amount") / p : s(v, "indicator").contains("Split") ? toD(r[1]) / toD(r[0])
                    : (toD(r[1]) * p + toD(r[0]) * d(v, "offer_price")) / ((toD(r[0]) + toD(r[1])) * p);
            for (int j = 0; j < i; j++) c[j] *= f;
        }
        return c;
    }

    /** The indicators asked for in the chart settings the app sends (its chart model as JSON), over the prices c: each average
     *  or band goes into lines (its last `shown` values, NaN until it has one) and every indicator's latest value into the
     *  caption returned. Running averages (EMA, MACD, Wilder's RSI and ADX) start at the first price; window ones (SMA, bands,
     *  stochastic RSI) need a full window, else the caption says n/a. */
    static String studies(String json, double[] c, int shown, List<double[]> lines) {
        Map<String, Object> m = map(Json.tryParse(json));
        StringBuilder cap = new StringBuilder();
        for (String k : new String[]{"sma1", "sma2", "ema1", "ema2"}) {
            int p = on(m, k, "period");
            if (p > 0) cap.append(k.substring(0, 3).toUpperCase(Locale.ROOT)).append('(').append(p).append(") ").append(last(line(lines, k.startsWith("s") ? sma(c, p) : ema(c, p), shown))).append("  ");
        }
        int p = on(m, "bollingerBand", "period");
        if (p > 0) {
            double w = d(map(m.get("bollingerBand")), "bandWidth");
            double[] mid = sma(c, p), up = new double[c.length], dn = new double[c.length];
            for (int i = 0; i < c.length; i++) {
                double var = 0;
                for (int j = Math.max(0, i - p + 1); j <= i; j++) var += (c[j] - mid[i]) * (c[j] - mid[i]) / p;
                up[i] = mid[i] + w * Math.sqrt(var); dn[i] = mid[i] - w * Math.sqrt(var);
            }
            line(lines, mid, shown);
            cap.append("BB(").append(p).append(',').append(Json.num(w)).append(") ").append(last(line(lines, dn, shown))).append(" - ").append(last(line(lines, up, shown))).append("  ");
        }
        if ((p = on(m, "rsi", "period")) > 0) cap.append("RSI(").append(p).append(") ").append(last(rsi(c, p))).append("  ");
        if ((p = on(m, "stochRSI", "period")) > 0) {
            double[] r = rsi(c, p), w = Arrays.copyOfRange(r, Math.max(0, r.length - p), r.length);
            double lo = Data.min(w), hi = Data.max(w);
            cap.append("StochRSI(").append(p).append(") ").append(last(new double[]{r.length < p ? Double.NaN : hi == lo ? 0 : (r[r.length - 1] - lo) / (hi - lo) * 100})).append("  ");
        }
        if ((p = on(m, "macd", "period1")) > 0) {
            int fast = on(m, "macd", "period2"), sig = on(m, "macd", "period3");
            double[] f = ema(c, fast), sl = ema(c, p), d = new double[c.length];
            for (int i = 0; i < c.length; i++) d[i] = f[i] - sl[i];
            cap.append("MACD(").append(fast).append(',').append(p).append(',').append(sig).append(") ").append(last(d)).append(" signal ").append(last(ema(d, sig))).append("  ");
        }
        if ((p = on(m, "adx", "period")) > 0) cap.append("ADX(").append(p).append(") ").append(last(adx(c, p)));
        return cap.toString().trim();
    }

    static int on(Map<String, Object> m, String k, String f) { Map<String, Object> o = map(m.get(k)); return Boolean.TRUE.equals(o.get("enabled")) ? (int) Math.max(1, l(o, f)) : 0; }
    static double[] line(List<double[]> lines, double[] a, int shown) { double[] t = Arrays.copyOfRange(a, a.length - shown, a.length); lines.add(t); return t; }
    static String last(double[] a) { return a.length == 0 || Double.isNaN(a[a.length - 1]) ? "n/a" : String.format(Locale.ROOT, "%.3f", a[a.length - 1]); }

    static double[] sma(double[] c, int p) {
        double[] a = new double[c.length];
        double t = 0;
        for (int i = 0; i < c.length; i++) { t += c[i] - (i >= p ? c[i - p] : 0); a[i] = i >= p - 1 ? t / p : Double.NaN; }
        return a;
    }

    static double[] ema(double[] c, int p) { double[] a = new double[c.length]; for (int i = 0; i < c.length; i++) a[i] = i == 0 ? c[0] : a[i - 1] + (c[i] - a[i - 1]) * 2 / (p + 1); return a; }

    /** Wilder's RSI, one value for each change from the first on. */
    static double[] rsi(double[] c, int p) {
        double[] r = new double[Math.max(0, c.length - 1)];
        double up = 0, dn = 0;
        for (int i = 1; i < c.length; i++) {
            double ch = c[i] - c[i - 1], k = i == 1 ? 1 : 1.0 / p;
            up += (Math.max(ch, 0) - up) * k; dn += (Math.max(-ch, 0) - dn) * k;
            r[i - 1] = dn == 0 ? 100 : 100 - 100 / (1 + up / dn);
        }
        return r;
    }

    /** Wilder's ADX, from the second change on; a day's high and low lie a tick beyond its open (the close before) and close, as Data draws them. */
    static double[] adx(double[] c, int p) {
        double[] a = new double[Math.max(0, c.length - 2)];
        double sp = 0, sm = 0, x = 0;
        for (int i = 2; i < c.length; i++) {
            double up = Math.max(c[i - 1], c[i]) + Data.tick(c[i]) - Math.max(c[i - 2], c[i - 1]) - Data.tick(c[i - 1]);
            double dn = Math.min(c[i - 2], c[i - 1]) - Data.tick(c[i - 1]) - Math.min(c[i - 1], c[i]) + Data.tick(c[i]), k = i == 2 ? 1 : 1.0 / p;
            sp += ((up > dn && up > 0 ? up : 0) - sp) * k; sm += ((dn > up && dn > 0 ? dn : 0) - sm) * k;
            x += ((sp + sm == 0 ? 0 : 100 * Math.abs(sp - sm) / (sp + sm)) - x) * k;
            a[i - 2] = x;
        }
        return a;
    }

    /** financeChart.php: a PNG line chart of the period's prices (adjusted when asked) with the previous close dashed, a thin
     *  line for each average or band of the indicators asked for, and their latest values in a caption. */
    static Object chartPng(Req r) {
        Sec s = sec(r);
        double[] c = prices(r.db, s, r.q("period"), r.q("adjusted").equals("1")), v = shown(c, r.q("period"));
        List<double[]> lines = new ArrayList<>();
        String[] caption = studies(r.q("indicators"), c, v.length, lines).split("  ");
        int w = 640, h = 320, more = 14 * ((caption.length - 1) / 3); // the caption takes three indicators a row
        BufferedImage img = new BufferedImage(w, h + more, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE); g.fillRect(0, 0, w, h + more);
        double ref = s.ref(), lo = Math.min(Data.min(v), ref), hi = Math.max(Data.max(v), ref);
        for (double[] l : lines) for (double x : l) if (!Double.isNaN(x)) { lo = Math.min(lo, x); hi = Math.max(hi, x); }
        double span = hi - lo == 0 ? 1 : hi - lo;
        g.setColor(Color.GRAY);
        g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[]{4, 4}, 0));
        int yRef = (int) (h - 30 - (ref - lo) / span * (h - 60));
        g.drawLine(40, yRef, w - 10, yRef);
        g.setStroke(new BasicStroke(2));
        g.setColor(v[v.length - 1] >= ref ? new Color(0, 130, 0) : new Color(200, 0, 0));
        for (int i = 1; i < v.length; i++)
            g.drawLine(40 + (i - 1) * (w - 50) / Math.max(1, v.length - 1), (int) (h - 30 - (v[i - 1] - lo) / span * (h - 60)),
                    40 + i * (w - 50) / Math.max(1, v.length - 1), (int) (h - 30 - (v[i] - lo) / span * (h - 60)));
        g.setStroke(new BasicStroke(1));
        for (int k = 0; k < lines.size(); k++) {
            double[] l = lines.get(k);
            g.setColor(Color.getHSBColor(0.5f + k * 0.07f, 0.8f, 0.8f));
            for (int i = 1; i < l.length; i++)
                if (!Double.isNaN(l[i - 1])) g.drawLine(40 + (i - 1) * (w - 50) / Math.max(1, l.length - 1), (int) (h - 30 - (l[i - 1] - lo) / span * (h - 60)),
                        40 + i * (w - 50) / Math.max(1, l.length - 1), (int) (h - 30 - (l[i] - lo) / span * (h - 60)));
        }
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        g.drawString(s.name + " (" + s.code + ")  " + (r.q("period").isEmpty() ? "1y" : r.q("period")) + "  " + Data.px(s, v[v.length - 1]), 40, 18);
        g.drawString(Data.px(s, hi), 2, 34);
        g.drawString(Data.px(s, lo), 2, h - 26);
        for (int i = 0; i < caption.length; i += 3) g.drawString(String.join("  ", Arrays.copyOfRange(caption, i, Math.min(i + 3, caption.length))), 40, h - 8 + 14 * (i / 3));
        g.dispose();
        return Resp.bytes("image/png", Users.png(img));
    }

    /** /api/chart.php: the chart page of the chart screen, with the JavaScript functions the app calls; adjusted prices and the
     *  indicators asked for as in financeChart.php. */
    static Object chartPage(Req r) {
        Sec s = sec(r);
        String period = r.q("period").isEmpty() ? "1y" : r.q("period");
        double[] c = prices(r.db, s, period, r.q("adjusted").equals("1") || r.q("div_adj").equals("1")), v = shown(c, period);
        List<double[]> lines = new ArrayList<>();
        String caption = studies(r.q("indicators"), c, v.length, lines);
        String js = "<script>var opts={volume:" + r.q("volume").equals("1") + ",candle:" + r.q("candle").equals("1") + ",tooltip:" + r.q("tooltip").equals("1")
                + ",touch:" + r.q("touch").equals("1") + "},spacing=" + (r.q("barSpacing").isEmpty() ? "6" : r.q("barSpacing")) + ";"
                + "function toggleVolume(b){opts.volume=b}function toggleCandle(b){opts.candle=b}function toggleTooltip(b){opts.tooltip=b}function toggleTouch(b){opts.touch=b}"
                + "function toggleTimeframe(x){var u=new URL(location.href);u.searchParams.set('period',x);location.href=u.toString()}"
                + "function getBarSpacing(){return spacing}function setFitContent(x){}</script>";
        return Resp.html(Main.page(s.name + " " + period, Market.svg(v, s.ref(), 360, 200, "#" + r.q("bgcolor"), lines.toArray(new double[0][])) + "<p>" + Data.px(s, s.price()) + " "
                + String.format(Locale.ROOT, "%+.2f%%", s.changePct()) + "</p>" + (caption.isEmpty() ? "" : "<p>" + Main.esc(caption) + "</p>") + js));
    }

    static Object chartingPage(Req r) {
        String[] p = r.seg(0).split("/");
        if (p[0].equals("guideline")) return Resp.html(Main.page("Charting guide", "<p>Pinch to zoom, drag to scroll, tap a bar to see its prices.</p>"));
        Sec s = Market.need(r, p.length > 1 ? p[1] : r.q("code"));
        double[] v = shown(prices(r.db, s, "1y", !r.q("adjust").equals("0")), "1y");
        return Resp.html(Main.page(s.name + " chart", "<div id=\"c\">" + Market.svg(v, s.ref(), 360, 220, "#fff") + "</div>"
                + "<script>function setSymbol(c){location.href=location.href.replace(/chart\\/[^?]*/, 'chart/'+c)}</script>"));
    }

    /** /v2/stocks/<page>/<code>: the small report pages the stock screens embed. */
    static Object stockPage(Req r) {
        String[] p = r.seg(0).split("/");
        Sec s = Market.need(r, p.length > 1 ? p[1] : p[0]);
        Data db = r.db;
        StringBuilder sb = new StringBuilder();
        switch (p[0]) {
            case "profit_chart": case "profit_chart_year": {
                sb.append("<table><tr><th>Quarter end</th><th>Revenue ('000)</th><th>Profit ('000)</th><th>EPS (sen)</th><th>DPS (sen)</th></tr>");
                for (Map<String, Object> m : db.reportsOf(s.code))
                    sb.append("<tr><td>").append(s(m, "quarter_date_end")).append("</td><td>").append(l(m, "revenue")).append("</td><td>").append(l(m, "profit_loss"))
                            .append("</td><td>").append(s(m, "EPS")).append("</td><td>").append(s(m, "DPS")).append("</td></tr>");
                sb.append("</table>");
                break;
            }
            case "dividend_chart": {
                sb.append("<table><tr><th>Ex-date</th><th>Type</th><th>Amount</th></tr>");
                for (Map<String, Object> m : db.byCode(db.dividends, s.code))
                    sb.append("<tr><td>").append(s(m, "ex_date")).append("</td><td>").append(Main.esc(s(m, "indicator"))).append("</td><td>").append(Json.num(d(m, "amount"))).append("</td></tr>");
                sb.append("</table>");
                break;
            }
            case "trade_summary": case "buy_rate_container": {
                Map<String, long[]> byPrice = new TreeMap<>(Comparator.reverseOrder());
                for (Map<String, Object> t : db.ticks(s)) {
                    long[] a = byPrice.computeIfAbsent(Data.px(s, toD(t.get("price"))), k -> new long[2]);
                    a["b".equals(t.get("type")) ? 0 : 1] += l(t, "volume");
                }
                sb.append("<table><tr><th>Price</th><th>Buy volume</th><th>Sell volume</th></tr>");
                byPrice.forEach((k, a) -> sb.append("<tr><td>").append(k).append("</td><td class=\"up\">").append(a[0]).append("</td><td class=\"down\">").append(a[1]).append("</td></tr>"));
                sb.append("</table>");
                break;
            }
            case "view":
                sb.append(((Map<?, ?>) summary(withCode(r, s))).get("information"));
                break;
            case "financial_report_ai": { // the quarter's revenue and profit against the quarter before and the same quarter a year before
                String qd = r.q("quarter_date");
                Map<String, Object> q = quarter(db, s, qd, 0), pq = quarter(db, s, qd, 3), py = quarter(db, s, qd, 12);
                if (q == null) { sb.append("<p>No report of ").append(Main.esc(s.name)).append(" for the quarter ended ").append(Main.esc(qd)).append(".</p>"); break; }
                sb.append("<p>Quarter ").append(s(q, "quarter")).append(" ended ").append(qd).append(", financial year ending ").append(s(q, "financial_year_end"))
                        .append(" (in thousands).</p><table><tr><th></th><th>This quarter</th><th>Previous quarter</th><th>A year before</th></tr>");
                for (String k : new String[]{"revenue", "profit_loss"}) {
                    sb.append("<tr><td>").append(k.equals("revenue") ? "Revenue" : "Profit");
                    for (Map<String, Object> o : Arrays.asList(q, pq, py)) sb.append("</td><td>").append(o == null ? "-" : s(o, k));
                    sb.append("</td></tr>");
                }
                sb.append("</table>");
                for (String k : new String[]{"revenue", "profit_loss"})
                    sb.append("<p>").append(k.equals("revenue") ? "Revenue " : "Profit ").append(move(q, pq, k, "the previous quarter")).append(" and ").append(move(q, py, k, "the same quarter a year before")).append(".</p>");
                break;
            }
            case "balancesheet_chart": case "cashflow_chart": { // the quarters' balance sheet or cash flow figures
                boolean bs = p[0].startsWith("b");
                String[] k = bs ? new String[]{"assets", "liabilities"} : new String[]{"cash_operating", "cash_investing", "cash_financing"};
                sb.append(bs ? "<table><tr><th>Quarter end</th><th>Total assets ('000)</th><th>Total liabilities ('000)</th><th>Equity ('000)</th></tr>"
                        : "<table><tr><th>Quarter end</th><th>Operating ('000)</th><th>Investing ('000)</th><th>Financing ('000)</th><th>Net cash flow ('000)</th></tr>");
                for (Map<String, Object> m : db.reportsOf(s.code)) {
                    if (!m.containsKey(k[0])) continue;
                    sb.append("<tr><td>").append(s(m, "quarter_date_end"));
                    for (String f : k) sb.append("</td><td>").append(l(m, f));
                    sb.append("</td><td>").append(bs ? l(m, k[0]) - l(m, k[1]) : l(m, k[0]) + l(m, k[1]) + l(m, k[2])).append("</td></tr>");
                }
                sb.append("</table>");
                break;
            }
            default:
                sb.append("<p>No ").append(Main.esc(p[0].replace('_', ' '))).append(" figures for ").append(Main.esc(s.name)).append(".</p>");
        }
        return Resp.html(Main.page(s.name + " - " + p[0].replace('_', ' '), sb.toString()));
    }

    /** The stock's report for the quarter ending the given months before the quarter end given, or null. */
    static Map<String, Object> quarter(Data db, Sec s, String end, int months) {
        String d;
        try { d = java.time.LocalDate.parse(end).minusMonths(months).with(java.time.temporal.TemporalAdjusters.lastDayOfMonth()).toString(); } catch (java.time.DateTimeException e) { return null; }
        for (Map<String, Object> m : db.reportsOf(s.code)) if (s(m, "quarter_date_end").equals(d)) return m;
        return null;
    }

    /** How a figure of report q moved against report o: "rose 2.50% on <than>", "fell ...", "was flat on ...", or no report. */
    static String move(Map<String, Object> q, Map<String, Object> o, String k, String than) {
        if (o == null) return "has no report to compare on " + than;
        double a = d(q, k), b = d(o, k), pct = b == 0 ? 0 : (a - b) / Math.abs(b) * 100;
        return (pct > 0 ? "rose " : pct < 0 ? "fell " : "was flat ") + (pct == 0 ? "" : String.format(Locale.ROOT, "%.2f%% ", Math.abs(pct))) + "on " + than;
    }

    static Req withCode(Req r, Sec s) { r.query.put("code", new ArrayList<>(List.of(s.code))); return r; }

    static Object headlines(Req r) {
        String name = r.q("name");
        StringBuilder sb = new StringBuilder("<ul>");
        for (Map<String, Object> n : r.db.news)
            if (name.isEmpty() || s(n, "content").toUpperCase(Locale.ROOT).contains(name.toUpperCase(Locale.ROOT)) || s(n, "title").toUpperCase(Locale.ROOT).contains(name.toUpperCase(Locale.ROOT)))
                sb.append("<li><a href=\"").append(r.host).append("/v2/news/view/").append(s(n, "id")).append("\">").append(Main.esc(s(n, "title"))).append("</a> <small>").append(s(n, "date")).append("</small></li>");
        return Resp.html(Main.page("Headlines" + (name.isEmpty() ? "" : ": " + name), sb + "</ul>"));
    }
}
