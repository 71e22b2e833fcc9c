/*
 * Renders each Stock as a list row showing its name or code, description, volume, current price,
 * and the change from the reference price as an amount and a percentage. The price and change are
 * green for a rise and red for a fall. The optional type "index" shows the change amount with two
 * decimals instead of three. Rows are drawn disabled and not clickable.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.dalvavio.klse.helper.Helper;

public class PriceAlertAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<Stock> listStocks;
    /**
     * Null when the two-argument constructor is used.
     */
    private String type;

    public PriceAlertAdapter(Context context, List<Stock> listStocks) {
        this.context = context;
        this.listStocks = listStocks;
    }

    public PriceAlertAdapter(Context context, List<Stock> listStocks, String type) {
        this.context = context;
        this.listStocks = listStocks;
        this.type = type;
    }

    @Override
    public int getCount() {
        return listStocks.size();
    }

    @Override
    public Object getItem(int pos) {
        return listStocks.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != -1;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so convertView is never reused.
        Stock rowItems = listStocks.get(pos);

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(R.layout.list_price_alerts_row_stocks, null);

        convertView.setClickable(false);
        convertView.setFocusable(false);
        convertView.setEnabled(false);

        TextView txtCode = (TextView) convertView.findViewById(R.id.txtAlertsListStock);
        // Falls back to the stock code when the name is null or empty.
        if(rowItems.getName() != null && !rowItems.getName().equals("")) {
            txtCode.setText(rowItems.getName());
        } else {
            txtCode.setText(rowItems.getCode());
        }

        TextView txtDescription = (TextView) convertView.findViewById(R.id.txtAlertsListStockDescription);
        txtDescription.setText(rowItems.getDescription());

        TextView txtVolume = (TextView) convertView.findViewById(R.id.txtAlertsListStockVolume);
        DecimalFormat volumeFormatter = new DecimalFormat("#,###");
        // Commas are stripped, the parsed count is multiplied by 100 and regrouped, e.g. "1,234"
        // becomes 1234, then 123400, shown as "123,400". An empty volume string hides the field.
        String strVolume = volumeFormatter.format(Helper.parseInt(rowItems.getVolume().replace(",", "")) * 100);
        if(!rowItems.getVolume().equals("")) {
            txtVolume.setText(strVolume);
        } else {
            txtVolume.setVisibility(View.GONE);
        }

        TextView txtPrice = (TextView) convertView.findViewById(R.id.txtAlertsListStockPrice);
        TextView txtChanges = (TextView) convertView.findViewById(R.id.txtAlertsListStockPriceChanges);
        double refPrice = rowItems.getRefPrice();
        double price = rowItems.getPrice();

        double changes = price - refPrice;
        // The percentage is relative to the reference price. For example, ref 1.000 and price
        // 1.050 give a change of 0.050 and 5.00%, shown as "+0.050 (+5.00%)".
        double percChanges = (changes / refPrice) * 100;

        DecimalFormat priceFormatter = new DecimalFormat("#0.000");
        String strPrice = priceFormatter.format(price);
        txtPrice.setText(strPrice);

        DecimalFormat changesFormatter;
        // A null type also gets three decimals, because "index".equals(null) is false.
        if (!"index".equals(type)) {
            changesFormatter = new DecimalFormat("#0.000");
        } else {
            changesFormatter = new DecimalFormat("#0.00");
        }
        DecimalFormat percChangesFormatter = new DecimalFormat("#0.00");

        String strChanges = changesFormatter.format(changes);
        String strPercChanges = percChangesFormatter.format(percChanges);

        // Equal prices leave the change text and colours at their layout defaults. A negative
        // change already carries its minus sign, so only a rise gets an added "+".
        if (price > refPrice) {
            txtPrice.setTextColor(Color.GREEN);
            txtChanges.setTextColor(Color.GREEN);
            txtChanges.setText("+" + strChanges + " (+" + strPercChanges + "%)");
        }
        else if (price < refPrice){
            txtPrice.setTextColor(Color.RED);
            txtChanges.setTextColor(Color.RED);
            txtChanges.setText(strChanges + " (" + strPercChanges + "%)");
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // A click only rebinds the list.
        notifyDataSetChanged();
    }
}
