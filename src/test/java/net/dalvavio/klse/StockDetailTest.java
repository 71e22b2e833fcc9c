package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area C: the stock detail screen (StockDetailActivity) and the chart screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTest {

  @Test
  public void theDetailShowsTheServersQuoteFundamentalsAndTabsButNoDepthForNonSubscribers() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "");

      assertEquals("ORCHID", text(activity, R.id.textName));
      assertEquals("9.250", text(activity, R.id.textPrice));
      assertEquals("-0.12", text(activity, R.id.textPriceChange));
      assertEquals(View.VISIBLE, activity.findViewById(R.id.view_fundamental).getVisibility());
      assertEquals(View.GONE, activity.findViewById(R.id.view_warrant_values).getVisibility());
      assertEquals("58.03", text(activity, R.id.EPSValue));
      // Realtime panels and the depth ladder are for subscribers only.
      assertEquals(View.GONE, activity.findViewById(R.id.realtime).getVisibility());
      assertEquals(View.GONE, activity.findViewById(R.id.md_table).getVisibility());

      ViewPager pager = activity.findViewById(R.id.pager);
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
      pager.setCurrentItem(2, false);
      waitFor(() -> activity.findViewById(R.id.listViewReports) != null
          && ((ListView) activity.findViewById(R.id.listViewReports)).getAdapter() != null);
      ListView list = activity.findViewById(R.id.listViewReports);
      // Two leading rows (options, chart), then one row per quarter.
      assertEquals(2 + activity.financialReports.size(), list.getAdapter().getCount());
      assertTrue(activity.financialReports.size() > 0);

      activity.findViewById(R.id.switchView).performClick();
      pager.setCurrentItem(2, false);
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

  @Test
  public void aSidewaysSwipeOnTheHeaderOpensTheNextStockOfTheList() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      StockDetailActivity activity = open("1155", "ORCHID", "1155,1023,5347");
      View header = activity.findViewById(R.id.reportContainer);
      long t = android.os.SystemClock.uptimeMillis();
      header.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
      header.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 100, 0));
      header.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));

      Intent next = shadowOf(activity).getNextStartedActivity();
      assertNotNull(next);
      assertEquals("1023", next.getStringExtra("Stock_Code"));
      assertEquals("1155,1023,5347", next.getStringExtra("codes"));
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
      activity.onOptionsItemSelected(new RoboMenuItem(1));
      shadowOf(Looper.getMainLooper()).idle();
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      ListView lists = dialog.getListView();
      assertEquals("Watchlist", String.valueOf(lists.getAdapter().getItem(0)));

      lists.performItemClick(lists.getAdapter().getView(0, null, lists), 0, 0);
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();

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
      activity.findViewById(R.id.stockdetail1btn).performClick();
      Intent chart = shadowOf(activity).getNextStartedActivity();
      assertEquals(StockChart.class.getName(), chart.getComponent().getClassName());
      assertEquals("1155", chart.getStringExtra("StockCode"));

      Intent historical = new Intent(RuntimeEnvironment.getApplication(), HistoricalPriceActivity.class);
      historical.putExtra("StockCode", "1155");
      historical.putExtra("StockName", "ORCHID");
      historical.putExtra("period", "1Month");
      historical.putExtra("periodIndex", 0);
      HistoricalPriceActivity prices = Robolectric.buildActivity(HistoricalPriceActivity.class, historical).setup().get();
      TableLayout table = prices.findViewById(R.id.tableHistory);
      waitFor(() -> table.getChildCount() > 0);
      assertTrue(table.getChildCount() >= 15);
    } finally {
      server.stop();
    }
  }

  private static StockDetailActivity open(String code, String name, String codes) throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class);
    intent.putExtra("Stock_Code", code);
    intent.putExtra("Stock_Name", name);
    intent.putExtra("codes", codes);
    StockDetailActivity activity = Robolectric.buildActivity(StockDetailActivity.class, intent).setup().get();
    waitFor(() -> activity.findViewById(R.id.layoutContent).getVisibility() == View.VISIBLE
        && activity.findViewById(R.id.pager) != null && ((ViewPager) activity.findViewById(R.id.pager)).getAdapter() != null);
    for (int i = 0; i < 10; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return activity;
  }

  private static String text(android.app.Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", condition.getAsBoolean());
  }
}
