/*
 * Builds a stock screener form inside a fragment: min/max text fields, toggle indicators and
 * spinners whose choices are packed into a Bundle and passed to quoteActivity when the Show Result
 * menu item is chosen. onCreateView binds the views in setupFields, attaches adapters, then
 * restores the last used of five presets kept as JSON in default SharedPreferences, so the setup
 * order matters. Picking a board fills the sector spinner from a per-board file cache first and
 * then from the server. Technical-analysis filters are sent only when isRewarded holds, which a
 * subscription, a stored flag or a rewarded ad can satisfy; the ad comes through one of three ad
 * SDKs, chosen in setupRewardAd.
 */
package net.dalvavio.klse;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.HmsAdHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.RewardedInterstitialHelper;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.view.TextViewIndicator;
import net.dalvavio.klse.view.TextViewIndicatorBlue;
import net.dalvavio.klse.view.TextViewIndicatorGreen;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The host must be an AppCompatActivity, because onCreate casts getActivity() to it and
 * onCreateView installs a toolbar through it.
 */
public class FilterFragment extends SherlockTrackedFragment
{

	/**
	 * Min/max text fields for each numeric filter; they are bound in setupFields and read as raw
	 * strings, so saved presets and the result Bundle carry exactly what the user typed.
	 */
	EditText DPS_max;
	EditText DPS_min;
	EditText DY_max;
	EditText DY_min;
	EditText EPS_max;
	EditText EPS_min;
	EditText MarketCap_max;
	EditText MarketCap_min;
	EditText NTA_max;
	EditText NTA_min;
	EditText PE_max;
	EditText PE_min;
	EditText PTBV_max;
	EditText PTBV_min;
	EditText Price_max;
	EditText Price_min;
	EditText ROE_max;
	EditText ROE_min;
	EditText Volume_max;
	EditText Volume_min;
	/**
	 * Presets store spinner selections by position, so the item order set up in onCreateView and
	 * the spinner* helpers must stay stable or saved presets will select different options.
	 */
	AppCompatSpinner mSpinnerSortBy;
	AppCompatSpinner mSpinnerSortType;
	AppCompatSpinner mSpinner_board;
	AppCompatSpinner mSpinner_sector;
	AppCompatSpinner mSpinner_priceBreakout;
	AppCompatSpinner mSpinner_volumeBreakout;
	AppCompatSpinner mSpinner_sma;
	/**
	 * Toggle indicators whose selected state is the filter value; the green ones are sent as yoy,
	 * conq, qoq and topq, and the blue ones as ryoy, rconq, rqoq and rtopq in showResults.
	 */
	TextViewIndicatorGreen textYoY, textConQ, textQoQ, textTopQ;
	TextViewIndicatorBlue textRYoY, textRConQ, textRQoQ, textRTopQ;

	/**
	 * Last parsed sector list for the selected board; showResults maps sector spinner position p
	 * to data.get(p - 1), because position 0 is the blank entry that sends no sector_id.
	 */
	ResponseSector responseSector;
	AppCompatSpinner mSpinner_obv;
	CheckBox checkBoxNetCash;
	AppCompatSpinner mSpinner_screenerPresets;

	/**
	 * Inflated once and reused: onCreateView returns it unchanged on later calls, so typed values
	 * and listeners survive view recreation.
	 */
	public View rootView;
	CheckBox mCheckBoxShariahCompliantBox;

	/**
	 * Host activity captured in onCreate; used as the Context for adapters, preferences, dialogs
	 * and toasts.
	 */
	AppCompatActivity mContext;

	/**
	 * Blocking dialog shown by setupRewardAd; the Google onAdLoaded callback and the AppLovin load
	 * and load-failed callbacks dismiss it.
	 */
	public ProgressDialog progress;
	/**
	 * Loaded Google rewarded ad; non-null means one is held, and it is reset to null after
	 * dismissal or a failed show so the next request loads a new one.
	 */
	private RewardedAd mRewardedAd;
	/**
	 * Adds the Show Result item; it is attached only while the fragment is visible and resumed,
	 * see setUserVisibleHint and onResume.
	 */
	MenuProvider menuProvider;


	/**
	 * MACD filter spinners; their positions are turned into API values by getMacdCross,
	 * getMacdPosition, getMacdSign and getMacdStrength.
	 */
	Spinner spinnerMacdCross, spinnerMacdPosition, spinnerMacdDaySign, spinnerMacdStrength;
	EditText textMacdDays;

	/**
	 * Passes isPagerFragment through the arguments Bundle so it is restored when the system
	 * recreates the fragment; onCreate reads it back.
	 */
	public static FilterFragment newInstance(boolean isPagerFragment)
	{
		FilterFragment fragment = new FilterFragment();
		Bundle args = new Bundle();
		args.putBoolean("isPagerFragment", isPagerFragment);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework needs a public no-arg constructor to recreate the fragment; use newInstance to
	 * set the arguments.
	 */
	public FilterFragment()
	{

	}
	/**
	 * True when hosted in a pager: the activity's toolbar is used and broker_divider is hidden.
	 */
	boolean isPagerFragment = false;
	/**
	 * Lets the preset spinner's first onItemSelected call pass without reloading, since
	 * setupPresetScreenerOptions has already loaded that preset.
	 */
	boolean spinnerInit = false;
	/**
	 * Last value from setUserVisibleHint; onResume re-adds the menu only when this is true.
	 */
	boolean visible = false;

	/**
	 * Display names for the five preset slots; index k holds slot k + 1.
	 */
	List<String> spinnerArrayPresets = new ArrayList<>();
	/**
	 * Backing list of adapterSector; it is changed in place and then notifyDataSetChanged is
	 * called, so it must stay the instance the adapter was built with.
	 */
	List<String> spinnerArraySector = new ArrayList<>();
	ArrayAdapter<String> spinnerArrayAdapterPresets;
	ArrayAdapter<String> adapterSector;

	/**
	 * Resets the filter inputs to empty text, position 0 or unchecked without touching saved
	 * presets; the preset slot stays selected, so Save after Reset stores an empty preset there.
	 */
	void clearFields()
	{
		textYoY.setSelected(false);
		textConQ.setSelected(false);
		textQoQ.setSelected(false);
		textTopQ.setSelected(false);
		textRYoY.setSelected(false);
		textRConQ.setSelected(false);
		textRQoQ.setSelected(false);
		textRTopQ.setSelected(false);
		DY_min.setText("");
		DY_max.setText("");
		DPS_min.setText("");
		DPS_max.setText("");
		PE_min.setText("");
		PE_max.setText("");
		EPS_min.setText("");
		EPS_max.setText("");
		NTA_min.setText("");
		NTA_max.setText("");
		ROE_min.getText().clear();
		ROE_max.getText().clear();
		Price_min.setText("");
		Price_max.setText("");
		Volume_min.setText("");
		Volume_max.setText("");
		MarketCap_min.setText("");
		MarketCap_max.setText("");
		PTBV_min.setText("");
		PTBV_max.setText("");

		// For the technical spinners, position 0 is the 'Any' or heading item, which the get*
		// helpers map to an empty string.
		mSpinnerSortBy.setSelection(0);
		mSpinnerSortType.setSelection(0);
		// Moving the board to position 0 makes the board listener empty and hide the sector
		// spinner.
		mSpinner_board.setSelection(0);
		mSpinner_sector.setSelection(0);
		mSpinner_priceBreakout.setSelection(0);
		mSpinner_volumeBreakout.setSelection(0);
		mSpinner_obv.setSelection(0);
		mSpinner_sma.setSelection(0);
		mSpinner_52week.setSelection(0);
		mSpinner_rsi.setSelection(0);
		mSpinner_stochastic.setSelection(0);
		spinnerMacdCross.setSelection(0);
		spinnerMacdPosition.setSelection(0);
		spinnerMacdDaySign.setSelection(0);
		spinnerMacdStrength.setSelection(0);
		textMacdDays.setText("");
		checkBoxNetCash.setChecked(false);

		textYoY.setSelected(false);
		textConQ.setSelected(false);
		textQoQ.setSelected(false);
		textTopQ.setSelected(false);
		textRYoY.setSelected(false);
		textRConQ.setSelected(false);
		textRQoQ.setSelected(false);
		textRTopQ.setSelected(false);

	}

	/**
	 * Fallback rewarded ad used when the Google ad fails to load; the ad is shown as soon as it
	 * loads, and a reward sets the persistent screener.rewarded flag and hides the TA reward
	 * panel.
	 */
	public void createAppLovinMaxRewardAd() {
		MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance( "YOUR_APPLOVIN_REWARDED_AD_UNIT_ID", mContext);

		MaxRewardedAdListener listener = new MaxRewardedAdListener()
		{
			@Override
			public void onAdLoaded(MaxAd ad) {
				// Shown right away because the user already asked to watch an ad; the progress
				// dialog from setupRewardAd closes here or on load failure.
				rewardedAd.showAd();
				progress.dismiss();
			}

			@Override
			public void onAdDisplayed(MaxAd ad) {

			}

			@Override
			public void onAdClicked(MaxAd ad) {

			}

			@Override
			public void onAdHidden(MaxAd ad) {

			}

			@Override
			public void onAdDisplayFailed(MaxAd ad, MaxError error) {

			}

			@Override
			public void onUserRewarded(MaxAd ad, MaxReward reward) {
				rootView.findViewById(R.id.view_ta_reward).setVisibility(View.GONE);
				// Persisting the flag makes isRewarded true on every later check, across restarts.
				PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("screener.rewarded", true).apply();
			}

			@Override
			public void onAdLoadFailed(String adUnitId, MaxError error) {
				// On failure only the dialog is closed; no further fallback is tried.
				progress.dismiss();
			}
		};

		rewardedAd.setListener(listener);


		rewardedAd.loadAd();
	}

	/**
	 * Loads a Google rewarded ad and shows it at once on success; on load failure it clears
	 * mRewardedAd and falls back to createAppLovinMaxRewardAd, which is then the path that closes
	 * the progress dialog.
	 */
	public void createGoogleRewardAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		String adId;

		// The dev build package uses a separate ad unit ID from the release build.
		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			adId = "ca-app-pub-3940256099942544/5224354917";
		} else {
			adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		}

		RewardedAd.load(mContext, adId, adRequest, new RewardedAdLoadCallback() {
			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				Log.d(TAG, loadAdError.getMessage());
				mRewardedAd = null;
				Helper.isHmsAvailable(mContext);
				createAppLovinMaxRewardAd();

			}

			@Override
			public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
				mRewardedAd = rewardedAd;
				Log.d(TAG, "onAdLoaded");

				progress.dismiss();

				// Clearing mRewardedAd after dismissal or a failed show lets setupRewardAd load a
				// fresh ad next time, since it returns early while one is held.
				mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdShowedFullScreenContent() {
						// Called when fullscreen content is shown.
						Log.d(TAG, "The ad was shown.");
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when fullscreen content failed to show.
						Log.d(TAG, "The ad failed to show.");
						mRewardedAd = null;
					}

					@Override
					public void onAdDismissedFullScreenContent() {
						// Called when fullscreen content is dismissed.
						Log.d(TAG, "The ad was dismissed.");

						mRewardedAd = null;

					}
				});

				// Shown from the load callback, so one tap on the watch button both loads and
				// plays the ad.
				showRewardAd();

			}
		});
	}

	/**
	 * Maps the price breakout spinner position to the API value, in the same order as the labels
	 * in spinnerPriceBreakout; for example position 3, 'Near 30-days High', gives '30d_near'.
	 */
	String getBreakout(int i)
	{
		List<String> a;
		a = new ArrayList<String>();
		a.add("");
		a.add("30d");
		a.add("1y");
		a.add("30d_near");
		a.add("1y_near");
		return a.get(i);
	}

	/**
	 * Preset slots are numbered 1 to 5; with nothing stored, slot 1 (spinner position 0) is used.
	 */
	int getLastSelectedPresetPosition()
	{
		return PreferenceManager.getDefaultSharedPreferences(mContext).getInt("screener.last_selected_preset", 1);
	}

	/**
	 * Position 1 'Golden' gives '1', position 2 'Death' gives '-1', and position 0, the ':Cross'
	 * heading, gives '' so no filter is sent.
	 */
	String getMacdCross(int i)
	{
		List<String> a;
		a = new ArrayList<String>();
		a.add("");
		a.add("1");
		a.add("-1");
		return a.get(i);
	}

	/**
	 * Position 1 'Above 0' gives '1', position 2 'Below 0' gives '-1', and the heading gives ''.
	 */
	String getMacdPosition(int i)
	{
		List<String> a;
		a = new ArrayList<String>();
		a.add("");
		a.add("1");
		a.add("-1");
		return a.get(i);
	}

	/**
	 * Position 1 '>' gives '1' and position 2 '<' gives '-1'; the value is sent as macd_days_sign
	 * next to the day count typed in textMacdDays.
	 */
	String getMacdSign(int i)
	{
		List<String> a;
		a = new ArrayList<String>();
		a.add("");
		a.add("1");
		a.add("-1");
		return a.get(i);
	}

	/**
	 * Positions 1 to 4 ('Strong' through 'Near Cross') are sent as their own index; for example
	 * 'Weaker' at position 3 gives '3'.
	 */
	String getMacdStrength(int i)
	{
		List<String> a;
		a = new ArrayList<String>();
		a.add("");
		a.add("1");
		a.add("2");
		a.add("3");
		a.add("4");
		return a.get(i);
	}

	/**
	 * 'Uptrend' at position 1 gives 'up', and 'Downtrend' at position 2 gives 'down'.
	 */
	String getOBV(int i)
	{
		List<String> a;
		a = new ArrayList<String>();
		a.add("");
		a.add("up");
		a.add("down");
		return a.get(i);
	}

	/**
	 * The position picks the moving-average period; for example 'SMA50' at position 4 gives '50'.
	 */
	String getSMA(int i)
	{
		List<String> a;
		a = new ArrayList<String>();
		a.add("");
		a.add("5");
		a.add("10");
		a.add("20");
		a.add("50");
		a.add("200");
		return a.get(i);
	}

	/**
	 * Fetches the sectors for a board asynchronously; board_id is the board spinner position and
	 * is also the cache key. The body is read on OkHttp's background thread, and all parsing and
	 * UI work is posted to the main looper.
	 */
	void getSectors(int board_id) {
        String baseUrl = SettingsActivity.apiHost(mContext) + "/api/";

		MyLog.i(TAG, baseUrl + "?" + "a=sector&board_id=" + board_id);
		HttpUrl.Builder urlBuilder = HttpUrl.parse(baseUrl + "?" + "a=sector&board_id=" + board_id).newBuilder();

		OkHttpClient client = new OkHttpClient();

        String url = urlBuilder.build().toString();
        Request request = new Request.Builder()
                .url(url)
                .build();


        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("Filter", "Failure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() is read here, off the main thread, and can be read only once, so
                // the text is captured before posting.
                final String responseString = response.body().string();

                mainHandler.post(() -> {
                    if (response.isSuccessful() && response.code() == 200) {

                        GsonBuilder builder = new GsonBuilder();
                        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                        Gson gson = builder.create();

                        MyLog.d(TAG, responseString);

                        try {

                            // The reply is cached before the board check, so a late reply still
                            // refreshes the cache for its own board even when that board is no
                            // longer shown.
                            Cache.saveCache(mContext, "board" + board_id + ".sectors", responseString);

                            // Drops replies for a board that is no longer selected; for example a
                            // slow reply for board 2 that arrives after the user switched to board
                            // 3 must not overwrite board 3's sectors.
                            if (board_id != mSpinner_board.getSelectedItemPosition()) {
                                return;
                            }

                            responseSector = gson.fromJson(responseString, ResponseSector.class);
                            spinnerArraySector.clear();
                            // The blank first entry is the no-sector choice, so real sectors start
                            // at position 1, matching the p - 1 lookup in showResults.
                            spinnerArraySector.add("");

                            for (Sector s : responseSector.data) {

                                spinnerArraySector.add(s.description);
                            }

                            adapterSector.notifyDataSetChanged();
                            mSpinner_sector.setVisibility(View.VISIBLE);

                        } catch (Exception ex) {
                        }
                    }

                });
            }

        });
    }

	/**
	 * Position 1 gives '30d' and position 2 gives '1y', matching the labels in
	 * spinnerVolumeBreakout.
	 */
	String getVolBReak(int i)
	{
		List<String> a;
		a = new ArrayList<String>();
		a.add("");
		a.add("30d");
		a.add("1y");
		return a.get(i);
	}

	/**
	 * Instance shortcut for the static check, using the host activity as the context.
	 */
	boolean isRewarded() {
		return isRewarded(mContext);
	}

	/**
	 * Applies preset slot i (1 to 5) to every input and records it as the last selection; if the
	 * slot has never been saved, it only records the position and leaves the inputs unchanged.
	 */
	void loadPreset(int i)
	{

		setLastSelectedPresetPosition(i);

		final Gson gson = new Gson();
		String presetJson = PreferenceManager.getDefaultSharedPreferences(mContext).getString("ScreenerPreset." + i, null);
		if (presetJson == null)
		{
			return;
		}

		final ScreenerPreset screenerPreset = gson.fromJson(presetJson, ScreenerPreset.class);

		DY_min.setText(screenerPreset.DY_min);
		DY_max.setText(screenerPreset.DY_max);
		DPS_min.setText(screenerPreset.DPS_min);
		DPS_max.setText(screenerPreset.DPS_max);
		PE_min.setText(screenerPreset.PE_min);
		PE_max.setText(screenerPreset.PE_max);
		EPS_min.setText(screenerPreset.EPS_min);
		EPS_max.setText(screenerPreset.EPS_max);
		NTA_min.setText(screenerPreset.NTA_min);
		NTA_max.setText(screenerPreset.NTA_max);
		ROE_min.setText(screenerPreset.ROE_min);
		ROE_max.setText(screenerPreset.ROE_max);
		Price_min.setText(screenerPreset.Price_min);
		Price_max.setText(screenerPreset.Price_max);
		Volume_min.setText(screenerPreset.Volume_min);
		Volume_max.setText(screenerPreset.Volume_max);
		MarketCap_min.setText(screenerPreset.MarketCap_min);
		MarketCap_max.setText(screenerPreset.MarketCap_max);
		PTBV_min.setText(screenerPreset.PTBV_min);
		PTBV_max.setText(screenerPreset.PTBV_max);


		mSpinner_52week.setSelection(screenerPreset.spinner52Week);
		mSpinner_rsi.setSelection(screenerPreset.spinnerRsi);
		mSpinner_stochastic.setSelection(screenerPreset.spinnerStochastic);
		mSpinnerSortBy.setSelection(screenerPreset.spinnerSortBy);
		mSpinnerSortType.setSelection(screenerPreset.spinnerSortType);
		// Setting the board fires the board listener, which rebuilds the sector list from the
		// cache and the server.
		mSpinner_board.setSelection(screenerPreset.spinnerBoard);

		// The sector position is applied 500 ms later so the board listener has time to refill the
		// sector list for the new board; applied at once, it would index the previous board's
		// list.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mSpinner_sector.setSelection(screenerPreset.spinnerSector);
			}
		}, 500);

		mSpinner_priceBreakout.setSelection(screenerPreset.spinnerPriceBreakout);
		mSpinner_volumeBreakout.setSelection(screenerPreset.volumeBreakout);
		mSpinner_obv.setSelection(screenerPreset.spinnerObv);
		mSpinner_sma.setSelection(screenerPreset.spinnerSma);
		checkBoxNetCash.setChecked(screenerPreset.checkBoxNetCash);

		textYoY.setSelected(screenerPreset.textYoY);
		textConQ.setSelected(screenerPreset.textConQ);
		textQoQ.setSelected(screenerPreset.textQoQ);
		textTopQ.setSelected(screenerPreset.textTopQ);
		textRYoY.setSelected(screenerPreset.textRYoY);
		textRConQ.setSelected(screenerPreset.textRConQ);
		textRQoQ.setSelected(screenerPreset.textRQoQ);
		textRTopQ.setSelected(screenerPreset.textRTopQ);

		spinnerMacdCross.setSelection(screenerPreset.spinnerMacdCross);
		spinnerMacdPosition.setSelection(screenerPreset.spinnerMacdPosition);
		spinnerMacdDaySign.setSelection(screenerPreset.spinnerMacdDaySign);
		spinnerMacdStrength.setSelection(screenerPreset.spinnerMacdStrength);
		textMacdDays.setText(screenerPreset.textMacdDays);

	}
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Captures the host activity and reads isPagerFragment before any view is built, since
	 * onCreateView depends on both.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        Log.i("FilterFragment", "onCreate");

		super.onCreate(savedInstanceState);

		mContext = ((AppCompatActivity) getActivity());

		if(getArguments() != null)
		{
			isPagerFragment = getArguments().getBoolean("isPagerFragment");
		}

	}

	/**
	 * Older options-menu path that adds the same item id 0, which onOptionsItemSelected maps to
	 * showResults.
	 */
	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
	{
        Log.i("Filter", "onCreateOptionsMenu");
		final MenuItem itemShowResult = menu.add(Menu.NONE, 0, Menu.NONE, "Show Result");
		itemShowResult.setIcon(R.drawable.ic_check_white_24dp);
		itemShowResult.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	/**
	 * Binds the form once and wires it up. setupFields must run first because the adapter calls
	 * below use the fields it sets, and setupPresetScreenerOptions must run after every adapter is
	 * attached, since loadPreset selects positions in them.
	 */
	@SuppressLint("MissingInflatedId")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        Log.i("FilterFragment", "onCreateView");

		// Returning the cached view keeps typed values and listeners; the rest of the method runs
		// only the first time.
		if (rootView != null)
		{
			return rootView;
		}

		rootView = inflater.inflate(R.layout.fragment_filter, container, false);

		menuProvider = new MenuProvider() {
			@Override
			public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
				Log.i("Filter", "onCreateOptionsMenu");
				final MenuItem itemShowResult = menu.add(Menu.NONE, 0, Menu.NONE, "Show Result");
				itemShowResult.setIcon(R.drawable.ic_check_white_24dp);
				itemShowResult.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			}

			@Override
			public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
				Log.i(TAG, "onOptionsItemSelected");
				// Item 0 is the Show Result entry; returning false leaves the event open to other
				// handlers.
				switch (menuItem.getItemId())
				{
					case android.R.id.home:
						getActivity().finish();
						break;
					case 0:
						showResults();
						break;
				}

				return false;
			}
		};



		setupFields();

		// In a pager the activity owns the toolbar; when standalone, the fragment layout supplies
		// its own.
		Toolbar toolbar = null;
		if (isPagerFragment) {
			toolbar = mContext.findViewById(R.id.my_awesome_toolbar);
		} else {
			toolbar = rootView.findViewById(R.id.toolbar);
		}


		mContext.setSupportActionBar(toolbar);
		mContext.getSupportActionBar().show();
		mContext.getSupportActionBar().setHomeButtonEnabled(true);


		// Up navigation is turned on only when the host class name does not contain
		// '.MainActivity'; the home item then finishes the activity.
		if (!mContext.getClass().getName().contains(".MainActivity"))
			mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if (isPagerFragment) {
			rootView.findViewById(R.id.broker_divider).setVisibility(View.GONE);
		} else {
			rootView.findViewById(R.id.broker_divider).setVisibility(View.VISIBLE);
		}



		TableLayout tableAll = rootView.findViewById(R.id.tableAll);
		Button buttonFilter = rootView.findViewById(R.id.button_filter);

		buttonFilter.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
			}

		});


		// These local spinners are the same views as mSpinnerSortBy, mSpinnerSortType and
		// mSpinner_board, which setupFields binds.
		AppCompatSpinner spinner_SortBy = (AppCompatSpinner)rootView. findViewById(R.id.sort_by);
		ArrayAdapter<CharSequence>  adapter_SortBy = ArrayAdapter.createFromResource(getActivity(), R.array.sort_by, R.layout.spinner_item);
		adapter_SortBy.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_SortBy.setAdapter(adapter_SortBy);

		final AppCompatSpinner spinner_SortType = (AppCompatSpinner)rootView.findViewById(R.id.sort_type);
		ArrayAdapter<CharSequence>  adapter_SortType = ArrayAdapter.createFromResource(getActivity(), R.array.sort_type, R.layout.spinner_item);
		adapter_SortType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_SortType.setAdapter(adapter_SortType);

		final AppCompatSpinner spinner_Board =(AppCompatSpinner)rootView. findViewById(R.id.board);
		ArrayAdapter<CharSequence>  adapter_Board = ArrayAdapter.createFromResource(getActivity(), R.array.board, R.layout.spinner_item);
		adapter_Board.setDropDownViewResource	(android.R.layout.simple_spinner_dropdown_item);
		spinner_Board.setAdapter(adapter_Board);

		// The Shariah box is shown only when pref_shariah_mode is on, but showResults always sends
		// its checked state.
		mCheckBoxShariahCompliantBox = rootView.findViewById(R.id.filter_shariah_compliance_box);
		if (PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getBoolean("pref_shariah_mode", false) == true) {
			mCheckBoxShariahCompliantBox.setVisibility(View.VISIBLE);
		}

		// The position in these label lists is what presets store and what showResults sends as
		// year_price, rsi and stochastic, so the order matters.
		List<String> spinnerArray52Week =  new ArrayList<String>();
		spinnerArray52Week.add("Any");
		spinnerArray52Week.add("Low");
		spinnerArray52Week.add("High");

		ArrayAdapter<String> adapter52Week = new ArrayAdapter<String>(mContext, R.layout.spinner_item, spinnerArray52Week);
		adapter52Week.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner_52week.setAdapter(adapter52Week);

		List<String> spinnerArrayRSI =  new ArrayList<String>();
		spinnerArrayRSI.add("Any");
		spinnerArrayRSI.add("Oversold");
		spinnerArrayRSI.add("Overbought");
		spinnerArrayRSI.add("Neutral");

		ArrayAdapter<String> adapterRSI = new ArrayAdapter<String>(mContext, R.layout.spinner_item, spinnerArrayRSI);
		adapterRSI.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner_rsi.setAdapter(adapterRSI);

		List<String> spinnerArrayStochastic =  new ArrayList<String>();
		spinnerArrayStochastic.add("Any");
		spinnerArrayStochastic.add("Oversold");
		spinnerArrayStochastic.add("Overbought");
		spinnerArrayStochastic.add("Neutral");

		ArrayAdapter<String> adapterStochastic = new ArrayAdapter<String>(mContext, R.layout.spinner_item, spinnerArrayStochastic);
		adapterStochastic.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner_stochastic.setAdapter(adapterStochastic);

		// A fresh list is made before adapterSector wraps it; later updates change this same
		// instance.
		spinnerArraySector = new ArrayList<>();

		mSpinner_sector =(AppCompatSpinner) rootView.findViewById(R.id.sector);
		adapterSector = new ArrayAdapter<String>(mContext, R.layout.spinner_item, spinnerArraySector);
		adapterSector.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner_sector.setAdapter(adapterSector);

		// Hidden until a board other than position 0 is chosen and a sector list has been filled.
		mSpinner_sector.setVisibility(View.INVISIBLE);

		// Choosing a board shows the cached sectors at once, then getSectors refreshes them;
		// position 0 empties and hides the sector spinner.
		spinner_Board.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{

				if (position == 0) {
					spinnerArraySector.clear();
					adapterSector.notifyDataSetChanged();
					mSpinner_sector.setVisibility(View.INVISIBLE);
				} else {

					// show cached sectors first, then refresh from the server
					String json = Cache.getCacheContent(mContext, "board" + position + ".sectors");
					if (json != null && !json.equals("")) {

						try {
                            Gson gson = new Gson();
							responseSector = gson.fromJson(json, ResponseSector.class);
							spinnerArraySector.clear();
							spinnerArraySector.add("");

							for (Sector s : responseSector.data) {

								spinnerArraySector.add(s.description);
							}

							adapterSector.notifyDataSetChanged();
							mSpinner_sector.setVisibility(View.VISIBLE);

						} catch (Exception e) {
                            MyLog.i(TAG, "load sectors cache exception");
                            e.printStackTrace();
						}
					}

					// Fresh sectors are requested even after a cache hit, and getSectors rewrites
					// the cache.
					getSectors(position);
				}
			}


			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

		rootView.findViewById(R.id.view_filter_reward).setVisibility(View.VISIBLE);

		// Each helper attaches an adapter whose label order must match its get* mapping helper.
		spinnerOBV();
		spinnerPriceBreakout();
		spinnerVolumeBreakout();
		spinnerSMA();
		spinnerMacd();

		// Preset options are set after the board listener is attached, so restoring a preset's
		// board also loads its sectors. Preset buttons come after the options because they use
		// spinnerArrayAdapterPresets.
		setupRewardButtons();
		setupPresetScreenerOptions();
		setupPresetButtons();
		setupViewTAReward();


		return rootView;
	}


	/**
	 * Same handling as the menuProvider: home finishes the activity and item 0 runs showResults.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		Log.i(TAG, "onOptionsItemSelected");
		switch (menuItem.getItemId())
		{
			case android.R.id.home:
				getActivity().finish();
				break;
			case 0:
				showResults();
				break;
		}
		return false;
	}

	/**
	 * Detaching the provider on pause keeps a page that is not in front from adding its Show
	 * Result item.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");

		requireActivity().removeMenuProvider(menuProvider);
	}

	/**
	 * Re-adds the provider only for the visible page; removing it first stops the item from being
	 * added twice.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mContext.setTitle("Screener");
		if (visible) {
			requireActivity().removeMenuProvider(menuProvider);
			requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
		}

		init = true;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * Writes the form to the selected slot (spinner position + 1). It reads the stored JSON first,
	 * so a name set by Rename is kept while every other field is overwritten.
	 */
	void savePreset()
	{
		int i = mSpinner_screenerPresets.getSelectedItemPosition()+1;
		final Gson gson = new Gson();
		String presetJson = PreferenceManager.getDefaultSharedPreferences(mContext).getString("ScreenerPreset." + i, null);

		ScreenerPreset screenerPreset;
		if (presetJson == null)
		{
			screenerPreset = new ScreenerPreset();
		}
		else
		{
			screenerPreset = gson.fromJson(presetJson, ScreenerPreset.class);
		}

		screenerPreset.DY_min = DY_min.getText().toString();
		screenerPreset.DY_max = DY_max.getText().toString();
		screenerPreset.DPS_min = DPS_min.getText().toString();
		screenerPreset.DPS_max = DPS_max.getText().toString();

		screenerPreset.PE_min = PE_min.getText().toString();
		screenerPreset.PE_max = PE_max.getText().toString();
		screenerPreset.EPS_min = EPS_min.getText().toString();
		screenerPreset.EPS_max = EPS_max.getText().toString();

		screenerPreset.NTA_min = NTA_min.getText().toString();
		screenerPreset.NTA_max = NTA_max.getText().toString();
		screenerPreset.ROE_min = ROE_min.getText().toString();
		screenerPreset.ROE_max = ROE_max.getText().toString();
		screenerPreset.Price_min = Price_min.getText().toString();
		screenerPreset.Price_max = Price_max.getText().toString();
		screenerPreset.Volume_min = Volume_min.getText().toString();
		screenerPreset.Volume_max = Volume_max.getText().toString();
		screenerPreset.PTBV_min = PTBV_min.getText().toString();
		screenerPreset.PTBV_max = PTBV_max.getText().toString();
		screenerPreset.MarketCap_min = MarketCap_min.getText().toString();
		screenerPreset.MarketCap_max = MarketCap_max.getText().toString();

		screenerPreset.spinner52Week = mSpinner_52week.getSelectedItemPosition();
		screenerPreset.spinnerRsi = mSpinner_rsi.getSelectedItemPosition();
		screenerPreset.spinnerStochastic = mSpinner_stochastic.getSelectedItemPosition();
		screenerPreset.spinnerSortBy = mSpinnerSortBy.getSelectedItemPosition();
		screenerPreset.spinnerSortType = mSpinnerSortType.getSelectedItemPosition();
		screenerPreset.spinnerBoard = mSpinner_board.getSelectedItemPosition();
		screenerPreset.spinnerSector = mSpinner_sector.getSelectedItemPosition();
		screenerPreset.spinnerPriceBreakout = mSpinner_priceBreakout.getSelectedItemPosition();
		screenerPreset.volumeBreakout = mSpinner_volumeBreakout.getSelectedItemPosition();
		screenerPreset.spinnerObv = mSpinner_obv.getSelectedItemPosition();
		screenerPreset.spinnerSma = mSpinner_sma.getSelectedItemPosition();
		screenerPreset.checkBoxNetCash = checkBoxNetCash.isChecked();

		screenerPreset.textYoY = textYoY.isSelected();
		screenerPreset.textConQ = textConQ.isSelected();
		screenerPreset.textQoQ = textQoQ.isSelected();
		screenerPreset.textTopQ = textTopQ.isSelected();
		screenerPreset.textRYoY = textRYoY.isSelected();
		screenerPreset.textRConQ = textRConQ.isSelected();
		screenerPreset.textRQoQ = textRQoQ.isSelected();
		screenerPreset.textRTopQ = textRTopQ.isSelected();

		screenerPreset.spinnerMacdCross = spinnerMacdCross.getSelectedItemPosition();
		screenerPreset.spinnerMacdPosition = spinnerMacdPosition.getSelectedItemPosition();
		screenerPreset.spinnerMacdDaySign = spinnerMacdDaySign.getSelectedItemPosition();
		screenerPreset.spinnerMacdStrength = spinnerMacdStrength.getSelectedItemPosition();
		screenerPreset.textMacdDays = textMacdDays.getText().toString();

		// apply() updates the in-memory preferences at once, so a following loadPreset sees the
		// new values.
		PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("ScreenerPreset." + i, gson.toJson(screenerPreset)).apply();
	}


	void setLastSelectedPresetPosition(int position)
	{
		PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("screener.last_selected_preset", position).apply();
	}


	@Override
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);

		Log.i(TAG, "setMenuVisibility " + String.valueOf(visible));

	}

	/**
	 * Pager visibility drives the menu: the visible page adds menuProvider tied to its view
	 * lifecycle, and hidden pages remove it. The calls throw when there is no activity or view
	 * yet, for example when the hint arrives before onCreateView; that case is swallowed, and
	 * onResume adds the provider later using visible.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);


		Log.i(TAG, "setUserVisibleHint " + String.valueOf(isVisibleToUser));
		visible = isVisibleToUser;

		try {
			if (isVisibleToUser) {

				requireActivity().removeMenuProvider(menuProvider);
				requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
			} else {
				requireActivity().removeMenuProvider(menuProvider);
			}
		} catch (Exception _e) {

		}

	}

	boolean init = false;
	String TAG = "Filter";
	/**
	 * Binds the view fields from rootView and must run before any method that reads them; it also
	 * sets mSpinner_52week, mSpinner_rsi and mSpinner_stochastic, which are declared near the end
	 * of the class.
	 */
	void setupFields()
	{
		DY_min = (EditText)rootView.findViewById(R.id.DY_min);
		DY_max= (EditText)rootView.findViewById(R.id.DY_max);
		DPS_min = (EditText)rootView.findViewById(R.id.DPS_min);
		DPS_max= (EditText)rootView.findViewById(R.id.DPS_max);
		PE_min = (EditText)rootView.findViewById(R.id.PE_min);
		PE_max= (EditText)rootView.findViewById(R.id.PE_max);
		EPS_min = (EditText)rootView.findViewById(R.id.EPS_min);
		EPS_max= (EditText)rootView.findViewById(R.id.EPS_max);
		NTA_min = (EditText)rootView.findViewById(R.id.NTA_min);
		NTA_max= (EditText)rootView.findViewById(R.id.NTA_max);
		ROE_min = (EditText)rootView.findViewById(R.id.ROE_min);
		ROE_max= (EditText)rootView.findViewById(R.id.ROE_max);

		Price_min = (EditText)rootView.findViewById(R.id.Price_min);
		Price_max= (EditText)rootView.findViewById(R.id.Price_max);
		Volume_min = (EditText)rootView.findViewById(R.id.Volume_min);
		Volume_max= (EditText)rootView.findViewById(R.id.Volume_max);

		mSpinnerSortBy = (AppCompatSpinner)rootView. findViewById(R.id.sort_by);
		mSpinnerSortType = (AppCompatSpinner) rootView.findViewById(R.id.sort_type);
		mSpinner_board = (AppCompatSpinner)rootView. findViewById(R.id.board);
		mSpinner_sector =(AppCompatSpinner) rootView.findViewById(R.id.sector);

		mSpinner_52week = (AppCompatSpinner)rootView. findViewById(R.id.year_price);
		mSpinner_rsi = (AppCompatSpinner)rootView. findViewById(R.id.rsi);
		mSpinner_stochastic = (AppCompatSpinner)rootView. findViewById(R.id.stochastic);

		MarketCap_min = (EditText)rootView.findViewById(R.id.marketcap_min);
		MarketCap_max= (EditText)rootView.findViewById(R.id.marketcap_max);
		PTBV_min = (EditText)rootView.findViewById(R.id.ptbv_min);
		PTBV_max= (EditText)rootView.findViewById(R.id.ptbv_max);

		textYoY = (TextViewIndicatorGreen)rootView. findViewById(R.id.yoy);
		textConQ = (TextViewIndicatorGreen)rootView. findViewById(R.id.conq);
		textQoQ = (TextViewIndicatorGreen)rootView. findViewById(R.id.qoq);
		textTopQ = (TextViewIndicatorGreen)rootView. findViewById(R.id.topq);

		textRYoY =(TextViewIndicatorBlue)rootView.findViewById(R.id.ryoy);
		textRConQ =(TextViewIndicatorBlue)rootView.findViewById(R.id.rconq);
		textRQoQ =(TextViewIndicatorBlue)rootView.findViewById(R.id.rqoq);
		textRTopQ =(TextViewIndicatorBlue)rootView.findViewById(R.id.rtopq);

		mSpinner_priceBreakout = (AppCompatSpinner)rootView. findViewById(R.id.price_breakout);
		mSpinner_volumeBreakout = (AppCompatSpinner)rootView. findViewById(R.id.vol_breakout);
		mSpinner_obv = (AppCompatSpinner)rootView. findViewById(R.id.obv);
		mSpinner_sma = (AppCompatSpinner)rootView. findViewById(R.id.price_gt_sma);
		checkBoxNetCash = (CheckBox)rootView.findViewById(R.id.netcash);

		spinnerMacdCross = (Spinner) rootView.findViewById(R.id.spinner_macd_cross);
		spinnerMacdPosition = (Spinner) rootView.findViewById(R.id.spinner_macd_position);
		spinnerMacdDaySign = (Spinner) rootView.findViewById(R.id.spinner_macd_days_sign);
		spinnerMacdStrength = (Spinner) rootView.findViewById(R.id.spinner_macd_strength);
		textMacdDays = rootView.findViewById(R.id.macd_days);

		mSpinner_screenerPresets = (AppCompatSpinner)rootView. findViewById(R.id.screener_presets);

	}

	/**
	 * Wires Rename, Reset, Save and the preset spinner; each of them acts on slot position + 1 in
	 * SharedPreferences.
	 */
	void setupPresetButtons() {
		rootView.findViewById(R.id.button_rename).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


				int position = mSpinner_screenerPresets.getSelectedItemPosition();

				// Spinner positions 0 to 4 map to stored slots 1 to 5.
				final int i = position+1;

				final EditText input = new EditText(mContext);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				input.setLayoutParams(lp);

				input.setText("");
				input.setTextAlignment(EditText.TEXT_ALIGNMENT_CENTER);
				InputFilter[] FilterArray = new InputFilter[1];
				// Names are capped at 20 characters as they are typed.
				FilterArray[0] = new InputFilter.LengthFilter(20);
				input.setFilters(FilterArray);

				input.setText(spinnerArrayAdapterPresets.getItem(position));

				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("Rename");
				builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						final Gson gson = new Gson();
						String presetJson = PreferenceManager.getDefaultSharedPreferences(mContext).getString("ScreenerPreset." + i, null);

						ScreenerPreset screenerPreset;
						// Renaming a slot that was never saved stores a new preset that holds the
						// name, with the other fields left as a new ScreenerPreset has them.
						if (presetJson == null) {
							screenerPreset = new ScreenerPreset();
						} else {
							screenerPreset = gson.fromJson(presetJson, ScreenerPreset.class);
						}

						screenerPreset.name = input.getText().toString();



						PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("ScreenerPreset." + i, gson.toJson(screenerPreset)).apply();

						// Updates the display list in place, so the spinner shows the new name
						// without rebuilding the adapter.
						spinnerArrayPresets.set(i-1, screenerPreset.name);
						spinnerArrayAdapterPresets.notifyDataSetChanged();

					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{

					}
				});



				builder.setView(input);
				builder.show();
			}
		});

		rootView.findViewById(R.id.button_reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reset clears the inputs only; the stored preset is unchanged until Save is
				// pressed.
				clearFields();

				Toast.makeText(mContext, "All inputs are reset", Toast.LENGTH_SHORT).show();
			}
		});

		mSpinner_screenerPresets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// setAdapter plus setSelection in setupPresetScreenerOptions causes one initial
				// callback; skipping it avoids reloading the preset just applied there.
				if (!spinnerInit) {
					spinnerInit = true;
					return;
				}

				loadPreset(position+1);


			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		rootView.findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				savePreset();
				Toast.makeText(mContext, "Preset saved.", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds the five preset names, selects the last used slot and loads it. A slot with no stored
	 * JSON, or with no name, shows as 'Screener n'.
	 */
	void setupPresetScreenerOptions()
	{
		spinnerArrayPresets = new ArrayList<>();

		for (int i = 1; i <= 5; i ++)
		{
			String presetJson = PreferenceManager.getDefaultSharedPreferences(mContext).getString("ScreenerPreset." + i, null);
			if (presetJson == null) {
				spinnerArrayPresets.add("Screener " + i);
			} else {
				Gson gson = new Gson();
				ScreenerPreset screenerPreset = gson.fromJson(presetJson, ScreenerPreset.class);

				if (screenerPreset.name != null) {
					spinnerArrayPresets.add(screenerPreset.name);
				} else {
					spinnerArrayPresets.add("Screener " + i);
				}
			}


		}

		spinnerArrayAdapterPresets = new ArrayAdapter<String>(mContext, R.layout.spinner_item, spinnerArrayPresets);
		spinnerArrayAdapterPresets.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mSpinner_screenerPresets.setAdapter(spinnerArrayAdapterPresets);

		// Stored positions are 1-based, so a last slot of 3 selects spinner position 2.
		mSpinner_screenerPresets.setSelection(getLastSelectedPresetPosition()-1);

		loadPreset(getLastSelectedPresetPosition());
	}

	/**
	 * Starts a rewarded ad only when the user is not yet rewarded and no Google ad is held; the
	 * non-cancelable dialog blocks the form until an ad callback dismisses it.
	 */
	void setupRewardAd() {

		if (isRewarded()) {
			return;
		}

		if (mRewardedAd != null)
		{
			return;
		}

		progress = new ProgressDialog(mContext);
		progress.setTitle("Loading");
		progress.setMessage("Wait while loading...");
		progress.setCancelable(false);
		progress.show();


		Log.i(TAG, "isHmsOnly? " + Helper.isHmsAvailableOnly(mContext));

		// The HMS ad path is used only when the reported manufacturer is HUAWEI and HMS is
		// available, with a probability set by the remote config value hms_mix_rewarded_rate.
		// Math.random() lies in [0, 1), so a rate of 0.3 picks it about 30% of the time, 0 never,
		// and 1 or more always.
		boolean isHuawei = DeviceHelper.getManufacturer().toUpperCase().equals("HUAWEI");
		boolean isHmsMixEnabled = false;
		if (isHuawei && Helper.isHmsAvailable(mContext) && AGConnectConfig.getInstance() != null) {
			if (AGConnectConfig.getInstance().getValueAsDouble("hms_mix_rewarded_rate") > Math.random()) {
				isHmsMixEnabled = true;
			}
		}

		if (isHmsMixEnabled) {
			HmsAdHelper.createHmsRewardAd(mContext, this);
		} else {
			createGoogleRewardAd();
		}

	}

	/**
	 * Watch Ad starts setupRewardAd, and Remove Ads opens InAppBillingActivity.
	 */
	void setupRewardButtons() {
		View button;

		button = rootView.findViewById(R.id.button_watch_ad);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setupRewardAd();
			}
		});

		button = rootView.findViewById(R.id.button_remove_ads);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, InAppBillingActivity.class);
				startContextActivity(mContext, intent);
			}

			// Logs a marker line through Logger, then starts the activity; a null intent is
			// ignored.
			public void startContextActivity(Context context, Intent intent) {
				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
				if (intent == null) {
					return;
				}

				context.startActivity(intent);
			}
		});
	}

	/**
	 * Shows the technical-analysis reward panel, then hides it again when isRewarded holds, so
	 * each run reflects the current reward state.
	 */
	void setupViewTAReward() {
		rootView.findViewById(R.id.view_ta_reward).setVisibility(View.VISIBLE);

		if (isRewarded()) {
			rootView.findViewById(R.id.view_ta_reward).setVisibility(View.GONE);
		}
	}

	/**
	 * Collects every filter into a Bundle and opens quoteActivity; nothing happens when
	 * Connection.isOnline reports offline. Views are looked up again by id, which finds the same
	 * views in rootView that the fields hold.
	 */
	public void showResults()
	{

		if (!Connection.isOnline(mContext, true)) {
			return;
		}

		Bundle bundle = new Bundle();

		EditText dyMin = rootView.findViewById(R.id.DY_min);
		EditText dyMax = rootView.findViewById(R.id.DY_max);
		EditText dpsMin = rootView.findViewById(R.id.DPS_min);
		EditText dpsMax = rootView.findViewById(R.id.DPS_max);

		EditText peMin = rootView.findViewById(R.id.PE_min);
		EditText peMax = rootView.findViewById(R.id.PE_max);
		EditText epsMin = rootView.findViewById(R.id.EPS_min);
		EditText epsMax = rootView.findViewById(R.id.EPS_max);

		EditText ntaMin = rootView.findViewById(R.id.NTA_min);
		EditText ntaMax = rootView.findViewById(R.id.NTA_max);
		EditText roeMin = rootView.findViewById(R.id.ROE_min);
		EditText roeMax = rootView.findViewById(R.id.ROE_max);

		EditText priceMin = rootView.findViewById(R.id.Price_min);
		EditText priceMax = rootView.findViewById(R.id.Price_max);
		EditText volumeMin = rootView.findViewById(R.id.Volume_min);
		EditText volumeMax = rootView.findViewById(R.id.Volume_max);


		AppCompatSpinner sortSpinner = rootView.findViewById(R.id.sort_by);
		AppCompatSpinner sortTypeSpinner = rootView.findViewById(R.id.sort_type);
		AppCompatSpinner boardSpinner = rootView.findViewById(R.id.board);

		EditText marketCapMin = rootView.findViewById(R.id.marketcap_min);
		EditText marketCapMax = rootView.findViewById(R.id.marketcap_max);
		EditText ptbvMin = rootView.findViewById(R.id.ptbv_min);
		EditText ptbvMax = rootView.findViewById(R.id.ptbv_max);

		// The sort fields send the selected item's text, while Board sends its position as a
		// string.
		bundle.putString("Sort_By", sortSpinner.getSelectedItem().toString());
		bundle.putString("Sort_Order", sortTypeSpinner.getSelectedItem().toString());
		bundle.putString("Board", Integer.toString(boardSpinner.getSelectedItemPosition()));

		// The sector id comes from responseSector at position - 1 (position 0 is the blank entry);
		// if the list is missing or out of step with the spinner, the key is left out.
		try {
			if (mSpinner_sector.getSelectedItemPosition() > 0) {
				bundle.putInt("sector_id", responseSector.data.get(mSpinner_sector.getSelectedItemPosition() - 1).id);
			}
		} catch (Exception e) {

		}

		bundle.putString("DY_min", dyMin.getText().toString());
		bundle.putString("DY_max", dyMax.getText().toString());
		bundle.putString("PE_min", peMin.getText().toString());
		bundle.putString("PE_max", peMax.getText().toString());
		bundle.putString("EPS_min", epsMin.getText().toString());
		bundle.putString("EPS_max", epsMax.getText().toString());
		bundle.putString("ROE_min", roeMin.getText().toString());
		bundle.putString("ROE_max", roeMax.getText().toString());
		bundle.putString("NTA_min", ntaMin.getText().toString());
		bundle.putString("NTA_max", ntaMax.getText().toString());
		bundle.putString("Price_min", priceMin.getText().toString());
		bundle.putString("Price_max", priceMax.getText().toString());
		bundle.putString("Volume_min", volumeMin.getText().toString());
		bundle.putString("Volume_max", volumeMax.getText().toString());

		bundle.putString("DPS_min", dpsMin.getText().toString());
		bundle.putString("DPS_max", dpsMax.getText().toString());
		bundle.putBoolean("shariah_compliant", mCheckBoxShariahCompliantBox.isChecked());


		// Market cap is typed in millions and multiplied by 1,000,000; for example '12' becomes
		// 12000000.
		long maxMarketCap = Helper.parseLong(marketCapMax.getText().toString())*1000000;
		long minMarketCap = Helper.parseLong(marketCapMin.getText().toString())*1000000;

		// A bound of zero is sent as an empty string, so 0 means no limit on that side.
		String minMarketCapText = minMarketCap != 0 ? String.valueOf(minMarketCap) : "";
		String maxMarketCapText = maxMarketCap != 0 ? String.valueOf(maxMarketCap) : "";

		bundle.putString("min_marketcap", minMarketCapText);
		bundle.putString("max_marketcap", maxMarketCapText);
		bundle.putString("min_ptbv", ptbvMin.getText().toString());
		bundle.putString("max_ptbv", ptbvMax.getText().toString());



		// The indicators are read through the base TextViewIndicator type, since only isSelected
		// is needed.
		TextViewIndicator yoy = (TextViewIndicatorGreen)rootView. findViewById(R.id.yoy);
		TextViewIndicator conq = (TextViewIndicatorGreen)rootView. findViewById(R.id.conq);
		TextViewIndicator qoq = (TextViewIndicatorGreen)rootView. findViewById(R.id.qoq);
		TextViewIndicator topq = (TextViewIndicatorGreen)rootView. findViewById(R.id.topq);
		TextViewIndicator ryoy = (TextViewIndicatorBlue)rootView.findViewById(R.id.ryoy);
		TextViewIndicator rconq =(TextViewIndicatorBlue)rootView. findViewById(R.id.rconq);
		TextViewIndicator rqoq = (TextViewIndicatorBlue)rootView.findViewById(R.id.rqoq);
		TextViewIndicator rtopq =(TextViewIndicatorBlue) rootView.findViewById(R.id.rtopq);

		bundle.putBoolean("yoy", yoy.isSelected());
		bundle.putBoolean("qoq", qoq.isSelected());
		bundle.putBoolean("conq", conq.isSelected());
		bundle.putBoolean("topq", topq.isSelected());
		bundle.putBoolean("ryoy", ryoy.isSelected());
		bundle.putBoolean("rconq", rconq.isSelected());
		bundle.putBoolean("rqoq", rqoq.isSelected());
		bundle.putBoolean("rtopq", rtopq.isSelected());


		//for Technical Analysis
		bundle.putString("year_price", Integer.toString(((AppCompatSpinner)rootView. findViewById(R.id.year_price)).getSelectedItemPosition()));
		bundle.putString("rsi", Integer.toString(((AppCompatSpinner)rootView. findViewById(R.id.rsi)).getSelectedItemPosition()));
		bundle.putString("stochastic", Integer.toString(((AppCompatSpinner)rootView. findViewById(R.id.stochastic)).getSelectedItemPosition()));
		// Breakout, OBV, SMA, net cash and MACD filters are added only for rewarded users;
		// otherwise those keys are absent from the Bundle, while year_price, rsi and stochastic
		// are always sent.
		if (isRewarded()) {
			bundle.putString("price_breakout", getBreakout(((AppCompatSpinner)rootView. findViewById(R.id.price_breakout)).getSelectedItemPosition()));
			bundle.putString("vol_breakout", getVolBReak(((AppCompatSpinner)rootView. findViewById(R.id.vol_breakout)).getSelectedItemPosition()));
			bundle.putString("obv", getOBV(((AppCompatSpinner)rootView. findViewById(R.id.obv)).getSelectedItemPosition()));
			bundle.putString("price_gt_sma", getSMA(((AppCompatSpinner)rootView. findViewById(R.id.price_gt_sma)).getSelectedItemPosition()));
			// Net cash is sent as '1' when checked and as an empty string otherwise.
			bundle.putString("netcash", ((CheckBox)rootView.findViewById(R.id.netcash)).isChecked() ? "1" : "");

			bundle.putString("macd_hist", getMacdCross(spinnerMacdCross.getSelectedItemPosition()));
			bundle.putString("macd", getMacdPosition(spinnerMacdPosition.getSelectedItemPosition()));
			bundle.putString("macd_days_sign", getMacdSign(spinnerMacdDaySign.getSelectedItemPosition()));
			// The MACD day count is sent as typed, paired with the '>' or '<' choice sent as
			// macd_days_sign.
			bundle.putString("macd_days", textMacdDays.getText().toString());
			bundle.putString("macd_hist_rel", getMacdStrength(spinnerMacdStrength.getSelectedItemPosition()));

		}

		Intent intent = new Intent(getActivity(), quoteActivity.class);
		intent.putExtras(bundle);
		startFragmentActivity(this, intent);
		// Re-evaluates the reward panel one second after launching the results screen.
		new Handler(Looper.getMainLooper()).postDelayed(() ->
		{
			setupViewTAReward();
		}, 1000L);

	}


	/**
	 * Plays the held Google ad. Earning the reward adds 5 to RewardedInterstitialHelper.points,
	 * hides the panel and stores screener.rewarded, so isRewarded holds from then on.
	 */
	void showRewardAd() {


		if (mRewardedAd != null) {
			mRewardedAd.show(mContext, new OnUserEarnedRewardListener() {
				@Override
				public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
					// Handle the reward.
					Log.d(TAG, "The user earned the reward."+rewardItem.getAmount()+" "+rewardItem.getType());

					// With 5 points, the check points - 1 >= 0 in isRewarded passes even without
					// the stored flag.
					RewardedInterstitialHelper.points += 5;

					rootView.findViewById(R.id.view_ta_reward).setVisibility(View.GONE);
					PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("screener.rewarded", true).apply();



				}
			});
		} else {
			Toast.makeText(mContext, "Reward AD is not ready yet.", Toast.LENGTH_SHORT).show();
		}



	}



	/**
	 * Rebinds the four MACD spinners that setupFields already set and gives each its labels; the
	 * first item of each is a heading or 'Any' that maps to an empty value.
	 */
	void spinnerMacd()
	{
		spinnerMacdCross = (Spinner) rootView.findViewById(R.id.spinner_macd_cross);
		String[] crossValues = { ":Cross", "Golden", "Death"};
		ArrayAdapter<String> adapterCross = new ArrayAdapter<>(mContext, R.layout.spinner_item, crossValues);
		adapterCross.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerMacdCross.setAdapter(adapterCross);


		spinnerMacdPosition = (Spinner) rootView.findViewById(R.id.spinner_macd_position);
		List<String> positionValues = new ArrayList<>();
		positionValues.add(":Position");
		positionValues.add("Above 0");
		positionValues.add("Below 0");

		ArrayAdapter<String> adapterPosition = new ArrayAdapter<>(mContext, R.layout.spinner_item, positionValues);
		adapterPosition.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerMacdPosition.setAdapter(adapterPosition);


		spinnerMacdDaySign = (Spinner) rootView.findViewById(R.id.spinner_macd_days_sign);
		List<String> signValues = new ArrayList<>();
		signValues.add("Any");
		signValues.add(">");
		signValues.add("<");

		ArrayAdapter<String> adapterSign = new ArrayAdapter<>(mContext, R.layout.spinner_item, signValues);
		adapterSign.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerMacdDaySign.setAdapter(adapterSign);


		spinnerMacdStrength = (Spinner) rootView.findViewById(R.id.spinner_macd_strength);
		List<String> strengthValues = new ArrayList<>();
		strengthValues.add(":Strength");
		strengthValues.add("Strong");
		strengthValues.add("Weak");
		strengthValues.add("Weaker");
		strengthValues.add("Near Cross");

		ArrayAdapter<String> adapterStrength = new ArrayAdapter<>(mContext, R.layout.spinner_item, strengthValues);
		adapterStrength.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerMacdStrength.setAdapter(adapterStrength);
	}

	/**
	 * The labels line up with getOBV: 'Any', 'Uptrend' and 'Downtrend' map to '', 'up' and 'down'.
	 */
	void spinnerOBV()
	{
		Spinner spinner = (Spinner) rootView.findViewById(R.id.obv);
		String[] items = new String[] { "Any", "Uptrend", "Downtrend"};
		ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/**
	 * Five labels in the same order as the values in getBreakout.
	 */
	void spinnerPriceBreakout()
	{
		Spinner spinner = (Spinner) rootView.findViewById(R.id.price_breakout);
		String[] items = new String[] { "Any", "30 Days", "1 Year", "Near 30-days High", "Near 1-year High" };
		ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/**
	 * Six labels matching getSMA, where 'SMA200' at position 5 gives '200'.
	 */
	void spinnerSMA()
	{
		Spinner spinner = (Spinner) rootView.findViewById(R.id.price_gt_sma);
		String[] items = new String[] { "Any", "SMA5", "SMA10", "SMA20", "SMA50", "SMA200" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/**
	 * Three labels matching getVolBReak.
	 */
	void spinnerVolumeBreakout()
	{
		Spinner spinner = (Spinner) rootView.findViewById(R.id.vol_breakout);
		String[] items = new String[] { "Any", "30 Days", "1 Year" };
		ArrayAdapter<String> adapterWeek = new ArrayAdapter<String>(mContext, R.layout.spinner_item, items);
		adapterWeek.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapterWeek);
	}

	/**
	 * Bound in setupFields like the fields above; their adapters are attached in onCreateView.
	 */
	AppCompatSpinner mSpinner_52week;
	AppCompatSpinner mSpinner_rsi;
	AppCompatSpinner mSpinner_stochastic;


	/**
	 * True when any of four checks passes, tried in order: UserModel id equals 1, an active
	 * subscription from InAppBillingController, the stored screener.rewarded flag, or at least one
	 * point in RewardedInterstitialHelper.points. For example, 0 points gives 0 - 1 = -1, which is
	 * false, and 5 points gives 4, which is true.
	 */
	static boolean isRewarded(Context context) {
		if (UserModel.id(context) == 1) {
			return true;
		}

		InAppBillingController inAppBillingController = new InAppBillingController(context);
		if (inAppBillingController.isSubscribed()) {
			return true;
		}

		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("screener.rewarded", false)) {
			return true;
		}

		int pointsUsed = 1;

		return RewardedInterstitialHelper.points-pointsUsed >= 0;


	}

	/**
	 * Gson model of one saved slot: text fields hold the raw typed strings, spinner fields hold
	 * positions rather than values, and name is the label set by Rename. Renaming a field changes
	 * its JSON key, so presets saved earlier would no longer restore that value.
	 */
	class ScreenerPreset
	{
		String DY_min;
		String DY_max;

		String DPS_min;
		String DPS_max;

		String PE_min;
		String PE_max;

		String EPS_min;
		String EPS_max;

		String NTA_min;
		String NTA_max;

		String ROE_min;
		String ROE_max;

		String Price_min;
		String Price_max;

		String Volume_min;
		String Volume_max;

		String MarketCap_min;
		String MarketCap_max;

		String PTBV_min;
		String PTBV_max;

		int spinner52Week, spinnerRsi, spinnerStochastic;
		int spinnerSortBy, spinnerSortType, spinnerBoard, spinnerSector, spinnerPriceBreakout, volumeBreakout, spinnerObv, spinnerSma;
		boolean textYoY, textConQ, textQoQ, textTopQ;
		boolean textRYoY, textRConQ, textRQoQ, textRTopQ;
		boolean checkBoxNetCash;

		int spinnerMacdCross, spinnerMacdPosition, spinnerMacdDaySign, spinnerMacdStrength;
		String textMacdDays;

		String name;


	}

	/**
	 * Gson model of the sector reply; data lists the board's sectors in spinner order, offset by
	 * one because of the blank first entry.
	 */
	public class ResponseSector {

		List<Sector> data;
	}

	/**
	 * One sector from the reply; description is the spinner label and id is sent as sector_id.
	 */
	public class Sector {
		public int id;
		public String name;
		public String description;
		public int board_id;
		public int is_enabled;
	}

	/**
	 * Logs a marker line, then starts the activity from the given fragment; a null intent is
	 * ignored.
	 */
	public static void startFragmentActivity(Fragment fragment, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}

		fragment.startActivity(intent);
	}
}
