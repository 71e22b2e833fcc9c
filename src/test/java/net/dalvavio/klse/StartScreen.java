package net.dalvavio.klse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.view.menu.MenuBuilder;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): starts the replacement server, launches the app through its launcher intent as a phone
 * does, follows the steps in the file named by -Dsteps (tap, type, menu, back, wait, shot; one per line), prints the
 * screen's visible texts after each step and writes a PNG of the last screen (-Dshot, default target/start.png).
 * It is the phone's screen and finger, not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Phone.Player.class)
public class StartScreen {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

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
      shot(System.getProperty("shot", "target/start.png"));
    } finally {
      server.stop();
    }
  }

  private void step(String step) throws Exception {
    String[] parts = step.split(" ", 3);
    switch (parts[0]) {
      case "tap":
        String what = step.substring(4).trim();
        View view = what.startsWith("#") ? byId(what.substring(1)) : byText(root(), what);
        if (view == null) {
          System.out.println("!! nothing to tap: " + what);
          return;
        }
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
          view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
          AdapterView<?> list = (AdapterView<?>) view.getParent();
          int position = list.getPositionForView(view);
          list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
          view.performClick();
        }
        break;
      case "type":
        View field = byId(parts[1].substring(1));
        if (field instanceof EditText) {
          ((EditText) field).setText(parts.length > 2 ? parts[2] : "");
        } else {
          System.out.println("!! no text field: " + parts[1]);
        }
        break;
      case "menu":
        menu(step.substring(5).trim());
        break;
      case "back":
        current().get().onBackPressed();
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

  private void menu(String title) {
    Activity activity = current().get();
    Menu menu = new MenuBuilder(activity);
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
    MenuItem item = findItem(menu, title);
    if (item == null) {
      System.out.println("!! no menu item: " + title);
    } else if (!activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item) && item.getIntent() != null) {
      activity.startActivity(item.getIntent());
    }
  }

  private static MenuItem findItem(Menu menu, String title) {
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      if (item.getTitle() != null && title.equals(item.getTitle().toString())) {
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

  /** Starts what the current screen asked for and drops the screens that finished. */
  private void follow() {
    for (int round = 0; round < 10; round++) {
      Intent next = shadowOf(current().get()).getNextStartedActivity();
      if (next == null) {
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      }
      if (next != null && next.getComponent() != null) {
        open(next);
        continue;
      }
      if (current().get().isFinishing() && stack.size() > 1) {
        stack.pop().pause().stop().destroy();
        current().restart().resume();
        continue;
      }
      break;
    }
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

  private View byId(String name) {
    Activity activity = current().get();
    int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    if (id == 0) {
      id = activity.getResources().getIdentifier(name, "id", "android");
    }
    return id == 0 ? null : root().findViewById(id);
  }

  private static View byText(View view, String text) {
    if (!view.isShown()) {
      return null;
    }
    if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = byText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Runs the main looper until it and the app's background work have been quiet for a while (10 s at most). */
  private void waitIdle() throws InterruptedException {
    int quiet = 0;
    for (int i = 0; i < 100 && quiet < 5; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
      boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
      for (Thread thread : Thread.getAllStackTraces().keySet()) {
        busy |= thread.getState() == Thread.State.RUNNABLE && isAppWork(thread);
      }
      quiet = busy ? 0 : quiet + 1;
    }
    follow();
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
    System.out.println("== " + step + " -> " + current().get().getClass().getSimpleName());
    List<String> texts = new ArrayList<>();
    collect(root(), texts);
    for (String text : texts) {
      System.out.println(text);
    }
    CharSequence toast = ShadowToast.getTextOfLatestToast();
    if (toast != null) {
      System.out.println("(toast) " + toast);
      ShadowToast.reset();
    }
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.toString().trim().length() > 0) {
        texts.add(text.toString().trim());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  private void shot(String file) throws Exception {
    View root = root();
    int width = 1080;
    int height = 1920;
    root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, width, height);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== shot " + file);
  }
}
