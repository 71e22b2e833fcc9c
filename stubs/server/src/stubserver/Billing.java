// Replacement server standing in for the app's API server, which cannot be had.
// Billing: real-time data plans, subscription checks, the server clock and ad settings. Every plan, purchase and
// real-time answer is unpaid, unless a test marks a user paid by code (Store.setSubscriber).
package stubserver;

import java.util.*;

import static stubserver.Json.*;
import stubserver.Req.Resp;
import stubserver.Store.User;

final class Billing {
    private Billing() {}

    static void register(Main.Router r) {
        r.rest("GET #/is_realtime_subscriber", Billing::realtime);
        r.api("time", Billing::time);
        r.api("ad", Billing::ad);
        r.device("subscription_get", Billing::subscription);
        r.prefix("/v2/plans", Billing::plansPage);
    }

    static Object realtime(Req r) {
        User u = r.need();
        Map<String, Object> d = obj("is_subscriber", u.subscriber, "md_level", u.subscriber ? Math.max(1, u.mdLevel) : 0,
                "message", u.subscriber ? "Real-time prices are on for " + u.name + "." : "No real-time data plan on this account; prices are delayed.",
                "id", u.id, "email", u.email, "name", u.name, "picture", Users.picture(r, u.id), "created", u.created, "provider", u.provider, "providerId", u.oauthId);
        return obj("data", d);
    }

    /** The server clock in epoch seconds, as plain text. */
    static Object time(Req r) { return Resp.text(String.valueOf(System.currentTimeMillis() / 1000)); }

    /** No ad network stands behind this server: the unit is empty, so the app shows no ads. */
    static Object ad(Req r) { return obj("type", "none", "unit_id", "", "platform", r.q("platform"), "api_level", r.q("api_level")); }

    /** Purchase check: there is no store to verify a purchase with, so every purchase reads as not paid. */
    static Object subscription(Req r) {
        String token = r.p("purchase_token"), sku = r.p("product_sku");
        if (token.isBlank()) return obj("status", "ERROR", "error_message", "No purchase token was sent.", "purchase_status", "NONE", "purchase", obj("start_time", 0, "end_time", 0));
        User u = r.me();
        boolean paid = u != null && u.subscriber;
        long now = System.currentTimeMillis();
        return obj("status", "OK", "purchase_status", paid ? "OK" : "NOT_PAID", "error_message", paid ? "" : "The purchase of " + (sku.isEmpty() ? "this plan" : sku) + " for " + r.p("account") + " is not paid.",
                "purchase", obj("start_time", paid ? now : 0, "end_time", paid ? now + 30L * 86400000 : 0), "order_number", r.p("order_number"));
    }

    static Object plansPage(Req r) {
        User u = r.st.byToken(r.q("access_token"));
        String who = u == null ? "You are not logged in." : "Account: " + Main.esc(u.name) + " (" + Main.esc(u.email) + ")";
        String plan = u != null && u.subscriber ? "Real-time plan: active." : "Real-time plan: none. Prices are delayed.";
        return Resp.html(Main.page("Data plans", "<p>" + who + "</p><p>" + plan + "</p><p>Plans cannot be bought on this test server.</p>"));
    }
}
