/*
 * Edits one portfolio's trading fee settings: brokerage rate and minimum, stamp duty rate and cap,
 * clearing rate and cap, and GST. The portfolio id comes from the intent's "list_id" extra. When
 * findByPortfolioId returns a model with id 0, copySettingsToListId supplies the model instead.
 * The seven fields and the portfolio name label are filled from the database. The Save menu item
 * parses every field back into the row and updates it, while Reset, offered only in the dev
 * package, deletes the row after confirmation and recreates the activity so the screen reloads
 * from the database. Every database use opens its own adapter and closes it afterwards.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import net.dalvavio.klse.database.FeeSettingDbAdapter;
import net.dalvavio.klse.database.PortfolioNameDbAdapter;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.FeeSettingModel;
import net.dalvavio.klse.model.PortfolioNameModel;

public class FeeSettingsActivityFragment extends SherlockTrackedFragment {
	
	/**
	 * Portfolio whose settings are edited; stays 1 when the intent carries no extras.
	 */
	long list_id = 1;

	EditText edBrokeragePercent;
	EditText edBrokerageMin;
	EditText edStampDutyCap;
	EditText edStampDutyRate;
	EditText edClearingRate;
	EditText edClearingCap;
	EditText edGST;

	AppCompatActivity mContext;

	TextView labelPortfolioName;
	
	public FeeSettingsActivityFragment() {
		
	}
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Captured here, before onCreateOptionsMenu and onCreateView, which both use it.
        mContext = (AppCompatActivity) getActivity();
	}
    
    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	// Menu item ids 1 (Save) and 2 (Reset) are the values matched in onOptionsItemSelected.
    	menu.add(0, 1, 1, "Save")
    		.setIcon(R.drawable.ic_ab_save_white)
    		.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		// The reset item is only added when the package name is net.dalvavio.klse.dev.
		if (mContext.getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev")) {
			menu.add(0, 2, 1, "Reset")
				.setIcon(R.drawable.ic_action_delete)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
        View rootView = inflater.inflate(R.layout.fragment_fees_setting, container, false);

        setHasOptionsMenu(true);
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras is null when the intent has no extras, which makes getLong throw and falls
        // back to 1; a bundle without the key makes getLong return 0.
        BaseBundle extras = mContext.getIntent().getExtras();
        
        try {
        	list_id = extras.getLong("list_id");
        } catch (Exception e) {
			list_id = 1;
		}

        FeeSettingDbAdapter db = new FeeSettingDbAdapter(mContext);
    	db.open();

    	FeeSettingModel m = db.findByPortfolioId(list_id);

    	db.close();
    	
    	// An id of 0 is treated as no stored row for this portfolio, so settings are created for
    	// it and used to fill the form.
    	if (m.id == 0) {
    		Log.i("FeesSetting", "Copy settings");
    		m = db.copySettingsToListId(list_id);
    	}
    	
    	PortfolioNameDbAdapter dbPortfolioName = new PortfolioNameDbAdapter(mContext);
    	dbPortfolioName.open();
    	PortfolioNameModel portfolioName = dbPortfolioName.find(list_id);
    	dbPortfolioName.close();
    	
    	labelPortfolioName = (TextView) rootView.findViewById(R.id.feeSettingLabel);
    	labelPortfolioName.setText(portfolioName.name);
    	
    	// These seven fields are read back in save, which must keep the same field-to-column
    	// pairing used here.
    	edBrokeragePercent = (EditText) rootView.findViewById(R.id.feeBrokeragePercent); 
    	edBrokerageMin = (EditText) rootView.findViewById(R.id.feeBrokerageMin); 
    	edStampDutyCap = (EditText) rootView.findViewById(R.id.feeStampDutyCap); 
    	edStampDutyRate = (EditText) rootView.findViewById(R.id.feeStampDutyRate);
    	edClearingRate = (EditText) rootView.findViewById(R.id.feeClearingRate);
    	edClearingCap = (EditText) rootView.findViewById(R.id.feeClearingCap);
    	edGST = (EditText) rootView.findViewById(R.id.feeGST);
    	
    	edBrokeragePercent.setText(String.valueOf(m.brokerage_percent));
    	edBrokerageMin.setText(String.valueOf(m.brokerage_min));
    	edStampDutyCap.setText(String.valueOf(m.stampduty_cap));
    	edStampDutyRate.setText(String.valueOf(m.stampduty_rate));
    	edClearingRate.setText(String.valueOf(m.clearing_percent));
    	edClearingCap.setText(String.valueOf(m.clearing_cap));
    	edGST.setText(String.valueOf(m.gst_percent));
        
        return rootView;
    }
    
    @Override 
    public boolean onOptionsItemSelected(MenuItem item) { 
       int itemId = item.getItemId();
       
       // After saving, the keyboard is hidden; getCurrentFocus can return null, and the resulting
       // exception is caught and printed.
       if (itemId == 1) {
    	   save();
		   
		   View view = mContext.getCurrentFocus();

           InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
				   Context.INPUT_METHOD_SERVICE);
           
           try {
        	   imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
           } catch (Exception e) {
        	   e.printStackTrace();
           }
		   
       } else if (itemId == 2) {
           delete();
       } else if (itemId == android.R.id.home) {
           mContext.finish();
       }
       
       // The superclass also sees every item, including the ones handled above.
       return super.onOptionsItemSelected(item); 
    } 
    
    /**
     * On confirmation, deletes the row found for list_id, toasts only when the delete reports a
     * positive result, and recreates the activity either way.
     */
    private void delete() {
    	new AlertDialog.Builder(mContext)
        .setTitle("Reset settings?")
        .setMessage("Reset fee settings to default")
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            	FeeSettingDbAdapter db = new FeeSettingDbAdapter(mContext);
            	
            	db.open();
            	
            	FeeSettingModel model = db.findByPortfolioId(list_id);
            	long result = db.delete(model.id);
            	
            	db.close();
            	
            	if (result > 0) {
            		Toast.makeText(mContext, "Reseted.", Toast.LENGTH_SHORT).show();
            	}
            	
            	mContext.recreate();
            }
        })
        .setNegativeButton(android.R.string.no, null)
        .show();
    }
    
    /**
     * Reads the stored row first so its id and any other columns are kept, overwrites the seven
     * fee values from the text fields, and writes it back. The toast appears only when update
     * returns a value greater than 0.
     */
    private void save() {
    	FeeSettingDbAdapter db = new FeeSettingDbAdapter(mContext);
    	
    	db.open();
	    
		FeeSettingModel model = db.findByPortfolioId(list_id);

		// Field names differ from column names: edClearingRate feeds clearing_percent and edGST
		// feeds gst_percent, matching the pairing used in onCreateView.
		model.brokerage_min = Helper.parseDouble(edBrokerageMin.getText().toString());
		model.brokerage_percent = Helper.parseDouble(edBrokeragePercent.getText().toString());
		model.clearing_percent = Helper.parseDouble(edClearingRate.getText().toString());
		model.clearing_cap = Helper.parseDouble(edClearingCap.getText().toString());
		model.stampduty_rate = Helper.parseDouble(edStampDutyRate.getText().toString());
		model.stampduty_cap = Helper.parseDouble(edStampDutyCap.getText().toString());
		model.gst_percent = Helper.parseDouble(edGST.getText().toString());

		long result = db.update(model);
	    
	    db.close();
	    
	    if (result > 0) {
	    	Toast.makeText(mContext, "Saved.", Toast.LENGTH_SHORT).show();
	    }
    }
}
