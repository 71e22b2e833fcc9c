/*
 * Exercises LoginActivity's two QR flows by standing in for the scanner. scan clicks a scanner
 * button, checks that QrScanner4Activity was requested, and feeds back a Base64 JSON payload as
 * its result. loginCode and encode build those payloads with an app tag, an action, and either an
 * email and token or a signature. appTag reads the accepted tag from LoginActivity's source, so
 * the tests follow that value. QrScanner4Activity's rule of four equal reads in a row is tested on
 * its own.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in by scanning the website's QR code, and approving a web login from the phone. */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {
  private ReplacementServer server;

  @Before
  public void startServer() throws Exception {
    server = ReplacementServer.start();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void scanningTheWebsitesLoginCodeLogsInAsThatUserAndOpensSync() throws Exception {
    // The store issues a login token for the seeded account, so this code carries a token the
    // server accepts.
    String token = server.store().login(server.store().byEmail("demo@example.com"));
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

    scan(activity, R.id.qr_scanner2, loginCode("demo@example.com", token, appTag(), "login_app"));
    // The activity finishes only after the asynchronous login succeeds, so the toast and stored
    // user are checked after this wait.
    waitFor(activity::isFinishing);

    assertEquals("Login Success.", ShadowToast.getTextOfLatestToast());
    // 101 is the id the store gives the seeded account; later tests rely on the same id.
    assertEquals(101, UserModel.id(activity));
    assertEquals("demo@example.com", UserModel.email(activity));
    // startedClasses drains the started-activity queue, so it gives a full answer only once per
    // activity.
    assertTrue(startedClasses(activity).contains(LoginSyncActivity.class.getName()));
  }

  @Test
  public void loginCodesWithAnotherAppTagOrActionOrAnInvalidTokenAreRefused() throws Exception {
    String token = server.store().login(server.store().byEmail("demo@example.com"));
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

    // Three codes refused locally: a foreign app tag, the web action on the app-login button, and
    // bytes that are not JSON. Each gives the "Invalid QR" toast without waiting.
    String[] refused = {
      loginCode("demo@example.com", token, "another-app", "login_app"),
      loginCode("demo@example.com", token, appTag(), "login_web"),
      Base64.encodeToString("not json".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
    };
    for (String code : refused) {
      // Cleared so that each check reads the toast of this scan, not the one before.
      ShadowToast.reset();
      scan(activity, R.id.qr_scanner2, code);
      assertEquals("Invalid QR", ShadowToast.getTextOfLatestToast());
    }

    // Tags right, but the token is not this user's: the server refuses it.
    ShadowToast.reset();
    // This code passes the local checks, so its refusal can only come back from the server, hence
    // the wait below.
    scan(activity, R.id.qr_scanner2, loginCode("demo@example.com", "no-such-token", appTag(), "login_app"));
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("Login failed.", ShadowToast.getTextOfLatestToast());
    assertFalse(UserModel.isLogin(activity));
    // A failed login keeps the activity open for another try.
    assertFalse(activity.isFinishing());
  }

  @Test
  public void scanningAWebLoginCodeWhileLoggedInApprovesTheWebSession() throws Exception {
    logIn();
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // The web-approval flow uses the other scanner button and carries a signature in place of an
    // email and token.
    String code = encode(new JSONObject().put("signature", "sig-42").put("action", "login_web").put("app", appTag()));

    scan(activity, R.id.qr_scanner_login, code);
    waitFor(() -> !server.store().webLogins.isEmpty());
    // Two waits: first the store records the request, then the confirming dialog appears on the
    // main looper.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

    Map<String, Object> webLogin = server.store().webLogins.get(0);
    assertEquals(101L, ((Number) webLogin.get("user_id")).longValue());
    // The server receives the whole scanned Base64 string as the signature, not the inner
    // signature value.
    assertEquals(code, webLogin.get("signature"));
    assertEquals("Please wait up to 10 seconds for Web to login.",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  @Test
  public void webLoginCodesWithoutSignatureOrWithAnotherActionAreRefusedWithoutCallingTheServer() throws Exception {
    logIn();
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // An empty signature, the app-login action, and a missing signature; each must show an
    // "Invalid QR" dialog.
    String[] refused = {
      encode(new JSONObject().put("signature", "").put("action", "login_web").put("app", appTag())),
      encode(new JSONObject().put("signature", "sig").put("action", "login_app").put("app", appTag())),
      encode(new JSONObject().put("action", "login_web").put("app", appTag())),
    };
    for (String code : refused) {
      scan(activity, R.id.qr_scanner_login, code);
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("Invalid QR", shadowOf(dialog).getTitle().toString());
      // Each dialog is closed before the next scan opens its own.
      dialog.dismiss();
    }
    // There is no event to wait for when nothing is sent, so a fixed pause gives any stray request
    // time to reach the store.
    Thread.sleep(300);
    assertTrue(server.store().webLogins.isEmpty());
  }

  @Test
  public void theScannerReturnsATextOnlyAfterReadingItFourTimesInARow() {
    QrScanner4Activity scanner = Robolectric.buildActivity(QrScanner4Activity.class).setup().get();
    // Three A's are broken by a null read, then B comes only three times, so no text has yet been
    // read four times in a row.
    for (String text : new String[] {"A", "A", "A", null, "B", "B", "B"}) {
      scanner.decodeComplete(text, 0, 0, 0);
    }
    assertFalse(scanner.isFinishing());

    // The fourth B in a row ends the activity with RESULT_OK and the text under "result".
    scanner.decodeComplete("B", 0, 0, 0);
    assertTrue(scanner.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
    assertEquals("B", shadowOf(scanner).getResultIntent().getStringExtra("result"));
  }

  /** Taps the scanner button, and hands the activity the scanner's answer as QrScanner4Activity returns it. */
  private static void scan(LoginActivity activity, int button, String code) {
    activity.findViewById(button).performClick();
    // Consumes the pending request, and receiveResult routes the fake answer to onActivityResult
    // with that request's code.
    Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(QrScanner4Activity.class.getName(), request.getComponent().getClassName());
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("result", code));
    // Drains the looper so the result handling posted there has run before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String loginCode(String email, String token, String app, String action) throws Exception {
    return encode(new JSONObject().put("email", email).put("token", token).put("provider", "email")
        .put("app", app).put("action", action));
  }

  private static String encode(JSONObject json) {
    // NO_WRAP produces one line with no line breaks or trailing newline.
    return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }

  /** The app tag LoginActivity accepts, read from its source rather than spelled out here. */
  private static String appTag() throws Exception {
    String source = new String(Files.readAllBytes(
        Paths.get("src/main/java/net/dalvavio/klse/LoginActivity.java")), StandardCharsets.UTF_8);
    // Captures the first string literal passed to app.equals(...); the assertTrue fails the test
    // if the source no longer has that form. The path is relative, so tests must run from the
    // module directory.
    Matcher m = Pattern.compile("\\bapp\\.equals\\(\"([^\"]+)\"\\)").matcher(source);
    assertTrue(m.find());
    return m.group(1);
  }

  private static List<String> startedClasses(Activity activity) {
    List<String> started = new ArrayList<>();
    // Reads until the queue returns null; intents without a component, such as implicit ones, are
    // skipped.
    for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
      if (i.getComponent() != null) {
        started.add(i.getComponent().getClassName());
      }
    }
    return started;
  }

  private void logIn() throws Exception {
    // The callbacks do nothing; success is judged by polling UserModel.isLogin below.
    new User(org.robolectric.RuntimeEnvironment.getApplication()).login_manual("demo@example.com", "demo123", "email",
        new User.LoginManualCallback() {
          @Override
          public void onGetCompleted(UserModel userModel) {}

          @Override
          public void onError(int errorCode) {}
        });
    waitFor(() -> UserModel.isLogin(org.robolectric.RuntimeEnvironment.getApplication()));
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 100 polls 50 ms apart, about five seconds, draining the main looper each time.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(condition.getAsBoolean());
  }
}
