/*
 * Binds the comment_item_bak layout, rooted at a RelativeLayout, to eleven typed fields. Ten of
 * them come from id lookups beneath the root. LinearLayout01 is the root itself, so it is never
 * looked up and can never be the missing id. The inflate overloads build the tree and call bind,
 * which constructs the binding only after all ten lookups succeed.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class CommentItemBakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout LinearLayout01;

  @NonNull
  public final Button buttonLike;

  @NonNull
  public final CardView cardView;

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

  /**
   * Declared as LinearLayout, so the layout element with id relativeLayout1 must be a LinearLayout
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayout1;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textUsername;

  /**
   * Receives the root twice, as rootView and as LinearLayout01, and both fields end up referring
   * to it.
   */
  private CommentItemBakBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LinearLayout01, @NonNull Button buttonLike,
      @NonNull CardView cardView, @NonNull ImageView imageView,
      @NonNull LinearLayout imageViewContainer, @NonNull TextView labelDate,
      @NonNull TextView labelLike, @NonNull TextView labelLikeAction,
      @NonNull LinearLayout relativeLayout1, @NonNull TextView textMessage,
      @NonNull TextView textUsername) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.buttonLike = buttonLike;
    this.cardView = cardView;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.labelDate = labelDate;
    this.labelLike = labelLike;
    this.labelLikeAction = labelLikeAction;
    this.relativeLayout1 = relativeLayout1;
    this.textMessage = textMessage;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no parent LayoutParams are applied and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the RelativeLayout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.comment_item_bak, parent, false);
    // A null parent combined with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if the root is not a RelativeLayout, or with
   * NullPointerException naming the first absent child.
   */
  @NonNull
  public static CommentItemBakBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails at once, before the
      // missing-id path is reachable.
      RelativeLayout LinearLayout01 = (RelativeLayout) rootView;

      // Lookups start with buttonLike, which is the id reported if it and later views are all
      // absent.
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

      id = R.id.imageView;
      // The generic lookup casts at this assignment, so a non-ImageView with this id throws
      // ClassCastException rather than counting as missing.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.relativeLayout1;
      LinearLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textUsername;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; LinearLayout01 and the first argument are the
      // same root cast twice.
      return new CommentItemBakBinding((RelativeLayout) rootView, LinearLayout01, buttonLike,
          cardView, imageView, imageViewContainer, labelDate, labelLike, labelLikeAction,
          relativeLayout1, textMessage, textUsername);
    }
    // Converts the failed id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
