/*
 * Robolectric tests of the app's shell: MainActivity's menu tab and its More overflow, the tab
 * arrangement screen, the settings screens, setting and clearing a passcode, and the app lock at
 * launch. setUp drops DBHelper's singleton, starts the server and resets three static flags
 * (MainActivity.accessGained, MainActivity.restart, MainMenuFragment.dataSetChanged); these live
 * outside any activity and would otherwise carry over between tests. Outcomes are read from the
 * default SharedPreferences, started intents and services, toasts and dialogs. Helpers launch
 * MainActivity with the package's launch intent, open its last tab, build the overflow through the
 * panel callbacks, tap settings rows through the preference fragment's RecyclerView and answer
 * passcode dialogs.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.settings.MySettingsActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The shell: the menu tab and its "More" overflow, screen arrangement, settings, passcodes and the app lock. */
@RunWith(RobolectricTestRunner.class)
public class AreaShellTest {
  /**
   * Replaced in every setUp and stopped in tearDown.
   */
  private ReplacementServer server;

  @Before
  public void setUp() throws Exception {
    java.lang.reflect.Field instance = DBHelper.class.getDeclaredField("mInstance");
    instance.setAccessible(true);
    instance.set(null, null);
    server = ReplacementServer.start();
    // Static state that the lock screen, the arrangement screen and launches change; it is reset
    // so each test starts locked and unflagged.
    MainActivity.accessGained = false;
    MainActivity.restart = false;
    MainMenuFragment.dataSetChanged = false;
  }

  @After
  public void tearDown() {
    server.stop();
  }

  // ---------- jobs ----------

  @Test
  public void theMenuTabListsTheGuestRowTheArrangedKeysAfterTheFourTabsAndTheFixedRows() throws Exception {
    MainActivity activity = launch();
    ListView list = openMenuTab(activity);

    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Each row's visible texts are joined with " / ", so the two-line guest row reads as one
      // entry.
      rows.add(String.join(" / ", texts(list.getAdapter().getView(i, null, list))));
    }
    assertEquals(List.of("Guest / Sign in for more features", "Profit & Loss", "Screener", "Fees Calculator",
        "Announcements", "Stock Alerts", "Financial Reports", "Entitlements", "Discussion", "Ideas"), rows);

    // Index 6 is "Financial Reports" in the list above, counting the guest row as 0.
    list.performItemClick(list.getAdapter().getView(6, null, list), 6, 6);
    assertEquals(RecentFinancialReportsActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the popup's pixels
  public void theMoreOverflowOffersTheShellScreensAndOpensSettings() throws Exception {
    MainActivity activity = launch();
    openMenuTab(activity);

    SubMenuTitles more = overflow(activity);
    assertEquals(List.of("Contact", "Screen Arrangement", "Settings", "About", "Donation (Remove AD)"), more.titles);

    Toolbar bar = activity.findViewById(R.id.toolbar); // the More popup as the toolbar opens it: its titles read
    ((MenuBuilder) bar.getMenu()).performItemAction(bar.getMenu().findItem(10), 0);
    shadowOf(Looper.getMainLooper()).idle();
    // Taken as the popup's view, then drawn into a bitmap of its own size.
    View popup = NewsTest.lastWindow();
    TextView about = SocialTest.textView(popup, "About");
    Bitmap shown = Bitmap.createBitmap(popup.getWidth(), popup.getHeight(), Bitmap.Config.ARGB_8888);
    popup.draw(new Canvas(shown));
    int[] at = new int[2];
    about.getLocationInWindow(at);
    // The pixel sampled is at the popup's horizontal middle and at the vertical centre of the
    // About row, so it lies behind that row's text.
    int behind = shown.getPixel(popup.getWidth() / 2, at[1] + about.getHeight() / 2);
    // Requires at least a 4.5:1 contrast ratio between the text colour and that pixel.
    assertTrue(ColorUtils.calculateContrast(about.getCurrentTextColor(), behind) >= 4.5);

    // Selecting the item object collected by overflow() runs the same handler the menu would call.
    activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, more.item("Settings"));
    assertEquals(MySettingsActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void droppingARowStoresTheNewTabOrderAndFlagsTheHomeScreenForRebuild() {
    // Starting from the default arrangement makes the stored order after the drag predictable.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("contentArrangement", ContentArrangementModel.defaultArrangement).commit();
    ContentArrangementActivity activity = Robolectric.buildActivity(ContentArrangementActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = activity.findViewById(android.R.id.list);

    // Row 0 is dropped on row 2, so it lands at position 2 and the third row then shows its title.
    drag(list, 0, 2);

    assertEquals("search,watchlist,indices,news,pl,screener,brokerage,announcement,alerts",
        prefs().getString("contentArrangement", ""));
    // Set by the drop, so the next MainActivity launch rebuilds itself.
    assertTrue(MainActivity.restart);
    assertEquals("Market Overview", texts(list.getChildAt(2)).get(0));
  }

  @Test
  public void settingsOpensTheSecurityScreenWhereTheAppLockSwitchAsksForANewPasscode() {
    MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
    // Only the top-level preference titles, in screen order.
    assertEquals(List.of("News", "Watchlist", "Portfolio", "Alert tone", "Security", "Translation", "HarmonyOS watch"),
        preferenceTitles(activity));

    clickRow(activity, "Security");
    assertEquals("Security", activity.getSupportActionBar().getTitle().toString());
    // Switching App lock on opens the passcode screen in set mode for the app lock rather than
    // changing the preference itself.
    clickRow(activity, "App lock");

    Intent passcode = shadowOf(activity).getNextStartedActivity();
    assertEquals(AppLockPasscodeActivity.class.getName(), passcode.getComponent().getClassName());
    assertEquals(AppLockPasscodeActivity.TYPE_SET_PASSCODE, passcode.getIntExtra("type", 0));
    assertEquals(AppLockPasscodeActivity.LOCKTYPE_APP_LOCK, passcode.getIntExtra("lockType", 0));
  }

  @Test
  public void settingAPasscodeAsksTwiceAndTurnsTheLockOnThenClearingItTurnsItOff() {
    AppLockPasscodeActivity set = passcodeScreen(AppLockPasscodeActivity.TYPE_SET_PASSCODE);
    assertEquals("New Access Passcode", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    // The passcode is asked twice: the first answer replaces the dialog with a confirm dialog.
    answer("1234");
    assertEquals("Confirm Access Passcode", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    answer("1234");
    assertTrue(set.isFinishing());
    assertTrue(prefs().getBoolean("pref_app_lock", false));
    assertEquals("1234", prefs().getString("pref_app_lock.passcode", null));

    AppLockPasscodeActivity clear = passcodeScreen(AppLockPasscodeActivity.TYPE_CLEAR_PASSCODE);
    answer("1234");
    assertTrue(clear.isFinishing());
    assertFalse(prefs().getBoolean("pref_app_lock", true));
    // Clearing leaves an empty string under the passcode key rather than removing it.
    assertEquals("", prefs().getString("pref_app_lock.passcode", null));
  }

  @Test
  public void withTheAppLockOnTheLauncherShowsTheLockScreenAndTheRightPasscodeOpensTheHomeScreen() {
    prefs().edit().putBoolean("pref_app_lock", true).putString("pref_app_lock.passcode", "2468").commit();
    MainActivity home = launch();
    // With the lock on and no access gained, the launch finishes and opens the lock screen.
    assertTrue(home.isFinishing());
    assertEquals(AppLockActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

    AppLockActivity lock = Robolectric.buildActivity(AppLockActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) lock.findViewById(R.id.editTextPasscode)).setText("2468");
    lock.findViewById(R.id.buttonUnlock).performClick();

    // The right passcode sets the static flag, which is why the launch below no longer finishes.
    assertTrue(MainActivity.accessGained);
    assertTrue(lock.isFinishing());
    assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    assertFalse(launch().isFinishing());
  }

  // ---------- rules and branches ----------

  @Test
  public void aWrongPasscodeIsRefusedOnTheLockScreenAndWhenClearingAndAMismatchedConfirmSavesNothing() {
    prefs().edit().putBoolean("pref_app_lock", true).putString("pref_app_lock.passcode", "2468").commit();
    AppLockActivity lock = Robolectric.buildActivity(AppLockActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) lock.findViewById(R.id.editTextPasscode)).setText("1111");
    lock.findViewById(R.id.buttonUnlock).performClick();
    assertEquals("Not a valid passcode.", ShadowToast.getTextOfLatestToast());
    assertFalse(MainActivity.accessGained);
    assertFalse(lock.isFinishing());

    // A wrong passcode on the clear screen keeps the screen open and the stored passcode
    // unchanged.
    AppLockPasscodeActivity clear = passcodeScreen(AppLockPasscodeActivity.TYPE_CLEAR_PASSCODE);
    answer("1111");
    assertEquals("Invalid Passcode", ShadowToast.getTextOfLatestToast());
    assertFalse(clear.isFinishing());
    assertEquals("2468", prefs().getString("pref_app_lock.passcode", null));

    // Clearing every preference makes the set screen start with no lock.
    prefs().edit().clear().commit();
    passcodeScreen(AppLockPasscodeActivity.TYPE_SET_PASSCODE);
    answer("1234");
    answer("4321");
    assertEquals("Passcode do not match.", ShadowToast.getTextOfLatestToast());
    assertEquals("", prefs().getString("pref_app_lock.passcode", ""));
    assertFalse(prefs().getBoolean("pref_app_lock", false));
  }

  @Test
  public void leavingTheNewPasscodeBeforeConfirmingItLeavesTheLockOff() {
    prefs().edit().putBoolean("pref_app_lock", true).commit(); // the settings switch turned it on
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppLockPasscodeActivity.class)
        .putExtra("type", AppLockPasscodeActivity.TYPE_SET_PASSCODE)
        .putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
    org.robolectric.android.controller.ActivityController<AppLockPasscodeActivity> screen =
        Robolectric.buildActivity(AppLockPasscodeActivity.class, intent).setup();
    answer("1234");
    // Leaving before the confirm step turns the lock back off and stores no passcode.
    screen.pause().stop();

    assertFalse(prefs().getBoolean("pref_app_lock", true));
    assertEquals("", prefs().getString("pref_app_lock.passcode", ""));
  }

  @Test
  public void theLockScreenStillTakesTheRightPasscodeAfterItIsRecreated() {
    prefs().edit().putBoolean("pref_app_lock", true).putString("pref_app_lock.passcode", "2468").commit();
    org.robolectric.android.controller.ActivityController<AppLockActivity> screen =
        Robolectric.buildActivity(AppLockActivity.class).setup();
    // recreate() destroys the activity and builds a new one from saved state; screen.get() then
    // returns the new instance.
    screen.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    AppLockActivity lock = screen.get();
    ((EditText) lock.findViewById(R.id.editTextPasscode)).setText("2468");
    lock.findViewById(R.id.buttonUnlock).performClick();

    assertTrue(MainActivity.accessGained);
    assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void theNotificationsBadgeShowsTheServersUnreadCountTogglesThePageAndBackReturns() throws Exception {
    login();
    long unread = 0;
    // Counts the server's notifications that are unread and not deleted; the count must be above
    // zero, or a badge showing 0 would not test anything.
    for (java.util.Map<String, Object> n : server.store().users.get(101L).notifications) {
      if (((Number) n.get("is_read")).intValue() == 0 && !Boolean.TRUE.equals(n.get("deleted"))) {
        unread++;
      }
    }
    assertTrue(unread > 0);
    MainActivity activity = launch();
    openMenuTab(activity);
    // The menu tab's fragment is found by its tag, so its page and count can be read directly.
    MainMenuViewPagerFragment menuTab =
        (MainMenuViewPagerFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.MENU_TAB);
    // notif_count is filled once the server answers, hence the polling.
    waitFor(() -> menuTab.notif_count > 0);

    Menu menu = new MenuBuilder(activity);
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    // Item id 2 carries the badge as its action view.
    View badge = menu.findItem(2).getActionView();
    assertEquals(String.valueOf(unread), ((TextView) badge.findViewById(R.id.notif_badge)).getText().toString());

    badge.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Tapping the badge moves the pager to page 1; Back then returns it to page 0 instead of
    // finishing the activity.
    assertEquals(1, menuTab.getCurrentItem());
    activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
        new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    assertEquals(0, menuTab.getCurrentItem());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void aLoggedInUserAlsoGetsSavedAndRealtimePlansInTheOverflow() throws Exception {
    login();
    MainActivity activity = launch();
    openMenuTab(activity);

    // Logged in, the overflow gains "Saved" at the start and "Real-time Plans" at the end.
    assertEquals(List.of("Saved", "Contact", "Screen Arrangement", "Settings", "About", "Donation (Remove AD)",
        "Real-time Plans"), overflow(activity).titles);
  }

  @Test
  public void resetRestoresTheDefaultOrderAndAFlaggedHomeScreenRebuildsItselfOnResume() {
    // A partial arrangement, so the reset has something to restore.
    prefs().edit().putString("contentArrangement", "news,alerts,indices").commit();
    ContentArrangementActivity arrange = Robolectric.buildActivity(ContentArrangementActivity.class).setup().get();
    Menu menu = new MenuBuilder(arrange);
    arrange.onCreateOptionsMenu(menu);
    // Item id 1 is the reset item; it asks for confirmation first.
    arrange.onOptionsItemSelected(menu.findItem(1));
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ContentArrangementModel.defaultArrangement, prefs().getString("contentArrangement", ""));
    assertEquals("Tab icons reset to default position", ShadowToast.getTextOfLatestToast());
    assertTrue(MainActivity.restart);

    MainActivity home = launch();
    // The launch consumes the flag: it clears it, finishes, and starts a new MainActivity.
    assertFalse(MainActivity.restart);
    assertTrue(home.isFinishing());
    assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void eachSettingsScreenShowsTheKeysTheAppReads() {
    // In each row, the first entry is a settings screen's title and the rest are preference keys
    // that must exist in that screen's fragment.
    String[][] screens = {
        {"Watchlist", "pref_watchlist_autoRefresh", "pref_watchlist_screenOn"},
        {"Portfolio", "pref_pl.buying_fees", "pref_pl.selling_fees"},
        {"Security", "pref_app_lock", "pref_app_lock_biometric_unlock", "pref_portfolio_lock"},
        {"Translation", "pref_translationLang", "pref_autoTranslation"},
        {"News", "pref_news.lang.en", "pref_news.lang.zh", "pref_news.lang.ms"}};
    for (String[] screen : screens) {
      // A new activity is built for each screen, so clickRow starts from the top level.
      MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
      clickRow(activity, screen[0]);
      assertEquals(screen[0], activity.getSupportActionBar().getTitle().toString());
      androidx.preference.PreferenceFragmentCompat shown = (androidx.preference.PreferenceFragmentCompat)
          activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
      for (int i = 1; i < screen.length; i++) {
        assertNotNull(screen[0] + " " + screen[i], shown.findPreference(screen[i]));
      }
    }

    MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
    clickRow(activity, "Watchlist");
    // The row toggles pref_watchlist_screenOn; the check that follows shows the flag taking effect
    // on a different screen, the contact one.
    clickRow(activity, "Keep screen on");
    assertTrue(prefs().getBoolean("pref_watchlist_screenOn", false));
    ContactActivity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
    assertTrue((screen.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
  }

  @Test
  public void aSilentAlertToneShowsAsNoneOnTheAlertToneScreen() {
    prefs().edit().putString("pref_pricealert_ringtone", "").commit(); // the picker's "Silent"
    MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
    clickRow(activity, "Alert tone");
    androidx.preference.PreferenceFragmentCompat shown = (androidx.preference.PreferenceFragmentCompat)
        activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    // An empty ringtone value is summarised as "None".
    assertEquals("None", shown.findPreference("pref_pricealert_ringtone").getSummary().toString());
  }

  @Test
  public void grantingBluetoothAfterTurningOnTheWatchSwitchStartsTheWatchService() {
    MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
    prefs().edit().putBoolean("pref.harmonyos.watch", true).commit(); // the switch turned on
    // Request code 101 marks the permission request made by the watch switch; no service starts
    // before the grant.
    assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
    assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
    // The permission result is delivered with the same code, and only then is P2PService started.
    activity.onRequestPermissionsResult(101, new String[] {android.Manifest.permission.BLUETOOTH_CONNECT},
        new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
    assertEquals(net.dalvavio.klse.service.P2PService.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
  }

  @Test
  public void newsLanguagesOfAUserWhoStoredNoneKeepTheLocalChoicesAndUploadThem() throws Exception {
    login();
    MySettingsActivity activity = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
    clickRow(activity, "News");
    // Waits until all three language settings have reached the server.
    waitFor(() -> server.store().users.get(101L).settings.size() == 3);

    // The user had no stored languages, so the local values, all "1", are uploaded rather than
    // overwritten.
    assertEquals(Map.of("news.language.en", "1", "news.language.zh", "1", "news.language.ms", "1"), server.store().users.get(101L).settings);
    assertTrue(prefs().getBoolean("pref_news.lang.zh", false));
    assertTrue(prefs().getBoolean("pref_news.lang.ms", false));
  }

  // ---------- helpers ----------

  private static SharedPreferences prefs() {
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  private static MainActivity launch() {
    // The package's launch intent gives MainActivity the same intent a launcher would send.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static ListView openMenuTab(MainActivity activity) throws Exception {
    TabWidget tabs = activity.findViewById(android.R.id.tabs);
    // The last tab is the menu tab; its list exists only after the tab is shown, hence the wait.
    tabs.getChildTabViewAt(tabs.getTabCount() - 1).performClick();
    waitFor(() -> activity.findViewById(R.id.mainmenu) != null);
    return activity.findViewById(R.id.mainmenu);
  }

  /**
   * Two parallel lists sharing an index; item() with a title that is absent passes -1 to get,
   * which throws IndexOutOfBoundsException.
   */
  private static final class SubMenuTitles {
    final List<String> titles = new ArrayList<>();
    final List<MenuItem> items = new ArrayList<>();

    MenuItem item(String title) {
      return items.get(titles.indexOf(title));
    }
  }

  private static SubMenuTitles overflow(MainActivity activity) {
    Menu menu = new MenuBuilder(activity);
    // The menu is built and then prepared, matching the calls made before the options panel is
    // shown.
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
    // Item id 10 holds the More submenu, whose entries are copied in display order.
    Menu more = menu.findItem(10).getSubMenu();
    SubMenuTitles out = new SubMenuTitles();
    for (int i = 0; i < more.size(); i++) {
      out.titles.add(more.getItem(i).getTitle().toString());
      out.items.add(more.getItem(i));
    }
    return out;
  }

  /** Drags the row at {@code from} by its handle and drops it on the row at {@code to}. */
  private static void drag(ListView list, int from, int to) {
    View row = list.getChildAt(from);
    View handle = row.findViewById(R.id.drag_handle);
    // x is the centre of the handle in list coordinates and y the centre of the row, so the touch
    // starts on the handle.
    float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
    float y = row.getTop() + row.getHeight() / 2f;
    View target = list.getChildAt(to);
    float targetY = target.getTop() + target.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // The moves go halfway first and then to the target row's centre, each 50 ms apart, before the
    // up event drops the row there.
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (y + targetY) / 2, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, targetY, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, targetY, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Only the first level of the screen is read; nested screens are not entered.
   */
  private static List<String> preferenceTitles(MySettingsActivity activity) {
    shadowOf(Looper.getMainLooper()).idle();
    androidx.preference.PreferenceScreen screen = ((androidx.preference.PreferenceFragmentCompat)
        activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)).getPreferenceScreen();
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < screen.getPreferenceCount(); i++) {
      titles.add(screen.getPreference(i).getTitle().toString());
    }
    return titles;
  }

  /** Taps the settings row whose title is {@code title}. */
  private static void clickRow(MySettingsActivity activity, String title) {
    shadowOf(Looper.getMainLooper()).idle();
    // Uses the first RecyclerView found under content_frame and taps the first row whose visible
    // texts include the title exactly.
    RecyclerView rows = findRecycler(activity.findViewById(R.id.content_frame));
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (texts(rows.getChildAt(i)).contains(title)) {
        rows.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    // The error lists the top-level titles, so a wrong title is easy to spot.
    throw new AssertionError("no settings row " + title + " in " + preferenceTitles(activity));
  }

  /**
   * Depth-first search returning the first match, or null when the tree has none.
   */
  private static RecyclerView findRecycler(View view) {
    if (view instanceof RecyclerView) {
      return (RecyclerView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * The lock type is always the app lock; only the mode varies.
   */
  private static AppLockPasscodeActivity passcodeScreen(int type) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppLockPasscodeActivity.class)
        .putExtra("type", type).putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
    AppLockPasscodeActivity activity = Robolectric.buildActivity(AppLockPasscodeActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** Types {@code code} into the passcode dialog on screen and presses its positive button. */
  private static void answer(String code) {
    // Works on the newest dialog and types into the first EditText in its view tree.
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    findEditText(dialog.getWindow().getDecorView()).setText(code);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static EditText findEditText(View view) {
    if (view instanceof EditText) {
      return (EditText) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        EditText found = findEditText(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    // GONE and INVISIBLE views are skipped together with their children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // A TextView with text is added as a whole, and an empty one adds nothing.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  /** Logs in as the seed user through the app's own e-mail login call. */
  private static void login() throws Exception {
    // The callbacks do nothing; completion is found by polling UserModel.isLogin instead.
    new User(RuntimeEnvironment.getApplication()).login_manual("demo@example.com", "demo123", "email",
        new User.LoginManualCallback() {
          @Override
          public void onGetCompleted(UserModel userModel) {}

          @Override
          public void onError(int errorCode) {}
        });
    waitFor(() -> UserModel.isLogin(RuntimeEnvironment.getApplication()));
  }

  /**
   * Up to 100 rounds of 50 ms, about 5 seconds in all; each round drains the main looper so
   * callbacks posted from other threads run, and a final false fails with "timed out".
   */
  private static void waitFor(BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", condition.getAsBoolean());
  }
}
