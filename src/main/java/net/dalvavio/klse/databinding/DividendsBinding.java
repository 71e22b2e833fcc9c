/*
 * Inflates or wraps the dividends layout, whose root is a RelativeLayout, and holds typed
 * references to eight descendants: two LinearLayouts, a ListView, a ProgressBar, three TextViews
 * and a nested RelativeLayout. The inflate overloads create the view tree and pass it to bind.
 * bind looks up each descendant by ID in a fixed order and builds the binding only when none is
 * missing, so callers can use every public field without null checks.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class DividendsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is distinct from the relativeLayout1 field,
   * which bind finds as a descendant by its own ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final LinearLayout linlaHeaderProgress;

  /**
   * Typed as ListView because bind assigns the lookup result straight to this type, so a view with
   * this ID but another class fails in bind.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar pbHeaderProgress;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView textNotFound;

  private DividendsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adViewPanel,
      @NonNull LinearLayout linlaHeaderProgress, @NonNull ListView listView,
      @NonNull TextView name, @NonNull ProgressBar pbHeaderProgress, @NonNull TextView price,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView textNotFound) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.linlaHeaderProgress = linlaHeaderProgress;
    this.listView = listView;
    this.name = name;
    this.pbHeaderProgress = pbHeaderProgress;
    this.price = price;
    this.relativeLayout1 = relativeLayout1;
    this.textNotFound = textNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below so that the
    // returned view is the layout's own root.
    View root = inflater.inflate(R.layout.dividends, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividendsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order and stop at the first failure, so when both listView and
    // price are absent only listView is reported, because it is checked first.
    missingId: {
      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.linla_header_progress;
      LinearLayout linlaHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (linlaHeaderProgress == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pb_header_progress;
      ProgressBar pbHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbHeaderProgress == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.text_not_found;
      TextView textNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textNotFound == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view is not a RelativeLayout, even if
      // every child was found.
      return new DividendsBinding((RelativeLayout) rootView, adViewPanel, linlaHeaderProgress,
          listView, name, pbHeaderProgress, price, relativeLayout1, textNotFound);
    }
    // id still holds the ID of the lookup that failed, so the message names that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
