/*
 * Drives the app's FCM listener service under Robolectric the way an arriving push would. deliver
 * builds a data map with a default title and body. run hands that map to PushDelivery, starts the
 * service named by the resulting intent and drains the main looper. The tests then read the posted
 * notification and the intent saved inside its content PendingIntent. A ReplacementServer runs
 * around every test, so pushes whose screens or token upload call the API have an answer.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.google.firebase.messaging.PushDelivery;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.gcm.MyFcmListenerService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: a message delivered to the app's FCM service posts a notification that opens the right screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
  private ReplacementServer server;
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Taken from the same application the service posts through, so shadowOf(manager) lists every
   * notification the service shows.
   */
  private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

  @Before
  public void setUp() throws Exception {
    server = ReplacementServer.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void newsPushOpensTheArticle() throws Exception {
    // Only the routing keys are passed; the title and text asserted next are the defaults deliver
    // adds.
    Notification shown = deliver("push_type", "news", "news_id", "9100");
    assertEquals("Markets", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("Something happened.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    Intent open = target(shown);
    assertEquals(NewsPagerActivity.class.getName(), open.getComponent().getClassName());
    // The article id travels as a long extra under NewsId; the default 0 would mean the extra is
    // absent.
    assertEquals(9100L, open.getLongExtra("NewsId", 0));
  }

  @Test
  public void plainMessageOpensTheApp() throws Exception {
    // With no routing key at all, the content intent must name the component of the package's
    // launch intent.
    Notification shown = deliver();
    assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), target(shown).getComponent());
  }

  @Test
  public void priceAlertPushUsesTheAlertChannelAndOpensTheAlertedTab() throws Exception {
    // Routed by the numeric "type" key rather than "push_type"; type 3 must pick the alert channel
    // and the alert tabs screen.
    Notification shown = deliver("type", "3", "code", "1155");
    assertEquals("alert", shown.getChannelId());
    assertNotNull(manager.getNotificationChannel("alert"));
    assertEquals(PriceAlertTabsActivity.class.getName(), target(shown).getComponent().getClassName());
    // The tab to show is stored in default shared preferences under alertTabsPosition, not carried
    // in the intent.
    assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("alertTabsPosition", 0));
  }

  @Test
  public void commentPushOpensTheCommentThread() throws Exception {
    Notification shown = deliver("push_type", "comment_stock", "comment_id", "1003", "stock_code", "1155");
    Intent open = target(shown);
    assertEquals(CommentRepliesActivity.class.getName(), open.getComponent().getClassName());
    assertEquals(1003L, open.getLongExtra("comment_id", 0));

    // Launching the saved intent shows that its extras are enough for the thread screen to load
    // from the server; the header fills in later, hence the poll.
    android.app.Activity thread = Robolectric.buildActivity(CommentRepliesActivity.class, open).setup().get();
    android.widget.TextView top = thread.findViewById(R.id.textTop);
    waitFor(() -> top.getText().toString().startsWith("Mei Lin commented on "));
  }

  @Test
  public void announcementPushOpensThatAnnouncement() throws Exception {
    Notification shown = deliver("push_type", "bursa_announcement", "id", "77", "company_code", "1155",
        "url", "http://localhost:8765/ann/77");
    Intent open = target(shown);
    assertEquals(AnnouncementPagerActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("1155", open.getStringExtra("Stock_Code"));
    // listAnnouncements is a string extra that must contain the pushed url; passing it as the
    // message shows the real value when the check fails.
    assertTrue(open.getStringExtra("listAnnouncements"), open.getStringExtra("listAnnouncements").contains("http://localhost:8765/ann/77"));
  }

  @Test
  public void dispatchRulesForTypesAndMissingKeys() throws Exception {
    // Type 2 and a message without "msg" show nothing.
    run(Map.of("title", "Quiet", "msg", "Nothing to show.", "type", "2"));
    // These use run rather than deliver, because deliver waits for exactly one notification and
    // would time out when nothing is shown.
    run(Map.of("title", "No body"));
    assertEquals(0, shadowOf(manager).getAllNotifications().size());

    // A stock comment push without a comment id opens the stock's comments.
    Intent feed = target(deliver("push_type", "comment_stock", "stock_code", "1155", "stock_name", "ORCHID"));
    // The earlier silent messages leave nothing behind, and deliver cancels all notifications
    // first, so this target belongs to this push alone.
    assertEquals(StockCommentsActivity.class.getName(), feed.getComponent().getClassName());
    assertEquals("1155", feed.getStringExtra("stockCode"));

    // A news comment push without a comment id opens the article at its comments.
    Intent news = target(deliver("push_type", "comment_news", "news_id", "9100"));
    // A comment_news push with only news_id reuses the article screen, with the scrollToComments
    // flag set.
    assertEquals(NewsPagerActivity.class.getName(), news.getComponent().getClassName());
    assertTrue(news.getBooleanExtra("scrollToComments", false));
  }

  @Test
  public void aNewTokenIsStoredAndSentToTheServer() throws Exception {
    // The token path hands the started intent to handleIntent directly instead of going through
    // startCommand as run does.
    assertTrue(PushDelivery.deliverToken(app, "token-abc"));
    Intent started = shadowOf(app).getNextStartedService();
    Robolectric.buildService(MyFcmListenerService.class, started).create().get().handleIntent(started);
    // The token is kept under PROPERTY_REGISTRATION_ID, and the OS marker "1" under
    // PROPERTY_TOKEN_OS.
    assertEquals("token-abc", PreferenceManager.getDefaultSharedPreferences(app).getString(SettingsActivity.PROPERTY_REGISTRATION_ID, ""));
    assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString(SettingsActivity.PROPERTY_TOKEN_OS, ""));
    // The upload finishes asynchronously, so this polls the store's devices until one carries the
    // same device_token.
    waitFor(() -> server.store().devices.values().stream().anyMatch(d -> "token-abc".equals(d.get("device_token"))));
  }

  // ---- helpers ----

  /** Delivers a message titled "Markets" with the given extra keys and returns the one notification it posts. */
  private Notification deliver(String... keyValues) throws Exception {
    Map<String, String> data = new HashMap<>();
    data.put("title", "Markets");
    data.put("msg", "Something happened.");
    // Arguments are read in key, value pairs, so an odd count throws
    // ArrayIndexOutOfBoundsException. Later keys override the defaults; for example ("type", "3",
    // "code", "1155") adds two entries to title and msg.
    for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
    // Clearing first lets the size() == 1 wait below count only this message's notification.
    manager.cancelAll();
    run(data);
    waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
    return shadowOf(manager).getAllNotifications().get(0);
  }

  /** Sends the message the way the push service does: an intent to the service the manifest declares, then its start command. */
  private void run(Map<String, String> data) throws Exception {
    assertTrue(PushDelivery.deliver(app, data));
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(MyFcmListenerService.class.getName(), started.getComponent().getClassName());
    // Runs onStartCommand with flags 0 and start id 1, as the system would after starting the
    // service.
    Robolectric.buildService(MyFcmListenerService.class, started).create().startCommand(0, 1);
    // A fixed pause before draining the looper; callers that need a visible result still poll with
    // waitFor.
    Thread.sleep(200);
    idle();
  }

  private static Intent target(Notification notification) {
    // getSavedIntent returns the intent the PendingIntent was built from, so tests check its
    // component and extras without firing it.
    return shadowOf(notification.contentIntent).getSavedIntent();
  }

  private static void idle() {
    // Robolectric's paused main looper runs posted work only when idled, so every wait goes
    // through here.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void waitFor(BooleanSupplier condition) throws Exception {
    // Up to 100 checks 50 ms apart, about five seconds, draining the looper between them so posted
    // callbacks can change the condition.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      idle();
    }
    assertTrue("timed out waiting", condition.getAsBoolean());
  }

  @Test
  public void aMessageWithoutATitleIsStillShown() throws Exception {
    // Uses run because deliver always adds a title; here the map has only msg, and the body must
    // still be shown.
    run(Map.of("msg", "Something happened."));
    waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
    assertEquals("Something happened.", shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
  }
}
