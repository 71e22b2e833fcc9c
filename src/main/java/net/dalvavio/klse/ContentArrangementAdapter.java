/*
 * Shows a list of ContentArrangementModel rows, each with its icon and title. The adapter keeps
 * the very list it is given, so remove and insert, called by the drag listeners, reorder the
 * caller's list, and positions map straight onto it.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ContentArrangementAdapter extends BaseAdapter implements View.OnClickListener {        

	private List<ContentArrangementModel> entries;

	private Context context;
	
	public ContentArrangementAdapter(Context context, List<ContentArrangementModel> list) {
		super();

		this.context = context;

		entries = list;

	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public boolean isEnabled(int position) {

		if (position == -1) {
			return false;
		}
		return true;
	}

	@Override
	public ContentArrangementModel getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ContentArrangementModel localModel = entries.get(position);

		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;

		// A fresh row is inflated on every call and convertView is ignored. Rows from position 4
		// on, the fifth onward, get a dark gray background.
		view = inflater.inflate(R.layout.list_item_content_arrangement, null);
		if (position >= 4) {
			view.setBackgroundColor(Color.DKGRAY);
		}
		

		view.setEnabled(false);

		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		TextView text = (TextView) view.findViewById(R.id.text);

		imageView.setImageResource(localModel.image);
		text.setText(localModel.title);
	
		return view;
	}

	@Override
	public void onClick(View view) {
		notifyDataSetChanged();
	}

	public void remove(ContentArrangementModel fModel) {
		// Removes the first entry equal to fModel; the model does not override equals, so the
		// match is by identity.
		entries.remove(fModel);
	}

	public void insert(ContentArrangementModel fModel, int index) {
		entries.add(index, fModel);
	}	
}
