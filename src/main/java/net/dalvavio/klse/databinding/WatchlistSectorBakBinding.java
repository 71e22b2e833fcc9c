/*
 * Gives typed access to the views of the watchlist_sector_bak layout, so callers read each view
 * from a final field instead of searching the tree again. Both inflate overloads build the tree
 * and pass it to bind. bind can also be called directly on a tree that was already inflated from
 * this layout. bind resolves each required child ID in a fixed order and calls the private
 * constructor only when every lookup has succeeded. An instance therefore exists only with all of
 * its fields set, and nothing about a binding changes after construction.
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
 * Every public field is final and set once, so a binding keeps pointing at the views it was bound
 * with; inflating the layout again needs a new binding.
 */
public final class WatchlistSectorBakBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout for this field, so a layout whose top element has
   * another type fails with a ClassCastException once the first lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * consensus_quarter is the first ID bind checks, so its absence is reported before any other
   * missing view.
   */
  @NonNull
  public final TextView ConQ;

  /**
   * Not found by ID: bind passes the cast root itself here, so this field and getRoot() return the
   * same LinearLayout object.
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
   * Along with viewStock and viewVertical, this container is looked up under its declared type; a
   * view with the right ID but another class fails with a ClassCastException at assignment rather
   * than counting as missing.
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
   * vol_separator is the last ID bind checks, so it is reported missing only when every earlier
   * lookup succeeded.
   */
  @NonNull
  public final TextView volSeparator;

  /**
   * Private and free of checks, it relies on bind to supply non-null views; a new field needs both
   * a parameter here and a lookup in bind, passed in the same position.
   */
  private WatchlistSectorBakBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ConQ, @NonNull LinearLayout LinearLayout01,
      @NonNull TextView QoQ, @NonNull TextView RConQ,
      @NonNull TextView RQoQ, @NonNull TextView RTopQ,
      @NonNull TextView RYoY, @NonNull TextView TopQ, @NonNull TextView YoY,
      @NonNull TextView priceBidAsk, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView sChanges, @NonNull TextView sCode, @NonNull TextView sName,
      @NonNull TextView sPrice, @NonNull TextView sVolume, @NonNull TextView textDY,
      @NonNull TextView textPE, @NonNull TextView textROE, @NonNull TextView textSector,
      @NonNull TextView textShariah, @NonNull TextView valueDY, @NonNull TextView valuePE,
      @NonNull TextView valueROE, @NonNull LinearLayout viewStock,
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
   * Narrows the View that ViewBinding declares to LinearLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout parameters from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static WatchlistSectorBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because that branch calls
   * parent.addView directly.
   */
  @NonNull
  public static WatchlistSectorBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because with true LayoutInflater returns the parent and
    // bind would then cast and search the wrong view; parent is still passed so the root receives
    // layout parameters generated by that container before the explicit addView.
    View root = inflater.inflate(R.layout.watchlist_sector_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchlistSectorBakBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null.
    int id;
    // A failed lookup breaks out of this block instead of throwing in place, so one throw site
    // serves every ID and only the first missing one in the order below is named; if s_code and
    // vol_sell were both absent, lookups would pass through sChanges, id would become R.id.s_code,
    // and the message would name s_code, not vol_sell.
    missingId: {
      id = R.id.consensus_quarter;
      TextView ConQ = ViewBindings.findChildViewById(rootView, id);
      if (ConQ == null) {
        break missingId;
      }

      // Placed after the first lookup, so a missing consensus_quarter is reported as a
      // NullPointerException before a root of the wrong type can raise a ClassCastException.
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

      // Reached only when every lookup returned non-null; many adjacent parameters share the
      // TextView type, so arguments must follow the constructor's order exactly, because a swap
      // would still compile.
      return new WatchlistSectorBakBinding((LinearLayout) rootView, ConQ, LinearLayout0,
          QoQ, RConQ, RQoQ, RTopQ, RYoY,
          TopQ, YoY, priceBidAsk, relativeLayout1, sChanges, sCode, sName, sPrice, sVolume,
          textDY, textPE, textROE, textSector, textShariah, valueDY, valuePE, valueROE, viewStock,
          viewVertical, volBuy, volSell, volSeparator);
    }
    // getResourceName turns the numeric ID left over from the failed lookup into its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
