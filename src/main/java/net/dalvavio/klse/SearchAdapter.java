/*
 * Renders each Stock as a list row showing name, description, price and the change since the
 * reference price. A rise colours the price and change green, and a fall colours them red. The
 * adapter keeps its own reference to the list, and count, items and ids all come from it.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class SearchAdapter extends ArrayAdapter<Stock> implements View.OnClickListener {
	private List<Stock> listStocks;
	private Context context;

	public SearchAdapter(Context context, List<Stock> listStocks) {
		super(context, 0, listStocks);
		this.context = context;
		this.listStocks = listStocks;
	}

	public int getCount() {
		return listStocks.size();
	}

	public View getView(int position, View arg1, ViewGroup arg2) {
		// get the selected stock item
		Stock stockItem = listStocks.get(position);

		// inflate layout
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.custom_stock_item, null);

		TextView stock = (TextView) view.findViewById(R.id.stock);
		stock.setText(stockItem.getName());

		TextView stockCode = (TextView) view.findViewById(R.id.stock_code);
		stockCode.setText(stockItem.getDescription());

		TextView price = (TextView) view.findViewById(R.id.stock_price);
		price.setText(String.valueOf(stockItem.getPrice()));

		TextView change = (TextView) view.findViewById(R.id.change);

		double previousPrice = stockItem.getRefPrice();

		double price_now = stockItem.getPrice();
		double priceDifference = price_now - previousPrice;
		// The difference keeps three decimals and the percentage two: a reference of 1.00 and a
		// price of 1.05 give "+0.050 (+5.00%)". At 0.95 the minus sign comes from the format
		// itself, giving "-0.050 (-5.00%)".
		String priceDifferencePercentage = new DecimalFormat("#0.000").format(priceDifference);
		String percentage = new DecimalFormat("#0.00").format(((priceDifference) / previousPrice) * 100);

		// An unchanged price matches neither branch, so the change text and colours keep their
		// layout values.
		if (price_now > previousPrice) {
			price.setTextColor(Color.GREEN);
			change.setTextColor(Color.GREEN);
			change.setText("+" + priceDifferencePercentage + " (+" + percentage + "%)");
		}
		else if (price_now < previousPrice) {
			price.setTextColor(Color.RED);
			change.setTextColor(Color.RED);
			change.setText(priceDifferencePercentage + " (" + percentage + "%)");
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		final Stock stock = (Stock) v.getTag();
		notifyDataSetChanged();
	}
	
	@Override
	public Stock getItem(int position) {
		return listStocks.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they shift when the list changes.
		return position;
	}

	private void showDialog(Stock stockNow) { }
}
