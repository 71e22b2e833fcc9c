/*
 * Gives typed access to the views of the dialog_stock_adjust layout: three EditText inputs, the
 * LinearLayout panelOfferPrice and five TextViews, all under a LinearLayout root. inflate builds
 * the views and hands the root to bind. bind finds each of the nine children by id in a fixed
 * order and constructs the binding only after every one is found. A missing view aborts with a
 * NullPointerException carrying its resource name, so no instance ever holds a null field.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalvavio.klse.R;

public final class DialogStockAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText EditTextFrom;

  @NonNull
  public final EditText EditTextOfferPrice;

  @NonNull
  public final EditText EditTextTo;

  /**
   * This view is looked up as a LinearLayout, so a view with this id but of another class fails
   * with ClassCastException in bind rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout panelOfferPrice;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewAction2;

  @NonNull
  public final TextView textViewAction3;

  @NonNull
  public final TextView textViewCurrentShares;

  @NonNull
  public final TextView textViewShares;

  /**
   * Private: only bind calls it, and only with nine views it has already checked for null.
   */
  private DialogStockAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull EditText EditTextFrom, @NonNull EditText EditTextOfferPrice,
      @NonNull EditText EditTextTo, @NonNull LinearLayout panelOfferPrice,
      @NonNull TextView textViewAction, @NonNull TextView textViewAction2,
      @NonNull TextView textViewAction3, @NonNull TextView textViewCurrentShares,
      @NonNull TextView textViewShares) {
    this.rootView = rootView;
    this.EditTextFrom = EditTextFrom;
    this.EditTextOfferPrice = EditTextOfferPrice;
    this.EditTextTo = EditTextTo;
    this.panelOfferPrice = panelOfferPrice;
    this.textViewAction = textViewAction;
    this.textViewAction2 = textViewAction2;
    this.textViewAction3 = textViewAction3;
    this.textViewCurrentShares = textViewCurrentShares;
    this.textViewShares = textViewShares;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStockAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStockAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only when asked; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_stock_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStockAdjustBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The success path returns from inside this labelled block, so the lines after it run only
    // after a break, with id left at the lookup that failed. For example, if EditTextFrom and
    // EditTextOfferPrice are found but EditTextTo is not, the six later lookups are skipped and
    // the message names EditTextTo.
    missingId: {
      id = R.id.EditTextFrom;
      EditText EditTextFrom = ViewBindings.findChildViewById(rootView, id);
      if (EditTextFrom == null) {
        break missingId;
      }

      id = R.id.EditTextOfferPrice;
      EditText EditTextOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (EditTextOfferPrice == null) {
        break missingId;
      }

      id = R.id.EditTextTo;
      EditText EditTextTo = ViewBindings.findChildViewById(rootView, id);
      if (EditTextTo == null) {
        break missingId;
      }

      id = R.id.panelOfferPrice;
      LinearLayout panelOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (panelOfferPrice == null) {
        break missingId;
      }

      id = R.id.textViewAction;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = R.id.textViewAction2;
      TextView textViewAction2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction2 == null) {
        break missingId;
      }

      id = R.id.textViewAction3;
      TextView textViewAction3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction3 == null) {
        break missingId;
      }

      id = R.id.textViewCurrentShares;
      TextView textViewCurrentShares = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentShares == null) {
        break missingId;
      }

      id = R.id.textViewShares;
      TextView textViewShares = ViewBindings.findChildViewById(rootView, id);
      if (textViewShares == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogStockAdjustBinding((LinearLayout) rootView, EditTextFrom, EditTextOfferPrice,
          EditTextTo, panelOfferPrice, textViewAction, textViewAction2, textViewAction3,
          textViewCurrentShares, textViewShares);
    }
    // getResourceName gives the full package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
