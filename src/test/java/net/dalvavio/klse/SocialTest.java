/*
 * Runs the social screens against a ReplacementServer whose store is both seeded and inspected.
 * Tests add posts, saves or tokens to it, drive activities under Robolectric, then check what the
 * views show and what the store recorded. Views are read through small tree walks: texts and
 * collect gather visible text, rowWith finds a list row, textView finds one label, and contrast
 * measures its readability against the colour behind it. Popup menus are found through the window
 * manager's root views because the popup is drawn in its own window. waitFor polls for up to about
 * ten seconds, draining the main looper each time.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Social: discussions, ideas (posts), profiles, the timeline, notifications and saved items. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
  /**
   * Texts held by the seeded store; rows are found by exact match, so these must equal the store's
   * data character for character.
   */
  private static final String MEI_ON_NEWS = "Agreed, and the order book was already full.";
  private static final String RAJ_ON_TELEWAVE = "Volume picked up after the contract news.";
  private static final String RAJ_POST = "TELEWAVE broke above its 20-day average today. Watching the volume.";
  private static final String MEI_POST = "Adding ORCHID and MAPLEFD to my dividend list for the year.";

  private ReplacementServer server;
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    server = ReplacementServer.start();
    // Registers Picasso's provider under the app-prefixed authority, so Picasso can get a context
    // when list images load.
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "net.dalvavio.klse.com.squareup.picasso");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void discussionHubShowsTheLatestDiscussionsUnderThreeTabs() throws Exception {
    AppCompatActivity hub = Robolectric.buildActivity(SocialActivity.class, new Intent(app, SocialActivity.class)).setup().get();
    // Waits until a seeded discussion shows, so the tabs are checked on a loaded screen.
    waitFor(() -> texts(hub).contains(MEI_ON_NEWS));

    TabLayout tabs = hub.findViewById(R.id.sliding_tab);
    assertEquals(3, tabs.getTabCount());
    assertEquals("Discussion", hub.getSupportActionBar().getTitle().toString());
    // Selecting the third tab, index 2, must change the action bar title.
    tabs.getTabAt(2).select();
    idle();
    assertEquals("My discussion", hub.getSupportActionBar().getTitle().toString());
  }

  @Test
  public void tappingADiscussionOpensWhatItIsAbout() throws Exception {
    Activity list = Robolectric.buildActivity(DiscussionsActivity.class, new Intent(app, DiscussionsActivity.class)).setup().get();
    RecyclerView rows = list.findViewById(R.id.detailsRecyclerView);
    waitFor(() -> texts(list).contains(RAJ_ON_TELEWAVE));

    // A stock comment row opens that stock's comment screen by code; a news comment row opens the
    // article scrolled to its comments.
    rowWith(rows, RAJ_ON_TELEWAVE).performClick();
    Intent stock = shadowOf(list).getNextStartedActivity();
    assertEquals(StockCommentsActivity.class.getName(), stock.getComponent().getClassName());
    assertEquals("6947", stock.getStringExtra("stockCode"));

    rowWith(rows, MEI_ON_NEWS).performClick();
    Intent news = shadowOf(list).getNextStartedActivity();
    assertEquals(NewsPagerActivity.class.getName(), news.getComponent().getClassName());
    assertTrue(news.getBooleanExtra("scrollToComments", false));
    // newsModels is a serialized string, so the check looks for the raw JSON fragment with the
    // article id.
    assertTrue(news.getStringExtra("newsModels"), news.getStringExtra("newsModels").contains("\"id\":9100"));
  }

  @Test
  public void ideasFeedShowsThePostsAndItsCommentButtonOpensThePostsComments() throws Exception {
    // A private post by another user; the feed is opened without a login and must leave it out.
    server.store().addPost(server.store().users.get(103L), "A note for myself.", 0, new ArrayList<>(), ""); // 0: Only me
    Activity feed = Robolectric.buildActivity(PostsActivity.class, new Intent(app, PostsActivity.class)).setup().get();
    waitFor(() -> texts(feed).contains(RAJ_POST));
    assertTrue(texts(feed).contains(MEI_POST));
    assertFalse(texts(feed).contains("A note for myself."));

    View row = rowWith(feed.findViewById(R.id.recyclerView), RAJ_POST);
    assertTrue(contrast(textView(row, "Like")) >= 4.5); // the adapter's white, on the dark list
    // The comments button reuses StockCommentsActivity, passing the post id as stockCode and
    // "post" as the type.
    row.findViewById(R.id.view_comments).performClick();
    Intent comments = shadowOf(feed).getNextStartedActivity();
    assertEquals(StockCommentsActivity.class.getName(), comments.getComponent().getClassName());
    assertEquals("1010", comments.getStringExtra("stockCode"));
    assertEquals("post", comments.getStringExtra("type"));
  }

  @Test
  public void singleIdeaShowsThePost() throws Exception {
    // The post id is passed as a String extra, not a number.
    Activity post = Robolectric.buildActivity(PostActivity.class, new Intent(app, PostActivity.class).putExtra("postId", "1011")).setup().get();
    waitFor(() -> texts(post).contains(MEI_POST));
    assertTrue(texts(post).contains("Mei Lin"));
    assertFalse(texts(post).contains(RAJ_POST));
    assertTrue(contrast(textView(post.getWindow().getDecorView(), "Like")) >= 4.5); // the adapter's white, on the dark list
  }

  @Test
  public void aLoggedInUserPostsAnIdeaAndIsTakenToIt() throws Exception {
    login();
    AppCompatActivity editor = Robolectric.buildActivity(PostCreateActivity.class, new Intent(app, PostCreateActivity.class)).setup().get();
    // The menu may be built after setup, so this waits for item 1, the action that sends the idea.
    waitFor(() -> shadowOf(editor).getOptionsMenu() != null && shadowOf(editor).getOptionsMenu().findItem(1) != null);

    ((EditText) editor.findViewById(R.id.mentionsEditText)).setText("Banks look cheap after the selloff.");
    shadowOf(editor).clickMenuItem(1);
    // Waits until the newest stored post belongs to user 101, which shows the new idea has
    // arrived.
    waitFor(() -> lastPost().get("user_id").equals(101L));

    assertEquals("Banks look cheap after the selloff.", lastPost().get("message"));
    waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
    android.app.AlertDialog saved = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog(); // Only me, the default choice
    assertEquals("Your idea was saved; only you can see it.", shadowOf(saved).getMessage().toString());
    // Confirming the dialog is what opens the saved idea.
    saved.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    Intent opened = shadowOf(editor).getNextStartedActivity();
    assertEquals(PostActivity.class.getName(), opened.getComponent().getClassName());
    // The screen receives the stored id as a string.
    assertEquals(String.valueOf(lastPost().get("id")), opened.getStringExtra("postId"));
  }

  @Test
  public void ideaLikeShowsAtOnceAndIsTakenBackWhenTheServerRefuses() throws Exception {
    login();
    Activity post = Robolectric.buildActivity(PostActivity.class, new Intent(app, PostActivity.class).putExtra("postId", "1010")).setup().get();
    waitFor(() -> texts(post).contains(RAJ_POST));
    View like = post.findViewById(R.id.view_like);
    TextView count = post.findViewById(R.id.tv_like_count);

    // The count appears at once, before any server answer.
    like.performClick();
    assertEquals(View.VISIBLE, count.getVisibility());
    waitFor(() -> server.store().likers("post", "1010").contains(101L));

    // The login is no longer accepted: the unlike shows at once, then is undone.
    server.store().tokens.clear();
    // With the store's tokens cleared, the server refuses the unlike. The count hides at once,
    // then reappears when the refusal returns, and the store still lists user 101 as a liker.
    like.performClick();
    assertEquals(View.GONE, count.getVisibility());
    waitFor(() -> count.getVisibility() == View.VISIBLE);
    assertTrue(server.store().likers("post", "1010").contains(101L));
  }

  @Test
  public void ideaMenuLetsTheWriterDeleteAndOthersReport() throws Exception {
    login();
    // addPost returns the stored post map, whose id is a Long.
    long own = (Long) server.store().addPost(server.store().users.get(101L), "Holding cash for now.", 0, new ArrayList<>(), "").get("id");

    Activity others = Robolectric.buildActivity(PostActivity.class, new Intent(app, PostActivity.class).putExtra("postId", "1010")).setup().get();
    waitFor(() -> texts(others).contains(RAJ_POST));
    others.findViewById(R.id.img_more).performClick();
    idle();
    // On another user's idea, the menu offers only going to the post and reporting it.
    assertEquals(List.of("Go to post", "Report"), menuTitles(shownMenu()));

    Activity mine = Robolectric.buildActivity(PostActivity.class, new Intent(app, PostActivity.class).putExtra("postId", String.valueOf(own))).setup().get();
    waitFor(() -> texts(mine).contains("Holding cash for now."));
    mine.findViewById(R.id.img_more).performClick();
    idle();
    ListView menu = shownMenu();
    assertEquals(List.of("Go to post", "Edit", "Delete"), menuTitles(menu));
    // Position 2 is Delete; the clicked view, position and item id are passed as a real tap would.
    menu.performItemClick(menu.getChildAt(2), 2, menu.getAdapter().getItemId(2));
    idle();
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // The store marks the post deleted rather than removing it, and the screen then closes.
    waitFor(() -> Boolean.TRUE.equals(server.store().posts.get(own).get("deleted")));
    waitFor(mine::isFinishing);
  }

  private static List<String> menuTitles(ListView menu) {
    List<String> out = new ArrayList<>();
    // Each adapter item is a MenuItem, as menuList checked before returning this list.
    for (int i = 0; i < menu.getAdapter().getCount(); i++) out.add(((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString());
    return out;
  }

  @Test
  public void editingAnIdeaLoadsItsTextAndSavesTheChange() throws Exception {
    login();
    // Created with privacy 1, so the check after saving shows that an edit keeps the stored
    // privacy.
    long own = (Long) server.store().addPost(server.store().users.get(101L), "Holding cash for now.", 1, new ArrayList<>(), "").get("id");
    AppCompatActivity editor = Robolectric.buildActivity(PostCreateActivity.class,
        new Intent(app, PostCreateActivity.class).putExtra("post_id", String.valueOf(own))).setup().get();
    EditText text = editor.findViewById(R.id.mentionsEditText);
    waitFor(() -> "Holding cash for now.".contentEquals(text.getText()));
    // In edit mode the save action is item 2 instead of 1.
    assertNotNull(shadowOf(editor).getOptionsMenu().findItem(2));

    text.setText("Holding cash until the results.");
    shadowOf(editor).clickMenuItem(2);
    waitFor(() -> "Holding cash until the results.".equals(server.store().posts.get(own).get("message")));
    assertEquals(1, ((Number) server.store().posts.get(own).get("privacy")).intValue());
  }

  @Test
  public void aDollarMentionPicksAStockAndIsSentWithTheIdea() throws Exception {
    login();
    AppCompatActivity editor = Robolectric.buildActivity(PostCreateActivity.class, new Intent(app, PostCreateActivity.class)).setup().get();
    waitFor(() -> shadowOf(editor).getOptionsMenu() != null && shadowOf(editor).getOptionsMenu().findItem(1) != null);

    EditText text = editor.findViewById(R.id.mentionsEditText);
    text.setText("Watching ");
    text.setSelection(text.length());
    // Appending at the caret starts the dollar-mention lookup for the typed prefix.
    text.append("$ORC");
    RecyclerView suggestions = editor.findViewById(R.id.post_create_userlist);
    waitFor(() -> suggestions.getChildCount() > 0);
    // Picks the first suggestion, which turns the typed prefix into the stock's full name.
    suggestions.getChildAt(0).performClick();
    idle();
    shadowOf(editor).clickMenuItem(1);
    waitFor(() -> lastPost().get("user_id").equals(101L));

    assertEquals("Watching $ORCHID", lastPost().get("message"));
    Map<?, ?> mention = (Map<?, ?>) ((List<?>) lastPost().get("mentions")).get(0);
    assertEquals("stock", mention.get("type"));
    assertEquals("1155", String.valueOf(mention.get("id")));
    assertEquals("$ORCHID", mention.get("text"));
    // The offset counts characters before the mention: "Watching " has 9, so the mention starts at
    // index 9.
    assertEquals(9, ((Number) mention.get("offset")).intValue());
  }

  @Test
  public void theUploadScreensPostKeepsATextWithoutMentions() throws Exception {
    // A test screen whose post button writes the marked-up text to its output view.
    Activity upload = Robolectric.buildActivity(net.dalvavio.klse.test.FileUploadActivity.class).setup().get();
    ((EditText) upload.findViewById(R.id.mentions_edit_text)).setText("Watching the open");
    upload.findViewById(R.id.postBtn).performClick();
    assertEquals("Watching the open", ((TextView) upload.findViewById(R.id.output)).getText().toString());
  }

  @Test
  public void theUploadScreensPostMarksUpAMentionInsertedBeforeAnEarlierOne() throws Exception {
    Activity upload = Robolectric.buildActivity(net.dalvavio.klse.test.FileUploadActivity.class).setup().get();
    MentionsEditText text = upload.findViewById(R.id.mentions_edit_text);
    text.setText("ORC");
    text.setSelection(3);
    // The first mention replaces the typed "ORC" at the caret.
    text.insertMention(mentionedStock("1155", "ORCHID")); // as tapping the suggestion does
    text.getText().insert(0, "MAPLE and ");
    // Text is put before the first mention, then a second mention is made at the caret after
    // "MAPLE", then more text is added in front.
    text.setSelection(5);
    text.insertMention(mentionedStock("4707", "MAPLEFD"));
    text.getText().insert(0, "Add ");
    idle();

    upload.findViewById(R.id.postBtn).performClick();
    // Each mention span becomes @[stock:code] in text order, although the spans were made in the
    // opposite order and have since moved.
    assertEquals("Add @[stock:4707] and @[stock:1155]", ((TextView) upload.findViewById(R.id.output)).getText().toString());
  }

  @Test
  public void userProfileShowsTheUserAndFollowsThem() throws Exception {
    login();
    // The profile takes user_id as a String extra.
    Activity profile = Robolectric.buildActivity(UserSocialTabsActivity.class,
        new Intent(app, UserSocialTabsActivity.class).putExtra("user_id", "103")).setup().get();
    TextView name = profile.findViewById(R.id.txt_UserName);
    waitFor(() -> "Raj Kumar".contentEquals(name.getText()));
    assertEquals("1", ((TextView) profile.findViewById(R.id.txt_counter_follower)).getText().toString());

    TextView follow = profile.findViewById(R.id.button_User_follow);
    assertEquals("Follow", follow.getText().toString());
    follow.performClick();
    // The label changes only after the server confirms, and the store then lists user 103 among
    // user 101's follows.
    waitFor(() -> "Followed".contentEquals(follow.getText()));
    assertTrue(server.store().users.get(101L).follows.contains(103L));
  }

  @Test
  public void blockingFromTheProfileMenuAsksFirstThenOffersUnblock() throws Exception {
    login();
    Activity profile = Robolectric.buildActivity(UserSocialTabsActivity.class,
        new Intent(app, UserSocialTabsActivity.class).putExtra("user_id", "102")).setup().get();
    waitFor(() -> "Mei Lin".contentEquals(((TextView) profile.findViewById(R.id.txt_UserName)).getText()));
    // Menu item 3 is the block action.
    assertNotNull(shadowOf(profile).getOptionsMenu().findItem(3));

    shadowOf(profile).clickMenuItem(3);
    androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    // Nothing is stored before the dialog is confirmed, which shows the screen asks first.
    assertTrue(server.store().users.get(101L).blocks.isEmpty());
    confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

    waitFor(() -> server.store().users.get(101L).blocks.contains(102L));
    // After blocking, the menu is rebuilt with item 4, which offers unblock.
    waitFor(() -> shadowOf(profile).getOptionsMenu().findItem(4) != null);
  }

  @Test
  public void userCommentsNeedALoginAndThenListTheUsersComments() throws Exception {
    Intent open = new Intent(app, UserCommentsActivity.class).putExtra("user_id", "102");
    // The same intent is used before and after login; logged out, only the login_required view
    // shows.
    Activity loggedOut = Robolectric.buildActivity(UserCommentsActivity.class, open).setup().get();
    idle();
    assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.login_required).getVisibility());

    login();
    Activity screen = Robolectric.buildActivity(UserCommentsActivity.class, open).setup().get();
    waitFor(() -> texts(screen).contains(MEI_ON_NEWS));
    assertTrue(texts(screen).contains("Mei Lin"));
    assertFalse(texts(screen).contains(RAJ_ON_TELEWAVE));
    assertTrue(contrast(textView(screen.getWindow().getDecorView(), MEI_ON_NEWS)) >= 4.5); // on its dark card
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pixels of the Like label's button
  public void timelineShowsCommentsOfFollowedUsers() throws Exception {
    // Logged out, the timeline shows only its login prompt.
    Activity loggedOut = Robolectric.buildActivity(TimelineActivity.class, new Intent(app, TimelineActivity.class)).setup().get();
    idle();
    assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.view_login).getVisibility());

    login();
    Activity timeline = Robolectric.buildActivity(TimelineActivity.class, new Intent(app, TimelineActivity.class)).setup().get();
    waitFor(() -> texts(timeline).contains(MEI_ON_NEWS));
    // The timeline lists only followed users' comments, so the other seeded comment must be
    // absent.
    assertFalse(texts(timeline).contains(RAJ_ON_TELEWAVE));
    assertTrue(contrast(textView(timeline.getWindow().getDecorView(), MEI_ON_NEWS)) >= 4.5); // on its dark card
    // The Like label sits on a bitmap background, so contrast samples its pixel; this is why the
    // test needs native graphics.
    assertTrue(contrast(timeline.findViewById(R.id.tv_like)) >= 4.5); // on its button
  }

  @Test
  public void aTimelineAnswerThatCannotBeReadStopsTheSpinnerAndSaysSo() throws Exception {
    login();
    for (Map<String, Object> c : server.store().comments.values()) {
      // Changing one stored comment's date format makes the whole timeline answer fail to parse.
      if (MEI_ON_NEWS.equals(c.get("message"))) c.put("datetime", "13/03/2025 21:15"); // not the answers' date format
    }
    Activity timeline = Robolectric.buildActivity(TimelineActivity.class, new Intent(app, TimelineActivity.class)).setup().get();
    SwipeRefreshLayout pull = timeline.findViewById(R.id.swiperefresh);
    // The spinner must stop even though parsing failed.
    waitFor(() -> !pull.isRefreshing());
    // String.valueOf turns a missing toast into the text "null", so the check fails with a
    // readable message instead of throwing.
    assertEquals("Error loading comments. (200)", String.valueOf(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void notificationsListAReplyWhichOpensItsThreadAndIsMarkedRead() throws Exception {
    Activity loggedOut = Robolectric.buildActivity(NotificationsActivity.class, new Intent(app, NotificationsActivity.class)).setup().get();
    // Logged out, the screen shows a fixed prompt; texts drains the looper before reading it.
    assertTrue(texts(loggedOut).contains("Login to view notifications."));

    login();
    Activity list = Robolectric.buildActivity(NotificationsActivity.class, new Intent(app, NotificationsActivity.class)).setup().get();
    String reply = "Mei Lin replied to your comment on Telewave wins three-year 5G backhaul job: " + MEI_ON_NEWS;
    waitFor(() -> texts(list).contains(reply));
    RecyclerView rows = list.findViewById(R.id.recycler_notification);
    // Unread rows have a grey background, and the text must still read well on it.
    assertTrue(contrast(textView(rows, reply)) >= 4.5); // on the unread row's grey

    rowWith(rows, reply).performClick();
    Intent thread = shadowOf(list).getNextStartedActivity();
    assertEquals(CommentRepliesActivity.class.getName(), thread.getComponent().getClassName());
    // The reply's notification leads to comment 1007's thread.
    assertEquals(1007L, thread.getLongExtra("comment_id", 0));
    Map<String, Object> stored = server.store().users.get(101L).notifications.get(0);
    // The store must set is_read to 1; the row's background turns transparent after that.
    waitFor(() -> Integer.valueOf(1).equals(stored.get("is_read")));
    // The cast assumes the row background is a ColorDrawable and fails otherwise.
    waitFor(() -> ((ColorDrawable) rowWith(rows, reply).getBackground()).getColor() == Color.TRANSPARENT);
    assertTrue(contrast(textView(rows, reply)) >= 4.5); // read: on the list's own background
  }

  @Test
  public void menuTabBadgeCountsTheUnreadNotifications() throws Exception {
    login();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The controller is kept so that pause and resume can be driven later.
    org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
    android.widget.TabHost tabs = main.get().findViewById(android.R.id.tabhost);
    // The last tab is the menu tab, whose toolbar holds the badge.
    tabs.setCurrentTab(tabs.getTabWidget().getTabCount() - 1);
    waitFor(() -> "1".equals(badge(main.get())));

    // The notifications page next to the menu loads when it is shown.
    ((androidx.viewpager.widget.ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(1);
    waitFor(() -> texts(main.get()).contains("Mei Lin replied to your comment on Telewave wins three-year 5G backhaul job: " + MEI_ON_NEWS));

    // Marks every stored notification read; pausing and resuming must fetch again and hide the
    // badge.
    for (Map<String, Object> n : server.store().users.get(101L).notifications) n.put("is_read", 1);
    main.pause().resume();
    waitFor(() -> badge(main.get()) == null);
  }

  /** The visible count on the toolbar's notifications item, or null when none is shown. */
  private static String badge(Activity activity) {
    android.view.Menu menu = shadowOf(activity).getOptionsMenu();
    // Item 2 is the notifications action; its action view holds the badge.
    MenuItem item = menu == null ? null : menu.findItem(2);
    if (item == null || item.getActionView() == null) return null;
    TextView count = item.getActionView().findViewById(R.id.notif_badge);
    return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
  }

  @Test
  public void deletingANotificationFromItsMenuRemovesItHereAndOnTheServer() throws Exception {
    login();
    Activity list = Robolectric.buildActivity(NotificationsActivity.class, new Intent(app, NotificationsActivity.class)).setup().get();
    String reply = "Mei Lin replied to your comment on Telewave wins three-year 5G backhaul job: " + MEI_ON_NEWS;
    waitFor(() -> texts(list).contains(reply));

    // A long press opens the row's menu, whose first item is Delete.
    rowWith(list.findViewById(R.id.recycler_notification), reply).performLongClick();
    idle();
    ListView menu = shownMenu();
    assertEquals("Delete", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
    menu.performItemClick(menu.getChildAt(0), 0, 0);
    idle();

    // The row disappears from the list before the server confirms.
    assertFalse(texts(list).contains(reply));
    Map<String, Object> stored = server.store().users.get(101L).notifications.get(0);
    waitFor(() -> Boolean.TRUE.equals(stored.get("deleted")));
  }

  @Test
  public void savedItemsListTheSavedNewsUnderADateHeaderAndOpenIt() throws Exception {
    // Saves are keyed by type and id, stamped with the store's current time.
    server.store().users.get(101L).saves.put("news:9100", stubserver.Store.now());
    login();
    java.util.TimeZone machineZone = java.util.TimeZone.getDefault();
    // The "TODAY" header depends on the phone's zone matching the server's zone. The finally block
    // restores the machine's zone for other tests.
    java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kuala_Lumpur")); // a phone in the server's zone
    Activity saved = Robolectric.buildActivity(SaveActivity.class, new Intent(app, SaveActivity.class)).setup().get();
    String title = "Telewave wins three-year 5G backhaul job";
    try {
      waitFor(() -> texts(saved).contains(title));
      assertTrue(texts(saved).contains("TODAY"));
    } finally {
      java.util.TimeZone.setDefault(machineZone);
    }

    rowWith(saved.findViewById(R.id.recycler_view_save), title).performClick();
    Intent news = shadowOf(saved).getNextStartedActivity();
    assertEquals(NewsPagerActivity.class.getName(), news.getComponent().getClassName());
    assertTrue(news.getStringExtra("newsModels"), news.getStringExtra("newsModels").contains("\"id\":9100"));
  }

  @Test
  public void unsavingRemovesTheItemOnTheServerAndAnEmptyListSaysSo() throws Exception {
    server.store().users.get(101L).saves.put("news:9100", stubserver.Store.now());
    login();
    Activity saved = Robolectric.buildActivity(SaveActivity.class, new Intent(app, SaveActivity.class)).setup().get();
    String title = "Telewave wins three-year 5G backhaul job";
    waitFor(() -> texts(saved).contains(title));

    // The row's more icon opens a menu whose first item is Unsave.
    rowWith(saved.findViewById(R.id.recycler_view_save), title).findViewById(R.id.iconMore).performClick();
    idle();
    ListView menu = shownMenu();
    assertEquals("Unsave", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
    menu.performItemClick(menu.getChildAt(0), 0, 0);
    waitFor(() -> server.store().users.get(101L).saves.isEmpty());

    // A new screen is built to check the empty state after the unsave reached the store.
    Activity again = Robolectric.buildActivity(SaveActivity.class, new Intent(app, SaveActivity.class)).setup().get();
    waitFor(() -> texts(again).contains("No saved items."));
    assertFalse(texts(again).contains(title));
  }

  // ---- helpers ----

  private Map<String, Object> lastPost() {
    // Copies the store's posts and takes the last one in its iteration order, which the tests
    // treat as the newest.
    List<Map<String, Object>> all = new ArrayList<>(server.store().posts.values());
    return all.get(all.size() - 1);
  }

  static TextView textView(View v, String text) {
    // Depth-first search that returns the first exact match. Unlike collect, it also searches
    // hidden views.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      TextView found = textView(((ViewGroup) v).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * The contrast ratio of a text with the nearest opaque colour behind it (a 32 px one-shape placeholder's by its centre; white
   * where none): 4.5 and up reads well.
   */
  static double contrast(TextView text) {
    // Walks up from the text through its parents. A CardView gives its card colour, a
    // ColorDrawable its colour, and a BitmapDrawable its pixel at (16, 16); any other background
    // counts as 0, whose alpha is 0, so the walk moves on.
    for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      int behind = v instanceof CardView ? ((CardView) v).getCardBackgroundColor().getDefaultColor()
          : v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor()
          : v.getBackground() instanceof BitmapDrawable ? ((BitmapDrawable) v.getBackground()).getBitmap().getPixel(16, 16) : 0;
      // Only a fully opaque colour stops the walk, and translucent ones are not blended. For
      // example, white on black gives 21 and white on white gives 1.
      if (Color.alpha(behind) == 255) return ColorUtils.calculateContrast(text.getCurrentTextColor(), behind);
    }
    return ColorUtils.calculateContrast(text.getCurrentTextColor(), Color.WHITE);
  }

  /** The row (a direct child of the list) that shows the text. */
  private static View rowWith(RecyclerView list, String text) {
    // Only the rows currently attached to the list are searched, so a row scrolled off screen is
    // not found.
    for (int i = 0; i < list.getChildCount(); i++) {
      List<String> shown = new ArrayList<>();
      collect(list.getChildAt(i), shown);
      if (shown.contains(text)) return list.getChildAt(i);
    }
    throw new AssertionError("no row shows " + text);
  }

  /** The list of the menu popup last shown (the app's PopupMenu is the androidx one, drawn in a popup window). */
  @SuppressWarnings("unchecked")
  private static ListView shownMenu() throws Exception {
    // WindowManagerGlobal is hidden, so reflection reads its mViews list of window roots. The
    // search starts from the newest window, where the last popup is.
    Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
    java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
    views.setAccessible(true);
    List<View> roots = new ArrayList<>((List<View>) views.get(global));
    for (int i = roots.size() - 1; i >= 0; i--) {
      ListView found = menuList(roots.get(i));
      if (found != null) return found;
    }
    throw new AssertionError("no popup menu shown");
  }

  private static ListView menuList(View v) {
    if (v instanceof ListView) {
      ListAdapter items = ((ListView) v).getAdapter();
      // A list whose first item is a MenuItem is taken as the popup's menu list.
      if (items != null && items.getCount() > 0 && items.getItem(0) instanceof MenuItem) return (ListView) v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        ListView found = menuList(((ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  private static net.dalvavio.klse.spyglass.model.Stock mentionedStock(String code, String name) {
    net.dalvavio.klse.spyglass.model.Stock stock = new net.dalvavio.klse.spyglass.model.Stock();
    // Id and code are both set to the stock code.
    stock.id = code;
    stock.code = code;
    stock.name = name;
    return stock;
  }

  private void login() throws Exception {
    // The callbacks do nothing; success is judged by polling UserModel.isLogin.
    new User(app).login_manual("demo@example.com", "demo123", "email", new User.LoginManualCallback() {
      @Override public void onGetCompleted(UserModel userModel) {}
      @Override public void onError(int errorCode) {}
    });
    waitFor(() -> UserModel.isLogin(app));
  }

  private static List<String> texts(Activity activity) {
    // Drains the looper first so pending view updates appear before reading.
    idle();
    List<String> out = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // A hidden view's whole subtree is skipped, and empty texts are not collected.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void waitFor(BooleanSupplier condition) throws Exception {
    // Up to 200 polls 50 ms apart, about ten seconds, draining the main looper each time.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      idle();
    }
    assertTrue("timed out waiting", condition.getAsBoolean());
  }

  @Test
  public void notificationsLoadAgainAfterLoggingOutAndBackIn() throws Exception {
    login();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    android.widget.TabHost tabs = main.findViewById(android.R.id.tabhost);
    tabs.setCurrentTab(tabs.getTabWidget().getTabCount() - 1);
    idle();
    androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.pager);
    String reply = "Mei Lin replied to your comment on Telewave wins three-year 5G backhaul job: " + MEI_ON_NEWS;
    pager.setCurrentItem(1);
    waitFor(() -> texts(main).contains(reply));

    // After logging out, paging away and back makes the notifications page load again and show the
    // login prompt.
    new User(app).logout();
    pager.setCurrentItem(0);
    pager.setCurrentItem(1);
    waitFor(() -> texts(main).contains("Login to view notifications."));

    login();
    // After logging back in, the same page switch must load the notifications again.
    pager.setCurrentItem(0);
    pager.setCurrentItem(1);
    waitFor(() -> texts(main).contains(reply));
  }

  @Test
  public void aClosedLinkPreviewIsNotSentWithTheIdea() throws Exception {
    login();
    AppCompatActivity editor = Robolectric.buildActivity(PostCreateActivity.class, new Intent(app, PostCreateActivity.class)).setup().get();
    waitFor(() -> shadowOf(editor).getOptionsMenu() != null && shadowOf(editor).getOptionsMenu().findItem(1) != null);

    EditText text = editor.findViewById(R.id.mentionsEditText);
    text.setText("Worth a read https://example.com/report");
    text.setSelection(text.length());
    text.append(" "); // the link's word ends
    // The link preview appears only after its fetch returns, hence the wait.
    waitFor(() -> editor.findViewById(R.id.meta_holder).getVisibility() == View.VISIBLE);
    // Closing the preview must clear the link sent with the idea; the store then records an empty
    // meta_url.
    editor.findViewById(R.id.meta_close_button).performClick();
    shadowOf(editor).clickMenuItem(1);
    waitFor(() -> lastPost().get("user_id").equals(101L));

    assertEquals("Worth a read https://example.com/report", lastPost().get("message"));
    assertEquals("", lastPost().get("meta_url"));
  }

  @Test
  public void refreshingTheEmptySavedListShowsANewlySavedItemAndDropsTheEmptyMessage() throws Exception {
    login();
    Activity saved = Robolectric.buildActivity(SaveActivity.class, new Intent(app, SaveActivity.class)).setup().get();
    waitFor(() -> texts(saved).contains("No saved items."));

    // The save is added only after the empty message showed. The next step calls the
    // SwipeRefreshLayout's private mListener directly, as a pull would, so the screen must fetch
    // again and drop the empty message.
    server.store().users.get(101L).saves.put("news:9100", stubserver.Store.now());
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(saved.findViewById(R.id.srl_saved), "mListener")).onRefresh();
    waitFor(() -> texts(saved).contains("Telewave wins three-year 5G backhaul job"));
    assertFalse(texts(saved).contains("No saved items."));
  }
}
