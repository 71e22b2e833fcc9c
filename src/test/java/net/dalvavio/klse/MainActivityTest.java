/*
 * Tests that the launcher intent resolves to MainActivity, that the tab titles appear in order,
 * that the Market Overview tab fills with data from the replacement server, and that a tab title
 * is not clipped. Each test starts a ReplacementServer and stops it in a finally block.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherOpensTheTabsWithTheMarketOverviewFromTheServer() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // The launch intent is resolved from the manifest, so this checks which activity the
      // launcher really opens.
      Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
          .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
      assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
      MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

      TabWidget tabs = activity.findViewById(android.R.id.tabs);
      List<String> titles = new ArrayList<>();
      for (int i = 0; i < tabs.getTabCount(); i++) {
        titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title)).getText().toString());
      }
      assertEquals(List.of("Market Overview", "Search", "Watchlist", "News", "Menu"), titles);

      List<String> texts = new ArrayList<>();
      // Polls up to 100 times at 50 ms, collecting the tab content's texts from scratch on each
      // pass because the views may be replaced when data arrives. The failure message lists what
      // was seen.
      for (int i = 0; i < 100 && !texts.contains("Composite Index"); i++) {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        texts.clear();
        collect(activity.findViewById(R.id.realtabcontent), texts);
      }
      assertTrue(texts.toString(), texts.contains("Composite Index"));
    } finally {
      server.stop();
    }
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the title's measured lines
  public void aTabShowsItsWholeTitle() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // visible() attaches the window so layout runs, giving the title a measured height and a
      // text layout.
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
      TextView title = ((TabWidget) activity.findViewById(android.R.id.tabs)).getChildTabViewAt(0).findViewById(R.id.title);
      assertEquals("Market Overview", title.getText().toString());
      // If the text's laid-out height fits within the view's height, no line is cut off.
      assertTrue(title.getLayout().getHeight() <= title.getHeight()); // all its lines show, none cut off
    } finally {
      server.stop();
    }
  }

  /**
   * Collects depth-first. Any TextView subclass, buttons included, adds its text, and only
   * ViewGroups are searched further.
   */
  private static void collect(View view, List<String> texts) {
    if (view instanceof TextView) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
