/*
 * Binds the history_listview layout: a LinearLayout root with a RelativeLayout and three TextViews
 * found by id. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * the children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The root itself also appears as the field LinearLayout01.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class HistoryListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView sCode;

  @NonNull
  public final TextView sDescription;

  @NonNull
  public final TextView sName;

  private HistoryListviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView sCode, @NonNull TextView sDescription, @NonNull TextView sName) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.relativeLayout1 = relativeLayout1;
    this.sCode = sCode;
    this.sDescription = sDescription;
    this.sName = sName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always gets this layout's root even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.history_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root by a cast rather than by a lookup, so it can never trigger the
      // missing-view error; a root of another type throws ClassCastException instead.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      // Lookups run in field order; if both sCode and sName are absent, the error names sCode,
      // since that lookup comes first.
      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.sCode;
      TextView sCode = ViewBindings.findChildViewById(rootView, id);
      if (sCode == null) {
        break missingId;
      }

      id = R.id.sDescription;
      TextView sDescription = ViewBindings.findChildViewById(rootView, id);
      if (sDescription == null) {
        break missingId;
      }

      id = R.id.sName;
      TextView sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
        break missingId;
      }

      return new HistoryListviewBinding((LinearLayout) rootView, LinearLayout01, relativeLayout1,
          sCode, sDescription, sName);
    }
    // Reached only through a break, with id naming the first lookup that returned null, for
    // example an entry ending in :id/sDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
