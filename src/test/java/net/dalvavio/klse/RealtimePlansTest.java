/*
 * Checks the real-time plans screen. Logged out, only the login panel shows; logged in, the screen
 * fills from the server's plan status. The play button and the weekly trial counter follow values
 * kept in default shared preferences. Tests that need the API start and stop a ReplacementServer
 * themselves in try/finally and log in through the REST User class first. waitFor drains the main
 * looper while polling, because server answers land there asynchronously.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The "Real-time Plans" screen (RewardVideoDataPlanActivity and its fragment). */
@RunWith(RobolectricTestRunner.class)
public class RealtimePlansTest {
  /**
   * The preferences key under which the fragment counts trials used this week, read from the
   * fragment so the test follows its name.
   */
  private static final String NUMBER_USED = RewardVideoDataPlanActivityFragment.prefRewardRealtimeNumberUsed;

  @Test
  public void loggedOutThePlansScreenShowsOnlyTheLoginPanel() {
    // This test starts no server; it checks only the title and the logged-out panel.
    RewardVideoDataPlanActivity activity = Robolectric.buildActivity(RewardVideoDataPlanActivity.class).setup().get();

    assertEquals("Plans", activity.getTitle().toString());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutNotLoggedInRewardTab).getVisibility());
  }

  @Test
  public void loggedInTheScreenShowsTheServersPlanStatusTheVideoGrantsNothingAndThePlansLinkOpens() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      logIn();
      RewardVideoDataPlanActivity activity = Robolectric.buildActivity(RewardVideoDataPlanActivity.class).setup().get();
      TextView info = activity.findViewById(R.id.textViewRealtimeSubscriptionInfo);
      // The info text stays empty until the plan status answer arrives, so its first content marks
      // the loaded screen.
      waitFor(() -> info.getText().length() > 0);

      assertEquals(View.GONE, activity.findViewById(R.id.layoutNotLoggedInRewardTab).getVisibility());
      assertEquals("No real-time data plan on this account; prices are delayed.", info.getText().toString());
      assertEquals(View.GONE, activity.findViewById(R.id.buttonShowHideLiveStream).getVisibility());
      // Preferences are fresh, so no trials are used. Together with the later test, where 2 used
      // gives "Reach weekly limit.", this shows an allowance of two per week.
      assertEquals("2 trial(s) remaining weekly", text(activity, R.id.textViewTimeRemaining));

      activity.findViewById(R.id.buttonRewardVideoActivityPlay).performClick();
      assertEquals("Video Unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
      // No expiry key is written, so the unavailable video granted no plan time.
      assertFalse(prefs().contains(SettingsHelper.prefRewardRealTimePlanExpiry));

      activity.findViewById(R.id.linkViewRealtimePlans).performClick();
      Intent browser = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, browser.getAction());
      // Only the end is checked: the plans path, user 101 and the stored access token, leaving the
      // host to apiHost.
      assertTrue(browser.getDataString().endsWith("/v2/plans/?user_id=101&access_token="
          + new User(activity).getUserModel().accessToken));
    } finally {
      server.stop();
    }
  }

  @Test
  public void aRealtimeSubscriberSeesTheServersMessageAndCanSwitchTheLivestream() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // The account is made a subscriber before logging in, so the first status fetch already
      // reports it.
      server.store().setSubscriber(101, true);
      logIn();
      RewardVideoDataPlanActivity activity = Robolectric.buildActivity(RewardVideoDataPlanActivity.class).setup().get();
      TextView info = activity.findViewById(R.id.textViewRealtimeSubscriptionInfo);
      waitFor(() -> info.getText().length() > 0);

      assertTrue(info.getText().toString().startsWith("Real-time prices are on for "));
      TextView livestream = activity.findViewById(R.id.buttonShowHideLiveStream);
      assertEquals(View.VISIBLE, livestream.getVisibility());
      // The test reads the current setting instead of assuming a default; one click must flip it,
      // and the label must name the new state.
      boolean before = SettingsHelper.getLiveStreamEnabled(activity);
      livestream.performClick();
      assertEquals(!before, SettingsHelper.getLiveStreamEnabled(activity));
      assertEquals(before ? "Livestream OFF" : "Livestream ON", livestream.getText().toString());
    } finally {
      server.stop();
    }
  }

  @Test
  public void thePlayButtonRefusesWhileRewardedOrAtTheWeeklyLimitAndTheLimitRenewsOnTheServersClock() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      logIn();
      long now = System.currentTimeMillis();
      // Two trials used and renewal one hour ahead: the limit is reached and no reset is due.
      // commit writes synchronously before the screen reads it.
      prefs().edit().putLong(NUMBER_USED, 2).putLong("prefRewardRealtimeRenewalTime", now + 3600_000L).commit();
      RewardVideoDataPlanActivity activity = Robolectric.buildActivity(RewardVideoDataPlanActivity.class).setup().get();
      waitFor(() -> text(activity, R.id.textViewRealtimeSubscriptionInfo).length() > 0);
      View play = activity.findViewById(R.id.buttonRewardVideoActivityPlay);

      // The screen's load must leave the count alone while the renewal time is still in the
      // future.
      assertEquals(2, prefs().getLong(NUMBER_USED, -1));
      play.performClick();
      assertEquals("Reach weekly limit.", ShadowToast.getTextOfLatestToast());

      prefs().edit().putLong(SettingsHelper.prefRewardRealTimePlanExpiry, now + 300_000L).commit();
      play.performClick();
      // With the limit reached and an expiry five minutes ahead, the rewarded check wins over the
      // limit check.
      assertEquals("Already rewarded.", ShadowToast.getTextOfLatestToast());

      // A week later by the server's clock the weekly count starts again.
      prefs().edit().putLong("prefRewardRealtimeRenewalTime", now - 1000L).commit();
      // Only the load on creation matters here; the new screen resets the count to 0 and removes
      // the renewal key because the renewal time has passed.
      Robolectric.buildActivity(RewardVideoDataPlanActivity.class).setup().get();
      waitFor(() -> prefs().getLong(NUMBER_USED, -1) == 0);
      assertFalse(prefs().contains("prefRewardRealtimeRenewalTime"));
    } finally {
      server.stop();
    }
  }

  private static String text(android.app.Activity activity, int id) {
    // Throws ClassCastException if the id names a view that is not a TextView.
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static SharedPreferences prefs() {
    // Robolectric gives each test fresh default preferences, so earlier tests' values do not carry
    // over.
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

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

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 100 polls 50 ms apart, about five seconds, draining the main looper each time.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(condition.getAsBoolean());
  }
}
