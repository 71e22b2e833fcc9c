/*
 * Binds a list of related-warrant models to list rows. Each row shows the name, last price, change
 * against the reference price, volume, gearing, premium percentage and maturity date. A row is
 * inflated once, its views are cached in a ViewHolder kept as the row's tag, and recycled rows
 * only have their text and colors set again. Color follows the price change: green when up, light
 * red when down, and yellow or white when unchanged, depending on whether any volume traded.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.helper.ColorHelper;
import net.dalvavio.klse.model.StockRelatedWarrantModel;

public class StockDetailRelatedWarrantAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference, not copied: the owner changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<StockRelatedWarrantModel> entries;
    private String type;

    public StockDetailRelatedWarrantAdapter(Context context, List<StockRelatedWarrantModel> entries) {
        this.context = context;
        this.entries = entries;
    }

    public StockDetailRelatedWarrantAdapter(Context context, List<StockRelatedWarrantModel> entries, String type) {
        this.context = context;
        this.entries = entries;
        this.type = type;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView textView_name, textView_price, textView_priceChange, textView_volume;
        TextView textGearing, textPremium, textPremiumPercent, textMaturityDate;
        TextView labelGearing, labelPremium, labelExp;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockRelatedWarrantModel entry = entries.get(position);
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_entry_related_warrants, null);
            holder = new ViewHolder();

            // With the row itself not clickable or focusable, taps fall through to the ListView,
            // whose item click listener handles them.
            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setEnabled(false);

            holder.textView_name = (TextView) convertView.findViewById(R.id.textView_name);
            holder.textView_price = (TextView) convertView.findViewById(R.id.textView_price);
            holder.textView_priceChange = (TextView) convertView.findViewById(R.id.textView_priceChange);
            holder.textView_volume = (TextView) convertView.findViewById(R.id.textView_volume);

            holder.textGearing = (TextView) convertView.findViewById(R.id.textGearing);
            holder.textPremiumPercent = (TextView) convertView.findViewById(R.id.textPremiumPercent);
            holder.textMaturityDate = (TextView) convertView.findViewById(R.id.textMaturityDate);

            holder.labelGearing = (TextView) convertView.findViewById(R.id.labelGearing);
            holder.labelPremium = (TextView) convertView.findViewById(R.id.labelPremium);
            holder.labelExp = (TextView) convertView.findViewById(R.id.labelExp);

            // Scale with the user's font size, capped at 15sp
            float textSize = 12;
            textSize *= convertView.getResources().getConfiguration().fontScale;
            textSize = (textSize > 15 ? 15 : textSize);
            // Converts sp to pixels, which is why the sizes below use COMPLEX_UNIT_PX. Example:
            // fontScale 1.3 gives 15.6, capped to 15, then density 2 gives 30px; fontScale 1.0
            // gives 12 × 2 = 24px.
            textSize *= convertView.getResources().getDisplayMetrics().density;

            holder.labelGearing.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.labelPremium.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.labelExp.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            holder.textGearing.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.textPremiumPercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.textMaturityDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            convertView.setTag(holder);

        } else {
            // A recycled row gets every text and its price color set again below, which overwrites
            // values left from its previous entry.
            holder = (ViewHolder) convertView.getTag();

        }

        // Volume with thousands grouping and no decimals: 1234567 shows as 1,234,567.
        NumberFormat nf = new DecimalFormat("#,###");

        holder.textView_name.setText(entry.name);

            holder.textView_price.setText(String.valueOf(entry.price));

        holder.textView_volume.setText(nf.format(entry.volume));

        double diff = (entry.price - entry.ref_price);


        double percent = diff / entry.ref_price * 100;
        if (diff == 0.0) {
            holder.textView_priceChange.setText("-");
        } else {
            // A plus sign marks gains; the negative subpattern only swaps the prefix for a minus
            // and reuses the positive digits. Example: price 0.35 and ref_price 0.30 give a diff
            // of about 0.05 and a percent of about 16.67, shown as +0.05 (+16.67%).
            nf = new DecimalFormat("+#,##0.###;-#");
            holder.textView_priceChange.setText(nf.format(diff) + " (" + new DecimalFormat("+#,##0.##;-#").format(percent) + "%)");
        }

        if (diff > 0.0) {
            holder.textView_price.setTextColor(ColorHelper.Green());
            holder.textView_priceChange.setTextColor(ColorHelper.Green());
        } else if (diff < 0.0) {
            holder.textView_price.setTextColor(ColorHelper.LightRed());
            holder.textView_priceChange.setTextColor(ColorHelper.LightRed());
        } else {
            if (entry.volume > 0)
                holder.textView_price.setTextColor(Color.YELLOW);
            else
                holder.textView_price.setTextColor(Color.WHITE);
        }

        // One decimal at most: gearing 3.46 shows as 3.5, and 4.0 as 4.
        nf = new DecimalFormat("#0.#");
        holder.textGearing.setText(nf.format(entry.gearing));
        holder.textPremiumPercent.setText(nf.format(entry.premium_percent) + "%");
        if (entry.premium_percent < 0.0)
        {
            holder.textPremiumPercent.setTextColor(ColorHelper.Green());
        }
        else {
            holder.textPremiumPercent.setTextColor(Color.WHITE);
        }

        // Locale.ENGLISH keeps the month abbreviation in English whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);

        holder.textMaturityDate.setText(sdf.format(entry.maturity_date));

        return convertView;
    }


    @Override
    public boolean isEnabled(int position) {
        // ListView asks this before it treats a row as clickable; every real position returns
        // true, so each row reaches the item click listener even though the row views are
        // disabled.
        if (position == AdapterView.INVALID_POSITION)
            return false;
        else
            return true;
    }

    @Override
    public void onClick(View v) {
        notifyDataSetChanged();
    }

}
