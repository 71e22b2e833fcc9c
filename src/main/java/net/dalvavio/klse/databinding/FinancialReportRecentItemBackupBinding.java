/*
 * Gives typed access to the eleven child views of the financial_report_recent_item_backup layout:
 * one button and ten text views under a LinearLayout root. Both inflate methods end in bind, which
 * finds each ID beneath the root and builds an instance that never changes. If it cannot find an
 * ID, it throws a NullPointerException that names the first missing one.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

public final class FinancialReportRecentItemBackupBinding implements ViewBinding {
  /**
   * The layout's root must be a LinearLayout, because bind casts rootView to that type before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aiInsightButton;

  @NonNull
  public final TextView labelQuarter;

  @NonNull
  public final TextView tvAnnouncedDate;

  @NonNull
  public final TextView tvCurrentQuarter;

  @NonNull
  public final TextView tvDividend;

  @NonNull
  public final TextView tvEPS;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetProfit;

  @NonNull
  public final TextView tvNetProfitChange;

  @NonNull
  public final TextView tvQuarterDateEnd;

  @NonNull
  public final TextView tvRevenue;

  /**
   * Called only from bind, after every lookup has succeeded; it stores the references without
   * further checks.
   */
  private FinancialReportRecentItemBackupBinding(@NonNull LinearLayout rootView,
      @NonNull Button aiInsightButton, @NonNull TextView labelQuarter,
      @NonNull TextView tvAnnouncedDate, @NonNull TextView tvCurrentQuarter,
      @NonNull TextView tvDividend, @NonNull TextView tvEPS, @NonNull TextView tvName,
      @NonNull TextView tvNetProfit, @NonNull TextView tvNetProfitChange,
      @NonNull TextView tvQuarterDateEnd, @NonNull TextView tvRevenue) {
    this.rootView = rootView;
    this.aiInsightButton = aiInsightButton;
    this.labelQuarter = labelQuarter;
    this.tvAnnouncedDate = tvAnnouncedDate;
    this.tvCurrentQuarter = tvCurrentQuarter;
    this.tvDividend = tvDividend;
    this.tvEPS = tvEPS;
    this.tvName = tvName;
    this.tvNetProfit = tvNetProfit;
    this.tvNetProfitChange = tvNetProfitChange;
    this.tvQuarterDateEnd = tvQuarterDateEnd;
    this.tvRevenue = tvRevenue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; when the view
   * will sit in a container, use the three-argument form so those params come from it.
   */
  @NonNull
  public static FinancialReportRecentItemBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FinancialReportRecentItemBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only supplies layout params and root stays the layout's own
    // top view, as the LinearLayout cast in bind requires.
    View root = inflater.inflate(R.layout.financial_report_recent_item_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancialReportRecentItemBackupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so the code after the
    // block reports the first missing view in lookup order.
    missingId: {
      id = R.id.ai_insight_button;
      Button aiInsightButton = ViewBindings.findChildViewById(rootView, id);
      if (aiInsightButton == null) {
        break missingId;
      }

      id = R.id.label_quarter;
      TextView labelQuarter = ViewBindings.findChildViewById(rootView, id);
      if (labelQuarter == null) {
        break missingId;
      }

      id = R.id.tv_announced_date;
      TextView tvAnnouncedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncedDate == null) {
        break missingId;
      }

      id = R.id.tv_current_quarter;
      TextView tvCurrentQuarter = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentQuarter == null) {
        break missingId;
      }

      id = R.id.tv_dividend;
      TextView tvDividend = ViewBindings.findChildViewById(rootView, id);
      if (tvDividend == null) {
        break missingId;
      }

      id = R.id.tv_eps;
      // The field tvEPS is tied to the resource ID tv_eps by this explicit lookup; fields are not
      // matched to IDs by name.
      TextView tvEPS = ViewBindings.findChildViewById(rootView, id);
      if (tvEPS == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_net_profit;
      TextView tvNetProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvNetProfit == null) {
        break missingId;
      }

      id = R.id.tv_net_profit_change;
      TextView tvNetProfitChange = ViewBindings.findChildViewById(rootView, id);
      if (tvNetProfitChange == null) {
        break missingId;
      }

      id = R.id.tv_quarter_date_end;
      TextView tvQuarterDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_revenue;
      TextView tvRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvRevenue == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the ten TextView parameters would accept a
      // swap without any compile error.
      return new FinancialReportRecentItemBackupBinding((LinearLayout) rootView, aiInsightButton,
          labelQuarter, tvAnnouncedDate, tvCurrentQuarter, tvDividend, tvEPS, tvName, tvNetProfit,
          tvNetProfitChange, tvQuarterDateEnd, tvRevenue);
    }
    // Converts the numeric ID to its resource name for the message; a missing tv_revenue is
    // reported with a name ending in id/tv_revenue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
