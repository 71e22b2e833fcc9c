/*
 * Binds the sector_summary_item layout: a root LinearLayout with three CardViews, count and value
 * TextViews and a chart ImageView. inflate expands the resource and passes the root to bind. bind
 * first casts the root to serve as LinearLayout01, then resolves eleven child IDs one after
 * another. The first ID that is not found stops the process and is reported in a
 * NullPointerException, so callers either get every view or none.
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

public final class SectorSummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView; bind assigns the cast root here, not a found child.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final CardView cardGainer;

  @NonNull
  public final CardView cardLoser;

  @NonNull
  public final CardView cardUnchange;

  @NonNull
  public final TextView gainerCount;

  @NonNull
  public final ImageView imageChart;

  @NonNull
  public final TextView loserCount;

  @NonNull
  public final TextView textCurrentIndex;

  @NonNull
  public final TextView unchangeCount;

  /**
   * val1d, val7d and val28d are separate TextViews, each resolved by its own ID in bind.
   */
  @NonNull
  public final TextView val1d;

  @NonNull
  public final TextView val28d;

  @NonNull
  public final TextView val7d;

  private SectorSummaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull CardView cardGainer,
      @NonNull CardView cardLoser, @NonNull CardView cardUnchange, @NonNull TextView gainerCount,
      @NonNull ImageView imageChart, @NonNull TextView loserCount,
      @NonNull TextView textCurrentIndex, @NonNull TextView unchangeCount, @NonNull TextView val1d,
      @NonNull TextView val28d, @NonNull TextView val7d) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.cardGainer = cardGainer;
    this.cardLoser = cardLoser;
    this.cardUnchange = cardUnchange;
    this.gainerCount = gainerCount;
    this.imageChart = imageChart;
    this.loserCount = loserCount;
    this.textCurrentIndex = textCurrentIndex;
    this.unchangeCount = unchangeCount;
    this.val1d = val1d;
    this.val28d = val28d;
    this.val7d = val7d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectorSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectorSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so bind gets the LinearLayout root; addView attaches it on
    // request and fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.sector_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectorSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing-ID check. id is not yet set here, but it is always set before any
      // break, so the error path can read it.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      // Lookups follow ID name order, so val_28d is checked before val_7d: if both are missing,
      // the message names val_28d.
      id = R.id.card_gainer;
      CardView cardGainer = ViewBindings.findChildViewById(rootView, id);
      if (cardGainer == null) {
        break missingId;
      }

      id = R.id.card_loser;
      CardView cardLoser = ViewBindings.findChildViewById(rootView, id);
      if (cardLoser == null) {
        break missingId;
      }

      id = R.id.card_unchange;
      CardView cardUnchange = ViewBindings.findChildViewById(rootView, id);
      if (cardUnchange == null) {
        break missingId;
      }

      id = R.id.gainer_count;
      TextView gainerCount = ViewBindings.findChildViewById(rootView, id);
      if (gainerCount == null) {
        break missingId;
      }

      // image_chart must be an ImageView; a different view class fails inside the lookup rather
      // than on the null check.
      id = R.id.image_chart;
      ImageView imageChart = ViewBindings.findChildViewById(rootView, id);
      if (imageChart == null) {
        break missingId;
      }

      id = R.id.loser_count;
      TextView loserCount = ViewBindings.findChildViewById(rootView, id);
      if (loserCount == null) {
        break missingId;
      }

      id = R.id.text_current_index;
      TextView textCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentIndex == null) {
        break missingId;
      }

      id = R.id.unchange_count;
      TextView unchangeCount = ViewBindings.findChildViewById(rootView, id);
      if (unchangeCount == null) {
        break missingId;
      }

      id = R.id.val_1d;
      TextView val1d = ViewBindings.findChildViewById(rootView, id);
      if (val1d == null) {
        break missingId;
      }

      id = R.id.val_28d;
      TextView val28d = ViewBindings.findChildViewById(rootView, id);
      if (val28d == null) {
        break missingId;
      }

      id = R.id.val_7d;
      TextView val7d = ViewBindings.findChildViewById(rootView, id);
      if (val7d == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and LinearLayout01 end up as one
      // object.
      return new SectorSummaryItemBinding((LinearLayout) rootView, LinearLayout01, cardGainer,
          cardLoser, cardUnchange, gainerCount, imageChart, loserCount, textCurrentIndex,
          unchangeCount, val1d, val28d, val7d);
    }
    // Turns the ID that failed into its resource name so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
