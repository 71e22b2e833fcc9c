/*
 * Drives the stock detail screen and the screens it launches through Robolectric, with each test
 * starting the local server from ReplacementServer.start() and stopping it in a finally block so
 * no server outlives its test. Most tests go through open(), which builds the activity from an
 * intent and waits until its content and pager are ready. They then click views and read the next
 * started intent from the activity's shadow to see what would be launched. Asynchronous loads are
 * polled by waitFor, which sleeps and drains the main looper between checks. Helpers log in,
 * refresh the subscriber flag, seed the page cache and fetch URLs directly to check what the
 * WebViews would load.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.RestUser;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import org.json.JSONObject;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The stock detail screen (StockDetailActivity) and the chart screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTest {

  /**
   * Opens the stock as a user who never logged in and checks the header, the fundamentals panel,
   * the hidden warrant panel and the four-page pager.
   */
  @Test
  public void theDetailShowsTheServersQuoteFundamentalsAndTabsButNoDepthForNonSubscribers() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // The codes extra is left empty here; only the swipe test passes a list of codes.
      StockDetailActivity activity = open("1155", "ORCHID", "");

      assertEquals("ORCHID", text(activity, R.id.textName));
      // The header strings are compared exactly, so formatting is under test too: the price keeps
      // three decimals and the change keeps two.
      assertEquals("9.250", text(activity, R.id.textPrice));
      assertEquals("-0.12", text(activity, R.id.textPriceChange));
      assertEquals(View.VISIBLE, activity.findViewById(R.id.view_fundamental).getVisibility());
      assertEquals(View.GONE, activity.findViewById(R.id.view_warrant_values).getVisibility());
      assertEquals("58.03", text(activity, R.id.EPSValue));
      // Realtime panels and the depth ladder are for subscribers only.
      assertEquals(View.GONE, activity.findViewById(R.id.realtime).getVisibility());
      assertEquals(View.GONE, activity.findViewById(R.id.md_table).getVisibility());

      ViewPager pager = activity.findViewById(R.id.pager);
      // The page shown at start is looked up by its title through getCurrentItem(), not asserted
      // by index, so the test holds wherever Overview sits among the four pages.
      assertEquals(4, pager.getAdapter().getCount());
      assertEquals("Trade Details", pager.getAdapter().getPageTitle(0).toString());
      assertEquals("Overview", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
      assertEquals("Reports", pager.getAdapter().getPageTitle(2).toString());
    } finally {
      server.stop();
    }
  }

  @Test
  public void theReportsTabListsTheQuartersAndSwitchesToTheTable() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      ViewPager pager = activity.findViewById(R.id.pager);
      // Passing false switches pages without scrolling, but the reports fragment still loads
      // asynchronously, so waitFor polls until the list and its adapter exist.
      pager.setCurrentItem(2, false);
      waitFor(() -> activity.findViewById(R.id.listViewReports) != null
          && ((ListView) activity.findViewById(R.id.listViewReports)).getAdapter() != null);
      ListView list = activity.findViewById(R.id.listViewReports);
      // Two leading rows (options, chart), then one row per quarter.
      assertEquals(2 + activity.financialReports.size(), list.getAdapter().getCount());
      // Without this check an empty report list would still pass the count check above, since 2 +
      // 0 equals an adapter holding only its two leading rows.
      assertTrue(activity.financialReports.size() > 0);

      // The switch toggles the reports view into a table; page 2 is then selected again before the
      // wait.
      activity.findViewById(R.id.switchView).performClick();
      pager.setCurrentItem(2, false);
      // The condition needs more than one child because the header row alone would be present
      // before any quarter is added.
      waitFor(() -> activity.findViewById(R.id.tableReports) != null
          && ((TableLayout) activity.findViewById(R.id.tableReports)).getChildCount() > 1);
      TableLayout table = activity.findViewById(R.id.tableReports);
      // The header row plus one row per quarter.
      assertEquals(1 + activity.financialReports.size(), table.getChildCount());
    } finally {
      server.stop();
    }
  }

  @Test
  public void aWarrantShowsItsWarrantValues() throws Exception {
    // The code with the WA suffix is served as a warrant, so the warrant panel must be visible and
    // its values come from the server's reply.
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("0166WA", "CIRCUIT-WA", "");

      assertEquals(View.VISIBLE, activity.findViewById(R.id.view_warrant_values).getVisibility());
      assertEquals("1 : 1", text(activity, R.id.value_exercise_ratio));
      assertEquals("COMPANY", text(activity, R.id.value_type));
    } finally {
      server.stop();
    }
  }

  /**
   * The swipe needs a codes list; the next code after the current one in that list is opened and
   * the current screen finishes.
   */
  @Test
  public void aSidewaysSwipeOnTheHeaderOpensTheNextStockOfTheList() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "1155,1023,5347");
      View header = activity.findViewById(R.id.reportContainer);
      // All three events share the down time t and advance 50 ms each, while x falls from 500 to
      // 300 to 100 at a fixed y of 100: a 400-pixel drag to the left with no vertical travel.
      long t = android.os.SystemClock.uptimeMillis();
      header.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
      header.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 100, 0));
      header.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));

      // With codes "1155,1023,5347" and current code 1155 the code after it is 1023, and the whole
      // codes string is passed on unchanged so the next screen can keep swiping through the same
      // list.
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertNotNull(next);
      assertEquals("1023", next.getStringExtra("Stock_Code"));
      assertEquals("1155,1023,5347", next.getStringExtra("codes"));
      // The old screen is finished rather than left under the new one.
      assertTrue(activity.isFinishing());
    } finally {
      server.stop();
    }
  }

  @Test
  public void theStarOpensTheWatchlistPickerAndSavingAddsTheStock() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      // The menu item with id 1 is the star; the test calls onOptionsItemSelected directly instead
      // of tapping the toolbar.
      activity.onOptionsItemSelected(new RoboMenuItem(1));
      // Draining the main looper lets the picker dialog come up before
      // ShadowDialog.getLatestDialog() reads it.
      shadowOf(Looper.getMainLooper()).idle();
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      ListView lists = dialog.getListView();
      // The picker's first entry is the list named Watchlist.
      assertEquals("Watchlist", String.valueOf(lists.getAdapter().getItem(0)));

      // Ticking the first entry and pressing the positive button saves the choice; the following
      // idle runs the posted work so the database write and the toast exist before they are
      // checked.
      lists.performItemClick(lists.getAdapter().getView(0, null, lists), 0, 0);
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();

      // A separate adapter is opened on the same watchlist database to check the stored row, and
      // closed again after the check.
      WatchlistDBAdapter db = new WatchlistDBAdapter(activity);
      db.open();
      assertTrue(db.isAdded("1155"));
      db.close();
      assertEquals("Added to watchlist", ShadowToast.getTextOfLatestToast());
    } finally {
      server.stop();
    }
  }

  @Test
  public void theChartButtonsOpenTheChartAndItsHistoricalPrices() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      // The chart button starts StockChart and passes the code under the key "StockCode", which
      // differs from the "Stock_Code" key the detail screen reads.
      activity.findViewById(R.id.stockdetail1btn).performClick();
      Intent chart = shadowOf(activity).getNextStartedActivity();
      assertEquals(StockChart.class.getName(), chart.getComponent().getClassName());
      assertEquals("1155", chart.getStringExtra("StockCode"));

      // The historical price screen is built directly from a hand-made intent with the first
      // period, "1Month" at index 0, rather than through the chart screen.
      Intent historical = new Intent(RuntimeEnvironment.getApplication(), HistoricalPriceActivity.class);
      historical.putExtra("StockCode", "1155");
      historical.putExtra("StockName", "ORCHID");
      historical.putExtra("period", "1Month");
      historical.putExtra("periodIndex", 0);
      HistoricalPriceActivity prices = Robolectric.buildActivity(HistoricalPriceActivity.class, historical).setup().get();
      TableLayout table = prices.findViewById(R.id.tableHistory);
      // The wait only guarantees a first row; the assertion after it requires at least 15 rows
      // once loading ends.
      waitFor(() -> table.getChildCount() > 0);
      assertTrue(table.getChildCount() >= 15);
    } finally {
      server.stop();
    }
  }

  @Test
  public void anIndexsHeaderShowsItsMarketsVolumeInShares() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // KLSE is opened as an index rather than a single stock, and its header volume is checked
      // against the stock model's stat_volume.
      StockDetailActivity activity = open("KLSE", "KLSE", "");
      // The market's volume (the Overview's figure, in lots) in shares, as a stock's header shows its own.
      assertTrue(activity.stock.stat_volume > 0);
      // Lots are multiplied by 100 and grouped with commas in the ROOT locale, so a stat_volume of
      // 17077 gives "1,707,700".
      assertEquals(String.format(java.util.Locale.ROOT, "%,d", activity.stock.stat_volume * 100), text(activity, R.id.listViewItemVolume));
    } finally {
      server.stop();
    }
  }

  @Test
  public void theOverviewTabShowsTheQuickChartAnnouncementsAndNewsAndAPeriodButtonReloadsTheChart() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      View overview = activity.stockDetailBasic.getView();
      WebView chart = overview.findViewById(R.id.webview_chart);
      // Only the prefix is fixed, so further query parameters after the code may vary without
      // failing the test.
      assertTrue(shadowOf(chart).getLastLoadedUrl().startsWith("http://localhost:8765/api/chart.php?code=1155"));
      ListView announcements = overview.findViewById(R.id.listviewAnnouncements);
      ListView news = overview.findViewById(R.id.listviewNews);
      // Announcements and news are filled by separate loads, so each list is awaited on its own
      // before its first item is read.
      waitFor(() -> announcements.getAdapter() != null && announcements.getAdapter().getCount() > 0);
      assertEquals("Notice of interest of a director", ((AnnouncementsModel) announcements.getAdapter().getItem(0)).title);
      waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() > 0);
      assertEquals("Composite index edges lower as banks retreat", ((NewsModel) news.getAdapter().getItem(0)).title);
      // The day's volume as the header shows it (1,707,700 shares).
      assertEquals("1.7M", ((TextView) overview.findViewById(R.id.text_stats_total_volume_figure)).getText().toString());

      // A period button reloads the same WebView with a new period parameter; 1 year maps to
      // period=1y.
      overview.findViewById(R.id.button_chart_1_year).performClick();
      assertTrue(shadowOf(chart).getLastLoadedUrl().contains("period=1y"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void theReportsTabOpensAQuarterAndItsAnnualOptionListsTheYears() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
      waitFor(() -> activity.findViewById(R.id.listViewReports) != null
          && ((ListView) activity.findViewById(R.id.listViewReports)).getAdapter() != null);
      ListView list = activity.findViewById(R.id.listViewReports);
      FinancialReportAdapter adapter = (FinancialReportAdapter) list.getAdapter();

      // Position 2 is the first quarter, after the options row and the chart row; its tap opens
      // the report page built from the report's id, here 1.
      list.performItemClick(adapter.getView(2, null, list), 2, 2);
      Intent quarter = shadowOf(activity).getNextStartedActivity();
      assertEquals(AnnouncementActivity2.class.getName(), quarter.getComponent().getClassName());
      assertEquals("http://localhost:8765/v2/financial-reports/view/1", quarter.getStringExtra("url"));
      assertEquals("financial-reports", quarter.getStringExtra("type"));

      // The annual button lives in the options row at position 0; its click starts a request, and
      // the annual results list fills when the reply arrives.
      adapter.getView(0, null, list).findViewById(R.id.financial_report_list_button_option_annual).performClick();
      waitFor(() -> adapter.annualFinancialResults.size() > 0);
      // All three quarters of 1155 are in the financial year ending 2024-12-31: one annual row.
      assertEquals(3, adapter.getCount());
      list.performItemClick(adapter.getView(1, null, list), 1, 1); // the chart row opens nothing
      assertNull(shadowOf(activity).getNextStartedActivity());
      // An annual row opens the stock's yearly profit chart by stock code, not a page for one
      // report.
      list.performItemClick(adapter.getView(2, null, list), 2, 2);
      Intent year = shadowOf(activity).getNextStartedActivity();
      assertEquals("http://localhost:8765/v2/stocks/profit_chart_year/1155", year.getStringExtra("url"));
    } finally {
      server.stop();
    }
  }

  /**
   * Checks that the annual option updates the adapter and its ListView together, and that the
   * reply from the background thread is only applied on the main thread.
   */
  @Test
  public void theReportsListIsToldOfTheAnnualOptionAtOnceAndOfItsYearsOnTheMainThread() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // The same setup as the test above, up to the reports list's adapter.
      StockDetailActivity activity = open("1155", "ORCHID", "");
      ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
      waitFor(() -> activity.findViewById(R.id.listViewReports) != null
          && ((ListView) activity.findViewById(R.id.listViewReports)).getAdapter() != null);
      ListView list = activity.findViewById(R.id.listViewReports);
      FinancialReportAdapter adapter = (FinancialReportAdapter) list.getAdapter();
      synchronized (server.store()) { // the server answers nothing while the test holds its store
        // While the store is held the request cannot be answered, so any change to the count here
        // comes from the click alone, and the ListView must already agree with the adapter.
        adapter.getView(0, null, list).findViewById(R.id.financial_report_list_button_option_annual).performClick();
        // The ListView's own count, which a layout or a tap on a row checks against the adapter's.
        assertEquals(adapter.getCount(), list.getCount());
      }
      // The reply comes in on OkHttp's thread meanwhile; the main thread does not run.
      for (int i = 0; i < 20 && adapter.annualFinancialResults.isEmpty(); i++) {
        Thread.sleep(50);
      }
      assertEquals(adapter.getCount(), list.getCount()); // the list is not changed under the ListView
      // Once waitFor drains the main looper, the posted update lands and the list reaches its
      // three rows.
      waitFor(() -> list.getCount() == 3);
    } finally {
      server.stop();
    }
  }

  @Test
  public void aQuartersAiInsightButtonOpensItsInsightPage() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // The AI insight button is checked on stock 5347, whose first quarter row shows it.
      StockDetailActivity activity = open("5347", "VOLTA", "");
      ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
      waitFor(() -> activity.findViewById(R.id.listViewReports) != null
          && ((ListView) activity.findViewById(R.id.listViewReports)).getAdapter() != null);
      ListView list = activity.findViewById(R.id.listViewReports);
      // Position 2 is again the first quarter row, after the options and chart rows.
      View insight = list.getAdapter().getView(2, null, list).findViewById(R.id.ai_insight_button);
      assertEquals(View.VISIBLE, insight.getVisibility());
      insight.performClick();
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(FinancialReportAiActivity.class.getName(), intent.getComponent().getClassName());

      FinancialReportAiActivity ai = Robolectric.buildActivity(FinancialReportAiActivity.class, intent).setup().get();
      // The title is the stock name passed through the intent followed by " - AI Insight".
      assertEquals("VOLTA - AI Insight", ai.getTitle().toString());
      // The WebView is found by walking the decor view, so the test does not depend on its id.
      String url = shadowOf(findWebView(ai.getWindow().getDecorView())).getLastLoadedUrl();
      // The URL is passed as the assertion message so a failure shows what was actually loaded.
      assertTrue(url, url.startsWith("http://localhost:8765/v2/stocks/financial_report_ai/5347?quarter_date=2024-12-31"));
      // The quarter against the one before and the same quarter a year before.
      String page = get(url);
      // The revenue cells run in the order current quarter, previous quarter, same quarter a year
      // before.
      assertTrue(page, page.contains("<td>Revenue</td><td>6081045</td><td>6223367</td><td>5702418</td>"));
      assertTrue(page, page.contains("Profit fell 2.97% on the previous quarter and rose 10.61% on the same quarter a year before."));
    } finally {
      server.stop();
    }
  }

  @Test
  public void theBsCfTabShowsTheBalanceSheetAndCashFlowCharts() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("5347", "VOLTA", "");
      ViewPager pager = activity.findViewById(R.id.pager);
      // For stock 5347 page 3 is the balance sheet and cash flow tab, while for 1155 the same
      // index holds Dividends: the tab set depends on the stock.
      assertEquals("BS & CF", pager.getAdapter().getPageTitle(3).toString());
      pager.setCurrentItem(3, false);
      // The fragment's view exists only after its page has been shown, so it is awaited before the
      // WebViews are read.
      waitFor(() -> activity.balanceSheetFragment.getView() != null);
      View tab = activity.balanceSheetFragment.getView();
      String balance = shadowOf((WebView) tab.findViewById(R.id.web_chart_balancesheet_webview)).getLastLoadedUrl();
      String cash = shadowOf((WebView) tab.findViewById(R.id.web_chart_cashflow_webview)).getLastLoadedUrl();
      // Both chart URLs are matched by prefix and then fetched directly, since the shadow WebView
      // records the URL but does not render the page.
      assertTrue(balance.startsWith("http://localhost:8765/v2/stocks/balancesheet_chart/5347?"));
      assertTrue(cash.startsWith("http://localhost:8765/v2/stocks/cashflow_chart/5347?"));
      // The latest quarter: assets, liabilities and equity; operating, investing, financing and net cash flow.
      assertTrue(get(balance).contains("<td>2024-12-31</td><td>198450200</td><td>131220400</td><td>67229800</td>"));
      assertTrue(get(cash).contains("<td>2024-12-31</td><td>2310500</td><td>-1845300</td><td>-402100</td><td>63100</td>"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void aSectorIndexShowsItsValueAndItsComponentsButtonOpensTheSectorsStocks() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("FINANCE", "FINANCE", "");
      // The sector index shows its value in the price field with two decimals.
      assertEquals("17283.17", text(activity, R.id.textPrice));
      // The components button sits in the Overview fragment's view, not in the activity's own
      // layout.
      activity.stockDetailBasic.getView().findViewById(R.id.button_show_components).performClick();
      Intent sector = shadowOf(activity).getNextStartedActivity();
      assertEquals(SectorStocksActivity.class.getName(), sector.getComponent().getClassName());
      assertEquals("FINANCE", sector.getStringExtra("sector_code"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void theMoreMenuOpensAlertsAnnouncementsHeadlinesProfitLossAndShare() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
      String[] screens = {PriceAlertTabsActivity.class.getName(), AnnouncementsActivity.class.getName(),
          I3Parser.class.getName(), ProfitLossAddActivity.class.getName()};
      // The item ids are paired by position with the screens array, so each pass through the loop
      // checks one menu entry against one launched screen.
      int[] items = {9, 3, 12, 7};
      for (int i = 0; i < items.length; i++) {
        // The items are looked up in the toolbar's menu, so each id must be present there for this
        // stock.
        activity.onOptionsItemSelected(menu.findItem(items[i]));
        assertEquals(screens[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
      }
      // The started intent carries the share intent under EXTRA_INTENT, as a chooser intent does,
      // and its text ends with the stock's detail page path.
      activity.onOptionsItemSelected(menu.findItem(8));
      Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
      assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/detail.php?code=1155"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void theTradeDetailsTabListsTodaysTradesAndItsHeaderOpensTheTradeSummary() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0, false);
      RecyclerView trades = activity.stockDetailTradeDetailFragment.getView().findViewById(R.id.recyclerView);
      // A header row, then the server's first page of ten trades.
      waitFor(() -> trades.getAdapter() != null && trades.getAdapter().getItemCount() == 11);
      // A RecyclerView only creates and binds view holders during layout, so it is measured and
      // laid out by hand before findViewHolderForAdapterPosition is called.
      layOut(trades);
      // The first trade row, at position 1 after the header, must show the same price as the
      // screen's header.
      assertEquals(text(activity, R.id.textPrice),
          ((TextView) trades.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.price)).getText().toString());

      // The header row at position 0 holds the trade summary button, which opens a WebView screen
      // on the stock's trade summary page.
      trades.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trade_summary).performClick();
      Intent summary = shadowOf(activity).getNextStartedActivity();
      assertEquals(WebViewActivity.class.getName(), summary.getComponent().getClassName());
      assertTrue(summary.getStringExtra("url").startsWith("http://localhost:8765/v2/stocks/trade_summary/1155?"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void theWarrantsTabListsTheRelatedWarrantsAndATapOpensTheWarrant() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // Stock 0166 has warrants, so its first page is titled Warrants instead of Trade Details.
      StockDetailActivity activity = open("0166", "CIRCUIT", "");
      ViewPager pager = activity.findViewById(R.id.pager);
      assertEquals("Warrants", pager.getAdapter().getPageTitle(0).toString());
      pager.setCurrentItem(0, false);
      waitFor(() -> activity.stockDetailRelatedWarrantsFragment.getView() != null);
      ListView warrants = activity.stockDetailRelatedWarrantsFragment.getView().findViewById(R.id.financialGrid);
      // The list holds exactly one related warrant once it loads.
      waitFor(() -> warrants.getAdapter().getCount() == 1);
      View row = warrants.getAdapter().getView(0, null, warrants);
      assertEquals("CIRCUIT-WA", ((TextView) row.findViewById(R.id.textView_name)).getText().toString());

      // A tap opens another detail screen of the same activity class for the warrant's code.
      warrants.performItemClick(row, 0, 0);
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(StockDetailActivity.class.getName(), next.getComponent().getClassName());
      assertEquals("0166WA", next.getStringExtra("Stock_Code"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void theDividendsTabListsTheDividendsAndARowOpensItsEntitlement() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      ViewPager pager = activity.findViewById(R.id.pager);
      // For 1155 page 3 is titled Dividends.
      assertEquals("Dividends", pager.getAdapter().getPageTitle(3).toString());
      pager.setCurrentItem(3, false);
      waitFor(() -> activity.dividendsFragment.getView() != null);
      ListView list = activity.dividendsFragment.getView().findViewById(R.id.listview);
      // The chart row, then the stock's two dividends, newest first.
      waitFor(() -> list.getAdapter().getCount() == 3);
      // Position 1 is the newest dividend, right after the chart row at position 0.
      View row = list.getAdapter().getView(1, null, list);
      assertEquals("Second interim single-tier dividend of 20 sen per share",
          ((TextView) row.findViewById(R.id.tv_subject)).getText().toString());

      list.performItemClick(row, 1, 1);
      Intent entitlement = shadowOf(activity).getNextStartedActivity();
      assertEquals(AnnouncementActivity2.class.getName(), entitlement.getComponent().getClassName());
      // The dividend row opens its entitlement by type "entitlements" and the record's id.
      assertEquals("entitlements", entitlement.getStringExtra("type"));
      assertEquals("d1", entitlement.getStringExtra("id"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void theCapitalChangesTabListsTheShareChangesAndARowOpensItsAnnouncement() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("0166", "CIRCUIT", "");
      ViewPager pager = activity.findViewById(R.id.pager);
      // For 0166 page 4 is titled Capital Changes.
      assertEquals("Capital Changes", pager.getAdapter().getPageTitle(4).toString());
      pager.setCurrentItem(4, false);
      waitFor(() -> activity.shareChangeActivityFragment.getView() != null);
      RecyclerView list = activity.shareChangeActivityFragment.getView().findViewById(R.id.recycler_view);
      waitFor(() -> list.getAdapter().getItemCount() == 2); // the share split and the footer
      layOut(list);
      // Position 0 is the share split row; the footer follows at position 1.
      View row = list.findViewHolderForAdapterPosition(0).itemView;
      assertEquals("Subdivision of every one existing share into two shares",
          ((TextView) row.findViewById(R.id.tvEntitlementDescription)).getText().toString());

      row.performClick();
      Intent announcement = shadowOf(activity).getNextStartedActivity();
      assertEquals(AnnouncementActivity2.class.getName(), announcement.getComponent().getClassName());
      assertEquals("s3", announcement.getStringExtra("id"));
      // The default passed is true, so this only passes if the extra is set and false, not if it
      // is missing.
      assertFalse(announcement.getBooleanExtra("stepFurther", true));
    } finally {
      server.stop();
    }
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chart's pixels
  public void theChartPeriodSpinnerLoadsThatPeriodsChartAndATapOpensTheWebChart() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockChart.class);
      intent.putExtra("StockCode", "1155");
      intent.putExtra("StockName", "ORCHID");
      intent.putExtra("StockDescription", "Orchid Bank Berhad");
      StockChart chart = Robolectric.buildActivity(StockChart.class, intent).setup().get();
      Spinner spinner = chart.findViewById(R.id.PeriodSpinner);
      ImageView image = chart.findViewById(R.id.Chart);
      waitFor(() -> image.getDrawable() != null); // the spinner's first item, 1 Month
      // The first bitmap is kept so the next wait can tell a new bitmap object from the old one.
      Bitmap month = ((BitmapDrawable) image.getDrawable()).getBitmap();
      // Selection 3 is the one-year period, as the "1Year" period and index 3 in the web chart
      // intent below show.
      spinner.setSelection(3);
      shadowOf(Looper.getMainLooper()).idle();
      // The toast alone could be left over from the first load, so the wait also needs a bitmap
      // object other than the month's.
      waitFor(() -> "Chart Loaded.".equals(ShadowToast.getTextOfLatestToast()) && ((BitmapDrawable) image.getDrawable()).getBitmap() != month);
      // Below the title line, which names the period, the month's prices are not the year's.
      Bitmap year = ((BitmapDrawable) image.getDrawable()).getBitmap();
      // Only the rows below the top tenth are compared; a 600-pixel tall chart gives top = 60 and
      // compares a 540-pixel tall strip across the full width.
      int top = month.getHeight() / 10, w = month.getWidth(), h = month.getHeight() - top;
      assertFalse(Bitmap.createBitmap(month, 0, top, w, h).sameAs(Bitmap.createBitmap(year, 0, top, w, h)));

      for (int item : new int[]{1, 2}) { // SMA and EMA, whose dialogs offer periods 50 and 200, and 5 and 20
        chart.onOptionsItemSelected(new RoboMenuItem(item));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
      }
      shadowOf(Looper.getMainLooper()).idle();
      // Tapping the chart image opens the web chart with the period and index of the current
      // spinner selection.
      image.performClick();
      Intent web = shadowOf(chart).getNextStartedActivity();
      assertEquals(StockChartWeb.class.getName(), web.getComponent().getClassName());
      assertEquals("1Year", web.getStringExtra("period"));
      assertEquals(3, web.getIntExtra("periodIndex", -1));

      // The web chart draws the averages asked for over a year of prices, adjusted for the dividends that went ex on 10 March and in September.
      StockChartWeb page = Robolectric.buildActivity(StockChartWeb.class, web).setup().get();
      String url = shadowOf((WebView) page.findViewById(R.id.webView_chart)).getLastLoadedUrl();
      // The whole page is used as the assertion message so a failure shows the averages actually
      // drawn.
      assertTrue(get(url), get(url).contains("SMA(50) 9.423  SMA(200) 9.332  EMA(5) 9.451  EMA(20) 9.453"));
      // The adjusted and unadjusted pages must differ, which shows the dividend adjustment changes
      // the prices.
      assertFalse(get(url).equals(get(url.replace("adjusted=1", "adjusted=0"))));
      // So does the picture, with the indicators the chart screen sends.
      String png = "http://localhost:8765/financeChart.php?code=1155&period=1Year&adjusted=1";
      // The chart screen stores the chosen indicators under "chart.indicators"; an empty default
      // would make the two image URLs differ only by an empty parameter.
      String indicators = PreferenceManager.getDefaultSharedPreferences(chart).getString("chart.indicators", "");
      // The indicators are URL-encoded before being appended to the image URL, and the image must
      // change when they are sent.
      assertFalse(get(png).equals(get(png + "&indicators=" + java.net.URLEncoder.encode(indicators, "UTF-8"))));
    } finally {
      server.stop();
    }
  }

  @Test
  public void eachChartOptionOpensThatIndicatorsSettings() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockChart.class);
      intent.putExtra("StockCode", "1155");
      StockChart chart = Robolectric.buildActivity(StockChart.class, intent).setup().get();
      // createDialgMenu builds the options dialog, which must be shown before its ListView can be
      // read and clicked.
      android.app.AlertDialog options = (android.app.AlertDialog) chart.createDialgMenu();
      options.show();
      ListView list = options.getListView();
      // Each pair holds the label shown in the options list and the title of the dialog that label
      // opens.
      String[][] entries = {{"SMA", "Simple Moving Average"}, {"EMA", "Exponential Moving Average"}, {"RSI", "Relative Strength Index"},
          {"Stoch RSI", "Stoch RSI"}, {"Bollinger Band", "Bollinger Band"}, {"MACD", "MACD"}, {"ADX", "ADX"}};
      for (int i = 0; i < entries.length; i++) {
        // The indicator entries start at position 2 of the list; the first two positions are not
        // checked here.
        assertEquals(entries[i][0], list.getAdapter().getItem(i + 2).toString());
        list.performItemClick(list.getAdapter().getView(i + 2, null, list), i + 2, i + 2);
        // Each click opens a new dialog, so the latest alert dialog is the one that item opened.
        assertEquals(entries[i][1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
      }
    } finally {
      server.stop();
    }
  }

  @Test
  public void theChartingButtonOpensTheChartingToolOnTheStock() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      // The button with this id opens the charting tool, as the class check below shows.
      activity.findViewById(R.id.stock_detail_trade_summary_id).performClick();
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(ChartingActivity.class.getName(), intent.getComponent().getClassName());

      ChartingActivity charting = Robolectric.buildActivity(ChartingActivity.class, intent).setup().get();
      String url = shadowOf((WebView) charting.findViewById(R.id.webView)).getLastLoadedUrl();
      // The charting page is asked to load the user's last chart.
      assertTrue(url, url.startsWith("http://localhost:8765/v2/charting/chart/1155?type=mobile&load_last_chart=1"));
      // Not logged in and not a subscriber: neither the user's token nor the autosave option is sent.
      assertFalse(url.contains("access_token"));
      assertFalse(url.contains("autosave_chart"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void theCompanySummaryButtonShowsTheBoardSectorAndCompanyInformation() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      activity.findViewById(R.id.viewCompanySummary).performClick();
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(CompanySummaryActivity.class.getName(), intent.getComponent().getClassName());

      // The summary screen is built from the intent the button produced, so it gets the same
      // extras.
      CompanySummaryActivity summary = Robolectric.buildActivity(CompanySummaryActivity.class, intent).setup().get();
      assertEquals("Orchid Bank Berhad", text(summary, R.id.company_name));
      WebView web = summary.findViewById(R.id.webcontent);
      // The company description arrives through loadDataWithBaseURL rather than a URL, so the wait
      // watches that call.
      waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
      assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("A made-up retail and business bank"));
      // The header ends with the stock's sector name after " - ".
      assertTrue(text(summary, R.id.header).endsWith(" - Banking"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void theTargetPriceMenuListsTheAnalystsTargetsAndRowsOpenNothingOutsideTheDevBuild() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");
      Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
      // Menu item 5 opens the target price screen.
      activity.onOptionsItemSelected(menu.findItem(5));
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(TargetPriceActivity.class.getName(), intent.getComponent().getClassName());

      TargetPriceActivity targets = Robolectric.buildActivity(TargetPriceActivity.class, intent).setup().get();
      assertEquals("ORCHID", text(targets, R.id.txt_stockName));
      ListView list = targets.findViewById(R.id.list);
      // The list holds two targets once the server reply is in.
      waitFor(() -> list.getAdapter().getCount() == 2);
      View row = list.getAdapter().getView(0, null, list);
      assertEquals("Fictive Research", ((TextView) row.findViewById(R.id.txt_source)).getText().toString());
      assertEquals("2025-02-27", ((TextView) row.findViewById(R.id.txt_date)).getText().toString());

      list.performItemClick(row, 0, 0);
      // In this build a tap on a target row starts no activity.
      assertNull(shadowOf(targets).getNextStartedActivity());
    } finally {
      server.stop();
    }
  }

  @Test
  public void theImageViewerShowsAPostAttachmentAndComplainsWithoutOne() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // As on a device, where Picasso's provider starts with the app.
      Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class);
      // The attachment extra is a JSON object whose link points at an image on the local server.
      intent.putExtra("attachment", "{\"id\":\"1\",\"type\":\"image\",\"link\":\"http://localhost:8765/api/v1.0/user/101/picture.jpg?width=200\"}");
      ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
      // Picasso hands finished images over in batches after a short delay, so the clock must move on.
      for (int i = 0; i < 100 && viewer.findViewById(R.id.progressBar2).getVisibility() != View.GONE; i++) {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      }
      // A hidden progress bar only shows that loading ended; the non-null drawable shows it ended
      // in success.
      assertEquals(View.GONE, viewer.findViewById(R.id.progressBar2).getVisibility());
      assertNotNull(((ImageView) viewer.findViewById(R.id.photo)).getDrawable());

      Intent empty = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class);
      // An intent without the attachment extra must end in the error toast instead of an image.
      empty.putExtra("nothing", "");
      Robolectric.buildActivity(ImageViewerActivity.class, empty).setup();
      assertEquals("Error loading image.", ShadowToast.getTextOfLatestToast());
    } finally {
      server.stop();
    }
  }

  // ---------- rules ----------

  @Test
  public void realTimeMarketDepthIsHiddenForALoggedInNonSubscriberAndShownForASubscriber() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      android.content.Context ctx = RuntimeEnvironment.getApplication();
      // The test logs in first, so the first screen shows what a logged-in user who has not
      // subscribed sees.
      logIn();
      // checkSubscriber stores the server's answer, which SettingsHelper.isRealtimeSubscriber then
      // reads.
      checkSubscriber();
      assertFalse(SettingsHelper.isRealtimeSubscriber(ctx));
      StockDetailActivity free = open("1155", "ORCHID", "");
      assertEquals(View.GONE, free.findViewById(R.id.md_table).getVisibility());
      assertEquals(View.GONE, free.findViewById(R.id.mdbutton).getVisibility());
      // Menu item 101 exists only for subscribers.
      assertNull(((Toolbar) free.findViewById(R.id.toolbar)).getMenu().findItem(101));

      // User 101 is made a subscriber in the server's store, and checkSubscriber is run again so
      // the app's flag is refreshed before the second screen opens.
      server.store().setSubscriber(101, true);
      checkSubscriber();
      assertTrue(SettingsHelper.isRealtimeSubscriber(ctx));
      StockDetailActivity paid = open("1155", "ORCHID", "");
      assertNotNull(((Toolbar) paid.findViewById(R.id.toolbar)).getMenu().findItem(101));
      paid.findViewById(R.id.mdbutton).performClick();
      assertEquals(View.VISIBLE, paid.findViewById(R.id.md_table).getVisibility());
      TextView bid = paid.findViewById(R.id.bidPrice_lvl1);
      // The level-1 bid starts empty or "0", so the wait ends once a real price has been written.
      waitFor(() -> !bid.getText().toString().equals("0") && bid.getText().length() > 0);
      // The bid is parsed and compared with a tolerance of 0.1 rather than as an exact string.
      assertEquals(9.25, Double.parseDouble(bid.getText().toString()), 0.1);
    } finally {
      server.stop();
    }
  }

  @Test
  public void theReportsTableShowsAQuarterWithAnEmptyEps() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      android.content.Context ctx = RuntimeEnvironment.getApplication();
      // The detail reply is fetched directly, one report's EPS is set to an empty string, and the
      // result is written to the cache so the screen reads that version.
      JSONObject detail = new JSONObject(get("http://localhost:8765/detail.php?data=json&code=1155&v=2"));
      detail.getJSONArray("reports").getJSONObject(0).put("EPS", "");
      cache("1155", detail);
      // Turning details.financialListView off makes the Reports tab open as a table.
      PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("details.financialListView", false).commit();

      StockDetailActivity activity = open("1155", "ORCHID", "");
      ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
      waitFor(() -> activity.findViewById(R.id.tableReports) != null
          && ((TableLayout) activity.findViewById(R.id.tableReports)).getChildCount() == 4);
      TableRow first = (TableRow) ((TableLayout) activity.findViewById(R.id.tableReports)).getChildAt(1);
      // An empty EPS is shown as "-" in column 0, while the row's date in column 4 is still
      // filled.
      assertEquals("-", ((TextView) first.getChildAt(0)).getText().toString());
      assertEquals("2024-12-31", ((TextView) first.getChildAt(4)).getText().toString());
    } finally {
      server.stop();
    }
  }

  @Test
  public void theStarShowsTheStockIsWatchedAndUntickingItsListRemovesIt() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      android.content.Context ctx = RuntimeEnvironment.getApplication();
      // The stock is put on list 1 before the screen opens, so the star must start switched on.
      WatchlistDBAdapter db = new WatchlistDBAdapter(ctx);
      db.open();
      WatchlistModel watched = new WatchlistModel();
      watched.code = "1155";
      watched.name = "ORCHID";
      watched.list_id = 1;
      db.add(watched);
      db.close();

      StockDetailActivity activity = open("1155", "ORCHID", "");
      MenuItem star = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(1);
      ImageView icon = star.getActionView().findViewWithTag("watchlist_star_icon");
      // Drawable objects differ per load, so the constant states are compared to tell which
      // resource is shown.
      assertEquals(ctx.getDrawable(R.drawable.star_on_white).getConstantState(), icon.getDrawable().getConstantState());

      // Clicking the star's action view opens the same picker as selecting the menu item.
      star.getActionView().performClick();
      shadowOf(Looper.getMainLooper()).idle();
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      ListView lists = dialog.getListView();
      // The entry for the list that holds the stock starts ticked, so the click below unticks it.
      assertTrue(lists.isItemChecked(0));
      lists.performItemClick(lists.getAdapter().getView(0, null, lists), 0, 0);
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();

      db.open();
      assertFalse(db.isAdded("1155"));
      db.close();
      assertEquals("Removed from watchlist", ShadowToast.getTextOfLatestToast());
      // After removal the star icon switches to its off drawable.
      assertEquals(ctx.getDrawable(R.drawable.star_off_white).getConstantState(), icon.getDrawable().getConstantState());
    } finally {
      server.stop();
    }
  }

  /**
   * Opens the detail screen for one code and returns it once its content and pager are ready. The
   * code, name and codes extras are passed under the keys the screen reads.
   */
  private static StockDetailActivity open(String code, String name, String codes) throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class);
    intent.putExtra("Stock_Code", code);
    intent.putExtra("Stock_Name", name);
    intent.putExtra("codes", codes);
    StockDetailActivity activity = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();
    // The screen counts as ready when the content layout is visible and the pager has an adapter.
    waitFor(() -> activity.findViewById(R.id.layoutContent).getVisibility() == View.VISIBLE
        && activity.findViewById(R.id.pager) != null && ((ViewPager) activity.findViewById(R.id.pager)).getAdapter() != null);
    // Ten further rounds of 50 ms sleep and idling, about half a second, let follow-up loads
    // started by the first data settle before the test reads views.
    for (int i = 0; i < 10; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return activity;
  }

  /**
   * The view with that id is cast to TextView, so an id of any other view type throws
   * ClassCastException.
   */
  private static String text(android.app.Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Writes a fresh cache of the stock page, which the detail screen shows without asking the server again. */
  private static void cache(String code, JSONObject detail) throws Exception {
    // The file is named by the stock code inside the app's cache directory and holds the JSON as
    // UTF-8, overwriting any earlier copy.
    Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), code).toPath(), detail.toString().getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Searches depth-first in child order and returns the first WebView found, or null when the tree
   * holds none.
   */
  private static WebView findWebView(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Measures and lays out the view at an exact 1080 by 2400 pixels, which is enough for a
   * RecyclerView to create holders for its visible rows.
   */
  private static void layOut(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 2400);
  }

  /**
   * Both callbacks are ignored; success is judged by polling UserModel.isLogin, so a failed login
   * shows up as a waitFor timeout.
   */
  private static void logIn() throws Exception {
    new User(RuntimeEnvironment.getApplication()).login_manual("demo@example.com", "demo123", "email",
        new User.LoginManualCallback() {
          @Override
          public void onGetCompleted(UserModel userModel) {}

          @Override
          public void onError(int errorCode) {}
        });
    waitFor(() -> UserModel.isLogin(RuntimeEnvironment.getApplication()));
  }

  private static void checkSubscriber() throws Exception {
    // A one-element array lets the anonymous callback set a flag that the waitFor lambda can read.
    boolean[] done = new boolean[1];
    new RestUser(RuntimeEnvironment.getApplication()).checkIsRealtimeSubscriber(new RestUser.GetSubscriberCallback() {
      @Override
      public void onGetCompleted(RestUser.RealtimeSubscriberModel model) {
        done[0] = true;
      }

      @Override
      public void onError(int code) {
        // An error also ends the wait, so this helper waits for an answer rather than for success;
        // the tests check the resulting flag themselves.
        done[0] = true;
      }
    });
    waitFor(() -> done[0]);
  }

  private static String get(String url) throws Exception {
    // Reads the whole body over a plain URL stream and decodes it as UTF-8; an HTTP error status
    // surfaces as an IOException from openStream.
    try (java.io.InputStream in = new java.net.URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 200 rounds of 50 ms sleep plus a looper drain, about ten seconds, before the final
    // check.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The condition is checked once more after the loop, so work done in the last drain still
    // counts.
    assertTrue("timed out", condition.getAsBoolean());
  }

  @Test
  public void theCapitalChangesTabShowsNoOtherStocksChangesFromTheCache() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // Opening CIRCUIT's Capital Changes tab fills the cache with its share split.
      StockDetailActivity circuit = open("0166", "CIRCUIT", "");
      ((ViewPager) circuit.findViewById(R.id.pager)).setCurrentItem(4, false);
      waitFor(() -> circuit.shareChangeActivityFragment.getView() != null && ((RecyclerView) circuit.shareChangeActivityFragment
          .getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2); // its share split, now cached

      StockDetailActivity visionx = open("0097", "VISIONX", "");
      ViewPager pager = visionx.findViewById(R.id.pager);
      // While the store is held VISIONX's own request gets no answer, so whatever the list shows
      // can only come from earlier state such as the cache.
      synchronized (server.store()) { // the server answers nothing while the test holds its store
        // The last page index is getCount() minus one.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false); // Capital Changes, the last tab
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = visionx.shareChangeActivityFragment.getView().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount()); // the footer alone, no row of CIRCUIT's
      }
    } finally {
      server.stop();
    }
  }

  @Test
  public void theWatchlistPickerStillSavesTheStockAfterTheScreenIsRecreated() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class);
      // No codes extra is set here, unlike in open().
      intent.putExtra("Stock_Code", "6947");
      intent.putExtra("Stock_Name", "TELEWAVE");
      org.robolectric.android.controller.ActivityController<StockDetailActivity> controller =
          Robolectric.buildActivity(StockDetailActivity.class, intent).setup();
      // Selecting the star opens the picker before the screen is recreated.
      controller.get().onOptionsItemSelected(new RoboMenuItem(1));
      shadowOf(Looper.getMainLooper()).idle();
      // The system re-creates the screen (e.g. after a configuration change) with the picker open.
      controller.recreate();
      shadowOf(Looper.getMainLooper()).idle();
      // The dialog read after recreate is the one showing on the new activity instance.
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      ListView lists = dialog.getListView();
      lists.performItemClick(lists.getAdapter().getView(0, null, lists), 0, 0);
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();

      // controller.get() now returns the recreated activity, which serves as the context for the
      // database check.
      WatchlistDBAdapter db = new WatchlistDBAdapter(controller.get());
      db.open();
      assertTrue(db.isAdded("6947"));
      db.close();
    } finally {
      server.stop();
    }
  }

  @Test
  public void aRecycledDividendRowShowsTheFinancialYearOfItsNewRecord() {
    // An adapter-only test: no server and no activity, just rows built from three models.
    net.dalvavio.klse.model.DividendReportModel chart = new net.dalvavio.klse.model.DividendReportModel();
    // The first model is marked as the chart row.
    chart.streamType = "chart";
    // This dividend has no financial year end set.
    net.dalvavio.klse.model.DividendReportModel special = new net.dalvavio.klse.model.DividendReportModel();
    net.dalvavio.klse.model.DividendReportModel interim = new net.dalvavio.klse.model.DividendReportModel();
    interim.financial_year_end = "2024-12-31";
    DividendsAdapter adapter = new DividendsAdapter(RuntimeEnvironment.getApplication(),
        java.util.Arrays.asList(chart, special, interim), "watchlist");
    // The row of a dividend without a financial year is scrolled out and reused for one with it.
    View row = adapter.getView(2, adapter.getView(1, null, null), null);
    TextView label = row.findViewById(R.id.tv_financialYear);
    assertEquals(View.VISIBLE, label.getVisibility());
    // A financial year end of "2024-12-31" is shown as "DEC 2024", and the label must be visible
    // again on the reused row.
    assertEquals("DEC 2024", label.getText().toString());
  }
}
