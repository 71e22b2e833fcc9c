/*
 * Binds the discussion_item layout: a LinearLayout root with two ImageViews, icon and
 * imageViewAvatar, and five TextViews. bind finds each of the seven children by id beneath the
 * root in a fixed order and builds the binding only when every one is found, so all public fields
 * are non-null. A missing child stops binding with a NullPointerException that names its resource.
 * The inflate overloads reach bind after turning the layout into views.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalvavio.klse.R;

public final class DiscussionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Filled from the layout id imageView_avatar; the field name has no underscore, so searching for
   * the field name will not find the id.
   */
  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final TextView textTranslate;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTopic;

  @NonNull
  public final TextView textViewUsername;

  private DiscussionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imageViewAvatar, @NonNull TextView textTranslate,
      @NonNull TextView textViewDate, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTopic, @NonNull TextView textViewUsername) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageViewAvatar = imageViewAvatar;
    this.textTranslate = textTranslate;
    this.textViewDate = textViewDate;
    this.textViewMessage = textViewMessage;
    this.textViewTopic = textViewTopic;
    this.textViewUsername = textViewUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the addView below does it instead and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.discussion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only a break leaves this block without returning, and id then holds the id whose lookup
    // failed. With icon present but imageView_avatar missing, the error names imageView_avatar and
    // the five TextView lookups are skipped.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView_avatar;
      ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.textTranslate;
      TextView textTranslate = ViewBindings.findChildViewById(rootView, id);
      if (textTranslate == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTopic;
      TextView textViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopic == null) {
        break missingId;
      }

      id = R.id.textViewUsername;
      TextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all seven lookups
      // have passed.
      return new DiscussionItemBinding((LinearLayout) rootView, icon, imageViewAvatar, textTranslate,
          textViewDate, textViewMessage, textViewTopic, textViewUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
