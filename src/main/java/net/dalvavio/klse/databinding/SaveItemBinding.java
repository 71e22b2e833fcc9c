/*
 * Binds the views of the save_item layout to typed fields. The inflate overloads inflate the
 * layout and pass the root to bind. bind casts the root, looks up ten children by id, and
 * constructs the binding only when every one is present; the first absent id ends in a
 * NullPointerException naming that resource. The root is exposed twice, through getRoot and
 * through the LinearLayout01 field, and both refer to the same view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class SaveItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root view itself in bind, so it is the same object getRoot returns rather than a
   * child.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout imageViewContainer;

  @NonNull
  public final LinearLayout relativeLayout1;

  @NonNull
  public final TextView textDatetime;

  @NonNull
  public final TextView textFromName;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout viewTimeHeader;

  private SaveItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull CardView cardView, @NonNull ImageView iconMore, @NonNull ImageView imageView,
      @NonNull LinearLayout imageViewContainer, @NonNull LinearLayout relativeLayout1,
      @NonNull TextView textDatetime, @NonNull TextView textFromName, @NonNull TextView textSummary,
      @NonNull TextView textTitle, @NonNull LinearLayout viewTimeHeader) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.cardView = cardView;
    this.iconMore = iconMore;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.relativeLayout1 = relativeLayout1;
    this.textDatetime = textDatetime;
    this.textFromName = textFromName;
    this.textSummary = textSummary;
    this.textTitle = textTitle;
    this.viewTimeHeader = viewTimeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are derived from one; use the three-argument
    // form to size the root against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled here rather than by the inflater; parent still shapes the root's layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.save_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any child lookup runs.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.cardView;
      // The result type is inferred from the variable, so a view with this id but another class
      // throws ClassCastException on this assignment instead of reaching the null check.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iconMore;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // imageViewContainer is checked after imageView because lookups follow the sorted order of
      // id names, not their place in the layout; the error therefore names the first missing id in
      // that order.
      id = R.id.imageViewContainer;
      LinearLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      LinearLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.textDatetime;
      TextView textDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textDatetime == null) {
        break missingId;
      }

      id = R.id.textFromName;
      TextView textFromName = ViewBindings.findChildViewById(rootView, id);
      if (textFromName == null) {
        break missingId;
      }

      id = R.id.textSummary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewTimeHeader;
      LinearLayout viewTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeHeader == null) {
        break missingId;
      }

      // LinearLayout01 and the cast root are one view, passed in both places.
      return new SaveItemBinding((LinearLayout) rootView, LinearLayout01, cardView, iconMore,
          imageView, imageViewContainer, relativeLayout1, textDatetime, textFromName, textSummary,
          textTitle, viewTimeHeader);
    }
    // id is the last value assigned before the break, e.g. R.id.textSummary when that view is
    // absent, even if textTitle or viewTimeHeader are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
