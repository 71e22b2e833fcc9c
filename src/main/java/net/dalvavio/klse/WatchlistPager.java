package net.dalvavio.klse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.model.WatchlistNameModel;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WatchlistPager#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WatchlistPager extends Fragment {
	/**
	 * There is one page per watchlist name, in the order the database returns them.
	 */
	private ViewPager2 viewPager;
	private MyAdapter adapter;
	List<WatchlistNameModel> watchlistNameModels;

	public WatchlistPager() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment. The parameters are not used.
	 *
	 * @return A new instance of fragment WatchlistPager.
	 */
	public static WatchlistPager newInstance(String param1, String param2) {
		WatchlistPager fragment = new WatchlistPager();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_watchlist_pager, container, false);

		// Names are read when the view is built. Watchlists added or removed later appear only
		// after the view is recreated.
		WatchlistNameDBAdapter dbAdapter = new WatchlistNameDBAdapter(getActivity());
		dbAdapter.open();
		watchlistNameModels = dbAdapter.getList();
		dbAdapter.close();

		viewPager = view.findViewById(R.id.pager);
		adapter = new MyAdapter(getActivity());
		viewPager.setAdapter(adapter);

		return view;
	}

	private class MyAdapter extends FragmentStateAdapter {
		public MyAdapter(FragmentActivity fa) {
			super(fa);
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			// Each page receives the watchlist id, narrowed from the model's id to int.
			Fragment fragment = new WatchlistFragment((int) watchlistNameModels.get(position).id);
			return fragment;
		}

		@Override
		public int getItemCount() {
			// An empty table yields no pages.
			return watchlistNameModels.size();
		}
	}
}
