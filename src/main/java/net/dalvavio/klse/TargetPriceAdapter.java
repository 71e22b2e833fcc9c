/*
 * Binds a list of TargetPriceModel to rows of target_price_item. Each row shows the open price,
 * target price, difference, source and date exactly as the strings hold them. The target price is
 * coloured green when it is at least the open price and red otherwise. The caller's list is kept
 * by reference, so callers change that list and then call notifyDataSetChanged.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.dalvavio.klse.helper.Helper;

public class TargetPriceAdapter extends BaseAdapter implements OnClickListener {

    private Context context;
    private List<TargetPriceModel> targetPrices;
    private String type;

    public TargetPriceAdapter(Context context, List<TargetPriceModel> targetPrices) {
        this.context = context;
        this.targetPrices = targetPrices;
    }

    public TargetPriceAdapter(Context context, List<TargetPriceModel> targetPrices, String type) {
        this.context = context;
        this.targetPrices = targetPrices;
        this.type = type;
    }


    @Override
    public int getCount() {
        return targetPrices.size();
    }

    @Override
    public Object getItem(int position) {
        return targetPrices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change whenever the list is
        // refilled.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every real position is enabled; only INVALID_POSITION is refused.
        if (position == AdapterView.INVALID_POSITION) {
            return false;
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // always checks for our stock data in the view holder
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a new row
        // is inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.target_price_item, null);
            // The row itself is made neither clickable, focusable nor enabled, leaving taps to the
            // ListView's item click listener.
            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setEnabled(false);
            holder.tv_openPrice = (TextView) convertView.findViewById(R.id.txt_openPrice);
            holder.tv_targetPrice = (TextView) convertView.findViewById(R.id.txt_targetPrice);
            holder.tv_priceDiff = (TextView) convertView.findViewById(R.id.txt_priceDiff);
            holder.tv_source = (TextView) convertView.findViewById(R.id.txt_source);
            holder.tv_date = (TextView) convertView.findViewById(R.id.txt_date);
            convertView.setTag(holder);
        } else {
            // get back our stock
            holder = (TargetPriceAdapter.ViewHolder) convertView.getTag();
        }

        TargetPriceModel targetPrice = targetPrices.get(position);
        holder.tv_openPrice.setText(targetPrice.open_price);
        holder.tv_targetPrice.setText(targetPrice.target_price);
        holder.tv_priceDiff.setText(targetPrice.price_diff);
        holder.tv_source.setText(targetPrice.source);
        holder.tv_date.setText(targetPrice.date);

        // Compares numerically through Helper.parseDouble: target "1.50" against open "1.20" gives
        // green, and equal prices also give green. The colour is set on every bind because a
        // recycled row keeps the previous row's colour.
        if (Helper.parseDouble(targetPrice.target_price) >= Helper.parseDouble(targetPrice.open_price)) {
            holder.tv_targetPrice.setTextColor(Color.GREEN);
        } else {
            holder.tv_targetPrice.setTextColor(Color.RED);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Any click routed here only redraws the list.
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_openPrice, tv_targetPrice, tv_priceDiff, tv_source, tv_date;
    }

}
