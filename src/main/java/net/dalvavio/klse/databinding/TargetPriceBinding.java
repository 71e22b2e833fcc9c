/*
 * Binds the target_price layout's RelativeLayout root to seven children: an ad panel, a nested
 * toolbar binding, a ListView, name and price text views, an inner RelativeLayout and a not-found
 * text view. Both inflate overloads inflate the layout unattached, optionally add it to a parent
 * and then call bind. bind resolves the ids in a fixed order and wraps the toolbar view with
 * ToolbarBinding.bind. It builds the binding only when every lookup succeeds; otherwise it throws
 * a NullPointerException naming the first id not found.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class TargetPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  /**
   * Holds the toolbar's own binding, built from the view with id layout_toolbar, rather than that
   * view itself.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * A child RelativeLayout found by its own id, separate from the private root of the same class
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView textNotFound;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null.
   */
  private TargetPriceBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adViewPanel,
      @NonNull ToolbarBinding layoutToolbar, @NonNull ListView listView, @NonNull TextView name,
      @NonNull TextView price, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView textNotFound) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.layoutToolbar = layoutToolbar;
    this.listView = listView;
    this.name = name;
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
  public static TargetPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root has no place in a hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below, which fails
    // when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.target_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // ad_view_panel is checked first, so if several views are missing the message names this
      // one.
      id = R.id.ad_view_panel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from ToolbarBinding.bind surfaces
      // before listView and the later ids are checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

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

      // Reached only after all seven lookups succeed; the cast requires the root itself to be a
      // RelativeLayout.
      return new TargetPriceBinding((RelativeLayout) rootView, adViewPanel, binding_layoutToolbar,
          listView, name, price, relativeLayout1, textNotFound);
    }
    // id holds the lookup that broke out. For example, a missing text_not_found gives a name of
    // the form package:id/text_not_found in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
