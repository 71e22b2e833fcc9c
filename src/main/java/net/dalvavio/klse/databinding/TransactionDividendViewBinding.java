/*
 * Gives typed, non-null access to the views of the transaction_dividend_view layout, whose root is
 * a RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind, and bind
 * can also be called directly on a view that is already inflated. bind looks up each required
 * child ID in a fixed order. It then either builds the binding through the private constructor or
 * throws a NullPointerException naming the first ID it could not find. As a result, every public
 * field is set once and is never null afterwards.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class TransactionDividendViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and returned by getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewPanel;

  @NonNull
  public final Button buttonClearDate;

  @NonNull
  public final EditText editTextAmount;

  @NonNull
  public final EditText editTextDate;

  @NonNull
  public final EditText editTextRemark;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewDividend;

  @NonNull
  public final TextView textViewName;

  /**
   * Private, so the only way to get an instance is through bind, which passes in every view
   * already checked for null.
   */
  private TransactionDividendViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewPanel, @NonNull Button buttonClearDate,
      @NonNull EditText editTextAmount, @NonNull EditText editTextDate,
      @NonNull EditText editTextRemark, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textViewDividend,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.adViewPanel = adViewPanel;
    this.buttonClearDate = buttonClearDate;
    this.editTextAmount = editTextAmount;
    this.editTextDate = editTextDate;
    this.editTextRemark = editTextRemark;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewDividend = textViewDividend;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static TransactionDividendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never passed to the inflater; the root is attached by hand afterwards, and
   * parent only supplies layout parameters. When attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static TransactionDividendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_dividend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDividendViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the ID that failed,
    // and control falls through to the throw below. Lookups run in field order, so if both
    // editTextDate and textView3 are absent, only editTextDate is reported.
    missingId: {
      id = R.id.ad_view_panel;
      // The generic result is cast to the declared type here, so a view with this ID but a
      // different widget class fails with ClassCastException rather than with the missing-view
      // error.
      LinearLayout adViewPanel = ViewBindings.findChildViewById(rootView, id);
      if (adViewPanel == null) {
        break missingId;
      }

      id = R.id.button_clear_date;
      Button buttonClearDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearDate == null) {
        break missingId;
      }

      id = R.id.editTextAmount;
      EditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.editTextDate;
      EditText editTextDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextDate == null) {
        break missingId;
      }

      id = R.id.editTextRemark;
      EditText editTextRemark = ViewBindings.findChildViewById(rootView, id);
      if (editTextRemark == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView_dividend;
      TextView textViewDividend = ViewBindings.findChildViewById(rootView, id);
      if (textViewDividend == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new TransactionDividendViewBinding((RelativeLayout) rootView, adViewPanel,
          buttonClearDate, editTextAmount, editTextDate, editTextRemark, textView1, textView2,
          textView3, textViewDividend, textViewName);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // shows a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
