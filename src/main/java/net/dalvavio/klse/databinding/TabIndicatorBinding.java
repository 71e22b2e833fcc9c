/*
 * Binds the tab_indicator layout's RelativeLayout root to an icon image and two text views, a
 * title and a count. The inflate overloads inflate the layout without attaching, optionally add it
 * to a parent, and then call bind. bind checks the three ids in order, building the binding only
 * if all are found and otherwise throwing a NullPointerException that names the missing one.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class TabIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * A TextView like title, found by the id notif_count; nothing here sets or hides its content.
   */
  @NonNull
  public final TextView notifCount;

  @NonNull
  public final TextView title;

  private TabIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView notifCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.notifCount = notifCount;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails on addView, since the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // icon is checked before notif_count and title, so if several views are missing only icon is
      // named.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notif_count;
      TextView notifCount = ViewBindings.findChildViewById(rootView, id);
      if (notifCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new TabIndicatorBinding((RelativeLayout) rootView, icon, notifCount, title);
    }
    // For example, a missing title leaves id at R.id.title and the message ends in a name of the
    // form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
