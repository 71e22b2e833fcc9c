package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.model.WatchlistNameModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Announcements: the list by type, the announcement pager and viewer, recent financial reports, entitlements. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {
  private ReplacementServer server;
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    server = ReplacementServer.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void announcementsListShowsTheChosenType() throws Exception {
    Activity list = Robolectric.buildActivity(AnnouncementsActivity.class, new Intent(app, AnnouncementsActivity.class)).setup().get();
    ListView listView = list.findViewById(R.id.listviewFeaturedStock);
    waitFor(() -> titles(listView).size() == 20); // all types, a first page of 20

    typeSpinner(list).setSelection(4); // "Changes in Shareholdings" = SH
    waitFor(() -> titles(listView).size() == 2);
    assertEquals(List.of("Change in substantial shareholder's interest", "Notice of interest of a director"), titles(listView));
  }

  @Test
  public void aTypeWithoutAnnouncementsSaysNoRecordsAndOffersARetry() throws Exception {
    Activity list = Robolectric.buildActivity(AnnouncementsActivity.class, new Intent(app, AnnouncementsActivity.class)).setup().get();
    ListView listView = list.findViewById(R.id.listviewFeaturedStock);
    waitFor(() -> titles(listView).size() == 20);

    typeSpinner(list).setSelection(5); // "Others" = OT: none on the server
    waitFor(() -> list.findViewById(R.id.layout_refresh).getVisibility() == View.VISIBLE);
    assertEquals("No records found.", ShadowToast.getTextOfLatestToast());
    assertEquals(0, titles(listView).size());
  }

  @Test
  public void choosingATypeWhileThePreviousOneIsLoadingLoadsTheChosenType() throws Exception {
    Activity list;
    synchronized (server.store()) { // the server answers nothing while the test holds its store
      list = Robolectric.buildActivity(AnnouncementsActivity.class, new Intent(app, AnnouncementsActivity.class)).setup().get();
      shadowOf(Looper.getMainLooper()).idle(); // all types: the first page is on its way
      typeSpinner(list).setSelection(4); // "Changes in Shareholdings" = SH
      shadowOf(Looper.getMainLooper()).idle();
    }
    ListView listView = list.findViewById(R.id.listviewFeaturedStock);
    waitFor(() -> titles(listView).size() == 2);
    assertEquals(List.of("Change in substantial shareholder's interest", "Notice of interest of a director"), titles(listView));
  }

  @Test
  public void tappingAnAnnouncementShowsItInThePager() throws Exception {
    Activity list = Robolectric.buildActivity(AnnouncementsActivity.class, new Intent(app, AnnouncementsActivity.class)).setup().get();
    ListView listView = list.findViewById(R.id.listviewFeaturedStock);
    waitFor(() -> titles(listView).size() == 20);
    typeSpinner(list).setSelection(1); // "General Announcements" = GA
    waitFor(() -> titles(listView).size() == 4);

    listView.performItemClick(null, 1, 1);
    ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
    assertEquals(AnnouncementPagerActivity.class.getName(), opened.intent.getComponent().getClassName());

    AnnouncementPagerActivity pager = Robolectric.buildActivity(AnnouncementPagerActivity.class, opened.intent).setup().get();
    assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
    waitFor(() -> shownHtml(pager).contains("test equipment maker for a cash consideration"));
    assertEquals("General Announcements", pager.getSupportActionBar().getTitle().toString()); // the type over the shown page's company
    assertEquals("Circuit Axis Technology Berhad", pager.getSupportActionBar().getSubtitle().toString());

    // The page's Refresh, on the pager's toolbar, loads the page again.
    WebView shown = shownWeb(pager);
    shown.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    menu(pager, "Refresh");
    waitFor(() -> html(shown).contains("test equipment maker for a cash consideration"));

    ((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(2);
    idle();
    assertEquals("General Announcements", pager.getSupportActionBar().getTitle().toString());
    assertEquals("Glovtek Industries Berhad", pager.getSupportActionBar().getSubtitle().toString());
    waitFor(() -> pager.getSupportFragmentManager().getFragments().stream() // every page built has loaded: none loads on
        .allMatch(f -> !(f instanceof AnnouncementFragment) || !html(f.getView().findViewById(R.id.webView)).isEmpty()));
  }

  @Test
  public void recentFinancialReportsShowTheServersReportsAndOpenOne() throws Exception {
    Activity reports = Robolectric.buildActivity(RecentFinancialReportsActivity.class).setup().get();
    RecyclerView cards = reports.findViewById(R.id.list);
    waitFor(() -> laidOut(cards, 0) != null && texts(laidOut(cards, 0)).contains("VISIONX"));
    View first = laidOut(cards, 0);
    assertEquals("0.18", ((TextView) first.findViewById(R.id.tv_eps)).getText().toString());
    assertEquals("\u2198 14.96%", ((TextView) first.findViewById(R.id.tv_net_profit_change)).getText().toString()); // net profit change, not margin

    first.performClick();
    Intent opened = shadowOf(reports).getNextStartedActivity();
    assertEquals(AnnouncementActivity2.class.getName(), opened.getComponent().getClassName());
    assertEquals("financial-reports", opened.getStringExtra("type"));
    assertEquals("0097", opened.getStringExtra("Stock_Code"));
  }

  @Test
  public void theDynamicReportsListShowsTheFirstReportBelowItsChart() throws Exception {
    Activity reports = Robolectric.buildActivity(RecentFinancialReportsTestActivity.class).setup().get();
    RecyclerView cards = reports.findViewById(R.id.listView);
    waitFor(() -> ((RecentFinancialReportsTestAdapter) cards.getAdapter()).listModels.size() > 0);
    assertTrue(texts(bound(cards, 1)).contains("VISIONX")); // position 0 is the chart
  }

  @Test
  public void aReportCardOnAPhoneWithArabicDigitsSendsItsQuarterInPlainNumerals() throws Exception {
    java.util.Locale before = java.util.Locale.getDefault();
    java.util.Locale.setDefault(java.util.Locale.forLanguageTag("ar-EG")); // writes dates in Arabic-Indic digits
    try {
      Activity reports = Robolectric.buildActivity(RecentFinancialReportsActivity.class).setup().get();
      RecyclerView cards = reports.findViewById(R.id.list);
      waitFor(() -> laidOut(cards, 0) != null && texts(laidOut(cards, 0)).contains("VISIONX"));
      laidOut(cards, 0).performClick();
      assertEquals("2024-12-31", shadowOf(reports).getNextStartedActivity().getStringExtra("quarter_date_end"));
    } finally {
      java.util.Locale.setDefault(before);
    }
  }

  @Test
  public void entitlementsShowRecentAndUpcomingDividends() throws Exception {
    FragmentActivity tabs = Robolectric.buildActivity(EntitlementTabsActivity.class).setup().get();
    RecyclerView recent = dividendList(tabs, "recent_dividends");
    waitFor(() -> laidOut(recent, 0) != null && texts(laidOut(recent, 0)).contains("ORCHID"));
    assertTrue(texts(laidOut(recent, 0)).contains("Second interim single-tier dividend of 20 sen per share"));

    laidOut(recent, 0).performClick();
    Intent opened = shadowOf(tabs).getNextStartedActivity();
    assertEquals(AnnouncementActivity2.class.getName(), opened.getComponent().getClassName());
    assertEquals("entitlements", opened.getStringExtra("type"));
    assertEquals("d1", opened.getStringExtra("id"));

    ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(1);
    RecyclerView upcoming = dividendList(tabs, "upcoming_dividends");
    waitFor(() -> upcoming.getAdapter().getItemCount() == 5); // four dividends and the footer
    assertTrue(texts(bound(upcoming, 0)).contains("Interim single-tier dividend of 8 sen per share"));
    // A dividend whose payment date is not yet fixed is listed too.
    assertTrue(texts(bound(upcoming, 2)).contains("Special single-tier dividend of 10 sen per share"));
  }

  @Test
  public void theViewerShowsAFinancialReportFromItsCard() throws Exception {
    // The extras a report card sends (RecentFinancialReportsAdapter), ann_id as a long.
    Intent open = new Intent(app, AnnouncementActivity2.class)
        .putExtra("Stock_Code", "1155").putExtra("url", "http://localhost:8765/v2/financial-reports/view/1")
        .putExtra("stepFurther", true).putExtra("type", "financial-reports").putExtra("id", "1")
        .putExtra("ann_id", 3001L).putExtra("has_summary", 1).putExtra("quarter_date_end", "2024-12-31");
    FragmentActivity viewer = Robolectric.buildActivity(AnnouncementActivity2.class, open).setup().get();
    WebView web = viewer.findViewById(R.id.webView);
    waitFor(() -> html(web).contains("reference 3001"));
    assertTrue(html(web).contains("Quarterly report for the financial period ended 2024-12-31"));

    menu(viewer, "Open in Browser");
    Intent browser = shadowOf(viewer).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("http://localhost:8765/v2/financial-reports/view/1", browser.getDataString());

    viewer.findViewById(R.id.fab).performClick();
    Intent ai = shadowOf(viewer).getNextStartedActivity();
    assertEquals(FinancialReportAiActivity.class.getName(), ai.getComponent().getClassName());
    assertEquals("1155", ai.getStringExtra("code"));
    assertEquals("2024-12-31", ai.getStringExtra("quarter_date"));
  }

  @Test
  public void aDocumentLinkInTheViewerIsDownloadedAndOpened() throws Exception {
    HttpServer docs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // a document host
    docs.createContext("/", ex -> {
      byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes();
      ex.getResponseHeaders().add("Content-Type", "application/pdf");
      ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"Q4 report.pdf\"");
      ex.sendResponseHeaders(200, pdf.length);
      ex.getResponseBody().write(pdf);
      ex.close();
    });
    docs.start();
    try {
      Intent open = new Intent(app, AnnouncementActivity2.class).putExtra("url", "http://localhost:8765/v2/entitlements/view/d1")
          .putExtra("type", "entitlements").putExtra("id", "d1");
      FragmentActivity viewer = Robolectric.buildActivity(AnnouncementActivity2.class, open).setup().get();
      WebView web = viewer.findViewById(R.id.webView);
      waitFor(() -> !html(web).isEmpty());

      shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:" + docs.getAddress().getPort() + "/q4.pdf");
      waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
      Intent opened = shadowOf(viewer).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, opened.getAction());
      assertEquals("application/pdf", opened.getType());
      assertEquals("content://net.dalvavio.klse.provider/external_cache/Q4%20report.pdf", opened.getDataString());
    } finally {
      docs.stop(0);
    }
  }

  // ---- helpers ----

  /** Picks the item of that title on the screen's toolbar, or in its More submenu. */
  private static void menu(FragmentActivity screen, String title) {
    idle();
    Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
    MenuItem item = menuItem(menu, title);
    if (item == null) throw new AssertionError("no " + title + " on the toolbar");
    menu.performIdentifierAction(item.getItemId(), 0);
  }

  private static MenuItem menuItem(Menu menu, String title) {
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      MenuItem sub = item.hasSubMenu() ? menuItem(item.getSubMenu(), title) : null;
      if (sub != null || title.contentEquals(item.getTitle())) return sub != null ? sub : item;
    }
    return null;
  }

  private static List<String> titles(ListView listView) {
    List<String> out = new ArrayList<>();
    for (int i = 0; i < listView.getAdapter().getCount() - listView.getFooterViewsCount(); i++) {
      View row = listView.getAdapter().getView(i, null, listView);
      out.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }
    return out;
  }

  private static Spinner typeSpinner(Activity activity) {
    Spinner spinner = find(activity.findViewById(R.id.toolbar), Spinner.class);
    if (spinner == null) throw new AssertionError("no type selector in the toolbar");
    return spinner;
  }

  private static <T extends View> T find(View v, Class<T> type) {
    if (type.isInstance(v)) return type.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T hit = find(((ViewGroup) v).getChildAt(i), type);
        if (hit != null) return hit;
      }
    }
    return null;
  }

  /** The card the list shows at a position (null until laid out). */
  private static View laidOut(RecyclerView list, int position) {
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    return holder == null ? null : holder.itemView;
  }

  /** A card bound by the list's own adapter, whether or not it is on screen. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static View bound(RecyclerView list, int position) {
    RecyclerView.Adapter adapter = list.getAdapter();
    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    return holder.itemView;
  }

  private static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    if (v.getVisibility() != View.VISIBLE) return out;
    if (v instanceof TextView) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
    return out;
  }

  private static RecyclerView dividendList(FragmentActivity tabs, String type) throws Exception {
    for (int i = 0; i < 50; i++) {
      for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
        if (f instanceof EntitlementsActivityFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
          return f.getView().findViewById(R.id.recyclerview);
        }
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
    throw new AssertionError("no " + type + " tab");
  }

  private static String shownHtml(FragmentActivity pager) {
    return shownWeb(pager) == null ? "" : html(shownWeb(pager));
  }

  /** The web view of the page the pager shows (FragmentStatePagerAdapter gives only it a visible menu). */
  private static WebView shownWeb(FragmentActivity pager) {
    for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
      if (f instanceof AnnouncementFragment && f.isMenuVisible()) return f.getView().findViewById(R.id.webView);
    }
    return null;
  }

  private static String html(WebView web) {
    return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : String.valueOf(shadowOf(web).getLastLoadDataWithBaseURL().data);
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
  public void refreshingTheAnnouncementsOfAnEmptyWatchlistLoadsNoOtherStocks() throws Exception {
    WatchlistNameModel empty = new WatchlistNameModel();
    empty.name = "Empty list";
    WatchlistNameDBAdapter names = new WatchlistNameDBAdapter(app).open();
    long id = names.add(empty);
    names.close();
    Activity list = Robolectric.buildActivity(AnnouncementsActivity.class, new Intent(app, AnnouncementsActivity.class).putExtra("list_id", id)).setup().get();
    SwipeRefreshLayout pull = list.findViewById(R.id.swipeContainer);
    idle();

    pull.setRefreshing(true); // a pull lets go: the spinner shows and the listener runs
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
    waitFor(() -> !pull.isRefreshing());
    assertEquals(0, titles(list.findViewById(R.id.listviewFeaturedStock)).size());
  }
}
