/*
 * Shows quarterly financial report entries in a RecyclerView, followed by one trailing footer row.
 * Each card shows EPS, net profit, revenue, DPS, NTA and two dates. DPS and net profit are
 * coloured by sign, and the net profit change gets an arrow and background that follow its
 * direction. An AI insight button appears only when the entry has a summary. Tapping the name
 * opens stock details, tapping the button opens FinancialReportAiActivity for that quarter, and
 * tapping the rest of the card opens an announcement screen with the entry's identifiers.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.RecentFinancialReportModel;

public class RecentFinancialReportsAdapter extends RecyclerView.Adapter<RecentFinancialReportsAdapter.ViewHolder> {
    final String TAG = "RFReportsAdapter";
    /**
     * The caller's list, kept by reference; the adapter reads it on every call, so the owner
     * changes it in place and then notifies the adapter.
     */
    List<RecentFinancialReportModel> listModels;
    List<NewsModel> articles = new ArrayList<>();

    class Article {
        public ArrayList<NewsModel> articles = new ArrayList<>();
    }

    int count = 0;

    public RecentFinancialReportsAdapter(List<RecentFinancialReportModel> listModels) {
        this.listModels = listModels;
    }

    /**
     * Checked only while the footer row is being bound, so toggling it has no visible effect until
     * that row is bound again.
     */
    boolean hideFooter = false;

    @Override
    public int getItemCount() {
        // One extra row for the footer; an empty list gives a count of 1.
        return this.listModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries, positions 0 to 2 are report cards and position 3 is the footer; Header
        // is never returned.
        if(position == this.listModels.size()) return VIEW_TYPES.Footer;
        return VIEW_TYPES.Normal;
    }

    private class VIEW_TYPES {
        public static final int Normal = 2;
        public static final int Footer = 3;
        public static final int Header = 1;
    }

    public void hideFooter() {
        hideFooter = true;
    }

    public void showFooter() {
        hideFooter = false;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if(position == this.listModels.size()) {
            if(hideFooter) {
                // INVISIBLE hides the footer but keeps its height in the list.
                viewHolder.viewFooter.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.viewFooter.setVisibility(View.VISIBLE);
            }
        }
        else {
            final RecentFinancialReportModel entry = listModels.get(position);

            viewHolder.tvName.setText(entry.name);
            viewHolder.tvEPS.setText(String.valueOf(entry.EPS));
            // The raw figure is multiplied by figure_unit before it is shortened to 2 decimals.
            // For example, pl_net 1500 with figure_unit 1000 passes 1,500,000 to
            // getShortNumberFigure. Revenue below is scaled the same way.
            viewHolder.tvNetProfit.setText(Helper.getShortNumberFigure(entry.pl_net * entry.figure_unit, 2));
            viewHolder.tvNetProfitChange.setText(Helper.formatPercent(entry.profit_percent));
            viewHolder.tvRevenue.setText(Helper.getShortNumberFigure(entry.revenue * entry.figure_unit, 2));
            viewHolder.tvQuarterDateEnd.setText(entry.quarter_date_end());
            viewHolder.tvAnnouncedDate.setText(entry.announced_date());
            viewHolder.tvDPS.setText(String.valueOf(entry.DPS));
            // Only a value of exactly 1 shows the button; any other value uses GONE, so the button
            // takes no space.
            if(entry.has_summary == 1) {
              viewHolder.aiInsightButton.setVisibility(View.VISIBLE);
            } else {
              viewHolder.aiInsightButton.setVisibility(View.GONE);
            }
            viewHolder.tvNTA.setText(String.valueOf(entry.NTA));
            // Holders are recycled, so the colour is set in both branches. A zero or negative DPS
            // must not keep the green left over from an earlier row.
            if(entry.DPS > 0) {
                viewHolder.tvDPS.setTextColor(ContextCompat.getColor(viewHolder.tvDPS.getContext(), R.color.colorGreenF));
            } else {
                viewHolder.tvDPS.setTextColor(ContextCompat.getColor(viewHolder.tvDPS.getContext(), R.color.colorWhiteD));
            }
            // Direction picks the arrow and background, and the text uses the absolute percent.
            // For example, profit_percent -12.5 gives border_solid_down and the down-right arrow
            // before formatPercent(12.5). At zero the background becomes transparent and the arrow
            // is empty, leaving only a leading space.
            final String arrow;
            if(entry.profit_percent > 0) {
                viewHolder.tvNetProfitChange.setBackgroundResource(R.drawable.border_solid_up);
                arrow = "\u2197";
            } else if(entry.profit_percent < 0) {
                viewHolder.tvNetProfitChange.setBackgroundResource(R.drawable.border_solid_down);
                arrow = "\u2198";
            } else {
                viewHolder.tvNetProfitChange.setBackgroundColor(ContextCompat.getColor(viewHolder.tvNetProfitChange.getContext(), android.R.color.transparent));
                arrow = "";
            }
            viewHolder.tvNetProfitChange.setText(arrow + " " + Helper.formatPercent(Math.abs(entry.profit_percent)));

            // Set in every branch for the same recycling reason: positive uses colorGreenF,
            // negative colorRedE, and zero plain white.
            if(entry.pl_net > 0) {
                viewHolder.tvNetProfit.setTextColor(ContextCompat.getColor(viewHolder.tvNetProfitChange.getContext(), R.color.colorGreenF));
            } else if(entry.pl_net < 0) {
                viewHolder.tvNetProfit.setTextColor(ContextCompat.getColor(viewHolder.tvNetProfitChange.getContext(), R.color.colorRedE));
            } else {
                viewHolder.tvNetProfit.setTextColor(ContextCompat.getColor(viewHolder.tvNetProfitChange.getContext(), android.R.color.white));
            }

            // The position and entry are captured at bind time; the guard drops the tap if the
            // list has since shrunk below that position.
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(position >= listModels.size()) return;
                    Intent myIntent = new Intent(viewHolder.tvName.getContext(), StockDetailActivity.class);
                    myIntent.putExtra("Stock_Code", entry.code);
                    viewHolder.tvName.getContext().startActivity(myIntent);
                }
            });

            if(viewHolder.aiInsightButton != null) {
                    // A new listener is set on each bind so a recycled button opens the entry now
                    // shown, not the one it first held.
                    viewHolder.aiInsightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(v.getContext(), FinancialReportAiActivity.class);
                            intent.putExtra("code", entry.code);
                            intent.putExtra("stock_name", entry.name);
                            // The API form of the quarter end date is sent here, not the display
                            // form shown in the card.
                            intent.putExtra("quarter_date", entry.quarter_date_end_for_api());
                            v.getContext().startActivity(intent);
                        }
                    });
                }
        }
        Log.i(TAG, "onBindViewHolder");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;

        // Any view type other than Normal, including Header, gets the footer layout.
        if(viewType == VIEW_TYPES.Normal) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.card_recent_financial_report, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.viewfooter, viewGroup, false);
        }

        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }



    /**
     * One holder class serves both layouts. Lookups for ids the inflated layout lacks leave those
     * fields null, so only the views for the row's type may be touched.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        int count = 0;
        TextView tvName;
        TextView tvAnnouncedDate;
        TextView tvQuarterDateEnd;
        TextView tvEPS;
        TextView tvNetProfit;
        TextView tvNetProfitChange;
        TextView tvRevenue;
        TextView tvDPS;
        TextView aiInsightButton;
        TextView tvNTA;

        FrameLayout viewFooter;

        public ViewHolder(View cv) {
            super(cv);

            tvName = (TextView)cv.findViewById(R.id.tv_name);
            tvAnnouncedDate = (TextView)cv.findViewById(R.id.tv_announced_date);
            tvQuarterDateEnd = (TextView)cv.findViewById(R.id.tv_quarter_end_date);
            tvEPS = (TextView)cv.findViewById(R.id.tv_eps);
            tvNetProfit = (TextView)cv.findViewById(R.id.tv_net_profit);
            tvNetProfitChange = (TextView)cv.findViewById(R.id.tv_net_profit_change);
            tvRevenue = (TextView)cv.findViewById(R.id.tv_revenue);
            tvDPS = (TextView)cv.findViewById(R.id.tv_dps);
            aiInsightButton = (TextView)cv.findViewById(R.id.btn_ai_insight);
            tvNTA = (TextView)cv.findViewById(R.id.tv_nta);

            viewFooter = (FrameLayout)cv.findViewById(R.id.viewFooter);

            // Taps on the card body reach onClick below; the name and AI button have their own
            // listeners set during binding.
            cv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.i("RFReportsAdapter", "Clicked " + getAdapterPosition());

            // Skips the footer row, whose position equals the list size, and holders no longer
            // tied to a position.
            if (getAdapterPosition() >= listModels.size()) return;
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            RecentFinancialReportModel currentItem = listModels.get(getAdapterPosition());

            Intent myIntent = new Intent(v.getContext(), AnnouncementActivity2.class);

            // Unlike the dividend cards, this sends type "financial-reports" plus has_summary and
            // the API form of the quarter end date, and no stock name.
            Bundle bundle = new Bundle();
            bundle.putString("Stock_Code", currentItem.code);
            bundle.putString("url", currentItem.ref_url);
            bundle.putBoolean("stepFurther", true);
            bundle.putString("type", "financial-reports");
            bundle.putString("id", currentItem.id);
            bundle.putLong("ann_id", currentItem.ann_id);
            bundle.putInt("has_summary", currentItem.has_summary);
            bundle.putString("quarter_date_end", currentItem.quarter_date_end_for_api());

            myIntent.putExtras(bundle);
            v.getContext().startActivity(myIntent);
        }
    }
}
