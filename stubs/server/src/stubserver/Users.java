// Replacement server standing in for the app's API server, which cannot be had.
// Users: logins (provider, e-mail, token, QR web login), profiles and avatars, user settings, devices and push ids,
// backup and restore, and feedback.
package stubserver;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;

import static stubserver.Json.*;
import stubserver.Req.Fail;
import stubserver.Req.Resp;
import stubserver.Store.User;

/**
 * Registers the handlers on `Main.Router`; each reads its request through `Req` and the shared
 * `Store` through `r.st`, and reports errors by throwing `Fail` with a status code. Every login
 * path ends in `Store.login`, which issues a new token. Manual login signs up an unknown address.
 * Provider login derives an account id from a hash of the provider and its token. Backup clears
 * the six tables in `TABLES` and refills them from the posted JSON lists. Restore reads the tables
 * back, pairing each entry of `BACKUP_PARTS` with the entry of `TABLES` at the same index.
 * Changing a push id rewrites it in devices, guest alerts and price-alert rows.
 */
final class Users {
    private Users() {}

    static void register(Main.Router r) {
        r.rest("POST login", Users::providerLogin);
        r.rest("POST login_manual", Users::loginManual);
        r.rest("POST login_by_token", Users::loginByToken);
        r.rest("POST #/login_web_with_qr", Users::webQr);
        r.rest("GET #/datacount", Users::dataCount);
        r.rest("GET #/user/mention_list", Users::mentionUsers);
        r.rest("GET #/user/*", Users::profile);
        r.rest("GET user/*/picture", Users::avatar);
        r.rest("GET user/*/picture.jpg", Users::avatar);
        r.rest("GET #/user_setting", Users::settings);
        r.rest("POST #/user_setting", Users::saveSetting);
        r.rest("POST #/device/v2", Users::deviceV2);
        r.device("update_device", Users::legacyDevice);
        r.device("check_pushId", Users::checkPushId);
        r.device("update_pushId", Users::updatePushId);
        r.path("/device/backup.v4.php", Users::backup);
        r.path("/device/restore.v4.php", Users::restore);
        r.path("/remote.php", Users::feedback);
        r.prefix("/v2/user_profiles/edit_profile_mobile", Users::editProfilePage);
        r.prefix("/v2/users/", Users::webLoginPage);
    }

    // ---- logins ----
    static Map<String, Object> loginBody(Req r, User u, String token, String providerToken) {
        return obj("id", u.id, "access_token", token, "name", u.name, "picture", picture(r, u.id), "oauth_provider", u.provider,
                "oauth_id", u.oauthId == null ? String.valueOf(u.id) : u.oauthId, "email", u.email, "provider_access_token", providerToken);
    }

    static String picture(Req r, long id) { return r.host + "/api/v1.0/user/" + id + "/picture.jpg?width=200"; }

    static Object loginManual(Req r) {
        String email = r.p("email").trim(), password = r.p("password");
        if (email.isEmpty() || !email.contains("@")) throw new Fail(400, "Please enter a valid e-mail address.");
        if (password.isEmpty()) throw new Fail(400, "Please enter your password.");
        User u = r.st.byEmail(email);
        if (u == null) { // first login with a new address signs the user up
            String name = email.substring(0, email.indexOf('@'));
            u = r.st.addUser(r.st.nextUserId(), email, password, name.isEmpty() ? email : Character.toUpperCase(name.charAt(0)) + name.substring(1), null);
            r.st.notify(u.id, null, "system", "", "Welcome, " + u.name + ". Your account " + email + " was created.", null);
        } else if (!password.equals(u.password)) throw new Fail(401, "Wrong e-mail or password.");
        return loginBody(r, u, r.st.login(u), null);
    }

    static Object loginByToken(Req r) {
        User u = r.st.byEmail(r.p("email"));
        User t = r.st.byToken(r.p("token"));
        if (u == null || t == null || t.id != u.id) throw new Fail(401, "This login code is not valid for " + r.p("email") + ".");
        return loginBody(r, u, r.st.login(u), null);
    }

    /** Provider login (Google, Facebook, Huawei...): the provider token stands for the account; a new one signs up. */
    static Object providerLogin(Req r) {
        String provider = r.p("provider"), token = r.p("provider_access_token").isEmpty() ? r.p("provider_auth_token") : r.p("provider_access_token");
        if (provider.isEmpty() || provider.equals("null") || token.isEmpty()) throw new Fail(401, "Sign-in with a provider needs the provider and its access token.");
        String oauthId = Integer.toHexString((provider + ":" + token).hashCode());
        User u = null;
        for (User x : r.st.users.values()) if (provider.equals(x.provider) && oauthId.equals(x.oauthId)) u = x;
        if (u == null) {
            long id = r.st.nextUserId();
            u = r.st.addUser(id, oauthId + "@" + provider.toLowerCase(Locale.ROOT) + ".example", null, provider + " user " + id, null);
            u.provider = provider; u.oauthId = oauthId;
        }
        return loginBody(r, u, r.st.login(u), token);
    }

    static Object webQr(Req r) {
        User u = r.need();
        String sig = r.p("signature");
        if (sig.isBlank()) throw new Fail(400, "The QR code holds no signature.");
        r.st.webLogins.add(obj("user_id", u.id, "signature", sig, "datetime", Store.now()));
        return obj("success", true, "message", "The web session is now logged in as " + u.name + ".");
    }

    static Object dataCount(Req r) {
        User u = r.need();
        long n = 0;
        for (String t : TABLES) n += r.st.table(u.id, t).size();
        return obj("count", n);
    }

    // ---- profiles ----
    static Map<String, Object> publicUser(Req r, User u, User viewer) {
        long followers = 0;
        for (User x : r.st.users.values()) if (x.follows.contains(u.id)) followers++;
        return obj("id", u.id, "name", u.name, "picture", picture(r, u.id), "created", u.created, "provider", u.provider,
                "providerId", u.oauthId, "userProfile", obj("web", u.web, "bio", u.bio),
                "is_following", viewer != null && viewer.follows.contains(u.id) ? 1 : 0, "follower_count", followers,
                "following_count", (long) u.follows.size(), "is_mute", viewer != null && viewer.mutes.contains(u.id) ? 1 : 0,
                "is_block", viewer != null && viewer.blocks.contains(u.id) ? 1 : 0);
    }

    static User find(Req r, String idOrName) {
        try { User u = r.st.users.get(Long.parseLong(idOrName)); if (u != null) return u; } catch (NumberFormatException ignored) { }
        for (User u : r.st.users.values()) if (u.name.equalsIgnoreCase(idOrName)) return u;
        return null;
    }

    static Object profile(Req r) {
        User u = find(r, r.seg(0));
        if (u == null) throw new Fail(404, "No user " + r.seg(0) + ".");
        return obj("data", publicUser(r, u, r.viewer()));
    }

    static Object mentionUsers(Req r) {
        String k = r.q("name").toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (User u : r.st.users.values())
            if (u.name.toLowerCase(Locale.ROOT).contains(k) && out.size() < 20)
                out.add(obj("id", String.valueOf(u.id), "name", u.name, "avatar", picture(r, u.id), "class", "user", "class_name", "user", "type", "user"));
        return obj("data", out);
    }

    static Object avatar(Req r) {
        long id = (long) toD(r.seg(0));
        User u = r.st.users.get(id);
        int size = Math.max(16, Math.min(400, r.pi("width", 100)));
        return Resp.bytes("image/png", avatarPng(u == null ? "?" : u.name, id, size));
    }

    static byte[] avatarPng(String name, long id, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id * 37 % 360) / 360f, 0.5f, 0.75f));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size / 2));
        String ch = name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(Locale.ROOT);
        FontMetrics fm = g.getFontMetrics();
        g.drawString(ch, (size - fm.stringWidth(ch)) / 2, (size - fm.getHeight()) / 2 + fm.getAscent());
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) {
        try { ByteArrayOutputStream o = new ByteArrayOutputStream(); ImageIO.write(img, "png", o); return o.toByteArray(); }
        catch (IOException e) { throw new Fail(500, "PNG: " + e.getMessage()); }
    }

    static Object editProfilePage(Req r) {
        User u = r.st.byToken(r.p("access_token"));
        if (u == null) return Resp.html(Main.page("Edit profile", "<p>Please log in in the app first.</p>"));
        if (r.method.equals("POST")) {
            if (!r.p("name").isBlank()) u.name = r.p("name").trim();
            u.bio = r.p("bio"); u.web = r.p("web");
        }
        String f = "<form method=\"post\"><input type=\"hidden\" name=\"access_token\" value=\"" + Main.esc(r.p("access_token")) + "\">"
                + "<p>Name<br><input name=\"name\" value=\"" + Main.esc(u.name) + "\"></p><p>Bio<br><textarea name=\"bio\">" + Main.esc(u.bio)
                + "</textarea></p><p>Web<br><input name=\"web\" value=\"" + Main.esc(u.web) + "\"></p><button type=\"submit\">Save</button></form>"
                + (r.method.equals("POST") ? "<p>Saved.</p>" : "");
        return Resp.html(Main.page("Edit profile", f));
    }

    /** The web login page the app opens for provider sign-in: here an e-mail form whose answer calls the app's JS bridge. */
    static Object webLoginPage(Req r) {
        if (r.method.equals("POST")) {
            User u = r.st.byEmail(r.p("email"));
            if (u == null || u.password == null || !u.password.equals(r.p("password")))
                return Resp.html(Main.page("Log in", "<p>Wrong e-mail or password.</p><a href=\"javascript:history.back()\">Back</a>"));
            String js = Json.write(obj("email", u.email, "token", r.st.login(u), "provider", "email"));
            return Resp.html(Main.page("Log in", "<p>Logged in as " + Main.esc(u.name) + ".</p><script>if(window.Android)Android.login(" + Json.write(js) + ");</script>"));
        }
        return Resp.html(Main.page("Log in", "<p>Sign-in through a provider is not available on this server; log in with e-mail.</p>"
                + "<form method=\"post\"><p>E-mail<br><input name=\"email\"></p><p>Password<br><input name=\"password\" type=\"password\"></p><button>Log in</button></form>"));
    }

    // ---- settings ----
    static Object settings(Req r) {
        User u = r.need();
        List<Object> out = new ArrayList<>();
        u.settings.forEach((k, v) -> out.add(obj("name", k, "value", v)));
        return obj("data", out);
    }

    static Object saveSetting(Req r) {
        User u = r.need();
        if (r.p("name").isBlank()) throw new Fail(400, "A setting needs a name.");
        u.settings.put(r.p("name"), r.p("value"));
        return obj("success", true);
    }

    // ---- devices and push ids ----
    static final String[] DEVICE_FIELDS = {"device_token", "old_device_token", "os_type_id", "os_version", "app_version", "app_version_code",
            "is_login", "is_sync", "device_manufacturer", "device_model", "uuid", "is_sandbox", "gms", "hms"};

    static Object deviceV2(Req r) {
        User u = r.me();
        String uuid = r.p("uuid").trim();
        Map<String, String> old = r.st.devices.get(uuid);
        if (uuid.isEmpty() || (old != null && !(old.get("device_model") + old.get("device_manufacturer")).equals(r.p("device_model") + r.p("device_manufacturer")))) {
            String fresh = UUID.randomUUID().toString();
            r.st.devices.put(fresh, device(r, u, fresh));
            throw new Fail(409, "This device id is taken.", obj("uuid", fresh));
        }
        r.st.devices.put(uuid, device(r, u, uuid));
        return obj("success", true, "uuid", uuid, "user_id", u == null ? 0 : u.id);
    }

    static Map<String, String> device(Req r, User u, String uuid) {
        Map<String, String> d = new LinkedHashMap<>();
        for (String k : DEVICE_FIELDS) d.put(k, r.p(k));
        d.put("uuid", uuid);
        d.put("user_id", u == null ? "0" : String.valueOf(u.id));
        d.put("updated", Store.now());
        return d;
    }

    static Object legacyDevice(Req r) {
        String token = r.p("device_token");
        if (token.isEmpty()) return Resp.text("0");
        r.st.devices.put("push:" + token, device(r, r.me(), "push:" + token));
        return Resp.text("1");
    }

    static boolean knownPushId(Store st, String id) {
        if (id.isEmpty()) return false;
        for (Map<String, String> d : st.devices.values()) if (id.equals(d.get("device_token"))) return true;
        if (st.guestAlerts.containsKey(id)) return true;
        for (var tabs : st.tables.values()) for (Map<String, Object> a : tabs.getOrDefault("price_alert", new LinkedHashMap<>()).values()) if (id.equals(a.get("device_token"))) return true;
        return false;
    }

    static void movePushId(Store st, String from, String to) {
        if (from.isEmpty() || to.isEmpty() || from.equals(to)) return;
        for (Map<String, String> d : st.devices.values()) if (from.equals(d.get("device_token"))) { d.put("old_device_token", from); d.put("device_token", to); }
        List<Map<String, Object>> g = st.guestAlerts.remove(from);
        if (g != null) st.guestAlerts.computeIfAbsent(to, k -> new ArrayList<>()).addAll(g);
        for (var tabs : st.tables.values()) for (Map<String, Object> a : tabs.getOrDefault("price_alert", new LinkedHashMap<>()).values()) if (from.equals(a.get("device_token"))) a.put("device_token", to);
    }

    /** "2" when the server knows the push id (after moving the old id's records to it), "1" when it does not. */
    static Object checkPushId(Req r) {
        String id = r.p("pushId"), old = r.p("oldPushId");
        if (knownPushId(r.st, old)) movePushId(r.st, old, id);
        return Resp.text(knownPushId(r.st, id) ? "2" : "1");
    }

    static Object updatePushId(Req r) {
        if (r.p("pushId").isEmpty()) return Resp.text("0");
        movePushId(r.st, r.p("oldPushId"), r.p("pushId"));
        return Resp.text("1");
    }

    // ---- backup and restore ----
    static final String[] BACKUP_PARTS = {"portfolio", "portfolioName", "watchlist", "watchlistName", "dividend", "feeSetting"};
    /** The synced tables of the parts, in their order: a backup replaces their rows, a restore answers them. */
    static final String[] TABLES = {"portfolio", "portfolio_name", "watchlist", "watchlist_name", "dividend", "fee_setting"};

    static Object backup(Req r) {
        User u = r.me();
        if (u == null) return Resp.text("Please log in before backing up.");
        Map<String, String> b = new LinkedHashMap<>();
        for (String k : r.form.keySet()) b.put(k, r.p(k));
        for (String k : BACKUP_PARTS) if (!b.containsKey(k)) b.put(k, "[]");
        for (String k : BACKUP_PARTS) if (!(Json.tryParse(b.get(k)) instanceof List)) return Resp.text("The " + k + " part of the backup is not a JSON list.");
        for (String t : TABLES) r.st.table(u.id, t).clear();
        for (Object o : arr(Json.tryParse(b.get("watchlistName")))) Market.wnUpsert(r, u, l(map(o), "id"), s(map(o), "name"), l(map(o), "sort_order"), 0);
        for (Object o : arr(Json.tryParse(b.get("watchlist")))) {
            Map<String, Object> m = map(o);
            try { Market.wlCreate(r, u, l(m, "id"), s(m, "code"), l(m, "list_id"), s(m, "remark"), l(m, "sort_order"), l(m, "pin")); } catch (Fail ignored) { }
        }
        for (Object o : arr(Json.tryParse(b.get("portfolioName")))) {
            long id = r.st.next();
            r.st.table(u.id, "portfolio_name").put(id, obj("server_id", id, "list_id", l(map(o), "id"), "name", s(map(o), "name"), "cash_value", 0.0));
        }
        for (Object o : arr(Json.tryParse(b.get("portfolio")))) {
            Map<String, Object> m = map(o);
            long id = r.st.next();
            r.st.table(u.id, "portfolio").put(id, obj("server_id", id, "code", s(m, "code"), "type", s(m, "type").isEmpty() ? "b" : s(m, "type"), "remark", s(m, "remark"),
                    "list_id", l(m, "list_id"), "date_buy", Portfolio.date(s(m, "date_buy")), "unit_buy", d(m, "unit_buy"), "price_buy", d(m, "price_buy"),
                    "unit_sold", d(m, "unit_sold"), "fees", d(m, "fees"), "local_id", l(m, "id")));
        }
        for (Object o : arr(Json.tryParse(b.get("dividend")))) {
            Map<String, Object> m = map(o);
            long id = r.st.next();
            r.st.table(u.id, "dividend").put(id, obj("server_id", id, "code", s(m, "code"), "list_id", l(m, "list_id"), "remark", s(m, "remark"),
                    "date_paid", Portfolio.date(s(m, "date_paid")), "amount", d(m, "amount"), "local_id", l(m, "id")));
        }
        for (Object o : arr(Json.tryParse(b.get("feeSetting")))) {
            Map<String, Object> m = map(o), x = obj("server_id", r.st.next(), "portfolio_id", l(m, "portfolio_id"));
            for (String k : Portfolio.FS_NUM) x.put(k, d(m, k));
            r.st.table(u.id, "fee_setting").put(l(x, "server_id"), x);
        }
        return Resp.text("1");
    }

    static Object restore(Req r) {
        User u = r.me();
        if (u == null) throw new Fail(401, "Please log in before restoring.");
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < BACKUP_PARTS.length; i++) {
            String part = BACKUP_PARTS[i];
            List<Object> rows = new ArrayList<>();
            for (Object o : r.st.table(u.id, TABLES[i]).values()) {
                Map<String, Object> m = map(o), x = new LinkedHashMap<>();
                switch (part) {
                    case "portfolio":
                        x.putAll(obj("portfolio_id", l(m, "local_id"), "code", s(m, "code"), "unit_buy", l(m, "unit_buy"), "price_buy", d(m, "price_buy"),
                                "fees", d(m, "fees"), "date_buy", s(m, "date_buy"), "remark", s(m, "remark"), "type", s(m, "type"),
                                "unit_sold", l(m, "unit_sold"), "list_id", (int) l(m, "list_id"), "id", m.get("server_id")));
                        break;
                    case "portfolioName": case "watchlistName":
                        x.putAll(obj("name", s(m, "name"), "list_id", l(m, "list_id"), "id", m.get("server_id")));
                        break;
                    case "watchlist":
                        x.putAll(obj("watchlist_id", l(m, "watchlist_id"), "code", s(m, "code"), "sort_order", l(m, "sort_order"), "list_id", l(m, "list_id"),
                                "remark", s(m, "remark"), "id", m.get("server_id"), "pin", l(m, "pin")));
                        break;
                    case "dividend":
                        x.putAll(obj("dividend_id", l(m, "local_id"), "code", s(m, "code"), "date_paid", s(m, "date_paid"), "remark", s(m, "remark"),
                                "list_id", l(m, "list_id"), "amount", d(m, "amount"), "id", m.get("server_id")));
                        break;
                    default:
                        x.put("id", m.get("server_id"));
                        x.put("portfolio_id", l(m, "portfolio_id"));
                        for (String k : Portfolio.FS_NUM) x.put(k, d(m, k));
                }
                rows.add(x);
            }
            out.put(part, rows);
        }
        return out;
    }

    // ---- feedback (apiHost/remote.php?feedback) ----
    static Object feedback(Req r) {
        if (!r.has("feedback")) throw new Fail(404, "Unknown remote action.");
        if (r.p("content").isBlank()) return Resp.text("Please write your feedback first.");
        Map<String, Object> f = new LinkedHashMap<>();
        for (String k : r.form.keySet()) f.put(k, r.p(k));
        f.put("received", Store.now());
        r.st.feedback.add(f);
        return Resp.text("1");
    }
}
