/*
 * Acts as a ListView adapter that turns each `SignalModel` into a row showing its date, close
 * price and a coloured BUY or SELL label. It reads straight from the list passed to its
 * constructor, so callers change that list and then call `notifyDataSetChanged`.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class SignalAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private List<SignalModel> listStocks;
    private String type;

	public SignalAdapter(Context context, List<SignalModel> results) {
		this.context = context;
		this.listStocks = results;
	}

    public SignalAdapter(Context context, List<SignalModel> results, String type) {
        this.context = context;
        this.listStocks = results;
        this.type = type;
    }

	public int getCount() {
		return listStocks.size();
	}

	@Override
	public boolean isEnabled(int position) {
		// Real positions are zero or more, so this check enables every row.
		return position != -1;
	}

	public Object getItem(int position) {
		return listStocks.get(position);
	}

	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		SignalModel stock = listStocks.get(position);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, and the row itself is made non-clickable and
		// disabled.
		convertView = inflater.inflate(R.layout.list_row_target_price, null);
		convertView.setClickable(false);
        convertView.setFocusable(false);
        convertView.setEnabled(false);

		TextView mStockDate = convertView.findViewById(R.id.date);
		TextView mStockClosePrice = convertView.findViewById(R.id.close_price);
		TextView mStockSignal = convertView.findViewById(R.id.signal);

		mStockDate.setText(stock.date);

		mStockClosePrice.setText(stock.close_price);

		// Only the exact value "b" gives a green BUY. Any other value, such as "s" or "", gives a
		// red SELL.
		if (stock.signal.equals("b")) {
			mStockSignal.setTextColor(Color.GREEN);
			mStockSignal.setText("BUY");
		} else {
			mStockSignal.setTextColor(Color.RED);
			mStockSignal.setText("SELL");
		}

		return convertView;
	}



	public void onClick(View v) {
		notifyDataSetChanged();
	}
}
