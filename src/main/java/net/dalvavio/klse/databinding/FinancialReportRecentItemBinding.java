/*
 * Wraps the financial_report_recent_item layout, whose root is a CardView, in one object of final
 * fields, so callers reach each child view without repeated lookups. Both inflate overloads end in
 * bind, and callers holding an already inflated view can call bind directly. bind resolves
 * twenty-one child ids in a fixed order and builds the object only when every one is found.
 * Otherwise it throws, naming the first id that failed. Once built, the fields never change.
 */
package net.dalvavio.klse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dalvavio.klse.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through getRoot
 * without knowing this layout.
 */
public final class FinancialReportRecentItemBinding implements ViewBinding {
  /**
   * The CardView that bind received, returned by getRoot; this is the view to add to a container.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView aiInsightButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dpsLabel;

  @NonNull
  public final TextView epsLabel;

  /**
   * The Guideline and Barrier are required like every other child, so bind fails if either one is
   * absent from the layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final TextView labelQuarter;

  @NonNull
  public final TextView netProfitLabel;

  @NonNull
  public final TextView ntaLabel;

  @NonNull
  public final TextView revenueLabel;

  @NonNull
  public final TextView tvAnnouncedDate;

  @NonNull
  public final TextView tvCurrentQuarter;

  @NonNull
  public final TextView tvDividend;

  @NonNull
  public final TextView tvEPS;

  @NonNull
  public final TextView tvNTA;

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

  @NonNull
  public final View verticalDivider;

  /**
   * Private, so bind is the only way in: every instance it creates has all fields set to found
   * views.
   */
  private FinancialReportRecentItemBinding(@NonNull CardView rootView,
      @NonNull TextView aiInsightButton, @NonNull View divider, @NonNull TextView dpsLabel,
      @NonNull TextView epsLabel, @NonNull Guideline guideline, @NonNull Barrier headerBarrier,
      @NonNull TextView labelQuarter, @NonNull TextView netProfitLabel, @NonNull TextView ntaLabel,
      @NonNull TextView revenueLabel, @NonNull TextView tvAnnouncedDate,
      @NonNull TextView tvCurrentQuarter, @NonNull TextView tvDividend, @NonNull TextView tvEPS,
      @NonNull TextView tvNTA, @NonNull TextView tvName, @NonNull TextView tvNetProfit,
      @NonNull TextView tvNetProfitChange, @NonNull TextView tvQuarterDateEnd,
      @NonNull TextView tvRevenue, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.aiInsightButton = aiInsightButton;
    this.divider = divider;
    this.dpsLabel = dpsLabel;
    this.epsLabel = epsLabel;
    this.guideline = guideline;
    this.headerBarrier = headerBarrier;
    this.labelQuarter = labelQuarter;
    this.netProfitLabel = netProfitLabel;
    this.ntaLabel = ntaLabel;
    this.revenueLabel = revenueLabel;
    this.tvAnnouncedDate = tvAnnouncedDate;
    this.tvCurrentQuarter = tvCurrentQuarter;
    this.tvDividend = tvDividend;
    this.tvEPS = tvEPS;
    this.tvNTA = tvNTA;
    this.tvName = tvName;
    this.tvNetProfit = tvNetProfit;
    this.tvNetProfitChange = tvNetProfitChange;
    this.tvQuarterDateEnd = tvQuarterDateEnd;
    this.tvRevenue = tvRevenue;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancialReportRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinancialReportRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.financial_report_recent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancialReportRecentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every break leaves this labelled block with id still holding the lookup that failed. The
    // only other exit is the return at the end, so the code after the block runs only when a view
    // is missing.
    missingId: {
      // The order of these lookups decides which id is reported. For example, if both divider and
      // tv_name are absent, the break happens at divider, so the message names divider.
      id = R.id.aiInsightButton;
      TextView aiInsightButton = ViewBindings.findChildViewById(rootView, id);
      if (aiInsightButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dpsLabel;
      TextView dpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (dpsLabel == null) {
        break missingId;
      }

      id = R.id.epsLabel;
      TextView epsLabel = ViewBindings.findChildViewById(rootView, id);
      if (epsLabel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The resource ids mix camelCase and snake_case, while the fields are all camelCase, so
      // header_barrier lands in headerBarrier; search for the id form when editing the layout.
      id = R.id.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.labelQuarter;
      TextView labelQuarter = ViewBindings.findChildViewById(rootView, id);
      if (labelQuarter == null) {
        break missingId;
      }

      id = R.id.netProfitLabel;
      TextView netProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (netProfitLabel == null) {
        break missingId;
      }

      id = R.id.ntaLabel;
      TextView ntaLabel = ViewBindings.findChildViewById(rootView, id);
      if (ntaLabel == null) {
        break missingId;
      }

      id = R.id.revenueLabel;
      TextView revenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (revenueLabel == null) {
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

      id = R.id.tv_EPS;
      TextView tvEPS = ViewBindings.findChildViewById(rootView, id);
      if (tvEPS == null) {
        break missingId;
      }

      id = R.id.tv_NTA;
      TextView tvNTA = ViewBindings.findChildViewById(rootView, id);
      if (tvNTA == null) {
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

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed, so a wrong root type appears
      // as a ClassCastException and not as a missing-id message.
      return new FinancialReportRecentItemBinding((CardView) rootView, aiInsightButton, divider,
          dpsLabel, epsLabel, guideline, headerBarrier, labelQuarter, netProfitLabel, ntaLabel,
          revenueLabel, tvAnnouncedDate, tvCurrentQuarter, tvDividend, tvEPS, tvNTA, tvName,
          tvNetProfit, tvNetProfitChange, tvQuarterDateEnd, tvRevenue, verticalDivider);
    }
    // getResourceName gives the package:type/entry form, so the message reads, for example,
    // net.dalvavio.klse:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends the method, so no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
