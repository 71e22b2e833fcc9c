/*
 * Robolectric tests that drive the account screens (e-mail login, the account screen, cloud sync
 * setup, backup and restore, feedback) against the server from ReplacementServer.start(), whose
 * store() the tests both read and edit directly. Outcomes are checked in toasts, dialogs, started
 * intents, the local SQLite tables and the server's per-user tables. setUp drops DBHelper's
 * singleton so each test gets a new database helper, then starts the server, and tearDown stops
 * it. Most tests call login() first. Network answers arrive off the main thread, so waitFor polls
 * a condition while draining the main looper. cloud() and rows() read the server side and the
 * local side for comparison.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.model.PortfolioModel;
import net.dalvavio.klse.model.WatchlistNameModel;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account: e-mail login, cloud sync setup, backup and restore, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AreaShellAccountTest {
  /**
   * Replaced in every setUp; a test that stops it must start a new one, so that tearDown still has
   * a server to stop.
   */
  private ReplacementServer server;
  /**
   * The application context shared by the database adapters, UserModel and RestSettings calls.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    // Nulling the static mInstance makes the next database access build a new helper instead of
    // reusing one kept in the static field from an earlier test.
    java.lang.reflect.Field instance = DBHelper.class.getDeclaredField("mInstance");
    instance.setAccessible(true);
    instance.set(null, null);
    // Started only after the database reset, so no request answered by this server can touch a
    // helper left over from a previous test.
    server = ReplacementServer.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  // ---------- jobs ----------

  @Test
  public void emailLoginWithTheSeedUserStoresTheUserAndOpensCloudSync() throws Exception {
    // setup() runs the activity through create, start and resume, so its views exist and accept
    // clicks.
    LoginManualActivity activity = Robolectric.buildActivity(LoginManualActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.email)).setText("demo@example.com");
    ((EditText) activity.findViewById(R.id.password)).setText("demo123");
    activity.findViewById(R.id.buttonLogin).performClick();
    // A successful login finishes the activity; the request ends on another thread, hence polling
    // rather than an immediate check.
    waitFor(activity::isFinishing);

    assertEquals("Login Success.", ShadowToast.getTextOfLatestToast());
    // 101 is the seed user's key in the server store, the same key used elsewhere with
    // users.get(101L) and table(101, ...).
    assertEquals(101, UserModel.id(app));
    assertEquals("demo@example.com", UserModel.email(app));
    assertEquals(LoginSyncActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void theAccountScreenLeadsToEmailLoginAndOnceLoggedInShowsTheUserAndOpensBackupAndRestore() throws Exception {
    // Built while logged out, so Backup and Restore is refused with a toast, and
    // getNextStartedActivity returns null because nothing was launched.
    LoginActivity guest = Robolectric.buildActivity(LoginActivity.class).setup().get();
    guest.findViewById(R.id.viewBackupRestore).performClick();
    assertEquals("Login first.", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(guest).getNextStartedActivity());
    guest.findViewById(R.id.textManualLogin).performClick();
    assertEquals(LoginManualActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

    login();
    // A new screen is built after login so that it is set up with the stored user rather than the
    // guest state.
    LoginActivity account = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // Compared with the server's record, so the name shown must be the one the login answer
    // carried.
    assertEquals(server.store().users.get(101L).name, text(account, R.id.username));
    assertEquals(View.VISIBLE, account.findViewById(R.id.layoutUser).getVisibility());
    account.findViewById(R.id.viewBackupRestore).performClick();
    assertEquals(SyncActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void cloudSyncFindsTheUsersCloudDataOffersRestoreAndTurnsSyncOn() throws Exception {
    login();
    // A local watchlist row is added before any sync, so the restore below has an existing row to
    // replace.
    WatchlistDBAdapter local = new WatchlistDBAdapter(app).open();
    WatchlistModel stock = new WatchlistModel();
    stock.code = "1155";
    local.add(stock);
    local.close();
    ActivityController<WatchlistActivity> watchlist = Robolectric.buildActivity(WatchlistActivity.class).setup();
    RecyclerView list = watchlist.get().findViewById(R.id.listView);
    // Waits until the single row shows the stock name fetched for its code, so the list view is
    // known to be bound before the restore.
    waitFor(() -> list.getChildCount() == 1 && "ORCHID".equals(text(list.getChildAt(0), R.id.stock_name)));
    // Paused and stopped rather than destroyed, so the same list view can be checked again after
    // restart().resume().
    watchlist.pause().stop();
    // A cloud row keyed by server id 5001 with watchlist_id 7 and list_id 1; its presence makes
    // the sync screen offer a restore instead of a backup.
    server.store().table(101, "watchlist").put(5001L, stubserver.Json.obj("server_id", 5001L, "watchlist_id", 7L, "code", "1155", "list_id", 1L));
    LoginSyncActivity activity = Robolectric.buildActivity(LoginSyncActivity.class).setup().get();
    // syncMainBox becomes visible only after the cloud check returns.
    waitFor(() -> activity.findViewById(R.id.syncMainBox).getVisibility() == View.VISIBLE);
    assertEquals("We found your data in cloud. Do you want to restore data from cloud?", text(activity, R.id.textLoginMsg));

    activity.findViewById(R.id.buttonSync).performClick();
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Restore Confirmation", shadowOf(confirm).getTitle().toString());
    // The positive button confirms the restore, which ends by finishing the activity.
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitFor(activity::isFinishing);

    assertTrue(RestSettings.isSyncEnabled(app));
    // A second sync screen, built after sync was turned on, shows the synced state and the stop
    // button instead of the offer.
    LoginSyncActivity synced = Robolectric.buildActivity(LoginSyncActivity.class).setup().get();
    assertEquals("Your data is synced with cloud.", text(synced, R.id.textLoginMsg));
    assertEquals(View.VISIBLE, synced.findViewById(R.id.buttonStopSync).getVisibility());
    // The single row is 7|1155|5001|1: local _id 7 from the cloud watchlist_id, server_id 5001 and
    // server_status 1. The local row added earlier is gone, so the restore replaced the table
    // rather than merging into it.
    assertEquals(List.of("7|1155|5001|1"), rows("SELECT _id, code, server_id, server_status FROM watchlist"));
    watchlist.restart().resume();
    // the restored rows are drawn in the next display frames
    waitFor(() -> {
      // idleFor advances the looper clock by 100 ms on every poll so that delayed frame work runs,
      // which a plain idle() does not.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return "ORCHID".equals(text(list.getChildAt(0), R.id.stock_name));
    });
  }

  @Test
  public void backupUploadsTheLocalWatchlistAndPortfolio() throws Exception {
    login();
    addLocalRows();
    SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
    // A user who has never backed up sees the "never" label.
    assertEquals("Last backup: never", text(activity, R.id.last_backup));

    sync(activity, R.id.button_backup, "Backup completed.");

    assertEquals(List.of("1155"), cloud("watchlist", "code"));
    // Both list names are uploaded: the default list and the one added by addLocalRows.
    assertEquals(List.of("Watchlist", "Dividend picks"), cloud("watchlist_name", "name"));
    assertEquals(List.of("5347"), cloud("portfolio", "code"));
    assertFalse(text(activity, R.id.last_backup).endsWith("never"));
  }

  @Test
  public void restoreWritesTheBackedUpWatchlistAndPortfolioRowsBackIntoTheLocalDatabase() throws Exception {
    login();
    addLocalRows();
    SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
    sync(activity, R.id.button_backup, "Backup completed.");
    // The local tables are emptied, and the assertion that follows proves it, so every restored
    // row must come from the cloud.
    wipeLocalRows();
    assertEquals(List.of(), rows("SELECT code FROM watchlist"));

    // another device synced a new minimum brokerage since the backup
    server.store().table(101, "fee_setting").values().iterator().next().put("brokerage_min", 9.0);
    // The restore runs against the server store as edited just above.
    sync(activity, R.id.button_restore, "Restore completed.");

    // list_id 2, pin 1 and the remark from addLocalRows survive the round trip through the cloud.
    assertEquals(List.of("1155|2|1|core holding"), rows("SELECT code, list_id, pin, remark FROM watchlist"));
    assertEquals(List.of("1|Watchlist", "2|Dividend picks"), rows("SELECT _id, name FROM watchlist_name ORDER BY _id"));
    assertEquals(List.of("5347|1000|4.1|1|b"), rows("SELECT code, unit_buy, price_buy, list_id, type FROM profit_loss"));
    // brokerage_min reads 9 from the edited server row, not the value the backup uploaded, so fee
    // settings are restored from the server's current state.
    assertEquals(List.of("1|9"), rows("SELECT portfolio_id, brokerage_min FROM fee_settings"));
    assertFalse(text(activity, R.id.last_restore).endsWith("never"));
  }

  @Test
  public void feedbackGoesToTheServerWithTheAccountsEmailAndIsThanked() throws Exception {
    login();
    ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
    // The e-mail field is prefilled from the logged-in account.
    assertEquals("demo@example.com", text(activity, R.id.email_dropdown));

    ((EditText) activity.findViewById(R.id.content)).setText("Please add a dark theme.");
    activity.findViewById(R.id.button1).performClick();
    // Waits for both the store receiving the feedback and the thank-you dialog, because either can
    // come first.
    waitFor(() -> !server.store().feedback.isEmpty() && thanked());

    Map<String, Object> sent = server.store().feedback.get(0);
    assertEquals("demo@example.com", sent.get("email"));
    assertEquals("Please add a dark theme.", sent.get("content"));
  }

  // ---------- rules and branches ----------

  @Test
  public void aWrongPasswordShowsTheServersRefusalAndABadAddressIsNotSent() throws Exception {
    LoginManualActivity activity = Robolectric.buildActivity(LoginManualActivity.class).setup().get();
    EditText email = activity.findViewById(R.id.email);
    ((EditText) activity.findViewById(R.id.password)).setText("wrong1");
    email.setText("demo@example.com");
    activity.findViewById(R.id.buttonLogin).performClick();
    // The login button is enabled again when the request ends, which marks the end of the failure
    // path.
    waitFor(() -> activity.findViewById(R.id.buttonLogin).isEnabled());
    assertEquals("Wrong e-mail or password.", ShadowToast.getTextOfLatestToast());
    assertFalse(UserModel.isLogin(app));
    assertFalse(activity.isFinishing());

    // The store's user count is taken before the invalid address, as the check that no request
    // created a user.
    int users = server.store().users.size();
    email.setText("demo.example.com");
    activity.findViewById(R.id.buttonLogin).performClick();
    // The address is rejected locally with a field error before any request.
    assertEquals("Please enter a valid e-mail address.", email.getError().toString());
    // The sleep and idle give any request a chance to reach the server, so an unchanged count
    // means none was sent.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(users, server.store().users.size());
    assertFalse(UserModel.isLogin(app));
  }

  @Test
  public void aGatewayPageInsteadOfTheLoginAnswerFailsTheEmailLoginWithoutClosingTheApp() throws Exception {
    server.stop(); // a gateway answers the API's address with its own page
    // Binds to the port of the app's apiHost on loopback, so the app's requests reach this handler
    // instead.
    com.sun.net.httpserver.HttpServer gateway = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(
        java.net.InetAddress.getLoopbackAddress(), android.net.Uri.parse(app.getString(R.string.apiHost)).getPort()), 0);
    // Every path answers HTTP 200 with an HTML page, so the failure has to come from the body not
    // being a login answer, not from the status.
    gateway.createContext("/", ex -> {
      byte[] page = "<html><body>Service temporarily unavailable</body></html>".getBytes();
      ex.sendResponseHeaders(200, page.length);
      ex.getResponseBody().write(page);
      ex.close();
    });
    gateway.start();
    try {
      LoginManualActivity activity = Robolectric.buildActivity(LoginManualActivity.class).setup().get();
      ((EditText) activity.findViewById(R.id.email)).setText("demo@example.com");
      ((EditText) activity.findViewById(R.id.password)).setText("demo123");
      activity.findViewById(R.id.buttonLogin).performClick();
      waitFor(() -> activity.findViewById(R.id.buttonLogin).isEnabled());
      // This generic failure toast differs from the wrong-password one, so an unreadable answer is
      // told apart from a refusal.
      assertEquals("Login failed.", ShadowToast.getTextOfLatestToast());
      assertFalse(UserModel.isLogin(app));
    } finally {
      gateway.stop(0);
      // Restarted so that tearDown's server.stop() has a running server.
      server = ReplacementServer.start();
    }
  }

  @Test
  public void anEmptyCloudTurnsSyncOnAtOnceWithOnlyTheDefaultListsAndOffersBackupWithMoreRows() throws Exception {
    login();
    // With nothing in the cloud, the sync screen needs no choice: it turns sync on and finishes by
    // itself.
    LoginSyncActivity first = Robolectric.buildActivity(LoginSyncActivity.class).setup().get();
    waitFor(first::isFinishing);
    assertTrue(RestSettings.isSyncEnabled(app));
    assertEquals(List.of(), cloud("fee_setting", "server_id")); // no backup

    // Removing the sync flag makes the next sync screen run its cloud check again.
    android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
        .remove(RestSettings.pref_sync_enabled).commit();
    addLocalRows();
    LoginSyncActivity second = Robolectric.buildActivity(LoginSyncActivity.class).setup().get();
    waitFor(() -> second.findViewById(R.id.syncMainBox).getVisibility() == View.VISIBLE);
    // With local rows beyond the defaults, the screen now shows the panel that offers a backup.
    assertEquals(View.VISIBLE, second.findViewById(R.id.divLoginOpOk).getVisibility());
    second.findViewById(R.id.buttonSync).performClick();
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    // The dialog is a backup confirmation, not a restore one, because the cloud is still empty.
    assertEquals("Backup Confirmation", shadowOf(confirm).getTitle().toString());
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitFor(second::isFinishing);

    assertTrue(RestSettings.isSyncEnabled(app));
    assertEquals(List.of("1155"), cloud("watchlist", "code"));
  }

  @Test
  public void onlyTheServersOneCountsAsABackupAndAnExpiredLoginFails() throws Exception {
    login();
    SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
    // Clearing every token on the server makes the stored login invalid, so the backup request is
    // refused.
    server.store().tokens.clear();

    sync(activity, R.id.button_backup, "Backup failed.");
    assertEquals(List.of(), cloud("fee_setting", "server_id")); // no backup
    // A failed backup leaves the label at "never".
    assertEquals("Last backup: never", text(activity, R.id.last_backup));
  }

  @Test
  public void blankFeedbackIsNotSentAndAnEmptyAddressAsksBeforeSendingAnonymously() throws Exception {
    // Built while logged out, so the e-mail field starts empty.
    ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
    EditText content = activity.findViewById(R.id.content);
    // Whitespace-only content counts as blank: nothing is sent and no dialog is shown.
    content.setText("   ");
    activity.findViewById(R.id.button1).performClick();
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(server.store().feedback.isEmpty());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    content.setText("The chart is slow.");
    activity.findViewById(R.id.button1).performClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    // With no address, a dialog asks before sending; nothing is sent until it is confirmed.
    assertTrue(shadowOf(ask).getMessage().toString().contains("send as Anonymous?"));
    assertTrue(server.store().feedback.isEmpty());
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitFor(() -> !server.store().feedback.isEmpty() && thanked());
    // The anonymous send carries an empty e-mail string.
    assertEquals("", server.store().feedback.get(0).get("email"));
    assertEquals("The chart is slow.", server.store().feedback.get(0).get("content"));
  }

  // ---------- helpers ----------

  /** A second watchlist with one pinned stock in it, and one bought lot in the default portfolio. */
  private void addLocalRows() {
    // The list gets _id 2 explicitly, so the stock's list_id 2 points at it.
    WatchlistNameDBAdapter names = new WatchlistNameDBAdapter(app).open();
    WatchlistNameModel list = new WatchlistNameModel();
    list.id = 2;
    list.name = "Dividend picks";
    names.add(list);
    names.close();

    WatchlistDBAdapter watchlist = new WatchlistDBAdapter(app).open();
    WatchlistModel stock = new WatchlistModel();
    stock.code = "1155";
    stock.list_id = 2;
    stock.pin = 1;
    stock.remark = "core holding";
    watchlist.add(stock);
    watchlist.close();

    // open() is called separately here, unlike the chained open() of the other adapters.
    ProfitLossDBAdapter portfolio = new ProfitLossDBAdapter(app);
    portfolio.open();
    PortfolioModel lot = new PortfolioModel();
    lot.code = "5347";
    lot.unit_buy = 1000;
    lot.price_buy = 4.10;
    lot.date_buy = new java.util.Date();
    portfolio.addProfile(lot);
    portfolio.close();
  }

  /**
   * Keeps the default list with _id 1, so only the added list has to come back from a restore.
   */
  private void wipeLocalRows() {
    DBAdapter db = new DBAdapter(app);
    db.open();
    db.db.execSQL("DELETE FROM watchlist");
    db.db.execSQL("DELETE FROM watchlist_name WHERE _id <> 1");
    db.db.execSQL("DELETE FROM profit_loss");
    db.close();
  }

  /** One field of each of the user's rows in a synced table of the server. */
  private List<Object> cloud(String table, String field) {
    List<Object> out = new ArrayList<>();
    for (Map<String, Object> row : server.store().table(101, table).values()) {
      out.add(row.get(field));
    }
    return out;
  }

  /**
   * Each row's columns are read as strings and joined with "|"; for example, the columns 7,
   * "1155", 5001 and 1 become "7|1155|5001|1".
   */
  private List<String> rows(String sql) {
    DBAdapter db = new DBAdapter(app);
    db.open();
    List<String> out = new ArrayList<>();
    Cursor cursor = db.rawQuery(sql);
    while (cursor.moveToNext()) {
      List<String> columns = new ArrayList<>();
      for (int i = 0; i < cursor.getColumnCount(); i++) {
        columns.add(cursor.getString(i));
      }
      out.add(String.join("|", columns));
    }
    cursor.close();
    db.close();
    return out;
  }

  /** Taps Backup or Restore on the sync screen, confirms, and waits for the outcome's toast. */
  private static void sync(SyncActivity activity, int button, String outcome) throws Exception {
    // Taps the button, confirms the newest dialog, then waits for the exact toast text; any other
    // toast ends the wait only by timeout.
    activity.findViewById(button).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitFor(() -> outcome.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
  }

  /**
   * The null checks matter because polling can run before the dialog exists or before its message
   * is set.
   */
  private static boolean thanked() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return dialog != null && dialog.isShowing() && shadowOf(dialog).getMessage() != null
        && "Thank you for your feedback!".equals(shadowOf(dialog).getMessage().toString());
  }

  /**
   * Looks the view up in the activity; the overload below looks it up inside a list row.
   */
  private static String text(android.app.Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** Logs in as the seed user through the app's own e-mail login call. */
  private void login() throws Exception {
    // The callbacks do nothing; completion is found by polling UserModel.isLogin instead.
    new User(app).login_manual("demo@example.com", "demo123", "email", new User.LoginManualCallback() {
      @Override
      public void onGetCompleted(UserModel userModel) {}

      @Override
      public void onError(int errorCode) {}
    });
    waitFor(() -> UserModel.isLogin(app));
  }

  /**
   * Up to 100 rounds of 50 ms, about 5 seconds in all; each round drains the main looper so
   * callbacks posted from other threads run. A final false fails with "timed out".
   */
  private static void waitFor(BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", condition.getAsBoolean());
  }

  @Test
  public void anAccountTheServerNamesNoProviderForIsShownOnTheAccountScreen() throws Exception {
    // The server's record for user 101 is given a null provider before login.
    server.store().users.get(101L).provider = null;
    login();
    LoginActivity account = Robolectric.buildActivity(LoginActivity.class).setup().get();
    assertEquals(server.store().users.get(101L).name, text(account, R.id.username));
  }
}
