/*
 * Shows dividend report entries in a RecyclerView, followed by one extra footer row after the last
 * entry. getItemCount counts the entries plus one, and getItemViewType marks the position equal to
 * the list size as the footer. onCreateViewHolder and onBindViewHolder then inflate and fill
 * either a dividend card or the footer layout. The adapter keeps the caller's list by reference,
 * so whoever changes that list must notify the adapter. Tapping a stock name opens stock details
 * for its code; tapping anywhere else on a card opens an announcement screen with the entry's
 * identifiers in a Bundle.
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

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.DividendReportModel;

public class RecentDividendsAdapter extends RecyclerView.Adapter<RecentDividendsAdapter.ViewHolder> {
    final String TAG = "RFReportsAdapter";
    /**
     * The same list object the caller passed in. The adapter reads sizes and entries from it on
     * every call, so it must not be replaced, only changed in place.
     */
    List<DividendReportModel> listModels;
    List<NewsModel> articles = new ArrayList<>();

    class Article {
        public ArrayList<NewsModel> articles = new ArrayList<>();
    }

    int count = 0;

    public RecentDividendsAdapter(List<DividendReportModel> listModels) {
        this.listModels = listModels;
    }

    /**
     * Read only when the footer row is bound. Flipping it through hideFooter or showFooter does
     * not redraw anything until the footer row is bound again.
     */
    boolean hideFooter = false;

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still yields a single row, which is only
        // the footer.
        return this.listModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 entries, positions 0 to 4 are cards and position 5 is the footer. getItemViewType
        // returns only Normal or Footer.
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
            if (hideFooter) {
                // INVISIBLE keeps the footer's space in the list, unlike GONE.
                viewHolder.viewFooter.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.viewFooter.setVisibility(View.VISIBLE);
            }
        }
        else {
            final DividendReportModel entry = listModels.get(position);

            viewHolder.tvName.setText(entry.name);
            viewHolder.tvAmount.setText(entry.amount());
            viewHolder.tvEntitlementDescription.setText(entry.entitlement_subject);
            viewHolder.tvIndicator.setText(entry.indicator);
            viewHolder.tvAnnouncedDate.setText(entry.date_announced());
            viewHolder.tvExDate.setText(entry.ex_date());
            viewHolder.tvPaymentDate.setText(entry.payment_date());

            // The listener captures the position and entry as they were at bind time. The guard
            // below drops the tap if the list has since shrunk below that position.
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(position >= listModels.size()) return;
                    Intent myIntent = new Intent(viewHolder.tvName.getContext(), StockDetailActivity.class);
                    myIntent.putExtra("Stock_Code", entry.code);
                    viewHolder.tvName.getContext().startActivity(myIntent);
                }
            });
        }
        Log.i(TAG, "onBindViewHolder");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;

        // Any view type other than Normal, including Header, gets the footer layout.
        if(viewType == VIEW_TYPES.Normal) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.card_dividend_report, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.viewfooter, viewGroup, false);
        }

        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }


    /**
     * One holder class serves both layouts. Views whose id is missing from the inflated layout
     * stay null, so binding must touch only the views that belong to the row's type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        int count = 0;
        TextView tvName;
        TextView tvAnnouncedDate;
        TextView tvExDate;
        TextView tvAmount;
        TextView tvEntitlementDescription;
        TextView tvIndicator;
        TextView tvPaymentDate;

        FrameLayout viewFooter;

        public ViewHolder(View cv) {
            super(cv);

            tvName = (TextView)cv.findViewById(R.id.tv_name);
            tvAnnouncedDate = (TextView)cv.findViewById(R.id.tv_announced_date);
            tvExDate = (TextView)cv.findViewById(R.id.tv_ex_date);
            tvAmount = (TextView)cv.findViewById(R.id.tv_amount);
            tvEntitlementDescription = (TextView)cv.findViewById(R.id.tv_entitlement_description);
            tvIndicator = (TextView)cv.findViewById(R.id.tv_indicator);
            tvPaymentDate = (TextView)cv.findViewById(R.id.tv_payment_date);

            viewFooter = (FrameLayout)cv.findViewById(R.id.viewFooter);

            // Taps on the card body reach onClick below; the name view has its own listener set
            // during binding.
            cv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.i("RFReportsAdapter", "Clicked " + getAdapterPosition());

            // The first check skips the footer row. The second skips NO_POSITION (-1), which is
            // returned while the holder is not tied to an adapter position.
            if (getAdapterPosition() >= listModels.size()) return;
            if (getAdapterPosition() < 0) return;

            DividendReportModel currentItem = listModels.get(getAdapterPosition());

            Intent myIntent = new Intent(v.getContext(), AnnouncementActivity2.class);

            // Every card tap sends type "entitlements" and stepFurther true, along with the
            // entry's code, name, reference URL, id and ann_id.
            Bundle bundle = new Bundle();
            bundle.putString("Stock_Code", currentItem.code);
            bundle.putString("Stock_Name", currentItem.name);
            bundle.putString("url", currentItem.ref_url);
            bundle.putBoolean("stepFurther", true);
            bundle.putString("type", "entitlements");
            bundle.putString("id", currentItem.id);
            bundle.putLong("ann_id", currentItem.ann_id);

            myIntent.putExtras(bundle);
            v.getContext().startActivity(myIntent);
        }
    }
}
