package net.dalvavio.klse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (README): starts the replacement server, launches the app through its launcher intent on a phone's
 * screen (1080 x 1920 px), follows the steps in the file named by -Dsteps (one per line, README "Start" names them),
 * prints the texts on screen after each step, then those of an open dialog or popup, and writes a PNG of the last
 * screen (-Dshot, default target/start.png).
 * It is the phone's screen and finger, not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = Phone.Player.class)
public class StartScreen {
  /** The steps done on a screen of the app. */
  private static final List<String> ON_SCREEN =
      List.of("tap", "long", "type", "choose", "swipe", "drag", "refresh", "up", "menu", "back", "shot");
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** The intent of each screen that was started for a result. */
  private final Map<Activity, Intent> forResult = new HashMap<>();
  /** The page each web view last finished loading. */
  private final Map<WebView, String> finished = new HashMap<>();
  /** The intents to other apps the screens sent since the last print. */
  private final List<String> otherApps = new ArrayList<>();
  private final Bitmap display = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);

  @Test
  public void run() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      Phone.start();
      Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
          .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
      open(launch);
      waitIdle();
      print("start");
      String file = System.getProperty("steps", "");
      List<String> steps = file.isEmpty() ? new ArrayList<>() : Files.readAllLines(Paths.get(file));
      for (String step : steps) {
        if (step.trim().isEmpty()) {
          continue;
        }
        step(step.trim());
        follow();
        print(step.trim());
      }
      if (!stack.isEmpty()) {
        shot(System.getProperty("shot", "target/start.png"));
      }
    } finally {
      server.stop();
    }
  }

  private void step(String step) throws Exception {
    String[] parts = step.split(" ", 3);
    String what = step.substring(parts[0].length()).trim();
    if (stack.isEmpty() && ON_SCREEN.contains(parts[0])) {
      System.out.println("!! the app is closed");
      return;
    }
    switch (parts[0]) {
      case "tap":
        View view = find(what, false);
        if (view == null && pageTitled(what)) {
          break;
        }
        view = view != null ? view : find(what, true);
        if (view != null) {
          click(view);
        } else {
          System.out.println("!! nothing to tap: " + what);
        }
        break;
      case "long":
        View pressed = find(what, true);
        while (pressed != null && !pressed.isLongClickable() && pressed.getParent() instanceof View
            && !(pressed.getParent() instanceof AdapterView)) {
          pressed = (View) pressed.getParent();
        }
        if (pressed == null || !pressed.performLongClick()) {
          System.out.println("!! nothing to press: " + what);
        }
        break;
      case "type":
        boolean named = parts.length > 1 && parts[1].startsWith("#");
        View field = named ? byId(parts[1].substring(1), 1) : focusedField();
        if (field instanceof EditText) {
          ((EditText) field).setText(named ? (parts.length > 2 ? parts[2] : "") : what);
        } else {
          System.out.println("!! no text field: " + (named ? parts[1] : "focused"));
        }
        break;
      case "choose":
        choose(parts.length > 2 ? byId(parts[1].substring(1), 1) : null, parts.length > 2 ? parts[2] : "");
        break;
      case "swipe":
        swipe(what.equals("left") ? 1 : -1);
        break;
      case "drag":
        String[] ends = what.split(" > ", 2);
        View from = find(ends[0], true);
        View to = ends.length > 1 ? find(ends[1], true) : null;
        if (from == null || to == null) {
          System.out.println("!! nothing to drag: " + what);
        } else {
          drag(from, to);
        }
        break;
      case "refresh":
        refresh();
        break;
      case "up":
        up();
        break;
      case "menu":
        menu(what);
        break;
      case "back":
        View top = windows().get(0);
        long now = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        break;
      case "wait":
        waitIdle();
        break;
      case "shot":
        shot(parts[1]);
        break;
      case "push":
        Phone.push(step.substring(4));
        break;
      case "notification":
        Phone.notification();
        break;
      case "share":
        Phone.share(step.substring(5).trim());
        break;
      default:
        System.out.println("!! unknown step: " + step);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the view as a finger does: its nearest clickable parent, the row of a list that holds it, or its spinner. */
  private static void click(View view) {
    while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
      view = (View) view.getParent();
    }
    if (!view.isClickable() && view.getParent() instanceof Spinner) {
      ((View) view.getParent()).performClick();
    } else if (!view.isClickable() && view.getParent() instanceof AdapterView) {
      AdapterView<?> list = (AdapterView<?>) view.getParent();
      int position = list.getPositionForView(view);
      list.performItemClick(view, position, list.getItemIdAtPosition(position));
    } else {
      view.performClick();
    }
  }

  /** Selects the item with that text in a spinner, as its drop-down does. */
  private static void choose(View view, String item) {
    if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
      AdapterView<?> spinner = (AdapterView<?>) view;
      for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
        View row = spinner instanceof Spinner ? ((Spinner) spinner).getAdapter().getDropDownView(i, null, spinner)
            : spinner.getAdapter().getView(i, null, spinner);
        if (item.equals(String.valueOf(spinner.getAdapter().getItem(i)).trim()) || byText(row, item, false) != null) {
          spinner.setSelection(i);
          return;
        }
      }
    }
    System.out.println("!! nothing to choose: " + item);
  }

  /** Turns the largest pager on screen a page forward (1) or back (-1). */
  private void swipe(int by) {
    View pager = null;
    for (View view : shown(windows().get(0), View.class)) {
      if ((view instanceof ViewPager || view instanceof ViewPager2)
          && (pager == null || view.getWidth() * view.getHeight() > pager.getWidth() * pager.getHeight())) {
        pager = view;
      }
    }
    if (pager instanceof ViewPager) {
      ((ViewPager) pager).setCurrentItem(((ViewPager) pager).getCurrentItem() + by, false);
    } else if (pager instanceof ViewPager2) {
      ((ViewPager2) pager).setCurrentItem(((ViewPager2) pager).getCurrentItem() + by, false);
    } else {
      System.out.println("!! no pager");
    }
  }

  /** Selects the page of a pager on screen whose title (shown by its tab strip) is that text. */
  private boolean pageTitled(String title) {
    for (View window : windows()) {
      for (ViewPager pager : shown(window, ViewPager.class)) {
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
          if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)).trim())) {
            pager.setCurrentItem(i, false);
            return true;
          }
        }
      }
    }
    return false;
  }

  /** Long-presses the first view and moves the finger to the second one, then lifts it. */
  private static void drag(View from, View to) {
    long down = SystemClock.uptimeMillis();
    float[] start = centre(from);
    float[] end = centre(to);
    touch(from.getRootView(), down, MotionEvent.ACTION_DOWN, start[0], start[1]);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
    for (int i = 1; i <= 10; i++) {
      touch(from.getRootView(), down, MotionEvent.ACTION_MOVE, end[0],
          start[1] + (end[1] - start[1]) * i / 10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
    touch(from.getRootView(), down, MotionEvent.ACTION_UP, end[0], end[1]);
  }

  /** Pulls down the pull-to-refresh list on screen (when it is at its top) and lets it go. */
  private void refresh() {
    for (SwipeRefreshLayout pull : shown(windows().get(0), SwipeRefreshLayout.class)) {
      if (pull.isEnabled() && !pull.canChildScrollUp()) {
        pull.setRefreshing(true);
        // on a phone the end of the spinner's animation calls the listener; Robolectric runs it without that call
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        return;
      }
    }
    System.out.println("!! nothing to refresh");
  }

  private static float[] centre(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
  }

  private static void touch(View window, long down, int action, float x, float y) {
    MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    window.dispatchTouchEvent(event);
    event.recycle();
  }

  /** Taps the toolbar's Up arrow. */
  private void up() {
    for (Toolbar toolbar : shown(root(), Toolbar.class)) {
      for (ImageButton button : shown(toolbar, ImageButton.class)) {
        if (toolbar.getNavigationIcon() != null && button.getDrawable() == toolbar.getNavigationIcon()) {
          button.performClick();
          return;
        }
      }
    }
    System.out.println("!! no Up arrow");
  }

  /** Selects the item with that title in the screen's options menu as the screen built it (in its toolbar). */
  private void menu(String title) {
    for (Toolbar toolbar : shown(root(), Toolbar.class)) {
      Menu menu = toolbar.getMenu();
      MenuItem item = findItem(menu, title.trim());
      if (item == null) {
        continue;
      }
      if (item.getActionView() != null && item.getActionView().isShown()) {
        item.getActionView().performClick();
      } else {
        ((MenuBuilder) menu).performItemAction(item, 0);
      }
      return;
    }
    System.out.println("!! no menu item: " + title);
  }

  private static MenuItem findItem(Menu menu, String title) {
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      if (item.getTitle() != null && title.equals(item.getTitle().toString().trim())) {
        return item;
      }
      if (item.hasSubMenu()) {
        MenuItem sub = findItem(item.getSubMenu(), title);
        if (sub != null) {
          return sub;
        }
      }
    }
    return null;
  }

  /**
   * Starts what the screens asked for, drops the screens that finished and hands the result of one started for a
   * result to the screen below it.
   */
  private void follow() {
    for (int round = 0; round < 10; round++) {
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        Activity caller = stack.isEmpty() ? null : current().get();
        ShadowActivity.IntentForResult asked =
            caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
        open(next);
        if (asked != null && asked.intent == next) {
          shadowOf(caller).getNextStartedActivityForResult();
          forResult.put(current().get(), next);
        }
        continue;
      }
      if (next != null) {
        otherApps.add(otherApp(next));
        continue;
      }
      ActivityController<? extends Activity> finished = null;
      for (ActivityController<? extends Activity> screen : stack) {
        if (screen.get().isFinishing()) {
          finished = screen;
          break;
        }
      }
      if (finished == null) {
        break;
      }
      Intent asked = forResult.remove(finished.get());
      if (finished != current()) {
        stack.remove(finished);
        finished.destroy();
        continue;
      }
      stack.pop().pause();
      if (!stack.isEmpty()) {
        current().restart();
        if (asked != null) {
          ShadowActivity done = shadowOf(finished.get());
          shadowOf(current().get()).receiveResult(asked, done.getResultCode(), done.getResultIntent());
        }
        current().resume();
      }
      finished.stop().destroy();
    }
  }

  /** The action and the URL or text of an intent to another app (of a chooser, those of the intent it offers). */
  private static String otherApp(Intent intent) {
    Intent offered = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    intent = Intent.ACTION_CHOOSER.equals(intent.getAction()) && offered != null ? offered : intent;
    Object what = intent.getData() != null ? intent.getData() : intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
    return (intent.getAction() + (what != null ? " " + what : "")).replaceAll("\\s+", " ");
  }

  @SuppressWarnings("unchecked")
  private void open(Intent intent) {
    try {
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      if (!stack.isEmpty()) {
        current().pause().stop();
      }
      stack.push(Robolectric.buildActivity(type, intent).setup());
    } catch (ClassNotFoundException e) {
      System.out.println("!! no such screen: " + intent.getComponent().getClassName());
    }
  }

  private ActivityController<? extends Activity> current() {
    return stack.peek();
  }

  private View root() {
    return current().get().getWindow().getDecorView();
  }

  /** The current screen's windows, the topmost first: its open dialogs and popups, then the screen itself. */
  private List<View> windows() {
    View root = root();
    Set<IBinder> owners = new HashSet<>();
    owners.add(((WindowManager.LayoutParams) root.getLayoutParams()).token);
    owners.add(root.getWindowToken());
    List<View> windows = new ArrayList<>();
    for (View window : ((ShadowWindowManagerImpl) Shadow.extract(current().get().getWindowManager())).getViews()) {
      IBinder owner = ((WindowManager.LayoutParams) window.getLayoutParams()).token;
      if (window != root && window.isShown() && owners.contains(owner)) {
        windows.add(0, window);
        owners.add(window.getWindowToken());
      }
    }
    windows.add(root);
    return windows;
  }

  /**
   * The view a step names: "#id", or "#id N" for the N-th with that id on screen; else the view on screen with that
   * text or description (what a user taps before an edit box holding it), in the topmost window first; and then
   * (scroll) one off the screen, scrolling the list shown down and then up to it.
   */
  private View find(String what, boolean scroll) {
    for (View window : windows()) {
      View view = seek(window, what);
      for (int page = 0; scroll && view == null && page < 100; page++) {
        int by = page < 50 ? 1 : -1;
        View list = null;
        for (View scrolling : shown(window, View.class)) {
          if (list == null && scrolling.canScrollVertically(by)) {
            list = scrolling;
          }
        }
        if (list == null && by == 1) {
          page = 49;
          continue;
        }
        if (list == null) {
          break;
        }
        if (list instanceof AbsListView) {
          ((AbsListView) list).scrollListBy(by * list.getHeight() / 2);
        } else {
          list.scrollBy(0, by * list.getHeight() / 2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        view = seek(window, what);
      }
      if (view != null) {
        return view;
      }
    }
    return null;
  }

  /** The view "#id [N]" names, or the one in the window with that text, before an edit box holding it. */
  private View seek(View window, String what) {
    if (what.startsWith("#")) {
      String[] name = what.substring(1).split(" ");
      return byId(name[0], name.length > 1 ? Integer.parseInt(name[1]) : 1);
    }
    View edit = null;
    for (View view : shown(window, View.class)) {
      if (byText(view, what, true) == view && !(view instanceof EditText)) {
        return view;
      } else if (edit == null && byText(view, what, true) == view) {
        edit = view;
      }
    }
    return edit;
  }

  /** The n-th view on screen (from 1) with that id, in the topmost window first. */
  private View byId(String name, int n) {
    Activity activity = current().get();
    int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    if (id == 0) {
      id = activity.getResources().getIdentifier(name, "id", "android");
    }
    for (View window : windows()) {
      for (View view : shown(window, View.class)) {
        if (id != 0 && view.getId() == id && --n == 0) {
          return view;
        }
      }
    }
    return null;
  }

  /** The focused text field of the topmost window, else its first one. */
  private EditText focusedField() {
    for (View window : windows()) {
      if (window.findFocus() instanceof EditText) {
        return (EditText) window.findFocus();
      }
      List<EditText> fields = shown(window, EditText.class);
      if (!fields.isEmpty()) {
        return fields.get(0);
      }
    }
    return null;
  }

  private static View byText(View view, String text, boolean onScreen) {
    if (onScreen && !onScreen(view)) {
      return null;
    }
    if (view instanceof TextView && (text.equals(String.valueOf(((TextView) view).getText()).trim())
        || text.equals(shownText((TextView) view)))
        || view.getContentDescription() != null && text.equals(view.getContentDescription().toString().trim())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = byText(group.getChildAt(i), text, onScreen);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The views of that type on screen under the view, in tree order. */
  private static <T> List<T> shown(View view, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (onScreen(view)) {
      if (type.isInstance(view)) {
        found.add(type.cast(view));
      }
      if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
          found.addAll(shown(((ViewGroup) view).getChildAt(i), type));
        }
      }
    }
    return found;
  }

  /** Shown and inside the screen (not scrolled or paged out of it). */
  private static boolean onScreen(View view) {
    return view.isShown() && view.getGlobalVisibleRect(new Rect());
  }

  /**
   * Lets the clock run with the real one until the main looper has nothing due within a second and the app's
   * background work has been quiet for a while (10 s at most).
   */
  private void waitIdle() throws InterruptedException {
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    int quiet = 0;
    for (int i = 0; i < 100 && quiet < 5; i++) {
      main.idleFor(Duration.ofMillis(100));
      frame();
      if (!stack.isEmpty()) {
        for (View window : windows()) {
          finishPages(window);
        }
      }
      Thread.sleep(100);
      long next = main.getNextScheduledTaskTime().toMillis();
      boolean busy = next != 0 && next < SystemClock.uptimeMillis() + 1000;
      for (Thread thread : Thread.getAllStackTraces().keySet()) {
        busy |= thread.getState() == Thread.State.RUNNABLE && isAppWork(thread);
      }
      quiet = busy ? 0 : quiet + 1;
    }
    follow();
  }

  /** Finishes the page each web view was given, as a phone's web view does once loaded (Robolectric loads none). */
  private void finishPages(View view) {
    if (view instanceof WebView) {
      WebView web = (WebView) view;
      WebViewClient client = shadowOf(web).getWebViewClient();
      String url = shadowOf(web).getLastLoadedUrl();
      if (client != null && url != null && !url.equals(finished.get(web))) {
        finished.put(web, url);
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
      }
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        finishPages(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  /** Draws the screen's windows as the phone's display does each frame: smooth scrolls step when drawn. */
  private void frame() {
    if (!stack.isEmpty()) {
      for (View window : windows()) {
        // the drawing time a display frame sets (Robolectric has no display frames)
        ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime",
            SystemClock.uptimeMillis());
        window.draw(new Canvas(display));
      }
    }
  }

  private static boolean isAppWork(Thread thread) {
    for (StackTraceElement frame : thread.getStackTrace()) {
      if (frame.getClassName().startsWith("net.dalvavio.klse")) {
        return thread != Thread.currentThread();
      }
    }
    return false;
  }

  private void print(String step) {
    String screen = stack.isEmpty() ? "(closed)" : current().get().getClass().getSimpleName();
    System.out.println("== " + step + " -> " + screen);
    List<View> windows = stack.isEmpty() ? new ArrayList<>() : windows();
    for (int i = windows.size() - 1; i >= 0; i--) {
      if (i < windows.size() - 1) {
        int type = ((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).type;
        System.out.println(type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            || type == WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL ? "-- popup" : "-- dialog");
      }
      List<String> texts = new ArrayList<>();
      collect(windows.get(i), texts);
      for (String text : texts) {
        System.out.println(text);
      }
    }
    for (String intent : otherApps) {
      System.out.println("-- other app: " + intent);
    }
    otherApps.clear();
    CharSequence toast = ShadowToast.getTextOfLatestToast();
    if (toast != null) {
      System.out.println("(toast) " + toast);
      ShadowToast.reset();
    }
  }

  private static void collect(View view, List<String> texts) {
    // Robolectric lays a web view out at 0 x 0: it counts as on screen where its parent is
    if (!onScreen(view) && !(view instanceof WebView && view.isShown() && onScreen((View) view.getParent()))) {
      return;
    }
    String text = view instanceof TextView ? shownText((TextView) view) : "";
    if (view instanceof CompoundButton || view instanceof CheckedTextView && view.getParent() instanceof AbsListView
        && ((AbsListView) view.getParent()).getChoiceMode() != AbsListView.CHOICE_MODE_NONE) {
      text = (text + (((Checkable) view).isChecked() ? " [on]" : " [off]")).trim();
    } else if (view instanceof WebView) {
      ShadowWebView web = shadowOf((WebView) view);
      String url = web.getLastLoadedUrl() != null ? web.getLastLoadedUrl()
          : web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().baseUrl : null;
      String page = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
          : web.getLastLoadData() != null ? web.getLastLoadData().data : served(web.getLastLoadedUrl());
      text = (url != null ? "(web) " + url : page != null ? "(web)" : "") + (page != null ? " | " + visible(page) : "");
    }
    if (text.length() > 0) {
      texts.add(text);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  /** The body of a page the replacement server serves (http://localhost), else null. */
  private static String served(String url) {
    if (url == null || !url.startsWith("http://localhost")) {
      return null;
    }
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      return null;
    }
  }

  /** A page's first 300 visible characters as one line (tags, head, scripts and styles dropped, entities decoded). */
  private static String visible(String html) {
    String text = Html.fromHtml(html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1\\s*>|<!--.*?-->|<[^>]*>", " "),
        Html.FROM_HTML_MODE_LEGACY).toString().replaceAll("(?U)\\s+", " ").trim();
    return text.length() > 300 ? text.substring(0, 300) + "…" : text;
  }

  /** The text as the screen shows it (in capitals, or as dots in a passcode field). */
  private static String shownText(TextView view) {
    CharSequence text = view.getText();
    if (view.getTransformationMethod() != null) {
      text = view.getTransformationMethod().getTransformation(text, view);
    }
    return String.valueOf(text).trim();
  }

  private void shot(String file) throws Exception {
    View root = root();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    List<View> windows = windows();
    for (int i = windows.size() - 1; i >= 0; i--) {
      // the screen, then its dialogs and popups over it at their places (a dialog dims what is under it)
      WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows.get(i).getLayoutParams();
      if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
        canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
      }
      // Robolectric puts every window at the screen's corner: its gravity and x, y place it as the phone does
      Rect at = new Rect();
      Gravity.apply(params.gravity, windows.get(i).getWidth(), windows.get(i).getHeight(),
          new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
      canvas.save();
      canvas.translate(at.left, at.top);
      windows.get(i).draw(canvas);
      canvas.restore();
    }
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== shot " + file);
  }
}
