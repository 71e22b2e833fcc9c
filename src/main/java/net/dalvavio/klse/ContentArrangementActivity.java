/*
 * Lets the user reorder the app's tabs by dragging rows, and saves the order as a comma-separated
 * key string in default shared preferences under "contentArrangement". The activity hosts
 * ContentArrangementFragment in the content area and adds a Reset action. The fragment reads the
 * saved string, turns each known key into a ContentArrangementModel row and hands that list to
 * ContentArrangementAdapter. Each drop rewrites the preference from the adapter's current order.
 * Reset writes ContentArrangementModel.defaultArrangement and reopens this screen so the fragment
 * rebuilds from it. Both paths set MainActivity.restart to true.
 */
package net.dalvavio.klse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;

import com.mobeta.android.dslv.DragSortListView;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentArrangementActivity extends SherlockTrackedActivity  {

    /**
     * The dialog is not cancelable, so Back or an outside touch can't dismiss it; only Yes, which
     * calls reset(), or Cancel closes it.
     */
    private void confirmResetDialog(){
        AlertDialog.Builder  builder = new AlertDialog.Builder(this);  
        builder.setMessage("Do you want to reset the Tab contents position ?")  
                .setCancelable(false)  
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {  
                    public void onClick(DialogInterface dialog, int id) {  
                         reset();  
                    }  
                })  
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {  
                    public void onClick(DialogInterface dialog, int id) {  
                         dialog.cancel();  
                    }  
                });  
          AlertDialog alert = builder.create();  
          alert.show();  
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate so that views created during startup use
            // it; the fragment installs its own Toolbar as the action bar.
            setTheme(R.style.Theme_Klse_NoActionBar);
            super.onCreate(savedInstanceState);

            
            // Replace the default content fragment
            ContentArrangementFragment fragment = new ContentArrangementFragment();            
            // No setContentView is called here, so the fragment's view replaces the window's root
            // content view.
            FragmentManager fragmentManager = getSupportFragmentManager();
                
            fragmentManager.beginTransaction().
                    replace(android.R.id.content, fragment).commit();
            
            
    }
    
    /**
     * Relies on mContext, set in onCreate, which the lifecycle runs before onActivityCreated. It
     * also relies on adapter, set at the end of onActivityCreated, before any drag listener can
     * fire.
     */
    public static class ContentArrangementFragment extends ListFragment {

        private ArrayList<String> list;
        /**
         * Owns the live row order; drops and removals change it, and the preference string is
         * rebuilt from it.
         */
        private ContentArrangementAdapter adapter;
        private AppCompatActivity mContext; 
        private String[] array;
        
        public ContentArrangementFragment() {
                // Do nothing, instances of this class are created by the Fragment manager
        }
        
        

        /**
         * Once the parent activity has been created (and this Fragment is now attached to it)
         * set up the action bar and fill the list from the saved tab order.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Add a ActionBar to our content        
            Toolbar toolbar = (Toolbar) mContext.findViewById(R.id.toolbar_actionbar);
            // The toolbar is found through the activity's view hierarchy, which by now includes
            // the view returned from onCreateView. It must become the support action bar before
            // the calls that enable the Up arrow, which onOptionsItemSelected handles as
            // android.R.id.home.
            mContext.setSupportActionBar(toolbar); 
            mContext.getSupportActionBar().setHomeButtonEnabled(true);
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            
            // The cast requires the layout's list to be a DragSortListView; the three listeners
            // give it drop, swipe-remove and auto-scroll behaviour.
            DragSortListView lv = (DragSortListView) getListView();
            lv.setDropListener(onDrop);
            lv.setRemoveListener(onRemove);
            lv.setDragScrollProfile(ssProfile);
            
            // These defaults let the loop run even if reading preferences throws; no keys means no
            // rows.
            String contentString = "";
            String[] keys = new String[0];
            
            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                contentString = preferences.getString("contentArrangement","");
                keys = contentString.split(",");    
            }
            catch (Exception e) {
                e.printStackTrace();
            }    
          
                                              
            List<ContentArrangementModel> all =new ArrayList<ContentArrangementModel>();
    
            // Each key maps to one fixed title and icon, and unknown keys are skipped, so rows
            // follow the saved order minus those keys. The branches form separate if chains, but
            // because the keys differ, a key still adds at most one row.
            for (String key: keys) {    
                if (key.equals("indices")) {
                    ContentArrangementModel arrangementModel = new ContentArrangementModel();
                    arrangementModel.title = "Market Overview";
                    arrangementModel.key = "indices";
                    arrangementModel.image = R.drawable.ic_menu_indices;
                    
                    all.add(arrangementModel);
                }
                else if (key.equals("search")) {
                    ContentArrangementModel arrangementModel = new ContentArrangementModel();
                    arrangementModel.title = "Search";
                    arrangementModel.key = "search";
                    arrangementModel.image = R.drawable.ic_menu_search;
                    
                    all.add(arrangementModel);
                }
                
                if (key.equals("screener")) {
                    ContentArrangementModel arrangementModel = new ContentArrangementModel();
                    arrangementModel.title = "Screener";
                    arrangementModel.key = "screener";
                    arrangementModel.image = R.drawable.ic_menu_screener;
                    
                    all.add(arrangementModel);
                }
                else if (key.equals("watchlist")) {
                    ContentArrangementModel arrangementModel = new ContentArrangementModel();
                    arrangementModel.title = "Watchlist";
                    arrangementModel.key = "watchlist";
                    arrangementModel.image = R.drawable.ic_menu_watchlist;
                    
                    all.add(arrangementModel);
                }
                
                if (key.equals("pl")) {
                    ContentArrangementModel arrangementModel = new ContentArrangementModel();
                    arrangementModel.title = "Profit & Loss";
                    arrangementModel.key = "pl";
                    arrangementModel.image = R.drawable.ic_menu_profit_loss;
                    
                    all.add(arrangementModel);                    
                }
                
                if (key.equals("brokerage")) {
                    ContentArrangementModel arrangementModel = new ContentArrangementModel();
                    arrangementModel.title = "Fees Calculator";
                    arrangementModel.key = "brokerage";
                    arrangementModel.image = R.drawable.ic_menu_brokerage;
                    
                    all.add(arrangementModel);
                }
                else if (key.equals("announcement")) {
                    ContentArrangementModel arrangementModel = new ContentArrangementModel();
                    arrangementModel.title = "Announcements";
                    arrangementModel.key = "announcement";
                    arrangementModel.image = R.drawable.ic_menu_announcement;
                    
                    all.add(arrangementModel);
                }
                else if (key.equals("news")) {
                    ContentArrangementModel arrangementModel = new ContentArrangementModel();
                    arrangementModel.title = "News";
                    arrangementModel.key = "news";
                    arrangementModel.image = R.drawable.ic_menu_news;
                    
                    all.add(arrangementModel);
                }
                else if (key.equals("alerts")) {
                    ContentArrangementModel arrangementModel = new ContentArrangementModel();
                    arrangementModel.title = "Alerts";
                    arrangementModel.key = "alerts";
                    arrangementModel.image = R.drawable.ic_menu_alerts;
                    
                    all.add(arrangementModel);
                }
            }
            
            // This keeps every split key, including any that produced no row.
            list =  new ArrayList<String>(Arrays.asList(keys));
            // The adapter keeps this same list object, so its remove and insert calls reorder all
            // directly.
            adapter = new ContentArrangementAdapter(mContext, all);
            setListAdapter(adapter);          
        }

        /**
         * Keep a reference to the hosting activity.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);       
            mContext = (AppCompatActivity) getActivity();
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
        }

        /**
         * Inflate the layout for this Fragment.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View layout = inflater.inflate(R.layout.view_content_arrangement, container, false);
            return layout;
        }
        
        /**
         * Removing the item first shifts later rows up, so inserting it at to puts it at its final
         * index. For example, dragging from 0 to 2 in [indices, search, watchlist] gives [search,
         * watchlist, indices].
         */
        private DragSortListView.DropListener onDrop =
                new DragSortListView.DropListener() {
                    @Override
                    public void drop(int from, int to) {        

                            ContentArrangementModel item = adapter.getItem(from);

                            adapter.notifyDataSetChanged();
                            adapter.remove(item);
                            adapter.insert(item, to);    
                            
                            // The separator is empty only before the first key, so there is no
                            // leading comma; the example above saves "search,watchlist,indices".
                            String contentArrangement = "";
                            String separator = "";
                            for (int x = 0; x < adapter.getCount(); x++) {
                                contentArrangement = contentArrangement + separator + adapter.getItem(x).key;
                                separator = ",";
                            }
                            
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                    		SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("contentArrangement", contentArrangement);
                            // commit writes synchronously, so the new order is stored before the
                            // MainActivity calls below run.
                            editor.commit();
                    		MainActivity.shortcutSearch(mContext);
                            // This is the same static flag reset() sets; it is set on every drop,
                            // including one where from equals to.
                            MainActivity.restart = true;	
                    }
                };

                /**
                 * Removal only takes the row out of the adapter's list. The preference keeps the
                 * key until the next drop rewrites it from the remaining rows.
                 */
                private DragSortListView.RemoveListener onRemove = 
                    	new DragSortListView.RemoveListener() {
                    		@Override
                    		public void remove(int which) {		
                    			adapter.remove(adapter.getItem(which));                	                		
                    		}
                    };
                    
                /**
                 * Above 0.8, the first argument gives a fixed speed of item count times 1000, e.g.
                 * 9 rows give 9000. Otherwise the speed grows linearly, e.g. 0.5 gives 5. The time
                 * argument is not used.
                 */
                private DragSortListView.DragScrollProfile ssProfile = 
                    new DragSortListView.DragScrollProfile() {
                    	
                        @Override
                        public float getSpeed(float w, long t) {
                        	if (w > 0.8f) { 
                                return ((float) adapter.getCount()) / 0.001f;
                            } 
                            else { 
                                return 10.0f * w; 
                            }
                        }
                    }; 
    }
    
 	/**
 	 * Adds one always-visible Reset action with item id 1, the id that onOptionsItemSelected
 	 * checks.
 	 */
 	public boolean onCreateOptionsMenu(Menu menu) {
 		super.onCreateOptionsMenu(menu);
 		
        menu.add(Menu.NONE, 1, 0,
                "Reset").setShowAsAction(
                        MenuItem.SHOW_AS_ACTION_ALWAYS);
        
 	    return true;	
 	} 
 	
     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
         switch (item.getItemId()) {
         case android.R.id.home:
             // The Home (Up) button closes this screen.
             finish();
             return true;
         case 1:
        	 confirmResetDialog();
        	 return true;
         }
         // Any other item id is also reported as handled.
         return true;
     }
    
    /**
     * After the default order is written synchronously, a fresh copy of this screen is started and
     * this one finishes, so the new fragment reads the default string. The toast uses the
     * application context, which stays valid after finish().
     */
    public void reset() {
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
        editor.putString("contentArrangement", ContentArrangementModel.defaultArrangement);  
        editor.commit();
        
        MainActivity.restart = true;	
    	Intent intent = new Intent(this, ContentArrangementActivity.class);
    	startContextActivity(this, intent);
    	finish();
    	
        Toast.makeText(getApplicationContext(), "Tab icons reset to default position", Toast.LENGTH_SHORT).show();             
    	
    }

    /**
     * A null intent is logged but starts nothing.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
    
}
