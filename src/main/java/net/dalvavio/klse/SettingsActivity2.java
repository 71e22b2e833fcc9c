/*
 * Hosts the app's header-based settings screens. A PreferenceActivity builds its headers from an
 * XML resource, wraps them in SettingsHeaderAdapter, adds an AppCompat toolbar when none exists,
 * and opens only fragment classes that are listed in the headers or nested in it. Each nested
 * PreferenceFragment loads its own preference XML, sets the toolbar title and, in most cases,
 * listens to shared preferences between onResume and onPause. The news fragment keeps three
 * language switches in step with a remote user setting store, while the static newsPrefChanged
 * flag goes back to the caller as the "prefChanged" result extra.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.alert.AndroidNotification;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.UserSetting;
import net.dalvavio.klse.rest.RestUserSetting;
import net.dalvavio.klse.rest.UserModel;

public class SettingsActivity2 extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    String TAG = "SettingsActivity2";

    /**
     * Fragment class names taken from the loaded headers. The list is static, so all instances
     * share it. onBuildHeaders fills it, and isValidFragment calls that method when the list is
     * still empty.
     */
    private static List<String> fragments = new ArrayList();

    /**
     * Set to this activity in onCreate. onBackPressed and onOptionsItemSelected reach the fragment
     * manager through it.
     */
    private PreferenceActivity mContext;

    /**
     * Headers handed to SettingsHeaderAdapter. onBuildHeaders sets it, and setListAdapter rebuilds
     * it from the incoming adapter when it is still null.
     */
    private List<Header> mHeaders;

    /**
     * Created on first use by getDelegate with a null callback. Every toolbar title and up-button
     * call goes through it.
     */
    private AppCompatDelegate mDelegate;

    /**
     * Holds the last toolbar added by prepareLayout, onPostCreate or setUpNestedScreen.
     */
    private Toolbar mToolBar;

    private void prepareLayout() {
        // Inject custom layout
        ViewGroup root = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();
        LinearLayout bar = (LinearLayout) LinearLayout.inflate(this, R.layout.toolbar_settings_bar, null);
        Toolbar toolbar = ((Toolbar) bar.findViewById(R.id.toolbar));
        try {
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Log.i("test", root.getChildAt(0).toString());
        root.addView(toolbar,0);  // insert at top
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getDelegate().setSupportActionBar(toolbar);
        mToolBar = toolbar;
    }

    /**
     * Returns one AppCompatDelegate per activity, creating it on the first call. The fragments
     * also reach the action bar through this method.
     */
    public AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }

    /**
     * Pushes the three news language switches to the remote setting store, for a logged-in user
     * only. A switch that was never stored counts as enabled, and each one is sent as "1" or "0"
     * under its news.language name. Example: en on, zh off and ms unset sends en=1, zh=0 and ms=1.
     */
    public static void saveSettings(Context context) {
        if (!UserModel.isLogin(context)) return;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean enEnable = prefs.getBoolean("pref_news.lang.en", true);
        boolean zhEnable = prefs.getBoolean("pref_news.lang.zh", true);
        boolean msEnable = prefs.getBoolean("pref_news.lang.ms", true);

        // Makes three separate RestUserSetting calls, one per language, and marks the flag below
        // right after issuing them.
        new RestUserSetting(context).updateInBackground("news.language.zh", zhEnable ? "1" : "0");
        new RestUserSetting(context).updateInBackground("news.language.en", enEnable ? "1" : "0");
        new RestUserSetting(context).updateInBackground("news.language.ms", msEnable ? "1" : "0");

        // commit writes synchronously, so pref_news.lang.updated is stored as true by the time
        // this method returns.
        prefs.edit().putBoolean("pref_news.lang.updated", true).commit();
    }

    /**
     * Shows the title of the ringtone stored under key as that preference's summary, or "Default"
     * when RingtoneManager returns no ringtone. Nothing changes when the activity has no
     * preference with that key. The preference found must be a RingtonePreference, or the cast
     * throws.
     */
    public static void setRingtonePreference(PreferenceActivity activity, SharedPreferences prefs, String key) {
        Log.i(activity.getClass().getName(), "setRingtonePreference");
        Uri uri = Uri.parse(prefs.getString(key, "DEFAULT_RINGTONE_URI"));
        Ringtone ringtone = RingtoneManager.getRingtone(activity, uri);
        String name;
        if (ringtone != null) {
            name = ringtone.getTitle(activity);
        } else {
            name ="Default";
        }
        Preference pref = activity.findPreference(key);
        if (pref != null) {
            Log.i(activity.getClass().getName(), name);
            ((RingtonePreference) pref).setSummary(name);
        }
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // When the static list is empty, headers are first built into a throwaway list so there
        // are names to compare against. That call also points mHeaders at the new list.
        if (fragments.size() == 0) {
            onBuildHeaders(new ArrayList<>());
        }
        // A null name is always rejected. Otherwise the name must match a header's fragment or a
        // PreferenceFragment class nested in this activity.
        return fragmentName != null
                && (fragments.contains(fragmentName) || isDeclaredFragment(fragmentName));
    }

    /**
     * Class.getName gives the binary name, so only names like
     * "net.dalvavio.klse.SettingsActivity2$NewsPreferenceFragment" match here, and only
     * PreferenceFragment subclasses nested directly in this class.
     */
    private static boolean isDeclaredFragment(String fragmentName) {
        for (Class<?> c : SettingsActivity2.class.getDeclaredClasses()) {
            if (PreferenceFragment.class.isAssignableFrom(c) && c.getName().equals(fragmentName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * After the default back handling, sets the action bar title back to "Settings" once no
     * fragment is left on the back stack. Without this, the title set by the last fragment would
     * stay over the header list. Any failure, such as a missing action bar, is only printed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // if no more fragment on stack then show main title "Settings"
        if (mContext.getFragmentManager().getBackStackEntryCount() == 0) {
            try {
                getDelegate().getSupportActionBar().setTitle("Settings");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the headers from the XML after whatever the base class supplies, then replaces the
     * static fragments list with each header's fragment name and keeps target as mHeaders. A
     * header without a fragment adds a null entry, which never matches, because isValidFragment
     * rejects null names first.
     */
    @Override
    public void onBuildHeaders(List<Header> target) {
        super.onBuildHeaders(target);
        loadHeadersFromResource(R.xml.pref_headers2_api23, target);
        fragments.clear();
        for (PreferenceActivity.Header header : target) {
            fragments.add(header.fragment);
        }
        mHeaders = target;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the window is built with it.
        setTheme(R.style.AppTheme_Theme_Settings);
        super.onCreate(savedInstanceState);
        this.mContext = this;
        buildLegacyPreferences();
    }

    private void buildLegacyPreferences() {
    }

    @Override
    public void onHeaderClick(Header header, int position) {
        super.onHeaderClick(header, position);
    }

    /**
     * Sets RESULT_OK with the prefChanged extra on every key press, not only back, so the result
     * holds the latest flag whenever a key closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown");

        Intent intent = new Intent();
        intent.putExtra("prefChanged", newsPrefChanged);
        setResult(Activity.RESULT_OK, intent);

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the up button. It reports prefChanged as the result, then on API 26 and up pops one
     * fragment and restores the "Settings" title when the stack is empty. Older versions go
     * through onBackPressed instead. Every item is still passed to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i(TAG, "onOptionsItemSelected");

        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("prefChanged", newsPrefChanged);
            setResult(Activity.RESULT_OK, intent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // popBackStackImmediate runs synchronously, so the count read next already
                // reflects the pop.
                mContext.getFragmentManager().popBackStackImmediate();
                // if no more fragment on stack then show main title "Settings"
                if (mContext.getFragmentManager().getBackStackEntryCount() == 0) {
                    try
                    {
                        getDelegate().getSupportActionBar().setTitle("Settings");
                    } catch (Exception e) { }
                }
            } else {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the header adapter only when setListAdapter has installed a
        // SettingsHeaderAdapter. onResume mirrors this check.
        if (getListAdapter() instanceof SettingsHeaderAdapter) {
            ((SettingsHeaderAdapter) getListAdapter()).pause();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A toolbar is inserted only when getDelegate().getSupportActionBar() yields null. The list's third ancestor
        // must be a LinearLayout, or the cast throws.
        if (getDelegate().getSupportActionBar() == null) {
            // Inject custom layout
            ViewGroup root = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();
            // Inflated with root as parent so it gets the right layout params, but attached by
            // hand at index 0 so it sits above the existing content.
            Toolbar toolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toolbar_settings, root, false);
            root.addView(toolbar,0);  // insert at top
            // Once the toolbar is the support action bar, getSupportActionBar returns it, so
            // titles set by the fragments and by onBackPressed land on it.
            getDelegate().setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            mToolBar = toolbar;
        }

        try {
            // Runs in both branches. If the action bar is still null, the exception is printed
            // instead of crashing the activity.
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        super.onPreferenceTreeClick(preferenceScreen, preference);

        if (preference instanceof PreferenceScreen) {
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getListAdapter() instanceof SettingsHeaderAdapter) {
            ((SettingsHeaderAdapter) getListAdapter()).resume();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /**
     * Swaps in a SettingsHeaderAdapter over mHeaders for any adapter the base class sets. When
     * onBuildHeaders has not set mHeaders, each item of the given adapter is cast to Header and
     * copied. Later calls reuse that list.
     */
    @Override
    public void setListAdapter(ListAdapter adapter) {
        if (mHeaders == null) {
            mHeaders = new ArrayList<Header>();
            int headerCount = adapter.getCount();
            for (int i = 0; i < headerCount; i++) {
                mHeaders.add((Header)adapter.getItem(i));
            }
        }
        super.setListAdapter(new SettingsHeaderAdapter(this, mHeaders));
    }

    /**
     * Puts a toolbar, titled with the nested screen's title, above the list in that screen's
     * dialog; its navigation button dismisses only the dialog. The screen must already have a
     * dialog whose list's parent is a LinearLayout, or this throws.
     */
    public void setUpNestedScreen(PreferenceScreen preferenceScreen) {
        final Dialog dialog = preferenceScreen.getDialog();

        // Inject custom layout
        ViewGroup root = (LinearLayout) dialog.findViewById(android.R.id.list).getParent();
        Toolbar toolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toolbar_settings, root, false);
        root.addView(toolbar,0);  // insert at top
        toolbar.setTitle(preferenceScreen.getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mToolBar = toolbar;
    }

    @Override
    public void switchToHeader(String fragmentName, Bundle args) {
        super.switchToHeader(fragmentName, args);
    }

    /**
     * Shows the news language switches. For a logged-in user they are backed by the remote setting
     * store; otherwise only local preferences are used.
     */
    public static class NewsPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        String TAG = "SettingsActivity2";

        private PreferenceActivity mContext;

        /**
         * Result of the background fetch; null keeps the local values as they are.
         */
        private List<UserSetting> userSettings;

        /**
         * Overlay holding the spinner, added by showLoading and removed by hideLoading.
         */
        private FrameLayout progress;

        /**
         * Removes the spinner overlay from the fragment's root view. Does nothing once the view is
         * gone or no overlay was made.
         */
        private void hideLoading() {
            ViewGroup view = (ViewGroup) getView();
            if (view == null) return;

            if (progress != null) {
                view.removeView(progress);
            }
        }

        public static NewsPreferenceFragment newInstance() {
            NewsPreferenceFragment fragment = new NewsPreferenceFragment();
            return fragment;
        }

        /**
         * Covers parent with a full-size FrameLayout holding a centred ProgressBar, and keeps it
         * in progress so that hideLoading can remove it.
         */
        private void showLoading(ViewGroup parent) {
            progress = new FrameLayout(parent.getContext());
            FrameLayout.LayoutParams pageParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            pageParams.gravity = Gravity.CENTER;
            progress.addView(new ProgressBar(parent.getContext()), pageParams);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            parent.addView(progress, layoutParams);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The host must be a PreferenceActivity. The async task and the change listener reuse
            // mContext later.
            mContext = (PreferenceActivity)getActivity();
            // The try swallows any failure, such as a missing action bar or a host that is not
            // SettingsActivity2.
            try
            {
                ((SettingsActivity2)getActivity()).getDelegate().getSupportActionBar().setTitle("News");
            } catch (Exception e) { }

            // A logged-out user gets the screen at once. A logged-in user gets it from
            // onCreateView, only after the fetch finishes.
            if (!UserModel.isLogin(mContext)) {
                addPreferencesFromResource(R.xml.pref_news);
            }

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // For a logged-in user, shows a spinner and fetches the user's settings on a worker
            // thread. The results are copied into local preferences before the XML loads, so the
            // switches open with the server's values.
            View view = super.onCreateView(inflater, container, savedInstanceState);

            if (UserModel.isLogin(mContext)) {
                final RestUserSetting restUserSetting = new RestUserSetting(mContext);

                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Casts the base view to ViewGroup and lays the spinner over the list.
                        showLoading((ViewGroup) view);
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // Runs on a worker thread. The field is read back in onPostExecute on the
                        // main thread.
                        userSettings = restUserSetting.getList();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        MyLog.i(TAG, "onPostExecute");
                        super.onPostExecute(aVoid);
                        // Stops when the fragment was removed during the fetch, so nothing is
                        // added to a fragment that is no longer attached.
                        if (!isAdded()) return;

                        // A null list loads the screen from the local values unchanged.
                        if (userSettings == null) {
                            addPreferencesFromResource(R.xml.pref_news);
                            hideLoading();
                            return;
                        }

                        // An empty list means the server holds no values, so the local ones are
                        // uploaded instead.
                        if (userSettings.size() == 0) {
                            saveSettings(mContext);
                        }
                        else {
                            // Each known name maps to its local key, and the value is true only
                            // for "1"; unknown names are skipped. Example: news.language.zh with
                            // value "0" stores pref_news.lang.zh as false.
                            for (int i = 0; i < userSettings.size(); i++) {
                                UserSetting item = userSettings.get(i);
                                if (item.name.equals("news.language.en")) {
                                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_news.lang.en", item.value.equals("1")).commit();
                                }
                                else if (item.name.equals("news.language.zh")) {
                                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_news.lang.zh", item.value.equals("1")).commit();
                                }
                                else if (item.name.equals("news.language.ms")) {
                                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_news.lang.ms", item.value.equals("1")).commit();
                                }
                            }
                        }

                        // Loaded after the values are written, so the switches read them.
                        addPreferencesFromResource(R.xml.pref_news);
                        hideLoading();
                    }
                }.execute();
            }

            return view;
        }

        @Override
        public void onResume() {
            super.onResume();

            // Clears the shared flag each time this screen resumes, so the result reports only
            // changes made since then.
            newsPrefChanged = false;
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            // While paused, this fragment is unregistered, so it does not react to preference
            // changes made elsewhere.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Marks the news preferences as changed, blocks turning off the last language, and
         * otherwise sends the toggled switch to the server. When all three read false, the switch
         * for key is turned back on. That change fires this listener again, this time with one
         * language true.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Log.i(TAG, "onSharedPreferenceChanged");

            newsPrefChanged = true;

            // limit to min 1 lang selected
            boolean zh = sharedPreferences.getBoolean("pref_news.lang.zh", true);
            boolean en = sharedPreferences.getBoolean("pref_news.lang.en", true);
            boolean ms = sharedPreferences.getBoolean("pref_news.lang.ms", true);
            if (!zh && !en && !ms) {
                Toast.makeText(mContext, "Must select at least 1 language", Toast.LENGTH_SHORT).show();
                // The cast assumes key belongs to a SwitchPreference on this screen.
                SwitchPreference toggle = (SwitchPreference) findPreference(key);
                toggle.setChecked(true);
                return;
            }

            SwitchPreference toggle = (SwitchPreference) findPreference(key);
            // Keys with no preference on this screen are not sent.
            if (toggle == null) return;

            boolean enable = toggle.isChecked();
            String value = enable ? "1" : "0";
            // Maps the local key to the server name; for example, pref_news.lang.en becomes
            // news.language.en.
            String name = key.equals("pref_news.lang.zh") ? "news.language.zh"
                    : key.equals("pref_news.lang.en") ? "news.language.en"
                    : key.equals("pref_news.lang.ms") ? "news.language.ms" : "";
            new RestUserSetting(mContext).updateInBackground(name, value);
        }
    }

    /**
     * Shared by the activity and the news fragment. Any news preference change sets it, the news
     * fragment's onResume clears it, and the activity returns it as the prefChanged extra.
     */
    static boolean newsPrefChanged = false;

    /**
     * Shows the translation language choice and keeps its summary in step with the stored value.
     */
    public static class TranslationPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        Context mContext;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_translation);

            try
            {
                ((SettingsActivity2)getActivity()).getDelegate().getSupportActionBar().setTitle("Translation");
            } catch (Exception e) { }

            mContext = this.getActivity();
        }

        @Override
        public void onResume() {
            super.onResume();
            PreferenceManager pm = getPreferenceManager();
            pm.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            // Refreshes the summary on resume, because changes made while paused did not reach the
            // listener.
            setSummary(pm.getSharedPreferences(), "pref_translationLang");
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            setSummary(sharedPreferences, key);
        }

        /**
         * Updates the summary only for pref_translationLang, taking the text from
         * Helper.getTranslationLanguageString.
         */
        private void setSummary(SharedPreferences sharedPreferences, String key) {
            if (key.equals("pref_translationLang")) {
                String value = sharedPreferences.getString("pref_translationLang", Helper.getDefaultLanguage());
                ListPreference pref = (ListPreference)findPreference("pref_translationLang");
                pref.setSummary(Helper.getTranslationLanguageString(mContext));
            }
        }
    }

    /**
     * Shows the alert sound. On API 26 and up, tapping the preference opens the system settings
     * for the alert notification channel, and the summary shows that channel's sound.
     */
    public static class AlertTonePreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        PreferenceActivity mContext;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            mContext = (PreferenceActivity)getActivity();
            addPreferencesFromResource(R.xml.pref_alert_tone);
            try
            {
                ((SettingsActivity2)getActivity()).getDelegate().getSupportActionBar().setTitle("Alert Tone");
            } catch (Exception e) { }

            // On API 26 and up, the click opens the system page for this package's alert channel
            // and returns true to consume the click.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Preference pref = findPreference("alert");
                pref.setOnPreferenceClickListener(preference -> {
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName())
                            .putExtra(Settings.EXTRA_CHANNEL_ID, "alert");
                    startFragmentActivity(this, intent);
                    return true;
                });
            }
        }

        @Override
        public void onResume() {
            super.onResume();

            PreferenceManager pm = getPreferenceManager();
            pm.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            // Sets the summary from the stored ringtone first. On API 26 and up, the channel's
            // sound title then replaces it when a ringtone resolves.
            setRingtonePreference(this, pm.getSharedPreferences(), "alert");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Preference pref = findPreference("alert");
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

                // Creates the channel when it is missing so its sound can be read. If it still
                // does not exist, the summary stays as set above.
                if (notificationManager.getNotificationChannel("alert") == null) {
                    AndroidNotification.createAlertNotificationChannel(mContext);
                }

                NotificationChannel channel = notificationManager.getNotificationChannel("alert");

                if (channel == null) return;

                Uri soundUri = channel.getSound();
                Ringtone ringtone = RingtoneManager.getRingtone(mContext, soundUri);
                if (ringtone != null) {
                    pref.setSummary(ringtone.getTitle(mContext));
                }
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals("alert")) {
                setRingtonePreference(this, sharedPreferences, key);
            }
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            // Sets the title again once the view exists, in addition to the call in onCreate.
            super.onViewCreated(view, savedInstanceState);
            try
            {
                ((SettingsActivity2)getActivity()).getDelegate().getSupportActionBar().setTitle("Alert Tone");
            } catch (Exception e) { }
        }

        /**
         * Fragment version of the activity's helper. The default is the system notification URI,
         * and the ringtone title is read through this fragment's activity.
         */
        public void setRingtonePreference(PreferenceFragment fragment, SharedPreferences prefs, String key) {
            Log.i(fragment.getClass().getName(), "setRingtonePreference");
            Uri uri = Uri.parse(prefs.getString(key, Settings.System.DEFAULT_NOTIFICATION_URI.toString()));
            Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), uri);
            String name;
            if (ringtone != null) {
                name = ringtone.getTitle(getActivity());
            } else {
                name ="Default";
            }
            Preference pref = fragment.findPreference(key);
            if (pref != null) {
                Log.i(fragment.getClass().getName(), name);
                ((RingtonePreference) pref).setSummary(name);
            }
        }

        // Logs the call, then starts the activity when an intent is given
        public static void startFragmentActivity(Fragment fragment, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            fragment.startActivity(intent);
        }
    }

    /**
     * Loads the portfolio preferences and titles the toolbar, with no change listener.
     */
    public static class PortfolioPreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_portfolio);

            try
            {
                ((SettingsActivity2)getActivity()).getDelegate().getSupportActionBar().setTitle("Portfolio");
            } catch (Exception e) { }
        }
    }

    /**
     * Holds the app-lock and portfolio-lock switches and starts AppLockPasscodeActivity to set or
     * clear a passcode when either one flips.
     */
    public static class SecurityPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        private PreferenceActivity mContext;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = (PreferenceActivity) getActivity();
            addPreferencesFromResource(R.xml.pref_security);
            try
            {
                ((SettingsActivity2)getActivity()).getDelegate().getSupportActionBar().setTitle("Security");
            } catch (Exception e) { }
        }

        @Override
        public void onResume() {
            super.onResume();
            PreferenceManager pm = getPreferenceManager();
            pm.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            // Resyncs both switches from storage on resume, so values written while this screen
            // was paused show here. Both must exist as SwitchPreference in the pref_security XML,
            // or this throws.
            SwitchPreference toggle = (SwitchPreference) findPreference("pref_app_lock");
            toggle.setChecked(pm.getSharedPreferences().getBoolean("pref_app_lock", false));

            toggle = (SwitchPreference) findPreference("pref_portfolio_lock");
            toggle.setChecked(pm.getSharedPreferences().getBoolean("pref_portfolio_lock", false));
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Ignores changes that arrive while the fragment is detached, because
            // Fragment.startActivity needs an attached fragment.
            if (!isAdded()) return;

            // Turning a lock on opens the set-passcode screen. Turning it off opens the
            // clear-passcode screen only when a non-empty passcode is stored. Example:
            // pref_app_lock going false while pref_app_lock.passcode is empty starts nothing.
            if (key.equals("pref_app_lock")) {
                if (sharedPreferences.getBoolean(key, false)) {
                    Intent intent = new Intent(mContext, AppLockPasscodeActivity.class);
                    intent.putExtra("type", AppLockPasscodeActivity.TYPE_SET_PASSCODE);
                    intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
                    startFragmentActivity(this, intent);
                }
                else {
                    if (!sharedPreferences.getString("pref_app_lock.passcode", "").equals("")) {
                        Intent intent = new Intent(mContext, AppLockPasscodeActivity.class);
                        intent.putExtra("type", AppLockPasscodeActivity.TYPE_CLEAR_PASSCODE);
                        intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
                        startFragmentActivity(this, intent);
                    }
                }
            }
            // Same flow for the portfolio lock, with its own passcode key and lock type.
            if (key.equals("pref_portfolio_lock")) {
                if (sharedPreferences.getBoolean(key, false)) {
                    Intent intent = new Intent(mContext, AppLockPasscodeActivity.class);
                    intent.putExtra("type", AppLockPasscodeActivity.TYPE_SET_PASSCODE);
                    intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK);
                    startFragmentActivity(this, intent);
                }
                else {
                    if (!sharedPreferences.getString("pref_portfolio_lock.passcode", "").equals("")) {
                        Intent intent = new Intent(mContext, AppLockPasscodeActivity.class);
                        intent.putExtra("type", AppLockPasscodeActivity.TYPE_CLEAR_PASSCODE);
                        intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK);
                        startFragmentActivity(this, intent);
                    }
                }
            }
        }

        // Logs the call, then starts the activity when an intent is given
        public static void startFragmentActivity(Fragment fragment, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            fragment.startActivity(intent);
        }
    }

    /**
     * Loads the watchlist preferences and titles the toolbar.
     */
    public static class WatchlistPreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_watchlist);

            try
            {
                ((SettingsActivity2)getActivity()).getDelegate().getSupportActionBar().setTitle("Watchlist");
            } catch (Exception e) { }
        }
    }
}
