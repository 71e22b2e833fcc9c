/*
 * Shows a passcode lock screen and, once the user passes it, unlocks either the whole app or the
 * portfolio view. AppLockActivity only hosts AppLockFragment full-screen, tagged with the app-lock
 * type. The fragment reads the lock type back from its arguments, turns it into a preference
 * prefix, and compares the typed digits with the stored "<prefix>.passcode" string. Unlocking by
 * passcode or by biometric prompt ends the same way: for the app lock it sets
 * MainActivity.accessGained, starts MainActivity and finishes the host. For the portfolio lock it
 * sets ProfitLossFragment.accessGained and swaps a new ProfitLossFragment into R.id.container.
 */
package net.dalvavio.klse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.concurrent.Executor;

public class AppLockActivity extends	SherlockTrackedFragmentActivity {

	Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The theme must be applied before super.onCreate, because views built during creation
		// take their styling from it.
		setTheme(R.style.KlseScreenerTheme);
		super.onCreate(savedInstanceState);
		// Hiding the action bar leaves only the fragment's layout on screen, with no title or menu
		// bar.
		getSupportActionBar().hide();
		mContext = this;
		
		// After a configuration change the fragment manager restores the existing fragment itself,
		// so adding one only on a fresh start avoids stacking a second lock screen over the first.
		if (savedInstanceState == null) {
			AppLockFragment fragment = AppLockFragment.newInstance(0);
			
			// This call comes after newInstance, so the arguments bundle already exists and
			// setLockType records the type there as well as in the field.
			fragment.setLockType(AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
			
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// android.R.id.content is the window's root content view, so the fragment fills the
			// screen without a layout of its own in the activity.
			fragmentTransaction.add(android.R.id.content, fragment);
			fragmentTransaction.commit();
		}
	}

	/**
	 * Lock screen used for both lock types. onCreateView must run before anything else here,
	 * because it fills in mContext, lockType and lockTypeString and may start the biometric
	 * prompt.
	 */
	public static class AppLockFragment extends SherlockTrackedFragment {

		/**
		 * 0 matches neither lock constant: with it, no preference prefix is chosen and neither
		 * success branch runs.
		 */
		private int lockType = 0;
		View viewFingerprint;
		/**
		 * Preference key prefix, either "pref_app_lock" or "pref_portfolio_lock". ".passcode" or
		 * ".hint" is appended to reach the stored values.
		 */
		private String lockTypeString = "";

		Button buttonUnlock, buttonHint;
		EditText textPasscode;
		private FragmentActivity mContext;

		/**
		 * Builds a biometric prompt hosted by this fragment and shows it at once. It needs
		 * mContext, so it is only reached from onCreateView or from the fingerprint view's click.
		 */
		private void authenticateUserBiometric() {

			// The main-thread executor makes the callbacks below run on the UI thread, which the
			// Toast and the fragment transaction inside them require.
			Executor executor = ContextCompat.getMainExecutor(mContext);

			final BiometricPrompt biometricPrompt = new BiometricPrompt(AppLockFragment.this, executor,
					new BiometricPrompt.AuthenticationCallback() {
						// Only super is called, so a rejected biometric leaves the prompt open for
						// another try.
						@Override
						public void onAuthenticationFailed() {
							// Called when a biometric is valid but not recognized.
							super.onAuthenticationFailed();
						}

						@Override
						public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
							// Called when a biometric is recognized.
							super.onAuthenticationSucceeded(result);

							// These two branches give the same outcome as a correct passcode in
							// the unlock button's handler, so the two places need to stay in step.
							if (lockType == AppLockPasscodeActivity.LOCKTYPE_APP_LOCK) {
								Toast.makeText(mContext, "Authentication successful", Toast.LENGTH_SHORT).show();
								MainActivity.accessGained = true;
								Intent intent = new Intent(mContext, MainActivity.class);
								if (intent != null) {
									startActivity(intent);
								}

								// Finishing the lock activity takes it off the back stack, so
								// pressing Back in MainActivity does not return to the lock
								// screen.
								mContext.finish();

							}
							else if (lockType == AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK) {

								ProfitLossFragment.accessGained = true;

								ProfitLossFragment fragment = new ProfitLossFragment();

								FragmentManager fragmentManager = mContext.getSupportFragmentManager();
								FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
								// The hosting activity must contain R.id.container.
								// commitAllowingStateLoss avoids the exception a plain commit
								// throws when the callback arrives after the activity has saved
								// its state.
								fragmentTransaction.replace(R.id.container, fragment);
								fragmentTransaction.commitAllowingStateLoss();

							}
						}
					});

			BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
					.setTitle("Biometric Authentication")
					.setSubtitle("Authenticate using your face or fingerprint")
					.setDescription("Place your finger on the sensor or look at the screen to authenticate")
					.setNegativeButtonText("Cancel")
					.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
					.build();

			biometricPrompt.authenticate(promptInfo);
		}

		/**
		 * Returns true only when the device reports BIOMETRIC_SUCCESS for weak biometrics. Missing
		 * hardware, unavailable hardware or nothing enrolled all give false.
		 */
		private boolean isBiometricAvailable() {
			BiometricManager biometricManager = BiometricManager.from(mContext);
			int canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
			return (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS);
		}

		/**
		 * Puts the index into a fresh arguments bundle under "index". setLockType later writes the
		 * lock type into this same bundle.
		 */
		public static AppLockFragment newInstance(int index) {
			AppLockFragment f = new AppLockFragment();
			Bundle args = new Bundle();
			args.putInt("index", index);
			f.setArguments(args);
			return f;
		}

		@Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	        super.onCreateOptionsMenu(menu, inflater);
	        
	        Log.i("==onCreateOptionsMenu==", "clear");
	        // Clearing the menu removes items added by the activity or other fragments, so no menu
	        // actions are reachable while locked. setHasOptionsMenu(true) in onCreateView is what
	        // makes this callback run.
	        menu.clear();
        
	    }
		
		@Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			
			if (container == null) {
	            // No containing frame, so there is nothing to display.
	            return null;
	        }

			
			mContext = getActivity();
			// A "lockType" argument written by setLockType overrides the field; when it is absent,
			// the field keeps its current value.
			if (getArguments() != null) lockType = getArguments().getInt("lockType", lockType);
			
			setHasOptionsMenu(true);
			
			View rootView = inflater.inflate(
					R.layout.fragment_app_lock_passcode, container, false);
			
			Log.i(getClass().getName(), "lockType "+lockType);
			
			// Any other lockType leaves lockTypeString empty.
			if (lockType == AppLockPasscodeActivity.LOCKTYPE_APP_LOCK) {
				lockTypeString = "pref_app_lock";
			}
			else
			if (lockType == AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK) {
				lockTypeString = "pref_portfolio_lock";
			}
			
			textPasscode = (EditText) rootView.findViewById(R.id.editTextPasscode);
			buttonUnlock = (Button) rootView.findViewById(R.id.buttonUnlock);
			buttonUnlock.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// compare here
					
					SharedPreferences prefsConfig = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
					
					// For lock type 2 this reads "pref_portfolio_lock.passcode". The comparison is
					// a plain string match, so "0123" and "123" do not match.
					String passwordCheck  = prefsConfig.getString(lockTypeString+".passcode", "");
					
					// On a mismatch the screen stays as it is and the typed text stays in the
					// field.
					if (!passwordCheck.equals(textPasscode.getText().toString())) {
						Toast.makeText(mContext, "Not a valid passcode.", Toast.LENGTH_SHORT).show();
						return;
					}
					
					InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
						      Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden before leaving this screen so it does not stay over
					// the next view.
					imm.hideSoftInputFromWindow(textPasscode.getWindowToken(), 0);
					
					if (lockType == AppLockPasscodeActivity.LOCKTYPE_APP_LOCK) {

						Toast.makeText(mContext, "Authentication successful", Toast.LENGTH_SHORT).show();
						MainActivity.accessGained = true;
						Intent intent = new Intent(mContext, MainActivity.class);
						if (intent != null) {
							startActivity(intent);
						}

						mContext.finish();

					}
					else if (lockType == AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK) {
						
						ProfitLossFragment.accessGained = true;
						
						ProfitLossFragment fragment = new ProfitLossFragment();

						
						FragmentManager fragmentManager = mContext.getSupportFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.replace(R.id.container, fragment);
						fragmentTransaction.commitAllowingStateLoss();
						
					}

				}
			});

			buttonHint = (Button) rootView.findViewById(R.id.buttonHint);
			
			SharedPreferences prefsConfig = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
			
			// The hint button appears only when a hint is stored for this lock. The dialog rereads
			// the hint each time it is opened.
			if (prefsConfig.getString(lockTypeString+".hint", "").equals("")) {
				buttonHint.setVisibility(View.GONE);
			}
			
			buttonHint.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			        builder.setTitle("Hint");
			        builder.setMessage(PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getString(lockTypeString+".hint", ""));
			        builder.setPositiveButton("OK", null);
			        
			        builder.create().show();

				}
			});
			
			textPasscode.setOnKeyListener(new View.OnKeyListener() {          
			    @Override
			    public boolean onKey(View v, int keyCode, KeyEvent event) {

			            // Only the ACTION_DOWN half of an Enter press triggers an unlock, so one
			            // press tries once rather than again on release. Returning false leaves
			            // the key to the field's normal handling.
			            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			            	buttonUnlock.performClick();
			            }

			        return false;
			    }
			});

			viewFingerprint = rootView.findViewById(R.id.viewFingerprint);
			// The fingerprint view starts hidden and is shown below only when biometrics are
			// usable and enabled.
			viewFingerprint.setVisibility(View.GONE);
			viewFingerprint.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					authenticateUserBiometric();
				}
			});

			// The biometric setting is read through the androidx preference manager from the
			// "pref_app_lock_biometric_unlock" key, for either lock type. When both conditions
			// hold, the prompt opens right away without a tap.
			if (isBiometricAvailable() && androidx.preference.PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getBoolean("pref_app_lock_biometric_unlock", false)) {
				viewFingerprint.setVisibility(View.VISIBLE);
				authenticateUserBiometric();
			}
			
			return rootView;
		}
		
		/**
		 * If no arguments bundle exists yet, only the field is set, and a recreated fragment falls
		 * back to the field's default of 0.
		 */
		public void setLockType(int lockType) {
			this.lockType = lockType;
			// Kept in the arguments too, so a fragment the framework recreates (rotation) still
			// checks the passcode of its own lock.
			if (getArguments() != null) getArguments().putInt("lockType", lockType);
			Log.i(getClass().getName(), "setLockType "+lockType);
		}
		
	}
	
}
