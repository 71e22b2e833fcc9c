/*
 * Supplies rows for a list of related stocks, each showing the stock's name and its price coloured
 * against its reference price. getView inflates a row only when no recycled view is passed in, and
 * caches the two text views in a ViewHolder stored as the row's tag so later calls reuse them. The
 * adapter reads the caller's list directly, so changes to that list show up only after
 * notifyDataSetChanged, which onClick calls.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.dalvavio.klse.helper.ColorHelper;

public class NewsRelatedStockAdapter extends BaseAdapter implements View.OnClickListener{
	private Context context;
	private List<Stock> entries;
	public boolean isFavour = false;
	private DisplayImageOptions options;
	private List<Integer> colors;
	private String type;
	
	public NewsRelatedStockAdapter(Context context, List<Stock> entries) {
		super();
		this.context = context;
		this.entries = entries;
	}

	public int getCount() {
		return entries.size();
	}

	public Object getItem(int position) {
		return entries.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only -1 reports disabled, so every real position counts as enabled here even though getView
	 * disables the row view itself.
	 */
	public boolean isEnabled(int position) {
		return position != -1;
	}

	static class ViewHolder {
		TextView tv_stockName;
		TextView tv_stockPrice;
		TextView tv_stockCode;

	}
	
	public NewsRelatedStockAdapter(Context context, List<Stock> entries, String type) {
		super();
		this.context = context;
		this.entries = entries;
		this.type = type;
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;

		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			v = vi.inflate(R.layout.stock_list_1, null);

			holder.tv_stockName = (TextView) v.findViewById(R.id.tv_stockName);
			holder.tv_stockPrice = (TextView) v.findViewById(R.id.tv_stockPrice);

			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}
		final Stock item = entries.get(position);
		// The row view is made non-clickable, non-focusable and disabled, so the row itself takes
		// no clicks or focus.
		v.setClickable(false);
		v.setFocusable(false);
		v.setEnabled(false);

		holder.tv_stockName.setText(item.name);
		holder.tv_stockPrice.setText(String.valueOf(item.price));
		
		// For example, a price of 1.25 against a ref_price of 1.20 shows green, 1.15 shows light
		// red, and an equal price shows white. Every branch sets a colour, so a recycled row never
		// keeps the previous stock's colour.
		if(item.price>item.ref_price){
			holder.tv_stockPrice.setTextColor(ColorHelper.backgroundGreen());
		}
		else if(item.price<item.ref_price){
			holder.tv_stockPrice.setTextColor(ColorHelper.LightRed());
		}
		else{
			holder.tv_stockPrice.setTextColor(Color.WHITE);
		}

		return v;
	}

	@Override
	public void onClick(View v) {
		this.notifyDataSetChanged();
	}

}
