/*
 * Inflates or wraps the fee_settings layout, whose root is a LinearLayout, and holds references to
 * its seven EditText fields so callers can read and write their text directly. The inflate
 * overloads create the tree and delegate to bind. bind resolves each EditText by ID in a fixed
 * order and constructs the binding only when all seven exist; otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FeeSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven EditText fields are final and non-null once built; they stay bound to the views of
   * the one tree passed to bind.
   */
  @NonNull
  public final EditText edBrokerageMin;

  @NonNull
  public final EditText edBrokeragePercent;

  @NonNull
  public final EditText edClearingCap;

  @NonNull
  public final EditText edClearingRate;

  @NonNull
  public final EditText edGST;

  @NonNull
  public final EditText edStampDutyCap;

  @NonNull
  public final EditText edStampDutyRate;

  private FeeSettingsBinding(@NonNull LinearLayout rootView, @NonNull EditText edBrokerageMin,
      @NonNull EditText edBrokeragePercent, @NonNull EditText edClearingCap,
      @NonNull EditText edClearingRate, @NonNull EditText edGST, @NonNull EditText edStampDutyCap,
      @NonNull EditText edStampDutyRate) {
    this.rootView = rootView;
    this.edBrokerageMin = edBrokerageMin;
    this.edBrokeragePercent = edBrokeragePercent;
    this.edClearingCap = edClearingCap;
    this.edClearingRate = edClearingRate;
    this.edGST = edGST;
    this.edStampDutyCap = edStampDutyCap;
    this.edStampDutyRate = edStampDutyRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the value bound below is the LinearLayout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fee_settings, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeeSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id set to the ID that was tried; for example, if
    // ed_clearing_cap is absent, the two brokerage lookups pass and the third one breaks with id
    // equal to R.id.ed_clearing_cap.
    missingId: {
      id = R.id.ed_brokerage_min;
      EditText edBrokerageMin = ViewBindings.findChildViewById(rootView, id);
      if (edBrokerageMin == null) {
        break missingId;
      }

      id = R.id.ed_brokerage_percent;
      EditText edBrokeragePercent = ViewBindings.findChildViewById(rootView, id);
      if (edBrokeragePercent == null) {
        break missingId;
      }

      id = R.id.ed_clearing_cap;
      EditText edClearingCap = ViewBindings.findChildViewById(rootView, id);
      if (edClearingCap == null) {
        break missingId;
      }

      id = R.id.ed_clearing_rate;
      EditText edClearingRate = ViewBindings.findChildViewById(rootView, id);
      if (edClearingRate == null) {
        break missingId;
      }

      // The resource ID is spelled ed_g_s_t while the field is edGST; a change to one of these
      // names must keep that mapping intact.
      id = R.id.ed_g_s_t;
      EditText edGST = ViewBindings.findChildViewById(rootView, id);
      if (edGST == null) {
        break missingId;
      }

      id = R.id.ed_stamp_duty_cap;
      EditText edStampDutyCap = ViewBindings.findChildViewById(rootView, id);
      if (edStampDutyCap == null) {
        break missingId;
      }

      id = R.id.ed_stamp_duty_rate;
      EditText edStampDutyRate = ViewBindings.findChildViewById(rootView, id);
      if (edStampDutyRate == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException when the
      // root is not a LinearLayout.
      return new FeeSettingsBinding((LinearLayout) rootView, edBrokerageMin, edBrokeragePercent,
          edClearingCap, edClearingRate, edGST, edStampDutyCap, edStampDutyRate);
    }
    // Resolves the failed ID to its full resource name for the exception message, in the form
    // package:id/ed_clearing_cap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
