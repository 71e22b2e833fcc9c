/*
 * Gives typed, final references to the views of the comment_item layout, whose root is a
 * RelativeLayout. Both inflate methods end in bind, and bind can also be called alone on a root
 * that was inflated elsewhere. bind resolves every required child by id, one after another. It
 * then either returns a binding holding all of them or throws a NullPointerException naming the
 * first id it failed to find. Fields are set once by the private constructor, so a binding never
 * changes after bind returns.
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

public final class CommentItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as LinearLayout01, since bind passes the one root
   * view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up among the children: the layout's root view itself carries this id, so bind
   * reuses rootView for it.
   */
  @NonNull
  public final RelativeLayout LinearLayout01;

  @NonNull
  public final Button buttonLike;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageAvatar;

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

  @NonNull
  public final RecyclerView recyclerViewCommentReplies;

  @NonNull
  public final LinearLayout relativeLayout1;

  @NonNull
  public final LayoutedTextView textMessage;

  @NonNull
  public final TextView textMessageTranslated;

  @NonNull
  public final TextView textReadMore;

  @NonNull
  public final TextView textTranslate;

  @NonNull
  public final TextView textUsername;

  @NonNull
  public final LinearLayout viewReply;

  /**
   * Private, so bind is the only way to build a binding, and no binding exists with a missing
   * view.
   */
  private CommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayout01, @NonNull Button buttonLike,
      @NonNull CardView cardView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageAvatar, @NonNull LinearLayout imageViewContainer,
      @NonNull TextView labelDate, @NonNull TextView labelLike,
      @NonNull TextView labelLikeAction, @NonNull TextView labelReply,
      @NonNull TextView labelReplyCount,
      @NonNull RecyclerView recyclerViewCommentReplies,
      @NonNull LinearLayout relativeLayout1, @NonNull LayoutedTextView textMessage,
      @NonNull TextView textMessageTranslated, @NonNull TextView textReadMore,
      @NonNull TextView textTranslate, @NonNull TextView textUsername,
      @NonNull LinearLayout viewReply) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.buttonLike = buttonLike;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.imageAvatar = imageAvatar;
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
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's own
    // layout_ attributes from the XML are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent, when given, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are absent only the first in the list
      // is reported; a layout missing both buttonLike and viewReply fails on buttonLike.
      id = R.id.buttonLike;
      Button buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      LinearLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelLike;
      TextView labelLike = ViewBindings.findChildViewById(rootView, id);
      if (labelLike == null) {
        break missingId;
      }

      id = R.id.labelLikeAction;
      TextView labelLikeAction = ViewBindings.findChildViewById(rootView, id);
      if (labelLikeAction == null) {
        break missingId;
      }

      id = R.id.labelReply;
      TextView labelReply = ViewBindings.findChildViewById(rootView, id);
      if (labelReply == null) {
        break missingId;
      }

      id = R.id.labelReplyCount;
      TextView labelReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (labelReplyCount == null) {
        break missingId;
      }

      id = R.id.recyclerViewCommentReplies;
      RecyclerView recyclerViewCommentReplies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommentReplies == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      LinearLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.textMessage;
      // The generic lookup is cast on assignment, so a plain TextView carrying the id textMessage
      // fails with ClassCastException rather than a missing-view error.
      LayoutedTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textMessageTranslated;
      TextView textMessageTranslated = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTranslated == null) {
        break missingId;
      }

      id = R.id.textReadMore;
      TextView textReadMore = ViewBindings.findChildViewById(rootView, id);
      if (textReadMore == null) {
        break missingId;
      }

      id = R.id.textTranslate;
      TextView textTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textTranslate == null) {
        break missingId;
      }

      id = R.id.textUsername;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.viewReply;
      LinearLayout viewReply = ViewBindings.findChildViewById(rootView, id);
      if (viewReply == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view handed to bind is not a RelativeLayout,
      // for example the parent instead of the inflated root.
      RelativeLayout LinearLayout01 = (RelativeLayout) rootView;

      return new CommentItemBinding((RelativeLayout) rootView, LinearLayout01, buttonLike,
          cardView, frameLayout, imageAvatar, imageViewContainer, labelDate, labelLike,
          labelLikeAction, labelReply, labelReplyCount, recyclerViewCommentReplies, relativeLayout1,
          textMessage, textMessageTranslated, textReadMore, textTranslate, textUsername, viewReply);
    }
    // Turns the numeric id into its full resource name, such as "net.dalvavio.klse:id/viewReply", so
    // the message names the view. An id with no resource entry makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the exception is a NullPointerException even though nothing
    // was dereferenced, so a caller that catches binding failures has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
