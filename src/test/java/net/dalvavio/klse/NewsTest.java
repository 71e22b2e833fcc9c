/*
 * Tests the news list, the article pager, the audio player, saves, likes, comments, language
 * filters and stock or watchlist filters against a ReplacementServer started before each test and
 * stopped after it. tearDown also clears the static player references and the points, which
 * otherwise live for the whole process. Rows are read through the adapter's getView, the visible
 * page is found with shownPage, and asynchronous work is awaited with waitFor, which polls the
 * main looper. Tests that save, like, play or comment call login() first. Some tests hold
 * server.store()'s lock so they can read what shows before the server answers, as their own
 * comments state.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.helper.RewardedInterstitialHelper;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.RestSave;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** News: the news list, the article pager, the news audio player and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.Player.class)
public class NewsTest {
  private ReplacementServer server;
  /**
   * The same application instance is used for intents, preferences and the cache in every test.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    server = ReplacementServer.start();
  }

  @After
  public void tearDown() {
    server.stop();
    // The app keeps the playing player and the points for the life of the process.
    MediaPlayerBroadcastReceiver.ActiveMediaPlayer = null;
    MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer = null;
    RewardedInterstitialHelper.points = 0;
  }

  @Test
  public void newsListShowsTheServersNewsNewestFirst() throws Exception {
    Activity list = Robolectric.buildActivity(NewsListActivity.class, new Intent(app, NewsListActivity.class)).setup().get();
    ListView listView = list.findViewById(R.id.listview);
    // Waits until the adapter holds more than one entry, which means server rows have arrived.
    waitFor(() -> listView.getAdapter().getCount() > 1);

    List<String> titles = rowTitles(listView);
    // Ten data rows, newest first, with the first and last titles fixed by the server's data.
    assertEquals(10, titles.size());
    assertEquals("Composite index edges lower as banks retreat", titles.get(0));
    assertEquals("Logistics firm Harbour plans rights issue", titles.get(9));
  }

  @Test
  public void tappingANewsItemOpensThePagerOnThatArticle() throws Exception {
    Activity list = Robolectric.buildActivity(NewsListActivity.class, new Intent(app, NewsListActivity.class)).setup().get();
    ListView listView = list.findViewById(R.id.listview);
    waitFor(() -> listView.getAdapter().getCount() > 1);

    row(listView, 1).findViewById(R.id.news_card).performClick();
    ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
    assertEquals(NewsPagerActivity.class.getName(), opened.intent.getComponent().getClassName());
    // The pager is started for a result with request code 1.
    assertEquals(1, opened.requestCode);

    // The recorded intent is replayed into a real pager, so its extras alone decide which article
    // is shown.
    FragmentActivity pager = Robolectric.buildActivity(NewsPagerActivity.class, opened.intent).setup().get();
    // The article body reaches the WebView as HTML loaded through loadDataWithBaseURL, so its
    // arrival is the signal that loading has finished.
    waitFor(() -> lastHtml(pager).contains("TELEWAVE said a subsidiary"));
    assertEquals("Telewave wins three-year 5G backhaul job", text(shownPage(pager), R.id.tv_title));
    assertEquals("Bourse Wire", text(shownPage(pager), R.id.tv_publisher));
  }

  @Test
  public void longPressSaveOnANewsRowSavesTheItemAndSaysSo() throws Exception {
    login();
    Map<String, ?> saves = server.store().users.get(101L).saves;
    // The same flow runs twice, through the ListView path and through the RecyclerView path chosen
    // by the developer setting.
    for (boolean recycler : new boolean[] {false, true}) { // the ListView's adapter, and the RecyclerView's (developer setting)
      SettingsHelper.setDeveloperNewsRecyclerviewEnabled(app, recycler);
      Activity list = Robolectric.buildActivity(NewsListActivity.class, new Intent(app, NewsListActivity.class)).setup().get();
      ListView rows = list.findViewById(R.id.listview);
      RecyclerView cards = list.findViewById(R.id.recyclerviewNews);
      waitFor(() -> recycler ? cards.findViewHolderForAdapterPosition(0) != null : rows.getChildCount() > 0);
      View row = recycler ? cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView) : rows.getChildAt(0).findViewById(R.id.news_card);
      row.performLongClick();
      // Idling attaches the popup menu's window so lastWindow can find it.
      idle();
      ListView menu = listIn(lastWindow());
      assertEquals("Save", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
      // Item 0 was just checked to be Save.
      menu.performItemClick(menu.getChildAt(0), 0, 0);
      waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
      assertTrue(saves.containsKey("news:9101")); // "Composite index edges lower as banks retreat", the first row
      // Clearing the saves and the toast makes the second pass prove its own save.
      saves.clear();
      ShadowToast.reset();
    }
  }

  @Test
  public void anEmptyAnswerToASaveIsAnError() throws Exception {
    login();
    // Stopping the replacement server frees the port for the empty server.
    // sendResponseHeaders(200, -1) sends a response with no body.
    server.stop(); // a server that answers 200 with no body
    HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
        Uri.parse(app.getString(R.string.apiHost)).getPort()), 0);
    empty.createContext("/", ex -> { ex.sendResponseHeaders(200, -1); ex.close(); });
    empty.start();
    try {
      List<String> answers = new ArrayList<>();
      new RestSave(app).updateAsync2(9101L, "news", 1, saveAnswers(answers));
      waitFor(() -> !answers.isEmpty());
      assertEquals(List.of("error"), answers);
    } finally {
      empty.stop(0);
      // A fresh server is started so that tearDown's stop() has one to stop.
      server = ReplacementServer.start();
    }
  }

  /**
   * Records each callback's outcome by name so the test can compare the whole sequence.
   */
  private static RestSave.Callback saveAnswers(List<String> answers) {
    return new RestSave.Callback() {
      @Override public void onSuccess() { answers.add("saved"); }
      @Override public void onError() { answers.add("error"); }
    };
  }

  @Test
  public void aRelatedStocksUnchangedPriceContrastsWithItsRow() throws Exception {
    FragmentActivity pager = Robolectric.buildActivity(NewsPagerActivity.class,
        new Intent(app, NewsPagerActivity.class).putExtra("NewsId", 9099L)).setup().get(); // Circuit Axis to buy test equipment maker
    // Waits until the related-stocks list has been given an adapter, which means the stocks have
    // loaded.
    waitFor(() -> ((ListView) shownPage(pager).findViewById(R.id.listViewRelatedStocks)).getAdapter() != null);
    View row = row(shownPage(pager).findViewById(R.id.listViewRelatedStocks), 0);
    TextView price = row.findViewById(R.id.tv_stockPrice);
    assertEquals("CIRCUIT 2.75", text(row, R.id.tv_stockName) + " " + price.getText()); // as at its reference price
    // A ColorDrawable row background is used when present; otherwise the white page behind the row
    // is assumed.
    int behind = row.getBackground() instanceof ColorDrawable ? ((ColorDrawable) row.getBackground()).getColor() : Color.WHITE; // else the white page
    // 4.5:1 is the WCAG AA minimum contrast for normal text.
    assertTrue(ColorUtils.calculateContrast(price.getCurrentTextColor(), behind) >= 4.5);
  }

  @Test
  public void playFetchesTheArticlesAudioAndTheNotificationStopActionPausesIt() throws Exception {
    login();
    // Ten minutes of audio that prepares with no delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    Intent open = new Intent(app, NewsPagerActivity.class).putExtra("NewsId", 9100L);
    FragmentActivity pager = Robolectric.buildActivity(NewsPagerActivity.class, open).setup().get();
    waitFor(() -> lastHtml(pager).contains("TELEWAVE said a subsidiary"));
    View page = shownPage(pager);
    assertEquals(View.VISIBLE, page.findViewById(R.id.audioplayer).getVisibility());

    // No points yet: the tap shows the full-screen ad and fetches the audio meanwhile.
    page.findViewById(R.id.imageButtonPlay).performClick();
    ShadowActivity.IntentForResult ad = shadowOf(pager).getNextStartedActivityForResult();
    assertEquals(FullScreenNativeAdActivity.class.getName(), ad.intent.getComponent().getClassName());
    // The shadow player's source URI proves that the fetched address was the one set on the
    // player.
    waitFor(() -> shadowOf(MediaPlayerBroadcastReceiver.ActiveMediaPlayer).isPrepared());
    assertEquals("http://localhost:8765/media/news/9100.wav",
        String.valueOf(shadowOf(MediaPlayerBroadcastReceiver.ActiveMediaPlayer).getSourceUri()));

    // Coming back from the ad plays it, and the media notification's play/pause action pauses it.
    ShadowChoreographer.setPaused(true); // else the seek bar's animation runs the clock to the audio's end
    // receiveResult feeds the ad's return back to the pager as if the ad screen had finished with
    // RESULT_OK.
    shadowOf(pager).receiveResult(ad.intent, Activity.RESULT_OK, null);
    assertTrue(MediaPlayerBroadcastReceiver.ActiveMediaPlayer.isPlaying());
    // The first posted notification is taken as the player's; while audio plays, its first action
    // is expected to read Pause.
    Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    assertEquals("Pause", shown.actions[0].title.toString());
    // send() fires the action's PendingIntent, and idling 100 ms lets the broadcast be delivered.
    shown.actions[0].actionIntent.send();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertFalse(MediaPlayerBroadcastReceiver.ActiveMediaPlayer.isPlaying());
  }

  @Test
  public void theLanguageSwitchesChooseWhichNewsTheListAsksFor() throws Exception {
    // With English and Malay off, only the Chinese item is expected.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean("pref_news.lang.en", false).putBoolean("pref_news.lang.ms", false).commit();
    assertEquals(List.of("综合指数周中回升"), listedTitles());

    // English stays off from the earlier edit because preferences persist within the test, so only
    // Malay news remains.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean("pref_news.lang.zh", false).putBoolean("pref_news.lang.ms", true).commit();
    assertEquals(List.of("Pasaran dijangka stabil minggu ini"), listedTitles());
  }

  @Test
  public void aStocksNewsListShowsOnlyThatStocksNewsUnderItsName() throws Exception {
    Intent forStock = new Intent(app, NewsListActivity.class).putExtra("stockCode", "6947").putExtra("stockName", "TELEWAVE");
    AppCompatActivity list = Robolectric.buildActivity(NewsListActivity.class, forStock).setup().get();
    ListView listView = list.findViewById(R.id.listview);
    TextView footer = list.findViewById(R.id.viewFooterTV);
    // The footer becomes visible once loading ends, so it marks the point where the full list can
    // be read.
    waitFor(() -> footer.getVisibility() == View.VISIBLE);

    // The Composite index story is expected here too, so the server links it to this stock as
    // well.
    assertEquals(List.of("Composite index edges lower as banks retreat", "Telewave wins three-year 5G backhaul job"), rowTitles(listView));
    assertEquals("No more news.", footer.getText().toString());
    assertEquals("TELEWAVE", list.getSupportActionBar().getTitle().toString());
    assertEquals("News", list.getSupportActionBar().getSubtitle().toString());
  }

  @Test
  public void aWatchlistsNewsListShowsOnlyNewsOfItsStocks() throws Exception {
    // Two stock codes are stored in watchlist 1 before the list opens with list_id 1.
    WatchlistDBAdapter watchlist = new WatchlistDBAdapter(app).open();
    for (String code : new String[] {"1155", "6947"}) {
      WatchlistModel stock = new WatchlistModel();
      stock.code = code;
      stock.list_id = 1;
      watchlist.add(stock);
    }
    watchlist.close();
    AppCompatActivity list = Robolectric.buildActivity(NewsListActivity.class, new Intent(app, NewsListActivity.class).putExtra("list_id", 1L)).setup().get();
    TextView footer = list.findViewById(R.id.viewFooterTV);
    waitFor(() -> footer.getVisibility() == View.VISIBLE);
    assertEquals(List.of("Composite index edges lower as banks retreat", "Telewave wins three-year 5G backhaul job", "综合指数周中回升"),
        rowTitles(list.findViewById(R.id.listview)));
  }

  @Test
  public void aCommentPostedFromTheReaderReadsJustNowOutsideMalaysiasZone() throws Exception {
    TimeZone machineZone = TimeZone.getDefault();
    // The default zone is JVM-wide, so it is saved and restored in finally. UTC is eight hours off
    // Malaysia's UTC+8, which checks that a fresh comment is not shown as hours old.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      login();
      Activity list = Robolectric.buildActivity(NewsListActivity.class, new Intent(app, NewsListActivity.class)).setup().get();
      ListView listView = list.findViewById(R.id.listview);
      waitFor(() -> listView.getAdapter().getCount() > 1);
      row(listView, 1).findViewById(R.id.news_card).performClick();
      FragmentActivity pager = Robolectric.buildActivity(NewsPagerActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
      View page = shownPage(pager);
      ((EditText) page.findViewById(R.id.editTextPostComment)).setText("Backhaul work adds up.");
      page.findViewById(R.id.buttonPostComment).performClick();
      // The post clears the input when it completes, so an empty field signals the end.
      waitFor(() -> text(page, R.id.editTextPostComment).isEmpty());
      RecyclerView comments = page.findViewById(R.id.recycler_view_comments);
      idle();
      // The new comment is expected at adapter position 1.
      assertEquals("just now", text(comments.findViewHolderForAdapterPosition(1).itemView, R.id.tv_date));
    } finally {
      TimeZone.setDefault(machineZone);
    }
  }

  @Test
  public void thePagerReadsHandOffDatesInBothFormats() throws Exception {
    String shown = null;
    // The same moment in two formats, an ISO-like one and a month-name one with AM/PM, must both
    // parse and give the same date line.
    for (String date : new String[] {"2025-03-14 09:05:00", "Mar 14, 2025 9:05:00 AM"}) {
      // The pager opened with itemNo 0 reads item 0 from this cached list.
      Cache.saveCache(app, "listNewsModels",
          "[{\"id\":424242,\"title\":\"Handed over\",\"publisher\":\"Desk\",\"date_added\":\"" + date + "\"}]");
      FragmentActivity pager = Robolectric.buildActivity(NewsPagerActivity.class,
          new Intent(app, NewsPagerActivity.class).putExtra("itemNo", 0)).setup().get();
      idle();
      String dateLine = text(shownPage(pager), R.id.tv_date);
      assertTrue(dateLine, dateLine.contains("Mar, 2025"));
      // On the second pass the line must equal the first pass's line.
      if (shown != null) assertEquals(shown, dateLine);
      shown = dateLine;
    }
  }

  // ---- helpers ----

  private List<String> listedTitles() throws Exception {
    Activity list = Robolectric.buildActivity(NewsListActivity.class, new Intent(app, NewsListActivity.class)).setup().get();
    ListView listView = list.findViewById(R.id.listview);
    TextView footer = list.findViewById(R.id.viewFooterTV);
    waitFor(() -> footer.getVisibility() == View.VISIBLE);
    return rowTitles(listView);
  }

  private static List<String> rowTitles(ListView listView) {
    List<String> titles = new ArrayList<>();
    // Footers are subtracted from the count, on the assumption that they sit after the data rows.
    for (int i = 0; i < listView.getAdapter().getCount() - listView.getFooterViewsCount(); i++) {
      titles.add(text(row(listView, i), R.id.header));
    }
    return titles;
  }

  private static View row(ListView listView, int i) {
    // getView with a null convertView builds a new, detached row, so rows that are off screen can
    // be read too.
    return listView.getAdapter().getView(i, null, listView);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The page the pager shows: FragmentPagerAdapter gives only the primary page a visible menu. */
  private static View shownPage(FragmentActivity pager) {
    for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
      if (f instanceof NewsFragment && f.isMenuVisible()) return f.getView();
    }
    throw new AssertionError("no news page shown");
  }

  private static String lastHtml(FragmentActivity pager) {
    WebView web = shownPage(pager).findViewById(R.id.webView);
    // Returns an empty string until something has been loaded into the WebView.
    return String.valueOf(shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data);
  }

  /** The root view of the window shown last (a popup menu's). */
  @SuppressWarnings("unchecked")
  static View lastWindow() throws Exception {
    // Uses reflection to reach the platform's list of root views; the last entry is the window
    // added most recently.
    Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
    java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
    views.setAccessible(true);
    List<View> roots = (List<View>) views.get(global);
    return roots.get(roots.size() - 1);
  }

  private static ListView listIn(View v) {
    if (v instanceof ListView) return (ListView) v;
    // A depth-first search that returns the first ListView found, or null if there is none.
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      ListView found = listIn(((ViewGroup) v).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  private void login() throws Exception {
    // The callbacks are ignored; completion is detected by polling UserModel.isLogin instead.
    new User(app).login_manual("demo@example.com", "demo123", "email", new User.LoginManualCallback() {
      @Override public void onGetCompleted(UserModel userModel) {}
      @Override public void onError(int errorCode) {}
    });
    waitFor(() -> UserModel.isLogin(app));
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void waitFor(BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      idle();
    }
    assertTrue("timed out waiting", condition.getAsBoolean());
  }

  @Test
  public void aCachedNewsItemWithoutASummaryIsListed() throws Exception {
    // The cached item has no summary field, yet it must still produce a row.
    Cache.saveCache(app, "NewsList", "{\"articles\":[{\"id\":424243,\"title\":\"No summary yet\",\"publisher\":\"Desk\",\"date_added\":\"2025-03-14 09:05:00\"}]}");
    synchronized (server.store()) { // the list shows the cache until the server answers
      Activity list = Robolectric.buildActivity(NewsListActivity.class, new Intent(app, NewsListActivity.class)).setup().get();
      assertEquals(List.of("No summary yet"), rowTitles(list.findViewById(R.id.listview)));
    }
  }

  @Test
  public void likingAnArticleTwoOthersLikedSaysYouAndTwoOthers() throws Exception {
    login();
    // Users 102 and 103 are added as likers before the page loads, so the count includes them.
    server.store().likers("news", 9099L).addAll(List.of(102L, 103L));
    View page;
    Object unread;
    synchronized (server.store()) { // the like state comes only after the button is seen without it
      page = shownPage(Robolectric.buildActivity(NewsPagerActivity.class,
          new Intent(app, NewsPagerActivity.class).putExtra("NewsId", 9099L)).setup().get()); // Circuit Axis to buy test equipment maker
      // The button's background is captured while the server is held, before the like state
      // arrives.
      unread = page.findViewById(R.id.btn_like).getBackground();
    }
    // A different background object means the like state has been drawn.
    waitFor(() -> page.findViewById(R.id.btn_like).getBackground() != unread); // the like state redraws the button
    page.findViewById(R.id.btn_like).performClick();
    // The click adds the current user, so the two earlier likers become "2 others".
    assertEquals("You and 2 others", text(page, R.id.textViewLike));
  }
}
