/*
 * Drives the donation screen, the reward-video and interstitial ad screens, the main screen's
 * banner area, the ad-test screen and the static points wallet under Robolectric, where no real
 * billing or ad fill is available. The tests check that the app stays unpaid, or returns to
 * unpaid. Activities are built with setup(), and then the main looper is idled so that work posted
 * during creation runs before anything is read. Tests that need the API start a ReplacementServer
 * and stop it in a finally block. State is shared through the default SharedPreferences and the
 * static RewardedInterstitialHelper.points, which the @After method resets.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.RewardedInterstitialHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Donation screen, the ad screens and the points wallet, all in the unpaid state. */
@RunWith(RobolectricTestRunner.class)
public class DonationAndAdsTest {
  /**
   * The key the donation token is expected under: the settings prefix joined to the product id
   * that the fake purchases below carry, so changing either side breaks the assertions that read
   * it.
   */
  private static final String TOKEN_KEY = SettingsActivity.PROPERTY_PURCHASE_TOKEN + ".donation_monthly";

  /**
   * points is a static field that lives for the whole test process, so without this reset the
   * wallet test's values could leak into later tests.
   */
  @After
  public void emptyWallet() {
    RewardedInterstitialHelper.points = 0;
  }

  @Test
  public void tappingDonateEndsWithoutAPurchaseAndTheAppStaysUnpaid() {
    // setup() runs create, start and resume; idling the main looper afterwards delivers whatever
    // those steps posted before the button is checked.
    InAppBillingActivity activity = Robolectric.buildActivity(InAppBillingActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Button donate = activity.findViewById(R.id.buttonDonation);
    assertEquals("Donate", donate.getText().toString());
    assertTrue(donate.isEnabled());

    // No billing service answers under Robolectric, so the click must leave everything as it was:
    // the label, the subscription flag and the absent token.
    donate.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("Donate", donate.getText().toString());
    assertFalse(new InAppBillingController(activity).isSubscribed());
    assertFalse(prefs(activity).contains(TOKEN_KEY));

    // getNextStartedActivity hands back the recorded intent, so the reward screen is checked by
    // its class name without ever being started.
    activity.findViewById(R.id.text_ad_reward).performClick();
    assertEquals(RewardVideoActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aPurchaseCountsOnlyWhenCompleteAndConfirmedByTheServer() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      InAppBillingActivity activity = Robolectric.buildActivity(InAppBillingActivity.class).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      // A former subscriber: the flag was set by an earlier confirmed purchase.
      new InAppBillingController(activity).setSubscribed(true);
      Button donate = activity.findViewById(R.id.buttonDonation);

      // Both updates report OK, so any rejection below has to come from the purchase JSON itself.
      BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
      // A purchase whose JSON sets purchaseState to 4 must not count: no token is stored and the
      // label stays Donate.
      activity.onPurchasesUpdated(ok, Collections.singletonList(
          new Purchase("{\"productId\":\"donation_monthly\",\"purchaseToken\":\"tok-p\",\"purchaseState\":4}", "sig")));
      assertFalse(prefs(activity).contains(TOKEN_KEY));
      assertEquals("Donate", donate.getText().toString());

      // This purchase has no purchaseState but does have an orderId, and it is accepted at once:
      // its token is stored and the label changes before the server has answered.
      activity.onPurchasesUpdated(ok, Collections.singletonList(
          new Purchase("{\"productId\":\"donation_monthly\",\"purchaseToken\":\"tok-1\",\"orderId\":\"GPA.1\"}", "sig")));
      assertEquals("tok-1", prefs(activity).getString(TOKEN_KEY, null));
      assertEquals("Donated :)", donate.getText().toString());

      // The server does not confirm the payment: the flag is cleared and Donate is offered again.
      waitFor(() -> donate.getText().toString().equals("Donate"));
      assertFalse(new InAppBillingController(activity).isSubscribed());
      assertEquals("Your donation has ended.", ((TextView) activity.findViewById(R.id.textViewTop)).getText().toString());
      // The purchase-state label still reads Purchased while the top text reports the end, so the
      // two labels are set separately.
      assertEquals("Purchased", ((TextView) activity.findViewById(R.id.textViewPurchaseState)).getText().toString());
    } finally {
      server.stop();
    }
  }

  @Test
  public void theRewardVideoScreenGetsNoFillClosesAndHidesNoAds() {
    // With no ad network answering, the load fails. The screen must toast, finish itself and leave
    // the rewarded-banner expiry unwritten.
    RewardVideoActivity activity = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("No video is available right now. Please try again later!", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
    assertFalse(prefs(activity).contains(AdHelper.prefRewardedBannerExpiry));
    assertFalse(AdHelper.isRewarded(activity));
  }

  @Test
  public void theInterstitialScreenGetsNoFillAndCloses() {
    InterstitialAdActivity activity = Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    // Only the prefix is compared, so whatever error detail follows it in the toast does not
    // matter.
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Interstitial failed to load"));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void theBannerAreaStaysForUnpaidUsersAndIsHiddenForSubscribersAndRewardedUsers() throws Exception {
    ReplacementServer server = ReplacementServer.start();
    try {
      // Each call builds a new MainActivity, so every reading reflects the preferences and flags
      // as they stand just before that call.
      assertEquals(View.VISIBLE, bannerAreaOfTheMainScreen());

      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
      // An expiry one minute ahead marks the user as rewarded. commit() writes synchronously, so
      // the next activity built sees it.
      prefs.edit().putLong(AdHelper.prefRewardedBannerExpiry, System.currentTimeMillis() + 60_000L).commit();
      assertEquals(View.GONE, bannerAreaOfTheMainScreen());

      // The expiry is removed before subscribing, so the final GONE is caused by the subscription
      // alone.
      prefs.edit().remove(AdHelper.prefRewardedBannerExpiry).commit();
      new InAppBillingController(RuntimeEnvironment.getApplication()).setSubscribed(true);
      assertEquals(View.GONE, bannerAreaOfTheMainScreen());
    } finally {
      server.stop();
    }
  }

  private static int bannerAreaOfTheMainScreen() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity.findViewById(R.id.adTabView).getVisibility();
  }

  @Test
  public void theAdTestScreenToastsTheRemoteBannerRateOfBothConfigServices() {
    AdTesting activity = Robolectric.buildActivity(AdTesting.class).setup().get();

    activity.findViewById(R.id.button_remote_config).performClick();
    // The pattern accepts any run of digits and dots, so the fetched rate itself is not pinned.
    // The reset between clicks stops the second check from passing on the first button's toast.
    assertTrue(ShadowToast.getTextOfLatestToast().matches("Rate is [0-9.]+"));
    ShadowToast.reset();
    activity.findViewById(R.id.button_remote_config_hms).performClick();
    assertTrue(ShadowToast.getTextOfLatestToast().matches("Rate is [0-9.]+"));
  }

  @Test
  public void pointsAreSpentDownToZeroAndAnUnfilledRewardedInterstitialAddsNone() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RewardedInterstitialHelper.points = 3;
    // 3 - 2 leaves 1 point.
    RewardedInterstitialHelper.deductPoints(activity, 2);
    assertEquals(1, RewardedInterstitialHelper.points);
    // Taking 5 from 1 would give -4; the wallet is expected to stop at 0 instead.
    RewardedInterstitialHelper.deductPoints(activity, 5);
    assertEquals(0, RewardedInterstitialHelper.points);

    // A one-element array lets the anonymous listener hand the failure message back to the test
    // method.
    String[] failure = {null};
    RewardedInterstitialHelper helper = new RewardedInterstitialHelper(activity);
    helper.setRewardedInterstitialListener(new RewardedInterstitialHelper.RewardedInterstitialListener() {
      @Override public void onRewardedInterstitialAdLoaded() {}
      @Override public void onRewardedInterstitialAdFailedToLoad(String errorMessage) { failure[0] = errorMessage; }
      @Override public void onAdDismissedFullScreenContent() {}
      @Override public void onUserEarnedReward() {}
    });
    // With no fill, the listener's failure callback must fire and the reward callback must not, so
    // the wallet stays at 0.
    helper.loadRewardedInterstitialAd();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(failure[0] != null);
    assertEquals(0, RewardedInterstitialHelper.points);
  }

  private static SharedPreferences prefs(Activity activity) {
    return PreferenceManager.getDefaultSharedPreferences(activity);
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Polls up to 100 times with 50 ms sleeps, about 5 seconds in all, idling the main looper each
    // time so results posted from background threads get delivered; the final assert fails on
    // timeout.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(condition.getAsBoolean());
  }
}
