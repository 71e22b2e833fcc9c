/*
 * Shows the stocks of one watchlist as a drag-to-reorder list and writes each drop back to the
 * watchlist table. onCreate reads list_id from the hosting activity's intent extras, loads that
 * list's stocks by position and renumbers their sort_order to 0..n-1, so list indexes and stored
 * positions agree. The drop listener relies on that agreement: it moves the entry in the adapter,
 * shifts the stored sort_order of the rows in between, writes the moved row's new position and
 * sets WatchlistFragment.refreshFromDb so the main watchlist reloads from the database. list_id is
 * read again in onCreateView from the same extras.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.mobeta.android.dslv.DragSortListView;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.rest.ServerStatus;

/**
 * Holds the list id, the database adapter and the arrangement adapter that the drag listeners
 * share. If the extras hold no "list_id" key, Bundle.getLong gives 0.
 */
public class WatchlistArrangeFragment extends ListFragment {
	public String TAG = "WatchlistArrange";
	View view;
    private FragmentActivity mContext;
    private WatchlistDBAdapter dbAdapter;
    private String []array;
    private ArrayList<String> list;
    public static final String PREFERENCE = "preference";
    private List<WatchlistModel> listOfStocks = new ArrayList<WatchlistModel>();
    public static final long cacheTime = 300000;
    public static boolean reloadNeeded;
    public static boolean refreshFromDb;
    MenuItem refreshItem;
    private WatchlistArrangementAdapter adapter;
    boolean firstTime=true;
    private Menu optionsMenu;
    private long list_id;

    /**
     * Receives adapter indexes, and because onCreate renumbered the rows they are also sort_order
     * values. For example, from=1 and to=3 decrements rows 1..3, so the moved row briefly becomes
     * 0, and updatePosition then sets it to 3. For from=3 and to=1, rows 1..3 are incremented and
     * the moved row is set to 1.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() { 
    	 
        @Override 
        public void drop(int from, int to) { 
            ContentArrangementModel item = adapter.getItem(from);             
            ContentArrangementModel item2 = adapter.getItem(to);             
           
            adapter.remove(item); 
            adapter.insert(item, to);
            adapter.notifyDataSetChanged(); 
            dbAdapter.open();
            Log.i("WatchlistArrange","From:"+from+" To:"+to);
            String sql="";
            
            // Shift the rows between the two positions to make room for the moved item
            if(to>from){
            	sql = String.format("UPDATE watchlist SET sort_order = sort_order - 1 , server_status = %d " +
            			"WHERE sort_order >= %d AND sort_order <= %d AND list_id = %d", 
            			ServerStatus.PENDING_UPDATE, from, to, list_id); 
            }else if(to < from){
            	sql = String.format("UPDATE watchlist SET sort_order = sort_order + 1 , server_status = %d " +
            			"WHERE sort_order >= %d AND sort_order <= %d AND list_id = %d", 
            			ServerStatus.PENDING_UPDATE, to, from, list_id);
            }
            
            MyLog.d(TAG,sql);
            // When from equals to, no SQL is built and the database is left untouched.
            if(!sql.equals("")){
            	dbAdapter.execSQL(sql);
            	// Must run after the shift, because the shift also changes the moved row's own
            	// sort_order.
            	dbAdapter.updatePosition(item.key, to, list_id);
            }
            // Tells the main watchlist screen to reload from the database instead of using its
            // in-memory list.
            WatchlistFragment.refreshFromDb = true;
            dbAdapter.close();
        }
    };
       
    private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() { 
         
        @Override 
        public void remove(int which) {
        } 
    };
    
    /**
     * Sets the auto-scroll speed for a drag near the list edge, where w grows toward 1 the closer
     * the drag gets.
     */
    private DragSortListView.DragScrollProfile ssProfile = new DragSortListView.DragScrollProfile() {
        @Override
        public float getSpeed(float w, long t) {
           if (w > 0.8f) {
               // Traverse all views in a millisecond
               return ((float) adapter.getCount()) / 0.001f;
           } else {
               // Below the 0.8 threshold the speed grows linearly, so w=0.5 gives 5.
               return 10.0f * w;
           }
        }
    };
    
	/**
	 * Opens the search screen with type "watchlist" so a stock can be picked and added.
	 */
	public void newItem() {
        Intent i = new Intent(mContext, SearchActivity.class);
        Bundle b = new Bundle();
        b.putString("type", "watchlist");
        i.putExtras(b);
        startFragmentActivity(this, i);
	}
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
		setHasOptionsMenu(true);
		
    	Intent intent = mContext.getIntent();
    	Bundle b = intent.getExtras();
    	list_id = b.getLong("list_id");
    	
		
	    array = new String[]{};
		dbAdapter = new WatchlistDBAdapter(mContext);
		int i=0;
		
		Log.i(TAG,"list_id: "+list_id);
		dbAdapter.open();
		// The position-ordered load followed by renumbering makes each row's sort_order equal its
		// list index, which the drop SQL requires.
		listOfStocks = dbAdapter.listOfStocksByPosition(list_id);
		List<ContentArrangementModel> stocks = new ArrayList<ContentArrangementModel>();
		for ( WatchlistModel stock : listOfStocks) {
			dbAdapter.updatePosition(stock.code, i, list_id);
			i++;
			ContentArrangementModel arrangeMent = new ContentArrangementModel();
			arrangeMent.title = stock.name;
			arrangeMent.key = stock.code;
			stocks.add(arrangeMent);
		}
		dbAdapter.close();
    	list = new ArrayList<String>(Arrays.asList(array));
    	
    	adapter = new WatchlistArrangementAdapter(mContext,stocks);
    	setListAdapter(adapter);
   
    }
	
	/**
	 * Only logs and adds no items, so any item with id 0 handled below has to come from elsewhere.
	 */
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
		Log.i(getClass().getName(), "onCreateOptionsMenu");
	}

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_watchlist_arrangement, container, false); 
     	DragSortListView lv = (DragSortListView) view.findViewById(android.R.id.list);
     	
     	
        lv.setDropListener(onDrop); 
        lv.setRemoveListener(onRemove);
        lv.setDragScrollProfile(ssProfile);
        
		    Intent intent = mContext.getIntent();
	    	Bundle b = intent.getExtras();
	    	list_id = b.getLong("list_id");
	    	Log.i(TAG,"list_id: "+list_id);
        
        return view;
    }
    
    /**
     * The home button closes the hosting activity, and item id 0 opens the search. Returning false
     * lets the event continue to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    	    case android.R.id.home:
    	    	mContext.finish();
    	        break;
    	    case 0:
    	    	newItem();
    	        break;
    	}
    	return false;
    }
    
    @Override
    public void onPause() {
    		super.onPause();

    }
    
    @Override
    public void onResume() {
    	super.onResume();
    }

	@Override
	public void onStart() {
		Log.i("watchlistactivity", "onstart");
		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i("watchlist", "onStop");
		super.onStop();
	}
    
	/**
	 * A null intent is ignored and no activity is started. Otherwise a fixed line is logged before
	 * starting.
	 */
	public static void startFragmentActivity(Fragment fragment, Intent intent){
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
		if(intent == null){
			return;
		}
		fragment.startActivity(intent);
	}
}
