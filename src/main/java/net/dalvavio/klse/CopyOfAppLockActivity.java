/*
 * Shows a passcode screen and, on a correct entry, opens the protected screen. The lockType intent
 * extra picks a preference prefix; the stored passcode and hint are read from that prefix plus
 * ".passcode" and ".hint". A match sets the static accessGained flag on MainActivity or
 * ProfitLossFragment, starts an intent for that class and finishes this activity; a wrong entry
 * only shows a toast. The nested AppLockFragment inflates the same layout as a fragment.
 */
package net.dalvavio.klse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

public class CopyOfAppLockActivity extends SherlockTrackedActivity {

	Button buttonHint;
	Button buttonUnlock;
	EditText textPasscode;
	Context mContext;
	
	/**
	 * This defaults to 0 when the intent has no lockType extra. A value that matches neither
	 * constant leaves lockTypeString at its initial value, and a correct passcode then starts
	 * nothing.
	 */
	private int lockType = 0;
	private String lockTypeString = "";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Klse_ActionBar);
            super.onCreate(savedInstanceState);

            // Hides the action bar so only the lock layout shows.
            this.getSupportActionBar().hide();

            setContentView(R.layout.activity_copy_of_app_lock);
            this.mContext = this;
            
            
            lockType = getIntent().getIntExtra("lockType", 0);
            
            if (lockType == AppLockPasscodeActivity.LOCKTYPE_APP_LOCK) {
            	lockTypeString = "pref_app_lock";
            }
            else if (lockType == AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK) {
            	lockTypeString = "pref_portfolio_lock";
            }
            
            textPasscode = (EditText) findViewById(R.id.textPasscode);
            buttonUnlock = (Button) findViewById(R.id.buttonUnlock);
            
            
            buttonUnlock.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // The passcode is read on each click, so a passcode changed elsewhere takes
                    // effect without reopening this screen.
                    String passcode = preferences.getString(lockTypeString + ".passcode", "");
					
					if (!passcode.equals(textPasscode.getText().toString())) {
						Toast.makeText(mContext, "Not a valid passcode.", Toast.LENGTH_SHORT).show();
					}
					else {
						// finish() after starting the target removes this lock screen from the
						// back stack, so Back from the unlocked screen doesn't return here.
						if (lockType == AppLockPasscodeActivity.LOCKTYPE_APP_LOCK) {
							MainActivity.accessGained = true;
							Intent intent = new Intent(CopyOfAppLockActivity.this, MainActivity.class);
							startContextActivity(CopyOfAppLockActivity.this, intent);
							finish();
						}
						else if (lockType == AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK) {
							ProfitLossFragment.accessGained = true;
							Intent intent = new Intent(CopyOfAppLockActivity.this, ProfitLossFragment.class);
							startContextActivity(CopyOfAppLockActivity.this, intent);
							finish();
						}
					}
				}

				// A null intent is logged but starts nothing.
				public static void startContextActivity(Context context, Intent intent) {
					Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
					if (intent == null) {
						return;
					}
					context.startActivity(intent);
				}
			});
            
            buttonHint = (Button) findViewById(R.id.buttonHint);
            
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            
            // The hint button is hidden when the stored hint is empty; the hint text itself is
            // read again when the dialog opens.
            if (preferences.getString(lockTypeString + ".hint", "").equals("")) {
            	buttonHint.setVisibility(View.GONE);
            }
            
            buttonHint.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                     builder.setTitle("Hint");

                     SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                     String hint = preferences.getString(lockTypeString + ".hint", "");
                     
                     builder.setMessage(hint);

                     // A null listener means OK only dismisses the dialog.
                     builder.setPositiveButton("OK", null);

                     AlertDialog alertDialog = builder.create();
                     alertDialog.show();
				}
			});

            
            textPasscode.setOnKeyListener(new View.OnKeyListener() {
				
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// The Enter key triggers the unlock button, on key press only, so one press
					// triggers it once. Returning false lets the field handle the
					// key as well.
					if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
						buttonUnlock.performClick();
					}
					
					return false;
				}
			});
    }
    
    public static class AppLockFragment extends SherlockTrackedFragment {
    		
        /**
         * The index goes into the argument bundle, which the system keeps when it recreates the
         * fragment; onCreateView does not read it.
         */
        public static AppLockFragment newInstance(int index) {
        		AppLockFragment f = new AppLockFragment();

                // Supply index input as an argument.
                Bundle args = new Bundle();
                args.putInt("index", index);
                f.setArguments(args);

                return f;
       }
        
       @Override
       public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
           if (container == null) {
               // No container, so there is no view to create.
               return null;
           }

           return inflater.inflate(R.layout.activity_copy_of_app_lock, container, false);
       }
    }
}
