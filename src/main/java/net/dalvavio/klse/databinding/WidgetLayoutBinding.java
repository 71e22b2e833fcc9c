/*
 * Gives typed access to the views of the widget_layout resource through final fields. Either
 * inflate overload creates the tree and passes it to bind, which looks up each required child ID
 * in order. bind constructs the binding only when every ID resolves and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class WidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerright;

  @NonNull
  public final TextView change;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  /**
   * Private and unchecked; bind is the only caller, and it passes views in parameter order.
   */
  private WidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView centerright,
      @NonNull TextView change, @NonNull RelativeLayout layout, @NonNull TextView name,
      @NonNull ImageView next, @NonNull ImageView previous, @NonNull TextView price,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.centerright = centerright;
    this.change = change;
    this.layout = layout;
    this.name = name;
    this.next = next;
    this.previous = previous;
    this.price = price;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and has no container layout parameters.
   */
  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since that branch calls addView on it.
   */
  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root rather than the
    // parent, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the ID that was not
    // found.
    int id;
    // A null lookup breaks out of this block; if both name and time were absent, id would be
    // R.id.name when the block exits, and only name would be reported.
    missingId: {
      id = R.id.centerright;
      TextView centerright = ViewBindings.findChildViewById(rootView, id);
      if (centerright == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast fails with a ClassCastException if the
      // root is not a LinearLayout.
      return new WidgetLayoutBinding((LinearLayout) rootView, centerright, change, layout, name,
          next, previous, price, time);
    }
    // Turns the numeric ID into its full resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
