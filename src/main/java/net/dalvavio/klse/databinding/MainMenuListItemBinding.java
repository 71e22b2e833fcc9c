/*
 * Binds the views of the main menu list item layout: a LinearLayout root, an icon ImageView, a
 * title TextView and relativeLayout1. inflate builds the views and passes the root to bind, which
 * takes the root as it is and looks up the other three children, throwing if any one is absent.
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

public final class MainMenuListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView title;

  /**
   * bind passes the same object as rootView and LinearLayout01, so both fields and getRoot refer
   * to one view.
   */
  private MainMenuListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ImageView icon,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView title) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.icon = icon;
    this.relativeLayout1 = relativeLayout1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens afterwards when requested,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.main_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // the given view; this runs before id is set, so a wrong root type ends in
      // ClassCastException and not the missing-view message.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MainMenuListItemBinding((LinearLayout) rootView, LinearLayout01, icon,
          relativeLayout1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
