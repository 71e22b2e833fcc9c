/*
 * Binds one market-summary list row per Stock, and the adapter's type string decides how each
 * stock's mixValue is formatted and coloured. getView inflates a row only once and caches its
 * TextViews in a ViewHolder stored as the row's tag. On every call it rewrites the text, colour
 * and visibility of every field, so a recycled row keeps nothing from the stock it showed before.
 * Volume and turnover lists colour the price against ref_price, the other lists colour the value
 * by its sign, and a positive animate flag then overrides the price colours.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.SettingsHelper;

public class MarketSummaryAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Typeface from the settings screen, applied to the name, value and price fields when a row is
     * first inflated.
     */
    Typeface myTypeface;
    private Context context;
    private List<Stock> listStocks;
    /**
     * List kind: it is compared exactly with "top_volume" and "top_turnover" and checked for the
     * substring "percentage" to choose formatting and colouring.
     */
    private String type;
    LayoutInflater inflater;

    public MarketSummaryAdapter(Context context, List<Stock> listStocks, String type) {
        this.context = context;
        this.listStocks = listStocks;
        this.type = type;
        this.myTypeface = SettingsActivity.defaultTypeFace(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.listStocks.size();
    }

    public Object getItem(int position) {
        return this.listStocks.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a stock only while the list order
        // is unchanged.
        return position;
    }

    public View getView(int position, View v, ViewGroup parent) {
        View vi = v;
        Stock stock = this.listStocks.get(position);
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so the row is inflated and its
        // views cached; otherwise the holder comes back from the tag.
        if (v == null) {
            vi = this.inflater.inflate(R.layout.market_listview_row_topvolumes_view, null);
            holder = new ViewHolder();
            holder.sName = (TextView) vi.findViewById(R.id.stock_name);
            holder.sValue = (TextView) vi.findViewById(R.id.stock_value);
            holder.sPrice = (TextView) vi.findViewById(R.id.stock_price);
            holder.sShariah = (TextView) vi.findViewById(R.id.stock_shariah);
            holder.textSubsector = (TextView) vi.findViewById(R.id.stock_subsector);
            holder.sName.setTypeface(this.myTypeface);
            holder.sValue.setTypeface(this.myTypeface);
            holder.sPrice.setTypeface(this.myTypeface);
            holder.sVolume = (TextView) vi.findViewById(R.id.stock_volume);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        // Rank is 1-based, so position 0 shows as "1. " followed by the name.
        holder.sName.setText(String.valueOf(position + 1) + ". " + stock.getName());
        holder.sValue.setText(stock.mixValue);
        holder.sPrice.setText("RM " + stock.price);
        // Cleared here and set again from the animate flag further down, so a recycled row never
        // keeps an old flash background.
        holder.sPrice.setBackgroundColor(ContextCompat.getColor(this.context, android.R.color.transparent));
        if (SettingsHelper.getShariahEnabled(this.context) && stock.shariah_compliant) {
            holder.sShariah.setVisibility(View.VISIBLE);
        } else {
            holder.sShariah.setVisibility(View.GONE);
        }
        // The sign of the raw value drives the colouring below. Percent signs and thousands commas
        // are stripped first, so "-1,250" parses as -1250 and "2.5%" as 2.5.
        float changeFloat = Helper.parseFloat(stock.mixValue.replace("%", "").replace(",", ""));
        int colorRed = ContextCompat.getColor(this.context, R.color.red);
        int colorGreen = ContextCompat.getColor(this.context, R.color.green);
        // Top volume: mixValue is a whole count. It is shown as is when lot numbers are displayed;
        // otherwise it is multiplied by volume_unit, so 12345 with a unit of 100 becomes
        // "1,234,500".
        if (this.type.equals("top_volume")) {
            DecimalFormat df2 = new DecimalFormat("#,###");
            holder.sValue.setText(df2.format(Helper.parseLong(stock.mixValue).longValue()));
            if (!SettingsHelper.displayLotNumber(this.context)) {
                holder.sValue.setText(df2.format(Helper.parseLong(stock.mixValue).longValue() * stock.volume_unit));
            }
        } else {
            if (this.type.equals("top_turnover")) {
                // Turnover is rounded to a whole number with grouping, so 1234567.8 shows as
                // "1,234,568".
                Format formatter = new DecimalFormat("#,###");
                holder.sValue.setText(formatter.format(Helper.parseDouble(stock.mixValue)));
            } else if (this.type.contains("percentage")) {
                // With "#0.#" and at least one fraction digit, 2 shows as "2.0" and 0.25 rounds
                // half-even to "0.2".
                DecimalFormat df3 = new DecimalFormat("#0.#");
                df3.setMinimumFractionDigits(1);
                holder.sValue.setText(df3.format(Helper.parseDouble(stock.mixValue)) + "%");
            } else {
                // Any other type shows three decimals, so 0.05 shows as "0.050".
                Format formatter2 = new DecimalFormat("#0.000");
                holder.sValue.setText(formatter2.format(Helper.parseDouble(stock.mixValue)));
            }
        }
        // Gainer, loser and other non-volume lists colour the value by sign: a positive value gets
        // a "+" prefix and green, a negative one red, and zero the primary text colour. The price
        // stays in the neutral colour.
        if (!(this.type.equals("top_volume") || this.type.equals("top_turnover"))) {
            if (changeFloat > 0.0f) {
                holder.sValue.setTextColor(colorGreen);
                holder.sValue.setText("+" + holder.sValue.getText());
            } else if (changeFloat < 0.0f) {
                holder.sValue.setTextColor(colorRed);
            } else {
                holder.sValue.setTextColor(ContextCompat.getColor(this.context, R.color.text_primary));
            }
            holder.sPrice.setTextColor(ContextCompat.getColor(this.context, R.color.text_primary));
        } else {
            // Volume and turnover lists compare price with ref_price instead. With ref 2.00 and
            // price 2.10 this gives (2.00-2.10)/2.00*100 = -5, which is made 5 for display. A zero
            // ref_price makes the double division infinite or NaN.
            double changePercent = (stock.ref_price - stock.price) / stock.ref_price * 100.0d;
            if (changePercent < 0.0d) {
                changePercent = -changePercent;
            }
            // The arrow and colour come from the direct comparison, because the percentage is
            // never negative by this point. An unchanged price turns yellow and gets no suffix.
            if (stock.price > stock.ref_price) {
                holder.sPrice.setTextColor(colorGreen);
                StringBuilder sb = new StringBuilder();
                sb.append(holder.sPrice.getText());
                sb.append(" (▲");
                sb.append(Helper.formatPercent(changePercent));
                sb.append(")");
                holder.sPrice.setText(sb.toString());
            } else if (stock.price < stock.ref_price) {
                holder.sPrice.setTextColor(colorRed);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(holder.sPrice.getText());
                sb2.append(" (▼");
                sb2.append(Helper.formatPercent(changePercent));
                sb2.append(")");
                holder.sPrice.setText(sb2.toString());
            } else {
                holder.sPrice.setTextColor(Color.YELLOW);
            }
            // The type is fixed for each adapter, so every row in these two lists is dimmed alike.
            holder.sPrice.setAlpha(0.75f);
        }
        // The volume column is hidden for top volume, whose value field already shows volume. In
        // other lists it shows volume times volume_unit, or the raw lot count when lot display is
        // on.
        if (!this.type.equals("top_volume")) {
            holder.sVolume.setVisibility(View.VISIBLE);
            holder.sVolume.setText(Helper.formatNumber(stock.volume * stock.volume_unit));
            if (SettingsHelper.displayLotNumber(this.context)) {
                holder.sVolume.setText(Helper.formatNumber(stock.volume));
            }
        } else {
            holder.sVolume.setVisibility(View.GONE);
        }
        int animateBgResId = android.R.color.transparent;
        // The animate flag picks a flash background: 3 gives red, 2 bg_sale, 1 bg_purchase, and
        // any other value transparent.
        if (stock.animate == 3) {
            animateBgResId = R.color.red;
        } else if (stock.animate == 2) {
            animateBgResId = R.color.bg_sale;
        } else if (stock.animate == 1) {
            animateBgResId = R.color.bg_purchase;
        }
        holder.sPrice.setBackgroundColor(ContextCompat.getColor(this.context, animateBgResId));
        // Runs after all other colouring, so while a flash is showing, white text replaces the
        // green, red or yellow set above.
        if (stock.animate > 0) {
            holder.sPrice.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        }
        // Subsector text shows only when the market.show_subsector preference is on, and that
        // preference is off by default. A null value or the literal string "null" is shown as
        // blank.
        if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("market.show_subsector", false)) {
            holder.textSubsector.setText(stock.subsector_description);
            if (stock.subsector_description == null || stock.subsector_description.equals("null")) {
                holder.textSubsector.setText("");
            }
        } else {
            holder.textSubsector.setText("");
        }
        return vi;
    }

    /**
     * Any click routed to this listener only rebinds every visible row through
     * notifyDataSetChanged.
     */
    public void onClick(View view) {
        notifyDataSetChanged();
    }

    private void showDialog(Stock s) {
    }

    /**
     * Holds a row's TextViews so that findViewById runs only when the row is first inflated.
     */
    static class ViewHolder {
        TextView sName;
        TextView sPrice;
        TextView sShariah;
        TextView sValue;
        TextView sVolume;
        TextView textSubsector;

        ViewHolder() {
        }
    }
}
