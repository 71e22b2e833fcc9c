/*
 * Robolectric tests that drive the app's watchlist, search, market, sector, signal, arrange,
 * notification, widget and wearable screens end to end against a server started before each test
 * and stopped after it. Each test first resets the shared database in setUp, then seeds rows
 * directly through the app's own DB adapters, starts screens with start(), and acts on them with
 * clicks, menu items and synthetic touch events. Because the screens fill in from server answers
 * that arrive asynchronously, the tests poll with waitFor, which sleeps and drains the main looper
 * between checks. Results are then read back from views, from the local tables or from the
 * server's store.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import java.time.Duration;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.listener.MyWearableListenerService;
import net.dalvavio.klse.model.WatchlistNameModel;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.widget.MyAppWidgetProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Watchlists, stock search, market overview, sector stocks, signals, index history and the widget. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistMarketTest {
  /**
   * Replaced in every setUp, so no test sees another test's server state; serverRows and the sync
   * tests read and seed its store directly.
   */
  private ReplacementServer server;
  /**
   * Every DB adapter, preference, widget manager and started screen here is built on this one
   * application, so the helpers and the screens under test share one database and one preference
   * file.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Runs before each test to give it a fresh server and a database holding only the default
   * watchlist.
   */
  @Before
  public void setUp() throws Exception {
    // Started before anything else so that any screen or sync the test starts can reach it.
    server = ReplacementServer.start();
    // The app's database helper is a process-wide singleton, so rows of an earlier test would remain.
    DBHelper helper = DBHelper.getInstance(app);
    // Raw access through the helper, since the adapters offer no bulk delete; the matching
    // closeDatabase follows once the reset is done.
    android.database.sqlite.SQLiteDatabase db = helper.openDatabase();
    db.delete("watchlist", null, null);
    db.delete("history", null, null);
    // Every list but the default one with _id 1 is removed; tests rely on id 1 existing, for
    // example codesByPosition(1).
    db.delete("watchlist_name", "_id <> 1", null);
    // Resets the default list's sync columns, so a row that an earlier logged-in test marked as
    // uploaded looks unsynced again, and restores its sort_order of 1, which places it before the
    // lists tests add with orders 2 and up.
    android.content.ContentValues seed = new android.content.ContentValues();
    seed.put("server_id", 0);
    seed.put("server_status", 0);
    seed.put("sort_order", 1);
    db.update("watchlist_name", seed, "_id = 1", null);
    helper.closeDatabase();
  }

  @After
  public void tearDown() {
    // Each test starts its own server in setUp, so the one from this test must not outlive it.
    server.stop();
  }

  /**
   * addToWatchlist leaves list_id unset and the rows land in the default list; the stored rows
   * hold only codes, so names and prices come from the server's quotes.
   */
  @Test
  public void watchlistShowsTheStoredStocksWithTheServersQuotes() throws Exception {
    addToWatchlist("1023", "1155");
    Activity watchlist = start(WatchlistActivity.class, null);
    RecyclerView list = watchlist.findViewById(R.id.listView);
    // Waiting for the price as well as the row count matters: the rows appear before the quote
    // download has filled them in.
    waitFor(() -> list.getChildCount() == 2 && !text(list.getChildAt(0), R.id.stock_price).isEmpty());

    assertEquals("KESTREL", text(list.getChildAt(0), R.id.stock_name));
    assertEquals("6.740", text(list.getChildAt(0), R.id.stock_price));
    assertEquals("ORCHID", text(list.getChildAt(1), R.id.stock_name));

    list.getChildAt(0).performClick();
    Intent detail = shadowOf(watchlist).getNextStartedActivity();
    assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("1023", detail.getStringExtra("Stock_Code"));
    // The detail screen is handed the comma-joined codes of every row in list order along with the
    // tapped code.
    assertEquals("1023,1155", detail.getStringExtra("codes"));
  }

  /**
   * A search with the prefix "OR" is expected to match ORCHID on the server; opening a result is
   * what records it in the search history.
   */
  @Test
  public void searchFindsAStockOnTheServerAndKeepsItInTheHistory() throws Exception {
    Activity search = start(SearchActivity.class, null);
    ((EditText) search.findViewById(R.id.editTextQuote)).setText("OR");
    search.findViewById(R.id.btnGo).performClick();
    ListView results = search.findViewById(R.id.listQuotes);
    waitFor(() -> results.getChildCount() > 0 && "ORCHID".equals(text(results.getChildAt(0), R.id.stock_name)));

    results.performItemClick(results.getChildAt(0), 0, 0);
    Intent detail = shadowOf(search).getNextStartedActivity();
    assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("1155", detail.getStringExtra("Stock_Code"));

    // A fresh search screen with no query shows the history in the same list view that showed the
    // results.
    Activity again = start(SearchActivity.class, null);
    ListView history = again.findViewById(R.id.listQuotes);
    assertEquals("ORCHID", text(history.getChildAt(0), R.id.stock_name));
  }

  /**
   * Opening search with type "watchlist" and a list_id makes each result's star add to or remove
   * from that list only.
   */
  @Test
  public void theSearchStarTogglesTheStockInTheWatchlistItWasOpenedFor() throws Exception {
    long tech = addList("Tech", 2);
    Bundle extras = new Bundle();
    extras.putString("type", "watchlist");
    extras.putLong("list_id", tech);
    Activity search = start(SearchActivity.class, extras);
    ((EditText) search.findViewById(R.id.editTextQuote)).setText("KE");
    search.findViewById(R.id.btnGo).performClick();
    ListView results = search.findViewById(R.id.listQuotes);
    waitFor(() -> results.getChildCount() > 0 && "KESTREL".equals(text(results.getChildAt(0), R.id.stock_name)));

    // The star reuses the row's delete_button id; the first click adds, the second removes, and
    // the default list with id 1 stays empty throughout.
    View star = results.getChildAt(0).findViewById(R.id.delete_button);
    star.performClick();
    assertEquals(List.of("1023"), codesByPosition(tech));
    assertEquals(List.of(), codesByPosition(1));
    star.performClick();
    assertEquals(List.of(), codesByPosition(tech));
  }

  /**
   * The overview screen holds its pages in a fragment; the index page's list is read straight from
   * the adapter's fields.
   */
  @Test
  public void marketOverviewListsTheWorldIndicesAndOpensTheIntradayChart() throws Exception {
    FragmentActivity market = (FragmentActivity) start(MarketOverviewActivity.class, null);
    MarketOverviewFragment overview = (MarketOverviewFragment) market.getSupportFragmentManager().getFragments().get(0);
    ListView indices = overview.marketViewPagerAdapter.indexPage.listView;
    waitFor(() -> indices.getChildCount() > 1);

    assertEquals("KLSE", text(indices.getChildAt(0), R.id.sName));
    // Index prices show three decimals; the change -5.600 (-0.35%) fits a drop of 5.600 from
    // 1,594.200, since 5.6 / 1594.2 ≈ 0.35%.
    assertEquals("1588.600", text(indices.getChildAt(0), R.id.sPrice));
    assertEquals("-5.600 (-0.35%)", text(indices.getChildAt(0), R.id.sChanges));

    // Clicking the second index opens the intraday dialog under the fragment tag "dialog" after
    // the main looper runs.
    indices.performItemClick(indices.getChildAt(1), 1, 1);
    idle();
    Fragment dialog = market.getSupportFragmentManager().findFragmentByTag("dialog");
    assertTrue(dialog instanceof MarketIntradayDialogFragment);
    View chart = dialog.getView(); // it loads the day's trades, then shows its buttons
    waitFor(() -> chart.findViewById(R.id.buttonContainer).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, chart.findViewById(R.id.textViewLoading).getVisibility());
  }

  /**
   * A pager built from the activity alone, without going through the overview fragment, must still
   * show the index summary that the first screen's load cached.
   */
  @Test
  public void thePagerWithoutAnOverviewFragmentShowsTheCachedIndices() throws Exception {
    FragmentActivity market = (FragmentActivity) start(MarketOverviewActivity.class, null);
    MarketOverviewFragment overview = (MarketOverviewFragment) market.getSupportFragmentManager().getFragments().get(0);
    // Waiting on the list data, not on views, because only the cached summary is compared.
    waitFor(() -> overview.marketViewPagerAdapter.indexPage.listOfStocks.size() > 1); // the summary is cached

    MarketViewPagerAdapter pager = new MarketViewPagerAdapter(market);
    assertEquals(overview.marketViewPagerAdapter.indexPage.listOfStocks.size(), pager.indexPage.listOfStocks.size());
  }

  /**
   * The sector's extras give its code, name and description; the recycler shows a summary header
   * at position 0 and the sector's stocks after it.
   */
  @Test
  public void sectorScreenShowsTheSummaryAndTheSectorsStocksAndOpensOne() throws Exception {
    Bundle extras = new Bundle();
    extras.putString("sector_code", "FINANCE");
    extras.putString("sector_name", "FINANCE");
    extras.putString("sector_description", "Financial Services");
    Activity sector = start(SectorStocksActivity.class, extras);
    RecyclerView list = sector.findViewById(R.id.recyclerView);
    waitFor(() -> list.getChildCount() > 1);

    // The header shows the sector index with grouping and two decimals, unlike the three decimals
    // of stock prices.
    assertEquals("17,283.17", text(list.getChildAt(0), R.id.text_current_index));
    assertEquals("KESTREL", text(list.getChildAt(1), R.id.tv_name));

    list.getChildAt(1).performClick();
    Intent detail = shadowOf(sector).getNextStartedActivity();
    assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("1023", detail.getStringExtra("Stock_Code"));
  }

  /**
   * Position 0 is the summary header, so the first stock is always checked at position 1.
   */
  @Test
  public void sortingASectorsStocksByGainGainPercentOrMarketCapPutsTheHighestFirst() throws Exception {
    Bundle extras = new Bundle();
    extras.putString("sector_code", "HEALTH");
    extras.putString("sector_name", "HEALTH");
    extras.putString("sector_description", "Health Care");
    Activity sector = start(SectorStocksActivity.class, extras);
    RecyclerView list = sector.findViewById(R.id.recyclerView);
    // GLOVTEK comes first by name; MEDIHUB by gain (+0.14 against +0.01), gain % (+2.17 against +1.06) and market cap.
    for (int item : new int[] {7, 2, 8}) { // Gain, Gain %, Market Cap
      // Resetting to name order before each sort makes every round start with GLOVTEK first, so a
      // sort that left the order unchanged would time out instead of passing on the previous
      // round's result.
      shadowOf(sector).clickMenuItem(6); // Name
      waitFor(() -> list.getChildCount() > 2 && "GLOVTEK".equals(text(list.getChildAt(1), R.id.tv_name)));
      shadowOf(sector).clickMenuItem(item);
      waitFor(() -> "MEDIHUB".equals(text(list.getChildAt(1), R.id.tv_name)));
    }
  }

  /**
   * The stock's code, name and price come in as extras; the list is filled from the server's
   * signals for that code, and both kinds must appear.
   */
  @Test
  public void signalsListTheServersBuyAndSellSignals() throws Exception {
    Bundle extras = new Bundle();
    extras.putString("StockCode", "1155");
    extras.putString("StockName", "ORCHID");
    extras.putDouble("StockPrice", 9.25);
    Activity signals = start(SignalActivity.class, extras);
    ListView list = signals.findViewById(R.id.target_price_list);
    waitFor(() -> list.getChildCount() > 0);

    List<String> kinds = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      kinds.add(text(list.getChildAt(i), R.id.signal));
    }
    assertTrue(kinds.contains("BUY"));
    assertTrue(kinds.contains("SELL"));
  }

  /**
   * The history screen loads a server page into a web view; right after start the URL already
   * names the code and the one-year period.
   */
  @Test
  public void indexHistoryLoadsTheServersChartPageForThePeriod() throws Exception {
    Bundle extras = new Bundle();
    extras.putString("code", "KLSE");
    Activity history = start(MarketInfoActivity.class, extras);
    WebView page = history.findViewById(R.id.webView);
    String url = shadowOf(page).getLastLoadedUrl();
    assertNotNull(url);
    // The URL is passed as the failure message so a wrong path shows what was loaded.
    assertTrue(url, url.contains("/v2/markets/historical_period/KLSE/1y"));
  }

  /**
   * The widget reads the stocks of the watchlist table and shows one at a time; next and previous
   * step through them in a cycle.
   */
  @Test
  public void widgetShowsAStockOfTheWatchlistAndStepsThroughItWithNextAndPrevious() throws Exception {
    addToWatchlist("1023", "1155");
    AppWidgetManager manager = AppWidgetManager.getInstance(app);
    // createWidget inflates the layout and runs the provider's update for the new widget id.
    int id = shadowOf(manager).createWidget(MyAppWidgetProvider.class, R.layout.widget_layout);
    idle();
    // The stored rows hold only the codes until the widget's quote download fills in the names.
    waitFor(() -> !text(shadowOf(manager).getViewFor(id), R.id.widget_stock_name).isEmpty()
        && (app.getCacheDir().listFiles((d, n) -> n.equals("watchlist")).length == 1));
    // A second idle lets any update posted once the cache file was written reach the widget's
    // views.
    idle();
    String first = text(shadowOf(manager).getViewFor(id), R.id.widget_stock_name);
    // Which stock comes first is not fixed by the test, so either is accepted and the later steps
    // are checked relative to it.
    assertTrue(first, first.equals("KESTREL") || first.equals("ORCHID"));

    shadowOf(manager).getViewFor(id).findViewById(R.id.next).performClick();
    idle();
    String second = text(shadowOf(manager).getViewFor(id), R.id.widget_stock_name);
    // With two stocks, one "next" always shows the other one.
    assertEquals(first.equals("KESTREL") ? "ORCHID" : "KESTREL", second);

    // Past the last stock "next" wraps to the first, and "previous" steps back.
    shadowOf(manager).getViewFor(id).findViewById(R.id.next).performClick();
    idle();
    assertEquals(first, text(shadowOf(manager).getViewFor(id), R.id.widget_stock_name));
    shadowOf(manager).getViewFor(id).findViewById(R.id.previous).performClick();
    idle();
    assertEquals(second, text(shadowOf(manager).getViewFor(id), R.id.widget_stock_name));

    // Tapping the time refreshes, but not within a minute of the last download.
    shadowOf(manager).getViewFor(id).findViewById(R.id.widget_time).performClick();
    idle();
    // The download that filled the widget just ran, so the refresh tap falls within the minute and
    // only a toast with the wait time appears.
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Too frequent update, please wait for "));
  }

  /**
   * List 1 holds three stocks at positions 0, 1 and 2; the Tech list holds 1155 alone at position
   * 0.
   */
  @Test
  public void draggingAStockInArrangeWritesTheNewSortOrderOfThatListOnly() throws Exception {
    addToWatchlist("1023", "1155", "5347");
    long other = addList("Tech", 2);
    addToList(other, "1155"); // the same stock in another list keeps its own place there
    Bundle extras = new Bundle();
    extras.putLong("list_id", 1);
    Activity arrange = start(WatchlistArrangeActivity.class, extras);
    ListView list = arrange.findViewById(android.R.id.list);
    assertEquals(3, list.getChildCount());

    // Dragging the row at position 2 onto position 0 moves 5347 to the top and shifts the other
    // two down by one, giving 5347, 1023, 1155.
    drag(list, 2, 0, R.id.drag_handle);

    assertEquals(List.of("5347", "1023", "1155"), codesByPosition(1));
    WatchlistDBAdapter db = new WatchlistDBAdapter(app);
    db.open();
    // The shared 1155 in the other list must keep sort_order 0, so the arrange screen may only
    // rewrite rows of the list it was opened for.
    long otherList = db.listOfStocksByPosition(other).get(0).sort_order;
    db.close();
    assertEquals(0L, otherList);
  }

  /**
   * With sync on, each added list is uploaded; the default list is not among the two server rows
   * awaited here.
   */
  @Test
  public void arrangingWatchlistNamesSavesTheOrderAndUploadsIt() throws Exception {
    logIn();
    addList("Tech", 2);
    addList("Banks", 3);
    waitFor(() -> serverRows("watchlist_name").size() == 2);
    Activity arrange = start(WatchlistNamesArrangeActivity.class, null);
    ListView list = arrange.findViewById(android.R.id.list);
    assertEquals(3, list.getChildCount());

    // The lists start as Watchlist, Tech, Banks by sort_order 1, 2, 3; dragging Banks from
    // position 2 onto 1 gives Watchlist, Banks, Tech.
    drag(list, 2, 1, R.id.imageview_arrange_handler);
    // Only Save writes the new order; the drag alone changes just the screen.
    shadowOf(arrange).clickMenuItem(1); // Save

    assertEquals(List.of("Watchlist", "Banks", "Tech"), listNames());
    assertTrue(arrange.isFinishing());
    // The uploaded sort_order of Banks is 1, its new zero-based position in the arranged list.
    waitFor(() -> serverRows("watchlist_name").stream().anyMatch(r -> "Banks".equals(r.get("name")) && ((Number) r.get("sort_order")).longValue() == 1));
  }

  /**
   * Logged out, the screen shows a login panel whose button opens the login screen instead of
   * listing watchlists.
   */
  @Test
  public void newsNotificationsAskForLoginThenToggleAWatchlistOnTheServer() throws Exception {
    Activity loggedOut = start(WatchlistNotificationActivity.class, null);
    assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.linearlayout_login).getVisibility());
    loggedOut.findViewById(R.id.button_login).performClick();
    assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

    logIn();
    Activity screen = start(WatchlistNotificationActivity.class, null);
    ListView list = screen.findViewById(R.id.listview);
    // Logged in, only the default list is shown; its switch turns news notifications on for that
    // list on the server, which then holds one watchlist_name row with the flag set to 1.
    waitFor(() -> list.getChildCount() == 1);
    assertEquals("Watchlist", text(list.getChildAt(0), R.id.textview));

    list.getChildAt(0).findViewById(R.id.switch1).performClick();
    waitFor(() -> serverRows("watchlist_name").size() == 1
        && ((Number) serverRows("watchlist_name").get(0).get("is_news_notification")).longValue() == 1);
  }

  /**
   * History lists newest first, so ORCHID, added last, is the first row.
   */
  @Test
  public void swipingAHistoryRowAwayDeletesIt() throws Exception {
    addToHistory("1023", "KESTREL");
    addToHistory("1155", "ORCHID");
    Activity search = start(SearchActivity.class, null);
    ListView history = search.findViewById(R.id.listQuotes);
    assertEquals("ORCHID", text(history.getChildAt(0), R.id.stock_name));

    swipeAway(search, history.getChildAt(0));
    // Two seconds of looper time let the slide-out animation finish, which is when the row is
    // deleted.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    assertEquals(List.of("KESTREL"), historyNames());
  }

  /**
   * Three rows make the second swipe start while the first row is still animating, and one row
   * remains afterwards.
   */
  @Test
  public void twoHistoryRowsSwipedAwayTogetherGiveBackBothRowViewsAtTheirHeight() throws Exception {
    addToHistory("1023", "KESTREL");
    addToHistory("1155", "ORCHID");
    addToHistory("5347", "VOLTA");
    Activity search = start(SearchActivity.class, null);
    ListView history = search.findViewById(R.id.listQuotes);
    View first = history.getChildAt(0);
    View second = history.getChildAt(1);
    // The row height is taken before the swipes so it can be checked once both animations end.
    int height = first.getLayoutParams().height;

    swipeAway(search, first);
    swipeAway(search, second); // while the first row still slides out
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    assertEquals(List.of("KESTREL"), historyNames());
    // The list shows other rows in these views again.
    assertEquals(height, first.getLayoutParams().height);
    assertEquals(height, second.getLayoutParams().height);
  }

  /**
   * The history holds ORCHID first; clicking KESTREL at position 1 moves it to the top rather than
   * adding a second KESTREL row.
   */
  @Test
  public void historyKeepsOneRowPerStockNewestFirstAndClearEmptiesIt() throws Exception {
    addToHistory("1023", "KESTREL");
    addToHistory("1155", "ORCHID");
    Activity search = start(SearchActivity.class, null);
    ListView history = search.findViewById(R.id.listQuotes);
    history.performItemClick(history.getChildAt(1), 1, 1); // KESTREL again
    assertEquals(List.of("KESTREL", "ORCHID"), historyNames());

    Activity again = start(SearchActivity.class, null);
    // Clear history empties the table and hides its own button.
    again.findViewById(R.id.textview_clearHistory).performClick();
    assertEquals(List.of(), historyNames());
    assertEquals(View.GONE, again.findViewById(R.id.textview_clearHistory).getVisibility());
  }

  /**
   * Each call to newWatchlist goes through the spinner's last entry, the name prompt and its Ok
   * button.
   */
  @Test
  public void newWatchlistNeedsAFreshNameOfAtMost20CharactersAndStopsAtTheMaximum() throws Exception {
    Activity watchlist = start(WatchlistActivity.class, null);
    android.widget.Spinner lists = watchlist.findViewById(R.id.spinnerToolbar);
    newWatchlist(lists, "Watchlist");
    assertEquals("Failed to create. \"Watchlist\" already exists", ShadowToast.getTextOfLatestToast());
    // "A name of 21 letters." has exactly 21 characters counting spaces and the period, one over
    // the limit of 20.
    newWatchlist(lists, "A name of 21 letters.");
    assertEquals("Max 20 characters allowed (yours: 21)", ShadowToast.getTextOfLatestToast());
    // After the length error the prompt reopens with the long name; dismissing it leaves the next
    // call a fresh prompt.
    ShadowAlertDialog.getLatestAlertDialog().dismiss(); // the prompt comes back with the long name
    // Spaces around the name are trimmed before it is stored and selected.
    assertEquals("Tech", newWatchlist(lists, "  Tech "));
    assertEquals(List.of("Watchlist", "Tech"), listNames());

    // With Watchlist and Tech already at 1 and 2, this adds lists up to max_watchlist in total.
    for (int i = 3; i <= SettingsActivity.max_watchlist; i++) {
      addList("List " + i, i);
    }
    // Resetting the dialog record lets the null check below prove that no new prompt opened.
    ShadowAlertDialog.reset();
    Activity full = start(WatchlistActivity.class, null);
    ((android.widget.Spinner) full.findViewById(R.id.spinnerToolbar)).setSelection(SettingsActivity.max_watchlist); // "+ New Watchlist"
    idle();
    assertEquals("Only max " + SettingsActivity.max_watchlist + " watchlist allowed. ", ShadowToast.getTextOfLatestToast());
    assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
  }

  /**
   * Three stocks are loaded and priced before sorting, since sorting by price needs the quotes.
   */
  @Test
  public void sortByPriceOrNameReordersTheRowsAndIsRemembered() throws Exception {
    addToWatchlist("1023", "1155", "5347");
    Activity watchlist = start(WatchlistActivity.class, null);
    RecyclerView list = watchlist.findViewById(R.id.listView);
    waitFor(() -> list.getChildCount() == 3 && !text(list.getChildAt(2), R.id.stock_price).isEmpty());

    shadowOf(watchlist).clickMenuItem(55); // Sort By > Price
    idle();
    List<Double> prices = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      prices.add(Double.parseDouble(text(list.getChildAt(i), R.id.stock_price)));
    }
    List<Double> highFirst = new ArrayList<>(prices);
    highFirst.sort(java.util.Collections.reverseOrder());
    // Price order is highest first, so the shown prices must equal their own list sorted in
    // reverse.
    assertEquals(highFirst, prices);

    shadowOf(watchlist).clickMenuItem(54); // Sort By > Name
    idle();
    List<String> names = rowNames(list);
    List<String> sorted = new ArrayList<>(names);
    java.util.Collections.sort(sorted);
    // Name order is ascending string order, as Collections.sort gives for the row names.
    assertEquals(sorted, names);

    Activity again = start(WatchlistActivity.class, null);
    RecyclerView reopened = again.findViewById(R.id.listView);
    waitFor(() -> reopened.getChildCount() == 3);
    // A new screen starts in the last chosen order, so the choice is stored rather than held by
    // the activity.
    assertEquals(sorted, rowNames(reopened));
  }

  /**
   * With type "profitLoss" a result opens the add screen with the stock's code under the extra
   * StockCode, and the search screen finishes.
   */
  @Test
  public void searchForAPortfolioOpensTheAddScreenAndCloses() throws Exception {
    Bundle extras = new Bundle();
    extras.putString("type", "profitLoss");
    Activity search = start(SearchActivity.class, extras);
    ((EditText) search.findViewById(R.id.editTextQuote)).setText("OR");
    search.findViewById(R.id.btnGo).performClick();
    ListView results = search.findViewById(R.id.listQuotes);
    waitFor(() -> results.getChildCount() > 0 && "ORCHID".equals(text(results.getChildAt(0), R.id.stock_name)));

    results.performItemClick(results.getChildAt(0), 0, 0);
    Intent add = shadowOf(search).getNextStartedActivity();
    assertEquals(ProfitLossAddActivity.class.getName(), add.getComponent().getClassName());
    assertEquals("1155", add.getStringExtra("StockCode"));
    assertTrue(search.isFinishing());
  }

  /**
   * The default list answers Remove with a toast only; Tech is selected as spinner position 1
   * before removing it.
   */
  @Test
  public void removingAWatchlistAsksFirstAndTheDefaultOneStays() throws Exception {
    long tech = addList("Tech", 2);
    addToList(tech, "1023");
    Activity watchlist = start(WatchlistActivity.class, null);
    shadowOf(watchlist).clickMenuItem(6); // Remove watchlist
    assertEquals("Default Watchlist cannot be removed.", ShadowToast.getTextOfLatestToast());

    ((android.widget.Spinner) watchlist.findViewById(R.id.spinnerToolbar)).setSelection(1);
    idle();
    shadowOf(watchlist).clickMenuItem(6);
    android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Remove watchlist 'Tech' ?", shadowOf(confirm).getMessage().toString());
    // Only the confirmation's positive button removes the list.
    confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();

    assertEquals(List.of("Watchlist"), listNames());
    // Its stocks go too (without sync nothing would ever clear them), so the widget, which shows
    // the stocks of all lists, no longer offers them.
    assertEquals(List.of(), codesByPosition(tech));
    WatchlistDBAdapter db = new WatchlistDBAdapter(app);
    db.open();
    // No stock of any list remains, so the removed list's rows were deleted with it rather than
    // left orphaned.
    assertEquals(0, db.listOfStocksDistinct().size());
    db.close();
  }

  /**
   * ORCHID starts second; after pinning from its long-press popup it must move to the top.
   */
  @Test
  public void rowPopupPinsTheStockToTheTop() throws Exception {
    addToWatchlist("1023", "1155");
    Activity watchlist = start(WatchlistActivity.class, null);
    RecyclerView list = watchlist.findViewById(R.id.listView);
    waitFor(() -> list.getChildCount() == 2 && "ORCHID".equals(text(list.getChildAt(1), R.id.stock_name)));

    list.getChildAt(1).performLongClick();
    clickPopupItem(watchlist, "Pin");
    assertEquals("ORCHID pinned.", ShadowToast.getTextOfLatestToast());
    waitFor(() -> "ORCHID".equals(text(list.getChildAt(0), R.id.stock_name))); // pinned rows come first
  }

  /**
   * The default list holds 1023 and Tech is empty; the move dialog lists the watchlists in the
   * spinner's order.
   */
  @Test
  public void rowPopupMovesTheStockToAnotherWatchlistButNotToItsOwn() throws Exception {
    long tech = addList("Tech", 2);
    addToWatchlist("1023");
    FragmentActivity watchlist = (FragmentActivity) start(WatchlistActivity.class, null);
    RecyclerView list = watchlist.findViewById(R.id.listView);
    waitFor(() -> list.getChildCount() == 1 && "KESTREL".equals(text(list.getChildAt(0), R.id.stock_name)));

    list.getChildAt(0).performLongClick();
    clickPopupItem(watchlist, "Move to");
    androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) watchlist.getSupportFragmentManager().findFragmentByTag("dialog");
    ListView targets = (ListView) findList(dialog.getView());
    // Picking the list the stock already sits in only shows a toast and changes nothing.
    targets.performItemClick(null, 0, 0); // "Watchlist", where it already is
    assertEquals("Already exists", ShadowToast.getTextOfLatestToast());
    targets.performItemClick(null, 1, 1); // "Tech"
    idle();

    assertEquals("Moved", ShadowToast.getTextOfLatestToast());
    // A move deletes the row from the source list and adds it to the target list.
    assertEquals(List.of(), codesByPosition(1));
    assertEquals(List.of("1023"), codesByPosition(tech));
  }

  /**
   * The seeded server row holds 1155 in list 1; with sync on, the screen shows it though no local
   * row was ever added.
   */
  @Test
  public void withSyncOnTheWatchlistComesFromTheServerAndAddedStocksAreUploaded() throws Exception {
    logIn();
    // The row is put into the server's watchlist table under server_id 9001 before the screen
    // starts, so the first sync downloads it.
    server.store().table(101, "watchlist").put(9001L, new java.util.HashMap<>(java.util.Map.of(
        "server_id", 9001L, "watchlist_id", 0L, "code", "1155", "list_id", 1L, "remark", "", "sort_order", 0L, "pin", 0L)));
    Activity watchlist = start(WatchlistActivity.class, null);
    RecyclerView list = watchlist.findViewById(R.id.listView);
    waitFor(() -> list.getChildCount() == 1 && "ORCHID".equals(text(list.getChildAt(0), R.id.stock_name)));

    Bundle extras = new Bundle();
    extras.putString("type", "watchlist");
    extras.putLong("list_id", 1);
    Activity search = start(SearchActivity.class, extras);
    ((EditText) search.findViewById(R.id.editTextQuote)).setText("KE");
    search.findViewById(R.id.btnGo).performClick();
    ListView results = search.findViewById(R.id.listQuotes);
    waitFor(() -> results.getChildCount() > 0 && "KESTREL".equals(text(results.getChildAt(0), R.id.stock_name)));
    results.getChildAt(0).findViewById(R.id.delete_button).performClick();
    // The stock starred in search reaches the server's watchlist table.
    waitFor(() -> serverRows("watchlist").stream().anyMatch(r -> "1023".equals(r.get("code"))));
  }

  /**
   * Both stocks are stored locally before login, so neither has a server id until sync uploads
   * them.
   */
  @Test
  public void syncUploadsEachStockAddedBeforeSyncWasOnUnderItsOwnServerId() throws Exception {
    addToList(1, "1155", "1023");
    logIn();

    new net.dalvavio.klse.rest.RestWatchlist(app).sync();

    // Waits until both rows exist on the server and both local rows are marked as created.
    waitFor(() -> serverRows("watchlist").size() == 2 && localServerIds().size() == 2);
    java.util.Map<String, Long> expected = new java.util.HashMap<>();
    for (java.util.Map<String, Object> row : serverRows("watchlist")) {
      expected.put((String) row.get("code"), ((Number) row.get("server_id")).longValue());
    }
    // Each code must map to the same server_id on both sides, so no upload took another row's id.
    assertEquals(expected, localServerIds());
  }

  /**
   * Tapping the first gainer opens it and passes the codes of every stock on the page.
   */
  @Test
  public void topGainersRowOpensTheStockWithTheCodesOfThePage() throws Exception {
    FragmentActivity market = (FragmentActivity) start(MarketOverviewActivity.class, null);
    MarketOverviewFragment overview = (MarketOverviewFragment) market.getSupportFragmentManager().getFragments().get(0);
    MarketListViewTopPage gainers = overview.marketViewPagerAdapter.topGainerPage;
    waitFor(() -> gainers.listOfStocks.size() > 1);

    gainers.listView.performItemClick(null, 0, 0);
    Intent detail = shadowOf(market).getNextStartedActivity();
    assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(gainers.listOfStocks.get(0).getCode(), detail.getStringExtra("Stock_Code"));
    // The codes extra holds exactly as many comma-separated codes as the page lists.
    assertEquals(gainers.listOfStocks.size(), detail.getStringExtra("codes").split(",").length);
  }

  /**
   * The dashboard shows the index and market breadth loaded from the server, and its detail button
   * opens the index history for KLSE.
   */
  @Test
  public void indexDashboardShowsTheServersBreadthAndIndexAndOpensTheHistory() throws Exception {
    Activity dashboard = start(MarketInfo.class, new Bundle());
    // The patterns wait until the views hold loaded numbers: digits with commas and dots for the
    // index, digits alone for the gainer count.
    waitFor(() -> text(dashboard.getWindow().getDecorView(), R.id.klci).matches("[0-9,.]+")
        && text(dashboard.getWindow().getDecorView(), R.id.market_gainers).matches("[0-9]+"));
    View root = dashboard.getWindow().getDecorView();
    assertEquals("1,588.60", text(root, R.id.klci));
    assertEquals("-5.60 (-0.35%)", text(root, R.id.klci_change));
    // The breadth numbers are read from the same server endpoint the screen uses, so the test
    // needs no fixed counts.
    JSONObject breadth = new JSONObject(new String(
        new java.net.URL(app.getString(R.string.apiHost) + "/api/?klci_info").openStream().readAllBytes(), "UTF-8"));
    assertEquals(String.valueOf(breadth.getInt("gainers")), text(root, R.id.market_gainers));
    assertEquals(String.valueOf(breadth.getInt("losers")), text(root, R.id.market_losers));

    dashboard.findViewById(R.id.button_detail).performClick();
    Intent history = shadowOf(dashboard).getNextStartedActivity();
    assertEquals(MarketInfoActivity.class.getName(), history.getComponent().getClassName());
    assertEquals("KLSE", history.getStringExtra("code"));
  }

  /**
   * The screener's extras choose name order, ascending, on board "0"; names sit in a separate left
   * column table.
   */
  @Test
  public void screenerResultNameOpensTheStockAndIsKeptInHistory() throws Exception {
    Bundle extras = new Bundle();
    extras.putString("Sort_By", "Name");
    extras.putString("Sort_Order", "ASC");
    extras.putString("Board", "0");
    Activity quotes = start(quoteActivity.class, extras);
    ViewGroup names = quotes.findViewById(R.id.leftNameColumnTable);
    waitFor(() -> findText(names, "ORCHID") != null);

    findText(names, "ORCHID").performClick();
    Intent detail = shadowOf(quotes).getNextStartedActivity();
    assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("1155", detail.getStringExtra("Stock_Code"));
    assertTrue(detail.getStringExtra("codes").contains("1155"));
    // Opening a stock from the screener records it in the search history too.
    assertEquals(List.of("ORCHID"), historyNames());
  }

  /**
   * A watch request carries the watch's node in "key" and the list's id; the listener answers with
   * a data item at /watchlist/sync.
   */
  @Test
  public void watchRequestForAWatchlistIsAnsweredWithItsRefreshedStocks() throws Exception {
    addToWatchlist("1023");
    DataMap request = new DataMap();
    request.putString("key", "watch-node");
    request.putLong("list_id", 1);
    DataItem item = new DataItem(Uri.parse("wear://watch-node/watchlist/request"), request);
    MyWearableListenerService service = Robolectric.buildService(MyWearableListenerService.class).create().get();
    // The event is delivered directly, as the wearable layer would on a data change.
    service.onDataChanged(new DataEventBuffer(List.of(new DataEvent(DataEvent.TYPE_CHANGED, item))));

    DataItem sync = Wearable.getDataClient(app).getLocalDataItem("/watchlist/sync");
    // The reply packs every list and its stocks as one JSON string under "key".
    String json = DataMapItem.fromDataItem(sync).getDataMap().getString("key");
    JSONArray lists = new JSONArray(json);
    assertEquals("Watchlist", lists.getJSONObject(0).getString("name"));
    JSONObject stock = lists.getJSONObject(0).getJSONArray("stocks").getJSONObject(0);
    assertEquals("KESTREL", stock.getString("name"));
    assertEquals(6.74, stock.getDouble("price"), 1e-9);
    // The raw JSON is checked as well, because parsing 6.740 as a double loses the trailing zero.
    assertTrue(json, json.contains("\"price\":6.740")); // three decimals, as the watch shows them
  }

  /**
   * Adds each code as a new row with only the code set, so the adapter's defaults choose the list.
   */
  private void addToWatchlist(String... codes) {
    WatchlistDBAdapter db = new WatchlistDBAdapter(app);
    db.open();
    for (String code : codes) {
      WatchlistModel model = new WatchlistModel();
      model.code = code;
      db.add(model);
    }
    db.close();
  }

  /**
   * Like addToWatchlist, but puts every code into the given list.
   */
  private void addToList(long listId, String... codes) {
    WatchlistDBAdapter db = new WatchlistDBAdapter(app);
    db.open();
    for (String code : codes) {
      WatchlistModel model = new WatchlistModel();
      model.code = code;
      model.list_id = listId;
      db.add(model);
    }
    db.close();
  }

  /**
   * Returns the id the adapter gives the new list, which tests pass as list_id.
   */
  private long addList(String name, int sortOrder) {
    WatchlistNameModel model = new WatchlistNameModel();
    model.name = name;
    model.sort_order = sortOrder;
    WatchlistNameDBAdapter db = new WatchlistNameDBAdapter(app);
    db.open();
    long id = db.add(model);
    db.close();
    return id;
  }

  /**
   * Stores a history row with an empty third argument.
   */
  private void addToHistory(String code, String name) {
    HistoryDBAdapter db = new HistoryDBAdapter(app);
    db.open();
    db.createHistory(code, name, "");
    db.close();
  }

  /**
   * Reads names in the order fetchAll returns them, which the tests treat as newest first.
   */
  private List<String> historyNames() {
    HistoryDBAdapter db = new HistoryDBAdapter(app);
    db.open();
    List<String> names = new ArrayList<>();
    try (android.database.Cursor rows = db.fetchAll()) {
      while (rows.moveToNext()) {
        // Column 2 of the history cursor holds the stock name, as the assertions against names
        // rely on.
        names.add(rows.getString(2));
      }
    }
    db.close();
    return names;
  }

  /**
   * Returns one list's codes in the order listOfStocksByPosition gives.
   */
  private List<String> codesByPosition(long listId) {
    WatchlistDBAdapter db = new WatchlistDBAdapter(app);
    db.open();
    List<String> codes = new ArrayList<>();
    for (WatchlistModel model : db.listOfStocksByPosition(listId)) {
      codes.add(model.code);
    }
    db.close();
    return codes;
  }

  /** Code to server_id of the local watchlist rows that sync marked as created. */
  private java.util.Map<String, Long> localServerIds() {
    // Reads through the shared helper rather than an adapter, since only the raw columns are
    // needed.
    DBHelper helper = DBHelper.getInstance(app);
    java.util.Map<String, Long> ids = new java.util.HashMap<>();
    try (android.database.Cursor rows = helper.openDatabase().rawQuery(
        "SELECT code, server_id FROM watchlist WHERE server_status = 1", null)) {
      while (rows.moveToNext()) {
        ids.put(rows.getString(0), rows.getLong(1));
      }
    }
    helper.closeDatabase();
    return ids;
  }

  /**
   * Returns an empty list when the store or the table has not been created, so callers can count
   * rows before anything was uploaded.
   */
  private List<java.util.Map<String, Object>> serverRows(String table) {
    java.util.Map<String, java.util.LinkedHashMap<Long, java.util.Map<String, Object>>> tables = server.store().tables.get(101L);
    // The values are copied into a new list, so callers stream a snapshot rather than the live
    // store.
    return tables == null || tables.get(table) == null ? List.of() : new ArrayList<>(tables.get(table).values());
  }

  /**
   * Logs in through the app's own REST login and waits until the app sees itself logged in.
   */
  private void logIn() throws Exception {
    new User(app).login_manual("demo@example.com", "demo123", "email", new User.LoginManualCallback() {
      @Override
      public void onGetCompleted(UserModel userModel) {}

      @Override
      public void onError(int errorCode) {}
    });
    // The callbacks do nothing; only the stored login state is awaited.
    waitFor(() -> UserModel.isLogin(app));
    // As LoginSyncActivity does once the user turns sync on.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(RestSettings.pref_sync_enabled, true).commit();
  }

  /** Drags the row at position from by its handle and drops it on the row at position to. */
  private static void drag(ListView list, int from, int to, int handleId) {
    // Coordinates are taken relative to the list, since the touch events are dispatched to it
    // directly.
    View row = list.getChildAt(from);
    View handle = row.findViewById(handleId);
    float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
    float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
    // The target is the handle's y shifted by the distance between the two rows' tops; for rows 50
    // pixels apart a handle at y 125 is dropped at 25.
    float target = y + list.getChildAt(to).getTop() - row.getTop();
    long t = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // A midway move before the final one gives the drag a path instead of a single jump.
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (y + target) / 2, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, target, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, target, 0));
    // The drop may post its update to the main looper, so it is drained before callers read the
    // result.
    idle();
  }

  /** Drags the row sideways across most of its width and lets go. */
  private static void swipeAway(Activity activity, View row) {
    // Window coordinates are used because the events go to the decor view, not to the row.
    int[] at = new int[2];
    row.getLocationInWindow(at);
    float y = at[1] + row.getHeight() / 2f;
    View window = activity.getWindow().getDecorView();
    long t = SystemClock.uptimeMillis();
    window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, y, 0));
    // Ten moves of 8% of the row's width each carry the finger 80% of the way across in 300
    // milliseconds.
    for (int step = 1; step <= 10; step++) {
      window.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 30, MotionEvent.ACTION_MOVE, at[0] + 10 + step * row.getWidth() * 0.08f, y, 0));
    }
    // Lifts at 80% of the width; the caller drives the looper to let the row finish sliding out.
    window.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, at[0] + 10 + row.getWidth() * 0.8f, y, 0));
  }

  /**
   * Searches depth first and returns the first text view whose whole text equals the given string,
   * or null.
   */
  private static View findText(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Picks "+ New Watchlist" in the spinner, types the name and presses Ok; returns the selected list's name. */
  private String newWatchlist(android.widget.Spinner lists, String name) {
    // The last spinner entry is "+ New Watchlist", so selecting it opens the name prompt.
    lists.setSelection(lists.getAdapter().getCount() - 1);
    idle();
    android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) findEditText(prompt.getWindow().getDecorView())).setText(name);
    prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // Returns the spinner's selection after Ok, which is the new list when creation succeeded.
    return String.valueOf(lists.getSelectedItem());
  }

  /**
   * Returns list names in the order getList gives, which the tests expect by sort_order.
   */
  private List<String> listNames() {
    WatchlistNameDBAdapter db = new WatchlistNameDBAdapter(app);
    db.open();
    List<String> names = new ArrayList<>();
    for (WatchlistNameModel model : db.getList()) {
      names.add(model.name);
    }
    db.close();
    return names;
  }

  /**
   * Depth-first search for the first edit text, used to reach the field inside the prompt dialog.
   */
  private static View findEditText(View view) {
    if (view instanceof EditText) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = findEditText(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * Depth-first search for the first list view under the given view, or null.
   */
  private static View findList(View view) {
    if (view instanceof ListView) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = findList(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * Collects the stock names of the rows currently laid out, in screen order.
   */
  private static List<String> rowNames(RecyclerView list) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(text(list.getChildAt(i), R.id.stock_name));
    }
    return names;
  }

  /** Clicks the item with this title in the popup menu the last long press opened. */
  private static void clickPopupItem(Activity activity, String title) {
    // Draining first lets the popup attach its window before the windows are searched.
    idle();
    ListView menu = null;
    for (View root : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
      View found = findList(root);
      // The list in the last window that has one is kept, as the popup is the newest window.
      menu = found != null ? (ListView) found : menu;
    }
    for (int i = 0; i < menu.getAdapter().getCount(); i++) {
      // Items are matched by their shown title, so callers need no menu ids.
      if (title.equals(String.valueOf(((android.view.MenuItem) menu.getAdapter().getItem(i)).getTitle()))) {
        menu.performItemClick(null, i, i);
        idle();
        return;
      }
    }
    // Fails the test when no item carries the title.
    throw new AssertionError("no popup item " + title);
  }

  /**
   * Passes the extras, when given, on the intent that starts the screen.
   */
  private Activity start(Class<? extends Activity> screen, Bundle extras) throws Exception {
    Intent intent = new Intent(app, screen);
    if (extras != null) {
      intent.putExtras(extras);
    }
    // setup() runs the activity through create, start and resume, so its views exist on return.
    Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
    idle();
    return activity;
  }

  /**
   * Returns an empty string for a missing or non-text view, so wait conditions can test isEmpty
   * without null checks.
   */
  private static String text(View row, int id) {
    View view = row.findViewById(id);
    return view instanceof TextView ? ((TextView) view).getText().toString() : "";
  }

  /**
   * Runs every task due on the main looper without moving the clock forward.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Checks up to 200 times with 50 ms sleeps, so a condition gets about ten seconds before the
   * test fails.
   */
  private static void waitFor(BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      idle();
    }
    assertTrue("timed out waiting", condition.getAsBoolean());
  }

  /**
   * One view holder is bound to a falling stock and then rebound to a rising, pinned one, in both
   * the grid and the list layout.
   */
  @Test
  public void aPlainTickDuringAnUpFlashStillRedrawsTheRestOfARecycledTileOrRow() {
    WatchlistModel down = new WatchlistModel();
    down.code = "1155";
    down.price = 0.9;
    down.ref_price = 1.0;
    WatchlistModel up = new WatchlistModel();
    up.code = "5347";
    up.price = 1.2;
    up.ref_price = 1.0;
    up.pin = 1;
    // prevAnimate 2 and animate 1 set up a plain tick arriving while the earlier up flash is still
    // shown.
    up.prevAnimate = 2; // its up flash still shows
    for (String viewType : List.of("gridView", "listView")) {
      // Reset on each pass, since binding may change it.
      up.animate = 1; // a plain tick
      WatchlistAdapter adapter = new WatchlistAdapter(app, new ArrayList<>(List.of(down, up)), "watchlist", null);
      adapter.viewType = viewType;
      RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(new android.view.ContextThemeWrapper(app, R.style.AppTheme)), 0);
      adapter.onBindViewHolder(row, 0);
      adapter.onBindViewHolder(row, 1); // the recycled tile or row now shows the pinned, rising stock
      // The pin icon must show after the rebind, so a plain tick during a flash may not skip
      // redrawing the rest of the reused view.
      assertEquals(viewType, View.VISIBLE, row.itemView.findViewById(R.id.imgPin).getVisibility());
    }
  }
}
