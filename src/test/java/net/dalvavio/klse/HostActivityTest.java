/*
 * Tests HostActivity: saving the developer host preference and the behaviour of its news audio
 * player. For the player, the tests cover the speed label, a pause that survives a speed change,
 * retrying after a failed load, and closing the screen while audio plays or loads. The audio tests
 * shadow MediaPlayer with Phone.Player and start a local HttpServer on the API host's port. That
 * server answers the player's address request with JSON holding an audio URL, and a CountDownLatch
 * decides when it may answer. play() taps play and blocks until audio plays, while waitFor polls
 * the main looper as background fetches finish.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {
  @Test
  public void saveStoresTheDeveloperHostAndAnEmptyFieldClearsIt() {
    HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    EditText host = activity.findViewById(R.id.text_host);

    host.setText("http://localhost:8080");
    activity.findViewById(R.id.button_save).performClick();
    assertEquals("http://localhost:8080",
        PreferenceManager.getDefaultSharedPreferences(activity).getString("host_for_dev", null));
    assertEquals("Saved.", ShadowToast.getTextOfLatestToast());

    // An empty field is stored as an empty string; the key is not removed, as the assertion shows.
    host.setText("");
    activity.findViewById(R.id.button_save).performClick();
    assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("host_for_dev", null));
  }

  @Test
  @Config(shadows = Phone.Player.class)
  public void theSpeedLabelCyclesBeforeAnyAudioIsLoaded() {
    HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    TextView speed = activity.findViewById(R.id.seekbar_progress_textview);
    // One tap, made before any audio is fetched, moves the label to 1.25x, so cycling does not
    // need a prepared player.
    speed.performClick();
    assertEquals("1.25x", speed.getText().toString());
  }

  @Test
  @Config(shadows = Phone.Player.class)
  public void aSpeedChangeWhilePausedKeepsTheAudioPausedUntilPlayIsTapped() throws Exception {
    // A latch with count 0 is already open, so the server answers at once.
    HttpServer server = audioAddressServer(new CountDownLatch(0));
    try {
      HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
      MediaPlayer player = play(activity);
      // play() leaves audio playing. This tap pauses it, and the speed tap that follows must not
      // resume it.
      activity.findViewById(R.id.button_play_pause).performClick();
      activity.findViewById(R.id.seekbar_progress_textview).performClick();
      assertFalse(player.isPlaying());

      activity.findViewById(R.id.button_play_pause).performClick();
      assertTrue(player.isPlaying());
      // The speed picked while paused takes effect on resume; the delta of 0 requires exactly
      // 1.25.
      assertEquals(1.25f, player.getPlaybackParams().getSpeed(), 0f);
    } finally {
      server.stop(0);
    }
  }

  @Test
  @Config(shadows = Phone.Player.class)
  public void aFailedAudioLoadLetsTheNextTapLoadItAgain() throws Exception {
    // A negative preparation delay keeps the shadow player in PREPARING, which leaves room to
    // inject an error in the middle of the load.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, -1)); // still preparing
    HttpServer server = audioAddressServer(new CountDownLatch(0));
    try {
      HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
      MediaPlayer player = activity.newsMediaPlayer.mediaPlayer;
      activity.findViewById(R.id.button_play_pause).performClick();
      waitFor(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.PREPARING);
      // The error arrives while the player is still preparing, as if the stream had broken.
      shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO); // the stream fails

      // Reaching PREPARING again shows that the second tap started a new load instead of being
      // blocked by the failed one.
      activity.findViewById(R.id.button_play_pause).performClick();
      waitFor(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.PREPARING);
    } finally {
      server.stop(0);
    }
  }

  @Test
  @Config(shadows = Phone.Player.class)
  public void closingTheScreenWhileTheAudioPlaysStopsItsElapsedTimeRefresh() throws Exception {
    HttpServer server = audioAddressServer(new CountDownLatch(0));
    try {
      ActivityController<HostActivity> screen = Robolectric.buildActivity(HostActivity.class).setup();
      play(screen.get());
      // Destroying while playing and then running the clock past the due refresh; nothing is
      // asserted, so the test fails only if that refresh throws on the destroyed screen.
      screen.destroy();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the next refresh was due in 500 ms
    } finally {
      server.stop(0);
    }
  }

  @Test
  @Config(shadows = Phone.Player.class)
  public void closingTheScreenWhileTheAudioAddressIsFetchedEndsTheLoadQuietly() throws Exception {
    // A count of 1 holds the server's answer until the test releases it after destroy.
    CountDownLatch answer = new CountDownLatch(1);
    HttpServer server = audioAddressServer(answer);
    try {
      ActivityController<HostActivity> screen = Robolectric.buildActivity(HostActivity.class).setup();
      HostActivity.NewsMediaPlayer player = screen.get().newsMediaPlayer;
      screen.get().findViewById(R.id.button_play_pause).performClick();
      screen.destroy();
      // The answer is released only after destroy, so the fetch completes against a player whose
      // screen is gone.
      answer.countDown();
      waitFor(() -> !player.isLoading); // the fetch's thread ends without a crash on the released player
    } finally {
      server.stop(0);
    }
  }

  /** Taps play and waits until the fetched audio plays. */
  private static MediaPlayer play(HostActivity activity) throws Exception {
    ShadowChoreographer.setPaused(true); // else the seek bar's animation runs the clock to the audio's end
    // 60 seconds of audio that prepares with no delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    MediaPlayer player = activity.newsMediaPlayer.mediaPlayer;
    activity.findViewById(R.id.button_play_pause).performClick();
    // Playback starts only after the background fetch returns the URL and the player prepares, so
    // this has to poll.
    waitFor(player::isPlaying);
    return player;
  }

  /** Answers the player's request for its audio's address as the API server does, once `answer` opens. */
  private static HttpServer audioAddressServer(CountDownLatch answer) throws Exception {
    // The port comes from the app's apiHost resource so the app's requests reach this server,
    // which is bound only to loopback.
    int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.apiHost)).getPort();
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      try {
        // The handler thread blocks until the latch opens. If interrupted, it restores the flag
        // and answers anyway.
        answer.await();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      // The URL is only handed to the shadowed player, whose media info comes from the provider
      // set in the test rather than from that address.
      byte[] body = "{\"data\":{\"url\":\"http://localhost:8765/media/news/1.wav\"}}".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    return server;
  }

  private static void waitFor(BooleanSupplier condition) throws Exception {
    // Up to 200 polls of 50 ms, about 10 seconds, idling the main looper between polls.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out waiting", condition.getAsBoolean());
  }
}
