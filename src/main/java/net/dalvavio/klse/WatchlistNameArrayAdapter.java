/*
 * Feeds the watchlist picker with WatchlistNameModel entries and shows each name in a simple
 * one-line row.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.dalvavio.klse.model.WatchlistNameModel;

class WatchlistNameArrayAdapter extends ArrayAdapter<WatchlistNameModel> {
	private Context context;
	private List<WatchlistNameModel> entries;
	 
	/**
	 * Maps each entry to its index at construction. getCount and getItemId read this map, so
	 * entries added later are not counted.
	 */
	HashMap<WatchlistNameModel, Integer> mIdMap = new HashMap<WatchlistNameModel, Integer>();

	public WatchlistNameArrayAdapter(Context context, int textViewResourceId, List<WatchlistNameModel> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.entries = objects;
		for (int i = 0; i < entries.size(); ++i) {
			mIdMap.put(entries.get(i), i);
		}
	}
	
	public int getCount() {
		return mIdMap.size();
	}
	
	/**
	 * Returns the index recorded at construction, which hasStableIds then declares stable.
	 */
	@Override
	public long getItemId(int position) {
		WatchlistNameModel item = getItem(position);
		return mIdMap.get(item);
	}
	
	@Override
	public boolean hasStableIds() {
		return true;
	}
	
	/**
	 * Inflates a fresh row on every call without using convertView.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(android.R.layout.simple_list_item_1, null);
		TextView textView = (TextView) rowView.findViewById(android.R.id.text1);
		textView.setText(entries.get(position).name);
		return rowView;
	}
}
