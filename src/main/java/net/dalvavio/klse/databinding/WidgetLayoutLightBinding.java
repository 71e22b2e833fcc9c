/*
 * Binds the widget_layout_light layout to typed view fields. Both inflate overloads build the view
 * tree from the layout resource and hand its root to bind. bind looks up eight required children
 * and passes them, with the root cast to LinearLayout, to the private constructor. Every field is
 * final and set once, so a binding keeps the views found at bind time. If any child is absent,
 * bind throws instead of returning a partly filled binding, naming the first id it could not find.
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

public final class WidgetLayoutLightBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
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
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private WidgetLayoutLightBinding(@NonNull LinearLayout rootView, @NonNull TextView centerright,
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

  @NonNull
  public static WidgetLayoutLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the view comes back detached, and the root's layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the view afterwards, so a given parent still supplies
    // LayoutParams while the returned root stays the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.widget_layout_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutLightBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id.
    // Success returns from inside, so the code after the block runs only on failure.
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new WidgetLayoutLightBinding((LinearLayout) rootView, centerright, change, layout,
          name, next, previous, price, time);
    }
    // The name comes in "package:type/entry" form, e.g. "net.dalvavio.klse:id/price".
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing price view, the message would end in the full resource name shown above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
