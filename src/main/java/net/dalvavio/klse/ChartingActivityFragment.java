/*
 * Shows a stock chart from a web page inside a WebView, with an options menu that saves chart
 * settings to the default SharedPreferences under "charting." keys. loadChart builds the page URL
 * from those settings and the login state, so a changed setting shows only after a reload: some
 * menu items reload at once, others ask first through promptLoadChart. A Handler hides the toolbar
 * after a delay or on a single tap, and webviewGoBack brings it back. An OrientationManager
 * listener requests landscape, reverse landscape or portrait unless a locked orientation is
 * stored. A watchlist picker switches the symbol inside the loaded page through a setSymbol script
 * call, while the sensor callbacks only log azimuth, pitch and roll.
 */
package net.dalvavio.klse;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OrientationManager;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

public class ChartingActivityFragment extends SherlockTrackedFragment implements SensorEventListener {
    String TAG = "ChartingActivity";
    WebView webView;
    ProgressBar progressBar;
    TextView textIncompatible;
    Toolbar toolbar;
    /**
     * Host activity, cast and assigned in onCreateView; every preference helper, dialog and toast
     * in this class goes through it, so none of them can run before onCreateView.
     */
    AppCompatActivity mContext;
    Sensor accelerometer;
    Sensor magnetometer;
    Handler mHideSystemUiHandler;
    /**
     * Symbol whose chart is shown; it becomes the last path segment of the chart URL and is the
     * entry preselected in the picker, and onCreateView replaces it with the "code" extra.
     */
    String code = "";
    String codes; // comma-separated watchlist codes for the stock picker
    String names; // comma-separated stock names shown in the stock picker
    long list_id;
    /**
     * Latest accelerometer and magnetometer readings; azimuth is computed only after both have
     * arrived at least once.
     */
    float[] mGravity;
    float[] mGeomagnetic;
    /**
     * Last orientation constant requested by the orientation listener set up in onCreateView.
     */
    int currentOrientation;
    OrientationManager orientationManager;
    public ScreenOrientation screenOrientation;
    private SensorManager mSensorManager;
    private Sensor mRotationSensor;
    private SensorEventListener mAccelListener;
    private static final int SENSOR_DELAY = 500 * 1000; // 500ms
    /**
     * Multiplying radians by -57 gives approximate degrees with the sign flipped, e.g. a pitch of
     * 0.5 rad becomes -28.5.
     */
    private static final int FROM_RADS_TO_DEGS = -57;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP by the picker's touch listener.
     */
    boolean isNumberPickerTouched = false;

    public enum ScreenOrientation {
        REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT
    }

    /**
     * Asks for confirmation before opening uri in WebViewActivity under the "url" extra; Cancel
     * only dismisses, so the chart WebView itself never navigates to that page.
     */
    private void openTradingView(final String uri) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setTitle("Open page");
        alert.setMessage("You are opening TradingView web page.");
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", uri);
                startActivity(intent);
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        alert.show();
    }

    /**
     * Used after settings that only take effect through a new chart URL; Yes calls loadChart,
     * which rereads every preference, while No leaves the new value saved for the next load.
     */
    private void promptLoadChart() {
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        alertBuilder.setTitle("Reload chart now?");
        alertBuilder.setMessage("Reload chart to last saved state to see change?");
        alertBuilder.setPositiveButton("Yes, please", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                loadChart();
            }
        });
        alertBuilder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * Stores an ActivityInfo orientation constant; -1 means unlocked, and both onCreateView and
     * onCreateOptionsMenu test for that value.
     */
    private void lockOrientation(int orientation) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("charting.orientation", orientation).apply();
    }

    private int getOrientation() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("charting.orientation", -1);
    }

    /**
     * The setters use apply(), which updates the in-memory preferences at once and writes to disk
     * in the background, so a loadChart call right after a setter already sees the new value.
     */
    private void setLoadLastChart(boolean loadLastChart) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("charting.load_last_chart", loadLastChart).apply();
    }

    private void setTop(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("charting.header_widget", enabled).apply();
    }

    private boolean getTop() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("charting.header_widget", false);
    }

    private void setBottom(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("charting.timeframes_toolbar", enabled).apply();
    }

    private boolean getBottom() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("charting.timeframes_toolbar", false);
    }

    private void setLeftToolbar(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("charting.left_toolbar", enabled).apply();
    }

    private boolean getLeftToolbar() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("charting.left_toolbar", false);
    }

    private void setThemeLight(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("charting.theme_light", enabled).apply();
    }

    private boolean getThemeLight() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return preferences.getBoolean("charting.theme_light", false);
    }

    private void setAdjustedPrice(boolean adjustedPrice) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("charting.adjusted_price", adjustedPrice).apply();
    }

    private void setAutosaveChart(boolean autosave) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("charting.autosave_chart", autosave).apply();
    }

    /**
     * Adjusted price and loading the last chart default to true when never set; the other charting
     * flags here default to false.
     */
    private boolean getAdjustedPrice() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("charting.adjusted_price", true);
    }

    private boolean getLoadLastChart() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("charting.load_last_chart", true);
    }

    private boolean getAutosave() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("charting.autosave_chart", false);
    }

    /**
     * Rebuilds the chart URL from the current preferences and login state and loads it, replacing
     * whatever page is showing.
     */
    private void loadChart() {

        // The builder gets no scheme, host or path, so its string is only the query, starting with
        // "?", ready to be appended after the symbol.
        Uri.Builder uri = new Uri.Builder();

        uri.appendQueryParameter("type", "mobile");
        if (getThemeLight()) {
            uri.appendQueryParameter("theme", "light");
        }
        uri.appendQueryParameter("load_last_chart", (getLoadLastChart()) ? "1" : "0");
        // The autosave flag is sent only to realtime subscribers; for everyone else the parameter
        // is left out.
        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            uri.appendQueryParameter("autosave_chart", (getAutosave()) ? "1" : "0");
        }
        // When logged in, the user id and access token are read from the stored user model and
        // added to the query.
        if (UserModel.isLogin(mContext)) {
            uri
                    .appendQueryParameter("user_id", String.valueOf(new User(mContext).getUserModel().id))
                    .appendQueryParameter("access_token", new User(mContext).getUserModel().accessToken);
        }
        uri.appendQueryParameter("build", "20211112");
        // adjust=0 is sent only when adjusted prices are turned off; otherwise the parameter is
        // left out.
        if (!getAdjustedPrice()) {
            uri.appendQueryParameter("adjust", "0");
        }

        String query = uri.build().toString();

        // Example: with host H, code "ABC", dark theme, defaults for the other settings, a
        // non-subscriber and no login, the result is H +
        // "/v2/charting/chart/ABC?type=mobile&load_last_chart=1&build=…".
        String url = SettingsActivity.apiHost(mContext) + "/v2/charting/chart/" + this.code + query;
        // The query carries the access token, so only the base address is logged
        MyLog.v(TAG, SettingsActivity.apiHost(mContext) + "/v2/charting/chart/" + this.code);

        // Made visible again because the error callbacks set the WebView to GONE after a failed
        // main page.
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        // Clearing history here and again in onPageFinished stops the canGoBack check in
        // webviewGoBack from stepping back into an earlier chart load.
        webView.clearHistory();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, String.valueOf(newConfig.orientation));
    }

    /**
     * Linear scan that returns the index of the first exact match, or -1 when code is absent,
     * including when code is null.
     */
    public int getIndexOfCode(String[] codes, String code) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Hides only the app toolbar; the system bars are not changed here.
     */
    private void hideSystemUI() {
        Log.i(TAG, "hideSystemUI");
        toolbar.setVisibility(View.GONE);
    }

    private void showSystemUI() {
        Log.i(TAG, "showSystemUI");
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Removing the pending message first keeps at most one hide scheduled, so each call restarts
     * the countdown instead of stacking hides.
     */
    public void delayHide(int delay) {
        mHideSystemUiHandler.removeMessages(0);
        mHideSystemUiHandler.sendEmptyMessageDelayed(0, delay);
    }

    /**
     * Turns a rotation vector into pitch and roll in degrees and only logs them; nothing else
     * reads the values.
     */
    private void update(float[] vectors) {

        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, vectors);
        int worldAxisForDeviceAxisX;
        int worldAxisForDeviceAxisY;

        // Remap with fixed axes: device X stays X, device Z becomes Y.
        worldAxisForDeviceAxisX = SensorManager.AXIS_X;
        worldAxisForDeviceAxisY = SensorManager.AXIS_Z;

        float[] adjustedRotationMatrix = new float[9];
        // Device X stays world X and device Y maps to world Z, as if the device were held upright,
        // before the angles are taken.
        SensorManager.remapCoordinateSystem(rotationMatrix, worldAxisForDeviceAxisX,
                worldAxisForDeviceAxisY, adjustedRotationMatrix);

        float[] orientation = new float[3];
        SensorManager.getOrientation(adjustedRotationMatrix, orientation);

        // getOrientation fills azimuth, pitch and roll in radians at indices 0, 1 and 2; only
        // pitch and roll are converted.
        float pitchValue = orientation[1] * FROM_RADS_TO_DEGS;
        float rollValue = orientation[2] * FROM_RADS_TO_DEGS;

        Log.i(TAG, "Pitch: " + pitchValue);
        Log.i(TAG, "Roll: " + rollValue);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Any menu selection cancels the pending auto-hide, so the toolbar stays while the user
        // works in the menu.
        mHideSystemUiHandler.removeMessages(0);

        // Home finishes the host activity rather than navigating back inside the WebView.
        if (item.getItemId() == android.R.id.home) {
            mContext.finish();
        } else if (item.getItemId() == 2) {
            hideSystemUI();
        } else if (item.getItemId() == 3) {
            // Checkable items flip their checked state first and then save that new state, so the
            // saved value always matches the checkmark.
            item.setChecked(!item.isChecked());
            setLoadLastChart(item.isChecked());
            if (item.isChecked()) {
                Toast.makeText(mContext, "Last Chart Layout will be automatically loaded on chart open.", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == 11) {
            // The header and toolbar toggles reload at once, and supportInvalidateOptionsMenu
            // makes the menu rebuild through onCreateOptionsMenu.
            item.setChecked(!item.isChecked());
            setTop(item.isChecked());
            loadChart();

            mContext.supportInvalidateOptionsMenu();
        } else if (item.getItemId() == 12) {
            item.setChecked(!item.isChecked());
            setBottom(item.isChecked());
            loadChart();

            mContext.supportInvalidateOptionsMenu();
        } else if (item.getItemId() == 13) {
            item.setChecked(!item.isChecked());
            setLeftToolbar(item.isChecked());
            loadChart();
        } else if (item.getItemId() == 14) {
            item.setChecked(!item.isChecked());
            // The theme change waits for the reload prompt instead of reloading at once.
            setThemeLight(item.isChecked());

            promptLoadChart();
        } else if (item.getItemId() == 21) { // Lock Rotation
            item.setChecked(!item.isChecked());
            if (item.isChecked()) {
                // Locks whatever orientation the activity currently requests, usually the last one
                // set by the orientation listener; if that is SCREEN_ORIENTATION_UNSPECIFIED,
                // whose value is -1, the stored value reads as unlocked.
                lockOrientation(mContext.getRequestedOrientation());
                MyLog.i("orientation", String.valueOf(mContext.getRequestedOrientation()));
                orientationManager.disable();
                Toast.makeText(mContext, "Rotation locked", Toast.LENGTH_SHORT).show();
            } else {
                // Storing -1 marks rotation as unlocked, and re-enabling the manager resumes
                // following the device rotation.
                lockOrientation(-1);
                orientationManager.enable();
                Toast.makeText(mContext, "Rotation unlocked", Toast.LENGTH_SHORT).show();
            }
            MyLog.i("orientation", String.valueOf(getOrientation()));
        } else if (item.getItemId() == 29) { // Reload
            loadChart();
        } else if (item.getItemId() == 30) { // Help
            Intent i = new Intent(mContext, WebViewActivity.class);
            i.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/charting/guideline");
            i.putExtra("title", "Charting Guideline");
            startActivity(i);
        } else if (item.getItemId() == 41) { // Use Adjusted Price
            item.setChecked(!item.isChecked());
            setAdjustedPrice(item.isChecked());
            promptLoadChart();
        } else if (item.getItemId() == 42) { // Autosave Chart
            item.setChecked(!item.isChecked());
            setAutosaveChart(item.isChecked());
            promptLoadChart();
        } else if (item.getItemId() == 4) { // Stock picker
            showNumberPicker();
        }

        // Returns true for every item, including ids not matched above.
        return true;
    }

    /**
     * Returns true when the back press was used to go back in the WebView or to show a hidden
     * toolbar, and false when the caller should handle it.
     */
    public boolean webviewGoBack() {
        // Shows the action bar visibility as a toast on every back press.
        Toast.makeText(mContext, String.valueOf(mContext.getSupportActionBar().isShowing()), Toast.LENGTH_SHORT).show();

        // WebView history takes priority; only when there is none does a hidden toolbar get shown,
        // and only when both are ruled out does back pass to the caller.
        if (webView.canGoBack()) {
            showSystemUI();
            webView.goBack();
            return true;
        } else if (!mContext.getSupportActionBar().isShowing()) {
            showSystemUI();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Turns a list of codes into display names in the same order, after dropping codes whose
     * watchlist model has no name.
     */
    public String[] reorderNameArray(String[] rawNames, List<WatchlistModel> watchlist) {
        Map<String, String> map = new HashMap<>();
        // Each model with a name goes into the code-to-name map; each model without one has its
        // code removed from rawNames.
        for (WatchlistModel model : watchlist) {

            if (model.name != null) {
                map.put(model.getCode(), model.name);
            } else {
                // The copy is one shorter, so this branch expects the unnamed model's code to
                // appear exactly once in rawNames.
                String[] tempArray = new String[rawNames.length - 1];
                int j = 0;
                for (int i = 0; i < rawNames.length; i++) {
                    if (!rawNames[i].equals(model.getCode())) {
                        tempArray[j] = rawNames[i];
                        j++;
                    }
                }
                rawNames = tempArray;
            }
        }
        // Example: codes ["A","B","C"] with models A "Alpha", B unnamed and C "Gamma" become
        // ["A","C"] and then ["Alpha","Gamma"]; a code with no model maps to null.
        String[] returnValue = new String[rawNames.length];
        for (int i = 0; i < rawNames.length; i++) {
            returnValue[i] = map.get(rawNames[i]);
        }
        return returnValue;
    }

    public void UiChangeListener() {
        View decorView = mContext.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The "More" submenu always shows as an icon in the toolbar, and the lock, theme, reload
        // and help items go inside it.
        SubMenu moreMenu = menu.addSubMenu(0, 1, 1, "More");
        moreMenu.getItem().setIcon(R.drawable.ic_more_horiz_black_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        UserModel.isLogin(mContext);

        /*
         * return to fullscreen
         */
        menu.add(0, 2, 0, "Hide").setIcon(R.drawable.ic_fullscreen_black_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The stock picker button is added only when both the names and the codes strings are
        // non-empty.
        if (names.length() > 0 && codes.length() > 0) {
            menu.add(0, 4, 0, "W").setIcon(R.drawable.ic_add_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // Lock Rotation menu
        moreMenu.add(0, 21, 0, "Lock Rotation").setCheckable(true).setChecked(getOrientation() != -1);
        MyLog.i("orientation", String.valueOf(getOrientation()));

        // Both checkable items reflect the stored preferences: Lock Rotation is checked when an
        // orientation other than -1 is saved, and Light Theme when the theme flag is set.
        moreMenu.add(0, 14, 0, "Light Theme").setCheckable(true).setChecked(getThemeLight());

        SettingsHelper.isRealtimeSubscriber(mContext);

        moreMenu.add(0, 29, 0, "Reload");
        moreMenu.add(0, 30, 0, "Help");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charting, container,
                false);

        // mContext must be set first, because the toolbar, sensors, preferences and listeners
        // below all use it.
        mContext = (AppCompatActivity) getActivity();
        setHasOptionsMenu(true);

        toolbar = view.findViewById(R.id.toolbar);
        // The fragment's own toolbar becomes the action bar, so the options menu and the home
        // arrow appear in it.
        mContext.setSupportActionBar(toolbar);
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getDefaultSensor returns null on devices without that sensor; only a thrown exception
        // leads to the toast.
        try {
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            mRotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        } catch (Exception e) {
            Toast.makeText(mContext, "Hardware compatibility issue", Toast.LENGTH_LONG).show();
        }

        textIncompatible = view.findViewById(R.id.text_incompatible);
        textIncompatible.setVisibility(View.GONE);

        webView = (WebView) view.findViewById(R.id.webView);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        mContext.setTitle("Charting");

        // Extras: "code" is the symbol to chart, "codes" and "names" are matching comma-separated
        // lists for the picker, and "watchlist_id" defaults to 1.
        Bundle bundle = mContext.getIntent().getExtras();

        // Any exception here, for example from missing extras, is swallowed, and the fields keep
        // their previous values.
        try {
            this.code = bundle.getString("code");

            // for the stock picker
            this.codes = bundle.getString("codes", "");
            this.names = bundle.getString("names", "");
            this.list_id = bundle.getLong("watchlist_id", 1);

        } catch (Exception e) {

        }

        loadChart();

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setBackgroundColor(Color.parseColor("#212121"));

        Log.i(TAG, mContext.getFilesDir().getPath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Routes page events: the progress bar hides when loading ends, load errors hide the
        // chart, and every link is handled explicitly instead of by default navigation.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "onPageFinished");
                // History is cleared again once the page has loaded, so back never returns to an
                // earlier chart.
                webView.clearHistory();
                progressBar.setVisibility(View.GONE);

                // get all the cookies in a string
                String cookies = CookieManager.getInstance().getCookie(url);

                // Cookie values may hold session data, so only their presence is logged
                MyLog.d(TAG, "Cookies present: " + (cookies != null));

            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                Log.i(TAG, "onReceivedError");
                Log.i(TAG, webResourceError.getDescription().toString());
                // Only a failure of the main page, whose URL equals the view's current URL, hides
                // the chart; failed subresources are ignored.
                if (webResourceRequest.getUrl().toString().equals(view.getUrl())) {
                    webView.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Error loading charting tools.", Toast.LENGTH_SHORT).show();
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // The same main-page check applies to HTTP error responses, such as a 404 for the
                // chart page.
                if (request.getUrl().toString().equals(view.getUrl())) {
                    webView.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Error loading charting tools.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A plain substring match on the domain sends matching links to the confirmation
                // dialog instead of loading them here.
                if (url.contains("tradingview.com")) {
                    openTradingView(url);

                } else {
                    // Any other URL is loaded in this same WebView; returning true tells the
                    // WebView that this code has handled the navigation.
                    webView.loadUrl(url);
                }
                return true;
            }

            // Overload with a request object, given the same routing as the string form above.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains("tradingview.com")) {
                    openTradingView(request.getUrl().toString());
                } else {
                    webView.loadUrl(request.getUrl().toString());
                }
                return true; // Indicate we handled the URL
            }

        });

        // Follows the device rotation and asks the activity for the matching screen orientation.
        orientationManager = new OrientationManager(mContext, SensorManager.SENSOR_DELAY_NORMAL);
        orientationManager.setListener(new OrientationManager.OrientationListener() {

            @Override
            public void onOrientationChange(OrientationManager.ScreenOrientation screenOrientation) {
                // Both portrait directions request plain portrait, so a reversed portrait is never
                // requested.
                switch (screenOrientation) {
                    case LANDSCAPE:
                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        Log.i(TAG, "Landscape");
                        currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case REVERSED_LANDSCAPE:
                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        Log.i(TAG, "R Landscape");
                        currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;

                    case PORTRAIT:
                    case REVERSED_PORTRAIT:
                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        Log.i(TAG, "Portrait");
                        currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                }
            }
        });

        // The manager follows the device only when no locked orientation is stored, which matches
        // the checkmark on the Lock Rotation item.
        if (getOrientation() == -1) {
            orientationManager.enable();
        } else {
            orientationManager.disable();
        }

        final View mDecorView = mContext.getWindow().getDecorView();
        mDecorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

            }
        });

        // delayhide is our handler that will hide the toolbar
        mHideSystemUiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Any message hides the toolbar, and delayHide always uses what 0; created here,
                // the handler runs on the thread that builds the view.
                hideSystemUI();
            }
        };

        // A single tap on the view hides the toolbar.
        view.setClickable(true);

        // Detects taps on the fragment's root view; fling and scroll are only logged and keep the
        // default behaviour.
        final GestureDetector clickDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(@androidx.annotation.NonNull MotionEvent e1, @androidx.annotation.NonNull MotionEvent e2, float velocityX, float velocityY) {

                Log.i(TAG, "onFling");
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onScroll(@androidx.annotation.NonNull MotionEvent e1, @androidx.annotation.NonNull MotionEvent e2, float distanceX, float distanceY) {
                Log.i(TAG, "onScroll");
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.i(TAG, "SingleTap");
                // A tap hides the toolbar only while the decor view's hide-navigation flag is
                // clear.
                if ((mDecorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    hideSystemUI();
                }
                return true;
            }
        });

        // Returning the detector's result consumes a tap once onSingleTapUp has returned true.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return clickDetector.onTouchEvent(event);
            }
        });

        // The first auto-hide happens 5 seconds after the view is created, unless a menu selection
        // or a loss of focus cancels it.
        delayHide(5000);

        return view;

    }

    /**
     * COMPASS STUFF
     */
    @Override
    public void onPause() {
        // Sensor listeners are removed while paused, so readings stop until onResume registers
        // again.
        super.onPause();
        mSensorManager.unregisterListener(this);
        mSensorManager.unregisterListener(mAccelListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new, empty accelerometer listener is created at game rate on each resume and kept in
        // mAccelListener, so onPause can unregister that same instance.
        mSensorManager.registerListener(mAccelListener = new SensorEventListener() {
            int orientation = -1;

            @Override
            public void onSensorChanged(SensorEvent event) {
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Combines accelerometer and magnetometer data into an azimuth, and sends rotation vector
        // events to update; all results are only logged.
        Log.i(TAG, "onSensorChanged");

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mGravity = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mGeomagnetic = event.values;
        }
        if (mGravity != null && mGeomagnetic != null) {
            float R[] = new float[9];
            float I[] = new float[9];
            // getRotationMatrix returns false when the readings cannot give a usable matrix, and
            // then no azimuth is logged.
            boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
            if (success) {
                float orientation[] = new float[3];
                SensorManager.getOrientation(R, orientation);
                // at this point, orientation contains the azimuth(direction),
                // pitch and roll values.
                float azimut = orientation[0];
                Log.i(TAG, "Azimut: " + azimut);
                Log.i(TAG, "Azimut: " + azimut);
            }
        }

        // Only the first four components of the rotation vector (x, y, z and the scalar part) are
        // passed to update; shorter arrays are passed as they are.
        if (event.sensor == mRotationSensor) {
            if (event.values.length > 4) {
                float[] truncatedRotationVector = new float[4];
                System.arraycopy(event.values, 0, truncatedRotationVector, 0, 4);
                update(truncatedRotationVector);
            } else {
                update(event.values);
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged");

        if (!hasFocus) {
            // Losing focus cancels the pending auto-hide, and regaining focus does not schedule a
            // new one.
            mHideSystemUiHandler.removeMessages(0);
        }
    }

    /**
     * Shows the watchlist picker from the activity layout, with an overlay that a tap dismisses,
     * and switches the chart's symbol once the picker settles.
     */
    void showNumberPicker() {

        // The overlay view hides itself on the first tap.
        mContext.findViewById(R.id.blank).setVisibility(View.VISIBLE);

        mContext.findViewById(R.id.blank).setOnClickListener(v -> v.setVisibility(View.GONE));

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        builder.setTitle("Select stock");

        NumberPicker myNumberPicker = new NumberPicker(mContext);

        // Splitting a non-empty string on commas gives the codes, and the names split below must
        // line up with them by index.
        final String[] codeArray = codes.split(",");

        NumberPicker np = (NumberPicker) mContext.findViewById(R.id.number_picker);

        final String[] nameArray = names.split(",");

        // The displayed values are names, while the selected index picks a code, so both lists
        // need the same order and length.
        np.setDisplayedValues(nameArray);
        np.setMinValue(0);
        np.setMaxValue(codeArray.length - 1);
        // If the current code is not in the list, getIndexOfCode yields -1 for the initial value.
        np.setValue(getIndexOfCode(codeArray, code));
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(final NumberPicker numberPicker, int i, final int value) {
                Log.i(TAG, "value: " + value);

                // Only switch symbol once the picker has settled on this value
                Handler h = new Handler();
                // Each change posts a check 500 ms later that acts only if the picker still shows
                // that value; scrolling quickly from 2 to 3 to 4 fires setSymbol only for index 4.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (value == numberPicker.getValue()) {
                            // Calls setSymbol inside the loaded page with the chosen code; no
                            // reload happens and the result is ignored.
                            webView.evaluateJavascript("setSymbol('" + codeArray[value] + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        }
                    }
                }, 500);
            }
        });

        // Records whether the picker is being touched, and returns false in every case so the
        // picker still handles its own touches.
        np.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        isNumberPickerTouched = true;
                        return false;

                    case MotionEvent.ACTION_UP:
                        isNumberPickerTouched = false;
                        break;
                }

                return false;
            }
        });
    }

}
