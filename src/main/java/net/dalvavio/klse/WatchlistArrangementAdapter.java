/*
 * Backs the reorder list with a list of ContentArrangementModel entries that it holds by
 * reference, so remove and insert change the caller's list directly. These two methods do not
 * notify observers, so the drop listener calls notifyDataSetChanged after using them. Rows reuse
 * their view through a ViewHolder stored in the view tag.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class WatchlistArrangementAdapter extends BaseAdapter implements View.OnClickListener {
		
	private Context context;
	private List<ContentArrangementModel> entries;
	
	public WatchlistArrangementAdapter(Context context, List<ContentArrangementModel> list) {
    	this.context = context;
    	this.entries = list;
    }
	
	public int getCount() {
		return this.entries.size();
	}
	
	/**
	 * Reuses a recycled row's holder when one is given, and otherwise inflates a new row and
	 * caches its text view in the tag.
	 */
	public View getView(int position, View view, ViewGroup parent) {
        View row = view;
        ViewHolder holder = null;
        ContentArrangementModel model = entries.get(position);
        
        if(row == null)
        {
        	holder = new ViewHolder();	
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	row = inflater.inflate(R.layout.watchlist_arrangement_item_row, null);

        	holder.textViewName = (TextView) row.findViewById(R.id.textViewName);

            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)row.getTag();
        }
        
        // Disables the row view itself, while isEnabled below still reports positions as enabled
        // to the list.
        row.setEnabled(false);
        holder.textViewName.setText(model.title);

        return row;
    }

	@Override
	public void onClick(View v) {
		notifyDataSetChanged();
	}

    public void remove(ContentArrangementModel object) {
    	entries.remove(object);
    }
    
    public void insert(ContentArrangementModel object, int index) {
    	entries.add(index, object);
    }
    
    static class ViewHolder {
        TextView textViewName;
        ImageView imageView;
    }

	@Override
	public ContentArrangementModel getItem(int position) {
		return entries.get(position);
	}

	/**
	 * Ids are positions, so an entry's id changes whenever a drop moves it.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	 /**
	  * Any real position counts as enabled, and only INVALID_POSITION does not.
	  */
	 public boolean isEnabled(int position) {
         return (position == AdapterView.INVALID_POSITION) ? false : true;
     }
}
