/*
 * Binds the signal_item layout, whose root is a LinearLayout, to typed fields for three TextViews
 * and a RelativeLayout found beneath it. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, then delegate to bind. bind checks the children
 * in a fixed order and builds the object only when all are present.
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

public final class SignalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking it up
   * by id.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView closePrice;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView signal;

  private SignalItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull TextView closePrice, @NonNull TextView date,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView signal) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.closePrice = closePrice;
    this.date = date;
    this.relativeLayout1 = relativeLayout1;
    this.signal = signal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signal_item, parent, false);
    // The inflater never attaches here; with attachToParent true a non-null parent is required, or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child exists.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.closePrice;
      TextView closePrice = ViewBindings.findChildViewById(rootView, id);
      if (closePrice == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.signal;
      TextView signal = ViewBindings.findChildViewById(rootView, id);
      if (signal == null) {
        break missingId;
      }

      return new SignalItemBinding((LinearLayout) rootView, LinearLayout01, closePrice, date,
          relativeLayout1, signal);
    }
    // id holds the first missing id in the check order closePrice, date, relativeLayout1, signal;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
