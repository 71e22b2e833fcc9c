/*
 * Binds the fragment_comment_replies layout: a root CoordinatorLayout with seventeen required
 * children. They form a comment header with avatar, username, datetime and message views, two
 * RecyclerViews, a scroll view with its container, a post area with an EditText, a post button and
 * a login prompt, and several RelativeLayout and FrameLayout containers. inflate builds the tree
 * and passes the root to bind. bind finds every child by id in a fixed order and constructs the
 * binding only when all seventeen are present, so each public field is non-null for the life of
 * the object.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.view.MyNestedScrollView;

public final class FragmentCommentRepliesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton buttonPostComment;

  @NonNull
  public final LinearLayout commentHeader;

  /**
   * One of two RecyclerViews in this layout, found by comment_recycle_view; the other is
   * mainCommentRecycleView.
   */
  @NonNull
  public final RecyclerView commentRecycleView;

  @NonNull
  public final ImageView imageAvatar;

  /**
   * Found by the shared id R.id.layout, which other layouts also bind, here as a RelativeLayout
   * and in the comment edit layout as a ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layoutMainComment;

  @NonNull
  public final RelativeLayout layoutPostComment;

  /**
   * The second RecyclerView, looked up by main_comment_recycle_view, kept apart from
   * commentRecycleView.
   */
  @NonNull
  public final RecyclerView mainCommentRecycleView;

  /**
   * Typed as MyNestedScrollView, so the view with id scroll_view must be that class; a plain
   * scroll view with the same id would make the typed assignment fail.
   */
  @NonNull
  public final MyNestedScrollView scrollView;

  @NonNull
  public final RelativeLayout scrollViewContainer;

  @NonNull
  public final FrameLayout stockCommentPost;

  /**
   * A TextView found by text_login_to_post, bound next to the post EditText and button.
   */
  @NonNull
  public final TextView textLoginToPost;

  @NonNull
  public final EditText textPostComment;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUsername;

  /**
   * Takes the root and the seventeen children in the same order bind finds them; only bind calls
   * it, after checking each one for null.
   */
  private FragmentCommentRepliesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton buttonPostComment, @NonNull LinearLayout commentHeader,
      @NonNull RecyclerView commentRecycleView, @NonNull ImageView imageAvatar,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout layoutMainComment,
      @NonNull RelativeLayout layoutPostComment, @NonNull RecyclerView mainCommentRecycleView,
      @NonNull MyNestedScrollView scrollView, @NonNull RelativeLayout scrollViewContainer,
      @NonNull FrameLayout stockCommentPost, @NonNull TextView textLoginToPost,
      @NonNull EditText textPostComment, @NonNull TextView textTop, @NonNull TextView tvDatetime,
      @NonNull TextView tvMessage, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.buttonPostComment = buttonPostComment;
    this.commentHeader = commentHeader;
    this.commentRecycleView = commentRecycleView;
    this.imageAvatar = imageAvatar;
    this.layout = layout;
    this.layoutMainComment = layoutMainComment;
    this.layoutPostComment = layoutPostComment;
    this.mainCommentRecycleView = mainCommentRecycleView;
    this.scrollView = scrollView;
    this.scrollViewContainer = scrollViewContainer;
    this.stockCommentPost = stockCommentPost;
    this.textLoginToPost = textLoginToPost;
    this.textPostComment = textPostComment;
    this.textTop = textTop;
    this.tvDatetime = tvDatetime;
    this.tvMessage = tvMessage;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root CoordinatorLayout's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false builds the root's layout params from parent, while the
    // addView below does the adding, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_comment_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentRepliesBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The seventeen lookups below run in the order the fields are declared, and each one breaks
      // out on null. Views after the first missing one are never looked up, so the message names
      // only the earliest gap. For example, if image_avatar is absent, the lookup stops with id
      // equal to R.id.image_avatar even if layout is also missing.
      id = R.id.button_post_comment;
      ImageButton buttonPostComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostComment == null) {
        break missingId;
      }

      id = R.id.comment_header;
      LinearLayout commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }

      id = R.id.comment_recycle_view;
      RecyclerView commentRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecycleView == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_main_comment;
      RelativeLayout layoutMainComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainComment == null) {
        break missingId;
      }

      id = R.id.layout_post_comment;
      RelativeLayout layoutPostComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostComment == null) {
        break missingId;
      }

      id = R.id.main_comment_recycle_view;
      RecyclerView mainCommentRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (mainCommentRecycleView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The assignment from the generic findChildViewById fixes the expected type; a view of
      // another class at this id fails with ClassCastException rather than the missing-view
      // exception.
      MyNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      RelativeLayout scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.stock_comment_post;
      FrameLayout stockCommentPost = ViewBindings.findChildViewById(rootView, id);
      if (stockCommentPost == null) {
        break missingId;
      }

      id = R.id.text_login_to_post;
      TextView textLoginToPost = ViewBindings.findChildViewById(rootView, id);
      if (textLoginToPost == null) {
        break missingId;
      }

      id = R.id.text_post_comment;
      // The EditText for a new comment, bound next to buttonPostComment and layoutPostComment.
      EditText textPostComment = ViewBindings.findChildViewById(rootView, id);
      if (textPostComment == null) {
        break missingId;
      }

      id = R.id.text_top;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_username;
      // The last check; once it passes, every local is non-null and the constructor receives them
      // all.
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new FragmentCommentRepliesBinding((CoordinatorLayout) rootView, buttonPostComment,
          commentHeader, commentRecycleView, imageAvatar, layout, layoutMainComment,
          layoutPostComment, mainCommentRecycleView, scrollView, scrollViewContainer,
          stockCommentPost, textLoginToPost, textPostComment, textTop, tvDatetime, tvMessage,
          tvUsername);
    }
    // Reached only by a break; id still holds the value set just before the failed lookup, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
