/*
 * Fills one list row per Stock in the held list for an index list: getView inflates a row only
 * when none is recycled and keeps its views in a ViewHolder set as the row tag. It then sets every
 * field from the stock: name, description, category, country flag, price to three decimals, change
 * with percent, a colour by direction, the live-stream flash colours and the time since the last
 * trade. The list is stored by reference, not copied, so getCount and getView read it as it stands
 * at each call.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.List;

import net.dalvavio.klse.databinding.MarketIndicesItemBinding;
import net.dalvavio.klse.helper.Helper;

/**
 * Adapter for an index list. type is "indices" (world indices: the code is the title and the
 * country the category) or "bursa_indices" (the exchange's own indices). The volume column shows
 * the time since the last trade. The ViewHolder is the row tag, so the live-stream update in
 * MarketOverviewFragment can redraw a single row.
 */
public class MarketIndicesAdapter extends BaseAdapter {
    /**
     * Read once in the constructor and applied only when a row is first inflated, to the name,
     * price and change texts; recycled rows keep it.
     */
    Typeface myTypeface;
    private Context context;
    private List<Stock> listStocks;
    private String type;
    LayoutInflater inflater;

    /**
     * The two-argument form uses type "indices".
     */
    public MarketIndicesAdapter(Context context, List<Stock> listStocks) {
        this(context, listStocks, "indices");
    }

    public MarketIndicesAdapter(Context context, List<Stock> listStocks, String type) {
        this.context = context;
        this.listStocks = listStocks;
        this.type = type;
        this.myTypeface = SettingsActivity.defaultTypeFace(context);
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.listStocks.size();
    }

    public Stock getItem(int position) {
        return this.listStocks.get(position);
    }

    public long getItemId(int position) {
        // The position is the id, so an id names a different stock once the list is reordered.
        return position;
    }

    /**
     * Rows are recycled, so every field is set for each stock.
     */
    public View getView(int position, View v, ViewGroup parent) {
        View vi = v;
        Stock stock = this.listStocks.get(position);
        ViewHolder holder;
        // A null v means no row to recycle: inflate one, bind its views once and store the holder
        // as the tag for later reuse.
        if (v == null) {
            MarketIndicesItemBinding binding = MarketIndicesItemBinding.inflate(this.inflater, parent, false);
            vi = binding.getRoot();
            holder = new ViewHolder();
            holder.sName = binding.sName;
            holder.sDescription = binding.sDescription;
            holder.sCategory = binding.sCategory;
            holder.sPrice = binding.sPrice;
            holder.sChanges = binding.sChanges;
            holder.sVolume = binding.sVolume;
            holder.imageFlag = binding.imageFlag;
            holder.alertPrices = binding.alertPrices;
            holder.sName.setTypeface(this.myTypeface);
            holder.sPrice.setTypeface(this.myTypeface);
            holder.sChanges.setTypeface(this.myTypeface);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        holder.sName.setText(stock.getName());
        holder.sDescription.setText(stock.getDescription());
        // The literal text "null" is hidden like a missing category, so it never shows as a word.
        if (stock.category == null || stock.category.equals("") || stock.category.equals("null")) {
            holder.sCategory.setVisibility(View.GONE);
        } else {
            holder.sCategory.setVisibility(View.VISIBLE);
            holder.sCategory.setText(stock.category);
        }
        // This adapter never shows price alerts, and a recycled row must not keep a visible alert
        // view.
        holder.alertPrices.setVisibility(View.GONE);

        // A flag shows only when a drawable named flag_<country code> exists.
        int flagResId = 0;
        if (stock.country_code != null && !stock.country_code.equals("")) {
            // getIdentifier returns 0 when no drawable has that name. For example, country_code
            // "MY" looks up flag_my, and the flag is hidden if that drawable is absent.
            flagResId = context.getResources().getIdentifier("flag_" + stock.country_code.toLowerCase(),
                    "drawable", context.getPackageName());
        }
        if (flagResId != 0) {
            holder.imageFlag.setVisibility(View.VISIBLE);
            holder.imageFlag.setImageResource(flagResId);
        } else {
            holder.imageFlag.setVisibility(View.GONE);
        }

        // Three decimals always, for example 1523.4 shows as "1523.400".
        DecimalFormat mFormat = new DecimalFormat("#0.000");
        holder.sPrice.setText(mFormat.format(stock.price));

        // Worked example: price 1510 and ref_price 1500 give change 10 and "+10.000 (0.67%)",
        // since 10 / 1500 × 100 = 0.666… rounds to 0.67; price 1490 gives "-10.000 (-0.67%)".
        double change = stock.price - stock.ref_price;
        // "+" only above ref_price; a fall already carries its minus sign.
        String arrow = (stock.price > stock.ref_price) ? "+" : "";
        String changeText = arrow + mFormat.format(change);
        // With ref_price 0 the percent would divide by zero, so only the absolute change is shown.
        if (stock.ref_price != 0) {
            changeText = changeText + " (" + new DecimalFormat("#0.00").format(change / stock.ref_price * 100) + "%)";
        }
        holder.sChanges.setText(changeText);

        // The same colour goes to the change text and, when no flash is running, to the price
        // text.
        int changeColor;
        if (stock.price > stock.ref_price) {
            changeColor = R.color.marketSummary_upColor;
        } else if (stock.price < stock.ref_price) {
            changeColor = R.color.redColor;
        } else {
            changeColor = R.color.infoSubTitleColor;
        }
        holder.sChanges.setTextColor(ContextCompat.getColor(context, changeColor));

        // A running live-stream flash keeps its colours until its own runnable resets them.
        if (stock.animate == 0) {
            holder.sPrice.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.sPrice.setTextColor(ContextCompat.getColor(context, changeColor));
        } else {
            // animate 2 flashes the up colour, 3 red, and any other non-zero value the down
            // colour, with white text on top.
            int color = stock.animate == 2 ? R.color.marketSummary_upColor
                    : stock.animate == 3 ? R.color.redColor : R.color.marketSummary_downColor;
            holder.sPrice.setBackgroundColor(ContextCompat.getColor(context, color));
            holder.sPrice.setTextColor(Color.WHITE);
        }

        // An empty text clears the time left by the row's previous stock.
        if (stock.last_trade != null) {
            holder.sVolume.setText(Helper.getTimeAgo2(Helper.toLocalDate(stock.last_trade).getTime()));
        } else {
            holder.sVolume.setText("");
        }
        return vi;
    }

    /**
     * The row's views, kept in the row tag.
     */
    static class ViewHolder {
        TextView sName;
        TextView sDescription;
        TextView sCategory;
        TextView sPrice;
        TextView sChanges;
        TextView sVolume;
        ImageView imageFlag;
        TextView alertPrices;

        ViewHolder() {
        }
    }
}
