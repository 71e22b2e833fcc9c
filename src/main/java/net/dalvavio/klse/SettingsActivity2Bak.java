/*
 * Hosts a header-based settings screen on the legacy preference framework, adding an AppCompat
 * toolbar and nested fragments for news languages, alert tone, translation, portfolio and
 * security. onBuildHeaders loads the headers from XML and records their fragment class names in a
 * static list that isValidFragment checks. setListAdapter swaps in SettingsHeaderAdapter so its
 * switch rows can be paused and resumed with the activity. The news fragment syncs its two
 * language switches with a remote user-setting service and records any change in the static
 * newsPrefChanged flag, which the activity returns as the prefChanged result extra. The security
 * fragment opens the passcode screen whenever a lock switch is turned on or off.
 */
package net.dalvavio.klse;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.preference.SwitchPreference;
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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.UserSetting;
import net.dalvavio.klse.rest.RestUserSetting;
import net.dalvavio.klse.rest.UserModel;

public class SettingsActivity2Bak extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created on the first getDelegate call and reused after that; it supplies the support action
     * bar used by prepareLayout and TranslationPreferenceFragment.
     */
    private AppCompatDelegate mDelegate;
    private Toolbar mToolBar;
    private PreferenceActivity mContext;
    /**
     * Header list given to SettingsHeaderAdapter; onBuildHeaders sets it, or setListAdapter copies
     * it from the framework adapter if it is still null.
     */
    private List<Header> mHeaders;

    /**
     * Takes the action_bar Toolbar from an inflated abc_screen_toolbar layout, makes its
     * navigation button close the activity, and turns on the Up affordance through the delegate's
     * support action bar.
     */
    private void prepareLayout() {
        ViewGroup root = (ViewGroup) this.findViewById(android.R.id.content);
        View content = root.getChildAt(0);
        LinearLayout toolbarContainer = (LinearLayout) View.inflate(this, R.layout.abc_screen_toolbar, null);
        mToolBar = (Toolbar) toolbarContainer.findViewById(R.id.action_bar);
        // The toolbar's navigation (Up) button only finishes this activity.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AppCompatDelegate d = getDelegate();
        d.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Creates one delegate per activity, with no callback, on first use and returns that same
     * instance on later calls.
     */
    public AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }

    @Override
    protected boolean isValidFragment(String fragment) {
        if (fragments.size() == 0) {
            onBuildHeaders(new ArrayList<Header>());
        }
        return fragments.contains(fragment);
    }

    /**
     * Fragment class names from the most recent onBuildHeaders call; static, so every instance of
     * the activity shares it.
     */
    private static List<String> fragments = new ArrayList<String>();

    @Override
    public void onBuildHeaders(List<Header> target) {
        super.onBuildHeaders(target);
        loadHeadersFromResource(R.xml.preference_headers, target);
        // Clearing first keeps the list equal to the current headers instead of growing on each
        // rebuild; a category header with no fragment adds a null entry.
        fragments.clear();
        for (Header h : target) {
            fragments.add(h.fragment);
        }
        mHeaders = target;
    }

    String TAG = "SettingsActivity2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        prepareLayout();
        buildLegacyPreferences();
    }

    /**
     * Set by NewsPreferenceFragment whenever a preference changes while it is resumed, and reset
     * each time it resumes; static so the nested fragment can reach it and it outlives fragment
     * instances.
     */
    static boolean newsPrefChanged = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown");
        Intent intent = new Intent();
        intent.putExtra("prefChanged", newsPrefChanged);
        setResult(RESULT_OK, intent);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i(TAG, "onOptionsItemSelected");
        switch(item.getItemId())
        {
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra("prefChanged", newsPrefChanged);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void buildLegacyPreferences() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle to the custom adapter so its switches pause and resume with the
        // activity; the instanceof check skips this while the framework's own adapter is in place.
        if (getListAdapter() instanceof SettingsHeaderAdapter)
            ((SettingsHeaderAdapter)getListAdapter()).pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getListAdapter() instanceof SettingsHeaderAdapter)
            ((SettingsHeaderAdapter)getListAdapter()).resume();
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
        if (mHeaders == null) {
            mHeaders = new ArrayList<Header>();
            int count = adapter.getCount();
            for (int n = 0; n < count; n++) {
                Header header = (Header)adapter.getItem(n);
                mHeaders.add(header);
            }
        }
        super.setListAdapter(new SettingsHeaderAdapter(this, mHeaders));
    }

    @Override
    public void switchToHeader(String fragmentName, Bundle args) {
        super.switchToHeader(fragmentName, args);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {

    }

    /**
     * Shows the stored ringtone's title as the summary of the preference under key. A missing
     * stored value is parsed from the literal string DEFAULT_RINGTONE_URI; when RingtoneManager
     * returns no ringtone the summary reads Default. A preference found under key must be a
     * RingtonePreference, or the cast throws.
     */
    public static void setRingtonePreference(PreferenceActivity activity, SharedPreferences prefs, String key){
        Log.i(activity.getClass().getName(), "setRingtonePreference");
        Uri uri = Uri.parse(prefs.getString(key,
                "DEFAULT_RINGTONE_URI"));
        Ringtone ringtone = RingtoneManager.getRingtone(activity, uri);
        String title = "";
        if(ringtone != null)
            title = ringtone.getTitle(activity);
        else
            title = "Default";
        Preference preference = activity.findPreference(key);
        if(preference != null) {
            Log.i(activity.getClass().getName(), title);
            ((RingtonePreference)preference).setSummary(title);
        }
    }

    /**
     * Shows the news language switches. For a logged-out user the XML preferences load at once
     * from local storage. For a logged-in user they load only after the server settings are
     * fetched and copied into shared preferences, with a progress overlay shown in the meantime.
     */
    public static class NewsPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
    {
        String TAG = "NewsPreferenceFragment";
        private PreferenceActivity mContext;
        private FrameLayout progress;
        /**
         * Filled on the background thread by getList and read in onPostExecute; null means the
         * fetch returned nothing, and an empty list means the user has no server settings yet.
         */
        private List<UserSetting> userSettings;

        /**
         * Removes the overlay added by showLoading; does nothing if the fragment has no view or no
         * overlay was ever added.
         */
        private void hideLoading() {
            ViewGroup frame = (ViewGroup) getView();
            if (frame != null && progress != null)
                frame.removeView(progress);
        }

        public static NewsPreferenceFragment newInstance() {
            NewsPreferenceFragment fragment = new NewsPreferenceFragment();
            return fragment;
        }

        /**
         * Lays a full-size FrameLayout holding a centred ProgressBar over the preference list;
         * frame must be the fragment's root view so that hideLoading can find and remove it.
         */
        private void showLoading(ViewGroup frame) {
            progress = new FrameLayout(frame.getContext());
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressParams.gravity = Gravity.CENTER;
            progress.addView(new ProgressBar(frame.getContext()), progressParams);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frame.addView(progress, params);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = (PreferenceActivity)getActivity();
            ((Toolbar)getActivity().findViewById(R.id.action_bar)).setTitle("News");
            // Logged-in users get their preferences in onCreateView once the fetch finishes, so
            // they are added here only for logged-out users.
            if (!UserModel.isLogin(mContext))
                addPreferencesFromResource(R.xml.pref_news_buyer);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = super.onCreateView(inflater, container, savedInstanceState);

            if (UserModel.isLogin(mContext))
            {
                final RestUserSetting restUserSetting = new RestUserSetting(mContext);
                AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showLoading((ViewGroup)view);
                    }
                    // Runs off the main thread and only makes the network call; all view and
                    // preference work waits for onPostExecute.
                    protected Void doInBackground(Void... param) {
                        userSettings = restUserSetting.getList();
                        return null;
                    }
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        // With no server result, the preferences are shown from local values
                        // alone.
                        if (userSettings == null)
                        {
                            addPreferencesFromResource(R.xml.pref_news_buyer);
                            hideLoading();
                        }
                        else
                        {
                            //First time
                            if (userSettings.size() == 0)
                                saveSettings(mContext);

                            // Server values are written to local storage before
                            // addPreferencesFromResource so the switches are created with the
                            // server's state; a value of 1 means on and anything else means off.
                            for (int i = 0; i < userSettings.size(); i++)
                            {
                                UserSetting settingItem = userSettings.get(i);
                                if (settingItem.name.equals("news.language.en"))
                                {
                                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                                    prefs.edit().putBoolean("pref_news.lang.en", settingItem.value.equals("1")).commit();
                                }
                                else if (settingItem.name.equals("news.language.zh"))
                                {
                                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                                    prefs.edit().putBoolean("pref_news.lang.zh", settingItem.value.equals("1")).commit();
                                }
                            }
                            // Because the preferences are added only after those writes, a change
                            // callback fired by the commits finds no SwitchPreference for the key
                            // and returns before sending anything back to the server, though it
                            // still sets newsPrefChanged.
                            addPreferencesFromResource(R.xml.pref_news_buyer);
                            hideLoading();
                        }
                    }
                };
                task.execute();
            }
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Clears the changed flag each time the screen is shown, then listens for changes only
            // while resumed; onPause unregisters.
            newsPrefChanged = false;
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            Log.i(TAG, "onSharedPreferenceChanged");
            newsPrefChanged = true;
            boolean chinese = prefs.getBoolean("pref_news.lang.zh", true);
            boolean english = prefs.getBoolean("pref_news.lang.en", true);
            if(!chinese && !english) {
                Toast.makeText(mContext, "Must select at least 1 language", Toast.LENGTH_SHORT).show();
                SwitchPreference revert = (SwitchPreference)findPreference(key);
                if (revert != null) revert.setChecked(true);
                else prefs.edit().putBoolean(key, true).commit();
            }

            // Returns without a server update when this screen has no SwitchPreference for the
            // key; the cast assumes that any preference found is a switch.
            SwitchPreference preference = (SwitchPreference)findPreference(key);
            if (preference == null) return;
            String value = preference.isChecked() ? "1" : "0";
            String name = "";
            // Only the two language keys map to a server name; any other key leaves the name
            // empty.
            if (key.equals("pref_news.lang.zh"))
                name = "news.language.zh";
            else if (key.equals("pref_news.lang.en"))
                name = "news.language.en";

            RestUserSetting restUserSetting = new RestUserSetting(mContext);
            restUserSetting.updateInBackground(name, value);
        }
    }

    /**
     * Pushes both local language flags to the server as 1 or 0, each defaulting to on, and sets
     * the pref_news.lang.updated marker. Does nothing for a logged-out user. Each update uses its
     * own RestUserSetting.
     */
    public static void saveSettings(Context context) {
        if (!UserModel.isLogin(context)) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean chinese = prefs.getBoolean("pref_news.lang.zh", true);
        boolean english = prefs.getBoolean("pref_news.lang.en", true);

        RestUserSetting setting = new RestUserSetting(context);
        setting.updateInBackground("news.language.zh", chinese ? "1" : "0");
        setting = new RestUserSetting(context);
        setting.updateInBackground("news.language.en", english ? "1" : "0");

        // The marker is committed right away, without waiting for the background updates to
        // finish.
        prefs.edit().putBoolean("pref_news.lang.updated", true).commit();
    }

    /**
     * Shows the alert tone preference and keeps its summary equal to the chosen ringtone's title,
     * refreshing it on each resume and whenever the ringtone key changes.
     */
    public static class AlertTonePreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

        PreferenceActivity mContext;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = (PreferenceActivity)getActivity();
            addPreferencesFromResource(R.xml.pref_alerttone);
            ((Toolbar)getActivity().findViewById(R.id.action_bar)).setTitle("Alert Tone");
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            setRingtonePreference(this, getPreferenceManager().getSharedPreferences(), "pref_pricealert_ringtone");
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                String key) {

            if (key.equals("pref_pricealert_ringtone")) {
                setRingtonePreference(this, sharedPreferences, key);
            }
        }

        /**
         * Works like the activity's static version, but a missing stored value falls back to the
         * system default notification sound, and the ringtone is resolved against the host
         * activity.
         */
        public void setRingtonePreference(PreferenceFragment fragment, SharedPreferences prefs, String key){
            Log.i(fragment.getClass().getName(), "setRingtonePreference");
            Uri uri = Uri.parse(prefs.getString(key,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()));
            Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), uri);
            String title = "";
            if(ringtone != null)
                title = ringtone.getTitle(getActivity());
            else
                title = "Default";
            Preference preference = fragment.findPreference(key);
            if(preference != null) {
                Log.i(fragment.getClass().getName(), title);
                ((RingtonePreference)preference).setSummary(title);
            }
        }
    }

    /**
     * Sets its title through the activity's AppCompat delegate, so the cast requires
     * SettingsActivity2Bak as the host and throws under any other activity.
     */
    public static class TranslationPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_translation);
            ((SettingsActivity2Bak)getActivity()).getDelegate().getSupportActionBar().setTitle("Translation");
            ((SettingsActivity2Bak)getActivity()).getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Loads the portfolio preferences and sets the title on the host's action_bar Toolbar.
     */
    public static class PortfolioPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_portfolio);
            ((Toolbar)getActivity().findViewById(R.id.action_bar)).setTitle("Portfolio");
        }
    }

    public static class SecurityPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        private PreferenceActivity mContext;

        /**
         * Starts the intent from the given fragment and returns quietly when the intent is null.
         */
        public static void startFragmentActivity(Fragment fragment, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
            if(intent == null)
                return;

            fragment.startActivity(intent);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = (PreferenceActivity)getActivity();
            addPreferencesFromResource(R.xml.pref_security);
            ((Toolbar)getActivity().findViewById(R.id.action_bar)).setTitle("Security");
        }

        @Override
        public void onResume() {
            super.onResume();
            PreferenceManager manager = getPreferenceManager();
            manager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

            SwitchPreference preference = (SwitchPreference)findPreference("pref_app_lock");
            preference.setChecked(manager.getSharedPreferences().getBoolean("pref_app_lock", false));
            preference = (SwitchPreference)findPreference("pref_portfolio_lock");
            preference.setChecked(manager.getSharedPreferences().getBoolean("pref_portfolio_lock", false));
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                String key) {

            if (key.equals("pref_app_lock")) {
                if (sharedPreferences.getBoolean(key, false)) {
                    Intent intent = new Intent(mContext, AppLockPasscodeActivity.class);
                    intent.putExtra("type", AppLockPasscodeActivity.TYPE_SET_PASSCODE);
                    intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
                    startFragmentActivity(this, intent);
                } else {
                    if (!sharedPreferences.getString("pref_app_lock.passcode", "").equals("")) {
                        Intent intent = new Intent(mContext, AppLockPasscodeActivity.class);
                        intent.putExtra("type", AppLockPasscodeActivity.TYPE_CLEAR_PASSCODE);
                        intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_APP_LOCK);
                        startFragmentActivity(this, intent);
                    }
                }
            }

            if (key.equals("pref_portfolio_lock")) {
                if (sharedPreferences.getBoolean(key, false)) {
                    Intent intent = new Intent(mContext, AppLockPasscodeActivity.class);
                    intent.putExtra("type", AppLockPasscodeActivity.TYPE_SET_PASSCODE);
                    intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK);
                    startFragmentActivity(this, intent);
                } else {
                    if (!sharedPreferences.getString("pref_portfolio_lock.passcode", "").equals("")) {
                        Intent intent = new Intent(mContext, AppLockPasscodeActivity.class);
                        intent.putExtra("type", AppLockPasscodeActivity.TYPE_CLEAR_PASSCODE);
                        intent.putExtra("lockType", AppLockPasscodeActivity.LOCKTYPE_PORTFOLIO_LOCK);
                        startFragmentActivity(this, intent);
                    }
                }
            }
        }

    }
}
