/*
 * Gives typed, non-null access to the 24 views of the user_comment_item layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and hand the root to bind, which can
 * also be used on a view that is already inflated, such as a recycled list item. bind assigns the
 * root itself to LinearLayout01. It then looks up 23 child IDs one after another and stops at the
 * first one that is absent, reporting it by resource name. The constructor runs only when every
 * view is found, so every field of a built binding is non-null.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;
import net.dalvavio.klse.helper.LayoutedTextView;

public final class UserCommentItemBinding implements ViewBinding {
  /**
   * Root of the inflated item; it is private and returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind stores the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout LinearLayout01;

  @NonNull
  public final Button buttonLike;

  @NonNull
  public final LinearLayout cardMarginBottom;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout cardViewLinearLayout;

  @NonNull
  public final RelativeLayout commentContainerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageHistory;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout imageViewContainer;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelLike;

  @NonNull
  public final TextView labelLikeAction;

  @NonNull
  public final TextView labelReply;

  @NonNull
  public final TextView labelReplyCount;

  /**
   * Only the view is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewCommentReplies;

  @NonNull
  public final LinearLayout relativeLayout1;

  /**
   * Declared as LayoutedTextView, so the view under text_message must be of that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LayoutedTextView textMessage;

  @NonNull
  public final TextView textMessageTranslated;

  @NonNull
  public final TextView textReadMore;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView textTranslate;

  @NonNull
  public final TextView textUsername;

  @NonNull
  public final LinearLayout viewReply;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private UserCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayout01, @NonNull Button buttonLike,
      @NonNull LinearLayout cardMarginBottom, @NonNull CardView cardView,
      @NonNull LinearLayout cardViewLinearLayout, @NonNull RelativeLayout commentContainerView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageHistory,
      @NonNull ImageView imageView, @NonNull LinearLayout imageViewContainer,
      @NonNull TextView labelDate, @NonNull TextView labelLike, @NonNull TextView labelLikeAction,
      @NonNull TextView labelReply, @NonNull TextView labelReplyCount,
      @NonNull RecyclerView recyclerViewCommentReplies, @NonNull LinearLayout relativeLayout1,
      @NonNull LayoutedTextView textMessage, @NonNull TextView textMessageTranslated,
      @NonNull TextView textReadMore, @NonNull TextView textTop, @NonNull TextView textTranslate,
      @NonNull TextView textUsername, @NonNull LinearLayout viewReply) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.buttonLike = buttonLike;
    this.cardMarginBottom = cardMarginBottom;
    this.cardView = cardView;
    this.cardViewLinearLayout = cardViewLinearLayout;
    this.commentContainerView = commentContainerView;
    this.frameLayout = frameLayout;
    this.imageHistory = imageHistory;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.labelDate = labelDate;
    this.labelLike = labelLike;
    this.labelLikeAction = labelLikeAction;
    this.labelReply = labelReply;
    this.labelReplyCount = labelReplyCount;
    this.recyclerViewCommentReplies = recyclerViewCommentReplies;
    this.relativeLayout1 = relativeLayout1;
    this.textMessage = textMessage;
    this.textMessageTranslated = textMessageTranslated;
    this.textReadMore = textReadMore;
    this.textTop = textTop;
    this.textTranslate = textTranslate;
    this.textUsername = textUsername;
    this.viewReply = viewReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters;
   * attachToParent true then calls addView on parent, which must therefore be non-null.
   */
  @NonNull
  public static UserCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every lookup in this block either succeeds or breaks out with id naming the view that was
    // not found, which lets one throw at the end report any of the 23 IDs.
    missingId: {
      // Taken directly from rootView with no lookup and no change to id, so it can never reach the
      // missing-view path. A root of another class fails here with ClassCastException before any
      // lookup runs.
      RelativeLayout LinearLayout01 = (RelativeLayout) rootView;

      // id is overwritten before each lookup, so at a break it always holds the ID just searched.
      // button_like is checked first, so its absence hides any later missing IDs.
      id = R.id.button_like;
      // The found view is cast to Button by this assignment, so a different widget under this ID
      // throws ClassCastException rather than being reported as missing.
      Button buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.card_margin_bottom;
      LinearLayout cardMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardMarginBottom == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_linear_layout;
      LinearLayout cardViewLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLinearLayout == null) {
        break missingId;
      }

      id = R.id.comment_container_view;
      RelativeLayout commentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (commentContainerView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_history;
      ImageView imageHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageHistory == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_container;
      LinearLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_like;
      TextView labelLike = ViewBindings.findChildViewById(rootView, id);
      if (labelLike == null) {
        break missingId;
      }

      id = R.id.label_like_action;
      TextView labelLikeAction = ViewBindings.findChildViewById(rootView, id);
      if (labelLikeAction == null) {
        break missingId;
      }

      id = R.id.label_reply;
      TextView labelReply = ViewBindings.findChildViewById(rootView, id);
      if (labelReply == null) {
        break missingId;
      }

      id = R.id.label_reply_count;
      TextView labelReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (labelReplyCount == null) {
        break missingId;
      }

      // Same pattern as every other lookup: a null result ends the block here and leaves the later
      // lookups, from relative_layout_1 to view_reply, unchecked.
      id = R.id.recycler_view_comment_replies;
      RecyclerView recyclerViewCommentReplies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommentReplies == null) {
        break missingId;
      }

      id = R.id.relative_layout_1;
      LinearLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.text_message;
      LayoutedTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_message_translated;
      TextView textMessageTranslated = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTranslated == null) {
        break missingId;
      }

      id = R.id.text_read_more;
      TextView textReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textReadMore == null) {
        break missingId;
      }

      id = R.id.text_top;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.text_translate;
      TextView textTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textTranslate == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      // view_reply is the last lookup, so the missing-view path can report it only when all 22
      // earlier lookups succeeded.
      id = R.id.view_reply;
      LinearLayout viewReply = ViewBindings.findChildViewById(rootView, id);
      if (viewReply == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; rootView is cast again and passed alongside
      // LinearLayout01, so both fields refer to the same RelativeLayout.
      return new UserCommentItemBinding((RelativeLayout) rootView, LinearLayout01, buttonLike,
          cardMarginBottom, cardView, cardViewLinearLayout, commentContainerView, frameLayout,
          imageHistory, imageView, imageViewContainer, labelDate, labelLike, labelLikeAction,
          labelReply, labelReplyCount, recyclerViewCommentReplies, relativeLayout1, textMessage,
          textMessageTranslated, textReadMore, textTop, textTranslate, textUsername, viewReply);
    }
    // getResourceName converts the failing integer ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
