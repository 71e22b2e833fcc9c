package net.dalvavio.klse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import com.google.firebase.messaging.PushDelivery;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the phone around the app has and does, for the start command (README "Start"): at start it runs the manifest's
 * content providers in the app's process, gives the app a push token as the push service does on a first start, plays
 * media with the duration of what it is given, has a default notification sound and a browser for web links; later it
 * delivers push messages, opens the newest notification as a tap does and sends the app a text share as another app
 * does.
 */
final class Phone {
  /** The default notification sound of the phone's media store. */
  private static final Uri NOTIFICATION_SOUND = Uri.parse("content://media/internal/audio/media/1");
  /** The phone's browser, which opens web links. */
  private static final ComponentName BROWSER = new ComponentName("com.android.browser", "com.android.browser.Browser");

  /** The notifications the phone has seen posted, oldest first (the clock may stand still between them). */
  private static final List<Notification> posted = new ArrayList<>();

  private Phone() {
  }

  private static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Prepares the phone before the app's first screen opens. */
  static void start() throws Exception {
    Application app = app();
    posted.clear();
    for (ProviderInfo info : app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
      if (info.processName == null || info.processName.equals(app.getApplicationInfo().processName)) {
        ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
        ContentProviderController.of(provider).create(info);
      }
    }
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration(source), 0));
    ContentProviderController.of(new Sounds()).create(NOTIFICATION_SOUND.getAuthority());
    RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION, NOTIFICATION_SOUND);
    IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
    web.addCategory(Intent.CATEGORY_DEFAULT);
    web.addCategory(Intent.CATEGORY_BROWSABLE);
    web.addDataScheme("http");
    web.addDataScheme("https");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(BROWSER);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(BROWSER, web);
    run(PushDelivery.newTokenIntent(app, UUID.randomUUID().toString().replace("-", "")));
  }

  /** The length in ms of the WAV file at the source's address or path; one second for the phone's own sounds. */
  private static int duration(DataSource source) {
    String address = ReflectionHelpers.getField(source, "dataSource");
    if (!address.matches("(https?|file):.*|/.*")) {
      return 1000;
    }
    try (InputStream in = address.startsWith("/") ? new FileInputStream(address) : new URL(address).openStream()) {
      ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
      int byteRate = 0;
      for (int at = 12; at + 8 <= wav.limit(); at += 8 + wav.getInt(at + 4)) {
        if (wav.getInt(at) == 0x20746d66) { // "fmt "
          byteRate = wav.getInt(at + 16);
        } else if (wav.getInt(at) == 0x61746164) { // "data"
          return (int) (wav.getInt(at + 4) * 1000L / byteRate);
        }
      }
      throw new IllegalArgumentException("no WAV data");
    } catch (Exception e) {
      throw new IllegalArgumentException("Unplayable media: " + address, e);
    }
  }

  /** `push key=value …`: the push service delivers the data message to the app and the phone shows what it posts. */
  static void push(String keyValues) throws Exception {
    Map<String, String> data = new LinkedHashMap<>();
    for (String pair : keyValues.trim().split(" +(?=[^ =]+=)")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        data.put(pair.substring(0, eq), pair.substring(eq + 1));
      }
    }
    observe();
    int before = posted.size();
    run(PushDelivery.messageIntent(app(), data));
    observe();
    if (posted.size() == before) {
      System.out.println("(push) no notification");
    }
    for (Notification notification : posted.subList(before, posted.size())) {
      System.out.println("(notification) " + describe(notification));
    }
  }

  /** `notification`: taps the newest notification, which sends its content intent (and clears it when auto-cancel). */
  static void notification() throws Exception {
    observe();
    StatusBarNotification newest = null;
    for (StatusBarNotification shown : manager().getActiveNotifications()) {
      if (newest == null || posted.indexOf(shown.getNotification()) > posted.indexOf(newest.getNotification())) {
        newest = shown;
      }
    }
    if (newest == null || newest.getNotification().contentIntent == null) {
      System.out.println("!! no notification to open");
      return;
    }
    System.out.println("(tap) " + describe(newest.getNotification()));
    if ((newest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
      manager().cancel(newest.getTag(), newest.getId());
    }
    newest.getNotification().contentIntent.send();
  }

  /** `share <text>`: another app sends the text (ACTION_SEND, text/plain); the app's own activity for it opens. */
  static void share(String text) {
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        .setPackage(app().getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ResolveInfo target = app().getPackageManager().resolveActivity(send, PackageManager.MATCH_DEFAULT_ONLY);
    if (target == null) {
      System.out.println("!! the app takes no text share");
      return;
    }
    app().startActivity(send.setClassName(target.activityInfo.packageName, target.activityInfo.name));
  }

  /** The system starts the service the intent names and runs its start command until it stops itself (10 s at most). */
  @SuppressWarnings("unchecked")
  private static void run(Intent intent) throws Exception {
    if (intent.getComponent() == null) {
      System.out.println("!! no service for " + intent.getAction());
      return;
    }
    ServiceController<? extends Service> service = Robolectric.buildService(
        (Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create();
    service.startCommand(0, 1);
    for (int i = 0; i < 100 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    service.destroy();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Adds the notifications posted since the last look to the phone's record, in the order of their post times. */
  private static void observe() {
    List<StatusBarNotification> fresh = new ArrayList<>();
    for (StatusBarNotification shown : manager().getActiveNotifications()) {
      if (!posted.contains(shown.getNotification())) {
        fresh.add(shown);
      }
    }
    fresh.sort(Comparator.comparingLong(StatusBarNotification::getPostTime));
    for (StatusBarNotification shown : fresh) {
      posted.add(shown.getNotification());
    }
  }

  private static NotificationManager manager() {
    return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
  }

  private static String describe(Notification notification) {
    return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
        + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
  }

  /** The phone's media store of its own sounds: the default notification sound (its _id and title). */
  private static class Sounds extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[] {"_id", "title"});
      if (uri.equals(NOTIFICATION_SOUND)) {
        Object[] row = new Object[cursor.getColumnCount()];
        for (int i = 0; i < row.length; i++) {
          row[i] = cursor.getColumnName(i).equals("_id") ? 1 : cursor.getColumnName(i).equals("title") ? "Chime" : null;
        }
        cursor.addRow(row);
      }
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return uri.equals(NOTIFICATION_SOUND) ? "audio/ogg" : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /**
   * The phone's media player (StartScreen's, NewsTest's and HostActivityTest's shadow): Robolectric's player with the
   * platform's playback speed (PlaybackParams: a non-zero speed plays a prepared player, zero pauses it; none can be
   * read before a source) and no duration before a source or after an error.
   */
  @Implements(MediaPlayer.class)
  public static class Player extends ShadowMediaPlayer {
    @RealObject private MediaPlayer player;
    private PlaybackParams params = new PlaybackParams().allowDefaults();

    @Implementation
    protected PlaybackParams getPlaybackParams() {
      if (getState() == State.IDLE) {
        throw new IllegalStateException("no player engine before a data source is set");
      }
      return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
      this.params = params;
      if (getState() == State.PREPARED || getState() == State.PAUSED || getState() == State.PLAYBACK_COMPLETED
          || getState() == State.STARTED) {
        if (params.getSpeed() == 0) {
          player.pause();
        } else {
          player.start();
        }
      }
    }

    /** Before a data source is set, and after an error, the platform player reports no duration, as the app expects. */
    @Implementation
    @Override
    protected int getDuration() {
      return getMediaInfo() == null || getState() == State.ERROR ? 0 : super.getDuration();
    }
  }
}
