/*
 * Runs one of two dialogs for a single watchlist stock, chosen by the "num" argument: 0 moves the
 * stock to another watchlist, and any other value edits its note. newInstance packs the stock's
 * row id, code, name and list id into the arguments, and onCreate unpacks them. Both modes look
 * the stock up again by row id before writing, and they update the row through WatchlistDBAdapter.
 * onDismiss casts the target fragment to WatchlistFragment, sets its refresh flag and resumes it,
 * so the caller must set such a target before showing the dialog.
 */
package net.dalvavio.klse;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;

import java.util.ArrayList;

import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.model.WatchlistNameModel;

public class WatchlistDialogFragment extends DialogFragment implements TextView.OnEditorActionListener {
    /**
     * Declares a callback pair for a host. Nothing in this class calls it.
     */
    public interface EditDialogListener {
        void onResume();
		void updateResult(String result);
    }
    
    int mNum;
    public long stockId;
    long listId;
	long dataTimeStamp;
	String dataDate;
	long dataGmtOffset;
	public String code = "";
	public String name = "";
	TextView textViewLoading;
	View viewLoading;
	Button buttonDetail;
	View rootView;
   
    /**
     * Create a new instance, providing "num" and the stock
     * as arguments.
     */
    static WatchlistDialogFragment newInstance(int num, WatchlistModel model, long listId) {
    	WatchlistDialogFragment f = new WatchlistDialogFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("num", num);
        args.putLong("id", model.id);
        args.putString("code", model.code);
        args.putString("name", model.name);
        args.putLong("listId", listId);
        f.setArguments(args);

        return f;
    }

    /**
     * When creating, retrieve this instance's number from its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null names become empty so that the dialog titles never show "null".
        mNum = getArguments().getInt("num");
		stockId = getArguments().getLong("id");
		code = getArguments().getString("code");
		name = getArguments().getString("name");
		listId = getArguments().getLong("listId");
		
		if(name == null){
			name = "";
		}
		
        // Pick a theme based on the num.
        int style = DialogFragment.STYLE_NORMAL, theme = 0;
        // Java's remainder keeps the sign of the dividend, so num=0 gives -1, num=5 gives 4
        // (Theme_Holo) and num=6 gives 5 (Holo light dialog). Any other value leaves theme 0,
        // which lets setStyle pick its default.
        switch ((mNum-1)%6) {
            case 4: theme = android.R.style.Theme_Holo; break;
            case 5: theme = android.R.style.Theme_Holo_Light_Dialog; break;
            case 6: theme = android.R.style.Theme_Holo_Light; break;
            case 7: theme = android.R.style.Theme_Holo_Light_Panel; break;
            case 8: theme = android.R.style.Theme_Holo_Light; break;
        }
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Move mode lists every watchlist name ordered by _id in a ListView that is added to the
    	// layout's content area.
    	if(mNum == 0){
    		rootView = inflater.inflate(R.layout.fragment_watchlist_dialog_move, container, false);
    		
            getDialog().setTitle("Move "+name+" to ..");

            RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.ContentLayout);
    		final ListView lv = new ListView(getActivity());
    		
    		
            ArrayList<WatchlistNameModel> wlistName = new ArrayList<WatchlistNameModel>();
            String sql;
            DBAdapter dbAdapter = new DBAdapter(getActivity());
            dbAdapter.open();
            sql = "SELECT * FROM watchlist_name ORDER BY _id";

            Cursor c = dbAdapter.rawQuery(sql);

            if(c.moveToFirst()){           	
            	do{
                    String tmpName = c.getString(c.getColumnIndex("name"));
                    int tmpId = c.getInt(c.getColumnIndex("_id"));
                    
                    WatchlistNameModel watchlistNameModel = new WatchlistNameModel();
                    watchlistNameModel.name = tmpName;
                    watchlistNameModel.id = tmpId;
                    
                    wlistName.add(watchlistNameModel);
            	} while(c.moveToNext());
            }
            c.close();
            dbAdapter.close();
            lv.setAdapter(new WatchlistNameArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, wlistName));
            
            // Picking a list first checks whether that list already holds this stock code;
            // choosing the stock's current list counts as a match. The code is escaped with
            // sqlEscapeString before it goes into the query.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            	@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
            		WatchlistNameModel o = (WatchlistNameModel) parent.getItemAtPosition(position);
                    
                    DBAdapter dbAdapter = new DBAdapter(getActivity());
                    dbAdapter.open();
                    Cursor c = dbAdapter.rawQuery("SELECT * FROM watchlist WHERE list_id = "+o.id+" AND code = "+DatabaseUtils.sqlEscapeString(String.valueOf(code))+" ");
                    
                    int dataCount = c.getCount();
                    
                    c.close();
                    dbAdapter.close();
                    
                    // On a duplicate only a toast is shown, and the dialog stays open so that
                    // another list can be picked.
                    if(dataCount>0){
                    	Toast.makeText(getActivity(), "Already exists", Toast.LENGTH_SHORT).show();
                    }else{
                        WatchlistDBAdapter svrDA = new WatchlistDBAdapter(getActivity());
                        svrDA.open();
                    	WatchlistModel model = svrDA.find(stockId);
                        // If the stock row has gone, the adapter is closed and the dialog is left
                        // open without dismissing.
                        if(model == null){
                        	Toast.makeText(getActivity(), "Error: failed to moved",
                        			Toast.LENGTH_SHORT).show();
                        	svrDA.close();
                        	return;
                        }else{
                        	model.list_id = o.id;
                        }
                        long result = svrDA.update(model);
                        svrDA.close();
                        
                        // A result greater than zero from update is treated as success.
                        if(result>0){
                        	Toast.makeText(getActivity(), "Moved",
                        			Toast.LENGTH_SHORT).show();
                        }else{
                        	Toast.makeText(getActivity(), "Failed to moved",
                    				Toast.LENGTH_SHORT).show();
                        }
                        getDialog().dismiss();
                    }
            	}
            });
    	       
            rl.addView(lv);
    	}else{
    		// Note mode fills the editor with the stored remark, or leaves it empty if the row is
    		// missing.
    		rootView = inflater.inflate(R.layout.fragment_watchlist_note, container, false);
    		
            getDialog().setTitle("Note for "+name);
            
            DBAdapter dbAdapter = new DBAdapter(getActivity());
    		dbAdapter.open();
    		dbAdapter.close();
            WatchlistDBAdapter svrDA = new WatchlistDBAdapter(getActivity());
            svrDA.open();
        	WatchlistModel model = svrDA.find(stockId);
        	svrDA.close();
    		
            Button positiveButton = (Button) rootView.findViewById(R.id.btnPositive);
            final EditText etResult = (EditText) rootView.findViewById(R.id.etNote);
            if(model != null){
            	etResult.setText(model.remark);
            }
            
            positiveButton.setOnClickListener(new View.OnClickListener(){
    			// Saving reloads the row so that only its remark changes, closes the dialog, and
    			// then indexes the note for on-device search.
    			public void onClick(View view) {
    	            WatchlistDBAdapter svrDA = new WatchlistDBAdapter(getActivity());
    	            svrDA.open();
    				WatchlistModel model = svrDA.find(stockId);
    				if(model == null){
    					svrDA.close();
    					getDialog().dismiss();
    					return;
    				}
    				// The text is written as entered, so an empty box clears the stored remark.
    				model.remark = etResult.getText().toString();
    				svrDA.update(model);
    				svrDA.close();
    				getDialog().dismiss();
    				
    				// index the note with Firebase App Indexing
    				Indexable noteToIndex =
    					    Indexables.noteDigitalDocumentBuilder()
    					            	.setName("Note for "+name)
    					            	.setText(model.remark)
    					            	.setUrl("https://www.marketsite.example/v2/stocks/view/"+model.code)
    					            	.build();

    					// The indexing task runs asynchronously with empty listeners, so its
    					// success or failure does not affect the saved note.
    					Task<Void> task = FirebaseAppIndex.getInstance(getActivity()).update(noteToIndex);
    					task.addOnSuccessListener(new OnSuccessListener<Void>() {
    					    @Override
    					    public void onSuccess(Void aVoid) {
    					    }
    					});
    					task.addOnFailureListener(new OnFailureListener() {
    					    @Override
    					    public void onFailure(@NonNull Exception exception) {
    					    }
    					});
    			}
    		});
    		
    		Button negativeButton = (Button) rootView.findViewById(R.id.btnNegative);
    		negativeButton.setOnClickListener(new View.OnClickListener(){
    			public void onClick(View view) {
    				getDialog().dismiss();
    			}
    		});
    	}
        
        return rootView;
    }
    
    /**
     * Runs for both modes and both buttons, so the watchlist reloads from the database after any
     * close. The cast fails unless the target fragment is a WatchlistFragment.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
    	super.onDismiss(dialog);
    	WatchlistFragment.refreshFromDb = true;
    	final WatchlistFragment fragment = (WatchlistFragment) getTargetFragment();
    	fragment.dismissDialog();
    	fragment.onResume();
    }

	@Override
	public void onStart() {
		super.onStart();
		getDialog();
	}

	/**
	 * Returning false leaves the editor's default action in place.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
}
