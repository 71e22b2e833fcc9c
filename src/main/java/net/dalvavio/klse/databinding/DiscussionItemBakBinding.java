/*
 * Binds the discussion_item_bak layout: a LinearLayout root holding an ImageView icon and five
 * TextViews. bind looks up the six children by id below the root in a fixed order and constructs
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first id that was not found. Both inflate overloads create the views from the layout and pass
 * the root through bind.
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

public final class DiscussionItemBakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is looked up as an ImageView; a child with this id but of another view class fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ImageView icon;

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

  private DiscussionItemBakBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView textTranslate, @NonNull TextView textViewDate,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTopic,
      @NonNull TextView textViewUsername) {
    this.rootView = rootView;
    this.icon = icon;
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
  public static DiscussionItemBakBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussionItemBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.discussion_item_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussionItemBakBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // This block can be left without returning only by a break, and a failed lookup leaves id
    // pointing at that view. So if icon and textTranslate exist but textViewDate does not, the
    // last three lookups never run and the error names textViewDate.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      return new DiscussionItemBakBinding((LinearLayout) rootView, icon, textTranslate,
          textViewDate, textViewMessage, textViewTopic, textViewUsername);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
