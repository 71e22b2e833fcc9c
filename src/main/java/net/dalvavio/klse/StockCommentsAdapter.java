/*
 * Binds a list of comments to a RecyclerView, with one header row before them and one footer row
 * after them, so adapter position p shows commentModels[p-1]. Each comment's streamType picks the
 * row layout: a normal comment, a following-timeline header, a user profile header, or a native
 * ad. Ads come from Google Mobile Ads or AppLovin through loadNativeAd. The same class also serves
 * as a nested replies adapter: with hasRepliesAdapter set, each bound comment gets a child adapter
 * over its replies, and the second constructor builds such a child. Flags such as useCardView,
 * hideLike and isRepliesAdapter are read when a ViewHolder is created, so they must be set before
 * the list first lays out.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.CommentHelper;
import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.LayoutedTextView;
import net.dalvavio.klse.helper.MyClipboardManager;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.UserHelper;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.FolloweeModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.RestFollow;
import net.dalvavio.klse.rest.RestLike;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.view.MyNestedScrollView;

public class StockCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    final String TAG = "StockCommentsAdapter";
    int count = 0;
    /**
     * Backing list, read by index at bind and click time. In an adapter built by the second
     * constructor, loadRepliesFromApi prepends older replies to it, so that list must accept
     * inserts.
     */
    public List<CommentModel> commentModels;
    /**
     * When set, the reply control is hidden, message taps stop after expanding the text, and
     * messages are rendered through CommentHelper.format_display with clickable links.
     */
    boolean hideGlobalReply = false;
    /**
     * When set, each bound comment row builds a child adapter of this class for that comment's
     * replies.
     */
    boolean hasRepliesAdapter = false;
    /**
     * Marks a child adapter made for one comment's replies. It changes how the header behaves,
     * hides the like, translate and date controls, and makes row taps open the replies screen.
     */
    boolean isRepliesAdapter = false;
    /**
     * The parent comment whose replies this adapter shows. The second constructor sets it, and a
     * parent adapter sets it again after building the child.
     */
    CommentModel commentModel;
    /**
     * Static, so it is shared by every instance. It is the page size sent when loading replies,
     * and a list shorter than it has its header collapsed.
     */
    public static int sizeReplies = 5;
    /**
     * The recycler that shows this adapter when the second constructor built it;
     * loadRepliesFromApi posts its notifications to it.
     */
    RecyclerView mRecyclerView;
    CommentRepliesActivityFragment commentRepliesActivityFragment;
    RecyclerView mMainRecyclerView;
    /**
     * A replies adapter shows its header only when the parent comment has more replies than this
     * number.
     */
    int repliesPreviewCount = 1;
    /**
     * Child reply adapters keyed by comment index (adapter position minus one), filled as rows
     * bind.
     */
    public HashMap<Integer, StockCommentsAdapter> stockCommentsAdapters = new HashMap<>();
    /**
     * The child adapter most recently created in onBindViewHolder.
     */
    StockCommentsAdapter stockCommentsAdapter;
    private DisplayImageOptions options;

    /**
     * The most recently created header, footer or comment holder; each ViewHolder constructor also
     * assigns itself here.
     */
    ViewHolder viewHolder;
    /**
     * Read in the ViewHolder constructor to style rows as dark cards and to show the tv_top
     * summary line.
     */
    boolean useCardView = false;
    boolean userPictureClickable = true;
    /**
     * Number of lines a long message is clipped to before the read-more link appears.
     */
    int linesOfPreview = 2;
    boolean hideReport = false;
    /**
     * Set by the second constructor; holders then hide their own nested replies list.
     */
    boolean isReplies = false;
    boolean hideFooter = false;
    boolean hideLike = false;
    boolean hideReply = false;
    boolean hideTranslate = false;
    boolean showHeader = false;
    /**
     * Next replies page to request. It is post-incremented on each request and set to -1 once a
     * short page shows there is nothing older.
     */
    private long pageRepies = 1;
    /**
     * Guards loadRepliesFromApi against overlapping requests from repeated header taps.
     */
    private boolean isRepliesLoading = false;
    MyNestedScrollView myNestedScrollView;
    /**
     * Loaded Google native ads keyed by the position passed to loadNativeAd; an ad being replaced
     * is destroyed before the new one is stored.
     */
    Map<Integer, NativeAd> unifiedNativeAds = new HashMap<>();
    /**
     * Loaded AppLovin ad views keyed by the position passed to loadAppLovinNativeAd.
     */
    Map<Integer, MaxNativeAdView> maxNativeAdViews = new HashMap<>();
    /**
     * The host activity. Both constructors cast the given Context to AppCompatActivity, and
     * isDestroyed, setTitle and startActivity are called on it.
     */
    AppCompatActivity mContext;

    /**
     * Releases every stored Google native ad and empties that map, so onBindViewHolder no longer
     * finds one; the AppLovin view map is not touched here.
     */
    public void destroyAds() {
        for (NativeAd nativeAd: unifiedNativeAds.values()) {
            if(nativeAd != null) {
                nativeAd.destroy();
            }
        }

        unifiedNativeAds.clear();
    }

    /**
     * Chooses the ad network from the default shared preferences. The boolean
     * dev.show_applovin_first, false when absent, sends the request to AppLovin, and otherwise it
     * goes to Google. Either way the loaded ad is stored under position and appears after the next
     * full rebind.
     */
    public void loadNativeAd(int position)
    {
        Context context = mContext;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean("dev.show_applovin_first", false)) {
            loadAppLovinNativeAd(position);
        } else {
            loadGoogleUnifiedAd(position);
        }

    }

    public void loadAppLovinNativeAd(int position)
    {
        Log.i(TAG, "loadAppLovinNativeAd");
        // A new loader is built per call. The listener closes over position, so the loaded view
        // lands in maxNativeAdViews under the key the caller asked for.
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_NATIVE_AD_UNIT_ID", mContext);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                Log.i(TAG, "AppLovin onNativeAdLoaded");
                maxNativeAdViews.put(position, nativeAdView);
                // Rebinds every row because the ad row's adapter position is not tracked;
                // onBindViewHolder then moves the view into the ad container.
                notifyDataSetChanged();
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                Log.i(TAG, "AppLovin onNativeAdLoadFailed");
                // Failure toasts are only shown when AdHelper.canShowAdMessage allows them.
                if(AdHelper.canShowAdMessage(mContext)) {
                    Toast.makeText(mContext, "AppLovin onNativeAdLoadFailed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad)
            {
                // Optional click callback
            }
        });

        // Maps the AppLovin native assets onto views of layout_native_ad by id. The SDK fills
        // these views when the ad loads into the MaxNativeAdView built from this binder.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.layout_native_ad)
                .setTitleTextViewId(R.id.tv_name)
                .setBodyTextViewId(R.id.tv_message)
                .setAdvertiserTextViewId(R.id.tv_advertiser)
                .setIconImageViewId(R.id.imageAvatar)
                .setMediaContentViewGroupId(R.id.imageBanner)
                .setCallToActionButtonId(R.id.cta_btn)
                .build();
        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, mContext);
        nativeAdLoader.loadAd(maxNativeAdView);
    }

    /**
     * Requests one Google native ad. On success it is stored for position; a failure whose message
     * contains 400 falls back to loadAppLovinNativeAd for the same position.
     */
    public void loadGoogleUnifiedAd(int position)
    {
        Log.i(TAG, "loadGoogleUnifiedAd");
        String adId;
        // The ad unit id depends on which application package this code runs in.
        if(mContext.getPackageName().equals("net.dalvavio.klse")) {
            adId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
        } else {
            adId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID_2";
        }
        AdLoader.Builder builder = new AdLoader.Builder(mContext, adId);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                        Log.i(TAG, "Google unified ad loaded");
                        // An ad that arrives after the activity is gone is destroyed at once
                        // instead of being kept in the map.
                        if (mContext.isDestroyed()) {
                            unifiedNativeAd.destroy();
                            return;
                        }

                        // Only one ad is kept per position: the ad it replaces is destroyed before
                        // the new one is stored.
                        NativeAd oldUnifiedNativeAd = unifiedNativeAds.get(position);
                        if (oldUnifiedNativeAd != null) {
                            oldUnifiedNativeAd.destroy();
                        }
                        unifiedNativeAds.put(position, unifiedNativeAd);
                        notifyDataSetChanged();
                    }
                });

        AdLoader adLoader =
                builder
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                        Log.i(TAG, "Google unified ad failed to load: " + loadAdError.getCode());
                                        // Only this error-message case triggers the AppLovin
                                        // fallback and the analytics event; other failures just
                                        // log and possibly show a toast.
                                        if (loadAdError.getMessage().contains("400")) {
                                            // Sets the shared static AdHelper.AdmobError flag
                                            // before falling back.
                                            AdHelper.AdmobError = true;
                                            loadAppLovinNativeAd(position);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("code", loadAdError.getCode());
                                            bundle.putString("message", loadAdError.getMessage());
                                            bundle.putString("type", "native");
                                            // The admob_error event records the error code and
                                            // message, the ad type and the device's manufacturer
                                            // and model.
                                            bundle.putString("phone_model", DeviceHelper.getManufacturer() + " " + DeviceHelper.getModel());
                                            FirebaseAnalytics.getInstance(mContext).logEvent("admob_error", bundle);
                                        }
                                        if(AdHelper.canShowAdMessage(mContext)) {
                                            Toast.makeText(mContext, "Admob failed to load", Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }
                                })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();

        // Sends a default AdRequest with no extra targeting.
        adLoader.loadAd(new AdRequest.Builder().build());
    }




    /**
     * Inflates a fresh NativeAdView for each bind, wires its asset views, fills them from nativeAd
     * and hands the view to showGoogleUnifiedAd. A null ad leaves the holder untouched.
     */
    private void populateUnifiedAdView(NativeAd nativeAd, AdViewHolder holder) {
        if (nativeAd == null) {
            return;
        }

        NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext).inflate(R.layout.unified_ad_mastedhead, null, false);
        // Each asset view is registered with the NativeAdView so the SDK knows which views show
        // which ad asset.
        adView.setHeadlineView(adView.findViewById(R.id.tv_name));

        adView.setIconView(adView.findViewById(R.id.imageAvatar));
        adView.setBodyView(adView.findViewById(R.id.tv_message));
        adView.setAdvertiserView(adView.findViewById(R.id.tv_datetime));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setCallToActionView(adView.findViewById(R.id.cta_btn));
        adView.setAdvertiserView(adView.findViewById(R.id.tv_advertiser));
        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon is made invisible rather than gone, so it keeps its space and the text
        // beside it does not shift.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        List<NativeAd.Image> images = nativeAd.getImages();
        if (images != null) {
            int imagesize = images.size();
        }
        // The media view shows the ad's main image or video, center-cropped.
        adView.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView.findViewById(R.id.imageBanner));
        adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // When the media view adds an ImageView child, adjustViewBounds is turned on so the
        // image's height follows its aspect ratio.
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

        // setNativeAd comes after every asset view is registered and filled, so the SDK sees the
        // complete view.
        adView.setNativeAd(nativeAd);
        showGoogleUnifiedAd(adView, holder);
    }

    /**
     * Returns the base adapter's id, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private class VIEW_TYPES {
        public static final int Header = 1;
        public static final int Normal = 2;
        public static final int Footer = 3;
        public static final int HeaderTimelineFollowing = 4;
        public static final int Ad = 5;
        public static final int HeaderUserProfile = 6;
    }

    /**
     * Position 0 is the header and position size+1 is the footer; any other position p depends on
     * commentModels[p-1].streamType. With three comments, 0 is Header, 1 to 3 are decided by
     * streamType, and 4 is Footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPES.Header;
        }

        if (position == commentModels.size() + 1) {
            return VIEW_TYPES.Footer;
        }

        // The size check keeps the lookup in range. streamType is compared with equals, so each
        // comment needs a non-null streamType. Any value other than the three special ones gives a
        // normal comment row.
        if (commentModels.size() > position - 1 && commentModels.get(position - 1).streamType.equals("timeline_following_header")) {
            return VIEW_TYPES.HeaderTimelineFollowing;
        } else if (commentModels.size() > position - 1 && commentModels.get(position - 1).streamType.equals("user")) {
            return VIEW_TYPES.HeaderUserProfile;
        } else if (commentModels.size() > position - 1 && commentModels.get(position - 1).streamType.equals("ad")) {
            return VIEW_TYPES.Ad;
        }

        return VIEW_TYPES.Normal;
    }

    /**
     * Fills one row by position: the header, the footer, a special row (ad, following header or
     * user profile) that returns early, or a comment row. Comment rows then get the edit-history
     * icon. In a replies adapter with a card view, the click listeners are rebound here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        Log.i(TAG, "onBindViewHolderfrec");
        if (position == 0) {
            ViewHolder holder = (ViewHolder) vh;

            // A hidden header is also shrunk to 1 px high, because an invisible view alone still
            // keeps its space.
            if (showHeader) {
                ((View) holder.viewHeader.getParent()).setVisibility(View.VISIBLE);
                holder.viewHeader.setVisibility(View.VISIBLE);
            } else {
                ((View) holder.viewHeader.getParent()).setVisibility(View.INVISIBLE);
                holder.viewHeader.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams viewLayoutParams = holder.viewHeader.getLayoutParams();
                viewLayoutParams.height = 1;
                holder.viewHeader.setLayoutParams(viewLayoutParams);
            }

            holder.viewHeaderText.setText("Previous comments");
            // With fewer comments than one replies page there is nothing older to load, so the
            // header is collapsed the same way. For example, sizeReplies 5 with 3 comments
            // collapses it.
            if (this.commentModels == null || this.commentModels.size() < sizeReplies) {
                ((View) holder.viewHeader.getParent()).setVisibility(View.GONE);
                ((View) holder.viewHeader.getParent()).setVisibility(View.INVISIBLE);
                holder.viewHeader.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams viewLayoutParams = holder.viewHeader.getLayoutParams();
                viewLayoutParams.height = 1;
                holder.viewHeader.setLayoutParams(viewLayoutParams);
            }

            // In a replies adapter, visibility depends on the parent comment instead. With
            // reply_count 3 and repliesPreviewCount 1 the header shows; with reply_count 1 it is
            // gone.
            if (isRepliesAdapter) {
                if (commentModel.reply_count > repliesPreviewCount) {
                    ((View) holder.viewHeader.getParent()).setVisibility(View.VISIBLE);
                    holder.viewHeader.setVisibility(View.VISIBLE);
                } else {
                    ((View) holder.viewHeader.getParent()).setVisibility(View.GONE);
                    holder.viewHeader.setVisibility(View.GONE);
                }
            }

        } else if (position == commentModels.size() + 1) {
            ViewHolder holder = (ViewHolder) vh;
            // Both the footer view and its parent are toggled, so a hidden footer takes no space.
            if (hideFooter) {
                holder.viewFooter.setVisibility(View.GONE);
                ((View) holder.viewFooter.getParent()).setVisibility(View.GONE);
            } else {
                holder.viewFooter.setVisibility(View.VISIBLE);
                ((View) holder.viewFooter.getParent()).setVisibility(View.VISIBLE);
            }
        } else {
            // Ad rows always show the ad stored under key 0, Google first and AppLovin second, so
            // only loads requested for position 0 appear here. With neither loaded, the container
            // keeps whatever it held before.
            if (commentModels.size() > position - 1
                    && commentModels.get(position - 1).streamType.equals("ad")) {
                AdViewHolder adHolder = (AdViewHolder) vh;
                if (unifiedNativeAds.get(0) != null) {
                    populateUnifiedAdView(unifiedNativeAds.get(0), adHolder);
                } else  if (maxNativeAdViews.get(0 ) != null) {
                    showAppLovinNativeAd(0, adHolder.adContainer, adHolder.adContainer);
                }
                return;
            } else if (commentModels.size() > position - 1 && commentModels.get(position - 1).streamType.equals("timeline_following_header")) {
                CommentFollowingHeaderViewHolder holder = (CommentFollowingHeaderViewHolder) vh;
                // For this row type streamData is cast to FolloweeModel; a null value leaves the
                // row's text unchanged.
                FolloweeModel followeeModel = (FolloweeModel) commentModels.get(position - 1).streamData;
                if (followeeModel != null) {
                    holder.textName.setText(followeeModel.name);
                    holder.textFollowingCount.setText(String.valueOf(followeeModel.following_count));
                }
                return;
            } else if (commentModels.size() > position - 1 && commentModels.get(position - 1).streamType.equals("user")) {
                CommentHeaderUserProfileViewHolder holder = (CommentHeaderUserProfileViewHolder) vh;
                FolloweeModel followeeModel = (FolloweeModel) commentModels.get(position - 1).streamData;
                if (followeeModel != null) {
                    loadUserDataToView(followeeModel, holder);
                }
                return;
            }

            CommentModel entry = commentModels.get(position - 1);

            final ViewHolder viewHolder = (ViewHolder) vh;

            // A holder reused while the like animation was running must have its floating +1/-1
            // label cleared.
            if (viewHolder.tv_likeAction != null) {
                viewHolder.tv_likeAction.clearAnimation();
                viewHolder.tv_likeAction.setVisibility(View.GONE);
            }

            // The datetime is converted to local time and shown as relative time; tapping the date
            // shows the full date in a tooltip.
            viewHolder.tv_date.setText(Helper.getTimeAgo(Helper.toLocalDate(entry.datetime).getTime()));
            viewHolder.tv_message.setText(entry.message);
            // The translation text and label are reset first, because the holder may have shown
            // another comment.
            viewHolder.tv_messageTranslated.setText("");
            viewHolder.tv_translate.setText("translate");

            // A non-empty auto-translated text replaces the original message and changes the
            // label.
            if (entry.autoTranslatedText != null && !entry.autoTranslatedText.equals("")) {
                viewHolder.tv_message.setText(entry.autoTranslatedText);
                viewHolder.tv_translate.setText("auto-translated");
            }

            // translatedMessage stays null until the user asks for a translation. Once it is set,
            // the full message is shown and the label switches between translated and translate
            // according to showTranslatedMessage.
            if (entry.translatedMessage != null) {
                viewHolder.tv_readMore.setVisibility(View.GONE);
                viewHolder.tv_message.setMaxLines(Integer.MAX_VALUE);

                if (entry.showTranslatedMessage) {
                    viewHolder.tv_translate.setText("translated");
                    if (!entry.translatedMessage.equals("")) {
                        viewHolder.tv_messageTranslated.setText(entry.translatedMessage);
                        viewHolder.tv_messageTranslated.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.tv_translate.setText("translate");
                    viewHolder.tv_messageTranslated.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tv_messageTranslated.setVisibility(View.GONE);
            }

            viewHolder.tv_message.setMaxLines(linesOfPreview + 1);
            // Hidden comments (is_hide 1) are dimmed, and their action bar is removed entirely
            // unless the current user wrote them.
            if (entry.is_hide == 1) {
                ((View)viewHolder.tv_like.getParent()).setAlpha(0.6f);
            } else {
                ((View)viewHolder.tv_like.getParent()).setAlpha(1.0f);
            }

            ((View)viewHolder.tv_like.getParent()).setVisibility(View.VISIBLE);

            if (entry.is_hide == 1) {
                // user_id is a string, so the logged-in id is converted to a string before
                // comparing.
                if (!entry.user_id.equals(String.valueOf(UserModel.id(mContext)))) {
                    ((View)viewHolder.tv_like.getParent()).setVisibility(View.GONE);
                }
            }

            // measure(0,0) measures without size limits, so the text's natural height can be
            // compared with the clip limit.
            viewHolder.tv_message.measure(0,0);
            int measureHeight = Helper.getTextViewHeight(viewHolder.tv_message);
            Log.i(TAG, "measureHeight: "+viewHolder.tv_message.getMeasuredHeight() + " linecount:" + viewHolder.tv_message.getLineCount() + " lineheight:" + viewHolder.tv_message.getLineHeight());
            Log.i(TAG, "measureHeight: "+measureHeight + " linecount: lineheight:" + viewHolder.tv_message.getLineHeight());
            // Clips a long message. With linesOfPreview 2 and a 40 px line height the limit is 120
            // px, so a 200 px message is cut to 2 lines with an ellipsis and a read-more link.
            // Translated or already expanded messages are never clipped. A message that fits is
            // marked expanded, so a tap on it goes straight to the replies screen.
            if(measureHeight > (viewHolder.tv_message.getLineHeight() * (linesOfPreview + 1)) && entry.translatedMessage == null && !entry.isMessageExpanded) {
                viewHolder.tv_message.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder.tv_readMore.setVisibility(View.VISIBLE);
                viewHolder.tv_message.setMaxLines(linesOfPreview);
            } else {
                viewHolder.tv_message.setMaxLines(Integer.MAX_VALUE);
                viewHolder.tv_readMore.setVisibility(View.GONE);
                entry.isMessageExpanded = true;
            }
            viewHolder.tv_username.setText(entry.from.name);
            // The placeholder avatar is set before the asynchronous load, so a recycled holder
            // does not keep the previous user's picture while loading.
            viewHolder.imageView.setImageResource(R.drawable.avatar);

            ImageLoader.getInstance().displayImage(UserHelper.avatarUrl(mContext, String.valueOf(entry.from.id), entry.from.oauth_provider, entry.from.oauth_id), viewHolder.imageView, options);
            // user_likes above 0 means the current user liked this comment, and the like button is
            // drawn blue with the active background.
            if(entry.user_likes > 0  ) {
                viewHolder.tv_like.setTextColor(Color.parseColor("#2196F3"));
                viewHolder.tv_like.setBackground(ContextCompat.getDrawable(viewHolder.tv_like.getContext(), R.drawable.custom_button_like_action));
            } else {
                viewHolder.tv_like.setTextColor(Color.parseColor("#707070"));
                viewHolder.tv_like.setBackground(ContextCompat.getDrawable(viewHolder.tv_like.getContext(), R.drawable.custom_button_like));
            }

            // For example, like_count 3 shows 3 Like, and 0 shows just Like.
            if (entry.like_count > 0) {
                viewHolder.tv_like.setText(String.valueOf(entry.like_count) + " Like");
            } else {
                viewHolder.tv_like.setText("Like");
            }

            // Only top-level comments (parent_id 0) get a reply control; hideGlobalReply below can
            // still hide it.
            if (entry.parent_id != 0) {
                viewHolder.viewReply.setVisibility(View.GONE);
            } else {
                viewHolder.viewReply.setVisibility(View.VISIBLE);
            }

            boolean isMainApp = viewHolder.viewReply.getContext().getPackageName().equals("net.dalvavio.klse");
            // A count of 0 shows no number; otherwise the count appears in brackets, such as (4).
            if (entry.reply_count == 0) {
                viewHolder.tv_reply_count.setText("");
            } else {
                viewHolder.tv_reply_count.setText("("+entry.reply_count+")");
            }

            if (hideGlobalReply) {
                viewHolder.viewReply.setVisibility(View.GONE);
            }

            // sub replies
            if (hasRepliesAdapter) {
                // A new child adapter is built on every bind. It is configured before setAdapter,
                // so its holders are created with isRepliesAdapter set, a visible header and no
                // footer. adapterPosition records the comment's list index.
                CommentModel commentModel = commentModels.get(position - 1);
                commentModel.adapterPosition = position - 1;
                StockCommentsAdapter stockCommentsAdapter = new StockCommentsAdapter(mContext, commentModel, viewHolder.recyclerViewReplies);
                this.stockCommentsAdapter = stockCommentsAdapter;
                this.stockCommentsAdapter.mMainRecyclerView = mMainRecyclerView;
                this.stockCommentsAdapter.commentRepliesActivityFragment = commentRepliesActivityFragment;
                this.stockCommentsAdapter.commentModel = commentModel;
                this.stockCommentsAdapter.hasRepliesAdapter = false;
                this.stockCommentsAdapter.isRepliesAdapter = true;
                this.stockCommentsAdapter.repliesPreviewCount = repliesPreviewCount;
                this.stockCommentsAdapter.setHeaderVisibility(true);
                this.stockCommentsAdapter.hideFooter();
                this.stockCommentsAdapter.myNestedScrollView = myNestedScrollView;

                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                layoutManager.setAutoMeasureEnabled(true);
                if (viewHolder.recyclerViewReplies != null) {
                    viewHolder.recyclerViewReplies.setLayoutManager(layoutManager);
                    viewHolder.recyclerViewReplies.setAnimation(null);
                    viewHolder.recyclerViewReplies.setNestedScrollingEnabled(false);
                    viewHolder.recyclerViewReplies.setHasFixedSize(false);
                    viewHolder.recyclerViewReplies.setAdapter(this.stockCommentsAdapter);
                    // Each nested reply list gets its own view pool, so reply rows are never
                    // reused by another comment's adapter.
                    viewHolder.recyclerViewReplies.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                    // Stored by list index; a later bind of the same index replaces the entry.
                    this.stockCommentsAdapters.put(position - 1, this.stockCommentsAdapter);
                    Log.i(TAG, "setAdapter");
                }

            }

            // override global UI.
            if (viewHolder.tv_top != null && entry.app_name != null) {
                if (entry.parent_id == 0) {
                    viewHolder.tv_top.setText(entry.from.name + " commented on " +entry.app_name+ ".");
                } else {
                    viewHolder.tv_top.setText(entry.from.name + " replied to comment on " +entry.app_name+ ".");
                }

                viewHolder.tv_top.setMovementMethod(LinkMovementMethod.getInstance());
                // Linkify prefixes each match's transformed text with the scheme argument.
                // Returning empty text makes every link's URL exactly app_url.
                Linkify.TransformFilter mTransform = new Linkify.TransformFilter() {
                    public final String transformUrl(final Matcher match, String url) {
                        return "";
                    }
                };
                // app_name is quoted before compiling, so characters such as '.' or '(' in it
                // match literally.
                Pattern pattern = Pattern.compile(Pattern.quote(entry.app_name));
                Linkify.addLinks(viewHolder.tv_top, pattern, entry.app_url, null, mTransform);
                Helper.stripUnderlines(viewHolder.tv_top);

                if (!useCardView) {
                    viewHolder.tv_top.setVisibility(View.GONE);
                }
            }

            // In this mode the message is re-rendered by CommentHelper.format_display with
            // clickable links; a link click expands the message and hides read-more.
            if (hideGlobalReply) {
                viewHolder.tv_message.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.tv_message.setLinksClickable(true);
                viewHolder.tv_message.setClickable(true);
                viewHolder.tv_message.setText(CommentHelper.format_display(this.mContext, entry, new CommentHelper.ClickCallback() {
                    @Override
                    public void onClickCallback() {
                        MyLog.i(TAG, "Link clicked callback");
                        viewHolder.tv_message.setMaxLines(Integer.MAX_VALUE);
                        viewHolder.tv_readMore.setVisibility(View.GONE);
                        entry.isMessageExpanded = true;
                    }
                }));
            }
        }

        // Only header, footer and comment rows reach this point, since the special rows returned
        // above.
        final ViewHolder viewHolder = (ViewHolder) vh;

        // show edit history icon
        if (viewHolder.imageHistory != null) {
            viewHolder.imageHistory.setVisibility(View.GONE);
        }

        // Outside a replies adapter, any comment with a nonzero edit_count shows the history icon.
        // Position 0 is skipped because it is the header.
        if (!isRepliesAdapter && viewHolder.imageHistory != null && position >= 1) {
            if (commentModels.size() > position - 1) {
                CommentModel comment = commentModels.get(position - 1);
                if (comment.edit_count != 0) {
                    viewHolder.imageHistory.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imageHistory.setVisibility(View.GONE);
                }

                viewHolder.tv_date.setVisibility(View.VISIBLE);
            }
        }

        // replies adapter edit header
        if (isRepliesAdapter && position >= 1) {
            // In a replies adapter only the last comment is checked: with 3 replies, only position
            // 3 satisfies size == position.
            if (commentModels.size() == position) {
                CommentModel comment = commentModels.get(position - 1);
                if (comment.edit_count > 0) {
                    viewHolder.imageHistory.setVisibility(View.VISIBLE);
                }

                viewHolder.tv_date.setVisibility(View.VISIBLE);
            }
        }

        // These listeners replace the ones set in the ViewHolder constructor. They read the row's
        // position at click time with getBindingAdapterPosition and return when it has none.
        if (isRepliesAdapter && viewHolder.cardView != null) {
            if (viewHolder.tv_message != null) {
                viewHolder.tv_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = vh.getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }

                        Log.i(TAG, "onClick 1 " + position);
                        CommentModel entry = commentModels.get(position - 1);
                        // The first tap on a clipped message only expands it; later taps open the
                        // replies screen unless hideGlobalReply is set.
                        if (!entry.isMessageExpanded) {
                            entry.isMessageExpanded = true;
                            notifyItemChanged(position);
                            return;
                        }

                        if (hideGlobalReply) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        // The replies screen always opens on the top-level comment: a reply passes
                        // its parent_id instead of its own id.
                        if (entry.parent_id == 0) {
                            bundle.putLong("comment_id", entry.id);
                        } else {
                            bundle.putLong("comment_id", entry.parent_id);
                        }

                        Intent i = new Intent(viewHolder.tv_message.getContext(), CommentRepliesActivity.class);
                        i.putExtras(bundle);
                        viewHolder.tv_message.getContext().startActivity(i);
                    }
                });
            }

            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    MyLog.i("debug", "cardview onclick");
                    int position = vh.getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Tapping the card opens the replies screen for the top-level comment, using
                    // the same id choice as a message tap.
                    CommentModel entry = commentModels.get(position - 1);
                    Bundle bundle = new Bundle();
                    if (entry.parent_id == 0) {
                        bundle.putLong("comment_id", entry.id);
                    } else {
                        bundle.putLong("comment_id", entry.parent_id);
                    }

                    Intent i = new Intent(viewHolder.tv_message.getContext(), CommentRepliesActivity.class);
                    i.putExtras(bundle);
                    viewHolder.tv_message.getContext().startActivity(i);
                }

            });

            // Read more marks the message expanded and rebinds the row, which then shows it in
            // full.
            if (viewHolder.tv_readMore != null) {
                viewHolder.tv_readMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = vh.getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }

                        CommentModel entry = commentModels.get(position - 1);
                        entry.isMessageExpanded = true;
                        notifyItemChanged(position);
                    }
                });
            }
        }

    }

    /**
     * Fills the user profile header row from a FolloweeModel and sets the activity title to the
     * user's name. It also wires the follow, edit-profile and copy-URL actions to that model.
     */
    void loadUserDataToView(FolloweeModel model, CommentHeaderUserProfileViewHolder viewHolder) {
        viewHolder.textName.setText(model.name);
        viewHolder.textFollowingCount.setText(String.valueOf(model.following_count));
        viewHolder.textFollowerCount.setText(String.valueOf(model.follower_count));
        // userProfile is dereferenced here, outside the try block below, so it must be non-null;
        // the web field is set again inside the try.
        viewHolder.textWeb.setText(String.valueOf(model.userProfile.web));

        mContext.setTitle(model.name);
        // Logged out: neither follow nor edit. Own profile: edit only. Another user's profile:
        // follow only.
        if (!UserModel.isLogin(mContext)) {
            viewHolder.buttonFollow.setVisibility(View.GONE);
            viewHolder.imageEdit.setVisibility(View.GONE);
        } else if (UserModel.id(mContext) == model.id) {
            viewHolder.buttonFollow.setVisibility(View.GONE);
        } else {
            viewHolder.imageEdit.setVisibility(View.GONE);
        }

        viewHolder.imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "Update Public Profile");
                // Opens the profile editor in a WebView at the API host. The URL carries the
                // current user's id and access token as query parameters, and keepHistory false is
                // passed along.
                intent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/user_profiles/edit_profile_mobile?layout=mobile_embedded&user_id=" + UserModel.id(mContext) + "&access_token=" + new User(mContext).getUserModel().accessToken);
                intent.putExtra("keepHistory", false);
                mContext.startActivity(intent);
            }
        });

        // Initializes the ImageLoader singleton and builds local circular-avatar options for the
        // profile picture.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new CircleBitmapDisplayer(-1, 2.0F))
                .displayer(new RoundedBitmapDisplayer(1000, 0))
                .build();
        // The avatar is loaded at width 200 from the CDN host, under a path built from the API
        // version and the user's id.
        if(model.provider != null) {
            ImageLoader.getInstance().displayImage(SettingsActivity.cdnHost(mContext)+"/api/v" + SettingsActivity.API_VERSION + "/user/"+model.id+"/picture?width=200", viewHolder.imageViewAvatar, options);
        } else {
            ImageLoader.getInstance().displayImage(SettingsActivity.cdnHost(mContext)+"/api/v" + SettingsActivity.API_VERSION + "/user/"+model.id+"/picture?width=200", viewHolder.imageViewAvatar, options);
        }

        // is_following 1 means the current user already follows this profile.
        if (model.is_following == 1) {
            viewHolder.buttonFollow.setText("Followed");
        } else {
            viewHolder.buttonFollow.setText("Follow");
        }

        viewHolder.buttonFollow.setEnabled(true);
        viewHolder.buttonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RestFollow restFollow = new RestFollow(mContext);
                // Sends the opposite of the current state: follow when is_following is 0, unfollow
                // otherwise.
                restFollow.follow(String.valueOf(model.id), model.is_following == 0, new RestFollow.GetCallback() {
                    @Override
                    public void onGetCompleted(boolean is_following) {
                        // A true result flips the local state between 0 and 1, and the button
                        // label follows it; an error only shows a toast with its code.
                        if (is_following) {
                            model.is_following = model.is_following == 0 ? 1 : 0;
                        }

                        if (model.is_following == 1) {
                            viewHolder.buttonFollow.setText("Followed");
                        } else {
                            viewHolder.buttonFollow.setText("Follow");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        Toast.makeText(mContext, "Error code: "+String.valueOf(errorCode), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // created is shown as a short month name and a four-digit year in US English.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy", Locale.US);
        viewHolder.textJoined.setText("Joined " + sdf.format(model.created));

        // Any exception while filling the bio, web address and their actions is printed, and the
        // remaining steps are skipped.
        try {
            // A null or empty bio shows placeholder text.
            if (model.userProfile.bio != null && !model.userProfile.bio.equals("")) {
                viewHolder.textBio.setText(model.userProfile.bio);
            } else {
                viewHolder.textBio.setText("No Bio yet.");
            }

            // A blank web address hides the field but keeps its space.
            if (model.userProfile.web == null || model.userProfile.web.trim().equals("")) {
                viewHolder.textWeb.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.textWeb.setVisibility(View.VISIBLE);
                viewHolder.textWeb.setText(model.userProfile.web);
            }

            // On the user's own profile, the bio and the avatar open the same profile editor as
            // the edit icon.
            if (UserModel.isLogin(mContext) && UserModel.id(mContext) == model.id) {
                viewHolder.textBio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", "Update Public Profile");
                        intent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/user_profiles/edit_profile_mobile?layout=mobile_embedded&user_id=" + UserModel.id(mContext) + "&access_token=" + new User(mContext).getUserModel().accessToken);
                        intent.putExtra("keepHistory", false);
                        mContext.startActivity(intent);
                    }
                });
                viewHolder.imageViewAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", "Update Public Profile");
                        intent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/user_profiles/edit_profile_mobile?layout=mobile_embedded&user_id=" + UserModel.id(mContext) + "&access_token=" + new User(mContext).getUserModel().accessToken);
                        intent.putExtra("keepHistory", false);
                        mContext.startActivity(intent);
                    }
                });
            }
            // Long-pressing the web address offers a single menu item that copies it; the toast
            // appears only if the copy succeeded.
            viewHolder.textWeb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupMenu popup = new PopupMenu(v.getContext(), v);
                    popup.getMenu().add(0,0,0,"Copy URL to clipboard");
                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (new MyClipboardManager().copyToClipboard(v.getContext(), model.userProfile.web)) {
                                Toast.makeText(v.getContext(),"Copied to clipboard", Toast.LENGTH_LONG).show();
                            }
                            return true;
                        }
                    });

                    popup.show();
                    return true;
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout for the view type. Header, footer and comment rows share ViewHolder,
     * whose constructor wires listeners according to the adapter's flags at that moment. The other
     * three types get their own holder classes and are returned without touching the viewHolder
     * field.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPES.Header) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_header,parent,false);
            viewHolder = new ViewHolder(v);
        } else if (viewType == VIEW_TYPES.Footer){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_footer,parent,false);
            viewHolder = new ViewHolder(v);
        } else if (viewType == VIEW_TYPES.HeaderTimelineFollowing){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_following_header,parent,false);
            return new CommentFollowingHeaderViewHolder(v);
        } else if (viewType == VIEW_TYPES.Ad){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_comment_ad,parent,false);
            return new AdViewHolder(v);
        } else if (viewType == VIEW_TYPES.HeaderUserProfile){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile,parent,false);
            return new CommentHeaderUserProfileViewHolder(v);
        }
        else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_comment,parent,false);
            viewHolder = new ViewHolder(v);
        }
        return viewHolder;
    }

    /**
     * A null list gives no rows at all, not even the header and footer.
     */
    @Override
    public int getItemCount() {
        if (commentModels == null) {
            return 0;
        }
        // one header row and one footer row around the comments
        return commentModels.size() + 2;
    }

    /**
     * Holder for the user profile header row; loadUserDataToView fills its views.
     */
    public class CommentHeaderUserProfileViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewAvatar;
        TextView textName;
        TextView textFollowingCount;
        TextView textBio;
        TextView textWeb;
        TextView textFollowerCount;
        TextView textJoined;
        Button buttonFollow;
        ImageView imageEdit;


        public CommentHeaderUserProfileViewHolder(View view) {
            super(view);
            imageViewAvatar = view.findViewById(R.id.imageViewAvatar);
            textName = view.findViewById(R.id.tv_name);
            textFollowingCount = view.findViewById(R.id.tv_followingCount);
            textBio = view.findViewById(R.id.tv_bio);
            textWeb = view.findViewById(R.id.tv_web);
            textFollowerCount = view.findViewById(R.id.tv_followerCount);
            textJoined = view.findViewById(R.id.tv_joined);
            buttonFollow= view.findViewById(R.id.buttonFollow);
            imageEdit= view.findViewById(R.id.imageEdit);
        }
    }

    /**
     * Holder for the following-timeline header row, showing a name and a following count.
     */
    public class CommentFollowingHeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewAvatar;
        TextView textName;
        TextView textFollowingCount;

        public CommentFollowingHeaderViewHolder(View view) {
            super(view);
            imageViewAvatar = view.findViewById(R.id.imageViewAvatar);
            textName = view.findViewById(R.id.tv_name);
            textFollowingCount = view.findViewById(R.id.tv_followingCount);
        }
    }

    /**
     * Holder for ad rows. The loaded ad view is placed inside adContainer, the layoutAd view.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_datetime;
        TextView tv_message;
        ImageView imageAvatar;
        ImageView imageBanner;
        LinearLayout view;
        LinearLayout viewAttachments;
        LinearLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            this.tv_name = view.findViewById(R.id.tv_name);
            tv_datetime = view.findViewById(R.id.tv_datetime);
            tv_message = view.findViewById(R.id.tv_message);
            this.imageAvatar = view.findViewById(R.id.imageAvatar);
            this.adContainer = view.findViewById(R.id.layoutAd);
        }
    }

    /**
     * Makes the container visible and moves adView into it. A view can have only one parent, so
     * adView is first detached by clearing any previous parent, and the target container is
     * emptied before adding.
     */
    private void showGoogleUnifiedAd(NativeAdView adView, AdViewHolder holder)
    {
        if(adView != null) {
            holder.adContainer.setVisibility(View.VISIBLE);
            if(adView.getParent() != null ) {
                ((ViewGroup) adView.getParent()).removeAllViews();
            }
            holder.adContainer.removeAllViews();
            holder.adContainer.addView(adView);
        }
    }


    /**
     * Works the same way as the Google case for the AppLovin view stored under position; with
     * nothing stored, the holder is left unchanged. layoutNativeAd is made visible and
     * layoutNativeContent receives the ad.
     */
    private void showAppLovinNativeAd(int position, LinearLayout layoutNativeContent, View layoutNativeAd)
    {
        MaxNativeAdView maxNativeAdView = maxNativeAdViews.get(position);
        if (maxNativeAdView != null) {
            layoutNativeAd.setVisibility(View.VISIBLE);
            if(maxNativeAdView.getParent() != null ) {
                ((ViewGroup) maxNativeAdView.getParent()).removeAllViews();
            }
            layoutNativeContent.removeAllViews();
            layoutNativeContent.addView(maxNativeAdView);
        }
    }

    /**
     * Holder shared by header, footer and comment rows. Fields whose id is missing from the
     * inflated layout stay null, so they are null-checked before use. Listeners look up the
     * comment at click time as commentModels[getAdapterPosition() - 1] and return when the holder
     * has no position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int count = 0;
        TextView tv_date;
        LayoutedTextView tv_message;
        TextView tv_messageTranslated;
        TextView tv_translate;
        TextView tv_readMore;
        TextView tv_username;
        ImageView imageView;
        TextView tv_like;
        TextView tv_likeAction;
        TextView tv_reply;
        TextView tv_reply_count;
        View viewReply;
        Button buttonLike;
        FrameLayout viewHeaderDate;
        FrameLayout viewHeader;
        FrameLayout viewFooter;
        CardView cardView;
        LinearLayout adView;
        CardView cardView_ad;
        TextView tv_top;
        TextView viewHeaderText;
        LinearLayout layoutCardMarginBottom;
        LinearLayout cardViewLinearLayout;
        ImageView imageHistory;
        RecyclerView recyclerViewReplies;

        public ViewHolder(final View convertView) {
            super(convertView);
            this.cardView = convertView.findViewById(R.id.cardView);
            this.tv_top = convertView.findViewById(R.id.tv_top);
            this.tv_date = convertView.findViewById(R.id.tv_date);
            this.tv_message = convertView.findViewById(R.id.tv_message);
            this.tv_readMore = convertView.findViewById(R.id.tv_readMore);
            this.tv_username = convertView.findViewById(R.id.tv_username);
            this.imageView = convertView.findViewById(R.id.imageView);
            this.viewHeaderDate = convertView.findViewById(R.id.viewHeaderDate);
            this.adView = convertView.findViewById(R.id.adView);
            this.cardView_ad = convertView.findViewById(R.id.cardView_ad);
            this.tv_like = convertView.findViewById(R.id.tv_like);
            this.tv_likeAction = convertView.findViewById(R.id.tv_likeAction);
            this.tv_reply = convertView.findViewById(R.id.tv_reply);
            this.viewReply = (LinearLayout) convertView.findViewById(R.id.viewReply);
            this.tv_reply_count = convertView.findViewById(R.id.tv_reply_count);
            this.buttonLike = convertView.findViewById(R.id.buttonLike);
            this.viewFooter = convertView.findViewById(R.id.viewFooter);
            this.viewHeader = convertView.findViewById(R.id.viewHeader);
            this.viewHeaderText = convertView.findViewById(R.id.viewHeaderText);
            this.tv_translate = convertView.findViewById(R.id.tv_translate);
            this.tv_messageTranslated = convertView.findViewById(R.id.tv_messageTranslated);
            this.layoutCardMarginBottom = (LinearLayout) convertView.findViewById(R.id.layoutCardMarginBottom);
            this.cardViewLinearLayout = (LinearLayout) convertView.findViewById(R.id.cardViewLinearLayout);
            this.imageHistory = (ImageView) convertView.findViewById(R.id.imageHistory);

            // Card mode gives a dark card with elevation 10 and 10 dp padding. With density 2.0
            // the padding is 20 px, and the 6 dp bottom spacer becomes 12 px.
            if (useCardView) {
                if(cardView != null) {
                    float scale = layoutCardMarginBottom.getResources().getDisplayMetrics().density;
                    cardView.setCardBackgroundColor(Color.parseColor("#333333"));
                    cardView.setCardElevation(10);
                    int padding_10dp = (int) (10 * scale);
                    cardViewLinearLayout.setPadding(padding_10dp, padding_10dp, padding_10dp, padding_10dp);
                }

                if(tv_top != null) {
                    tv_top.setVisibility(View.VISIBLE);
                }

                if (layoutCardMarginBottom != null) {
                    float scale = layoutCardMarginBottom.getResources().getDisplayMetrics().density;
                    layoutCardMarginBottom.getLayoutParams().height = (int) (6 * scale);
                }
            } else {
                if(tv_top != null) {
                    tv_top.setVisibility(View.GONE);
                }
            }

            // The first tap shows Translating .. as a placeholder and requests a translation for
            // the comment's id; later taps only toggle showTranslatedMessage. An error clears the
            // translation so the next tap asks again, and a success stores the result and shows
            // it.
            if (tv_translate != null) {
                tv_translate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        CommentModel entry = commentModels.get(position - 1);
                        if (entry.translatedMessage != null) {

                            if (entry.showTranslatedMessage) {
                                entry.showTranslatedMessage = false;
                                if (hasRepliesAdapter) {
                                    notifyItemChanged(position);
                                } else {
                                    notifyItemChanged(position);
                                }
                            } else {
                                entry.showTranslatedMessage = true;
                                notifyItemChanged(position);

                            }
                            return;

                        }

                        // Setting translatedMessage at once means a second tap during the request
                        // toggles the display instead of sending another request.
                        entry.translatedMessage = "Translating ..";
                        entry.showTranslatedMessage = true;
                        if (hasRepliesAdapter) {
                            notifyItemChanged(position);
                        } else {
                            notifyItemChanged(position);
                        }

                        RestComment restComment = new RestComment(mContext);
                        restComment.translate(String.valueOf(entry.id), new RestComment.GetTranslationCallback() {
                            @Override
                            public void onError(int errorCode) {
                                Log.e(TAG, "error"+errorCode);
                                Toast.makeText(mContext, "Error translate, please try again.", Toast.LENGTH_SHORT).show();
                                entry.translatedMessage = null;
                                entry.showTranslatedMessage = false;
                                // position was captured at tap time, and the row at that position
                                // is refreshed.
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onGetCompleted(RestComment.ResponseDataTranslate responseDataTranslate) {
                                String translatedMessage = responseDataTranslate.data;
                                if (entry.message.equals(translatedMessage)) {
                                    entry.translatedMessage = translatedMessage;
                                    entry.showTranslatedMessage = true;
                                }
                                entry.showTranslatedMessage = true;
                                entry.translatedMessage = translatedMessage;

                                if (hasRepliesAdapter) {
                                    notifyItemChanged(position);
                                } else {
                                    notifyItemChanged(position);
                                }
                            }
                        });
                    }
                });
            }

            if (tv_message != null) {
                // A long press on the message is forwarded to the row, so ItemLongClickListener
                // handles it the same way.
                tv_message.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        convertView.performLongClick();
                        return true;
                    }
                });
            }

            if (tv_like != null) {
                // Toggles the like at once: user_likes and like_count change locally and the
                // button is restyled before RestLike.updateAsync sends 1 (like) or 0 (unlike) for
                // the comment. Only logged-in users can like.
                tv_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        position = position - 1;
                        Log.i(TAG, "Like on click "+position);
                        final CommentModel entry = commentModels.get(position);


                        if (!UserModel.isLogin(view.getContext())) {
                            Log.i(TAG, "Not login.");
                            Toast.makeText(mContext, "Not login.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The floating +1/-1 label is reset from any unfinished animation before
                        // it is reused.
                        tv_likeAction.clearAnimation();
                        tv_likeAction.setAlpha(1.0f);
                        tv_likeAction.setTranslationY(0);
                        tv_likeAction.setVisibility(View.VISIBLE);
                        tv_like.setText(tv_like.getText());

                        // For example, like_count 4 not yet liked becomes 5 Like with a +1 label;
                        // tapping again returns to 4 Like with a -1 label.
                        if (entry.user_likes == 0) {
                            entry.user_likes = 1;
                            entry.like_count = entry.like_count + 1;
                            tv_like.setTextColor(Color.parseColor("#2196F3"));
                            tv_like.setBackground(ContextCompat.getDrawable(tv_like.getContext(), R.drawable.custom_button_like_action));
                            tv_likeAction.setText("+ 1");
                            RestLike restLike = new RestLike(tv_like.getContext());
                            MyLog.d(TAG, entry.toString());
                            restLike.updateAsync(entry.id, "comments", 1, new RestLike.Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {
                                    // A failed like shows a toast; a failed unlike shows nothing.
                                    Toast.makeText(mContext, "Something wrong", Toast.LENGTH_SHORT).show();
                                }
                            });

                            if (entry.like_count > 0) {
                                tv_like.setText(String.valueOf(entry.like_count) + " Like");
                            } else {
                                tv_like.setText("Like");
                            }


                        } else {
                            entry.user_likes = 0;
                            entry.like_count = entry.like_count - 1;
                            tv_like.setTextColor(Color.parseColor("#707070"));
                            tv_like.setBackground(ContextCompat.getDrawable(tv_like.getContext(), R.drawable.custom_button_like));
                            tv_likeAction.setText("- 1");
                            RestLike restLike = new RestLike(tv_like.getContext());
                            restLike.updateAsync(entry.id, "comments", 0, new RestLike.Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {

                                }
                            });
                            if (entry.like_count > 0) {
                                tv_like.setText(String.valueOf(entry.like_count) + " Like");
                            } else {
                                tv_like.setText("Like");
                            }
                        }

                        // The label fades out while rising 100 px over 500 ms, then is hidden.
                        tv_likeAction.animate().alpha(0.0f).translationY(-100f)
                                .setDuration(500)
                                .setInterpolator(new AccelerateInterpolator())
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_likeAction.setVisibility(View.GONE);
                                    }
                                })
                                .start();

                    }
                });
            }

            // A long press on the row is handled by ItemLongClickListener, which receives this
            // holder, the adapter and the row view.
            convertView.setOnLongClickListener(new ItemLongClickListener(this, StockCommentsAdapter.this, convertView));

            if(viewReply != null) {
                // The reply control opens the replies screen for this comment's own id.
                viewReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        final CommentModel entry = commentModels.get(getAdapterPosition() - 1);
                        Bundle bundle = new Bundle();
                        bundle.putLong("comment_id", entry.id);
                        Intent i = new Intent(viewReply.getContext(), CommentRepliesActivity.class);
                        i.putExtras(bundle);
                        viewReply.getContext().startActivity(i);
                    }
                });
            }

            // hideLike and hideReply are read only here, so hideLike() or hideReply() must be
            // called before holders are created.
            if (tv_like != null && hideLike) {
                tv_like.setVisibility(View.GONE);
            }

            if (tv_reply != null && hideReply) {
                tv_reply.setVisibility(View.GONE);
            }


            if(imageView != null) {
                if(userPictureClickable) {

                    // Tapping the avatar opens the author's social tabs by user_id; in a replies
                    // adapter this listener is replaced further down.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            final CommentModel entry = commentModels.get(getAdapterPosition() - 1);
                            Intent intent = new Intent(mContext, UserSocialTabsActivity.class);
                            intent.putExtra("user_id", entry.user_id);
                            mContext.startActivity(intent);
                        }
                    });
                }

                // Reply rows use a 35 dp avatar, and the same size is applied to its CardView
                // parent; at density 3.0 that is 105 px. The parent is cast to CardView, so the
                // layout must wrap the avatar in one.
                if (isRepliesAdapter) {
                    float scale = imageView.getResources().getDisplayMetrics().density;
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    int dp_35 = (int) (35 * scale);
                    layoutParams.height= dp_35;
                    imageView.getLayoutParams().width = dp_35;
                    ((CardView)imageView.getParent()).getLayoutParams().height = dp_35;
                    ((CardView)imageView.getParent()).getLayoutParams().width = dp_35;
                    recyclerViewReplies = (RecyclerView)convertView.findViewById(R.id.recyclerViewReplies);
                    if (recyclerViewReplies != null) {
                        recyclerViewReplies.setVisibility(View.GONE);
                    }
                }
            }

            // A holder inside a replies list never shows a nested list of its own.
            if (isReplies) {
                recyclerViewReplies = (RecyclerView)convertView.findViewById(R.id.recyclerViewReplies);
                if (recyclerViewReplies != null) {
                    recyclerViewReplies.setVisibility(View.GONE);
                }
            }

            if (tv_message != null) {
                // The first tap on a clipped message expands it in place. Once expanded, a tap
                // opens the replies screen for the top-level comment, unless hideGlobalReply is
                // set.
                tv_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }

                        Log.i(TAG, "onClick 1 " + position);
                        CommentModel entry = commentModels.get(position - 1);
                        if (!entry.isMessageExpanded) {
                            entry.isMessageExpanded = true;
                            notifyItemChanged(position);
                            return;
                        }

                        if (hideGlobalReply) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        if (entry.parent_id == 0) {
                            bundle.putLong("comment_id", entry.id);
                        } else {
                            bundle.putLong("comment_id", entry.parent_id);
                        }

                        Intent i = new Intent(tv_message.getContext(), CommentRepliesActivity.class);
                        i.putExtras(bundle);
                        tv_message.getContext().startActivity(i);
                    }
                });
            }

            // Read more marks the message expanded and rebinds the row so the full text shows.
            if (tv_readMore != null) {
                tv_readMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        CommentModel entry = commentModels.get(position - 1);
                        entry.isMessageExpanded = true;
                        notifyItemChanged(position);
                    }
                });
            }

            // Only an adapter that owns nested reply lists shows the list view; onBindViewHolder
            // gives it a child adapter.
            if (hasRepliesAdapter) {
                recyclerViewReplies = (RecyclerView)convertView.findViewById(R.id.recyclerViewReplies);
                if (recyclerViewReplies != null) {
                    recyclerViewReplies.setVisibility(View.VISIBLE);
                }
            }

            // In a replies list, like, translate and date are hidden, and the whole row, avatar
            // included, opens the replies screen of the top-level comment.
            if (isRepliesAdapter) {

                if (tv_like != null) {
                    tv_like.setVisibility(View.GONE);
                }

                if (tv_translate != null) {
                    tv_translate.setVisibility(View.GONE);
                }

                if (tv_date != null) {
                    tv_date.setVisibility(View.GONE);
                }

                if(imageView != null) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            convertView.callOnClick();
                        }
                    });
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        final CommentModel entry = commentModels.get(getAdapterPosition() - 1);
                        Bundle bundle = new Bundle();
                        if (entry.parent_id == 0) {
                            bundle.putLong("comment_id", entry.id);
                        } else {
                            bundle.putLong("comment_id", entry.parent_id);
                        }
                        Intent i = new Intent(tv_message.getContext(), CommentRepliesActivity.class);
                        i.putExtras(bundle);
                        tv_message.getContext().startActivity(i);

                    }
                });
            }

            // Shows the comment's full date and time in English in a tooltip under the date,
            // closed by any touch.
            if (tv_date != null) {
                tv_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        CommentModel entry = commentModels.get(getAdapterPosition() - 1);

                        SimpleDateFormat formatter = new SimpleDateFormat("d MMM yyyy 'at' h:mm a", Locale.ENGLISH);

                        String date = formatter.format(entry.datetime);
                        Tooltip.make(view.getContext(),
                                new Tooltip.Builder(101)
                                        .anchor(view, Tooltip.Gravity.BOTTOM)
                                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 0)
                                        .activateDelay(100L)
                                        .showDelay(0L)
                                        .text(date)
                                        .withArrow(true)
                                        .withOverlay(false)
                                        .withStyleId(R.style.ToolTipLayoutPrimaryStyle)
                                        .build()
                        ).show();
                    }
                });
            }

            // Applies only to an adapter from the second constructor: tapping the header loads the
            // next page of older replies into the adapter attached to mRecyclerView. When
            // isRepliesAdapter is set, the next block replaces this listener.
            if (viewHeader != null && commentModel != null && mRecyclerView != null) {
                viewHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG, "Header clicked");
                        viewHeaderText.setText("Loading ..");
                        loadRepliesFromApi(commentModel.id, (StockCommentsAdapter) mRecyclerView.getAdapter());
                    }
                });
            }

            // A nested replies list opens the full replies screen for its parent comment instead
            // of loading more in place.
            if (isRepliesAdapter && viewHeader != null) {
                viewHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG, "Header clicked");
                        Bundle bundle = new Bundle();
                        bundle.putLong("comment_id", commentModel.id);
                        Intent i = new Intent(viewHeader.getContext(), CommentRepliesActivity.class);
                        i.putExtras(bundle);
                        viewHeader.getContext().startActivity(i);
                    }
                });
            }

            // Each new holder becomes the adapter's viewHolder field.
            viewHolder = this;

        }

        /**
         * Collapses the message to zero lines when this holder is used as a click listener.
         */
        @Override
        public void onClick(View view) {

            tv_message.setMaxLines(0);
            Log.i(TAG, "Clicked");
        }
    }

    /**
     * Requests one page of the comment's replies, with the page from pageRepies and the size from
     * sizeReplies, and prepends them to commentModels so older replies appear above those shown.
     * For example, with 5 replies shown and 3 returned, the list grows to 8, rows 1 to 3 are
     * inserted, and because 3 < 5 the header is hidden and pageRepies is set to -1.
     * isRepliesLoading blocks new requests until 500 ms after success, or until an error.
     */
    private void loadRepliesFromApi(long commentId, final StockCommentsAdapter adapter) {
        if (isRepliesLoading) {
            return;
        }

        isRepliesLoading = true;

        RestComment restComment = new RestComment(mContext);
        Bundle bundle = new Bundle();
        // Post-increment: the first request sends page 1 and leaves 2 for the next.
        bundle.putString("page", String.valueOf(pageRepies++));
        bundle.putString("size", String.valueOf(sizeReplies));
        restComment.setParameters(bundle);
        restComment.get(commentId, new RestComment.GetCommentCallback() {
            @Override
            public void onGetCompleted(CommentModel model) {
                // A counter of 0 when the reply arrives means the list is replaced rather than
                // extended.
                if (pageRepies == 0) {
                    commentModels.clear();
                } else if (model.replies.size() < sizeReplies) {
                    pageRepies = -1;
                    adapter.setHeaderVisibility(false);
                }

                int total_first = commentModels.size();
                // Inserting at index 0 puts the returned page above the replies already shown.
                commentModels.addAll(0, model.replies);
                Log.i("replies count:", String.valueOf(model.replies.size()));

                // Animations are switched off so the header refresh and the insertion apply
                // without a change animation.
                mRecyclerView.setAnimation(null);
                mRecyclerView.getItemAnimator().setChangeDuration(0L);
                // The notifications are posted to the recycler's message queue. Rows are inserted
                // from position 1 because position 0 is the header.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(0);
                        adapter.notifyItemRangeInserted(1, model.replies.size());
                    }
                });

                // The guard stays on for 500 ms after success, so repeated header taps cannot
                // start the next page at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRepliesLoading = false;
                    }
                }, 500);
            }

            @Override
            public void onError(int errorCode) {
                isRepliesLoading = false;
            }
        });
    }

    /**
     * Must be called before holders are created, since ViewHolder reads hideLike only in its
     * constructor.
     */
    public void hideLike() {
        hideLike = true;

    }

    /**
     * Read at bind time, so this takes effect on the footer's next bind.
     */
    public void hideFooter() {
        hideFooter = true;

    }

    public void showFooter() {
        hideFooter = false;

    }

    /**
     * Must be called before holders are created, since ViewHolder reads hideReply only in its
     * constructor.
     */
    public void hideReply() {
        hideReply = true;
    }

    /**
     * Read in onBindViewHolder for the header row; false keeps it collapsed to 1 px.
     */
    public void setHeaderVisibility(boolean b) {
        showHeader = b;
    }

    /**
     * Builds a top-level adapter over commentModels. The context must be an AppCompatActivity
     * because it is cast to one. The ImageLoader singleton is initialized and circular avatar
     * options are prepared for comment rows.
     */
    public StockCommentsAdapter(Context context, List<CommentModel> commentModels) {
        this.commentModels = commentModels;
        this.mContext = (AppCompatActivity) context;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        this.options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new CircleBitmapDisplayer(-1, 2.0F))
                .displayer(new RoundedBitmapDisplayer(1000, 0))
                .build();
    }

    /**
     * Builds an adapter over commentModel.replies, the same list object, so replies loaded by
     * loadRepliesFromApi are added to the parent comment's replies too. recyclerViewReplies
     * becomes mRecyclerView, which the header-tap listener and loadRepliesFromApi need.
     */
    public StockCommentsAdapter(Context context, CommentModel commentModel, RecyclerView recyclerViewReplies) {
        this.commentModel = commentModel;
        commentModels = commentModel.replies;
        this.mRecyclerView = recyclerViewReplies;
        this.mContext = (AppCompatActivity) context;
        isReplies = true;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        this.options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new CircleBitmapDisplayer(-1, 2.0F))
            .displayer(new RoundedBitmapDisplayer(1000, 0))
            .build();
    }
}
