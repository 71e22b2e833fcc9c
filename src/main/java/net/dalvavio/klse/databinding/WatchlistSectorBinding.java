/*
 * Gives typed access to the views of the watchlist_sector layout as final fields, so code that
 * fills a row can reach each view directly. Either inflate overload creates the tree and hands it
 * to bind, and bind can also be applied to a tree inflated elsewhere from the same layout. bind
 * checks each required child ID in sequence and builds the binding only after all of them resolve;
 * otherwise it throws a NullPointerException naming the first absent ID. The constructor is
 * private, so bind is the only way an instance comes into being.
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

/**
 * Holds no state beyond the view references captured at bind time; all of them are final and
 * non-null for the life of the instance.
 */
public final class WatchlistSectorBinding implements ViewBinding {
  /**
   * Comes from casting the bound view to LinearLayout, which throws a ClassCastException if the
   * layout's top element is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ConQ;

  /**
   * bind supplies the cast root for this parameter, so this field is the same object getRoot()
   * returns, not a separate child.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView QoQ;

  @NonNull
  public final TextView RConQ;

  @NonNull
  public final TextView RQoQ;

  @NonNull
  public final TextView RTopQ;

  @NonNull
  public final TextView RYoY;

  @NonNull
  public final TextView TopQ;

  @NonNull
  public final TextView YoY;

  @NonNull
  public final TextView priceBidAsk;

  /**
   * Found by ID under its declared type; a view with this ID that is not a RelativeLayout fails
   * the implicit cast instead of being treated as missing.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView sChanges;

  @NonNull
  public final TextView sCode;

  @NonNull
  public final TextView sName;

  @NonNull
  public final TextView sPrice;

  @NonNull
  public final TextView sVolume;

  @NonNull
  public final TextView textDY;

  /**
   * bind looks this ID up between text_DY and text_PE and passes it to the constructor in that
   * same position.
   */
  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView textPE;

  @NonNull
  public final TextView textROE;

  @NonNull
  public final TextView textSector;

  @NonNull
  public final TextView textShariah;

  @NonNull
  public final TextView valueDY;

  @NonNull
  public final TextView valuePE;

  @NonNull
  public final TextView valueROE;

  @NonNull
  public final LinearLayout viewStock;

  @NonNull
  public final LinearLayout viewVertical;

  @NonNull
  public final TextView volBuy;

  @NonNull
  public final TextView volSell;

  /**
   * Checked last in bind, so its absence is named only when all earlier IDs were found.
   */
  @NonNull
  public final TextView volSeparator;

  /**
   * Performs no validation and depends on bind passing non-null views in parameter order; adding a
   * view means a new parameter, field assignment and lookup, all in matching positions.
   */
  private WatchlistSectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ConQ, @NonNull LinearLayout LinearLayout01,
      @NonNull TextView QoQ, @NonNull TextView RConQ,
      @NonNull TextView RQoQ, @NonNull TextView RTopQ,
      @NonNull TextView RYoY, @NonNull TextView TopQ, @NonNull TextView YoY,
      @NonNull TextView priceBidAsk, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView sChanges, @NonNull TextView sCode, @NonNull TextView sName,
      @NonNull TextView sPrice, @NonNull TextView sVolume, @NonNull TextView textDY,
      @NonNull TextView textNumber, @NonNull TextView textPE, @NonNull TextView textROE,
      @NonNull TextView textSector, @NonNull TextView textShariah, @NonNull TextView valueDY,
      @NonNull TextView valuePE, @NonNull TextView valueROE, @NonNull LinearLayout viewStock,
      @NonNull LinearLayout viewVertical, @NonNull TextView volBuy, @NonNull TextView volSell,
      @NonNull TextView volSeparator) {
    this.rootView = rootView;
    this.ConQ = ConQ;
    this.LinearLayout01 = LinearLayout01;
    this.QoQ = QoQ;
    this.RConQ = RConQ;
    this.RQoQ = RQoQ;
    this.RTopQ = RTopQ;
    this.RYoY = RYoY;
    this.TopQ = TopQ;
    this.YoY = YoY;
    this.priceBidAsk = priceBidAsk;
    this.relativeLayout1 = relativeLayout1;
    this.sChanges = sChanges;
    this.sCode = sCode;
    this.sName = sName;
    this.sPrice = sPrice;
    this.sVolume = sVolume;
    this.textDY = textDY;
    this.textNumber = textNumber;
    this.textPE = textPE;
    this.textROE = textROE;
    this.textSector = textSector;
    this.textShariah = textShariah;
    this.valueDY = valueDY;
    this.valuePE = valuePE;
    this.valueROE = valueROE;
    this.viewStock = viewStock;
    this.viewVertical = viewVertical;
    this.volBuy = volBuy;
    this.volSell = volSell;
    this.volSeparator = volSeparator;
  }

  /**
   * Returns the LinearLayout type instead of the plain View that ViewBinding declares, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static WatchlistSectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, the code calls addView on
   * it.
   */
  @NonNull
  public static WatchlistSectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true LayoutInflater returns the parent and bind
    // would cast and search that instead of the layout's root; passing parent still lets the
    // container generate layout parameters for the root before the explicit addView below.
    View root = inflater.inflate(R.layout.watchlist_sector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from watchlist_sector and never returns null; a missing
   * view ends in an exception instead.
   */
  @NonNull
  public static WatchlistSectorBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the ID of the failed lookup is still readable after a
    // break.
    int id;
    // Each null lookup exits this block through a break, leaving a single throw site below; IDs
    // are tried top to bottom, so if text_number and view_stock were both absent, lookups would
    // succeed through textDY, id would be set to R.id.text_number, and only text_number would be
    // named.
    missingId: {
      id = R.id.consensus_quarter;
      TextView ConQ = ViewBindings.findChildViewById(rootView, id);
      if (ConQ == null) {
        break missingId;
      }

      // Sits after the consensus_quarter lookup, so that missing view is reported before any
      // ClassCastException from a root that is not a LinearLayout.
      LinearLayout LinearLayout0 = (LinearLayout) rootView;

      id = R.id.quarter_on_quarter;
      TextView QoQ = ViewBindings.findChildViewById(rootView, id);
      if (QoQ == null) {
        break missingId;
      }

      id = R.id.ratio_consensus_quarter;
      TextView RConQ = ViewBindings.findChildViewById(rootView, id);
      if (RConQ == null) {
        break missingId;
      }

      id = R.id.ratio_quarter_on_quarter;
      TextView RQoQ = ViewBindings.findChildViewById(rootView, id);
      if (RQoQ == null) {
        break missingId;
      }

      id = R.id.r_top_q;
      TextView RTopQ = ViewBindings.findChildViewById(rootView, id);
      if (RTopQ == null) {
        break missingId;
      }

      id = R.id.ratio_year_on_year;
      TextView RYoY = ViewBindings.findChildViewById(rootView, id);
      if (RYoY == null) {
        break missingId;
      }

      id = R.id.top_q;
      TextView TopQ = ViewBindings.findChildViewById(rootView, id);
      if (TopQ == null) {
        break missingId;
      }

      id = R.id.year_on_year;
      TextView YoY = ViewBindings.findChildViewById(rootView, id);
      if (YoY == null) {
        break missingId;
      }

      id = R.id.price_bid_ask;
      TextView priceBidAsk = ViewBindings.findChildViewById(rootView, id);
      if (priceBidAsk == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.s_changes;
      TextView sChanges = ViewBindings.findChildViewById(rootView, id);
      if (sChanges == null) {
        break missingId;
      }

      id = R.id.s_code;
      TextView sCode = ViewBindings.findChildViewById(rootView, id);
      if (sCode == null) {
        break missingId;
      }

      id = R.id.s_name;
      TextView sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
        break missingId;
      }

      id = R.id.s_price;
      TextView sPrice = ViewBindings.findChildViewById(rootView, id);
      if (sPrice == null) {
        break missingId;
      }

      id = R.id.s_volume;
      TextView sVolume = ViewBindings.findChildViewById(rootView, id);
      if (sVolume == null) {
        break missingId;
      }

      id = R.id.text_DY;
      TextView textDY = ViewBindings.findChildViewById(rootView, id);
      if (textDY == null) {
        break missingId;
      }

      id = R.id.text_number;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.text_PE;
      TextView textPE = ViewBindings.findChildViewById(rootView, id);
      if (textPE == null) {
        break missingId;
      }

      id = R.id.text_ROE;
      TextView textROE = ViewBindings.findChildViewById(rootView, id);
      if (textROE == null) {
        break missingId;
      }

      id = R.id.text_sector;
      TextView textSector = ViewBindings.findChildViewById(rootView, id);
      if (textSector == null) {
        break missingId;
      }

      id = R.id.text_shariah;
      TextView textShariah = ViewBindings.findChildViewById(rootView, id);
      if (textShariah == null) {
        break missingId;
      }

      id = R.id.value_DY;
      TextView valueDY = ViewBindings.findChildViewById(rootView, id);
      if (valueDY == null) {
        break missingId;
      }

      id = R.id.value_PE;
      TextView valuePE = ViewBindings.findChildViewById(rootView, id);
      if (valuePE == null) {
        break missingId;
      }

      id = R.id.value_ROE;
      TextView valueROE = ViewBindings.findChildViewById(rootView, id);
      if (valueROE == null) {
        break missingId;
      }

      id = R.id.view_stock;
      LinearLayout viewStock = ViewBindings.findChildViewById(rootView, id);
      if (viewStock == null) {
        break missingId;
      }

      id = R.id.view_vertical;
      LinearLayout viewVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewVertical == null) {
        break missingId;
      }

      id = R.id.vol_buy;
      TextView volBuy = ViewBindings.findChildViewById(rootView, id);
      if (volBuy == null) {
        break missingId;
      }

      id = R.id.vol_sell;
      TextView volSell = ViewBindings.findChildViewById(rootView, id);
      if (volSell == null) {
        break missingId;
      }

      id = R.id.vol_separator;
      TextView volSeparator = ViewBindings.findChildViewById(rootView, id);
      if (volSeparator == null) {
        break missingId;
      }

      // Runs only after every lookup produced a view; because many parameters in a row are
      // TextViews, a misplaced argument would compile silently, so the order must match the
      // constructor.
      return new WatchlistSectorBinding((LinearLayout) rootView, ConQ, LinearLayout0,
          QoQ, RConQ, RQoQ, RTopQ, RYoY,
          TopQ, YoY, priceBidAsk, relativeLayout1, sChanges, sCode, sName, sPrice, sVolume,
          textDY, textNumber, textPE, textROE, textSector, textShariah, valueDY, valuePE, valueROE,
          viewStock, viewVertical, volBuy, volSell, volSeparator);
    }
    // Converts the leftover numeric ID into its package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
