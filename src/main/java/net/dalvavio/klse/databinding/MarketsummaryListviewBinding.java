/*
 * Holds typed references to the views of the marketsummary_listview layout, so callers don't
 * repeat id lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an existing row view straight to bind. bind resolves each
 * required child by id and builds a holder with final fields, or throws naming the first id it
 * cannot find. getRoot hands back the outer LinearLayout for the caller to place in a list or
 * container.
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

public final class MarketsummaryListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so getRoot
   * and this field return one view.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView sName;

  @NonNull
  public final TextView sPrice;

  @NonNull
  public final TextView sValue;

  @NonNull
  public final TextView sVolume;

  @NonNull
  public final TextView textSubsector;

  @NonNull
  public final TextView textViewShariah;

  private MarketsummaryListviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView sName, @NonNull TextView sPrice, @NonNull TextView sValue,
      @NonNull TextView sVolume, @NonNull TextView textSubsector,
      @NonNull TextView textViewShariah) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.relativeLayout1 = relativeLayout1;
    this.sName = sName;
    this.sPrice = sPrice;
    this.sValue = sValue;
    this.sVolume = sVolume;
    this.textSubsector = textSubsector;
    this.textViewShariah = textViewShariah;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketsummaryListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketsummaryListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false for attaching, and attaching is handled below. The inflater
    // therefore returns the row's own root, and bind searches that root instead of the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.marketsummary_listview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketsummaryListviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, which
    // skips construction. Success returns from inside the block.
    missingId: {
      // The cast runs before any lookup and throws ClassCastException if the layout's root is not
      // a LinearLayout.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.relativeLayout1;
      // findChildViewById is generic, so a view under this id of another class fails with
      // ClassCastException at this assignment rather than returning null.
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.sName;
      TextView sName = ViewBindings.findChildViewById(rootView, id);
      if (sName == null) {
        break missingId;
      }

      id = R.id.sPrice;
      TextView sPrice = ViewBindings.findChildViewById(rootView, id);
      if (sPrice == null) {
        break missingId;
      }

      id = R.id.sValue;
      TextView sValue = ViewBindings.findChildViewById(rootView, id);
      if (sValue == null) {
        break missingId;
      }

      id = R.id.sVolume;
      TextView sVolume = ViewBindings.findChildViewById(rootView, id);
      if (sVolume == null) {
        break missingId;
      }

      id = R.id.textSubsector;
      TextView textSubsector = ViewBindings.findChildViewById(rootView, id);
      if (textSubsector == null) {
        break missingId;
      }

      id = R.id.textViewShariah;
      TextView textViewShariah = ViewBindings.findChildViewById(rootView, id);
      if (textViewShariah == null) {
        break missingId;
      }

      return new MarketsummaryListviewBinding((LinearLayout) rootView, LinearLayout01,
          relativeLayout1, sName, sPrice, sValue, sVolume, textSubsector, textViewShariah);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
