/*
 * Runs the dialogs that turn a passcode lock on or off and saves the result in default shared
 * preferences. The launching intent chooses the action with its "type" extra (1 set, 2 clear) and
 * the lock with "lockType" (1 app, 2 portfolio). The lock type maps to a key prefix such as
 * "pref_app_lock": the prefix key holds the on/off boolean and "<prefix>.passcode" holds the
 * digits. Setting goes through passcodeDialog and then reconfirmDialog; clearing goes through
 * clearPasscodeDialog. The trigger flag marks a completed change, and onPause uses it to undo the
 * on/off value when the user leaves before finishing.
 */
package net.dalvavio.klse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AppLockPasscodeActivity extends SherlockTrackedActivity {

	Context mContext;
	/**
	 * Values of the "type" extra. Any other value, including the default 0, opens no dialog.
	 */
	public static int TYPE_SET_PASSCODE = 1;
	public static int TYPE_CLEAR_PASSCODE = 2;

	/**
	 * Values of the "lockType" extra, shared with AppLockActivity's fragment, which uses the same
	 * key prefixes.
	 */
	public static int LOCKTYPE_APP_LOCK = 1;
	public static int LOCKTYPE_PORTFOLIO_LOCK = 2;

	private int type = 0;
	private int lockType = 0;
	private String lockTypeString = "";

	/**
	 * Becomes true only after a passcode is saved or cleared. While it is false, onPause writes
	 * false for a set and true for a clear.
	 */
	private boolean trigger = false;

	/**
	 * Asks for the current passcode and, only if it matches, empties the stored passcode and turns
	 * the lock off. Cancel keeps the lock on.
	 */
	protected void clearPasscodeDialog() {

	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Enter Passcode to disable");

	    // Set up the input
	    final EditText input = new EditText(this);
	    // Numeric input, masked like a password
	    input.setInputType(InputType.TYPE_CLASS_NUMBER);
	    input.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    input.setGravity(Gravity.CENTER);
	    builder.setView(input);

	    // Set up the buttons		    
	    builder.setPositiveButton("OK", null);
	    builder.setNegativeButton("CANCEL", null);

	    final AlertDialog alertDialog = builder.create();
	    // The button listeners are attached in onShow because getButton returns the buttons only
	    // once the dialog is shown. Replacing the default click handler keeps the dialog open when
	    // a check fails instead of letting it auto-dismiss.
	    alertDialog.setOnShowListener( new DialogInterface.OnShowListener() { 	    	
	    	@Override        
		public void onShow( DialogInterface dialog ) {                
	    		
	    		Button b = alertDialog.getButton( AlertDialog.BUTTON_POSITIVE );                
	    		b.setOnClickListener(new View.OnClickListener() {                   
	    			@Override                   
	    			public void onClick(View view) {
	    				
	    				if (input.getText().toString().length() == 0) {
	    					Toast.makeText(mContext, "Enter something", Toast.LENGTH_SHORT).show();	    					
	    					return;	    					
	    				}
	    				
	    				// For example, with lock type 2 the entry is compared with the value
	    				// stored under "pref_portfolio_lock.passcode".
	    				if (!input.getText().toString().equals(
	    						PreferenceManager.getDefaultSharedPreferences(
	    								getApplicationContext()).getString(
	    								lockTypeString + ".passcode", ""))) {
	    					Toast.makeText(mContext, "Invalid Passcode", Toast.LENGTH_SHORT).show();
	    					return;
	    				}		                         

	    				SharedPreferences prefsConfig = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());

		      			   // commit writes synchronously, so both values are saved before finish()
		      			   // returns control to the caller.
		      			   prefsConfig.edit()
						.putString(lockTypeString + ".passcode", "")
						.putBoolean(lockTypeString, false).commit();
		      			   
		      			alertDialog.dismiss();	      
		      			
		      			// trigger is set before finish(), so the onPause that follows does not
		      			// switch the lock back on.
		      			trigger = true;

		      			finish();
	    			}               
	    		});     
	    		
	    		Button b2 = alertDialog.getButton( AlertDialog.BUTTON_NEGATIVE );   
	    		b2.setOnClickListener(new View.OnClickListener() {                   
	    			@Override                   
	    			public void onClick(View view) {	    							                         
	    				SharedPreferences prefsConfig = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());

		      			   // Cancel leaves the lock on. trigger stays false, so onPause writes the
		      			   // same true again.
		      			   prefsConfig.edit()
						.putBoolean(lockTypeString, true).commit();
		      			   
		      			alertDialog.dismiss();	      
		      			
		      			finish();
	    			}               
	    		});
	    		
	        }    
	    });

	    input.setOnKeyListener(new View.OnKeyListener() {          
		    @Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {

		            // Enter submits on key release, once per press. Returning false lets the event
		            // continue to the field.
		            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
	            		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();		            		
		            }

		        return false;
		    }
		});

	    // SOFT_INPUT_STATE_VISIBLE opens the keyboard with the dialog. Because the dialog is not
	    // cancelable, Back and outside taps cannot close it.
	    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	    alertDialog.setCancelable(false);
	    alertDialog.show(); 
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		setTheme(R.style.KlseScreenerTheme);
		super.onCreate(savedInstanceState);
		mContext = this;
		
		// Missing extras read as 0, which selects no dialog and no prefix.
		type = getIntent().getIntExtra("type", 0);
		lockType = getIntent().getIntExtra("lockType", 0);
		
		// The dialogs are built before lockTypeString is assigned below. This works because their
		// handlers read the field only when a button is pressed, which happens after onCreate has
		// returned.
		if (type == TYPE_SET_PASSCODE) {
			passcodeDialog("");
		}
		else
		if (type == TYPE_CLEAR_PASSCODE) {
			clearPasscodeDialog();
		}

		if (lockType == LOCKTYPE_APP_LOCK) {
			lockTypeString = "pref_app_lock"; 
			this.setTitle("App Lock");
		}
		else
		if (lockType == LOCKTYPE_PORTFOLIO_LOCK) {
			lockTypeString = "pref_portfolio_lock"; 
			this.setTitle("Portfolio Lock");
		}

	}

	@Override
	public void onPause(){
	  super.onPause(); //Always call the superclass
	  
	  Log.i(getClass().getName(), "onDestroy");
	  
	  if (!trigger) {
		  if (type == TYPE_SET_PASSCODE) {
				SharedPreferences prefsConfig = PreferenceManager.getDefaultSharedPreferences(
						mContext.getApplicationContext());

	   			   prefsConfig.edit()
					.putBoolean(lockTypeString, false).commit();
	   			}
 		else if (type == TYPE_CLEAR_PASSCODE) {
			SharedPreferences prefsConfig = PreferenceManager.getDefaultSharedPreferences(
					mContext.getApplicationContext());

   			   prefsConfig.edit()
				.putBoolean(lockTypeString, true).commit();
   			}

	  }

	}

	/**
	 * First of two steps for setting a passcode. It accepts any non-empty entry and passes it to
	 * reconfirmDialog; Cancel turns the lock off without storing anything.
	 */
	protected void passcodeDialog(String existingPassword) {

	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("New Access Passcode");
	    
	    builder.setMessage("Warning: I can't help if you forgot!");

	    // Set up the input
	    final EditText input = new EditText(this);
	    // Numeric input, masked like a password
	    input.setInputType(InputType.TYPE_CLASS_NUMBER);
	    input.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    input.setGravity(Gravity.CENTER);
	    builder.setView(input);

	    // Set up the buttons		    
	    builder.setPositiveButton("OK", null);
	    builder.setNegativeButton("CANCEL", null);

	    final AlertDialog alertDialog = builder.create();
	  
	    alertDialog.setOnShowListener( new DialogInterface.OnShowListener() { 	    	
	    	@Override        
		public void onShow( DialogInterface dialog ) {                
	    		
	    		Button b = alertDialog.getButton( AlertDialog.BUTTON_POSITIVE );                
	    		b.setOnClickListener(new View.OnClickListener() {                   
	    			@Override                   
	    			public void onClick(View view) {
	    				
	    				if (input.getText().toString().length() == 0) {
	    					Toast.makeText(mContext, "Enter something", Toast.LENGTH_SHORT).show();	    					
	    					return;	    					
	    				}
	    				// trigger stays false until the passcode is confirmed, so leaving the screen
	    				// during the confirm step turns the lock back off instead of keeping it on
	    				// without a passcode.
        				alertDialog.dismiss();		                    
				     	reconfirmDialog(input.getText().toString());
	    			}               
	    		});     
	    		
	    		Button b2 = alertDialog.getButton( AlertDialog.BUTTON_NEGATIVE );   
	    		b2.setOnClickListener(new View.OnClickListener() {                   
	    			@Override                   
	    			public void onClick(View view) {

	    				// Cancel writes false immediately, and onPause writes false again since
	    				// trigger is still false.
	    				SharedPreferences prefsConfig = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());

		      			   prefsConfig.edit()
						.putBoolean(lockTypeString, false).commit();
		      			   
					     	alertDialog.dismiss();
				     
					     finish();	                         
	    			}               
	    		});
	    		
	        }    
	    });

			// Because the dialog is not cancelable, it closes only through its buttons or when the
			// activity goes away.
			alertDialog.setCancelable(false);
	    
	    input.setOnKeyListener(new View.OnKeyListener() {          
		    @Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {

		            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
		            	alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();		            	
		            }

		        return false;
		    }
		});
	    
	    // open keyboard
	    
	    input.requestFocus();
	    // Together with requestFocus above, this opens the keyboard on the field as soon as the
	    // dialog appears.
	    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	    alertDialog.show(); 
	  	    

	}
	
	/**
	 * Second step: the entry must equal the passcode typed in passcodeDialog. For example, "1234"
	 * followed by "1243" shows "Passcode do not match." and keeps the dialog open, while "1234"
	 * again saves it.
	 */
	protected void reconfirmDialog(final String existingPassword) {

	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Confirm Access Passcode");

	    // Set up the input
	    final EditText input = new EditText(this);
	    // Numeric input, masked like a password
	    
	    input.setInputType(InputType.TYPE_CLASS_NUMBER);
	    input.setTransformationMethod(PasswordTransformationMethod.getInstance());
	    input.setGravity(Gravity.CENTER);
	    builder.setView(input);

	    // Set up the buttons
	    builder.setPositiveButton("CONFIRM", null);
	    builder.setNegativeButton("CANCEL", null);

	    final AlertDialog alertDialog = builder.create();
	    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
	    	@Override
	           public void onShow(DialogInterface dialog) {                
	    		Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);              
	    		b.setOnClickListener(new View.OnClickListener() {                    
	        		@Override                    
	            	public void onClick(View view) {      	      				
	      				
	      				if (input.getText().toString().length() == 0) {
	      					Toast.makeText(mContext, "Enter something", Toast.LENGTH_SHORT).show();	    					
	      					return;	    					
	      				}
	      				
	      				if (!input.getText().toString().equals(existingPassword)) {
	      					Toast.makeText(mContext, "Passcode do not match.", Toast.LENGTH_SHORT).show();	    					
	      					return;	    					
	      				}		                         

	      				// trigger is set before the write and finish(), so the onPause that
	      				// follows does not switch the lock off again.
	      				trigger = true;
	      				
	      				SharedPreferences prefsConfig = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());

	      			   // The passcode and the on flag are written in one edit, so they change
	      			   // together. For lock type 1 and entry "1234": "pref_app_lock.passcode"
	      			   // becomes "1234" and "pref_app_lock" becomes true.
	      			   prefsConfig.edit()
						.putString(lockTypeString+".passcode", existingPassword)
						.putBoolean(lockTypeString, true).commit();

	      				alertDialog.dismiss();
	      				
	      				finish();
	        		}               
	        		});     
	    		
	    		Button b2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);              
	    		b2.setOnClickListener(new View.OnClickListener() {                    
	        		@Override                    
	            	public void onClick(View view) {      	      				

	      				SharedPreferences prefsConfig = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());

	      			   // Cancelling the confirm step turns the lock off. The first entry is
	      			   // dropped, since nothing was stored for it yet.
	      			   prefsConfig.edit()
						.putBoolean(lockTypeString, false).commit();

	      				alertDialog.dismiss();
	      				
	      				finish();
	        		} 
	    		});
	    	}
	    });

	    input.setOnKeyListener(new View.OnKeyListener() {          
		    @Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {

		            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
		            	alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		            }

		        return false;
		    }
		});
	    
	    	input.requestFocus();
		    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

	    alertDialog.setCancelable(false);

	    alertDialog.show(); 

	}	


}
