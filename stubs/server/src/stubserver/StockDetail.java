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
        flag(o, "hasComponentStocks", false); flag(o, "hasBalanceSheet", false); flag(o, "hasBSCF", false);
        Map<String, Object> b = db.breadth(idx ? db.stocks : List.of(s));
        b.put("td_value", b.get("value"));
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
    static double[] series(Data db, Sec s, String period) {
        int days = Market.days(period.isEmpty() ? "1y" : period);
        if (days <= 1) { List<Map<String, Object>> t = db.ticks(s); double[] v = new double[t.size()]; for (int i = 0; i < v.length; i++) v[i] = toD(t.get(i).get("price")); return v; }
        return Arrays.copyOfRange(s.closes, Math.max(0, s.n() - days), s.n());
    }

    /** financeChart.php: a PNG line chart of the period's prices with the previous close dashed. */
    static Object chartPng(Req r) {
        Sec s = sec(r);
        double[] v = series(r.db, s, r.q("period"));
        int w = 640, h = 320;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE); g.fillRect(0, 0, w, h);
        double ref = s.ref(), lo = Math.min(Data.min(v), ref), hi = Math.max(Data.max(v), ref), span = hi - lo == 0 ? 1 : hi - lo;
        g.setColor(Color.GRAY);
        g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[]{4, 4}, 0));
        int yRef = (int) (h - 30 - (ref - lo) / span * (h - 60));
        g.drawLine(40, yRef, w - 10, yRef);
        g.setStroke(new BasicStroke(2));
        g.setColor(v[v.length - 1] >= ref ? new Color(0, 130, 0) : new Color(200, 0, 0));
        for (int i = 1; i < v.length; i++)
            g.drawLine(40 + (i - 1) * (w - 50) / Math.max(1, v.length - 1), (int) (h - 30 - (v[i - 1] - lo) / span * (h - 60)),
                    40 + i * (w - 50) / Math.max(1, v.length - 1), (int) (h - 30 - (v[i] - lo) / span * (h - 60)));
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        g.drawString(s.name + " (" + s.code + ")  " + (r.q("period").isEmpty() ? "1y" : r.q("period")) + "  " + Data.px(s, v[v.length - 1]), 40, 18);
        g.drawString(Data.px(s, hi), 2, 34);
        g.drawString(Data.px(s, lo), 2, h - 26);
        g.dispose();
        return Resp.bytes("image/png", Users.png(img));
    }

    /** /api/chart.php: the chart page of the chart screen, with the JavaScript functions the app calls. */
    static Object chartPage(Req r) {
        Sec s = sec(r);
        String period = r.q("period").isEmpty() ? "1y" : r.q("period");
        double[] v = series(r.db, s, period);
        String js = "<script>var opts={volume:" + r.q("volume").equals("1") + ",candle:" + r.q("candle").equals("1") + ",tooltip:" + r.q("tooltip").equals("1")
                + ",touch:" + r.q("touch").equals("1") + "},spacing=" + (r.q("barSpacing").isEmpty() ? "6" : r.q("barSpacing")) + ";"
                + "function toggleVolume(b){opts.volume=b}function toggleCandle(b){opts.candle=b}function toggleTooltip(b){opts.tooltip=b}function toggleTouch(b){opts.touch=b}"
                + "function toggleTimeframe(x){var u=new URL(location.href);u.searchParams.set('period',x);location.href=u.toString()}"
                + "function getBarSpacing(){return spacing}function setFitContent(x){}</script>";
        return Resp.html(Main.page(s.name + " " + period, Market.svg(v, s.ref(), 360, 200, "#" + r.q("bgcolor")) + "<p>" + Data.px(s, s.price()) + " "
                + String.format(Locale.ROOT, "%+.2f%%", s.changePct()) + "</p>" + js));
    }

    static Object chartingPage(Req r) {
        String[] p = r.seg(0).split("/");
        if (p[0].equals("guideline")) return Resp.html(Main.page("Charting guide", "<p>Pinch to zoom, drag to scroll, tap a bar to see its prices.</p>"));
        Sec s = Market.need(r, p.length > 1 ? p[1] : r.q("code"));
        double[] v = series(r.db, s, "1y");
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
            default:
                sb.append("<p>No ").append(Main.esc(p[0].replace('_', ' '))).append(" figures for ").append(Main.esc(s.name)).append(".</p>");
        }
        return Resp.html(Main.page(s.name + " - " + p[0].replace('_', ' '), sb.toString()));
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
