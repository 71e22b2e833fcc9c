/*
 * Hosts the app's settings screen. The activity places either the news page or the main settings
 * fragment in the content frame. It also listens to the default shared preferences, starting or
 * stopping P2PService when the watch switch flips, and on Android 12+ it asks for Bluetooth
 * connect permission first. Each nested fragment loads one preference XML and sets the toolbar
 * title, and several register as preference listeners in onResume to refresh summaries or react to
 * switches. The news page syncs three language switches with the server for logged-in users and
 * records edits in a static flag that the up button returns to the caller.
 */
package net.dalvavio.klse.settings;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.AppLockPasscodeActivity;
import net.dalvavio.klse.R;
import net.dalvavio.klse.alert.AndroidNotification;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.UserSetting;
import net.dalvavio.klse.rest.RestUserSetting;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.service.P2PService;

public class MySettingsActivity extends AppCompatActivity {
    Context mContext;
    /**
     * Kept in a field so the same instance that onCreate registers can be replayed from
     * onRequestPermissionsResult; SharedPreferences holds listeners only weakly, so the field also
     * keeps it alive.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public MySettingsActivity() {
        super();
        // Only the watch key matters here: true starts P2PService, false stops it, and every other
        // key is ignored.
        listener = (prefs, key) -> {
            if ("pref.harmonyos.watch".equals(key)) {
                if (prefs.getBoolean(key, false)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Android 12+
                        String[] permissions = {android.Manifest.permission.BLUETOOTH_CONNECT};
                        // Collects only the permissions not yet granted, so the dialog asks just
                        // for what is missing and an already-granted device goes straight to
                        // starting the service.
                        List<String> permissionsToRequest = new ArrayList<>();
                        for (String perm : permissions) {
                            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                                permissionsToRequest.add(perm);
                            }
                        }
                        if (!permissionsToRequest.isEmpty()) {
                            // Request code 101. onRequestPermissionsResult starts the service once
                            // the permission is granted.
                            ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[0]), 101);
                            // Until the result arrives the preference stays true but no service
                            // runs; onRequestPermissionsResult re-enters this listener to finish
                            // the job.
                            return; // wait for the permission result
                        }
                    }
                    // Permission granted (or below Android 12): start the service
                    Intent serviceIntent = new Intent(this, P2PService.class);
                    // From Android 8 a background start must go through startForegroundService,
                    // which obliges the service to call startForeground soon after it starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                } else {
                    // Runs whenever the switch turns off, whether or not the service was started.
                    stopService(new Intent(this, P2PService.class));
                }
            }
        };
    }

    /**
     * Static so the news fragment and the activity share it: the fragment clears it on resume and
     * sets it on any preference change, and the up button sends it back as the "prefChanged"
     * result extra.
     */
    static boolean newsPrefChanged = false;
    public static final String EXTRA_FRAGMENT_TO_SHOW = "fragment_to_show";
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sub-pages overwrite the toolbar title, so once no back-stack entries remain the
        // top-level title is restored; the catch covers a missing action bar.
        if(getFragmentManager().getBackStackEntryCount()==0) {
            try {
                getSupportActionBar().setTitle("Settings");
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies to the window and to every view inflated
        // afterwards.
        setTheme(R.style.Theme_Announcements_Settings);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");
        }

        // On recreation the fragment manager restores the fragment it had, so adding one again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String fragment = intent.getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT);
            PreferenceFragmentCompat f;

            // Only the exact class name of NewsPreferenceFragment selects it; a missing or any
            // other value shows MySettingsFragment.
            if (fragment != null && fragment.equals(NewsPreferenceFragment.class.getName())) {
                f = new NewsPreferenceFragment();
            } else {
                f = new MySettingsFragment();
            }

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, f)
                    .commit();
        }

        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mContext = this;
        // Registered once per activity, so the watch listener fires for changes made from any
        // fragment that writes the default preferences.
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because the request holds a single permission; if it is
        // denied, nothing happens and the service is not started.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Replays the listener with the current stored value, so if the switch was turned off
            // meanwhile it stops the service instead of starting it.
            listener.onSharedPreferenceChanged(PreferenceManager.getDefaultSharedPreferences(this), "pref.harmonyos.watch");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow returns RESULT_OK carrying newsPrefChanged before going back; other items
        // fall through to the superclass.
        if (id == android.R.id.home) {
            Intent data = new Intent();
            data.putExtra("prefChanged", newsPrefChanged);
            setResult(Activity.RESULT_OK, data);
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows only the watchlist XML; the catch swallows a null action bar or a host that isn't
     * MySettingsActivity.
     */
    public static class WatchlistPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.p_settings_watchlist);
            try {
                ((MySettingsActivity) getActivity()).getSupportActionBar().setTitle("Watchlist");
            } catch(Exception ex) {
            }
        }
    }

    public static class PortfolioPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.p_settings_portfolio);
            try {
                ((MySettingsActivity) getActivity()).getSupportActionBar().setTitle("Portfolio");
            } catch(Exception ex) {
            }
        }
    }

    /**
     * Lets the user choose the price-alert sound and shows the current choice as the summary. From
     * Android 8 the sound lives on the "alert" notification channel; below that it is kept as a
     * URI string under getKey().
     */
    public static class AlertTonePreferenceFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
        AppCompatActivity mContext;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            mContext = (MySettingsActivity) getActivity();
            addPreferencesFromResource(R.xml.p_settings_alert);
            try {
                ((MySettingsActivity) getActivity()).getSupportActionBar().setTitle("Alert Tone");
            } catch(Exception ex) {
            }

            // From Android 8 the app cannot set a channel's sound itself, so clicking opens the
            // system settings page for the "alert" channel; older versions open the ringtone
            // picker instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                Preference preference = findPreference(getKey());
                preference.setOnPreferenceClickListener(preference1 -> {
                    Intent i = new Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, mContext.getPackageName())
                            .putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, "alert");
                    startFragmentActivity(this, i);
                    return true;
                });
            } else {
                Preference preference = findPreference(getKey());
                preference.setOnPreferenceClickListener(preference1 -> {
                    Intent ringtoneIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);

                    // Encodes the stored value for the picker: null means never chosen (preselect
                    // the default sound), an empty string means Silent (null URI), and anything
                    // else is parsed as the chosen URI.
                    String existingValue = getPreferenceManager().getSharedPreferences().getString(getKey(), null);
                    if (existingValue != null) {
                        if (existingValue.length() == 0) {
                            // Select "Silent"
                            ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
                        } else {
                            ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(existingValue));
                        }
                    } else {
                        // No ringtone has been selected, set to the default
                        ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
                    }

                    // The picked sound comes back through this fragment's onActivityResult under
                    // request code 111.
                    startFragmentActivityForResult(this, ringtoneIntent, REQUEST_CODE_ALERT_RINGTONE);
                    return true;
                });
            }
        }

        int REQUEST_CODE_ALERT_RINGTONE = 111;

        /**
         * The same key serves as both the preference key in the XML and the shared-preferences key
         * that stores the URI.
         */
        public String getKey() {
            return "pref_pricealert_ringtone";
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Log.i("onActivityResult", String.valueOf(requestCode));
            // Only the request code and the presence of data are checked, not resultCode.
            if (requestCode == REQUEST_CODE_ALERT_RINGTONE && data != null) {
                Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                if (ringtone != null) {
                    // Stores the picked URI as a string; for example, a picked content URI is
                    // saved verbatim and later parsed back by getRingtonePreferenceValue below
                    // Android 8.
                    getPreferenceManager().getSharedPreferences().edit().putString(getKey(), ringtone.toString()).apply();
                    setRingtonePreferenceUIValue(getKey());
                } else {
                    // "Silent" was selected
                    getPreferenceManager().getSharedPreferences().edit().putString(getKey(), "").apply();
                    setRingtonePreferenceUIValue(getKey());
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        /**
         * Reads the stored URI, treating an unset value as the default notification sound,
         * resolves it through RingtoneManager, and writes the ringtone title to the summary, using
         * "Default" when nothing resolves.
         */
        public void setRingtonePreference(PreferenceFragmentCompat pf, SharedPreferences sp, String pref) {
            Log.i(pf.getClass().getName(), "setRingtonePreference");
            // An unset value reads as the default notification sound. When no ringtone resolves, the
            // summary becomes "Default".
            String existingValue = sp.getString(pref, Settings.System.DEFAULT_NOTIFICATION_URI.toString());
            Preference ringtonePref = pf.findPreference(pref);
            if (ringtonePref != null && existingValue.equals("")) {
                ringtonePref.setSummary("None");
            }
            Uri ringtoneUri = Uri.parse(existingValue);
            Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), ringtoneUri);
            String name;
            if(ringtone != null)
                name = ringtone.getTitle(getActivity());
            else
                name = "Default";

            if(ringtonePref != null) {
                Log.i(pf.getClass().getName(), name);
                ringtonePref.setSummary(name);
            }
        }

        /**
         * Returns the label for the summary. From Android 8: no channel gives "Default", a channel
         * with no sound gives "None", and an unresolvable sound gives "Default"; otherwise the
         * ringtone title. Below Android 8: an empty stored value gives "None", a resolvable URI
         * gives its title, and anything else falls through to "Default". pref is read only on the
         * older branch.
         */
        public String getRingtonePreferenceValue(String pref) {
            String existingValue;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notmgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel;
                channel = notmgr.getNotificationChannel("alert");
                if (channel == null) return "Default";
                Uri sound = channel.getSound();
                if (sound == null) return "None";
                Ringtone ringtone = RingtoneManager.getRingtone(mContext, sound);
                if (ringtone == null) return "Default";
                return ringtone.getTitle(mContext);
            } else {
                existingValue = getPreferenceManager().getSharedPreferences().getString(pref, Settings.System.DEFAULT_NOTIFICATION_URI.toString());
                if (existingValue.equals("")) {
                    // Empty values correspond to 'silent' (no ringtone).
                    return "None";
                } else {
                    Uri ringtoneUri = Uri.parse(existingValue);
                    Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), ringtoneUri);
                    if (ringtone != null) {
                        return ringtone.getTitle(getActivity());
                    }
                }
            }
            return "Default";
        }

        /**
         * Always summarises the getKey() preference; the key argument is not read.
         */
        public void setRingtonePreferenceUIValue(String key) {
            Log.i(mContext.getClass().getName(), "setRingtonePreference");
            Preference ringtonePref;
            String name = getRingtonePreferenceValue(getKey());
            ringtonePref = findPreference(getKey());
            if (ringtonePref != null) {
                Log.i(mContext.getClass().getName(), name);
                ringtonePref.setSummary(name);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registered on each resume so onSharedPreferenceChanged refreshes the summary when
            // the picker result is written.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Preference alertRingtone = findPreference(getKey());
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is created before it is read, and read again afterwards; if it still
                // doesn't exist, the summary is left unchanged.
                if(notificationManager.getNotificationChannel("alert") == null) {
                    // Create the channel in advance so its system settings screen can be opened
                    AndroidNotification.createAlertNotificationChannel(mContext);
                }
                if(notificationManager.getNotificationChannel("alert") == null) return;
            }

            setRingtonePreferenceUIValue(getKey());
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if (key.equals(getKey())) {
                setRingtonePreferenceUIValue(key);
            }
        }

        /**
         * Shared launcher: a null intent is a no-op; otherwise it logs through Logger and starts
         * from the fragment so the result returns to this fragment's onActivityResult.
         */
        public static void startFragmentActivityForResult(Fragment fragment, Intent intent, int requestCode) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
            if (intent == null) {
                return;
            }
            fragment.startActivityForResult(intent, requestCode);
        }

        public static void startFragmentActivity(Fragment fragment, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            fragment.startActivity(intent);
        }
    }

    /**
     * Turns the app-lock and portfolio-lock switches into passcode flows: switching on asks
     * AppLockPasscodeActivity to set a passcode, and switching off with a stored passcode asks it
     * to clear that passcode.
     */
    public static class SecurityPreferenceFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
        private MySettingsActivity mContext;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            mContext = (MySettingsActivity) getActivity();
            addPreferencesFromResource(R.xml.p_settings_security);
            try {
                mContext.getSupportActionBar().setTitle("Security");
            } catch(Exception ex) {
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            PreferenceManager pm = getPreferenceManager();
            // Both switches are reloaded from storage on each resume, so they show any value
            // written while this page was not in front.
            pm.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            ((SwitchPreference) findPreference("pref_app_lock")).setChecked(pm.getSharedPreferences().getBoolean("pref_app_lock", false));
            ((SwitchPreference) findPreference("pref_portfolio_lock")).setChecked(pm.getSharedPreferences().getBoolean("pref_portfolio_lock", false));
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The listener stays registered across pauses, so this guard stops a detached fragment
            // from calling startActivity, which would throw.
            if(!isAdded()) return;
            // On: always ask to set a passcode. Off: launch the clear flow only when
            // "pref_app_lock.passcode" is non-empty; with no stored passcode, nothing happens.
            if(key.equals("pref_app_lock")) {
                if(sharedPreferences.getBoolean(key, false)) {
                    Intent passcodeIntent = new Intent(mContext, AppLockPasscodeActivity.class);
                    passcodeIntent.putExtra("type", AppLockPasscodeActivity.TYPE_SET_PASSCODE);
                    passcodeIntent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
                    startFragmentActivity(this, passcodeIntent);
                } else {
                    // Switched off while a passcode is still stored: ask to clear it
                    if(!sharedPreferences.getString("pref_app_lock.passcode", "").equals("")) {
                        Intent passcodeIntent = new Intent(mContext, AppLockPasscodeActivity.class);
                        passcodeIntent.putExtra("type", AppLockPasscodeActivity.TYPE_CLEAR_PASSCODE);
                        passcodeIntent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
                        startFragmentActivity(this, passcodeIntent);
                    }
                }
            }
            // Same rules as the app lock, but with LOCKTYPE_PORTFOLIO_LOCK and the
            // "pref_portfolio_lock.passcode" key.
            if(key.equals("pref_portfolio_lock")) {
                if(sharedPreferences.getBoolean(key, false)) {
                    Intent passcodeIntent = new Intent(mContext, AppLockPasscodeActivity.class);
                    passcodeIntent.putExtra("type", AppLockPasscodeActivity.TYPE_SET_PASSCODE);
                    passcodeIntent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK);
                    startFragmentActivity(this, passcodeIntent);
                } else {
                    // Switched off while a passcode is still stored: ask to clear it
                    if(!sharedPreferences.getString("pref_portfolio_lock.passcode", "").equals("")) {
                        Intent passcodeIntent = new Intent(mContext, AppLockPasscodeActivity.class);
                        passcodeIntent.putExtra("type", AppLockPasscodeActivity.TYPE_CLEAR_PASSCODE);
                        passcodeIntent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK);
                        startFragmentActivity(this, passcodeIntent);
                    }
                }
            }
        }

        /**
         * Same null-guarded, logged launcher as in the alert tone fragment.
         */
        public static void startFragmentActivity(Fragment fragment, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            fragment.startActivity(intent);
        }
    }

    /**
     * Shows the translation language list and keeps its summary current through a preference
     * listener registered on resume.
     */
    public static class TranslationPreferenceFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        Context mContext;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.p_settings_translation);
            try {
                ((MySettingsActivity) getActivity()).getSupportActionBar().setTitle("Translation");
            } catch(Exception ex) {
            }
            mContext = getActivity();
        }

        @Override
        public void onResume() {
            super.onResume();
            PreferenceManager pm = getPreferenceManager();
            pm.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            // Fills in the summary once on entry; later changes refresh it through
            // onSharedPreferenceChanged.
            setSummary(pm.getSharedPreferences(), "pref_translationLang");
        }

        private void setSummary(SharedPreferences sharedPreferences, String key) {
            // Only the translation language key updates the summary, and the text comes from
            // Helper reading the context, not from the local value.
            if(key.equals("pref_translationLang")) {
                final String lang = sharedPreferences.getString("pref_translationLang", Helper.getDefaultLanguage());
                ((ListPreference) findPreference("pref_translationLang")).setSummary(Helper.getTranslationLanguageString(mContext));
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            setSummary(sharedPreferences, key);
        }
    }

    /**
     * Edits the news language switches (en, zh, ms). For logged-in users the values are fetched
     * from the server before the preferences are inflated, and each later toggle is pushed back;
     * otherwise the local values are shown directly.
     */
    public static class NewsPreferenceFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
        private MySettingsActivity mContext;
        private FrameLayout progress;
        String TAG = MySettingsActivity.class.getSimpleName();
        /**
         * Written by doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible on the main thread.
         */
        private List<UserSetting> userSettings;
        public NewsPreferenceFragment() {
            super();
        }

        /**
         * Removes the overlay that showLoading added; does nothing when the view or the overlay is
         * absent.
         */
        private void hideLoading() {
            // remove progress bar
            ViewGroup contentView = (ViewGroup) getView();
            if(contentView != null  && progress != null)
                contentView.removeView(progress);
        }

        public static NewsPreferenceFragment newInstance() {return new NewsPreferenceFragment();}
        /**
         * Does nothing when logged out. Missing values default to true, and each language is sent
         * as "1" or "0"; then pref_news.lang.updated is set with a synchronous commit.
         */
        public static void saveSettings(Context context) {
            if(!UserModel.isLogin(context)) return;
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean en = defaultSharedPreferences.getBoolean("pref_news.lang.en", true);
            boolean zh = defaultSharedPreferences.getBoolean("pref_news.lang.zh", true);
            boolean ms = defaultSharedPreferences.getBoolean("pref_news.lang.ms", true);
            new RestUserSetting(context).updateInBackground("news.language.zh", zh ? "1" : "0");
            new RestUserSetting(context).updateInBackground("news.language.en", en ? "1" : "0");
            new RestUserSetting(context).updateInBackground("news.language.ms", ms ? "1" : "0");
            defaultSharedPreferences.edit().putBoolean("pref_news.lang.updated", true).commit();
        }

        /**
         * Adds a full-size overlay holding a centred spinner on top of the fragment's root view,
         * kept in progress so hideLoading can remove exactly that view.
         */
        private void showLoading(ViewGroup contentView) {
            progress = new FrameLayout(contentView.getContext());
            FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressLayoutParams.gravity = Gravity.CENTER;

            ProgressBar progressBar = new ProgressBar(contentView.getContext());
            progress.addView(progressBar, progressLayoutParams);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.addView(progress, layoutParams);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            mContext = (MySettingsActivity) getActivity();

            try {
                mContext.getSupportActionBar().setTitle("News");
            } catch(Exception ex) {
            }
            // Logged-out users see the local preferences right away; for logged-in users inflation
            // is deferred to onPostExecute so the switches show server values.
            if(!UserModel.isLogin(mContext)) {
                addPreferencesFromResource(R.xml.o_settings_news);
                return;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // mContext is already set here because PreferenceFragmentCompat runs
            // onCreatePreferences during onCreate, before onCreateView.
            View view = super.onCreateView(inflater, container, savedInstanceState);

            // Only logged-in users load their settings from the server
            if(!UserModel.isLogin(mContext))
                return view;

            RestUserSetting restUserSetting = new RestUserSetting(mContext);
            // get from rest api
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    // The root view is cast so the spinner overlay can be added on top of the
                    // preference list.
                    showLoading((ViewGroup) view);
                }

                @Override
                protected Void doInBackground(Void... params) {
                    userSettings = restUserSetting.getList();
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // If the user left the page during the fetch, nothing is inflated into the
                    // detached fragment.
                    if(!isAdded())
                        return;
                    // null means the fetch failed, so the locally stored values are shown as they
                    // are.
                    if(userSettings == null) {
                        addPreferencesFromResource(R.xml.o_settings_news);
                        hideLoading();
                        return;
                    }
                    // An empty list means the server holds nothing yet, so the local values are
                    // uploaded and the loop below does nothing.
                    if(userSettings.size() == 0) {
                        // No settings on the server yet: upload the local ones
                        NewsPreferenceFragment.saveSettings(mContext);
                    }
                    // Server values overwrite the local switches before inflation. For example,
                    // [{news.language.zh, "0"}] sets pref_news.lang.zh to false and leaves en and
                    // ms as they were; any value other than "1" counts as false.
                    for(int i = 0; i < userSettings.size(); i++) {
                        UserSetting userSetting = userSettings.get(i);
                        if(userSetting.name.equals("news.language.en")) {
                            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_news.lang.en", userSetting.value.equals("1")).commit();
                        } else if(userSetting.name.equals("news.language.zh")) {
                            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_news.lang.zh", userSetting.value.equals("1")).commit();
                        } else if(userSetting.name.equals("news.language.ms")) {
                            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_news.lang.ms", userSetting.value.equals("1")).commit();
                        }
                    }
                    addPreferencesFromResource(R.xml.o_settings_news);
                    hideLoading();
                }
            }.execute();
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();

            // Cleared on every resume, so the flag reports only changes made since the page last
            // came to the front.
            newsPrefChanged = false;
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            // Unregistering here balances the registration in onResume, so toggles are pushed only
            // while the page is visible.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Log.i(TAG, "onSharedPreferenceChanged");
            // Set for any key on these preferences, before validation.
            newsPrefChanged = true;

            // Rejects turning off the last language. For example, with zh and en already off,
            // turning off ms shows the toast; setChecked(true) then writes true, which re-enters
            // this listener, passes the check and sends "1" for news.language.ms.
            if(!(sharedPreferences.getBoolean("pref_news.lang.zh", true) || sharedPreferences.getBoolean("pref_news.lang.en", true) || sharedPreferences.getBoolean("pref_news.lang.ms", true))) {
                Toast.makeText(mContext, "Must select at least 1 language", Toast.LENGTH_SHORT).show();
                ((SwitchPreference) findPreference(key)).setChecked(true);
                return;
            }

            // null when the key is not a preference on this screen, so nothing is sent.
            SwitchPreference preference = ((SwitchPreference) findPreference(key));
            if(preference == null) return;
            // Read from the widget, which already holds the new state, and mapped to the server's
            // "1"/"0" form.
            String value = preference.isChecked() ? "1" : "0";
            String serverKey = "";

            if(key.equals("pref_news.lang.zh")) {
                serverKey = "news.language.zh";
            } else if(key.equals("pref_news.lang.en")) {
                serverKey = "news.language.en";
            } else if(key.equals("pref_news.lang.ms")) {
                serverKey = "news.language.ms";
            }

            // Sent one key at a time in the background; zh, en and ms map to their news.language.*
            // names.
            new RestUserSetting(mContext).updateInBackground(serverKey, value);
        }
    }

}
