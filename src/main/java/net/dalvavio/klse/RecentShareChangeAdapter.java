/*
 * Adapter for a list of share change entries followed by a single footer row, with no header. Rows
 * bind fields of ShareChangeModel, and the code field switches between two modes. When code is
 * empty, the stock name is shown and announcements open with stepFurther true; otherwise the name
 * is blanked and stepFurther is false. Tapping the name opens StockDetailActivity, and tapping
 * elsewhere on the row opens AnnouncementActivity2 with the entry's identifiers. The list is held
 * by reference, and footer visibility changes only on the footer's next bind.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.ShareChangeModel;

public class RecentShareChangeAdapter extends RecyclerView.Adapter<RecentShareChangeAdapter.ViewHolder> {

    final String TAG = "RFReportsAdapter";
    List<ShareChangeModel> listModels;
    int count = 0;
    boolean hideFooter = false;
    /**
     * Decides between the two modes: when null or empty, rows show the stock name; otherwise names
     * are blank and announcements open with stepFurther false.
     */
    String code;

    class Article {
        public ArrayList<NewsModel> articles = new ArrayList<>();
    }
    public RecentShareChangeAdapter(List<ShareChangeModel> list) {
        super();
        listModels = list;

    }
    private class VIEW_TYPES {
        public static final int Normal = 2;
        public static final int Header = 1;
        public static final int Footer = 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Rows and the footer share ViewHolder; fields whose ids are missing from the inflated
        // layout stay null, so the footer bind touches only viewFooter.
        if (viewType == VIEW_TYPES.Normal) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_share_change,
                    parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer,
                    parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // There is no header here, so only one extra slot: 4 entries give 5 items, positions 0 to
        // 3 being entries and 4 the footer.
        return listModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, position 0 is the footer.
        if (position == listModels.size()) return VIEW_TYPES.Footer;
        return VIEW_TYPES.Normal;
    }

    public void hideFooter() {
        hideFooter = true;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (position == listModels.size()) {
            if (hideFooter) {
                viewHolder.viewFooter.setVisibility(FrameLayout.INVISIBLE);
            } else {
                viewHolder.viewFooter.setVisibility(FrameLayout.VISIBLE);
            }
        } else {
            // With no header offset, the position maps directly to the list index.
            final ShareChangeModel entry = listModels.get(position);
            if (TextUtils.isEmpty(code)) {
                viewHolder.tvName.setText(entry.name);
            } else {
                viewHolder.tvName.setText("");
            }

            viewHolder.tvAmount.setText(entry.offer_price());
            viewHolder.tvEntitlementDescription.setText(entry.entitlement_subject);
            viewHolder.tvRatio.setText(entry.ratio);
            viewHolder.tvAnnouncedDate.setText(entry.date_announced());
            viewHolder.tvExDate.setText(entry.ex_date());

            // A zero offer price removes the amount view with GONE, collapsing its space; any
            // other price, negative included, shows it.
            if (entry.offer_price == 0) {
                viewHolder.tvAmount.setVisibility(View.GONE);
            } else {
                viewHolder.tvAmount.setVisibility(View.VISIBLE);
            }

            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time, and positions at or past the list size
                    // are ignored.
                    if (position >= listModels.size()) {
                        return;
                    }

                    Intent intent = new Intent(viewHolder.tvName.getContext(), StockDetailActivity.class);
                    intent.putExtra("Stock_Code", entry.code);
                    viewHolder.tvName.getContext().startActivity(intent);
                }
            });
        }
        Log.i(TAG, "onBindViewHolder");
    }

    public void showFooter() {
        hideFooter = false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        int count = 0;
        TextView tvName, tvAnnouncedDate, tvRatio, tvAmount, tvEntitlementDescription, tvExDate;
        FrameLayout viewFooter;

        public ViewHolder(View itemView) {
            super(itemView);

            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvAnnouncedDate = (TextView) itemView.findViewById(R.id.tvAnnouncedDate);
            this.tvExDate = (TextView) itemView.findViewById(R.id.tvExDate);
            this.tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
            this.tvEntitlementDescription = (TextView) itemView.findViewById(R.id.tvEntitlementDescription);
            this.tvRatio = (TextView) itemView.findViewById(R.id.tvRatio);
            this.viewFooter = (FrameLayout) itemView.findViewById(R.id.viewFooter);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Log.i(TAG, "Clicked " + getAdapterPosition());
            // NO_POSITION (-1), returned while the holder is not bound, and the footer position
            // equal to the list size both have no entry to open.
            if (getAdapterPosition() < 0 || getAdapterPosition() >= listModels.size()) {
                return;
            }


            ShareChangeModel model = listModels.get(getAdapterPosition());
            Intent intent = new Intent(view.getContext(), AnnouncementActivity2.class);
            Bundle bundle = new Bundle();

            bundle.putString("Stock_Code", model.code);
            bundle.putString("Stock_Name", model.name);
            bundle.putString("url", model.ref_url);
            // stepFurther follows the same code switch as the name shown in onBindViewHolder.
            if (TextUtils.isEmpty(code)) {
                bundle.putBoolean("stepFurther", true);
            } else {
                bundle.putBoolean("stepFurther", false);
            }
            // Besides the fields the report adapter sends, this also passes the stock name, the
            // fixed type "entitlements", the entry id and ann_id.
            bundle.putString("type", "entitlements");
            bundle.putString("id", model.id);
            bundle.putLong("ann_id", model.ann_id);

            intent.putExtras(bundle);
            view.getContext().startActivity(intent);
        }
    }

}
