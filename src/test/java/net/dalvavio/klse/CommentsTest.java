/*
 * Robolectric tests drive the comment screens against a stub server started fresh for each test,
 * with the default time zone forced to UTC until teardown. Each test seeds or edits the server's
 * in-memory store, opens an activity from an intent, waits for network work by sleeping and
 * draining the main looper, then checks visible texts, popup menu titles, toasts or what the store
 * recorded. Popup menus are found among the window manager's root views and clicked by item id.
 * Activities the app starts are not launched automatically, so tests build them from the recorded
 * intent and hand results back themselves.
 */
package net.dalvavio.klse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.MenuItem;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Comments: the comment feed, the reply thread, editing, history, reporting and the long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
  /**
   * Replaced in every setUp and stopped in tearDown, so no store contents carry over from one test
   * to the next.
   */
  private ReplacementServer server;
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Captured when the test instance is built, before setUp changes the default, so tearDown can
   * put back the machine's own zone for later tests.
   */
  private final TimeZone machineZone = TimeZone.getDefault();

  @Before
  public void setUp() throws Exception {
    TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // a machine outside the server's zone (Malaysia)
    // Starting the server after the zone change means whatever it formats during the test sees UTC
    // as the machine default.
    server = ReplacementServer.start();
  }

  @After
  public void tearDown() {
    server.stop();
    // Without this restore, every later test in the same JVM would run with UTC as the default
    // zone.
    TimeZone.setDefault(machineZone);
  }

  @Test
  public void commentFeedShowsTheStocksCommentsWithTheirRepliesAndALoginHint() throws Exception {
    // Logged out here: no login call happens in this test, so the feed shows the anonymous layout.
    Activity feed = openFeed("1155", "stock");
    waitFor(() -> texts(feed).contains("Second interim of 20 sen, the payout looks safe."));

    List<String> shown = texts(feed);
    assertTrue(shown.toString(), shown.contains("Mei Lin"));
    assertTrue(shown.toString(), shown.contains("Waiting for a pullback below 9.20 before adding."));
    // The login hint layout stands in for the post box; both visibilities are checked so a
    // logged-out user can neither miss the hint nor see the box.
    assertEquals(View.VISIBLE, feed.findViewById(R.id.layoutAnonymous).getVisibility());
    assertEquals(View.GONE, feed.findViewById(R.id.layoutComment).getVisibility());
  }

  @Test
  public void aLoggedInUserPostsACommentAndSeesItAtTheTop() throws Exception {
    // Must happen before the feed is built, because the feed chooses its layout while it is
    // created.
    login("demo@example.com", "demo123");
    Activity feed = openFeed("1155", "stock");
    waitFor(() -> texts(feed).contains("Mei Lin"));

    ((EditText) feed.findViewById(R.id.editPostMessage)).setText("Results look solid this quarter.");
    // The post goes out asynchronously; the cleared box on the next lines is the signal that the
    // server answered.
    feed.findViewById(R.id.buttonPostComment).performClick();
    EditText box = feed.findViewById(R.id.editPostMessage);
    waitFor(() -> box.getText().length() == 0);
    assertTrue(texts(feed).contains("Results look solid this quarter."));
    // Row 1 is the adapter position that holds the new comment once it is inserted at the top, and
    // its date label must read as fresh.
    assertEquals("just now", ((TextView) row(feed, 1).findViewById(R.id.tv_date)).getText().toString());

    // Checks what the server actually stored, not just what the screen shows.
    Map<String, Object> stored = lastComment();
    assertEquals("Results look solid this quarter.", stored.get("message"));
    assertEquals("stock", stored.get("class_name"));
    assertEquals("1155", stored.get("foreign_id"));
    // The store keeps ids as Long, so the expected value must be 101L; a plain int 101 would not
    // be equal.
    assertEquals(101L, stored.get("user_id"));
  }

  @Test
  public void replyThreadShowsTheCommentAndItsReplies() throws Exception {
    // Opened without logging in, so the check below shows the comment box appears for anonymous
    // viewers too.
    Activity thread = openThread(1003L);
    waitFor(() -> texts(thread).contains("Waiting for a pullback below 9.20 before adding."));

    TextView top = thread.findViewById(R.id.textTop);
    // Only the prefix is compared because the rest of the header text follows the author's name
    // and is not pinned by this test.
    assertTrue(top.getText().toString(), top.getText().toString().startsWith("Mei Lin commented on "));
    assertTrue(texts(thread).contains("Second interim of 20 sen, the payout looks safe."));
    assertEquals(View.VISIBLE, thread.findViewById(R.id.llCommentBox).getVisibility());
  }

  @Test
  public void aReplyIsPostedUnderTheThreadsComment() throws Exception {
    login("demo@example.com", "demo123");
    Activity thread = openThread(1003L);
    waitFor(() -> texts(thread).contains("Waiting for a pullback below 9.20 before adding."));
    // The comment background area must be visible before typing, or the reply box could not be
    // reached by a logged-in user.
    assertEquals(View.VISIBLE, thread.findViewById(R.id.llBackgroundComment).getVisibility());

    ((EditText) thread.findViewById(R.id.textPostComment)).setText("I would wait for the results too.");
    thread.findViewById(R.id.buttonPostComment).performClick();
    // The toast is read through String.valueOf because it is null until the first toast appears,
    // and waitFor polls before that.
    waitFor(() -> "Posted!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    assertEquals("", ((EditText) thread.findViewById(R.id.textPostComment)).getText().toString());

    Map<String, Object> stored = lastComment();
    assertEquals("I would wait for the results too.", stored.get("message"));
    // A reply is stored as a comment whose parent_id is the thread's comment, here 1003.
    assertEquals(1003L, stored.get("parent_id"));
    waitFor(() -> texts(thread).contains("I would wait for the results too."));
    List<String> shown = texts(thread);
    // The date label is the visible text collected just before the reply's message in traversal
    // order. A timestamp read in the wrong zone would be hours off, so the label would not read
    // just now.
    assertEquals("just now", shown.get(shown.indexOf("I would wait for the results too.") - 1)); // its date, in UTC
  }

  @Test
  public void tooShortCommentsAndRepliesAreRefusedWithoutARequest() throws Exception {
    login("demo@example.com", "demo123");
    // Counting stored comments before and after proves that no request reached the server, not
    // merely that an error was shown.
    int before = server.store().comments.size();

    Activity feed = openFeed("1155", "stock");
    waitFor(() -> texts(feed).contains("Mei Lin"));
    ((EditText) feed.findViewById(R.id.editPostMessage)).setText("  nice  ");
    feed.findViewById(R.id.buttonPostComment).performClick();
    assertEquals("Too short!", ShadowToast.getTextOfLatestToast());
    // Clears the recorded toast so the thread's check below cannot pass on the feed's earlier
    // toast.
    ShadowToast.reset();

    Activity thread = openThread(1003L);
    waitFor(() -> texts(thread).contains("Waiting for a pullback below 9.20 before adding."));
    ((EditText) thread.findViewById(R.id.textPostComment)).setText("Ten chars!");
    thread.findViewById(R.id.buttonPostComment).performClick();
    assertEquals("Too short!", ShadowToast.getTextOfLatestToast());

    // Gives about 300 ms, six rounds of 50 ms, for any request that was wrongly sent to land in
    // the store before counting.
    idleFor(300);
    assertEquals(before, server.store().comments.size());
  }

  @Test
  public void aRemovedCommentsThreadSaysSo() throws Exception {
    // The flag is set in the store before the thread opens, so the first load already sees a
    // removed comment.
    server.store().comments.get(1003L).put("deleted", true);
    Activity thread = openThread(1003L);
    TextView top = thread.findViewById(R.id.textTop);
    waitFor(() -> top.getText().length() > 0);
    assertEquals("Comment has been removed.", top.getText().toString());
  }

  @Test
  public void longPressMenuOfOwnCommentEditsItThroughTheEditScreen() throws Exception {
    login("demo@example.com", "demo123");
    Activity feed = openFeed("9100", "news");
    waitFor(() -> texts(feed).contains("Good for the infrastructure unit."));

    // Row 1 is the demo user's own comment on this news item, so the menu offers Edit and Delete
    // instead of Report.
    ListView menu = longPress(feed, R.id.commentsRecyclerView, 1);
    assertEquals(List.of("Copy", "Edit", "Delete"), titles(menu));
    // Menu item 2 is the Edit entry; click selects by item id, not by list position.
    click(menu, 2);

    // Robolectric records the started activity without running it, so the editor is built by hand
    // from the same intent.
    ShadowActivity.IntentForResult edit = shadowOf(feed).getNextStartedActivityForResult();
    assertEquals(CommentEditActivity.class.getName(), edit.intent.getComponent().getClassName());
    assertEquals(100, edit.requestCode);
    Activity editor = Robolectric.buildActivity(CommentEditActivity.class, edit.intent).setup().get();
    EditText text = editor.findViewById(R.id.comment_edit_text);
    assertEquals("Good for the infrastructure unit.", text.getText().toString());
    text.setText("Good for the infrastructure unit, and the margins.");
    editor.findViewById(R.id.button_update).performClick();
    // RESULT_OK is set only after the update finishes, which is the cue that the server holds the
    // new text.
    waitFor(() -> shadowOf(editor).getResultCode() == Activity.RESULT_OK);

    assertEquals("Good for the infrastructure unit, and the margins.", server.store().comments.get(1007L).get("message"));
    // Hands the editor's result back to the feed as if it had returned, so the feed refreshes the
    // edited row from the result intent.
    shadowOf(feed).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    idle();
    assertTrue(texts(feed).contains("Good for the infrastructure unit, and the margins."));
  }

  @Test
  public void editHistoryListsTheCurrentAndTheEarlierText() throws Exception {
    // The stored message becomes the current text, and the old text is appended to history, giving
    // one earlier version.
    server.store().comments.get(1003L).put("message", "Second interim of 22 sen.");
    // The cast is unchecked; it relies on the store keeping history as a mutable list, since add
    // is called on it.
    List<Object> history = (List<Object>) server.store().comments.get(1003L).get("history");
    history.add(Map.of("message", "Second interim of 20 sen, the payout looks safe.", "datetime", "2025-03-13 10:12:00"));

    Activity feed = openFeed("1155", "stock");
    waitFor(() -> texts(feed).contains("Second interim of 22 sen."));
    ListView menu = longPress(feed, R.id.commentsRecyclerView, 1);
    // Logged out and not the author, so the menu has no Edit or Delete, but Edit History appears
    // because history is no longer empty.
    assertEquals(List.of("Copy", "Report", "Edit History"), titles(menu));
    // Item id 5 is the Edit History entry; it starts the history screen with the comment's id as a
    // long extra.
    click(menu, 5);
    Intent open = shadowOf(feed).getNextStartedActivity();
    assertEquals(1003L, open.getLongExtra("comment_id", 0));

    Activity screen = Robolectric.buildActivity(CommentHistoryActivity.class, open).setup().get();
    waitFor(() -> texts(screen).contains("Second interim of 22 sen."));
    // Both the current text and the earlier one must be shown on the history screen.
    assertTrue(texts(screen).contains("Second interim of 20 sen, the payout looks safe."));
  }

  @Test
  public void deletingOwnCommentFromTheMenuRemovesItAfterConfirming() throws Exception {
    login("demo@example.com", "demo123");
    Activity feed = openFeed("9100", "news");
    waitFor(() -> texts(feed).contains("Good for the infrastructure unit."));

    // Item id 3 is Delete, which asks for confirmation first instead of deleting at once.
    click(longPress(feed, R.id.commentsRecyclerView, 1), 3);
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(confirm.isShowing());
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // Deletion sets the deleted flag on the stored comment rather than removing it from the store
    // map.
    waitFor(() -> Boolean.TRUE.equals(server.store().comments.get(1007L).get("deleted")));
    // The row must then leave the feed as well, not just be marked on the server.
    waitFor(() -> !texts(feed).contains("Good for the infrastructure unit."));
    assertEquals("Comment deleted.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void othersCommentsOfferReportWhichSendsTheChosenTypeToTheServer() throws Exception {
    login("demo@example.com", "demo123");
    Activity feed = openFeed("1155", "stock");
    waitFor(() -> texts(feed).contains("Mei Lin"));

    ListView menu = longPress(feed, R.id.commentsRecyclerView, 1);
    assertEquals(List.of("Copy", "Report"), titles(menu));
    // Item id 4 is Report; the report screen gets the table name and the comment id as a string.
    click(menu, 4);
    Intent open = shadowOf(feed).getNextStartedActivity();
    assertEquals("comments", open.getStringExtra("className"));
    assertEquals("1003", open.getStringExtra("report_id"));

    Activity report = Robolectric.buildActivity(CommentReportActivity.class, open).setup().get();
    ((RadioButton) report.findViewById(R.id.radioReportAbusive)).setChecked(true);
    ((EditText) report.findViewById(R.id.editDescription)).setText("Personal attack.");
    report.findViewById(R.id.buttonSubmit).performClick();
    // The report screen finishes itself once the submission is done, so isFinishing marks the end
    // of the request.
    waitFor(report::isFinishing);

    // The newest abuse report is the last one in the store's list.
    Map<String, Object> sent = server.store().abuseReports.get(server.store().abuseReports.size() - 1);
    assertEquals("comments", sent.get("table"));
    assertEquals("1003", sent.get("foreign_id"));
    // Checking the abusive radio button is what makes the report carry type "2".
    assertEquals("2", sent.get("type"));
    assertEquals("Personal attack.", sent.get("description"));
  }

  @Test
  public void reportFormAsksALoggedOutUserToLogIn() throws Exception {
    // Opened directly without a login, so the form is replaced by the login prompt as soon as the
    // activity is set up.
    Activity report = Robolectric.buildActivity(CommentReportActivity.class, new Intent(app, CommentReportActivity.class)
        .putExtra("className", "comments").putExtra("report_id", "1003")).setup().get();
    assertEquals(View.VISIBLE, report.findViewById(R.id.report_pleaselogin).getVisibility());
    assertEquals(View.GONE, report.findViewById(R.id.report_form).getVisibility());
  }

  @Test
  public void onlyUserOneMayHideOthersRepliesUnderOwnComment() throws Exception {
    // Seeds a user with id 1, a top-level comment by them (parent 0) and a reply to it by user
    // 102.
    stubserver.Store store = server.store();
    stubserver.Store.User admin = store.addUser(1, "admin@example.com", "admin123", "Site Admin", null);
    long own = (Long) store.addComment(admin, "stock", "1155", "Dividend date is next week.", 0).get("id");
    long reply = (Long) store.addComment(store.users.get(102L), "stock", "1155", "Thanks for the reminder.", own).get("id");
    // User 1 may point the app at its own host; this one is the test server.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("host_for_dev", "http://localhost:8765").commit();

    // Demo (id 101) owns comment 1007, yet gets no Hide on Mei's reply to it.
    login("demo@example.com", "demo123");
    // First the demo user, who owns comment 1007, opens that thread; a reply by someone else must
    // offer no Hide.
    Activity asDemo = openThread(1007L);
    waitFor(() -> texts(asDemo).contains("Agreed, and the order book was already full."));
    assertEquals(List.of("Copy", "Report"), titles(longPress(asDemo, R.id.recyclerView, 1)));

    // Logging in again replaces the demo session, so the following thread is viewed as user 1.
    login("admin@example.com", "admin123");
    Activity thread = openThread(own);
    waitFor(() -> texts(thread).contains("Thanks for the reminder."));
    ListView menu = longPress(thread, R.id.recyclerView, 1);
    assertEquals(List.of("Copy", "Report", "Hide"), titles(menu));
    // Item id 7 is Hide; the store records the hidden reply's id on user 1's hiddenComments.
    click(menu, 7);
    waitFor(() -> admin.hiddenComments.contains(reply));
  }

  @Test
  public void likeNeedsALoginAndThenCountsOnTheServer() throws Exception {
    Activity loggedOut = openFeed("1155", "stock");
    waitFor(() -> texts(loggedOut).contains("Mei Lin"));
    // Tapping like while logged out must only show a toast; the empty likers set below proves no
    // request was sent.
    row(loggedOut, 1).findViewById(R.id.tv_like).performClick();
    assertEquals("Not login.", ShadowToast.getTextOfLatestToast());
    assertTrue(server.store().likers("comments", "1003").isEmpty());

    login("demo@example.com", "demo123");
    // A fresh feed is opened because the earlier one was built while logged out.
    Activity feed = openFeed("1155", "stock");
    waitFor(() -> texts(feed).contains("Mei Lin"));
    TextView like = row(feed, 1).findViewById(R.id.tv_like);
    like.performClick();
    // Checked before any wait, so the label must change right away on tap rather than after the
    // server answers.
    assertEquals("1 Like", like.getText().toString());
    // Afterwards the server must list user 101 among the likers of comment 1003.
    waitFor(() -> server.store().likers("comments", "1003").contains(101L));
  }

  @Test
  public void translateShowsTheServersTranslationBelowTheComment() throws Exception {
    // The preferred language is read when translating, so it is set before the feed opens.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_translationLang", "ms").commit();
    Activity feed = openFeed("1155", "stock");
    waitFor(() -> texts(feed).contains("Mei Lin"));
    View comment = row(feed, 1);
    comment.findViewById(R.id.tv_translate).performClick();

    TextView translated = comment.findViewById(R.id.tv_messageTranslated);
    // The stub server's translation prefixes the text with the language code, so the exact string
    // shows the chosen language was sent.
    waitFor(() -> "[ms] Second interim of 20 sen, the payout looks safe.".contentEquals(translated.getText()));
    assertEquals(View.VISIBLE, translated.getVisibility());
    // After a translation the link's label changes so the same row is not offered for translation
    // again.
    assertEquals("translated", ((TextView) comment.findViewById(R.id.tv_translate)).getText().toString());
  }

  @Test
  public void feedPagesByTenWithAnAdRowAtIndexThree() throws Exception {
    // Twelve notes on a stock with no other comments, Note 12 the newest.
    Activity feed = openFeedOfTwelveNotes();
    RecyclerView list = feed.findViewById(R.id.commentsRecyclerView);
    StockCommentsAdapter adapter = (StockCommentsAdapter) list.getAdapter();
    // The first page holds ten comments plus an ad row, 11 models in all, newest first.
    waitFor(() -> adapter.commentModels.size() >= 11);
    assertEquals("Note 12", adapter.commentModels.get(0).message);
    // The ad row is inserted at index 3, after three comments.
    assertEquals("ad", adapter.commentModels.get(3).streamType);

    // Reaching the last item triggers loading of the next page.
    list.scrollToPosition(adapter.getItemCount() - 1);
    // The second page brings the remaining two notes: 11 + 2 = 13, with no further ad row, ending
    // with the oldest, Note 1.
    waitFor(() -> adapter.commentModels.size() == 13);
    assertEquals("Note 1", adapter.commentModels.get(12).message);
  }

  // ---- helpers ----

  private Activity openFeed(String code, String type) {
    // setup() runs the activity through create, start, resume and visible, so its first network
    // load is already requested on return.
    return Robolectric.buildActivity(StockCommentsActivity.class, new Intent(app, StockCommentsActivity.class)
        .putExtra("stockCode", code).putExtra("stockName", "").putExtra("type", type)).setup().get();
  }

  private Activity openThread(long commentId) {
    return Robolectric.buildActivity(CommentRepliesActivity.class,
        new Intent(app, CommentRepliesActivity.class).putExtra("comment_id", commentId)).setup().get();
  }

  private static View row(Activity activity, int position) {
    // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
    // assertion fails with the position in the message instead of a NullPointerException.
    RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(R.id.commentsRecyclerView)).findViewHolderForAdapterPosition(position);
    assertNotNull("no row " + position, holder);
    return holder.itemView;
  }

  /**
   * Takes the last entry of the store's comments in the map's iteration order; the posting tests
   * treat that entry as the comment just created.
   */
  private Map<String, Object> lastComment() {
    List<Map<String, Object>> all = new ArrayList<>(server.store().comments.values());
    return all.get(all.size() - 1);
  }

  /** Long-presses the row at an adapter position and returns the list of the popup menu it shows. */
  private static ListView longPress(Activity activity, int recyclerId, int position) throws Exception {
    RecyclerView list = activity.findViewById(recyclerId);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    assertNotNull("no row " + position, holder);
    holder.itemView.performLongClick();
    // The popup menu is shown through the main looper, so it must run before the window list is
    // searched.
    idle();
    return shownMenu();
  }

  /** The list of the menu popup last shown (the app's PopupMenu is the androidx one, drawn in a popup window). */
  @SuppressWarnings("unchecked")
  private static ListView shownMenu() throws Exception {
    // WindowManagerGlobal is a hidden platform class, reached by reflection; its mViews list holds
    // the root view of each window that was added, popups included.
    Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
    java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
    views.setAccessible(true);
    // Copied so later window changes cannot alter the list while it is being searched.
    List<View> roots = new ArrayList<>((List<View>) views.get(global));
    // Searched from the newest window back, so the popup that opened last wins over any older one
    // still attached.
    for (int i = roots.size() - 1; i >= 0; i--) {
      ListView found = menuList(roots.get(i));
      if (found != null) return found;
    }
    throw new AssertionError("no popup menu shown");
  }

  private static ListView menuList(View v) {
    // A ListView counts as a menu only if its adapter is non-empty and its first item is a
    // MenuItem, which rules out the app's own lists.
    if (v instanceof ListView && ((ListView) v).getAdapter() != null && ((ListView) v).getAdapter().getCount() > 0
        && ((ListView) v).getAdapter().getItem(0) instanceof MenuItem) return (ListView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        ListView found = menuList(((ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  private static List<String> titles(ListView menu) {
    List<String> out = new ArrayList<>();
    // Titles are read in adapter order, so the tests' expected lists also pin the order of the
    // entries.
    for (int i = 0; i < menu.getAdapter().getCount(); i++) out.add(((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString());
    return out;
  }

  /**
   * Matches on the MenuItem's id rather than on position, since entries differ between menus; an
   * unknown id fails the test.
   */
  private static void click(ListView menu, int itemId) {
    ListAdapter items = menu.getAdapter();
    for (int i = 0; i < items.getCount(); i++) {
      if (((MenuItem) items.getItem(i)).getItemId() == itemId) {
        // getChildAt(i) assumes the popup's list shows all items from the first one, which holds
        // for these short menus.
        menu.performItemClick(menu.getChildAt(i), i, items.getItemId(i));
        idle();
        return;
      }
    }
    throw new AssertionError("no menu item " + itemId);
  }

  private void login(String email, String password) throws Exception {
    // Both callbacks are empty; success is noticed by polling the stored login state below, so bad
    // credentials only fail after waitFor times out.
    new User(app).login_manual(email, password, "email", new User.LoginManualCallback() {
      @Override public void onGetCompleted(UserModel userModel) {}
      @Override public void onError(int errorCode) {}
    });
    waitFor(() -> email.equals(UserModel.email(app)));
  }

  private static List<String> texts(Activity activity) {
    // Draining the looper first lets pending adapter updates reach the views before their text is
    // read.
    idle();
    List<String> out = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // An invisible or gone view hides its whole subtree, so its children's texts are never
    // collected.
    if (v.getVisibility() != View.VISIBLE) return;
    // EditText is a TextView too, so text typed into input boxes appears in the result as well.
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void idleFor(long millis) throws Exception {
    // 300 ms becomes six rounds of a 50 ms sleep followed by a looper drain.
    for (long t = 0; t < millis; t += 50) {
      Thread.sleep(50);
      idle();
    }
  }

  private static void waitFor(BooleanSupplier condition) throws Exception {
    // At most 200 rounds of 50 ms, about ten seconds; the real sleep gives the server's threads
    // time, and the looper drain delivers their results.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      idle();
    }
    // The condition is checked one last time, so it may turn true in the very last round and still
    // pass.
    assertTrue("timed out waiting", condition.getAsBoolean());
  }

  /** Opens the comment feed of stock 5000 after Note 1 … Note 12 are posted there, a day apart. */
  private Activity openFeedOfTwelveNotes() throws Exception {
    stubserver.Store store = server.store();
    for (int i = 1; i <= 12; i++) {
      // Each note gets its own datetime on day i of one month at the same hour, so the notes sort
      // with Note 12 newest and Note 1 oldest.
      store.addComment(store.users.get(103L), "stock", "5000", "Note " + i, 0).put("datetime", String.format("2025-03-%02d 09:00:00", i));
    }
    return openFeed("5000", "stock");
  }

  @Test
  public void pullingToRefreshWhileTheNextPageLoadsShowsTheFirstPageAgain() throws Exception {
    Activity feed = openFeedOfTwelveNotes();
    RecyclerView list = feed.findViewById(R.id.commentsRecyclerView);
    StockCommentsAdapter adapter = (StockCommentsAdapter) list.getAdapter();
    // Only the first page (ten notes plus the ad row) has loaded at this point.
    waitFor(() -> adapter.commentModels.size() == 11);

    list.scrollBy(0, 100000); // the end of the list asks for the next page
    SwipeRefreshLayout pull = feed.findViewById(R.id.swipeRefreshLayout2);
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
    waitFor(() -> !pull.isRefreshing());

    // After the refresh the list must again be exactly the first page, 11 models. The page that
    // was loading must not be appended, which would give 13.
    assertEquals(11, adapter.commentModels.size());
    assertEquals("Note 12", adapter.commentModels.get(0).message);
    // The refreshed first page must again carry its ad row at index 3.
    assertEquals("ad", adapter.commentModels.get(3).streamType);
  }
}
