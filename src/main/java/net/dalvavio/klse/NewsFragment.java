/*
 * Shows one news article in a pager page and builds the features around it. The summary is
 * rendered in a WebView, then NewsDownloader fetches the full article over HTTP and re-renders it,
 * while likes, bookmarks, sharing, related stocks, paged comments, an AI summary dialog and a
 * chain of native ad fallbacks are wired around it. The inner NewsMediaPlayer plays
 * server-generated speech for the article. Players of all fragments coordinate through static
 * fields on MediaPlayerBroadcastReceiver, and a media notification mirrors the active one. Audio
 * and summaries spend and refill a shared point balance in RewardedInterstitialHelper. Network
 * callbacks run off the main thread and post back before touching views, and onCreateView must run
 * before any helper that reads rootView or the bound widgets.
 */
package net.dalvavio.klse;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.agconnect.remoteconfig.AGConnectConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.AdInterstitialHelper;
import net.dalvavio.klse.helper.AdInterstitialMaxHelper;
import net.dalvavio.klse.helper.AdNativeFullScreenHelper;
import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.HmsAdHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.RewardedInterstitialHelper;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.helper.ViewHelper;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.LikeModel;
import net.dalvavio.klse.model.SaveModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.RestLike;
import net.dalvavio.klse.rest.RestSave;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.util.Utils;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is retained across configuration changes and caches its inflated rootView, so
 * onCreateView builds the screen only once per instance. As a ScrollViewListener it watches the
 * article scroll both to reveal the comment box and to load more comment pages.
 */
public class NewsFragment extends SherlockTrackedFragment implements ScrollViewListener {
    /**
     * Backing list handed to stockCommentsAdapter. It grows only by appending fetched pages or by
     * inserting a newly posted comment at index 0, and the adapter is notified after each change.
     */
    @NonNull
    private final List<CommentModel> listCommentModels = new ArrayList<>();
    /**
     * Argument key read into mPageNumber in onCreate. create does not put it, so for fragments
     * made there getInt returns the default 0.
     */
    public static final String ARG_PAGE = "page";
    public int mPageNumber;

    String TAG = "NewsFragment";
    /**
     * Host activity cast to NewsPagerActivity so nextSlide and setSupportActionBar are reachable.
     * It is assigned again in onCreateView because a retained fragment can be attached to a new
     * activity.
     */
    NewsPagerActivity mContext;
    public View rootView;
    WebView webView;
    public NewsMediaPlayer newsMediaPlayer;
    /**
     * model is the item passed in through create and may lack fields such as url or has_audio.
     * fetchedModel is the full article parsed by NewsDownloader; once it is set, the content can
     * be re-rendered without another request.
     */
    NewsModel model, fetchedModel;
    int position;
    TextView tv_date, tv_publisher, tv_content, tv_viewPost, tv_reload, tv_title;
    ObservableScrollView scrollView;
    LinearLayoutManager mLayoutManager;
    RecyclerView recyclerViewComments;
    ListView listViewRelatedStocks;
    TextView textViewLike, textViewSave;
    ImageButton imageButtonLike, imageButtonShare, imageButtonSave;
    Toolbar toolbar;
    ProgressBar progressBarSpinner;
    TextView viewNextPost;
    MenuItem shareItem;
    String string_javascript;
    String string_style;
    private String stockName;
    int mToolbarOffset = 0;

    /**
     * The two flags form a join in checkAndShowSummary: the summary dialog appears only after both
     * the HTTP request and the optional interstitial have ended, whichever finishes last.
     * pendingSummary holds the server text until then.
     */
    private boolean isApiTaskFinished = false;
    private boolean isAdTaskFinished = false;
    private String pendingSummary = "";

    /**
     * Spinner shown while a summary is generated. It is dismissed on success, on error and by its
     * Close button, and again in onDestroy so it does not outlive the window.
     */
    private ProgressDialog progressDialog;

    // Resumes the audio download once the full screen ad activity returns
    private ActivityResultLauncher<Intent> fullScreenAdLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
                // The result code is ignored: any return from FullScreenNativeAdActivity grants
                // one point, clears downloadAndPause and taps play again. If the background
                // download has finished preparing by then, the tap simply starts playback. If it
                // is still loading, the tap passes through showRewardedInterstitial, spending that
                // point, and then stops at the isLoading guard.
                result.getResultCode();
                RewardedInterstitialHelper.points++;
                newsMediaPlayer.downloadAndPause = false;
                newsMediaPlayer.imageButtonPlay.performClick();
            });

    /**
     * Starts the summary flow with two parallel branches: an optional interstitial and a GET to
     * the summarize endpoint, both ending in checkAndShowSummary. reGen 0 comes from the summary
     * label and shows no ad; reGen 1 comes from the dialog's Re-gen button and is sent as the
     * refresh value. The flags and pendingSummary are reset first so results from an earlier run
     * cannot complete this join.
     */
    private void AISummary(int reGen) {
        isApiTaskFinished = false;
        isAdTaskFinished = false;
        pendingSummary = "";

        // 1. 初始化并显示进度条
        progressDialog = new ProgressDialog(mContext);
        // 设置文字内容，这里的 " "是为了给图标留出位置
        SpannableString message = new SpannableString("  Generating summary with AI, base on your favourite language");

        // Get drawable resource
        Drawable d = ContextCompat.getDrawable(mContext, R.drawable.ic_gemini);

        // When the drawable resolves, an ImageSpan covers character 0 of the message, one of the
        // two leading spaces, so the icon is drawn with a one-space gap before the text. The
        // bounds must be set first, or the span has no size to draw.
        if (d != null) {
            // Important: set drawable bounds
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

            // Create spans
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_CENTER);

            // Set image at the beginning of string
            message.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Back and outside taps cannot cancel the spinner; only Close dismisses it. Closing does
        // not stop the request or the ad, so the result dialog can still appear afterwards.
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", (dialog, which) -> {
            progressDialog.dismiss();
        });
        progressDialog.show();

        // 2. 启动广告任务 (并行流程 A)
        if (reGen > 0 && (UserModel.id(mContext) != 1 || !PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dev.skip_full_screen_ad", false))) {

            // Reached only for a regeneration (reGen > 0). The ad is skipped only for user id 1
            // with the dev.skip_full_screen_ad preference on, because only then are both parts of
            // the OR false. Any other user id gets the ad regardless of that preference.
            AdRequest adRequest = new AdRequest.Builder().build();
            String adUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

            // The interstitial is shown as soon as it loads. Every way it can end (dismissed,
            // failed to show, failed to load) marks the ad branch finished and tries the join.
            InterstitialAd.load(mContext, adUnitId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    isAdTaskFinished = true;
                                    checkAndShowSummary();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    isAdTaskFinished = true;
                                    checkAndShowSummary();
                                }
                            });

                            // Showing the ad adds 5 to the shared point balance; the summary
                            // dialog deducts 2 when it appears.
                            interstitialAd.show(mContext);
                            RewardedInterstitialHelper.points += 5;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            isAdTaskFinished = true;
                            checkAndShowSummary();
                        }
                    });

        } else {
            // A first request shows no ad, so that branch counts as done at once and the API
            // callback alone decides when the dialog appears.
            isAdTaskFinished = true;
        }

        // 3. 启动 API 请求 (并行流程 B)
        String lang = android.preference.PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString("pref_translationLang", Helper.getDefaultLanguage());

        // Setup Token
        User user = new User(mContext);
        // The language comes from pref_translationLang, falling back to Helper.getDefaultLanguage.
        // The user id and access token come from the stored user model and go into the URL path
        // and the Token header.
        UserModel userModel = user.getUserModel();

        // Setup OkHttpClient with 60-second read timeout
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // Build the URL using HttpUrl
        HttpUrl url = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/news/" + model.id + "/summarize?refresh=" + reGen)
                .newBuilder()
                .addQueryParameter("lang", lang)
                .build();

        // Resulting shape:
        // <apiHost>/api/v<API_VERSION>/<userId>/news/<newsId>/summarize?refresh=0&lang=<lang>.
        // HttpUrl appends lang with encoding, while refresh is concatenated as plain text. The
        // client is built per call with a 15 s connect and 60 s read timeout.
        Log.i("url", url.toString());

        // Build the Request
        Request request = new Request.Builder()
                .addHeader("Token", userModel.accessToken)
                .addHeader("Real-Time-Data", SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0")
                .url(url.toString())
                .build();

        // Asynchronous execution
        client.newCall(request).enqueue(new okhttp3.Callback() {
            // Network failures, including the read timeout, arrive on an OkHttp thread, so the
            // dialog work is posted to the UI thread. The ad branch is not waited for here.
            @Override
            public void onFailure(Call call, IOException e) {
                mContext.runOnUiThread(() -> {
                    if (progressDialog != null) progressDialog.dismiss();
                    new AlertDialog.Builder(mContext)
                            .setTitle("Issue")
                            .setMessage("Could not get response: " + e.getMessage())
                            .setPositiveButton("OK", null)
                            .show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 counts as success. The body is read on the OkHttp thread,
                // pendingSummary and the API flag are set there, and the join is posted to the UI
                // thread. A missing summary key yields an empty string, which the join reports as
                // an error.
                if (response.code() == 200) {
                    try {
                        JSONObject jo = new JSONObject(response.body().string());
                        pendingSummary = jo.optString("summary", "");
                        isApiTaskFinished = true;
                        // Switch back to UI thread to check if BOTH are ready
                        mContext.runOnUiThread(NewsFragment.this::checkAndShowSummary);
                    } catch (JSONException e) {
                        handleApiError("Parsing error");
                    }
                } else {
                    // Non-200 responses are closed without reading the body and reported with
                    // their code, for example "Error: 500".
                    response.close();
                    handleApiError("Error: " + response.code());
                }
            }
        });
    }

    /**
     * Join point called from both branches; it returns without doing anything until both flags are
     * true, so whichever branch ends last shows the dialog.
     */
    private void checkAndShowSummary() {
        // 只有当 API 结束 且 广告结束 时才显示 Dialog
        if (isApiTaskFinished && isAdTaskFinished) {
            // 关闭进度条
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // 显示最终对话框
            if (mContext == null || mContext.isFinishing()) return;
            // An empty summary becomes an error dialog instead of an empty message, and no points
            // are deducted in that case. The activity check just above drops the result if the
            // user has already left.
            if (pendingSummary.isEmpty()) {
                handleApiError("Summary is empty");
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(Html.fromHtml(NewsFragment.this.model.title));
            // Text containing list items or HTML entities is rendered as HTML. Other text is shown
            // verbatim, which keeps plain line breaks that Html.fromHtml would collapse.
            if (pendingSummary.contains("<li>") || pendingSummary.contains("&")) {
                builder.setMessage(Html.fromHtml(pendingSummary));
            } else {
                builder.setMessage(pendingSummary);
            }

            builder.setPositiveButton("OK", null);

            // Re-gen restarts the whole flow with reGen 1, which adds the interstitial branch and
            // sends refresh=1.
            builder.setNegativeButton("\u02d9\u2726Re-gen", (dialog, which) -> {
                AISummary(1);
            });

            builder.show();
            // Each summary shown costs 2 points, deducted after the dialog is displayed.
            RewardedInterstitialHelper.deductPoints(mContext, 2);
        }
    }

    /**
     * Can be called from OkHttp threads because it posts to the UI thread. It leaves
     * isApiTaskFinished false, so a later ad dismissal does not bring up a summary dialog after an
     * error.
     */
    private void handleApiError(String message) {
        mContext.runOnUiThread(() -> {
            if (progressDialog != null) progressDialog.dismiss();
            new AlertDialog.Builder(mContext)
                    .setTitle("Error")
                    .setMessage(message)
                    .setPositiveButton("OK", null)
                    .show();
        });
    }

    /**
     * Paging guard: set before a page request in onScrollChanged and cleared when that page
     * arrives or fails, so scroll events during the request start no second one.
     */
    boolean loading = false;
    private final int visibleThreshold = 1;
    /**
     * Page last requested by paging. The first page from setupComments carries no page parameter,
     * and paging increments before each fetch, so the first paged request asks for page 1. The
     * value -1 marks that an empty page was seen and stops paging.
     */
    int pageNumber = 0;
    /**
     * Page size sent as the size parameter for the first page and for every later page.
     */
    int commentItemsSize = 2;
    StockCommentsAdapter stockCommentsAdapter;
    int lastVisibleItem, totalItemCount;
    /**
     * Neighbouring items, not assigned in this class. If nextNewsModel is present when the view is
     * built, the Next link is filled then; otherwise setNextButton can fill it later.
     */
    NewsModel prevNewsModel, nextNewsModel;
    /**
     * Local like state, initialized by getLike and flipped on each tap; the button tint and the
     * caption follow it.
     */
    boolean isLiked = false;
    int mToolbarHeight;
    FrameLayout viewPostComment;
    RelativeLayout layoutPostComments;
    /**
     * When true, the arrival of the first comment page scrolls the article to the comments a
     * second later. It is not set to true in this class.
     */
    boolean scrollToComments = false;
    LinearLayout viewComments;

    /**
     * Bookmark state read from RestSave and flipped optimistically on tap, before the server
     * update.
     */
    private boolean isSaved = false;
    private AdOptionsView adChoicesView;
    /**
     * Kept so the listener can ignore callbacks for other ads and so onDestroy can destroy it.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    View viewBottom;
    /**
     * Current AdMob native ad. showGoogleUnifiedAd destroys the one it replaces, and onDestroy
     * destroys the last one.
     */
    com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd;
    NativeAdLayout fbNativeAdLayout;
    /**
     * Last AppLovin ad, destroyed when a newer one loads.
     */
    private MaxAd maxAd;
    private MaxNativeAdLoader maxNativeAdLoader;
    private final ActionMode mActionMode = null;
    /**
     * Loads the full-screen native ad for every article; for items flagged isAd it also fills
     * nativeAdFullNews. It is destroyed in onDestroy.
     */
    AdNativeFullScreenHelper adNativeFullScreenHelper;

    @Nullable
    MenuItem refreshItem;
    /**
     * Count of in-flight article loads that drives progressBarSpinner. NewsDownloaderTask
     * increments it, completion paths decrement it, and it is clamped at 0, with the spinner
     * hidden once it reaches zero.
     */
    private int mProgress = 0;

    private long watchlist_id;

    /**
     * Server like snapshot from getLike, used to word the caption after a tap; it is null until
     * that request returns.
     */
    private LikeModel mLikeModel;

    /**
     * First link of the native ad fallback chain. It loads an Audience Network native ad into
     * nativeAdContainer; on error it falls back to showGoogleUnifiedAd, whose own failure can fall
     * back to showAppLovinAd.
     */
    private void showFacebookNativeAd() {
        nativeAd = new NativeAd(mContext, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // The identity check drops callbacks for any ad but the current nativeAd. The
                // rootView check stops a fallback once the view is gone.
                if (ad != nativeAd) {
                    return;
                }
                if (rootView == null) {
                    return;
                }

                Log.e(TAG, "Audience Network onError:" + adError.getErrorCode() + " " + adError.getErrorMessage());

                showGoogleUnifiedAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad != nativeAd) {
                    return;
                }

                // The container is revealed only once there is an ad to put in it. The layout is
                // inflated unattached and then added, so its layout params come from the
                // container.
                nativeAdContainer.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                fbNativeAdLayout = (NativeAdLayout) inflater.inflate(R.layout.news_bottom_native_ad, nativeAdContainer, false);
                nativeAdContainer.addView(fbNativeAdLayout);
                ImageView nativeAdIcon = fbNativeAdLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = fbNativeAdLayout.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = fbNativeAdLayout.findViewById(R.id.native_ad_body);
                com.facebook.ads.MediaView nativeAdMedia = fbNativeAdLayout.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = fbNativeAdLayout.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = fbNativeAdLayout.findViewById(R.id.native_ad_call_to_action);
                LinearLayout adChoicesContainer = fbNativeAdLayout.findViewById(R.id.ad_choices_container);
                TextView publisher = fbNativeAdLayout.findViewById(R.id.publisher);

                // Set the Text.
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdHeadline());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                publisher.setText(nativeAd.getAdvertiserName());

                // Add the AdOptionsView
                if (adChoicesView == null) {
                    // Created once per fragment; a later load keeps the existing options view
                    // instead of stacking another one into the container.
                    adChoicesView = new AdOptionsView(mContext, nativeAd, fbNativeAdLayout);
                    adChoicesContainer.addView(adChoicesView, 0);
                }
                // Create a list of clickable views
                List<View> adViews = new ArrayList<>();
                adViews.add(nativeAdIcon);  // The icon/logo of the ad
                adViews.add(nativeAdMedia);   // The main media content (image/video) of the ad
                adViews.add(nativeAdCallToAction); // The button (e.g., "Install Now")
                // Registers the whole layout for impressions and clicks, with nativeAdMedia as the
                // media view and nativeAdIcon as the icon.
                nativeAd.registerViewForInteraction(fbNativeAdLayout, nativeAdMedia, nativeAdIcon);
                // Observes touches on the ad views without consuming them. Returning false for
                // every event lets the SDK's own click handling proceed.
                nativeAd.setOnTouchListener((view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        int viewId = view.getId();
                        if (viewId == R.id.native_ad_call_to_action) {
                            // The Call to Action button was just pressed
                        } else if (viewId == R.id.native_ad_media) {
                            // The main image or video was just pressed
                        } else {
                            // Some other part of the ad, like background
                        }
                    }
                    // Return false to allow other onTouchListeners (like the standard click) to receive the event too.
                    return false;
                });

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Chosen by onCreateView on Huawei devices when the remote hms_mix_native_rate beats a random
     * draw. The work is delegated to HmsAdHelper, which receives this fragment.
     */
    private void showHuaweNativeAd(Context context) {
        HmsAdHelper.showHuaweiNativeAdNewsBottom(context, NewsFragment.this);
    }

    /**
     * True only when the view, with its top raised by 50 px, lies wholly inside the scroll view's
     * drawing rectangle. Example: with a scroll rect of 0..1000, a view at y 300 and height 200
     * gives top 250 and bottom 450, so it is visible. At y 900 the bottom is 1050, so it is not.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        scrollView.getDrawingRect(scrollBounds);
        float top = view.getY() - 50.0f;
        float bottom = view.getHeight() + top;
        return scrollBounds.top < top && scrollBounds.bottom > bottom;
    }

    /**
     * Shows the loaded comments in the recycler view
     */
    final void loadDatatoRecyclerView(List<CommentModel> comments) {
        // Shared by the first page (setupComments) and later pages (fetchMoreComments). It clears
        // the loading flag, hides the message view, marks the end of paging on an empty page, and
        // appends the rows.
        View messageView = (TextView) rootView.findViewById(R.id.commentMessageView);
        loading = false;

        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }

        if (recyclerViewComments == null) {
            Log.i(TAG, "listviewcomments is null");
            return;
        }

        // An empty page ends paging: pageNumber -1 makes onScrollChanged return before asking for
        // more, and the footer spinner is hidden.
        if (comments.size() == 0) {
            pageNumber = -1;
            stockCommentsAdapter.hideFooter();
        }

        // The "No Comments" text and layoutHiddenComment appear only when this page and everything
        // loaded earlier are both empty. Once any comment exists, layoutHiddenComment is hidden.
        if (comments.size() == 0 && listCommentModels.size() == 0) {
            if (messageView != null) {
                rootView.findViewById(R.id.commentMessageView).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.commentMessageView)).setText("No Comments at the moment.");
            }
            rootView.findViewById(R.id.layoutHiddenComment).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.layoutHiddenComment).setVisibility(View.GONE);
        }

        // Rows are appended before the refresh is posted. Posting to the RecyclerView runs
        // notifyDataSetChanged from its message queue rather than inside the current callback.
        listCommentModels.addAll(comments);

        recyclerViewComments.post(new Runnable() {
            @Override
            public void run() {
                stockCommentsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the value read from ARG_PAGE in onCreate.
     */
    public int getPageNumber() {
        return mPageNumber;
    }

    /**
     * Load stocks from stocks array to itemlistadapter
     *
     * @param stocks related stocks of the news
     */
    public void loadStocks(final List<Stock> stocks) {
        // An empty stock list leaves the list view untouched, with no adapter set. Otherwise its
        // height is set from its items, and its nested scrolling is off, so the article's scroll
        // view moves the whole list.
        if (stocks.size() == 0) {
            return;
        }

        NewsRelatedStockAdapter adapter = new NewsRelatedStockAdapter(mContext, stocks);

        listViewRelatedStocks.setClickable(true);

        listViewRelatedStocks.setAdapter(adapter);

        listViewRelatedStocks.setNestedScrollingEnabled(false);

        adapter.notifyDataSetChanged();
        Helper.setListViewHeightBasedOnItems(listViewRelatedStocks);

        listViewRelatedStocks.setOnItemClickListener((AdapterView<?> arg0, View arg1, int position, long arg3) -> {
            // Builds a comma-separated list of every related code for the detail screen; for
            // example, stocks A, B and C give "A,B,C". The tapped item's code and name are passed
            // alongside it.
            String codes = "";
            for (Stock stock : stocks) {
                String code = stock.code;
                if (codes.length() > 0) {
                    codes += ",";
                }

                codes += code;
            }

            Bundle b = new Bundle();
            b.putString("Stock_Code", stocks.get(position).code);
            b.putString("Stock_Name", stocks.get(position).name);
            b.putString("codes", codes);

            Intent intent = new Intent(NewsFragment.this.mContext, StockDetailActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        });
    }

    /**
     * Static function for fragment to create new instance from Fragment Factory
     *
     * @param model    news to show
     * @param position position of the news in the pager
     * @return the new fragment
     */
    public static NewsFragment create(NewsModel model, int position) {
        // The model travels as JSON in the arguments so the fragment can be recreated from its
        // Bundle; onCreate parses it back with a plain Gson.
        NewsFragment fragment = new NewsFragment();

        Bundle args = new Bundle();
        args.putString("NewsModel", new Gson().toJson(model));
        args.putInt("position", position);

        fragment.setArguments(args);

        return fragment;
    }

    public String newsUrl() {
        // Full-article URL, for example <apiHost>/api/?a=news&id=123 for id 123; NewsDownloader
        // requests it.
        Log.i(TAG, SettingsActivity.apiHost(mContext) + "/api/?a=news&id=" + model.id);
        return SettingsActivity.apiHost(mContext) + "/api/?a=news&id=" + model.id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold the JSON written by create: the log line below reads
        // model.title, so model must parse to a non-null object.
        mPageNumber = getArguments().getInt(ARG_PAGE);
        model = new Gson().fromJson(getArguments().getString("NewsModel"), NewsModel.class);
        position = getArguments().getInt("position");
        mContext = (NewsPagerActivity) getActivity();
        // Retaining the instance keeps rootView, fetchedModel and newsMediaPlayer across
        // configuration changes, and onCreateView then returns the cached view.
        setRetainInstance(true);
        Log.i(TAG, "onCreate: " + model.title + " " + position + " " + mPageNumber);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Adds Refresh with item id 3; onOptionsItemSelected consumes every item without acting on
        // it. If loads are in flight when the menu is built, the spinner is shown.
        refreshItem = menu.add(Menu.NONE, 3, Menu.NONE, "Refresh")
                .setIcon(R.drawable.ic_refresh_white_24dp);

        if (mProgress > 0 && refreshItem != null) {
            progressBarSpinner.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        MyLog.i(TAG, "onCreateView " + position);
        // Refreshed before the early return so a retained fragment re-attached to a new activity
        // points at that activity.
        mContext = (NewsPagerActivity) getActivity();
        // The retained view is reused
        if (rootView != null) {
            // A cached view is returned as is, and none of the setup below runs again, so its
            // listeners, ads and player binding stay as first built.
            return rootView;
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));

        // Inflate the layout containing a title and body text.
        rootView = inflater.inflate(R.layout.fragment_news2, container, false);
        // The full-screen native ad is loaded for every article; only items marked isAd also get
        // it placed into nativeAdFullNews in this view.
        adNativeFullScreenHelper = new AdNativeFullScreenHelper(mContext);
        adNativeFullScreenHelper.loadNativeAd();
        if (model.isAd) {
            adNativeFullScreenHelper.loadNativeAd(rootView);
            rootView.findViewById(R.id.nativeAdFullNews).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.nativeAdFullNews).setVisibility(View.GONE);
        }

        // The toolbar belongs to the activity, not to this view, so each fragment that builds its
        // view installs it again as the action bar, with Up enabled.
        toolbar = (Toolbar) mContext.findViewById(R.id.toolbar);
        progressBarSpinner = (ProgressBar) rootView.findViewById(R.id.progressBarSpinner);

        imageButtonLike = (ImageButton) rootView.findViewById(R.id.btn_like);
        // mutate gives this button its own drawable state, so tinting it for a like does not tint
        // other users of the same icon resource.
        imageButtonLike.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_thumb_up_white_24dp).mutate());
        textViewLike = (TextView) rootView.findViewById(R.id.textViewLike);

        // The like counter is hidden for signed-out users, who also get no like request from
        // getLike.
        if (!UserModel.isLogin(mContext)) {
            rootView.findViewById(R.id.textViewCounter).setVisibility(View.GONE);
        }

        imageButtonShare = (ImageButton) rootView.findViewById(R.id.btn_share);
        imageButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "Sharing ..", Toast.LENGTH_SHORT).show();
                share();
            }
        });

        mContext.setSupportActionBar(toolbar);
        mToolbarHeight = Utils.getToolbarHeight(mContext);
        Log.i(TAG, "toolbar height:" + mToolbarHeight);
        // Enable the Up button
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView) rootView.findViewById(R.id.webView);
        // Zoom works by pinch only: built-in controls are on and the on-screen buttons are off.
        // The nearly transparent background lets the layout show behind the page.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.setNestedScrollingEnabled(false);
        webView.getSettings().setDisplayZoomControls(false);

        // Both listeners return false, so long-press and touch handling stay with the WebView.
        webView.setOnLongClickListener((View v) -> {
            Log.i(TAG, "onLongClick: ");
            return false;
        });

        webView.setOnTouchListener((v, event) -> {
            return false;
        });

        // This client covers the initial summary page; loadWebViewHtml installs a different one
        // for the full article. Links open in an external ACTION_VIEW activity instead of
        // navigating inside the WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mProgress <= 0 && refreshItem != null) {
                    mProgress = 0;
                }
                // History is cleared after each load, so webviewGoBack finds nothing to go back to
                // on locally loaded HTML.
                view.clearHistory();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load replaces the page with a fixed error message.
                webView.loadDataWithBaseURL(null, "<html><meta charset=\"utf-8\" /><body style='text-align:justify;color:#333333;background-color:white;'>Sorry, error loading page.</html>", "text/html;charset=utf-8", "utf-8", null);
                super.onReceivedError(view, errorCode, description, failingUrl);

                if (mProgress <= 0 && refreshItem != null) {
                    mProgress = 0;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true; // Return true if the host application wants to leave the current WebView and handle the url itself, otherwise return false.
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                startActivity(intent);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        });

        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_date = (TextView) rootView.findViewById(R.id.tv_date);
        tv_publisher = (TextView) rootView.findViewById(R.id.tv_publisher);
        tv_viewPost = (TextView) rootView.findViewById(R.id.tv_viewPost);
        tv_reload = (TextView) rootView.findViewById(R.id.tv_reload);
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.scrollView1);
        scrollView.setScrollViewListener(this);
        listViewRelatedStocks = (ListView) rootView.findViewById(R.id.listViewRelatedStocks);
        viewBottom = rootView.findViewById(R.id.view_bottom_native);

        // set values
        if (model.title != null) {
            tv_title.setText(Html.fromHtml(model.title));
        }

        tv_publisher.setText(model.publisher);

        tv_date.setText(NewsModel.formatDate(Helper.toLocalDate(model.date_added)) + " · " + model.date_added_ago());
        // A null summary becomes empty so the page below never shows the text "null".
        if (model.summary == null) {
            model.summary = "";
        }
        // The summary is wrapped in a page that links the asset stylesheet and adds setStyle's
        // font size and line height, so it looks like the full article rendered later.
        String htmlContent = "<html>" +
                "<meta charset=\"utf-8\" />" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/webview.css\" />" +
                setStyle() +
                "<body class=\"summary\">" + model.summary + "</body></html>";
        webView.setVisibility(View.INVISIBLE);
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        webView.setVisibility(View.VISIBLE);
        webView.clearHistory();

        // Opens the source page in NewsOriginalWebActivity. Until NewsDownloader fills model.url,
        // a toast says the URL is not loaded. On return, onResume checks
        // NewsOriginalWebActivity.isBack and may show an interstitial.
        tv_viewPost.setOnClickListener(v -> {
            if (model.url == null) {
                Toast.makeText(mContext, "URL not loaded.", Toast.LENGTH_SHORT).show();

                return;
            }

            Intent i = new Intent(mContext, NewsOriginalWebActivity.class);
            i.putExtra("url", model.url);
            startActivity(i);
        });
        // The reload link, shown when an article load fails or returns nothing, starts a fresh
        // NewsDownloader.
        tv_reload.setOnClickListener(v -> {
            NewsDownloader task = new NewsDownloader();
            task.getNews();
        });

        // The full article is requested only when none has been fetched yet; an existing
        // fetchedModel is rendered directly.
        if (fetchedModel == null) {
            NewsDownloader task = new NewsDownloader();
            task.getNews();
        } else {
            loadWebViewHtml(fetchedModel);
            loadStocks(fetchedModel.stocks);
        }

        viewNextPost = (TextView) rootView.findViewById(R.id.viewNextPost);
        // The Next link calls the activity's nextSlide. Without a next item it is made INVISIBLE,
        // which keeps its space in the layout.
        if (nextNewsModel != null) {
            viewNextPost.setText("Next: " + nextNewsModel.title);
            viewNextPost.setOnClickListener((View view) -> {
                mContext.nextSlide();
            });
        } else {
            viewNextPost.setVisibility(View.INVISIBLE);
        }

        TextView viewPrevPost = (TextView) rootView.findViewById(R.id.viewPrevPost);
        if (prevNewsModel != null) {
            viewPrevPost.setText("Prev: " + prevNewsModel.title);
            viewPrevPost.setOnClickListener((View view) -> {
                mContext.nextSlide();
            });
        } else {
            viewPrevPost.setVisibility(View.GONE);
        }
        viewPrevPost.setVisibility(View.GONE);

        // Toggles the like optimistically. The tint, sound and server update run before isLiked
        // flips, so inside the if the old state is what is tested.
        imageButtonLike.setOnClickListener((View view) -> {
            Log.i(TAG, "Like Clicked");
            if (!isLiked) {
                imageButtonLike.getDrawable().mutate().setColorFilter(Color.parseColor("#64B5F6"), PorterDuff.Mode.MULTIPLY);

                imageButtonLike.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_white));
                // Each tap creates a new MediaPlayer that plays like.mp3 from the assets. It is
                // released on completion, or at once if setting it up throws.
                MediaPlayer mp = new MediaPlayer();
                if (mp.isPlaying()) {
                    mp.stop();
                }
                try {
                    mp.reset();
                    AssetFileDescriptor afd;
                    afd = mContext.getAssets().openFd("like.mp3");
                    try {
                        mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    } finally {
                        afd.close();
                    }
                    mp.prepare();
                    mp.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    mp.release();
                } catch (IOException e) {
                    e.printStackTrace();
                    mp.release();
                }
                mp.setOnCompletionListener((MediaPlayer mp1) -> {
                    mp.release();
                });
                // The like is sent on a plain thread (1 = like, 0 = unlike). Its result is not
                // read here, so the button keeps its toggled look whatever the server answers.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new RestLike(mContext).update(model.id, "news", 1);
                    }
                }).start();
            } else {
                imageButtonLike.getDrawable().mutate().clearColorFilter();
                imageButtonLike.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_circle));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new RestLike(mContext).update(model.id, "news", 0);
                    }
                }).start();

            }
            // A 200 ms fade from 30% to full opacity plays on every tap, whether liking or
            // unliking.
            Animation fadeIn = new AlphaAnimation(0.3f, 1.0f);
            fadeIn.setInterpolator(new AccelerateInterpolator());
            fadeIn.setStartOffset(0);
            fadeIn.setDuration(200);
            imageButtonLike.startAnimation(fadeIn);
            isLiked = !isLiked;
            // Unliking clears the caption. Liking words it from the server snapshot so the user is
            // not counted twice. Examples: type 0 with total 3 gives "You and 3 others"; type 1
            // with total 3 gives "You and 2 others"; type 1 with total 1, or type 0 with total 0,
            // gives "You like this".
            if (!isLiked) {
                textViewLike.setText("");
            } else {
                if (mLikeModel != null) {
                    if (mLikeModel.total.total_count == 1 && mLikeModel.type > 0 || mLikeModel.type == 0 && mLikeModel.total.total_count == 0) {
                        textViewLike.setText("You like this");
                    } else if (mLikeModel.type == 0) {
                        textViewLike.setText("You and " + mLikeModel.total.total_count + " others");
                    } else {
                        textViewLike.setText("You and " + (mLikeModel.total.total_count - 1) + " others");
                    }
                } else {
                    textViewLike.setText("You like this");
                }
            }

        });

        // Like state, bookmark state and the first comment page are each requested once per view
        // build.
        getLike();
        setupSave();

        setupComments();

        nativeAdContainer = (LinearLayout) rootView.findViewById(R.id.native_ad_container);
        // Bottom ad choice. Subscribers get no ad when a second draw is at most 0.6. Otherwise the
        // dev.show_applovin_first preference forces AppLovin. Huawei devices with HMS and remote
        // config pick the Huawei ad when hms_mix_native_rate exceeds a random draw; a rate of 0.3
        // picks it about 30% of the time. Every remaining case starts the Audience Network chain.
        double rand = Math.random();
        if (rand < 1) {
            if (new InAppBillingController(mContext).isSubscribed() && Math.random() <= 0.6) {
                // do nothing
            } else if (android.preference.PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dev.show_applovin_first", false)) {
                showAppLovinAd();
            } else if (DeviceHelper.getManufacturer().equalsIgnoreCase("HUAWEI") && Helper.isHmsAvailable(mContext) && AGConnectConfig.getInstance() != null) {
                if (AGConnectConfig.getInstance().getValueAsDouble("hms_mix_native_rate") > Math.random()) {
                    showHuaweNativeAd(mContext);
                } else {
                    showFacebookNativeAd();
                }
            } else {
                showFacebookNativeAd();
            }
        } else {
            adHelper = new AdHelper(this, rootView, false);
        }

        setupSummary();

        // If the static active player belongs to this article's id, the new view adopts it.
        // rootView is repointed and setup rebinds the controls, so audio started from an earlier
        // view keeps working buttons. Otherwise a player is created only if this fragment has
        // none.
        if (MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer != null && MediaPlayerBroadcastReceiver.ActiveMediaPlayer != null && Long.parseLong(MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer.news_id) == model.id) {
            MyLog.i("mediaplayer", "is the same NewsId. Assign from active player");
            // if there is active player and the active player is the same news id
            NewsMediaPlayer modifiableNewsMediaPlayer = MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer;

            modifiableNewsMediaPlayer.rootView = rootView;

            newsMediaPlayer = modifiableNewsMediaPlayer;
            newsMediaPlayer.setup(String.valueOf(model.id));
        } else {
            if (newsMediaPlayer == null) {
                newsMediaPlayer = new NewsMediaPlayer(rootView);
                newsMediaPlayer.setup(String.valueOf(model.id));
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The player is released only when it sits at position 0 or exactly at its duration. Audio
        // that is playing, or paused mid-way, outlives the fragment and stays reachable through
        // the static active player and the notification.
        if (newsMediaPlayer != null && newsMediaPlayer.mediaPlayer != null && (newsMediaPlayer.mediaPlayer.getCurrentPosition() == 0
                || (newsMediaPlayer.mediaPlayer.getCurrentPosition() == newsMediaPlayer.mediaPlayer.getDuration()))) {

            newsMediaPlayer.mediaPlayer.release();
            newsMediaPlayer.mediaPlayer = null;
            if (newsMediaPlayer.mediaSession != null) {
                newsMediaPlayer.mediaSession.release();
            }

            // If this was the active player, the static references are released and cleared as
            // well, so no other fragment or the notification touches the released instance.
            if (newsMediaPlayer == MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer) {
                MediaPlayerBroadcastReceiver.ActiveMediaPlayer.release();
                MediaPlayerBroadcastReceiver.ActiveMediaPlayer = null;
                MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer = null;
            }
        }
        // Ad objects and the progress dialog are released before super.onDestroy.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }

        if (adNativeFullScreenHelper != null) {
            adNativeFullScreenHelper.destroy();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, Refresh included, is reported as handled without any action.
        item.getItemId();
        return true;
    }

    /**
     * After a 100 ms delay, asks the scroll view to bring viewToShow's hit rectangle within
     * destination on screen, without animation.
     */
    private void scrollToRow(ScrollView scrollview, LinearLayout destination, TextView viewToShow) {
        final LinearLayout inner = destination;
        final ScrollView outter = scrollview;

        outter.postDelayed(new Runnable() {

            @Override
            public void run() {
                Rect rect = new Rect();
                viewToShow.getHitRect(rect);
                outter.requestChildRectangleOnScreen(inner, rect, false);
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before showing, so each return from the original page shows at most
        // one interstitial.
        if (NewsOriginalWebActivity.isBack) {
            NewsOriginalWebActivity.isBack = false;
            showInterstitial();
        }
    }

    /**
     * Shows the post comment view once the comments come into view
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Each scroll event does two jobs: toggling the post-comment placeholder and triggering
        // paging. The placeholder shows once the scroll view's bottom edge reaches 50 px past the
        // top of the comments' visible area.
        Rect bounds = new Rect();
        viewComments.getGlobalVisibleRect(bounds);

        Rect scrollBounds = new Rect();
        this.scrollView.getHitRect(scrollBounds);
        if (scrollBounds.bottom >= bounds.top + 50) {
            Log.i(TAG, "Comment Visible");
            viewPostComment.setVisibility(View.VISIBLE);
        } else {
            viewPostComment.setVisibility(View.GONE);
        }
        // After an empty page only the placeholder logic runs; no further pages are requested.
        if (pageNumber == -1) {
            return;
        }
        totalItemCount = mLayoutManager.getItemCount();
        lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

        Log.i(TAG, "Scrollview " + scrollView.getChildAt(0).getHeight());
        Log.i(TAG, "ScrollY " + y);
        Log.i(TAG, "ScrollView height: " + scrollView.getHeight());

        int contentHeight = scrollView.getChildAt(0).getHeight();

        // A page is requested when the visible bottom comes within 200 px of the content's end.
        // Example: with 3000 px of content and an 1800 px viewport, scrolling to y 1000 gives 2800
        // ≥ 2800 and fetches, while y 999 does not. loading stays true until the page returns.
        if (!loading) {
            int visibleBottom = y + scrollView.getHeight();
            contentHeight = contentHeight - 200;
            if (visibleBottom >= contentHeight) {
                Log.i(TAG, "Lets fetch more");
                loading = true;
                pageNumber++;
                Log.i(TAG, "loading");
                fetchMoreComments();
            }
        }
    }

    /**
     * Fetches the next page of comments, appended below the ones shown
     */
    private void fetchMoreComments() {
        // Requests page pageNumber with the same size and reply-preview count as the first page.
        RestComment restComment = new RestComment(mContext);

        Bundle bundle = new Bundle();
        bundle.putString("size", String.valueOf(commentItemsSize));
        bundle.putString("page", String.valueOf(pageNumber));
        bundle.putString("replies", String.valueOf(stockCommentsAdapter.repliesPreviewCount));
        restComment.setParameters(bundle);

        restComment.get(String.valueOf(model.id), "news", new RestComment.GetCallback() {
            @Override
            public void onError(int code) {
                loading = false;
                // Only 401 is reported to the user; any error clears loading, so the next scroll
                // can try the same page again.
                if (code == 401) {
                    Toast.makeText(mContext, "Invalid login. Try re-login.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onGetCompleted(List<CommentModel> list, RestComment.ResponseData responseData) {
                Log.i(TAG, "onGetCompleted");
                // An empty page means there are no more comments. The footer is hidden and pageNumber -1 marks
                // the end of paging.
                if (list.size() == 0) {
                    stockCommentsAdapter.hideFooter();
                    pageNumber = -1;
                }
                loadDatatoRecyclerView(list);
                // Cleared after the rows are added, just as the error path clears it.
                loading = false;
            }
        });
    }

    /**
     * Wires the comment list, requests the first page, sets up posting for signed-in users, and
     * assigns viewComments, viewPostComment and mLayoutManager, which onScrollChanged reads.
     */
    private void setupComments() {
        if (!mContext.getApplicationContext().getPackageName().equals("net.dalvavio.klse")) {
        }

        recyclerViewComments = (RecyclerView) rootView.findViewById(R.id.recycler_view_comments);
        recyclerViewComments.setHasFixedSize(true);

        // Disable recycler view for scrolling otherwise the scrollview doesnt work
        recyclerViewComments.setNestedScrollingEnabled(false);
        registerForContextMenu(recyclerViewComments);
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewComments.setLayoutManager(mLayoutManager);

        // The adapter wraps listCommentModels directly, so list changes appear after
        // notifyDataSetChanged. Two reply previews are shown per comment, and the same count is
        // sent as the replies parameter.
        stockCommentsAdapter = new StockCommentsAdapter(mContext, listCommentModels);
        stockCommentsAdapter.repliesPreviewCount = 2;
        stockCommentsAdapter.hasRepliesAdapter = true;
        recyclerViewComments.setAdapter(stockCommentsAdapter);

        RestComment restComment = new RestComment(mContext);

        Bundle bundle = new Bundle();
        bundle.putString("size", String.valueOf(commentItemsSize));
        bundle.putString("replies", String.valueOf(stockCommentsAdapter.repliesPreviewCount));
        restComment.setParameters(bundle);

        restComment.get(String.valueOf(model.id), "news", new RestComment.GetCallback() {
            @Override
            public void onError(int statusCode) {
                // A failed first page hides the footer but leaves pageNumber at 0, so scrolling
                // can still request page 1.
                loading = false;
                stockCommentsAdapter.hideFooter();
                stockCommentsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetCompleted(List<CommentModel> comments, RestComment.ResponseData responseData) {
                Log.i(TAG, "onGetCompleted");
                loadDatatoRecyclerView(comments);
                // The scroll to the comments waits one second after the rows are added.
                if (scrollToComments) {
                    ObservableScrollView scrollView = rootView.findViewById(R.id.scrollView1);
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ViewHelper.scrollToView(scrollView, viewComments);
                        }
                    }, 1000);
                }
            }
        });

        if (UserModel.isLogin(mContext)) {
            rootView.findViewById(R.id.viewLogin).setVisibility(View.GONE);
            rootView.findViewById(R.id.layoutPostComments).setVisibility(View.VISIBLE);

            ImageButton buttonPostComment = (ImageButton) rootView.findViewById(R.id.buttonPostComment);
            buttonPostComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText editText = (EditText) rootView.findViewById(R.id.editTextPostComment);
                    String message = editText.getText().toString().trim();
                    // Messages of 4 characters or fewer after trimming are rejected: "good" is
                    // refused and "great" passes.
                    if (message.length() <= 4) {
                        Toast toast = Toast.makeText(mContext, "Too short!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                        return;
                    }
                    // The button stays disabled until the create call answers, so repeated taps
                    // cannot post the same text twice.
                    buttonPostComment.setEnabled(false);
                    RestComment restComment = new RestComment(mContext);

                    restComment.create(String.valueOf(model.id), "news", message, new RestComment.CreateCallback() {
                        @Override
                        public void onCreateCompleted(CommentModel comment) {
                            buttonPostComment.setEnabled(true);
                            // The returned comment is completed locally with the text, zero likes
                            // and the current user's identity, inserted at the top, and scrolled
                            // into view; the field is cleared and the keyboard hidden. A null
                            // comment just re-enables the button and keeps the text.
                            if (comment != null) {
                                UserModel userModel = new User(mContext).getUserModel();
                                comment.message = message;
                                comment.like_count = 0;
                                comment.foreign_id = String.valueOf(model.id);
                                comment.from.id = userModel.id;
                                comment.from.name = userModel.name;
                                comment.from.oauth_provider = userModel.provider;
                                comment.from.oauth_id = userModel.providerId;
                                rootView.findViewById(R.id.layoutHiddenComment).setVisibility(View.GONE);
                                listCommentModels.add(0, comment);
                                editText.getText().clear();
                                editText.clearFocus();
                                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                stockCommentsAdapter.notifyDataSetChanged();
                                ViewHelper.scrollToView(scrollView, viewComments);

                            }
                        }

                        @Override
                        public void onError(int statusCode) {
                            buttonPostComment.setEnabled(true);
                            buttonPostComment.setAlpha(1);
                            // 401 asks the user to sign in again. A server error message is shown
                            // in a dialog, and any other failure gets a toast with the code.
                            if (statusCode == 401) {
                                Toast.makeText(mContext, "Invalid login. Try relogin. (" + statusCode + ")", Toast.LENGTH_LONG).show();
                            } else if (restComment.error != null) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                alert.setTitle("Error");
                                alert.setMessage("Error comment (" + statusCode + "). " + restComment.error.message);
                                alert.setPositiveButton("OK", null);
                                alert.create().show();
                            } else {
                                Toast.makeText(mContext, "Error comment (" + statusCode + "). ", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });
        } else {
            rootView.findViewById(R.id.layoutPostComments).setVisibility(View.GONE);
            rootView.findViewById(R.id.viewLogin).setVisibility(View.VISIBLE);
        }

        recyclerViewComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // viewComments is forced visible here so onScrollChanged can measure it.
        layoutPostComments = (RelativeLayout) rootView.findViewById(R.id.layoutPostComments);
        viewPostComment = (FrameLayout) rootView.findViewById(R.id.viewPlaceholder);
        viewComments = (LinearLayout) rootView.findViewById(R.id.viewHiddenComment);
        viewComments.setVisibility(View.VISIBLE);
        // The header opens the full comment screen, passing the news id as stockCode, the title as
        // stockName and type "news".
        rootView.findViewById(R.id.viewCommentsHeader).setOnClickListener((View view) -> {
            Log.i(TAG, "viewCommentsHeader clicked.");
            Intent i = new Intent(mContext, StockCommentsActivity.class);
            Bundle extras = new Bundle();
            extras.putString("stockCode", String.valueOf(model.id));
            extras.putString("stockName", model.title);
            extras.putString("type", "news");
            extras.putBoolean("stepFurther", false);
            i.putExtras(extras);
            startActivity(i);
        });
    }

    /**
     * The summary label appears only for signed-in users on articles with has_summary; otherwise
     * it is INVISIBLE and keeps its space. A tap starts AISummary with reGen 0, so the first
     * summary shows no interstitial.
     */
    private void setupSummary() {
        if (!UserModel.isLogin(mContext)) {
            rootView.findViewById(R.id.textViewSummary).setVisibility(View.INVISIBLE);
            return;
        }

        if (!model.has_summary) {
            rootView.findViewById(R.id.textViewSummary).setVisibility(View.INVISIBLE);
            return;
        }

        rootView.findViewById(R.id.textViewSummary).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.textViewSummary).setOnClickListener((View view) -> {
            AISummary(0);
        });
    }

    /**
     * Re-renders the fetched article, picking up the current setStyle values; before an article
     * has been fetched there is nothing to redo.
     */
    public void reloadContentWithOptionsChanged() {
        if (fetchedModel == null) return;
        Log.i(TAG, "reloadContentWithOptionsChanged");

        loadWebViewHtml(fetchedModel);
    }

    /**
     * Renders the full article. It enables JavaScript, fills the header texts from the fetched
     * model, and installs a client that reveals viewBottom after loading and opens links
     * externally. The parameter shadows the field, so this.model is the original item and model is
     * the fetched one.
     */
    private void loadWebViewHtml(NewsModel model) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Missing or empty content shows a fixed message and returns before the header texts and
        // the client are updated.
        if (model.content == null || model.content.equals("")) {
            String htmlContent = "<html>" +
                    "<meta charset=\"utf-8\" />" +
                    "<body style='text-align:justify;color:#333333;background-color:white;'>Sorry, no page found.</html>";

            webView.loadDataWithBaseURL(this.model.base_url, htmlContent, "text/html", "utf-8", null);
            return;
        }
        // The page is loaded with a null base URL, so the <base> tag is what makes relative links
        // and images in the content resolve against the article's base_url.
        String htmlContent = "<html><head>" +
                "<base href=\"" + model.base_url + "\">" +
                "<meta charset=\"utf-8\" />" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/webview.css\" />" +
                setStyle() +
                "</head><body>" + model.content + "</body></html>";

        if (model.title != null) {
            tv_title.setText(Html.fromHtml(model.title));
        }
        tv_publisher.setText(model.publisher);
        tv_date.setText(NewsModel.formatDate(Helper.toLocalDate(model.date_added)) + " · " + model.date_added_ago());

        // Replaces the summary-page client: once the full article finishes loading, viewBottom is
        // revealed.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                viewBottom.setVisibility(View.VISIBLE);
                view.clearHistory();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true; // Return true if the host application wants to leave the current WebView and handle the url itself, otherwise return false.
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                startActivity(intent);
                return true;
            }
        });
        webView.setVisibility(View.INVISIBLE);
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        webView.setVisibility(View.VISIBLE);
        webView.clearHistory();
        webView.clearHistory();
        if (mContext.getPackageName().equals("net.dalvavio.klse")) {
        }
    }

    /**
     * Requires onCreateView to have run (viewNextPost) and nextNewsModel to be set. It also shows
     * a link that was hidden at view creation.
     */
    public void setNextButton() {
        viewNextPost.setText("Next: " + nextNewsModel.title);
        viewNextPost.setOnClickListener((View view) -> {
            mContext.nextSlide();
        });
        viewNextPost.setVisibility(View.VISIBLE);
    }

    /**
     * Loads an AppLovin native ad into viewNativeAd through a binder for the full-screen layout.
     * It is reached through the dev preference or as the fallback after an AdMob 400 error; its
     * own failures only log and may toast.
     */
    void showAppLovinAd() {
        Log.i(TAG, "showAppLovinAd");
        LinearLayout viewAppLovinNativeAd = (LinearLayout) rootView.findViewById(R.id.viewNativeAd);
        maxNativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_NATIVE_AD_UNIT_ID", mContext);

        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                Log.i(TAG, "AppLovin onNativeAdLoaded");
                if (maxAd != null) {
                    maxNativeAdLoader.destroy(maxAd);
                }

                // Save ad for cleanup.
                maxAd = ad;
                // Earlier views are removed, so only the newest ad remains in the container.
                viewAppLovinNativeAd.removeAllViews();
                viewAppLovinNativeAd.addView(nativeAdView);
                viewAppLovinNativeAd.setVisibility(View.VISIBLE);
                // The toast appears only when AdHelper.canShowAdMessage allows it.
                if (AdHelper.canShowAdMessage(mContext)) {
                    Toast.makeText(mContext, "AppLovin onNativeAdLoaded", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.i(TAG, "AppLovin onNativeAdLoadFailed");
                if (AdHelper.canShowAdMessage(mContext)) {
                    Toast.makeText(mContext, "AppLovin onNativeAdLoadFailed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });


        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_ad_view_full_screen)
                .setTitleTextViewId(R.id.native_ad_title)
                .setBodyTextViewId(R.id.native_ad_body)
                .setAdvertiserTextViewId(R.id.publisher)
                .setIconImageViewId(R.id.native_ad_icon)
                .setMediaContentViewGroupId(R.id.native_ad_media)
                .setOptionsContentViewGroupId(R.id.ad_choices_container)
                .setCallToActionButtonId(R.id.native_ad_call_to_action)
                .build();

        MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, mContext);


        maxNativeAdLoader.loadAd(nativeAdView);
    }

    /**
     * Point gate before generating audio. It returns true when the caller should stop because an
     * ad flow took over, and false to continue. Subscribers pass without spending. With no points
     * it launches the full-screen native ad and starts the download with downloadAndPause set, so
     * the audio waits paused until the ad returns. With points it deducts one and lets the caller
     * continue.
     */
    private boolean showRewardedInterstitial() {
        InAppBillingController inAppBillingController = new InAppBillingController(mContext);
        if (inAppBillingController.isSubscribed()) {
            return false; // do nothing
        }
        if (RewardedInterstitialHelper.points < 1) {
            Log.i(TAG, "launch full screen native ad");
            Intent intent = new Intent(mContext, FullScreenNativeAdActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            String adId = "YOUR_ADMOB_FULL_SCREEN_NATIVE_AD_UNIT_ID";

            intent.putExtra("adUnitId", adId);
            // Debug builds replace the ad unit with the same ID that showGoogleUnifiedAd marks as
            // a test ad unit.
            if (DeviceHelper.isDebugging(mContext)) {
                adId = "ca-app-pub-3940256099942544/1044960115";
                intent.putExtra("adUnitId", adId);
            }

            // The play tap right after launching skips this gate, because downloadAndPause is now
            // true, and starts the download behind the ad.
            fullScreenAdLauncher.launch(intent);
            newsMediaPlayer.downloadAndPause = true;
            newsMediaPlayer.imageButtonPlay.performClick();
            return true;
        } else {
            if (RewardedInterstitialHelper.points < 1) {
                newsMediaPlayer.imageButtonPlay.setImageResource(R.drawable.ic_audio_loading);
                Toast.makeText(mContext, "Needs more points. Showing Ads", Toast.LENGTH_SHORT).show();
                RewardedInterstitialHelper rewardedInterstitialHelper = new RewardedInterstitialHelper(mContext);
                rewardedInterstitialHelper.setRewardedInterstitialListener(new RewardedInterstitialHelper.RewardedInterstitialListener() {
                    @Override
                    public void onRewardedInterstitialAdLoaded() {
                    }

                    @Override
                    public void onRewardedInterstitialAdFailedToLoad(String errorMessage) {
                        newsMediaPlayer.imageButtonPlay.performClick();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (RewardedInterstitialHelper.points > 0) {
                            newsMediaPlayer.imageButtonPlay.performClick();
                        } else {
                            newsMediaPlayer.imageButtonPlay.setImageResource(R.drawable.ic_play_arrow);
                        }
                    }

                    @Override
                    public void onUserEarnedReward() {
                        Toast.makeText(mContext, "You have " +
                                RewardedInterstitialHelper.points
                                + " point(s) ", Toast.LENGTH_SHORT).show();
                    }
                });
                rewardedInterstitialHelper.loadRewardedInterstitialAd();
                return true;
            } else {
                // Spends one point; the toast shows the balance left after deductPoints.
                RewardedInterstitialHelper.deductPoints(mContext, 1);
                Toast.makeText(mContext, "You have " + RewardedInterstitialHelper.points + " point(s) left. ", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /**
     * Per-article audio player bound to a fragment's rootView. setup wires the play button, speed
     * label and seek bar. A tap downloads a TTS URL from the server, prepares it asynchronously
     * and plays it, while MediaPlayerBroadcastReceiver's static fields track which instance is
     * active. updateProgressBar drives the seek bar and time labels, and showMediaNotification
     * mirrors the state in a media notification.
     */
    public class NewsMediaPlayer {
        View rootView;
        private ObjectAnimator animation;
        MediaPlayer mediaPlayer;
        Bitmap artworkBitmap;

        public ImageButton imageButtonPlay;
        private boolean isDragging = false;
        final Handler handler = new Handler();
        /**
         * Last position reached by dragging; it is applied with seekTo when the drag ends.
         */
        int dragProgress = 0;
        SeekBar seekBar;
        /**
         * Playback speed, persisted under media.speedfactor and cycled from 1 to 2 in steps of
         * 0.25.
         */
        float speedFactor = 1;
        public String news_id;
        /**
         * True from the start of a download until preparation ends or fails; a play tap during
         * that time returns early.
         */
        boolean isLoading = false;
        /**
         * When true, the next preparation pauses at once instead of playing, and the play tap
         * skips the point gate.
         */
        public boolean downloadAndPause = false;
        public boolean isDownloading = false;
        /**
         * Set once preparation finishes; until then a play tap starts a download and the seek bar
         * ignores touches.
         */
        private boolean isDataSourceReady = false;
        /**
         * Notification id, replaced by the current time in seconds whenever
         * showMediaNotification(true) runs, after the old notification is cancelled.
         */
        public int randomNotifId = 1;
        /**
         * Last built notification, kept so updateNotificationButton can patch the play/pause icon
         * without rebuilding everything.
         */
        public NotificationCompat.Builder mBuilder;
        private MediaSessionCompat mediaSession;

        NewsMediaPlayer(View rootView) {
            this.rootView = rootView;
        }

        public void showMediaNotification() {
            showMediaNotification(false);
        }

        /**
         * Does nothing until a notification has been built. It changes only the play/pause image
         * in the custom view and posts again under the same id, so the title, progress and session
         * stay as last built.
         */
        public void updateNotificationButton(int resId) {
            if (mBuilder == null) {

                return;
            }
            mBuilder.getContentView().setImageViewResource(R.id.notification_play_pause, resId);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);

            // Build the notification
            Notification notification = mBuilder.build();

            // Show the notification
            notificationManagerCompat.notify(randomNotifId, notification);
        }

        /**
         * Rebuilds the whole notification from the current state instead of patching a single
         * icon.
         */
        public void updateNotificationButton2(int resId) {
            showMediaNotification();
        }

        /**
         * Loads artwork through Glide with the application context, so the load is not tied to
         * this fragment. The raw CustomTarget forwards to the Bitmap overload. A second after the
         * bitmap arrives the notification is rebuilt, and showMediaNotification then puts the
         * cached bitmap into the metadata instead of fetching again.
         */
        private void getBitmapFromUrl(String imageUrl) {
            Glide.with(mContext.getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .into(new CustomTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
                            onResourceReady((Bitmap) o, transition);
                        }

                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                            artworkBitmap = resource;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showMediaNotification();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

        /**
         * Called from download callbacks that may land after the user has left. It shows nothing
         * when the fragment is detached or its activity is finishing or destroyed, since a dialog
         * cannot be shown for such a window.
         */
        private void showDialogWithTitleAndText(String text) {
            Activity activity = getActivity();
            // 检查条件
            if (activity == null || !isAdded() || activity.isFinishing() || activity.isDestroyed()) {
                return; // 不满足条件，直接返回
            }
            // 创建一个新的AlertDialog实例
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // 设置标题和文本
            builder.setTitle("Error");
            builder.setMessage(text);

            // 设置"确定"按钮，并定义按钮点击事件
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss(); // 关闭对话框
                }
            });

            // 创建并显示对话框
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Animates the seek bar from position to the end at the real playback rate, after
         * cancelling any running animation so two cannot fight. When paused it just sets the bar
         * to the current position. Example: 60000 ms total, 15000 ms in, speed 1.5 gives
         * round(45000 / 1.5) = 30000 ms.
         */
        private void animateProgression(int position) {
            // 处理动画
            if (animation != null && animation.isRunning()) {
                animation.cancel();
            }

            if (!mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                return;
            }

            // A position past the duration would give a negative animation length, so nothing is
            // animated.
            if ((mediaPlayer.getDuration() - position) < 0) {
                return;
            }

            animation = ObjectAnimator.ofInt(seekBar, "progress", position, mediaPlayer.getDuration());
            animation.setDuration(Math.round((mediaPlayer.getDuration() - position) / speedFactor));

            animation.setInterpolator(new LinearInterpolator());
            animation.start();
        }


        /**
         * Slides the seek bar to where position falls along its width over 500 ms. For example,
         * 30000 of 60000 ms on a 400 px bar gives x = 200, less the thumb offset.
         */
        private void animateSeekBarThumb(int position) {
            AnimationSet animationSet = new AnimationSet(true);
            int x = (int) (((double) position / (double) mediaPlayer.getDuration()) * (double) seekBar.getWidth());
            Animation animation = new TranslateAnimation(0, x - seekBar.getThumbOffset(), 0, 0);
            animation.setDuration(500);
            animationSet.addAnimation(animation);
            seekBar.startAnimation(animationSet);
        }

        /**
         * Returns the enclosing fragment; anonymous callbacks use it to reach mContext,
         * newsMediaPlayer and showRewardedInterstitial.
         */
        final NewsFragment outerFragment() {
            return NewsFragment.this;
        }

        /**
         * Releases the underlying player but keeps the reference, so mediaPlayer must not be used
         * after this call.
         */
        public void release() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }

        /**
         * Adds 0.25 and wraps anything above 2 back to 1, giving the cycle 1, 1.25, 1.5, 1.75, 2,
         * 1. The new value is saved for later players. The parameter shadows the field, and the
         * caller stores the result.
         */
        private float changeSpeed(float speedFactor) {
            speedFactor += 0.25f;
            if (speedFactor > 2) speedFactor = 1;
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putFloat("media.speedfactor", speedFactor).apply();
            return speedFactor;
        }

        /**
         * Binds this player to the current rootView and wires its controls. It runs on creation,
         * when the active player is adopted, and when a fetched article reveals audio. For
         * articles without audio, or for signed-out users, it hides the player and returns before
         * wiring anything.
         */
        public void setup(String newsId) {
            imageButtonPlay = (ImageButton) rootView.findViewById(R.id.imageButtonPlay);
            this.news_id = newsId;

            if (!model.has_audio) {
                rootView.findViewById(R.id.audioplayer).setVisibility(View.GONE);
                return;
            } else {
                rootView.findViewById(R.id.audioplayer).setVisibility(View.VISIBLE);
            }

            if (!UserModel.isLogin(mContext)) {
                rootView.findViewById(R.id.audioplayer).setVisibility(View.GONE);
                return;
            }

            // Changing speed needs API 23 (PlaybackParams); below that, taps are ignored. The
            // label updates even without a player. The speed is applied at once only while
            // playing; otherwise the next start applies it.
            rootView.findViewById(R.id.textViewSpeed).setOnClickListener((View view) -> {
                int version = Build.VERSION.SDK_INT;

                if (version < 23) {
                    return;
                }

                speedFactor = changeSpeed(speedFactor);
                TextView textView = (TextView) rootView.findViewById(R.id.textViewSpeed);
                textView.setText(speedFactor + "x");
                if (mediaPlayer == null) {
                    return;
                }

                if (!mediaPlayer.isPlaying()) {
                    return;
                }
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(speedFactor);

                boolean isPlayed = mediaPlayer.isPlaying();
                mediaPlayer.setPlaybackParams(playbackParams);
                if (!isPlayed) {
                    // If was paused, player will play after setPlaybackParams
                    // So we have to pause again
                    mediaPlayer.pause();
                }

                updateProgressBar();
                showMediaNotification();
            });
            // The saved speed, default 1.0, is restored and shown, for example as "1.25x".
            speedFactor = PreferenceManager.getDefaultSharedPreferences(mContext).getFloat("media.speedfactor", 1.0f);
            TextView textView = (TextView) rootView.findViewById(R.id.textViewSpeed);
            textView.setText(speedFactor + "x");

            // A player is created only if none exists, so an adopted player keeps its prepared and
            // possibly playing instance.
            if (mediaPlayer == null) {
                MyLog.i("mediaplayer", " Media player is null");
                mediaPlayer = new MediaPlayer();
            }

            seekBar = (SeekBar) rootView.findViewById(R.id.seekBar1);

            // Single entry point for play, pause and the first download. If another instance is
            // active, its button is reset, its player paused and its notification cancelled, and
            // this instance becomes the active one; failures on the old instance are only logged.
            imageButtonPlay.setOnClickListener((View view) -> {// start the song
                MyLog.i("mediaplayer", "onClick");
                if (MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer != newsMediaPlayer) {
                    // set active player
                    try {
                        if (MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer != null) {
                            MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer.imageButtonPlay.setImageResource(R.drawable.ic_play_arrow);
                        }
                        if (MediaPlayerBroadcastReceiver.ActiveMediaPlayer != null) {
                            MediaPlayerBroadcastReceiver.ActiveMediaPlayer.pause();

                            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
                            // Cancel the notification
                            notificationManagerCompat.cancel(MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer.randomNotifId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MediaPlayerBroadcastReceiver.ActiveMediaPlayer = mediaPlayer;
                    MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer = outerFragment().newsMediaPlayer;
                }

                // Pausing keeps the source and position, so the next tap takes the prepared branch
                // below.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    showMediaNotification();
                    updateProgressBar();
                    return;
                }

                MyLog.i("mediaplayer", "mediaplayer.getDuration " + mediaPlayer.getDuration());
                // Starting requires both a non-zero duration and a finished preparation; otherwise
                // the tap leads to the point gate and a download.
                if (mediaPlayer.getDuration() != 0 && isDataSourceReady) {
                    seekBar.setMax(mediaPlayer.getDuration());
                    if (Build.VERSION.SDK_INT >= 23) {
                        PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                        playbackParams.setSpeed(speedFactor);
                        mediaPlayer.setPlaybackParams(playbackParams);
                        mediaPlayer.start();
                    } else {
                        mediaPlayer.start();
                    }

                    updateProgressBar();
                    // Passing true cancels the previous notification and posts this one under a
                    // fresh id.
                    showMediaNotification(true);
                    imageButtonPlay.setImageResource(R.drawable.ic_pause);
                } else {

                    // The gate is skipped when downloadAndPause is set, which is when
                    // showRewardedInterstitial itself started the download.
                    if (!downloadAndPause && outerFragment().showRewardedInterstitial()) {

                        return;
                    }

                    // A tap during a running download stops here, so one thread at a time fetches
                    // and prepares.
                    if (isLoading) {
                        return;
                    }
                    isLoading = true;
                    Log.i("mediaplayer", "shen me gui");
                    Toast.makeText(mContext, "Generating audio, may take a while..", Toast.LENGTH_LONG).show();
                    imageButtonPlay.setImageResource(R.drawable.ic_audio_loading);
                    // a potentially  time consuming task
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OkHttpHelper okHttpHelper = new OkHttpHelper(120);
                            String url = null;
                            try {
                                mContext.runOnUiThread(() -> {
                                    imageButtonPlay.setImageResource(R.drawable.ic_audio_loading);
                                });
                                // Endpoint shape: <apiHost>/api/v1.0/<userId>/news/<newsId>/tts. A
                                // data object supplies data.url. Without one, an error flag set to
                                // true ends the attempt with its message in a dialog.
                                String speechService = SettingsActivity.apiHost(mContext) + "/api/v1.0/" + UserModel.id(mContext) + "/news/" + news_id + "/tts";

                                Log.i("mediaplayer", speechService);
                                String stringUrl = okHttpHelper.get(speechService);
                                Log.i("mediaplayer", stringUrl);
                                JSONObject data = new JSONObject(stringUrl);
                                // If data is missing and error is not true, or data is not an
                                // object, url stays null and the null check below reports it.
                                if (data.has("data") && !data.isNull("data")) {
                                    JSONObject audioSpeech = data.optJSONObject("data");
                                    if (audioSpeech != null) {
                                        url = audioSpeech.optString("url", "");
                                        System.out.println("URL: " + url);
                                    } else {
                                        System.out.println("data is not a valid JSONObject");
                                    }
                                } else {
                                    // check error is true
                                    boolean isError = data.optBoolean("error", false);
                                    if (isError) {
                                        String errorMessage = data.optString("message", "Unknown error");
                                        isLoading = false;
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            imageButtonPlay.setImageResource(R.drawable.ic_play_arrow);
                                            // Call showAlertDialog on the main thread
                                            showDialogWithTitleAndText(errorMessage);
                                        });
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception, parsing and timeouts included, restores the play
                                // icon and shows the message, with special text when the message
                                // is exactly "timeout", and refunds a point.
                                e.printStackTrace();
                                isLoading = false;
                                outerFragment().mContext.runOnUiThread(() -> {
                                    imageButtonPlay.setImageResource(R.drawable.ic_play_arrow);
                                    if ("timeout".equals(e.getMessage())) {
                                        showDialogWithTitleAndText("Server timeout. Probably audio is still being generated. Please try again.");
                                    } else {
                                        showDialogWithTitleAndText(e.getMessage());
                                    }
                                    Toast.makeText(mContext, "Exception loading speech ..", Toast.LENGTH_LONG).show();
                                    RewardedInterstitialHelper.points++;
                                });
                                return;
                            }

                            // The pause icon is set before the null check; a null URL switches it
                            // back.
                            mContext.runOnUiThread(() -> {
                                imageButtonPlay.setImageResource(R.drawable.ic_pause);
                            });

                            // A null URL refunds a point and restores the icon.
                            if (url == null) {
                                isLoading = false;
                                outerFragment().mContext.runOnUiThread(() -> {
                                    imageButtonPlay.setImageResource(R.drawable.ic_play_arrow);
                                    Toast.makeText(mContext, "Speech location is null ..", Toast.LENGTH_LONG).show();
                                });
                                RewardedInterstitialHelper.points++;
                                return;
                            }
                            Log.i("mediaplayer", url);
                            // The player may have been released and nulled by onDestroy meanwhile;
                            // in that case the URL is dropped.
                            if (mediaPlayer == null) {
                                isLoading = false;
                                return;
                            }
                            try {
                                mediaPlayer.setDataSource(outerFragment().mContext, Uri.parse(url));

                                // waiting for prepare finish, and then play. The listener is set
                                // before prepareAsync, so a quick preparation is not missed.
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer player) {
                                        // complete callback
                                        isLoading = false;
                                        // The player was created on the main thread, so its
                                        // preparation callback arrives on the main looper, and the
                                        // seek bar can be updated directly here.
                                        isDataSourceReady = true;
                                        seekBar.setMax(mediaPlayer.getDuration());

                                        // From API 23, setting playback params with a non-zero
                                        // speed also starts playback, as the speed handler's note
                                        // says, so no explicit start is needed; older versions
                                        // start explicitly.
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                                            playbackParams.setSpeed(speedFactor);
                                            mediaPlayer.setPlaybackParams(playbackParams);
                                        } else {
                                            mediaPlayer.start();
                                        }
                                        // Each successful preparation spends one point directly
                                        // from the shared counter.
                                        RewardedInterstitialHelper.points--;

                                        // A download started behind the full-screen ad stops here,
                                        // paused; fullScreenAdLauncher's tap starts it later.
                                        if (downloadAndPause) {
                                            mediaPlayer.pause();
                                            downloadAndPause = false;
                                            isLoading = false;
                                        } else {
                                            // if the news media player is not the same as the active news media player
                                            NewsFragment newsFragment = outerFragment();
                                            // If another article's player became active during the
                                            // download, this audio is paused instead of playing
                                            // over it.
                                            if (newsFragment.newsMediaPlayer != MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer) {
                                                mediaPlayer.pause();
                                                isLoading = false;
                                                return;
                                            }

                                            outerFragment().mContext.runOnUiThread(() -> {
                                                imageButtonPlay.setImageResource(R.drawable.ic_pause);
                                            });
                                            NewsFragment.this.mContext.runOnUiThread(() -> {
                                                updateProgressBar();
                                                showMediaNotification();
                                            });
                                            isLoading = false;
                                        }
                                    }
                                });
                                mediaPlayer.prepareAsync();
                            } catch (Exception e) {
                                isLoading = false;
                                e.printStackTrace();
                                outerFragment().mContext.runOnUiThread(() -> {
                                    imageButtonPlay.setImageResource(R.drawable.ic_play_arrow);
                                    showDialogWithTitleAndText(e.getMessage());
                                    Toast.makeText(mContext, "Exception on starting Speech ..", Toast.LENGTH_LONG).show();
                                });
                            }
                        }
                    }).start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    Log.i("mediaplayer", "complete");
                    if (animation != null && animation.isRunning()) {
                        animation.cancel();
                    }
                    Log.i("mediaplayer", String.valueOf(player.getCurrentPosition()));
                    Log.i("mediaplayer", String.valueOf(player.getDuration()));
                    // Treated as finished only within the last second; for example, duration 60000
                    // with position 59500 qualifies. Then the icon resets, the notification is
                    // refreshed, and the active player's notification is cancelled.
                    if (player.getDuration() != 0 && player.getCurrentPosition() >= (player.getDuration() - 1000)) {

                        imageButtonPlay.setImageResource(R.drawable.ic_play_arrow);
                        showMediaNotification();
                        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
                        notificationManagerCompat.cancel(MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer.randomNotifId);
                    }
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    new StringBuilder().append("onSeekComplete() current pos : ").append(mp.getCurrentPosition());
                }
            });

            // Returning true swallows touches until the audio is prepared, so the bar cannot be
            // dragged beforehand.
            seekBar.setOnTouchListener((View arg0, MotionEvent arg1) -> {
                if (!isDataSourceReady) return true; // Disable seek if not fetched audio. Good practice
                return false;
            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // A user drag only updates the time label and records the position; the player
                    // seeks once when the finger lifts.
                    if (fromUser) {
                        Log.i("mediaplayer", String.valueOf(isDragging));
                        dragProgress = progress;

                        TextView textView = (TextView) rootView.findViewById(R.id.textViewCurrentDuration);

                        textView.setText(millisecondsToMinutesAndSeconds(progress));
                    }
                }


                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (!isDataSourceReady) return;
                    // The progress animation is cancelled during the drag so it does not pull the
                    // thumb away.
                    isDragging = true;
                    if (animation != null && animation.isRunning()) {
                        animation.cancel();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Log.i("mediaplayer", "onStopTrackingTouch");
                    if (!isDataSourceReady) return;
                    isDragging = false;
                    // Seeks to the dragged position, then restarts the progress animation and
                    // refreshes the notification from there.
                    mediaPlayer.seekTo(dragProgress);
                    if (mediaPlayer.isPlaying()) {
                        imageButtonPlay.setImageResource(R.drawable.ic_pause);
                    }
                    showMediaNotification();
                    updateProgressBar();
                }
            });

            MyLog.i("mediaplayer", "isPlaying?");
            // An adopted player that is already playing has its controls synced at once.
            if (mediaPlayer.isPlaying()) {
                // Media player is playing, skip if
                MyLog.i("mediaplayer", "isPlaying");
                imageButtonPlay.setImageResource(R.drawable.ic_pause);
                seekBar.setMax(mediaPlayer.getDuration());
                updateProgressBar();
            }
        }

        /**
         * Syncs the icon, the seek bar animation and the total-time label, then starts a
         * main-thread loop that keeps the current-time label up to date. Each call starts its own
         * loop.
         */
        public void updateProgressBar() {
            if (mediaPlayer.isPlaying()) {
                imageButtonPlay.setImageResource(R.drawable.ic_pause);
            } else {
                imageButtonPlay.setImageResource(R.drawable.ic_play_arrow);
            }

            int position = mediaPlayer.getCurrentPosition();
            Log.i("mediaplayer", "current position: " + String.valueOf(position));
            animateProgression(position);

            TextView textView = (TextView) rootView.findViewById(R.id.textViewTotalDuration);
            textView.setText(String.valueOf(millisecondsToMinutesAndSeconds(mediaPlayer.getDuration())));
            // Updates the current time every 500 ms while playing
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The loop stops once the player has been nulled.
                    if (mediaPlayer == null) return;
                    int position = mediaPlayer.getCurrentPosition();

                    if (!isDragging) {
                        TextView textView = (TextView) rootView.findViewById(R.id.textViewCurrentDuration);

                        textView.setText(millisecondsToMinutesAndSeconds(position));
                    }

                    // While playing, the runnable posts itself again every 500 ms. Once playback
                    // stops it ends with one animateProgression, which sets the bar to the final
                    // position.
                    if (mediaPlayer.isPlaying()) {
                        handler.postDelayed(this, 500);
                    } else {
                        animateProgression(position);
                    }
                }
            }, 0);
        }

        /**
         * Rebuilds and posts the media notification from the static active player's state. Each
         * call first unregisters and re-registers the receiver for <package>.NOTIFICATION_REMOVED,
         * even when the later check returns early because no player is active.
         */
        public void showMediaNotification(boolean isFromPause) {
            try {
                mContext.unregisterReceiver(MediaPlayerBroadcastReceiver.mediaPlayerBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                // Receiver not registered, ignore
            }
            IntentFilter filter = new IntentFilter(mContext.getPackageName() + ".NOTIFICATION_REMOVED");
            MediaPlayerBroadcastReceiver.mediaPlayerBroadcastReceiver = new MediaPlayerBroadcastReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.registerReceiver(MediaPlayerBroadcastReceiver.mediaPlayerBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(MediaPlayerBroadcastReceiver.mediaPlayerBroadcastReceiver, filter);
            }
            String CHANNEL_ID = "media_channel_id";
            String CHANNEL_NAME = "Media Channel";

            // From API 26 the channel is created on every call; creating an existing channel again
            // does not duplicate it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
            // Create an intent to open the app when the notification is tapped
            Intent newsIntent;
            newsIntent = new Intent(mContext, NewsPagerActivity.class);
            newsIntent.putExtra("NewsId", model.id);
            MyLog.i(TAG, "NewsId " + model.id);
            // Tapping the notification opens NewsPagerActivity with this article's id;
            // FLAG_UPDATE_CURRENT replaces the extra of an earlier pending intent with the same
            // request code.
            int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, newsIntent, flag);

            // The play and pause service intents share request code 0 but differ by action, so
            // they stay distinct pending intents. The play one also serves as the media style's
            // cancel-button intent.
            Intent playIntent = new Intent(mContext, YourPlaybackService.class);
            playIntent.setAction("PLAY_ACTION");
            PendingIntent playPendingIntent = PendingIntent.getService(mContext, 0, playIntent, PendingIntent.FLAG_IMMUTABLE);

            Intent pauseIntent = new Intent(mContext, YourPlaybackService.class);
            pauseIntent.setAction("PAUSE_ACTION");
            PendingIntent pausePendingIntent = PendingIntent.getService(mContext, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE);

            // Without an active player there is nothing to describe, so no notification is posted.
            if (MediaPlayerBroadcastReceiver.ActiveMediaPlayer == null) return;

            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_baseline_audio_file_24)
                    .setContentTitle(model.title)
                    .setContentInfo(model.publisher)
                    .setContentText(model.publisher)
                    .setShowWhen(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setProgress(MediaPlayerBroadcastReceiver.ActiveMediaPlayer.getDuration(), MediaPlayerBroadcastReceiver.ActiveMediaPlayer.getCurrentPosition(), false);

            // The session advertises play/pause, seek, fast-forward and rewind. It reports paused
            // or playing and passes speedFactor as the rate, so controllers can work out the
            // moving position.
            long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE
                    | PlaybackStateCompat.ACTION_SEEK_TO
                    | PlaybackStateCompat.ACTION_FAST_FORWARD
                    | PlaybackStateCompat.ACTION_REWIND;
            int state = (!MediaPlayerBroadcastReceiver.ActiveMediaPlayer.isPlaying()) ?
                    PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING;
            PlaybackStateCompat mPlaybackState = new PlaybackStateCompat.Builder()
                    .setState(state, MediaPlayerBroadcastReceiver.ActiveMediaPlayer.getCurrentPosition(), speedFactor)
                    .setActions(actions)
                    .build();
            // One session per player instance, created lazily and reused; onDestroy releases it.
            if (mediaSession == null) {
                mediaSession = new MediaSessionCompat(mContext, "YourMediaSessionTag");
            }
            mediaSession.setPlaybackState(mPlaybackState);
            // Set metadata
            MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
            metadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, MediaPlayerBroadcastReceiver.ActiveMediaPlayer.getDuration());
            metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, model.title);
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, model.publisher);
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, model.category);
            metadata.putString(MediaMetadataCompat.METADATA_KEY_DATE, model.date);
            // Without a cached bitmap the notification goes out without art, and getBitmapFromUrl
            // rebuilds it later. The thumbnail fallback removes "&w=100" from its URL, so
            // "...?id=5&w=100" becomes "...?id=5".
            if (artworkBitmap == null) {
                if (model.img_url != null && !model.img_url.equals("")) {
                    // from article url
                    getBitmapFromUrl(model.img_url);
                } else if (model.thumbnail_url != null && !model.thumbnail_url.equals("")) {
                    getBitmapFromUrl(model.thumbnail_url
                            .replace("&w=100", ""));
                }
            } else {
                metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artworkBitmap);
            }
            MediaMetadataCompat mediaMetadata = metadata.build();

            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession.getSessionToken())
                    .setShowActionsInCompactView(0, 1, 2)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(playPendingIntent)
            );

            mediaSession.setMetadata(mediaMetadata);
            // Session play, pause and seek commands drive the static active player and refresh the
            // notification and progress. Fast-forward, rewind, skip and stop only call the base
            // class.
            mediaSession.setCallback(new MediaSessionCompat.Callback() {
                @Override
                public void onPlay() {
                    MyLog.i("mediaplayer", "onPlay");
                    super.onPlay();
                    MediaPlayerBroadcastReceiver.ActiveMediaPlayer.start();
                    showMediaNotification();
                    updateProgressBar();
                }

                @Override
                public void onPause() {
                    MyLog.i("mediaplayer", "onPause");
                    super.onPause();
                    MediaPlayerBroadcastReceiver.ActiveMediaPlayer.pause();
                    showMediaNotification();
                    updateProgressBar();
                }


                @Override
                public void onSkipToNext() {
                    super.onSkipToNext();
                    MyLog.i("mediaplayer", "onSkipToNext");
                }

                @Override
                public void onFastForward() {
                    super.onFastForward();
                }

                @Override
                public void onRewind() {
                    super.onRewind();
                }

                @Override
                public void onStop() {
                    super.onStop();
                    MyLog.i("mediaplayer", "onStop");
                }

                @Override
                public void onSeekTo(long pos) {
                    super.onSeekTo(pos);
                    if (MediaPlayerBroadcastReceiver.ActiveMediaPlayer != null) {
                        MediaPlayerBroadcastReceiver.ActiveMediaPlayer.seekTo((int) pos);
                    }
                    showMediaNotification();
                    updateProgressBar();
                }

                @Override
                public void onCustomAction(String action, Bundle extras) {
                    MyLog.i("mediaplayer", "onCustomAction");
                    if (action.equals(PlaybackStateCompat.ACTION_PLAY_PAUSE)) {
                        if (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                            MediaPlayerBroadcastReceiver.ActiveMediaPlayer.pause();
                        } else {
                            MediaPlayerBroadcastReceiver.ActiveMediaPlayer.start();
                        }
                    }
                }
            });

            // Custom layout used for both the collapsed and expanded notification, with title,
            // publisher and a play/pause button.
            RemoteViews customView = new RemoteViews(mContext.getPackageName(), R.layout.notification_player);
            builder.setContentIntent(pendingIntent);

            // Set the remove intent for the Cancel button
            Intent cancelIntent = new Intent(mContext.getPackageName() + ".STOP_ACTION");
            // setPackage limits the <package>.STOP_ACTION broadcast to this app. The same pending
            // intent backs both the custom button and the builder's Play/Pause action.
            cancelIntent.setPackage(mContext.getPackageName());
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(mContext, 0, cancelIntent, PendingIntent.FLAG_IMMUTABLE);
            customView.setOnClickPendingIntent(R.id.notification_play_pause, cancelPendingIntent);

            // Set custom text if needed
            customView.setTextViewText(R.id.notification_title, model.title);
            customView.setTextViewText(R.id.notification_author, model.publisher);

            // Set button images based on your playback state
            if (mediaPlayer.isPlaying()) {
                customView.setImageViewResource(R.id.notification_play_pause, R.drawable.ic_pause);
            } else {
                customView.setImageViewResource(R.id.notification_play_pause, R.drawable.ic_play_arrow);
            }

            // The custom button's icon follows this instance's player, while the action button
            // follows the static active player; they are the same player once this instance is
            // active.
            if (MediaPlayerBroadcastReceiver.ActiveMediaPlayer.isPlaying()) {
                builder.addAction(R.drawable.ic_pause, "Pause", cancelPendingIntent);
            } else {
                builder.addAction(R.drawable.ic_play_arrow, "Play", cancelPendingIntent);
            }

            // Set the custom layout
            builder.setCustomContentView(customView);
            builder.setCustomBigContentView(customView);


            builder.setAutoCancel(true);
            // Swiping the notification away sends NOTIFICATION_REMOVED directly to
            // MediaPlayerBroadcastReceiver, with request code 1 to keep it apart from the other
            // pending intents.
            Intent intent = new Intent(mContext, MediaPlayerBroadcastReceiver.class);

            intent.setAction(mContext.getPackageName() + ".NOTIFICATION_REMOVED");

            // Set the onDelete intent in the notification builder
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setDeleteIntent(deletePendingIntent);
            builder.setOnlyAlertOnce(false);

            // Passed true when playback starts from the play button: the old notification is
            // cancelled and a new id is made and shared through
            // MediaPlayerBroadcastReceiver.randomId.
            if (isFromPause) {
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
                notificationManagerCompat.cancel(MediaPlayerBroadcastReceiver.ActiveNewsMediaPlayer.randomNotifId);
                // Current time in whole seconds: a currentTimeMillis of 5000999 gives id 5000.
                randomNotifId = (int) (System.currentTimeMillis() / 1000);
                Log.i(TAG, "randomNotifId " + randomNotifId);
                Log.i(TAG, "randomNotifId static " + MediaPlayerBroadcastReceiver.randomId);
                MediaPlayerBroadcastReceiver.randomId = randomNotifId;
            }
            // Build the notification
            Notification notification = builder.build();

            // Show the notification
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
            notificationManager.notify(randomNotifId, notification);

            // Stored for updateNotificationButton.
            this.mBuilder = builder;
        }

        /**
         * Formats as minutes:seconds with two-digit padding. For example, 125000 ms is 125 s,
         * giving "02:05", and 6000000 ms gives "100:00", since minutes are not capped.
         */
        public String millisecondsToMinutesAndSeconds(long milliseconds) {
            long seconds = milliseconds / 1000;
            long minutes = seconds / 60;
            seconds %= 60;
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Service side of the PLAY_ACTION and PAUSE_ACTION intents built in showMediaNotification: it
     * calls start or pause on the static active player, and other actions are only logged.
     */
    public abstract class YourPlaybackService extends Service {
        private void handlePlaybackAction(String action) {
            MyLog.i("mediaplayer", "handlePlaybackAction: " + action);
            if (action.equals("PLAY_ACTION")) {
                MediaPlayerBroadcastReceiver.ActiveMediaPlayer.start();
            } else if (action.equals("PAUSE_ACTION")) {
                MediaPlayerBroadcastReceiver.ActiveMediaPlayer.pause();
            }
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    handlePlaybackAction(action);
                }
            }
            return super.onStartCommand(intent, flags, startId);
        }
    }

    /**
     * Shares "<host_root>/v2/news/view/<id>" (for example ".../v2/news/view/42") with the title as
     * subject through a chooser, then logs a Firebase SHARE event with the content, type "News",
     * item id, URL and user id.
     */
    private void share() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, model.title);

        String domain = getString(R.string.host_root) + "/v2";

        String shareBody = domain + "/news/view/" + model.id;
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        startActivity(Intent.createChooser(sharingIntent, "Share on "));

        String id = String.valueOf(model.id);

        Bundle b = new Bundle();
        b.putString(FirebaseAnalytics.Param.CONTENT, model.title);
        b.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "News");
        b.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        b.putString("Url", shareBody);
        b.putLong("user_id", UserModel.id(mContext));
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, b);
    }

    /**
     * Fetches the saved state and wires the bookmark button with the same tint scheme as the like
     * button.
     */
    public void setupSave() {
        if (!mContext.getApplicationContext().getPackageName().equals("net.dalvavio.klse")) {
        }
        new RestSave(mContext).get(model.id, "news", new RestSave.GetCallback() {
            @Override
            public void onSuccess(SaveModel saveModel) {
                Log.i(TAG, "restSave Success");
                // A type above 0 means the article is already saved.
                if (saveModel.type > 0) {
                    isSaved = true;
                    imageButtonSave.getDrawable().setColorFilter(Color.parseColor("#64B5F6"), PorterDuff.Mode.MULTIPLY);
                    imageButtonSave.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_white));
                } else {
                    isSaved = false;
                    imageButtonSave.getDrawable().clearColorFilter();
                    imageButtonSave.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_circle));
                }
            }

            @Override
            public void onError() {
                Log.i(TAG, "restSave error");
            }
        });

        rootView.findViewById(R.id.spaceBottom).setVisibility(View.VISIBLE);
        imageButtonSave = (ImageButton) rootView.findViewById(R.id.btn_save);
        imageButtonSave.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_bookmark_white_24px).mutate());
        imageButtonSave.setOnClickListener((View v) -> {
            // Flipped before the request, so the tint changes at once, and the server is told the
            // new state.
            isSaved = !isSaved;
            RestSave restSave = new RestSave(mContext);
            if (isSaved) {
                imageButtonSave.getDrawable().setColorFilter(Color.parseColor("#64B5F6"), PorterDuff.Mode.MULTIPLY);
                imageButtonSave.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_white));
            } else {
                imageButtonSave.getDrawable().clearColorFilter();
                imageButtonSave.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_circle));
            }

            AnimationSet mAnimationSet = new AnimationSet(true);
            //Fade Out
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            mAnimationSet.addAnimation(alphaAnimation);
            //Y Axis Translate Animation or Slide Animation
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0, 0.0f, 0, -100f);
            translateAnimation.setFillAfter(false);
            mAnimationSet.addAnimation(translateAnimation);
            //Setting Animation Start Time
            mAnimationSet.setStartOffset(0);
            //Setting Animation duration ( How much time to complete animation )
            mAnimationSet.setDuration(500);
            mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //When animation start ( Time for actually starting animation not setAnimationStart time )
                    rootView.findViewById(R.id.saved_message).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //Setting visibility to gone and making view free from animation
                    rootView.findViewById(R.id.saved_message).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            //Finally Starting view Animation
            if (isSaved) {
                // The "saved" message animates only when saving: it becomes visible, fades out
                // while sliding up 100 px over 500 ms, then is hidden again.
                rootView.findViewById(R.id.saved_message).startAnimation(mAnimationSet);
            }

            // Sends 1 to save or 0 to unsave; failures are only logged, so the button keeps its
            // toggled look.
            restSave.updateAsync(model.id, "news", isSaved ? 1 : 0, new RestSave.Callback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "Success");
                }

                @Override
                public void onError() {
                    Log.i(TAG, "Error");
                }
            });
        });
    }

    /**
     * Lets the host try going back inside the WebView first. It returns false when there is no
     * history, which the load handlers clear after each page.
     */
    public boolean webviewGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Second link of the native ad chain, reached after an Audience Network error. It inflates
     * ad_unified, binds headline, body, advertiser, icon, media and AdChoices, and adds the result
     * to viewNativeAd.
     */
    public void showGoogleUnifiedAd() {
        Log.i(TAG, "showGoogleUnifiedAd");

        AdRequest.Builder builder = new AdRequest.Builder();

        String adUnitId = "ca-app-pub-3940256099942544/1044960115"; // Test ad unit ID
        // The test unit is replaced by the real one only when the app runs under the package name
        // checked here.
        if (mContext.getPackageName().equals("net.dalvavio.klse")) {
            adUnitId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
        }
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(mContext, adUnitId)
                .forNativeAd(nativeAd -> {
                    Log.i(TAG, "onAppInstallAdLoaded");
                    // If this callback occurs after the activity is destroyed, you must call
                    // destroy and return or you may get a memory leak.
                    if (mContext.isDestroyed()) {
                        nativeAd.destroy();
                        return;
                    }

                    NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext)
                            .inflate(R.layout.ad_unified, nativeAdContainer, false);

                    ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    final ImageView nativeAdImage = adView.findViewById(R.id.image_view);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    LinearLayout viewBottom = adView.findViewById(R.id.view_bottom_native);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                    AdChoicesView adChoicesView = adView.findViewById(R.id.ad_choices_container);
                    TextView publisher = adView.findViewById(R.id.publisher);


                    adView.setMediaView(nativeAdMedia);
                    adView.setIconView(nativeAdIcon);
                    adView.setCallToActionView(nativeAdCallToAction);
                    adView.setHeadlineView(nativeAdTitle);
                    adView.setImageView(nativeAdImage);
                    adView.setAdChoicesView(adChoicesView);
                    adView.setAdvertiserView(publisher);

                    nativeAdCallToAction.setText(nativeAd.getCallToAction());
                    nativeAdTitle.setText(nativeAd.getHeadline());
                    nativeAdBody.setText(nativeAd.getBody());
                    publisher.setText(nativeAd.getAdvertiser());


                    if (nativeAd.getIcon() != null) {
                        nativeAdIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
                    }

                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                    // Images the MediaView adds as children get adjustViewBounds, so they keep
                    // their aspect ratio.
                    adView.getMediaView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            if (child instanceof ImageView) {
                                ImageView imageView = (ImageView) child;
                                imageView.setAdjustViewBounds(true);
                            }
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {
                        }
                    });

                    adView.setNativeAd(nativeAd);

                    // The ad is appended to viewNativeAd, the same container AppLovin ads use, and
                    // the container is revealed.
                    LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.viewNativeAd);
                    layout.setVisibility(View.VISIBLE);
                    layout.addView(adView);

                    // You must call destroy on old ads when you are done with them,
                    // otherwise you will have a memory leak.
                    if (unifiedNativeAd != null) {
                        unifiedNativeAd.destroy();
                    }

                    unifiedNativeAd = nativeAd;
                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        adLoaderBuilder
                .withNativeAdOptions(adOptions)
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i(TAG, "Failed to load native admob");
                        Log.i(TAG, loadAdError.getMessage());
                        // Only failures whose message contains "400" fall back to AppLovin, set
                        // the global AdmobError flag and log an admob_error event with code,
                        // message and device; other failures leave the slot empty.
                        if (loadAdError.getMessage().contains("400")) {
                            AdHelper.AdmobError = true;
                            showAppLovinAd();
                            Bundle bundle = new Bundle();
                            bundle.putInt("code", loadAdError.getCode());
                            bundle.putString("message", loadAdError.getMessage());
                            bundle.putString("type", "native");
                            bundle.putString("phone_model", DeviceHelper.getManufacturer() + " " + DeviceHelper.getModel());

                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                            mFirebaseAnalytics.logEvent("admob_error", bundle);

                        }
                    }
                });

        adLoaderBuilder.build().loadAd(builder.build());
    }

    /**
     * Consumes every event by returning true, and logs only ACTION_UP.
     */
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            Log.i(TAG, "onTouch Action Up");
        }
        return true;
    }

    /**
     * Shows whichever interstitial is ready, preferring the one held by AdInterstitialHelper; the
     * one in AdInterstitialMaxHelper must also report isReady. If neither is loaded, nothing
     * happens.
     */
    public void showInterstitial() {
        if (AdInterstitialHelper.mInterstitialAd != null) {
            AdInterstitialHelper adHelper = new AdInterstitialHelper(mContext);
            adHelper.showInterstitial();
            return;
        }

        if (AdInterstitialMaxHelper.mInterstitialAd != null && AdInterstitialMaxHelper.mInterstitialAd.isReady()) {
            AdInterstitialMaxHelper interstitialMaxHelper = new AdInterstitialMaxHelper(mContext);
            interstitialMaxHelper.showInterstitial();
        }
    }

    /**
     * Returns a <style> tag applying NewsOptionsActivity's current font size and line height to
     * every element, for example "<style>* {font-size:<size>;line-height:<height>}</style>". Both
     * pages built in this class embed it after the asset stylesheet.
     */
    public String setStyle() {
        return "<style>* {font-size:" + NewsOptionsActivity.cssFontSize(mContext) + ";line-height:" + NewsOptionsActivity.cssLineHeight(mContext) + "}" + "</style>";
    }

    /**
     * Fetches the full article with an asynchronous OkHttp call; all view work is posted to the
     * main looper.
     */
    private class NewsDownloader {

        public void getNews() {
            OkHttpClient client = new OkHttpClient();
            String queryUrl = newsUrl();
            HttpUrl baseUrl = HttpUrl.parse(queryUrl);
            HttpUrl url = baseUrl.newBuilder()
                    .build();

            Request.Builder requestBuilder = new Request.Builder().url(url.toString());

            // Realtime subscribers send Token, User-Id, Real-Time-Data 1 and the realtime API key;
            // everyone else sends no extra headers.
            if (SettingsHelper.isRealtimeSubscriber(mContext)) {
                User user = new User(mContext);
                UserModel userInfo = user.getUserModel();

                String token = userInfo.accessToken;
                requestBuilder.addHeader("Token", token);
                long userId = new User(mContext).getUserModel().id;
                requestBuilder.addHeader("User-Id", String.valueOf(userId));
                requestBuilder.addHeader("Real-Time-Data", (SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0"));
                if (SettingsHelper.isRealtimeSubscriber(mContext))
                    requestBuilder.addHeader("Real-Time-Api-Key", SettingsHelper.apiKeyRealtime);
            }

            Request request = requestBuilder.build();

            Gson localDateGson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();


            Handler mainHandler = new Handler(mContext.getMainLooper());

            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Stuff that updates the UI
                            mProgress--;
                            // The counter is clamped at 0, and the spinner is hidden when it gets
                            // there.
                            if (mProgress <= 0) {
                                mProgress = 0;
                                progressBarSpinner.setVisibility(View.GONE);
                            }
                            Toast.makeText(mContext, "Connect timeout. Try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        response.close();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Stuff that updates the UI
                                mProgress--;
                                if (mProgress <= 0) {
                                    mProgress = 0;
                                    progressBarSpinner.setVisibility(View.GONE);
                                }
                                Toast.makeText(mContext, "Response issue (" + response.code() + ").", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // The body is read on the OkHttp thread, so no network read happens on the
                        // main thread; only the resulting string is handed to the main looper.
                        final String stringJson = response.body().string();

                        final long statusCode = response.code();

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Stuff that updates the UI
                                    mProgress--;
                                    if (mProgress <= 0) {
                                        mProgress = 0;
                                        progressBarSpinner.setVisibility(View.GONE);
                                    }
                                    // An empty body shows the reload link and a toast, and renders
                                    // nothing.
                                    if (stringJson == null || stringJson.equals("")) {
                                        Log.i(TAG, "stringJson is empty");
                                        tv_reload.setVisibility(View.VISIBLE);
                                        Toast.makeText(mContext, "Empty response", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    Article result;
                                    try {
                                        // Dates are parsed as "yyyy-MM-dd HH:mm:ss", and the first
                                        // entry of articles is the article. An empty list throws
                                        // in get(0) and, like any parse error, shows the reload
                                        // link.
                                        Gson ngson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                                        result = ngson.fromJson(stringJson, Article.class);
                                        fetchedModel = result.articles.get(0);
                                        // prevent null, for companies page that doesnt have url address
                                        if (model.url == null) {
                                            model.url = fetchedModel.url;
                                        }

                                    } catch (Exception pe) {
                                        pe.printStackTrace();
                                        tv_reload.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    // On success the reload link is hidden, and the content and
                                    // related stocks are rendered from the fetched model.
                                    tv_reload.setVisibility(View.INVISIBLE);
                                    loadWebViewHtml(fetchedModel);
                                    loadStocks(fetchedModel.stocks);

                                    // Audio visibility now follows the fetched article, which can
                                    // differ from the partial model passed in.
                                    if (!fetchedModel.has_audio) {
                                        rootView.findViewById(R.id.audioplayer).setVisibility(View.GONE);
                                    } else {
                                        rootView.findViewById(R.id.audioplayer).setVisibility(View.VISIBLE);
                                    }

                                    // Signed-out users get the player hidden, and the method
                                    // returns before any player wiring.
                                    if (!UserModel.isLogin(mContext)) {
                                        rootView.findViewById(R.id.audioplayer).setVisibility(View.GONE);
                                        return;
                                    }

                                    // Opened by id alone (notification, comments, saves), the
                                    // page did not know of the audio, so the player was left
                                    // unwired: wire it now that the article says it has audio.
                                    if (fetchedModel.has_audio && !model.has_audio && newsMediaPlayer != null) {
                                        model.has_audio = true;
                                        newsMediaPlayer.setup(String.valueOf(model.id));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Gson target for the response: a JSON object holding an articles array of NewsModel.
     */
    class Article {
        public ArrayList<NewsModel> articles = new ArrayList<NewsModel>();
    }

    /**
     * AsyncTask version of the article load. It counts itself in mProgress, fetches the URL given
     * as the first execute parameter, and on success parses and renders the first article like
     * NewsDownloader, without the audio handling.
     */
    private class NewsDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
        String stringJson = "";

        @Override
        protected void onCancelled() {
            mProgress--;
            if (mProgress <= 0) {
                mProgress = 0;
                progressBarSpinner.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            // Counted before the request so the spinner stays up until every load has finished.
            mProgress++;
            progressBarSpinner.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            String url = (String) params[0];
            try {
                String result = new OkHttpHelper().get(url);
                stringJson = result;
                // A null or empty body counts as failure, and onPostExecute then shows the reload
                // link.
                if (result == null || result.equals("")) {
                    Log.i(TAG, "stringJson is empty");
                    return Boolean.FALSE;
                }
            } catch (Exception e) {
                Log.i(TAG, "exception");
                e.printStackTrace();
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            Log.i(TAG, "onPostExecute");
            mProgress--;
            if (mProgress <= 0) {
                mProgress = 0;
                progressBarSpinner.setVisibility(View.GONE);
            }
            if (!success) {
                tv_reload.setVisibility(View.VISIBLE);
                return;
            }
            if (stringJson != null && !stringJson.equals("")) {
                try {
                    Article result = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                            .fromJson(stringJson, Article.class);
                    fetchedModel = result.articles.get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_reload.setVisibility(View.VISIBLE);
                    return;
                }
                tv_reload.setVisibility(View.INVISIBLE);
                loadWebViewHtml(fetchedModel);
                loadStocks(fetchedModel.stocks);
                return;
            }
            tv_reload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Signed-out users get no request. Otherwise the like snapshot is fetched in the background
     * and applied on the main thread, setting isLiked, the tint and the caption; a null result
     * leaves the defaults.
     */
    private void getLike() {
        if (!UserModel.isLogin(mContext)) {
            return;
        }
        AsyncTask<Void, Void, LikeModel> task = new AsyncTask<Void, Void, LikeModel>() {
            @Override
            protected LikeModel doInBackground(Void... voids) {
                return new RestLike(mContext).get(model.id, "news");
            }

            @Override
            protected void onPostExecute(LikeModel likeModel) {
                if (likeModel == null) {
                    return;
                }

                mLikeModel = likeModel;
                NewsFragment.this.isLiked = likeModel.type != 0;
                if (NewsFragment.this.isLiked) {
                    imageButtonLike.getDrawable().mutate().setColorFilter(Color.parseColor("#64B5F6"), PorterDuff.Mode.MULTIPLY);
                    imageButtonLike.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_circle_white));
                } else {
                    imageButtonLike.getDrawable().mutate().clearColorFilter();
                    imageButtonLike.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_circle));
                }
                if (isLiked) {
                    // The caption leaves the user out of the total: total_count 5 gives "You and 4
                    // others", and 1 gives "You like this".
                    if (likeModel.total.total_count > 1) {
                        textViewLike.setText("You and " + (likeModel.total.total_count - 1) + " others");
                    } else {
                        textViewLike.setText("You like this");
                    }
                } else {
                    textViewLike.setText("");
                }
            }
        };

        // Runs on the thread pool instead of the default serial executor, so it does not queue
        // behind other AsyncTasks.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
