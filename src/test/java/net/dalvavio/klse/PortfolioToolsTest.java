/*
 * Robolectric tests of the portfolio and its profit and loss, the fees calculator, fee settings,
 * price alerts, the screeners and the local database. Before each test, freshState drops the
 * database helper and the static fields the portfolio screens share, so tests do not see each
 * other's rows. Many tests start a ReplacementServer and stop it in a finally block, so a failed
 * assertion still shuts it down. Rows are seeded through the database adapters and screens are
 * driven through Robolectric controllers. Background work is awaited by polling with waitFor,
 * which runs the main looper between polls.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.database.FeeSettingDbAdapter;
import net.dalvavio.klse.database.PortfolioNameDbAdapter;
import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.model.FeeSettingModel;
import net.dalvavio.klse.model.PortfolioModel;
import net.dalvavio.klse.model.PortfolioNameModel;
import net.dalvavio.klse.model.PriceAlertModel;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.RestUser;
import net.dalvavio.klse.rest.ServerStatus;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Portfolio P/L, fee settings, fees calculator, price alerts, screeners, local database. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioToolsTest {

  /** Each test starts on a fresh database and without the screens' static state of an earlier test. */
  @Before
  public void freshState() throws Exception {
    // Reflection reaches the private static mInstance field of DBHelper.
    Field instance = DBHelper.class.getDeclaredField("mInstance");
    instance.setAccessible(true);
    // Setting the static field to null drops the helper kept from an earlier test, so that
    // helper's database is not carried into this test.
    instance.set(null, null);
    // Portfolio 1 is the list that trade(), leftUnits() and fees(1) use. Resetting it keeps a list
    // chosen in an earlier test from leaking in.
    ProfitLossFragment.list_id = 1;
    ProfitLossAddActivity.isReturnFromSold = false;
    // Both selection lists are static, so rows from an earlier sell would otherwise still be
    // there.
    ProfitLossSelectionFragment.stocksProfitLoss.clear();
    ProfitLossSelectionFragment.selectionProfitLoss.clear();
  }

  // ---------- jobs ----------

  @Test
  public void feesCalculatorShowsTheEarningOfABuyAndSell() {
    // setup() takes the activity through create, start and resume, so its views exist before they
    // are filled in.
    FeesCalculatorActivity activity = Robolectric.buildActivity(FeesCalculatorActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.number)).setText("10"); // 10 lots = 1000 shares
    ((EditText) activity.findViewById(R.id.price_per_share)).setText("1.00");
    ((EditText) activity.findViewById(R.id.price_per_share_sell)).setText("1.50");

    // The percentage is the earning over the buy cost: 469.31 / 1014.52 ≈ 46.26%.
    activity.findViewById(R.id.calculate_fees).performClick();

    // buy 1000 + 12 (min brokerage) + 1.50 stamp + 0.30 clearing + 0.72 tax = 1014.52;
    // sell 1500 - (12 + 3.00 + 0.45 + 0.72) = 1483.83
    assertEquals("+469.31 (▲46.26%)", text(activity, R.id.total_value_earning));
    // The details block must only show once a calculation has run.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.details).getVisibility());
  }

  @Test
  public void anEditedRateIsKeptAndUsedEvenWhenShownWithGrouping() {
    FeesCalculatorActivity activity = Robolectric.buildActivity(FeesCalculatorActivity.class).setup().get();
    // Tapping the minimum-brokerage field opens an AlertDialog whose custom view is the EditText
    // for the new rate.
    activity.findViewById(R.id.brokerage_min).performClick();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(dialog).getView()).setText("1500");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // The field shows the value grouped as "1,500", but the preference must keep the bare "1500".
    // Otherwise parsing it back for the calculation could fail.
    assertEquals("1,500", text(activity, R.id.brokerage_min));
    assertEquals("1500", activity.getSharedPreferences(FeesCalculatorFragment.PREFERENCE, Context.MODE_PRIVATE)
        .getString("minBrokerage_amount", ""));

    ((EditText) activity.findViewById(R.id.number)).setText("10");
    ((EditText) activity.findViewById(R.id.price_per_share)).setText("1.00");
    ((EditText) activity.findViewById(R.id.price_per_share_sell)).setText("1.50");
    // The tax is 6% of the 1500 brokerage, which is 90. The loss is -93.45 - 2591.80 = -2685.25,
    // and 2685.25 / 2591.80 ≈ 103.61%.
    activity.findViewById(R.id.calculate_fees).performClick();
    // buy 1000 + 1500 + 1.50 + 0.30 + 90 = 2591.80; sell 1500 - (1500 + 3 + 0.45 + 90) = -93.45
    assertEquals("-2,685.25 (▼103.61%)", text(activity, R.id.total_value_earning));
  }

  @Test
  public void thePortfolioListsTheHoldingWithItsQuoteAndTotals() throws Exception {
    // The screens below download quotes from this server. Stopping it in finally keeps later tests
    // from finding it still running.
    ReplacementServer server = ReplacementServer.start();
    try {
      // A buy of 1000 at 2.00 with 400 sold leaves 600 held, at a cost of 600 × 2.00 = 1200.
      addTrade("b", 2.00, 1000, 400);
      ProfitLossActivity activity = Robolectric.buildActivity(ProfitLossActivity.class).setup().get();
      ListView list = activity.findViewById(R.id.listview_profitloss);
      // This polls up to 100 times, until the first row has a nonzero downloaded price. Each pass
      // advances the main looper 200 ms, so the delayed download gets to start.
      for (int i = 0; i < 100 && ((PortfolioModel) list.getAdapter().getItem(0)).price_current == 0; i++) {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the download starts 100 ms after resume
      }
      // Passing a null convertView makes the adapter build a fresh row from the current item.
      View row = list.getAdapter().getView(0, null, list);
      assertEquals("ORCHID", ((TextView) row.findViewById(R.id.stock_name)).getText().toString());
      assertEquals("600", ((TextView) row.findViewById(R.id.stock_holding)).getText().toString()); // card view
      assertEquals("2.000", ((TextView) row.findViewById(R.id.stock_average_price)).getText().toString());
      assertTrue(((TextView) row.findViewById(R.id.stock_profit_loss)).getText().toString().startsWith("+RM"));
      // 1,200.00 is the 600 units still held at the 2.00 average.
      assertEquals("In: RM1,200.00", text(activity, R.id.textView1));
      assertTrue(text(activity, R.id.textview_grandtotal).startsWith("+RM"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void inSyncModeTheDownloadRefreshesTheDrawerOnTheMainThread() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // Logging in and enabling sync makes the portfolio screen fetch its data from the server.
      logIn();
      syncOn();
      ProfitLossActivity activity = Robolectric.buildActivity(ProfitLossActivity.class).setup().get();
      ProfitLossDrawerAdapter drawer = (ProfitLossDrawerAdapter) ((ListView) activity.findViewById(R.id.fragment_profitloss_navigationview_list)).getAdapter();
      List<?> shown;
      // Holding the store's monitor keeps the server from answering. The looper can then launch
      // the download and the current rows can be captured before any reply arrives.
      synchronized (server.store()) { // the server answers nothing while the test holds its store
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the download starts 100 ms after resume
        shown = drawer.entries;
      }
      // The main thread is held now, as while it lays the drawer out: the download must leave the drawer's rows alone.
      for (int i = 0; i < 40 && drawer.entries == shown; i++) Thread.sleep(50);
      // The loop above waited up to 40 × 50 ms = 2 s without running the main looper. The drawer
      // must still hold the very same list, so the reply was not applied from a background thread.
      assertSame(shown, drawer.entries);
      // waitFor runs the main looper, which lets the posted update replace the rows.
      waitFor(() -> drawer.entries != shown); // the main thread takes the new rows
    } finally {
      server.stop();
    }
  }

  @Test
  public void theDrawerCreatesAPortfolioWithinTheNameAndCountLimits() {
    ProfitLossActivity activity = Robolectric.buildActivity(ProfitLossActivity.class).setup().get();
    ListView drawer = activity.findViewById(R.id.fragment_profitloss_navigationview_list);
    int before = drawer.getAdapter().getCount();
    // Position 0 is the drawer's header row, which carries the add icon.
    View header = drawer.getAdapter().getView(0, null, drawer); // "My Portfolios" with its add icon
    header.findViewById(R.id.icon).performClick();
    // "A name of 21 letters!" is 21 characters, one past the 20 allowed, so it is refused with a
    // toast.
    nameDialogAnswer("A name of 21 letters!");
    assertEquals("Max 20 characters allowed (yours: 21)", ShadowToast.getTextOfLatestToast());
    // After a refusal the name dialog opens again, and the latest dialog is the new one.
    nameDialogAnswer("Growth"); // the dialog opened again
    // Only the accepted name adds a row to the drawer.
    assertEquals(before + 1, drawer.getAdapter().getCount());
    PortfolioNameDbAdapter names = new PortfolioNameDbAdapter(ctx());
    names.open();
    assertEquals("Growth", names.findByName("Growth").name);
    // P3 to P15 add 13 portfolios. With the default "Portfolio" and "Growth" that makes 15, the
    // limit.
    for (int i = 3; i <= 15; i++) {
      PortfolioNameModel m = new PortfolioNameModel();
      m.name = "P" + i;
      names.add(m);
    }
    names.close();
    header.findViewById(R.id.icon).performClick();
    // At 15 portfolios the add icon shows the limit toast instead of a name dialog.
    assertEquals("You have max 15 reached.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void splittingAPartlySoldLotInTheStockViewScalesItsBoughtAndSoldUnits() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      addTrade("b", 2.00, 1000, 400);
      // The lot is 1000 bought at 2.00 with 400 sold.
      AlertDialog split = splitDialogOfTheFirstStock();
      ((EditText) split.findViewById(R.id.split_to)).setText("2");
      split.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      idle();

      // A 2-for-1 split doubles both unit counts and halves the price: 1000 → 2000 bought, 400 →
      // 800 sold, and 2.00 → 1.00.
      ProfitLossDBAdapter pl = new ProfitLossDBAdapter(ctx());
      pl.open();
      PortfolioModel lot = pl.find(1);
      pl.close();
      assertEquals(2000, lot.unit_buy);
      assertEquals(800, lot.unit_sold);
      assertEquals(1.0, lot.price_buy, 0.0001);
    } finally {
      server.stop();
    }
  }

  @Test
  public void buyingThenSellingFourHundredFromTheBuyLotLeavesSixHundred() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // addIntent opens the add screen for ORCHID (1155) as a buy.
      ActivityController<ProfitLossAddActivity> buy = Robolectric.buildActivity(ProfitLossAddActivity.class,
          addIntent("buy")).setup();
      ((EditText) buy.get().findViewById(R.id.price_edittext)).setText("2.00");
      ((EditText) buy.get().findViewById(R.id.unit_edittext)).setText("1000");
      // Menu item 1 saves, and a valid buy finishes the screen.
      shadowOf(buy.get()).clickMenuItem(1);
      assertTrue(buy.get().isFinishing());
      // The buy screen is taken down before the stored units are read.
      buy.pause().stop().destroy();
      assertEquals(1000L, (long) leftUnits("1155"));

      ActivityController<ProfitLossAddActivity> sell = Robolectric.buildActivity(ProfitLossAddActivity.class,
          addIntent("sell")).setup();
      ((EditText) sell.get().findViewById(R.id.price_edittext)).setText("2.50");
      ((EditText) sell.get().findViewById(R.id.unit_edittext)).setText("400");
      // Saving a sell does not store it yet. It first opens the selection screen to choose the buy
      // lot the 400 units come from.
      shadowOf(sell.get()).clickMenuItem(1);
      Intent pick = shadowOf(sell.get()).getNextStartedActivity();
      assertEquals(ProfitLossSelectionActivity.class.getName(), pick.getComponent().getClassName());
      assertEquals(400L, pick.getLongExtra("unit", 0));

      ProfitLossSelectionActivity selection = Robolectric.buildActivity(ProfitLossSelectionActivity.class, pick).setup().get();
      idle();
      ListView list = selection.findViewById(R.id.listview_profitloss);
      assertEquals(1, list.getAdapter().getCount());
      // Clicking the only lot selects it and closes the selection screen.
      list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
      assertTrue(selection.isFinishing());

      // Pausing and resuming plays the return to the add screen, and resume records the sell. 1000
      // - 400 leaves 600.
      sell.pause().resume(); // back on the add screen, which completes the sell
      assertTrue(sell.get().isFinishing());
      assertEquals(600L, (long) leftUnits("1155"));
      assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    } finally {
      server.stop();
    }
  }

  @Test
  public void theSellSelectionShowsItsEntriesWithThePriceItDownloads() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // A price_current of 0 stands for a lot with no downloaded price.
      addTrade("b", 2.00, 1000, 0); // no price stored yet
      Intent pick = new Intent(ctx(), ProfitLossSelectionActivity.class)
          .putExtra("code", "1155").putExtra("name", "ORCHID").putExtra("unit", 400L);
      ProfitLossSelectionActivity selection = Robolectric.buildActivity(ProfitLossSelectionActivity.class, pick).setup().get();
      ProfitLossDBAdapter pl = new ProfitLossDBAdapter(ctx());
      // A one-element array lets the lambda hand back the price it read.
      double[] stored = new double[1];
      // This reopens the adapter on each poll and passes once a download has written a nonzero
      // price into lot 1.
      waitFor(() -> {
        pl.open();
        stored[0] = pl.find(1).price_current;
        pl.close();
        return stored[0] != 0; // the download wrote the price
      });
      ListView list = selection.findViewById(R.id.listview_profitloss);
      // The list row must show the same price the download stored.
      assertEquals(stored[0], ((PortfolioModel) list.getAdapter().getItem(0)).price_current, 0.0001);
    } finally {
      server.stop();
    }
  }

  @Test
  public void inSyncModeTheRefreshKeepsTheSellsOfTheTransactions() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      logIn();
      syncOn();
      // Two rows are seeded in user 101's portfolio table on the server: a dated buy of 1000 with
      // 400 sold, and a sell of 400 with an empty date. Each row is copied into a HashMap, so the
      // stored row is mutable, unlike the Map.of original.
      for (Object[] t : new Object[][] {{"b", 1000L, 400L, "2025-03-03"}, {"s", 400L, 0L, ""}}) { // the sell saved without a date
        server.store().table(101, "portfolio").put(server.store().next(), new HashMap<>(Map.of("code", "1155", "type", t[0],
            "unit_buy", t[1], "unit_sold", t[2], "price_buy", 2.0, "list_id", 1L, "date_buy", t[3])));
      }
      Robolectric.buildActivity(ProfitLossActivity.class).setup();
      // Each poll advances the main looper 200 ms and then counts the local transactions of 1155
      // in list 1. Both rows must be there after the refresh, including the undated sell.
      waitFor(() -> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the refresh starts 100 ms after resume
        ProfitLossDBAdapter pl = new ProfitLossDBAdapter(ctx());
        pl.open();
        Cursor tx = pl.fetchTransactions("1155", 1);
        int n = tx.getCount();
        tx.close();
        pl.close();
        return n == 2;
      });
    } finally {
      server.stop();
    }
  }

  @Test
  public void aNewDividendUpdatesTheDividendAndRealisedProfitTotals() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // The sell of 400 at 2.50 against the 2.00 buy gives (2.50 - 2.00) × 400 = 200 realized.
      addTrade("b", 2.00, 1000, 400);
      addTrade("s", 2.50, 400, 0);
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfitLossTransactionActivity.class)
          .putExtra("code", "1155").putExtra("name", "ORCHID").putExtra("list_id", 1L);
      ActivityController<ProfitLossTransactionActivity> tx = Robolectric.buildActivity(ProfitLossTransactionActivity.class, intent).setup();
      assertEquals("Realized Profit: 200.00", text(tx.get(), R.id.textView_realized));

      // Menu item 3 starts the dividend editor, which the next line reads from the started
      // intents.
      shadowOf(tx.get()).clickMenuItem(3); // New Dividend
      Intent editor = shadowOf(tx.get()).getNextStartedActivity();
      assertEquals(TransactionDividendActivity.class.getName(), editor.getComponent().getClassName());
      TransactionDividendActivity dividend = Robolectric.buildActivity(TransactionDividendActivity.class, editor).setup().get();
      ((EditText) dividend.findViewById(R.id.editTextAmount)).setText("50");
      // Menu item 1 saves the 50 dividend and closes the editor.
      shadowOf(dividend).clickMenuItem(1);
      assertTrue(dividend.isFinishing());

      // Resuming the transaction screen reloads its totals: 200 realized plus the 50 dividend
      // gives 250.
      tx.pause().resume();
      assertEquals("Dividends: 50.00", text(tx.get(), R.id.textView_dividends));
      assertEquals("Realized Profit: 250.00", text(tx.get(), R.id.textView_realized));
      ListView rows = tx.get().findViewById(R.id.listView_portfolio);
      StringBuilder shown = new StringBuilder();
      for (int i = 0; i < rows.getAdapter().getCount(); i++) {
        shown.append(allText(rows.getAdapter().getView(i, null, rows)));
      }
      assertEquals(3, rows.getAdapter().getCount()); // buy, sell, dividend
      // The sell row must show its units and price in this form.
      assertTrue(shown.toString(), shown.toString().contains("400 @ RM2.5"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void feeSettingsSaveTheRatesOfThePortfolio() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeeSettingsActivity.class).putExtra("list_id", 1L);
    FeeSettingsActivity activity = Robolectric.buildActivity(FeeSettingsActivity.class, intent).setup().get();
    // Portfolio 1 opens with its default name and a minimum brokerage of 12.
    assertEquals("Portfolio", text(activity, R.id.feeSettingLabel));
    assertEquals("12.0", text(activity, R.id.feeBrokerageMin));

    ((EditText) activity.findViewById(R.id.feeBrokerageMin)).setText("8");
    ((EditText) activity.findViewById(R.id.feeStampDutyCap)).setText("0");
    // Menu item 1 saves the edited rates for portfolio 1.
    shadowOf(activity).clickMenuItem(1);

    assertEquals("Saved.", ShadowToast.getTextOfLatestToast());
    // brokerage 8 (min) + stamp 1000 (no cap now) + clearing 200 (cap) ... on 1,000,000 worth: 4200 + 1000 + 200 + 252
    assertEquals(5652.0, FeesCalculatorFragment.calculateFees(ctx(), 10.0, 100000, 1), 0.001);
    // On 1000 worth, 0.42% brokerage is 4.20, so the minimum of 8 applies. Stamp 1 and clearing
    // 0.30 are added, and tax is 6% of 8 = 0.48.
    assertEquals(8 + 1 + 0.3 + 0.48, FeesCalculatorFragment.calculateFees(ctx(), 1.0, 1000, 1), 0.001);
  }

  @Test
  public void withSyncOnSavedFeeSettingsReachTheServer() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      logIn();
      syncOn();
      Intent intent = new Intent(ctx(), FeeSettingsActivity.class).putExtra("list_id", 1L);
      FeeSettingsActivity activity = Robolectric.buildActivity(FeeSettingsActivity.class, intent).setup().get();
      ((EditText) activity.findViewById(R.id.feeBrokerageMin)).setText("8");
      // The first save has no server row yet, so a new one is created.
      shadowOf(activity).clickMenuItem(1); // created on the server
      Map<Long, Map<String, Object>> stored = server.store().table(101, "fee_setting");
      // This waits until the server holds exactly one fee row and the local row has recorded that
      // row's server id.
      waitFor(() -> stored.size() == 1 && fees(1).server_id != 0);
      ((EditText) activity.findViewById(R.id.feeBrokerageMin)).setText("9");
      shadowOf(activity).clickMenuItem(1); // updated there
      // The second save must change the same server row, which is found through the local
      // server_id. The value is stored as a Double.
      waitFor(() -> Double.valueOf(9).equals(stored.get(fees(1).server_id).get("brokerage_min")));
      // The server row is tied to portfolio 1.
      assertEquals(1L, stored.get(fees(1).server_id).get("portfolio_id"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void aNewPriceAlertIsSavedAndListedUnderWaiting() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      Intent intent = new Intent(ctx(), PriceAlertActivity.class).putExtra("Stock_Code", "1155").putExtra("Stock_Name", "ORCHID");
      PriceAlertActivity alert = Robolectric.buildActivity(PriceAlertActivity.class, intent).setup().get();
      // This waits until the price field shows something other than "0.000", which means the
      // server's quote has arrived.
      waitFor(() -> !text(alert, R.id.textViewTickerPrice).equals("0.000")); // the server's quote arrived
      assertEquals("New Alert", text(alert, R.id.textViewTickerStatus));
      ((EditText) alert.findViewById(R.id.editTextPriceUpper)).setText("100.00");
      // Menu item 1 saves the alert and closes the screen.
      shadowOf(alert).clickMenuItem(1);
      assertTrue(alert.isFinishing());

      PriceAlertTabsActivity tabs = Robolectric.buildActivity(PriceAlertTabsActivity.class).setup().get();
      idle();
      // The first ViewPager page holds the waiting alerts.
      RecyclerView waiting = (RecyclerView) ((ViewPager) tabs.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.recyclerView);
      // A RecyclerView only creates child views once it is measured and laid out, so getChildAt(0)
      // needs this first.
      layout(waiting);
      assertEquals(1, waiting.getAdapter().getItemCount());
      assertEquals("ORCHID", ((TextView) waiting.getChildAt(0).findViewById(R.id.item_textview1)).getText().toString());
    } finally {
      server.stop();
    }
  }

  @Test
  public void deletingAnAlertTakesItOffTheWaitingList() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(ctx());
      dba.open();
      dba.sync = false;
      PriceAlertModel m = new PriceAlertModel();
      m.code = "1155";
      m.name = "ORCHID";
      m.price_upper = 100;
      m.status = 1;
      // Status 1 opens on the screen as "Waiting alert".
      long id = dba.addProfile(m);
      dba.close();

      Intent intent = new Intent(ctx(), PriceAlertActivity.class).putExtra("Stock_Code", "1155")
          .putExtra("Stock_Name", "ORCHID").putExtra("id", id);
      PriceAlertActivity alert = Robolectric.buildActivity(PriceAlertActivity.class, intent).setup().get();
      assertEquals("Waiting alert", text(alert, R.id.textViewTickerStatus));
      // Menu item 0 deletes the alert and closes the screen.
      shadowOf(alert).clickMenuItem(0); // Delete
      assertTrue(alert.isFinishing());

      dba.open();
      // Type 1 makes fetchAll return the waiting alerts.
      dba.type = 1;
      Cursor waiting = dba.fetchAll();
      assertEquals(0, waiting.getCount());
      waiting.close();
      assertEquals(0, dba.countActive());
      dba.close();
    } finally {
      server.stop();
    }
  }

  @Test
  public void stockScreenerShowsTheServersResults() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
      idle();
      // The first child of the sliding tabs is the strip that holds one view per tab.
      ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.sliding_tabs)).getChildAt(0);
      TextView stock = (TextView) tabs.getChildAt(0), warrant = (TextView) tabs.getChildAt(1); // STOCK is selected
      // Both tab titles must reach a contrast of 4.5, and the selected STOCK tab must use a
      // different text colour from WARRANT.
      assertTrue(SocialTest.contrast(stock) >= 4.5 && SocialTest.contrast(warrant) >= 4.5);
      assertNotEquals(stock.getCurrentTextColor(), warrant.getCurrentTextColor());
      // Menu item 0 opens the results for the selected STOCK tab.
      shadowOf(screen).clickMenuItem(0); // Show Result
      Intent results = shadowOf(screen).getNextStartedActivity();
      assertEquals(quoteActivity.class.getName(), results.getComponent().getClassName());

      quoteActivity quotes = Robolectric.buildActivity(quoteActivity.class, results).setup().get();
      TableLayout names = quotes.findViewById(R.id.leftNameColumnTable);
      // This waits until the name column has more than one child.
      waitFor(() -> names.getChildCount() > 1);
      assertTrue(allText(names).contains("ORCHID"));
    } finally {
      server.stop();
    }
  }

  @Test
  public void warrantScreenerShowsTheServersWarrants() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
      ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
      // The looper is run so the switch to the Warrant page is applied before the menu is used.
      idle();
      shadowOf(screen).clickMenuItem(0); // Show Result on the Warrant tab
      Intent results = shadowOf(screen).getNextStartedActivity();
      // From the Warrant page, the same menu item opens the warrant results screen.
      assertEquals(ScreenerWarrantResultActivity.class.getName(), results.getComponent().getClassName());

      ScreenerWarrantResultActivity warrants = Robolectric.buildActivity(ScreenerWarrantResultActivity.class, results).setup().get();
      TableLayout names = warrants.findViewById(R.id.row_fixed_table_second);
      waitFor(() -> names.getChildCount() > 0);
      assertTrue(allText(names).contains("CIRCUIT-WA"));
    } finally {
      server.stop();
    }
  }

  // ---------- rules ----------

  @Test
  public void activeAlertLimitIs50ForAGuest300LoggedIn500ForARealTimeSubscriber() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // A guest is allowed 50 active alerts and a logged-in user 300.
      assertEquals(50, PriceAlertsDBAdapter.getLimitActive(ctx()));
      logIn();
      assertEquals(300, PriceAlertsDBAdapter.getLimitActive(ctx()));
      // This marks user 101 as a real-time subscriber on the server.
      server.store().setSubscriber(101, true);
      // The callbacks ignore the result. The check is seen only through getLimitActive reaching
      // 500.
      new RestUser(ctx()).checkIsRealtimeSubscriber(new RestUser.GetSubscriberCallback() {
        @Override
        public void onGetCompleted(RestUser.RealtimeSubscriberModel model) {}

        @Override
        public void onError(int code) {}
      });
      waitFor(() -> PriceAlertsDBAdapter.getLimitActive(ctx()) == 500);
    } finally {
      server.stop();
    }
  }

  @Test
  public void aGuestAtFiftyActiveAlertsCannotCreateAnotherButCanEditOne() {
    PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(ctx());
    dba.open();
    dba.sync = false;
    // Fifty alerts alternate between status 0 and status 1, both counted as active, which puts a
    // guest exactly at the limit of 50.
    for (int i = 0; i < 50; i++) {
      PriceAlertModel m = new PriceAlertModel();
      m.code = "1155";
      m.name = "ORCHID";
      m.price_upper = 10 + i;
      m.status = i % 2; // processing or waiting: both active
      dba.addProfile(m);
    }
    dba.close();

    Intent create = new Intent(ctx(), PriceAlertActivity.class).putExtra("Stock_Code", "1155").putExtra("Stock_Name", "ORCHID");
    PriceAlertActivity full = Robolectric.buildActivity(PriceAlertActivity.class, create).setup().get();
    // A full guest gets the banner with the limit and a hint to log in.
    assertEquals(View.VISIBLE, full.findViewById(R.id.linearLayoutMaxRecordInfo).getVisibility());
    assertEquals("Sorry, you have reached the maximum pending Alerts of 50.\nLogin to enjoy more alerts!",
        text(full, R.id.textViewMaxRecordText));
    // Without menu item 1 the new alert cannot be saved.
    assertNull(((Toolbar) full.findViewById(R.id.my_awesome_toolbar)).getMenu().findItem(1)); // no Save

    // This copies the create intent and adds id 1, the first row inserted above. It has
    // price_upper 10 + 0 = 10 and status 0, which is why it shows "Processing".
    Intent edit = new Intent(create).putExtra("id", 1L);
    PriceAlertActivity existing = Robolectric.buildActivity(PriceAlertActivity.class, edit).setup().get();
    assertEquals("Processing", text(existing, R.id.textViewTickerStatus));
    assertEquals("10.0", text(existing, R.id.editTextPriceUpper));
    // Editing an existing alert stays allowed at the limit, so Save is offered.
    assertNotNull(((Toolbar) existing.findViewById(R.id.my_awesome_toolbar)).getMenu().findItem(1));
  }

  @Test
  public void alertSyncSendsPendingAlertsToTheServerAndMarksThemWaiting() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      logIn();
      PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(ctx());
      dba.open();
      dba.sync = false; // as PriceAlertActivity.save writes it
      PriceAlertModel m = new PriceAlertModel();
      m.code = "1155";
      m.name = "ORCHID";
      m.price_upper = 100;
      m.volume = 20000; // lots, as the app and the quote count them: ORCHID trades 17,077 lots (1,707,700 shares)
      long id = dba.addProfile(m);
      dba.close();

      // This starts the upload of alerts that have not yet been sent.
      PriceAlertActivity.sync(ctx(), "create"); // as the watchlist screen starts it
      // The upload is done once user 101's price_alert table holds one row.
      waitFor(() -> server.store().table(101, "price_alert").size() == 1);
      Map<String, Object> sent = server.store().table(101, "price_alert").values().iterator().next();
      assertEquals("1155", sent.get("code"));
      assertEquals(100.0, ((Number) sent.get("price_upper")).doubleValue(), 0);
      // A newly sent alert has not fired yet.
      assertEquals(0, ((Number) sent.get("is_alerted")).intValue());
      // After the upload, the local row must be waiting (status 1) and marked as sent
      // (server_status 1).
      waitFor(() -> {
        PriceAlertsDBAdapter a = new PriceAlertsDBAdapter(ctx());
        a.open();
        PriceAlertModel local = a.fetch(id);
        a.close();
        return local.status == 1 && local.server_status == 1;
      });
      dba.open();
      // The local row keeps the server's id for later updates.
      assertEquals(((Number) sent.get("server_id")).longValue(), dba.fetch(id).server_id);
      dba.close();
    } finally {
      server.stop();
    }
  }

  @Test
  public void feeArithmeticAppliesMinimumBrokerageStampDutyPerThousandAndCaps() {
    // portfolio 1 defaults: brokerage 0.42% min 12, stamp 1 per 1000 (or part) cap 200, clearing 0.03% cap 200, tax 6%
    assertEquals(12 + 1 + 0.3 + 0.72, FeesCalculatorFragment.calculateFees(ctx(), 1.0, 1000, 1), 0.001);
    // 1500 worth spans two started thousands, so the stamp is 2. Clearing is 0.03% = 0.45, and
    // brokerage stays at the minimum 12.
    assertEquals(12 + 2 + 0.45 + 0.72, FeesCalculatorFragment.calculateFees(ctx(), 1.5, 1000, 1), 0.001);
    // 1,000,000 worth: brokerage 4200, stamp 1000 -> cap 200, clearing 300 -> cap 200, tax 252
    assertEquals(4852.0, FeesCalculatorFragment.calculateFees(ctx(), 10.0, 100000, 1), 0.001);

    // screen rates (prefs): stamp 1.50 per 1000 cap 1000, clearing cap 200
    assertEquals(12 + 4.5 + 0.75 + 0.72, FeesCalculatorFragment.calculateFees(ctx(), 1.0, 2500), 0.001); // 3 x 1.50 stamp
    // The version without a portfolio id uses the screen's preference rates. Stamp 1000 × 1.50 =
    // 1500 is capped at 1000, and clearing 300 is capped at 200.
    assertEquals(4200 + 1000 + 200 + 252, FeesCalculatorFragment.calculateFees(ctx(), 10.0, 100000), 0.001);
  }

  @Test
  public void breakevenCoversTheBuyCostAndZeroSharesDoesNotHang() throws Exception {
    // The buy cost is 1000 shares at 1.00 plus the buy fees at the screen's rates.
    double buyCost = 1000 + FeesCalculatorFragment.calculateFees(ctx(), 1.0, 1000);
    double breakeven = FeesCalculatorFragment.calculateTargetPrice(ctx(), 1.0, 1000, 0);
    // Selling at the computed price must bring back at least the full buy cost after sell fees.
    assertTrue(breakeven * 1000 - FeesCalculatorFragment.calculateFees(ctx(), breakeven, 1000) >= buyCost);
    double lower = breakeven - 0.005;
    // Half a sen lower must fall short, so the result is within 0.005 of the true break-even.
    assertTrue(lower * 1000 - FeesCalculatorFragment.calculateFees(ctx(), lower, 1000) < buyCost);

    double[] result = {-1};
    // The call runs on a daemon thread that is joined for at most 5 s. If it never ends, the test
    // fails instead of hanging, and the thread cannot keep the JVM alive.
    Thread t = new Thread(() -> result[0] = FeesCalculatorFragment.calculateTargetPrice(ctx(), 1.0, 0, 0));
    t.setDaemon(true);
    t.start();
    t.join(5000);
    assertFalse("calculateTargetPrice loops forever on 0 shares", t.isAlive());
  }

  @Test
  public void dbHelperCreatesEveryTableTheAdaptersUseWithItsDefaultRows() {
    SQLiteDatabase db = DBHelper.getInstance(ctx()).getWritableDatabase();
    for (String table : new String[] {"history", "profit_loss", "watchlist", "price_alerts", "watchlist_name", "dividends",
        "profit_loss_name", "fee_settings"}) {
      // sqlite_master lists the tables the database holds.
      Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] {table});
      assertTrue(table, c.moveToFirst());
      c.close();
    }
    PortfolioNameDbAdapter names = new PortfolioNameDbAdapter(ctx());
    names.open();
    // Portfolio 1 is created with the database.
    assertEquals("Portfolio", names.find(1).name);
    names.close();
    FeeSettingDbAdapter fees = new FeeSettingDbAdapter(ctx());
    fees.open();
    // Portfolio 1's fee row is created with the database, with a minimum brokerage of 12.
    assertEquals(12.0, fees.findByPortfolioId(1).brokerage_min, 0);
    fees.close();
    HistoryDBAdapter history = new HistoryDBAdapter(ctx());
    history.open();
    history.createHistory("1155", "ORCHID", "Orchid Bank Berhad");
    Cursor h = history.fetchAll();
    assertEquals(1, h.getCount());
    h.close();
    history.close();
  }

  @Test
  public void profitLossQueriesCountOpenBuyLotsOfOneListAndSkipPendingDeletes() {
    addTrade("b", 2.00, 1000, 400);
    // This lot is fully sold, so it adds nothing to the left units and is not an open lot.
    addTrade("b", 3.00, 500, 500); // fully sold
    addTrade("s", 2.50, 900, 0);
    PortfolioModel other = trade("b", 1.0, 300, 0);
    other.list_id = 2;
    PortfolioModel deleted = trade("b", 1.0, 700, 0);
    // A row waiting for deletion on the server must count nowhere.
    deleted.server_status = ServerStatus.PENDING_DELETE;
    ProfitLossDBAdapter pl = new ProfitLossDBAdapter(ctx());
    pl.open();
    pl.addProfile(other);
    pl.addProfile(deleted);

    // List 1 counts only 1000 - 400 = 600. The sell row, list 2's 300 and the deleted 700 are all
    // left out.
    assertEquals(600L, (long) pl.getLeftUnits("1155", 1));
    assertEquals(300L, (long) pl.getLeftUnits("1155", 2));
    // List 1 holds one stock code.
    assertEquals("1155", pl.getListIdCodes(1));
    Cursor open = pl.fetchAll("1155", 1);
    // Only the partly sold lot is still open, and the row shows its open 600 units as unit_buy.
    assertEquals(1, open.getCount());
    open.moveToFirst();
    assertEquals(600L, open.getLong(open.getColumnIndex("unit_buy")));
    open.close();
    // sells 2250 - (sold cost 400*2 + 500*3) = -50
    assertEquals(-50.0, pl.getRealizedProfit("1155", 1), 0.001);
    // The total buy is 1000 × 2.00 + 500 × 3.00 = 3500. The other list and the deleted row are
    // left out.
    assertEquals(3500.0, pl.getTotalBuy(1), 0.001);
    // The one sell gives 900 × 2.50 = 2250.
    assertEquals(2250.0, pl.getTotalSell(1), 0.001);
    pl.close();
  }

  @Test
  public void priceAlertQueriesSplitWaitingAndAlertedAndCountOnlyActive() {
    PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(ctx());
    dba.open();
    dba.sync = false;
    int[] statuses = {0, 1, 2, 3};
    for (int status : statuses) {
      PriceAlertModel m = new PriceAlertModel();
      m.code = "1155";
      m.name = "ORCHID";
      m.status = status;
      dba.addProfile(m);
    }
    // Of statuses 0 to 3, only 0 and 1 count as active.
    assertEquals(2, dba.countActive());
    dba.type = 1;
    Cursor waiting = dba.fetchAll();
    assertEquals(2, waiting.getCount());
    waiting.close();
    dba.type = 2;
    Cursor alerted = dba.fetchAll();
    // Only one of the four statuses shows up under type 2.
    assertEquals(1, alerted.getCount());
    alerted.close();
    // resetActive changes the two active rows and reports that count. isActive still finds an
    // alert for 1155 afterwards.
    assertEquals(2, dba.resetActive());
    assertTrue(dba.isActive("1155"));
    dba.close();
  }

  // ---------- helpers ----------

  private static Context ctx() {
    // The Robolectric application serves as the context for the adapters and screens.
    return RuntimeEnvironment.getApplication();
  }

  /**
   * The add screen's extras name ORCHID (1155) and whether the trade is a buy or a sell.
   */
  private static Intent addIntent(String type) {
    return new Intent(ctx(), ProfitLossAddActivity.class)
        .putExtra("StockCode", "1155").putExtra("StockName", "ORCHID").putExtra("type", type);
  }

  /**
   * Each trade is ORCHID in portfolio 1 unless the caller changes it after.
   */
  private static PortfolioModel trade(String type, double price, long units, long sold) {
    PortfolioModel p = new PortfolioModel();
    p.code = "1155";
    p.name = "ORCHID";
    p.type = type;
    p.price_buy = price;
    p.unit_buy = units;
    p.unit_sold = sold;
    p.list_id = 1;
    return p;
  }

  /**
   * This opens and closes its own adapter, so the row is stored before any screen reads it.
   */
  private static void addTrade(String type, double price, long units, long sold) {
    ProfitLossDBAdapter pl = new ProfitLossDBAdapter(ctx());
    pl.open();
    pl.addProfile(trade(type, price, units, sold));
    pl.close();
  }

  /**
   * These are the units left in portfolio 1.
   */
  private static Long leftUnits(String code) {
    ProfitLossDBAdapter pl = new ProfitLossDBAdapter(ctx());
    pl.open();
    Long left = pl.getLeftUnits(code, 1);
    pl.close();
    return left;
  }

  private static String text(android.app.Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * This walks the views depth first and adds each TextView's text followed by a newline. A
   * TextView's own children are not visited, and views of other kinds add nothing.
   */
  private static String allText(View v) {
    if (v instanceof TextView) {
      return ((TextView) v).getText().toString() + "\n";
    }
    StringBuilder sb = new StringBuilder();
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        sb.append(allText(((ViewGroup) v).getChildAt(i)));
      }
    }
    return sb.toString();
  }

  /**
   * This gives the view an exact 1080 × 1920 size, so lists and recycler views create their child
   * rows.
   */
  private static void layout(View v) {
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, 1080, 1920);
  }

  /**
   * The name goes into the latest dialog's custom EditText and is confirmed. Running the looper
   * then lets any toast or follow-up dialog appear.
   */
  private static void nameDialogAnswer(String name) {
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(dialog).getView()).setText(name);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** Taps a row of the dialog on top (a context menu or an item list). */
  private static void pick(int position) {
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    // The row is clicked with no view, and its position is used as its id.
    dialog.getListView().performItemClick(null, position, position);
    idle();
  }

  private static void idle() {
    // This runs the main-looper tasks due now without moving the clock. Delayed tasks need
    // idleFor, as in the download tests.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void syncOn() {
    // commit writes synchronously, so the setting is in place before the next screen reads it.
    PreferenceManager.getDefaultSharedPreferences(ctx()).edit().putBoolean(RestSettings.pref_sync_enabled, true).commit();
  }

  /**
   * This reads portfolio 1's current fee row fresh from the database on each call, which the polls
   * rely on.
   */
  private static FeeSettingModel fees(long listId) {
    FeeSettingDbAdapter fees = new FeeSettingDbAdapter(ctx());
    fees.open();
    FeeSettingModel m = fees.findByPortfolioId(listId);
    fees.close();
    return m;
  }

  private static void logIn() throws Exception {
    // The callbacks are empty. The login is seen through UserModel.isLogin.
    new User(ctx()).login_manual("demo@example.com", "demo123", "email", new User.LoginManualCallback() {
      @Override
      public void onGetCompleted(UserModel userModel) {}

      @Override
      public void onError(int errorCode) {}
    });
    waitFor(() -> UserModel.isLogin(ctx()));
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // This polls up to 100 times, 50 ms apart (about 5 s), and runs the main looper between polls
    // so posted results are applied.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      idle();
    }
    // The final check makes a timeout fail with the condition's own result.
    assertTrue(condition.getAsBoolean());
  }

  @Test
  public void aDatePickerOpenWhileTheScreenTurnsStillSetsTheChosenDate() {
    ActivityController<ProfitLossAddActivity> add = Robolectric.buildActivity(ProfitLossAddActivity.class, addIntent("buy")).setup();
    add.get().findViewById(R.id.buy_date_edittext).performClick();
    idle();
    // The screen is recreated while its date picker is still open. The picker's answer must reach
    // the new instance.
    add.recreate();
    // DatePicker months start at zero, so month 2 is March and gives 2025-03-03.
    pickDate(2025, 2, 3);
    assertEquals("2025-03-03", text(add.get(), R.id.buy_date_edittext));

    Intent editor = new Intent(ctx(), TransactionDividendActivity.class).putExtra("StockCode", "1155").putExtra("StockName", "ORCHID");
    ActivityController<TransactionDividendActivity> dividend = Robolectric.buildActivity(TransactionDividendActivity.class, editor).setup();
    dividend.get().findViewById(R.id.editTextDate).performClick();
    idle();
    // The dividend editor has the same open-picker case.
    dividend.recreate();
    pickDate(2025, 2, 3);
    assertEquals("2025-03-03", text(dividend.get(), R.id.editTextDate));
  }

  @Test
  public void aZeroRatioInTheAdjustDialogShowsNoShareCountAndIsRefused() throws Exception {
    addTrade("b", 2.00, 1000, 0);
    AlertDialog split = splitDialogOfTheFirstStock();
    ((EditText) split.findViewById(R.id.split_from)).setText("0");
    // A 0 ratio gives no share count, so the preview shows "?".
    assertEquals("?", ((TextView) split.findViewById(R.id.textViewShares)).getText().toString());
    split.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The dialog refuses to split with a zero ratio.
    assertEquals("Please fill in all values.", ShadowToast.getTextOfLatestToast());
  }

  /** Opens the first stock's own view from the portfolio and its Adjust → Split dialog on the first lot. */
  private static AlertDialog splitDialogOfTheFirstStock() {
    ProfitLossActivity root = Robolectric.buildActivity(ProfitLossActivity.class).setup().get();
    ListView rows = root.findViewById(R.id.listview_profitloss);
    // Clicking the stock row starts its own view, which is another ProfitLossActivity.
    rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
    // The stock's view is built from the intent the portfolio screen started.
    ProfitLossActivity activity = Robolectric.buildActivity(ProfitLossActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
    idle();
    ListView list = activity.findViewById(R.id.listview_profitloss);
    // The list is laid out so getChildAt(0) is the first lot's row.
    layout(list);
    // The context menu is shown as a dialog, so pick() can tap its rows.
    list.showContextMenuForChild(list.getChildAt(0));
    pick(2); // Adjust ..
    pick(0); // Split
    return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
  }

  /** Sets a date on the date picker on top and confirms it. */
  private static void pickDate(int year, int month, int day) {
    // The looper is run first so the dialog opened by the tap is showing before it is fetched.
    idle();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // month is zero-based, as DatePicker counts it.
    picker.updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }
}
