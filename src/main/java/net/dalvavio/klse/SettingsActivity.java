/*
 * Holds the app settings screen and shared static helpers that other code calls for server hosts,
 * the app version, fonts and emulator detection. The host helpers read the default shared
 * preferences, the package name and the login state from UserModel, so a development build or the
 * user with id 1 can redirect requests through the "host_for_dev" preference. The activity loads
 * preference headers, and it wraps each content layout in a toolbar layout. It listens for
 * preference changes only between onResume and onPause; while it listens, turning a lock switch on
 * or off launches AppLockPasscodeActivity and a ringtone change refreshes its summary.
 */
package net.dalvavio.klse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.safedk.android.utils.Logger;

import java.util.List;

import net.dalvavio.klse.rest.UserModel;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static String PROPERTY_REGISTRATION_ID = "GCMRegistrationId";
    public static String PROPERTY_TOKEN_OS = "TokenOs";
    public static String PROPERTY_OLD_REGISTRATION_ID = "OldGCMRegistrationId";
    public static String PROPERTY_APP_VERSION = "PROPERTY_APP_VERSION";
    public static String PROPERTY_ANDROID_VERSION = "";
    public static String API_VERSION = "1.0";
    public static String secret_word = "SECRET_WORD_PLACEHOLDER";
    /**
     * Milliseconds: 1000 * 60 * 1 = 60000, so changing the last factor sets the interval in whole
     * minutes.
     */
    public static int watchlist_sync_interval = (1000 * 60) * 1; // 1 minute
    public static int max_watchlist = 30;
    public static Boolean testAdIgnore = false;
    public static Boolean isQuickReturnAd = false;

    public static String PROPERTY_PURCHASE_STATE = "inapp_purchase_state";
    public static String PROPERTY_PURCHASE_TOKEN = "inapp_purchase_token";
    public static String PROPERTY_ORDER_NUMBER = "inapp_order_number";
    public static String AppPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuTZfyLhFRtRT9lHzW9"
            + "EV4iMKGqKTdcJJENyUrxifz3tGs+yaB0NW87MWZMn4MT90iFxKPk3WO"
            + "RuG2PiWNjsA376+LU4ieNX7u4ucgnO7gs1bzEaNqptDoZeaJRK+xeau"
            + "KwSHcjtysv/oivQvtEOrevre3P6mxpFkXObT6/LAANjzoUi/pmG8n9Cc"
            + "b6qwzuaEwuJgPocwh8tnP9lp8Tr/+so/C7krlRADzFTa+R0mwdHP6TZa"
            + "tp3dGMbXXUKyUNBHCwq1/G9hiQPl5hs4x5WTA02aqLYimSeQ5rbGO/9y"
            + "2MVS/Sxu5sVfT2BAX4L65pth4AMzt6aL9hV+QxfbrA0MWwIDAQAB";

    public static String apiHost(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String host_for_dev = PreferenceManager.getDefaultSharedPreferences(context).getString("host_for_dev", "");

        // not using release apk for development
        if (context.getPackageName().equals("net.dalvavio.klse.dev") && host_for_dev.equals("")) {
            return "http://10.0.2.2/tickerboard";
        }

        // if API server from app's settings is backup,
        // use backup api server
        // otherwise use default api server
        if (prefs.getBoolean("pref_server.use_backup_server", false)) {
            return "https://api-backup.tickerboard.example";// backup server
        }
        else if(context.getPackageName().equals("net.dalvavio.klse.dev") || (UserModel.isLogin(context) && UserModel.id(context) == 1)) {
            // development build or user with id 1 may use a custom host from `host_for_dev`

            if (!host_for_dev.startsWith("http") && !host_for_dev.equals("")) {
                host_for_dev = "";
            }

            if (host_for_dev.equals("")) {
                return "https://api.tickerboard.example"; // default production server
            }
            else {
                return host_for_dev;
            }
        }

        return context.getString(R.string.apiHost);
    }

    /**
     * Only the development package can override the CDN host. Unlike apiHost, this does not check
     * for an "http" prefix, and it does not grant user 1 any override.
     */
    public static String cdnHost(Context context) {
        String cdnHost = "https://cdn.tickerboard.example";

        // not using release apk for development
        if (!context.getPackageName().equals("net.dalvavio.klse.dev")) {
            return cdnHost;
        }

        String host_for_dev = PreferenceManager.getDefaultSharedPreferences(context).getString("host_for_dev", "");
        if (host_for_dev.equals("")) {
            return cdnHost;
        }

        return host_for_dev;
    }

    /**
     * Follows the same override rule as apiHost but has no backup-server branch and no "http"
     * prefix check. A non-empty custom host is returned exactly as stored.
     */
    public static String wwwHost(Context context) {
        // development build or user with id 1 may use a custom host from `host_for_dev`

        String wwwHost = "https://www.tickerboard.example";

        if (context.getPackageName().equals("net.dalvavio.klse.dev") || (UserModel.isLogin(context) && UserModel.id(context) == 1)) {
            String host_for_dev = PreferenceManager.getDefaultSharedPreferences(context).getString("host_for_dev", "");
            if (host_for_dev.equals("")) {
                return wwwHost; // default production server
            }
            else {
                return host_for_dev;
            }
        }

        return wwwHost;
    }

    /**
     * Returns the integer versionCode of the installed package. The lookup uses the app's own
     * package name, so a NameNotFoundException is rethrown unchecked instead of being returned as
     * a default value.
     */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Loads the font from assets on every call, which creates a new Typeface object each time.
     */
    public static Typeface defaultTypeFace(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.settings);
        }
    }

    /**
     * Casts the host activity to SettingsActivity2 to reach its support action bar, so this
     * fragment can only be attached to that activity.
     */
    public static class WatchlistPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.settings_watchlist);

            ActionBar bar = ((SettingsActivity2)getActivity()).getDelegate().getSupportActionBar();
            bar.setTitle("Watchlist");
        }
    }

    /**
     * Closes the screen for the home/up item, and reports every item as handled, including items
     * other than home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
	    return true;
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.preferences_headers, target);
    }

    /**
     * Registers the change listener here and removes it in onPause, so passcode screens are
     * launched only while this screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // init list preference for ringtone
        setRingtonePreference(prefs, "pref_pricealert_ringtone");

        // app lock
        SwitchPreference appLockPreference =(SwitchPreference) findPreference("pref_app_lock");
        // The stored value is re-read on every resume so the switch matches whatever was saved
        // while the activity was away. Each lock switch is updated only when it exists in the
        // loaded hierarchy.
        if (appLockPreference != null) {
            appLockPreference.setChecked(prefs.getBoolean("pref_app_lock", false));
        }

        // portfolio lock
        SwitchPreference portfolioLockPreference =(SwitchPreference) findPreference("pref_portfolio_lock");
        if (portfolioLockPreference != null) {
            portfolioLockPreference.setChecked(prefs.getBoolean("pref_portfolio_lock", false));
        }
	}

	@Override
	protected void onPause() {
        super.onPause();

		// unregister to OnSharedPreferenceChanged
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
	}

    /**
     * Shows the chosen ringtone's title as the preference summary. If nothing is stored, the
     * system default notification URI is used. If RingtoneManager cannot resolve the URI, the
     * summary reads "Default". The preference with this key must be a RingtonePreference, or the
     * cast fails.
     */
    private void setRingtonePreference(SharedPreferences prefs, String key) {

        Log.i(this.getClass().getName(), "setRingtonePreference");

        Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(prefs.getString(key, Settings.System.DEFAULT_NOTIFICATION_URI.toString())));
        String ringtoneName = "Default";

        if (ringtone != null) {
            ringtoneName = ringtone.getTitle(this);
        }

        Preference ringtonePreference = findPreference(key);
        if (ringtonePreference != null) {
            Log.i(this.getClass().getName(), ringtoneName);

            ((RingtonePreference) ringtonePreference).setSummary(ringtoneName);
        }
    }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
		Log.i("TAG", "PreferencesChanged");
		if (key.equals("pref_app_lock")) {
			boolean lock_enable = pref.getBoolean(key, false);

            Intent intent;
			
			if (lock_enable) {
				// launch set passcode
                intent = new Intent(SettingsActivity.this, AppLockPasscodeActivity.class);
                intent.putExtra("type", AppLockPasscodeActivity.TYPE_SET_PASSCODE);
                intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
				startContextActivity(SettingsActivity.this, intent);
			}
			else {
				String passcode = pref.getString("pref_app_lock.passcode", "");
				
				if (!passcode.equals("")) {
					// launch disable passcode
                    intent = new Intent(SettingsActivity.this, AppLockPasscodeActivity.class);
                    intent.putExtra("type", AppLockPasscodeActivity.TYPE_CLEAR_PASSCODE);
                    intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
					startContextActivity(SettingsActivity.this, intent);
				}
			}
		}
		
		if (key.equals("pref_portfolio_lock")) {
			boolean lock_enable = pref.getBoolean(key, false);

            Intent intent;
			
			if (lock_enable) {
				// launch set passcode
                intent = new Intent(SettingsActivity.this, AppLockPasscodeActivity.class);
                intent.putExtra("type", AppLockPasscodeActivity.TYPE_SET_PASSCODE);
                intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK);
                startContextActivity(SettingsActivity.this, intent);
			}
			else {
				String passcode = pref.getString("pref_portfolio_lock.passcode", "");
				
				if (!passcode.equals("")) {
					// launch disable passcode
					intent = new Intent(SettingsActivity.this, AppLockPasscodeActivity.class);
					intent.putExtra("type", AppLockPasscodeActivity.TYPE_CLEAR_PASSCODE);
					intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK);
					startContextActivity(SettingsActivity.this, intent);
				}
			}
		}
		
		if (key.equals("pref_pricealert_ringtone")) {
			setRingtonePreference(pref, key);
		}
	}

    /**
     * Lets the base class handle the click, but always returns false whatever the base class
     * returns.
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        super.onPreferenceTreeClick(preferenceScreen, preference);

        return false;
    }

    /**
     * Reads the "pref.more_exchanges" flag, which defaults to false when it has never been set.
     */
    public static boolean getPrefMoreExchange(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean value = pref.getBoolean("pref.more_exchanges", false);

        return value;
    }

    /**
     * Returns true if any one of these build-property checks matches a known emulator signature.
     * For the brand and device, both must start with "generic".
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals( Build.PRODUCT );
    }

    private Toolbar actionbar;
    /**
     * Created lazily by getDelegate, which passes no callback, and kept for the life of the
     * activity.
     */
    private AppCompatDelegate mDelegate;

    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }

        return mDelegate;
    }

    private void setSupportActionBar(@Nullable Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    /**
     * Wraps every content layout in layout_settings. The wrapper is inflated against a throwaway
     * LinearLayout with attach set to false, so it gets layout params without being added to a
     * parent. The requested layout is then inflated into the R.id.content view and attached there.
     * Only the outer container goes to the framework.
     */
    @Override
    public void setContentView(int layoutResID) {
        View container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_settings, new LinearLayout(this),false);

        actionbar = (Toolbar) container.findViewById(R.id.actionbar);
        ViewGroup contentView = (ViewGroup) container.findViewById(R.id.content);
        LayoutInflater.from(this).inflate(layoutResID, contentView, true);
        actionbar.setTitle("Settings");
        //add the custom view to the activity
        super.setContentView(container);
    }

    /**
     * For a nested PreferenceScreen shown as a dialog, turns on the up arrow and makes tapping it
     * dismiss the dialog. If the screen has no dialog, or the dialog has no home view, nothing is
     * changed.
     */
    public static void initializeActionBar(PreferenceScreen preferenceScreen) {
        final Dialog dialog = preferenceScreen.getDialog();
        if (dialog != null) {

            dialog.getActionBar().setDisplayHomeAsUpEnabled(true);

            // the action bar home view is the anchor for attaching a close handler
            final View home = dialog.findViewById(android.R.id.home);
            if (home != null) {
                final View.OnClickListener dismissDialogClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss the dialog so the user ends up on the root preferences page
                        // in the activity
                        dialog.dismiss();
                    }
                };

                // The listener goes on the widest clickable area found around the home icon. If
                // the icon's parent is a FrameLayout inside a LinearLayout, the whole LinearLayout
                // gets it. If the FrameLayout sits elsewhere, the FrameLayout gets it. If the
                // parent is not a FrameLayout, the icon itself gets it.
                final ViewParent p = home.getParent();
                if (p instanceof FrameLayout) {

                    final ViewGroup layout = (ViewGroup)p.getParent();
                    if (layout instanceof LinearLayout) { // default action bar layout
                        // configure the whole home area as a dialog closer
                        ((LinearLayout) layout).setOnClickListener(dismissDialogClickListener);
                    } else { // single back button without application icon
                        final FrameLayout upMimic = (FrameLayout)p;
                        upMimic.setOnClickListener(dismissDialogClickListener);
                    }
                } else { // the image view directly has been configured as up navigation
                    home.setOnClickListener(dismissDialogClickListener);
                }
            }
        }
    }

    /**
     * Logs a fixed message, then starts the activity from the given context. A null intent returns
     * quietly without starting anything.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)
        {
           return;
        }
        context.startActivity(intent);
    }
}
