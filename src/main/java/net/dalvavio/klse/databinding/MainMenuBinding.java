/*
 * Holds typed references to the views of the main menu layout: a LinearLayout root with three
 * ImageViews, four TextViews, a ListView and the adViewPanel LinearLayout. inflate builds the
 * views from the layout resource and passes the root to bind, which looks up all nine children by
 * id and fails at the first absent one. Callers then read the public final fields directly, and
 * nothing is looked up again after construction.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class MainMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final ImageView imageViewBrokerage;

  @NonNull
  public final ImageView imageViewProfitLoss;

  @NonNull
  public final ListView listViewMainMenu;

  @NonNull
  public final TextView textViewBrokerage;

  @NonNull
  public final TextView textViewDemo;

  @NonNull
  public final TextView textViewProfitLoss;

  private MainMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageView01,
      @NonNull TextView TextView01, @NonNull LinearLayout adViewPanel,
      @NonNull ImageView imageViewBrokerage, @NonNull ImageView imageViewProfitLoss,
      @NonNull ListView listViewMainMenu, @NonNull TextView textViewBrokerage,
      @NonNull TextView textViewDemo, @NonNull TextView textViewProfitLoss) {
    this.rootView = rootView;
    this.ImageView01 = ImageView01;
    this.TextView01 = TextView01;
    this.adViewPanel = adViewPanel;
    this.imageViewBrokerage = imageViewBrokerage;
    this.imageViewProfitLoss = imageViewProfitLoss;
    this.listViewMainMenu = listViewMainMenu;
    this.textViewBrokerage = textViewBrokerage;
    this.textViewDemo = textViewDemo;
    this.textViewProfitLoss = textViewProfitLoss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the view is attached by hand only after inflation has
      // finished with attach false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if both textViewBrokerage and
      // textViewDemo are absent, id is left at R.id.textViewBrokerage and only that one is
      // reported.
      id = R.id.ImageView01;
      ImageView ImageView01 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.adViewPanel;
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.imageViewBrokerage;
      ImageView imageViewBrokerage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBrokerage == null) {
        break missingId;
      }

      id = R.id.imageViewProfitLoss;
      ImageView imageViewProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfitLoss == null) {
        break missingId;
      }

      id = R.id.listViewMainMenu;
      ListView listViewMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (listViewMainMenu == null) {
        break missingId;
      }

      id = R.id.textViewBrokerage;
      TextView textViewBrokerage = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrokerage == null) {
        break missingId;
      }

      id = R.id.textViewDemo;
      TextView textViewDemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewDemo == null) {
        break missingId;
      }

      id = R.id.textViewProfitLoss;
      TextView textViewProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfitLoss == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root passed to bind
      // is not a LinearLayout.
      return new MainMenuBinding((LinearLayout) rootView, ImageView01, TextView01, adViewPanel,
          imageViewBrokerage, imageViewProfitLoss, listViewMainMenu, textViewBrokerage, textViewDemo,
          textViewProfitLoss);
    }
    // Naming the resource instead of printing the raw int keeps the message readable, so a missing
    // textViewDemo appears as package:id/textViewDemo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
