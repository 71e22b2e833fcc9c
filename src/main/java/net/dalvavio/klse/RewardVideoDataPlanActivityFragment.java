/*
 * Lets a logged-in user watch rewarded video ads to unlock a short window of real-time data,
 * limited per week, and shows their real-time subscription status. Each completed ad triggers
 * addReward, which fetches the server clock on a background thread. Back on the UI thread it
 * stores an expiry ten minutes ahead, starts the weekly renewal deadline on first use and bumps a
 * use counter, all in default SharedPreferences. The play button's click handler and the UI
 * helpers read those same keys: timeRemainingMillis compares the expiry with the device clock, and
 * rewardUsedUp compares the counter with the weekly limit. Whichever ad loader ran last owns the
 * play button's listener; onCreateView starts the AdMob loader, and the Facebook loader falls back
 * to it on error.
 */
package net.dalvavio.klse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.RestUser;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

/**
 * Fragment state is shared between the UI thread and the ad callbacks; mContext is set in
 * onCreateView and must be set before any helper below runs.
 */
public class RewardVideoDataPlanActivityFragment extends SherlockTrackedFragment {
    /**
     * Created by fbRewardedVideoAd; it is null until that method runs, which its click handler
     * checks.
     */
    private RewardedVideoAd fbRewardedVideoAd;
    /**
     * Loaded AdMob ad. It is null while loading, after a load failure and after the ad was
     * dismissed; the click handler shows it only when it is non-null.
     */
    RewardedAd mAd;
    /**
     * Preference key for how many rewards were granted in the current weekly period; public and
     * static so other code can read the same counter.
     */
    public static String prefRewardRealtimeNumberUsed = "pref_rewarded_realtime_number_used";
    Button button;
    Button buttonRemoveReward;
    TextView textViewTimeRemaining;
    TextView textViewTimeUsedWeekly;
    ProgressBar progressBar;
    TextView textViewMessage;
    View view;
    String TAG = "RewardVideo";
    AppCompatActivity mContext;
    /**
     * True after the user tapped play before an ad was ready. The next load callback clears it and
     * shows the ad, and onDestroyView clears it so a late load does not act on a torn-down view.
     */
    Boolean waitingToViewAd = false;
    /**
     * Set on an AdMob load failure and cleared on a successful load. The click handler then shows
     * the no-video dialog instead of waiting, and the Facebook error path uses it to decide
     * whether to fall back.
     */
    Boolean googleAdFailed = false;
    Boolean facebookAdFailed = false;

    // in minutes
    long freeMinutes = 10;
    /**
     * 10 minutes times 60 times 1000 gives 600000 ms, the length of one reward.
     */
    long freeMinutesInMillis = freeMinutes * 60 * 1000;
    /**
     * Maximum rewards per renewal period; rewardUsedUp returns true once the counter reaches this,
     * so with 2 the third attempt is refused.
     */
    long rewardLimitPerWeek = 2;
    long rewardRefreshDay = 7;
    /**
     * 7 * 24 * 3600 * 1000 = 604800000 ms, computed in long arithmetic because rewardRefreshDay is
     * long.
     */
    long rewardRefreshMillis = rewardRefreshDay * 24 * 3600 * 1000; // rewardRefreshDay days
    /**
     * Preference key holding the server-time deadline, in ms, after which the weekly counter
     * resets; absent means no reward was granted since the last reset.
     */
    String prefRewardRealtimeRenewalTime = "prefRewardRealtimeRenewalTime";

    /**
     * Grants one reward. The network call runs on a new thread so the UI thread is not blocked,
     * and all preference writes and view updates happen in the runOnUiThread block.
     */
    private void addReward() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                OkHttpHelper okHttpHelper = new OkHttpHelper();
                String json = null;
                try {
                    // The endpoint's body is read as the server's Unix time in seconds; failures
                    // leave json null and are detected through lastStatusCode below.
                    json = okHttpHelper.get(SettingsActivity.apiHost(mContext) + "/api/?a=time");
                } catch (Exception e) {
                    // handled below through the status code
                }

                final String finalJson = json;
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // add up the time
                        if (okHttpHelper.lastStatusCode == 200 && !finalJson.equals("") && !finalJson.equals("0")) {
                            long timeNow = Helper.parseLong(finalJson) * 1000L; // use server's time

                            // add longer
                            long expiry = timeNow + freeMinutesInMillis;

                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                            settings.edit().putLong(SettingsHelper.prefRewardRealTimePlanExpiry, expiry).apply();

                            // Refreshes the minutes text and the play button now that the new
                            // expiry is stored; callers make the same calls, but theirs run before
                            // this thread finishes.
                            showRewardTimeRemaining();
                            setButtonPlayUI();

                            // record renewal date if not yet recorded
                            if (!PreferenceManager.getDefaultSharedPreferences(mContext).contains(prefRewardRealtimeRenewalTime)) {
                                // aka first time watching.
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                                editor.putLong(prefRewardRealtimeRenewalTime, timeNow + rewardRefreshMillis).apply();
                            }

                            // increment used up.
                            long numberUsed = PreferenceManager.getDefaultSharedPreferences(mContext).getLong(prefRewardRealtimeNumberUsed, 0);
                            numberUsed++;
                            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putLong(prefRewardRealtimeNumberUsed, numberUsed).apply();
                            showNumberOfTimesRemaining();
                        } else {
                            Toast.makeText(mContext, "Connection issue. Sorry!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Shows the rounded-up minutes left in textViewTimeUsedWeekly, or empty text once no reward
     * time is left.
     */
    private void showRewardTimeRemaining() {
        textViewTimeUsedWeekly.setText(timeRemaining());
    }

    private void showToast(String message) {
        // Toasts here are diagnostic: they are suppressed when the package name is
        // net.dalvavio.klse and appear for any other package, such as the .dev one.
        if (mContext.getPackageName().equals("net.dalvavio.klse")) return;
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Formats the remaining time as whole minutes rounded up, so any partial minute counts as one.
     * Example: 61000 ms is 1.017 minutes, ceiling 2, giving "2 minutes"; 30000 ms gives "1
     * minute"; 0 gives an empty string.
     */
    private String timeRemaining() {
        long remaining = timeRemainingMillis();
        if (remaining == 0) return "";

        double minutes = remaining / 1000.0 / 60;
        long res = Math.round(Math.ceil(minutes)); // round up
        String strLen = String.valueOf(res);

        if (strLen.equals("1")) return strLen + " minute";

        return strLen + " minutes";
    }

    // in milliseconds
    private long timeRemainingMillis() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        long expiry = settings.getLong(SettingsHelper.prefRewardRealTimePlanExpiry, 0); // 0 when never rewarded
        long now = System.currentTimeMillis();
        // Clamped at 0 so an expired or never-set expiry (default 0) reads as no time left; this
        // uses the device clock while the expiry was built from server time.
        return (expiry > now) ? expiry - now : 0;
    }

    /**
     * Clears the weekly counter once the server time passes the stored renewal deadline. It
     * returns at once when no deadline is stored, since then nothing was granted in the current
     * period. The server fetch and status check mirror addReward.
     */
    public void checkAndResetRewardRenewal() {

        if (!PreferenceManager.getDefaultSharedPreferences(mContext).contains(prefRewardRealtimeRenewalTime)) {
            // no need to reset
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                OkHttpHelper okHttpHelper = new OkHttpHelper();
                String json = null;
                try {
                    json = okHttpHelper.get(SettingsActivity.apiHost(mContext) + "/api/?a=time");
                } catch (Exception e) {
                    // handled below through the status code
                }

                final String finalJson = json;
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (okHttpHelper.lastStatusCode == 200 && !finalJson.equals("") && !finalJson.equals("0")) {
                            long timeNow = Helper.parseLong(finalJson) * 1000L; // use server's time
                            long renewTime = PreferenceManager.getDefaultSharedPreferences(mContext).getLong(prefRewardRealtimeRenewalTime, 0);

                            // Example: a deadline of 1604800000 ms and a server time of 1604800001
                            // ms trigger a reset; equal times do not.
                            if (timeNow > renewTime) {
                                // resetting to zero.
                                resetRewardRenewalTime();
                            }
                        } else {
                            Toast.makeText(mContext, "Connection issue. Sorry!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Creates and loads a Facebook rewarded video ad and replaces the play button's listener with
     * one that shows it or waits for it. The placement id depends on whether the package name is
     * the .dev one.
     */
    public void fbRewardedVideoAd() {
        String releaseId = "YOUR_FACEBOOK_PLACEMENT_ID";

        String devId = "YOUR_FACEBOOK_DEV_PLACEMENT_ID"; // dev

        String placementId = (mContext.getPackageName().equals("net.dalvavio.klse.dev")) ? devId : releaseId;
        fbRewardedVideoAd = new RewardedVideoAd(mContext, placementId);

        // Add the test device
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
        // Registers device hashes as test devices before the ad is loaded.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_3");

        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
                showToast("Rewarded video ad failed to load: " + error.getErrorMessage());

                // Marked before the fallback so the state records this network as failed even
                // after AdMob takes over the button.
                facebookAdFailed = true;

                // fall back to google reward ad
                if (!googleAdFailed) {
                    googleRewardedVideoAd();
                } else {
                    progressBar.setVisibility(View.GONE);
                    button.setEnabled(false);
                    showNoAdDialog();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                showToast("Rewarded video ad is loaded and ready to be displayed!");

                progressBar.setIndeterminate(false);
                progressBar.setVisibility(View.GONE);

                // Completes a tap made before the ad was ready by showing the ad directly.
                if (waitingToViewAd) {
                    waitingToViewAd = false;
                    fbRewardedVideoAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                showToast("Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression - the event will fire when the
                // video starts playing
                showToast("Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                showToast("Rewarded video completed!");

                // Call method to give reward
                addReward();

                showRewardTimeRemaining();
                setButtonPlayUI();

                // log stats for fb ads
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.CONTENT, "Facebook Reward Video Ad"); // item name
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Reward Video"); // item type
                params.putString("event", "onRewardedVideoCompleted");
                // The logged event identifies the ad source and carries the user id from
                // UserModel.
                params.putLong("user_id", UserModel.id(mContext));
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed
                showToast("Rewarded video ad closed!");

                showRewardTimeRemaining();
            }
        };

        // Load the ad
        fbRewardedVideoAd.loadAd(
                fbRewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());

        // Shows the ad only when it is loaded; no reward-limit checks are made on this path.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ensure the ad is loaded
                if (fbRewardedVideoAd != null && fbRewardedVideoAd.isAdLoaded()) {
                    fbRewardedVideoAd.show();
                } else {
                    // Marks the tap as pending so onAdLoaded shows the ad as soon as it arrives.
                    waitingToViewAd = true;

                    progressBar.setIndeterminate(true);
                    progressBar.setVisibility(View.VISIBLE);

                    Toast.makeText(mContext, "Video is loading :)", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads one AdMob rewarded ad and installs the play button listener that checks reward state
     * before showing it. It is called from onCreateView, from the Facebook error fallback, and
     * again after each dismissal so a fresh ad is ready.
     */
    public void googleRewardedVideoAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(mContext, "YOUR_ADMOB_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error.
                mAd = null;
                // Recorded so later taps show the no-video dialog at once instead of waiting for a
                // load that will not arrive.
                googleAdFailed = true;

                progressBar.setIndeterminate(false);
                progressBar.setVisibility(View.GONE);

                // A tap made while loading gets the no-video dialog now, since no ad will come
                // from this request.
                if (waitingToViewAd) {
                    waitingToViewAd = false;
                    showNoAdDialog();
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mAd = rewardedAd;
                googleAdFailed = false;
                showToast("onRewardedVideoAdLoaded");

                progressBar.setIndeterminate(false);
                progressBar.setVisibility(View.GONE);

                // A shown RewardedAd cannot be shown again, so on dismissal the reference is
                // dropped and a new load starts.
                mAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        mAd = null;
                        googleRewardedVideoAd();
                    }
                });

                // Activate button
                button.setEnabled(true);
                if (waitingToViewAd) {
                    waitingToViewAd = false;
                    // Replays the pending tap through the click handler, so the already-rewarded
                    // and weekly-limit checks run before the ad shows.
                    button.performClick();
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // check if full. no more reward can be made.
                if (isRewarded()) {
                    Toast.makeText(mContext, "Already rewarded.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Example: with rewardLimitPerWeek 2, a stored counter of 2 refuses the tap until
                // the renewal reset sets it back to 0.
                if (rewardUsedUp()) {
                    Toast.makeText(mContext, "Reach weekly limit.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Ensure the ad is loaded
                if (mAd != null) {
                    mAd.show(mContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                            // User earned the reward.
                            showToast("onRewarded");

                            // Granting happens in onUserEarnedReward rather than on dismissal, so
                            // closing the ad early gives nothing.
                            addReward();
                            showRewardTimeRemaining();
                            setButtonPlayUI();

                            // log stats for admob ads
                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.CONTENT, "Admob Reward Video Ad"); // item name
                            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Reward Video"); // item type
                            params.putString("event", "onRewarded");
                            params.putLong("user_id", UserModel.id(mContext));
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
                        }
                    });
                }
                else {
                    // After a failed load, mAd stays null until a new load succeeds, so waiting
                    // here would never complete.
                    if (googleAdFailed) {
                        showNoAdDialog();
                        return;
                    }

                    waitingToViewAd = true;

                    progressBar.setIndeterminate(true);
                    progressBar.setVisibility(View.VISIBLE);

                    Toast.makeText(mContext, "Video is loading ..", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * True while the stored expiry is still ahead of the device clock.
     */
    public boolean isRewarded() {
        return timeRemainingMillis() > 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity is cast to AppCompatActivity for setTitle and the support action bar; every
        // helper in this class uses this mContext.
        mContext = (AppCompatActivity) getActivity();
        
        mContext.setTitle("Plans");
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);

        view = inflater.inflate(R.layout.fragment_rewarded_video, container, false);
        button = view.findViewById(R.id.buttonRewardVideoActivityPlay);
        buttonRemoveReward = view.findViewById(R.id.buttonRemoveReward);
        textViewTimeRemaining = view.findViewById(R.id.textViewTimeRemaining);
        progressBar = view.findViewById(R.id.progressBarRewardVideoActivity);
        textViewMessage = view.findViewById(R.id.textViewLoginMessage);
        textViewTimeUsedWeekly = view.findViewById(R.id.textViewTimeUsedWeekly);

        progressBar.setVisibility(View.GONE);
        // Runs before the login check so the remaining minutes show even for a logged-out user.
        showRewardTimeRemaining();

        // Logged-out users see only the sign-in layout; ad loading, button listeners and the
        // subscriber check below are skipped.
        if (!UserModel.isLogin(mContext)) {
            view.findViewById(R.id.layoutNotLoggedInRewardTab).setVisibility(View.VISIBLE);
            return view;
        }

        view.findViewById(R.id.layoutNotLoggedInRewardTab).setVisibility(View.GONE);

        // hide livestream option
        view.findViewById(R.id.buttonShowHideLiveStream).setVisibility(View.GONE);

        // Hide/show livestream
        boolean renewal = SettingsHelper.getLiveStreamEnabled(mContext);
        // The toggle stays hidden here; the subscriber callback shows it only for real-time
        // subscribers.
        TextView t = view.findViewById(R.id.buttonShowHideLiveStream);
        if (renewal) { t.setText("Livestream ON"); }
        else { t.setText("Livestream OFF"); }

        view.findViewById(R.id.buttonShowHideLiveStream).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-subscribers cannot flip the setting even if the button is visible.
                if (!SettingsHelper.isRealtimeSubscriber(mContext)) return;

                boolean renewal = SettingsHelper.getLiveStreamEnabled(mContext);
                SettingsHelper.setLiveStreamEnabled(mContext, !renewal);

                // v is the clicked button, and findViewById on a view returns the view itself when
                // its id matches, so t is that same button. The label follows the new value, the
                // opposite of the renewal value read above.
                TextView t = v.findViewById(R.id.buttonShowHideLiveStream);
                if (!renewal) { t.setText("Livestream ON"); }
                else { t.setText("Livestream OFF"); }
            }
        });

        // Starts the AdMob load and installs its play button listener.
        googleRewardedVideoAd();

        // The reward-clearing button is only offered outside the net.dalvavio.klse package.
        if (mContext.getPackageName().equals("net.dalvavio.klse")) {
            buttonRemoveReward.setVisibility(View.GONE);
        }

        buttonRemoveReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the expiry, renewal deadline and counter, returning reward state to never
                // rewarded; the counter key is removed, so reads fall back to 0.
                PreferenceManager.getDefaultSharedPreferences(mContext).
                        edit().putLong(SettingsHelper.prefRewardRealTimePlanExpiry, 0).apply();
                PreferenceManager.getDefaultSharedPreferences(mContext).
                        edit().remove(prefRewardRealtimeRenewalTime).apply();
                PreferenceManager.getDefaultSharedPreferences(mContext).
                        edit().remove(prefRewardRealtimeNumberUsed).apply();
                // timeRemaining is now empty, so this clears the text that
                // showNumberOfTimesRemaining normally writes there.
                textViewTimeRemaining.setText(timeRemaining());
            }
        });

        setButtonPlayUI();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the device clock in Unix seconds when the root view is tapped.
                Log.i(TAG, String.valueOf(System.currentTimeMillis()/1000L));
            }
        });

        // handle plans web links.
        view.findViewById(R.id.linkViewRealtimePlans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the plans web page in an external browser, passing the user id and access
                // token from the stored user model as query parameters.
                String host = SettingsActivity.wwwHost(mContext) + "/v2/plans/?user_id=" + (new User(mContext)).getUserModel().id + "&access_token=" + (new User(mContext)).getUserModel().accessToken;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(host));
                startActivity(i);
            }
        });

        // check if it is realtime subscriber. show information
        (new RestUser(mContext)).checkIsRealtimeSubscriber(new RestUser.GetSubscriberCallback() {
            @Override
            public void onGetCompleted(RestUser.RealtimeSubscriberModel model) {
                // On the .dev package the warning text is shown first; both branches below then
                // hide it again.
                if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
                    view.findViewById(R.id.textViewWarningNotDoneButOpen).setVisibility(View.VISIBLE);
                }

                // Sets an analytics user property of "1" or "0", shows the server message or a
                // default text, and shows the livestream toggle only for subscribers.
                if (model.is_subscriber) {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                    mFirebaseAnalytics.setUserProperty("is_realtime_user", "1");

                    ((TextView)view.findViewById(R.id.textViewRealtimeSubscriptionInfo)).setText((model.message != null) ? model.message : "You are subscribed Real-time data plan.");
                    view.findViewById(R.id.buttonShowHideLiveStream).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.textViewWarningNotDoneButOpen).setVisibility(View.GONE);
                } else {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                    mFirebaseAnalytics.setUserProperty("is_realtime_user", "0");
                    ((TextView)view.findViewById(R.id.textViewRealtimeSubscriptionInfo)).setText((model.message != null) ? model.message : "You are not subscribed yet.");
                    view.findViewById(R.id.buttonShowHideLiveStream).setVisibility(View.GONE);
                    view.findViewById(R.id.textViewWarningNotDoneButOpen).setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int m) {
                Toast.makeText(mContext, "Error: " + m, Toast.LENGTH_SHORT).show();
                ((TextView)view.findViewById(R.id.textViewRealtimeSubscriptionInfo)).setText("Error retrieving data.");
            }
        });

        // initialize preference.
        if (!PreferenceManager.getDefaultSharedPreferences(mContext).contains(prefRewardRealtimeNumberUsed)) {
            // Ensures the counter key exists with 0, so later reads see a stored value.
            PreferenceManager.getDefaultSharedPreferences(mContext).
                    edit().putLong(prefRewardRealtimeNumberUsed, 0).apply();
        }

        // reset the weekly counter if the renewal time has passed
        checkAndResetRewardRenewal();
        // The reset check above runs in the background, so the count shown here reflects the
        // stored values before any reset.
        showNumberOfTimesRemaining();

        // Hidden when the view is built; the subscriber callback may still toggle it later.
        view.findViewById(R.id.textViewWarningNotDoneButOpen).setVisibility(View.GONE);
        return view;
    }

    /**
     * Removing the deadline lets the next addReward start a new period from its own server time;
     * the counter goes back to 0, so rewardUsedUp returns false.
     */
    public void resetRewardRenewalTime() {
        PreferenceManager.getDefaultSharedPreferences(mContext).
                edit().remove(prefRewardRealtimeRenewalTime).apply();

        // reset trial number.
        PreferenceManager.getDefaultSharedPreferences(mContext).
                edit().putLong(prefRewardRealtimeNumberUsed, 0).apply();
    }

    public boolean rewardUsedUp() {
        long numberUsed = PreferenceManager.getDefaultSharedPreferences(mContext).getLong(prefRewardRealtimeNumberUsed, 0);
        return (numberUsed >= rewardLimitPerWeek);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending tap so a load that finishes after the view is gone does not show an
        // ad.
        waitingToViewAd = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem m) {
        // The Up arrow closes the hosting activity; the item is still passed to super.
        if (m.getItemId() == android.R.id.home) {
            mContext.finish();
        }
        return super.onOptionsItemSelected(m);
    }

    public void setButtonPlayUI() {
        // The button is disabled while at least a full reward (600000 ms) remains and enabled
        // otherwise, clearing the message text. Example: 700000 ms left disables it; 599999 ms
        // enables it, though the click handler still refuses while any time remains.
        if (timeRemainingMillis() >= freeMinutesInMillis) {
            // disable the button
            button.setEnabled(false);
        } else {
            // enable the button
            button.setEnabled(true);
            textViewMessage.setText("");
        }
    }

    public void show() {
        // A simple informational dialog whose OK handler does nothing beyond the default dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Enjoy Ad-free");    //set alertdialog title
        builder.setMessage("You have more then 20 minutes ad-free session. Come again later!");

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    public void showNoAdDialog() {
        // Ad callbacks can arrive after the fragment leaves its activity, when getActivity would
        // return null, so nothing is shown then.
        if (!isAdded()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Video Unavailable");    //set alertdialog title
        builder.setMessage("We're sorry, but there are no available videos to show right now. Please try again later!");

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    public void showNumberOfTimesRemaining() {
        // showing the number of views remaining.
        long numberUsed = PreferenceManager.getDefaultSharedPreferences(mContext).getLong(prefRewardRealtimeNumberUsed, 0);
        // Example: a limit of 2 and a counter of 1 give "1 trial(s) remaining weekly".
        long viewsLeft = rewardLimitPerWeek - numberUsed;
        long weeklyInMillis = PreferenceManager.getDefaultSharedPreferences(mContext).getLong(prefRewardRealtimeRenewalTime, 0);
        // Without a stored deadline the default 0 makes this negative, so no reset line is
        // appended.
        long diffMillis = weeklyInMillis - System.currentTimeMillis();
        // Integer division truncates, so 3.5 hours (12600000 ms) shows as 3 hours.
        long hours = (diffMillis / 1000L) / 60 / 60;

        textViewTimeRemaining.setText(viewsLeft + " trial(s) remaining weekly");
        if (diffMillis > 0) {
            textViewTimeRemaining.append("\nreset in " + hours + " hour(s).");
        }
    }
}
