/*
 * Lets the user reorder watchlist names by dragging and save the new order. The activity only
 * places a ListFragment into its content area; the fragment reads the names from the local
 * database and shows them through an adapter that holds that same list, and each drop moves an
 * entry inside the list in place. Saving walks the list, writes each position as the sort order to
 * the database, optionally sends the written rows to the server on a background thread, and closes
 * the activity. The first position is held fixed: drops onto it are refused and its row shows no
 * drag handle.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ListFragment;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.model.WatchlistNameModel;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.RestWatchlistName;

public class WatchlistNamesArrangeActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WatchlistNamesArrangeFragment fragment = new WatchlistNamesArrangeFragment();
		getSupportFragmentManager().beginTransaction().replace(
				android.R.id.content, fragment).commit();
	}

	public static class WatchlistNamesArrangeFragment extends ListFragment {
		View view;
		private AppCompatActivity mContext;
		WatchlistNamesArrangeAdapter adapter;
		List<WatchlistNameModel> models;
		WatchlistNameDBAdapter dbAdapter;

		@Override
		public void onActivityCreated(@Nullable Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			Toolbar toolbar = mContext.findViewById(R.id.toolbar);

			mContext.setSupportActionBar(toolbar);
			setHasOptionsMenu(true);
			// Any exception from these action bar calls is swallowed, so a missing action bar does
			// not stop the list from loading below.
			try {
				mContext.getSupportActionBar().setHomeButtonEnabled(false);
				mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			} catch (Exception e) {}
			mContext.setTitle("Arrange");

			dbAdapter = new WatchlistNameDBAdapter(mContext);
			dbAdapter.open();
			// The adapter keeps this very list, so reorders done by the drop listener change
			// models directly.
			models = dbAdapter.getList();
			dbAdapter.close();

	        adapter = new WatchlistNamesArrangeAdapter(mContext, models);
			setListAdapter(adapter);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// onActivityCreated and every listener read mContext, so it has to be set here; the
			// fragment's onCreate runs before onActivityCreated.
			mContext = (AppCompatActivity) getActivity();
		}

		/**
		 * Each list position becomes a sort order: sort_order starts at -1 and is bumped before
		 * any check, so the first row gets 0, the second 1, and so on. The row whose id is 1 is
		 * not written, yet it still uses up its index, so with that row first the next row is
		 * stored with 1.
		 */
		void actionSave() {
			List<WatchlistNameModel> models = adapter.getItems();
			List<WatchlistNameModel> updateModels = new ArrayList<>();

			int sort_order = -1;

			// This local database adapter hides the list adapter field for the rest of the method;
			// the list itself was already taken above.
			WatchlistNameDBAdapter adapter = new WatchlistNameDBAdapter(mContext);
			adapter.open();

			for (WatchlistNameModel model: models) {
				sort_order = sort_order + 1;
				if (model.id == 1) {
					continue;
				}
				if (model.sort_order != sort_order) {
					model.sort_order = sort_order;
				}
				// Every other row is written, even when its sort order did not change, and is
				// collected for the server batch.
				adapter.update(model, false);
				updateModels.add(model);
			}
			adapter.close();

			// The server batch runs on its own thread and finish() is called straight after,
			// without waiting for it.
			if (RestSettings.isSyncEnabled(mContext)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						new RestWatchlistName(mContext).update_batch(updateModels);
					}
				}).start();
			}
			mContext.finish();
		}

		@Override
		public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
			// Item id 1 is the id that onOptionsItemSelected maps to actionSave.
			menu.add(Menu.NONE, 1, Menu.NONE, "Save").setIcon(R.drawable.ic_save_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			super.onCreateOptionsMenu(menu, inflater);
		}

		@Nullable
		@Override
		public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			view = inflater.inflate(R.layout.fragment_watchlist_arrange_names, container, false);
			// ListFragment finds its list by android.R.id.list, so the layout's DragSortListView
			// must carry that id.
			DragSortListView listView = (DragSortListView) view.findViewById(android.R.id.list);
			listView.setDropListener(onDrop);
			listView.setRemoveListener(onRemove);
			listView.setDragScrollProfile(ssProfile);
			return view;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
				case android.R.id.home:
					mContext.finish();
					break;
				case 1:
					actionSave();
					break;
			}
			return false;
		}

		private DragSortListView.DropListener onDrop =
				new DragSortListView.DropListener() {
					@Override
					public void drop(int from, int to) {
						// Position 0 is kept for the main watchlist, so nothing may be dropped
						// there and the list is left as it was.
						if (to == 0) {
							Toast.makeText(mContext, "Can't change main Watchlist", Toast.LENGTH_SHORT).show();
							return;
						}

						WatchlistNameModel item = adapter.getItem(from);

						WatchlistNameModel toItem = adapter.getItem(to);
						adapter.notifyDataSetChanged();

						// A move is a remove and then an insert at the target index: in [A, B, C,
						// D], dropping from 1 to 3 gives [A, C, D] and then [A, C, D, B].
						adapter.remove(item);
						adapter.insert(item, to);
					}
				};

		private DragSortListView.RemoveListener onRemove =
				new DragSortListView.RemoveListener() {
					@Override
					public void remove(int which) {

					}
				};

		private DragSortListView.DragScrollProfile ssProfile = new DragSortListView.DragScrollProfile() {
			@Override
			public float getSpeed(float w, long t) {
				// Beyond 80% of the drag-scroll zone the speed jumps to the item count per
				// millisecond, e.g. 10 rows gives 10 / 0.001 = 10000. Below that it grows
				// linearly, so w = 0.5 gives 5.
				if (w > 0.8f) {
					// Traverse all views in a millisecond
					return ((float) adapter.getCount()) / 0.001f;
				} else {
					return 10.0f * w;
				}
			}
		};
	}

	/**
	 * The adapter stores the list reference it was given, so remove and insert change the caller's
	 * list and getItems hands that same list back.
	 */
	public static class WatchlistNamesArrangeAdapter extends BaseAdapter implements View.OnClickListener {

		private Context context;
		private List<WatchlistNameModel> entries;

		public WatchlistNamesArrangeAdapter(Context context, List<WatchlistNameModel> entries) {
			this.context = context;
			this.entries = entries;
		}

		@Override
		public int getCount() {
			return this.entries.size();
		}

		@Override
		public WatchlistNameModel getItem(int position) {
			return entries.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they shift whenever rows are moved.
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			// Only INVALID_POSITION is reported as disabled; every real row counts as enabled
			// here.
			if (position == AdapterView.INVALID_POSITION) {
				return false;
			}
			return true;
		}

		public List<WatchlistNameModel> getItems() {
			return entries;
		}

		public void remove(WatchlistNameModel item) {
			entries.remove(item);
		}

		public void insert(WatchlistNameModel item, int index) {
			entries.add(index, item);
		}

		@Override
		public void onClick(View view) {
			this.notifyDataSetChanged();
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {

			final WatchlistNameModel entry = entries.get(index);

			ViewHolder viewHolder;

			if (convertView == null) {
				viewHolder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				if (index == 0) {
					convertView = inflater.inflate(net.dalvavio.klse.R.layout.listview_row_watchlist_name_arrange, null);
				} else {
					convertView = inflater.inflate(R.layout.listview_row_watchlist_name_arrange, null);
				}

				viewHolder.textViewName = (TextView) convertView.findViewById(R.id.textview_watchlist_name);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview_arrange_handler);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			convertView.setEnabled(false);

			// A recycled row can be bound at position 0 or at any other position, so handle
			// visibility is set on every bind rather than only at inflation.
			if (index == 0) {
				viewHolder.imageView.setVisibility(View.GONE);
			} else {
				viewHolder.imageView.setVisibility(View.VISIBLE);
			}

			viewHolder.textViewName.setText(entry.name);

			return convertView;
		}

		class ViewHolder {
			TextView textViewName;
			ImageView imageView;
		}
	}
}
