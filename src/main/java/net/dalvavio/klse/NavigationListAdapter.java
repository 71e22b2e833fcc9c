/*
 * Spinner-style adapter over a list of strings. The closed view shows a fixed title line above the
 * selected item; drop-down rows show the item alone. Each path inflates its own layout and caches
 * its TextViews in a ViewHolder stored as the view's tag. A recycled view is then reused without
 * further lookups.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class NavigationListAdapter extends ArrayAdapter<String> {
	Context mContext;
	int textViewResourceId;
	ArrayList<String> arrayList;
	/**
	 * Shown on every closed view. It stays empty unless a caller assigns it directly.
	 */
	String title = "";
	
	public NavigationListAdapter(Context context, int resource, ArrayList<String> items) {
		super(context, resource, items);
		mContext = context;
		textViewResourceId = resource;
		arrayList = items;
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with a null parent, so layout parameters on the layout's root element are
			// not applied.
			convertView = inflater.inflate(R.layout.navigation_list_item_title, null);
			
			viewHolder = new ViewHolder();
			
			viewHolder.txt01 = (TextView) convertView.findViewById(R.id.title);
			viewHolder.txt02 = (TextView) convertView.findViewById(R.id.txt02);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Every position gets the same title; only the second line changes with the selected item.
		viewHolder.txt01.setText(title);
		viewHolder.txt02.setText(arrayList.get(position));
		
		return convertView;
	}
	
	@Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.navigation_list_item, null);
			
			viewHolder = new ViewHolder();
			
			// Drop-down rows look up only the title view, so txt02 stays null in their holders.
			viewHolder.txt01 = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.txt01.setText(arrayList.get(position));
    	
    	return convertView;
    }
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {     
        // The closed view always uses the two-line title layout.
        return getCustomView(position, convertView, parent);
    }
	
	class ViewHolder {
		TextView txt01;
		TextView txt02;
	}
	
}
