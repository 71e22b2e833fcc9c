/*
 * Wraps one inflated news_stocks_item layout and exposes its root and three child views as typed
 * fields, so callers don't repeat lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind finds each required child by ID, checks that it exists and then calls the
 * private constructor. A missing child ends in a NullPointerException that names its resource. The
 * root itself is cast to LinearLayout and also stored in LinearLayout01, so both fields refer to
 * the same view.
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

public final class NewsStocksItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final RelativeLayout relativeLayout1;

  private NewsStocksItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull TextView labelName, @NonNull TextView labelPrice,
      @NonNull RelativeLayout relativeLayout1) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.labelName = labelName;
    this.labelPrice = labelPrice;
    this.relativeLayout1 = relativeLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsStocksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsStocksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters.
    // Attaching is then done by hand, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.news_stocks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsStocksItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This view is not looked up. The root is cast directly, so a root that is not a
      // LinearLayout fails here with ClassCastException before any child is checked.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.label_name;
      TextView labelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.label_price;
      TextView labelPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      return new NewsStocksItemBinding((LinearLayout) rootView, LinearLayout01, labelName,
          labelPrice, relativeLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
