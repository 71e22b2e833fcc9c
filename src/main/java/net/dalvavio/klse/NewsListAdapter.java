/*
 * Drives a RecyclerView that shows a list of news items, with a loading/end footer after the last
 * item and native ad cards from AdMob, Facebook or AppLovin shown inside rows. Rows bind from the
 * shared entries list. Ads are kept in maps keyed by adapter position, and onBindViewHolder shows
 * whichever ad is stored for that position. loadNativeAd picks a network, and each load callback
 * stores the ad and asks for that position to be redrawn. Row click handlers open the item in a
 * reader or browser, share it, save it, or expand its summary. The constructor casts the context
 * to AppCompatActivity, so it must be given one.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaAspectRatio;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.RestSave;
import net.dalvavio.klse.rest.UserModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Adapter positions 0 to entries.size()-1 are news rows and position entries.size() is the footer.
 * Every ad map and click handler relies on this layout.
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes. getItemViewType returns only TYPE_FOOTER, TYPE_NEWS_BIG or TYPE_NEWS_SMALL,
     * and onCreateViewHolder picks a layout from them.
     */
    private final static int TYPE_NEWS_SMALL = 0;
    private final static int TYPE_NEWS_BIG = 1;
    private final static int TYPE_AD_SMALL = 2;
    private final static int TYPE_AD_BIG = 3;
    private final static int TYPE_FOOTER = 4;
    /**
     * Kept by reference, not copied, so the caller's changes to this list are what the adapter
     * shows once it is notified.
     */
    private List<NewsModel> entries;
    /**
     * mContext and context start as the same object; showFacebookNativeBannerAd sets mContext back
     * to context.
     */
    private Context mContext;
    private Context context;
    private DisplayImageOptions options;
    /**
     * Together with hasNext, decides what the footer shows in onBindViewHolder; set through
     * setFooterLoading.
     */
    boolean isLoading;
    public boolean isFavour = false;
    public boolean showSummary = true;
    public boolean showHeaderDay = true;
    String TAG = "NewsListAdapter";
    public String stockName;
    public String stockCode;
    public int startItem = 0;
    public int page;
    public long watchlist_id;
    public boolean stockDetail = false;
    boolean hasNext = true;
    /**
     * Ad maps keyed by adapter position, so an ad belongs to a row index rather than to a news
     * entry.
     */
    Map<Integer, NativeAd> fbNativeAds = new HashMap<>();
    Map<Integer, NativeBannerAd> fbNativeBannerAds = new HashMap<>();

    Map<Integer, com.google.android.gms.ads.nativead.NativeAd> unifiedNativeAds = new HashMap<>();

    /**
     * Holds finished AppLovin views that showApplovinAdView moves into a row's ad container.
     */
    Map<Integer, MaxNativeAdView> appLovinNativeAdViews = new HashMap<>();
    private String type;
    private NativeAd ad;
    private LinearLayout.LayoutParams cardLayoutParams;
    private List<Integer> colors;
    private LinearLayout nativeAdContainer;
    public NativeBannerAd fbNativeBannerAd;
    private LinearLayout adView;
    /**
     * Set once in the constructor and used to choose the card width for each row.
     */
    int screenWidth;
    int desiredCardWidthPx;


    /**
     * Stable ids come from getItemId, which uses each entry's id.
     */
    public NewsListAdapter(Context context, List<NewsModel> entries) {
        this.context = context;
        this.entries = entries;
        this.mContext = context;
        setHasStableIds(true);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(5, 0))
                .build();
        // Reads the screen width from the activity's window, which is why the context must be an
        // AppCompatActivity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // The card width cap: if the screen is no wider than this, cards fill the parent. For
        // example, with a cap of 1000 px, a 1080-px screen gets 1000-px cards and a 720-px screen
        // gets MATCH_PARENT.
        desiredCardWidthPx = (int) Helper.convertDpToPixel(500, mContext);
    }

    /**
     * Fills the row holder's prebuilt AdMob NativeAdView with the ad's assets, then hands the ad
     * to the view. The asset views must be filled before setNativeAd is called.
     */
    private void populateUnifiedAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, int position, ItemViewHolder holder) {
        Log.i(TAG, "populateUnifiedAdView");
        NativeAdView adView = holder.unifiedAdView;
        com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();
        // The icon view exists only in some ad layouts; a missing icon asset hides it instead of
        // leaving an old image.
        if (holder.adIconView != null) {
            if (icon == null) {
                holder.adIconView.setVisibility(View.GONE);
            } else {
                holder.adIconView.setImageDrawable(icon.getDrawable());
                holder.adIconView.setVisibility(View.VISIBLE);
            }
        }

        holder.adHeadlineView.setText(nativeAd.getHeadline());
        holder.adBodyView.setText(nativeAd.getBody());

        // Hides the body when the ad has no body text.
        if (nativeAd.getBody() == null || nativeAd.getBody().isEmpty()) {
            holder.adBodyView.setVisibility(View.GONE);
        }
        holder.adCallToActionView.setText(nativeAd.getCallToAction());
        holder.adAdvertiserView.setText(nativeAd.getAdvertiser());
        if (holder.adMediaView != null) {
            holder.adMediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
        // Shows the ad card, because the holder always has an inflated NativeAdView.
        showGoogleUnifiedAd(adView, holder);
    }

    /**
     * Does nothing if no AppLovin view is stored for this position.
     */
    private void showApplovinAdView(int position, LinearLayout adView, CardView cardView_ad) {
        MaxNativeAdView ad = appLovinNativeAdViews.get(position);
        if (ad != null) {
            cardView_ad.setVisibility(View.VISIBLE);
            // A View can only have one parent, and adding it to a second one throws. The ad is
            // therefore detached from the row that showed it before, by clearing that parent.
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeAllViews();
            }
            // Clears the container so only one ad sits in it, including the AdMob view that the
            // holder added.
            adView.removeAllViews();
            adView.addView(ad);
        }
    }

    /**
     * Shows the Facebook banner ad stored for this position. If there is none, it starts a load
     * and returns; loadNativeAd then redraws the row once an ad arrives.
     */
    private void showFacebookNativeBannerAd(int position, LinearLayout adView, CardView cardView_ad) {
        Log.i(TAG, "showFacebookNativeAd");
        adView.getChildCount();
        mContext = context;
        // Also leaves the stored ad in the fbNativeBannerAd field, which
        // NewsListAdapterFbAdListener compares against.
        if (fbNativeBannerAds.get(position) != null) {
            fbNativeBannerAd = fbNativeBannerAds.get(position);
        } else {
            loadNativeAd(position);
            return;
        }
        // An ad that is stored but not yet loaded leaves the card as it is.
        if (!fbNativeBannerAd.isAdLoaded()) {
            return;
        }
        cardView_ad.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        adView.removeAllViews();

        // Inflates a fresh banner layout on each bind and keeps it in the adView field before
        // binding the ad's assets into it.
        this.adView = (LinearLayout) inflater.inflate(R.layout.native_ad_rounded, adView, false);
        adView.addView(this.adView);
        inflateFbNativeBannerAd(fbNativeBannerAd, this.adView);
    }

    /**
     * Sets the ad card's visibility from whether an AdMob ad view exists.
     */
    private void showGoogleUnifiedAd(NativeAdView adView, ItemViewHolder holder) {
        if (adView != null) {
            holder.cardView_ad.setVisibility(View.VISIBLE);
        } else {
            holder.cardView_ad.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the single Facebook native ad held in the ad field. A null argument is ignored. The
     * old ad is unregistered from its views before the new one takes its place, and the whole list
     * is redrawn.
     */
    public synchronized void addNativeAd(
            com.facebook.ads.NativeAd fbNativeAd) {
        if (fbNativeAd == null) {
            return;
        }
        if (ad != null) {
            ad.unregisterView();
            ad = null;
            notifyDataSetChanged();
        }
        ad = fbNativeAd;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of twelve fixed ARGB color values on each call.
     */
    public List<Integer> getColors() {
        List<Integer> colors = new ArrayList<>();

        colors.add(0xff33b5e5);
        colors.add(0xffaa66cc);
        colors.add(0xff99cc00);
        colors.add(0xffffbb33);
        colors.add(0xffff4444);
        colors.add(0xff0099cc);
        colors.add(0xff9933cc);
        colors.add(0xff669900);
        colors.add(0xffff8800);
        colors.add(0xffcc0000);
        colors.add(0xfff0e86a);
        colors.add(0xffa98061);

        return colors;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * The footer type is checked first. News rows are big or small depending on SettingsHelper, so
     * every news row uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == entries.size()){
            return TYPE_FOOTER;
        }
        if (SettingsHelper.isNewsListBigEnabled(mContext)) {
            return TYPE_NEWS_BIG;
        }
        return TYPE_NEWS_SMALL;
    }

    /**
     * Binds a Facebook banner ad into a layout that reuses the news row ids (title, summary,
     * stock, date). It unregisters earlier views first, so the ad is tied only to this layout.
     */
    public void inflateFbNativeBannerAd(NativeBannerAd nativeBannerAd, LinearLayout adView) {
        Log.i("NewsAdapter", "inflateFbNativeBannerAd");
        nativeBannerAd.unregisterView();

        ImageView nativeAdIcon = adView.findViewById(R.id.image);
        TextView nativeAdTitle = adView.findViewById(R.id.title);
        TextView nativeAdBody = adView.findViewById(R.id.summary);
        TextView advertiserView = adView.findViewById(R.id.stock);
        TextView nativeAdCallToAction = adView.findViewById(R.id.date);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView sponsoredAdView = adView.findViewById(R.id.native_ad_sponsor_label);
        Button cta = adView.findViewById(R.id.cta);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        // Create native UI using the ad metadata.
        Log.i("NewsAdapter", nativeBannerAd.getAdHeadline());
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdBody.setText(nativeBannerAd .getAdBodyText());
        Log.i("NewsAdapter", nativeBannerAd.getAdBodyText());
        // An empty body falls back to the headline so the summary line is not left blank.
        if (nativeBannerAd.getAdBodyText().equals(""))
            nativeAdBody.setText(nativeBannerAd.getAdHeadline());
        advertiserView.setText(nativeBannerAd.getAdvertiserName());
        nativeAdCallToAction.setText(nativeBannerAd .getAdCallToAction());
        nativeAdCallToAction.setTypeface(null, Typeface.BOLD);

        // Puts the AdOptionsView first in the choices container, looking up the NativeAdLayout
        // inside this layout.
        AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeBannerAd, (NativeAdLayout)adView.findViewById(R.id.native_ad_container));
        adChoicesContainer.addView(adOptionsView, 0);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(cta);

        // Register the icon to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon);
    }

    /**
     * Binds a full Facebook native ad into a news-row layout. It works like
     * inflateFbNativeBannerAd, but the advertiser line is fixed and clicks come from the media,
     * the icon, the title and the CTA button.
     */
    public void loadAd(com.facebook.ads.NativeAd nativeAd, LinearLayout adView) {
        nativeAd.unregisterView();

        ImageView nativeAdIcon = adView.findViewById(R.id.image);
        TextView nativeAdTitle = adView.findViewById(R.id.title);
        TextView nativeAdBody = adView.findViewById(R.id.summary);
        TextView advertiserView = adView.findViewById(R.id.stock);
        TextView nativeAdCallToAction = adView.findViewById(R.id.date);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView sponsoredAdView = adView.findViewById(R.id.native_ad_sponsor_label);
        Button cta = adView.findViewById(R.id.cta);


        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        // Create native UI using the ad metadata.
        Log.i("NewsAdapter", nativeAd.getAdHeadline());
        nativeAdTitle.setText(nativeAd.getAdHeadline());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        Log.i("NewsAdapter", nativeAd.getAdBodyText());
        if (nativeAd.getAdBodyText().equals(""))
            nativeAdBody.setText(nativeAd.getAdHeadline());
        // The news row's stock line shows the fixed label Sponsored instead of the advertiser
        // name.
        advertiserView.setText("Sponsored");
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setTypeface(null, Typeface.BOLD);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(cta);

        // Register the title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * Loads one AppLovin native ad for a position using a new loader on each call. Success stores
     * the view and redraws that row; failure only logs, plus a toast when
     * AdHelper.canShowAdMessage allows it.
     */
    public void loadAppLovinNativeAd(final int position) {
        Log.i(TAG, "loadAppLovinNativeAd");
        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_AD_UNIT_ID", mContext);
        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                Log.i(TAG, "AppLovin onNativeAdLoaded");
                // Replaces any earlier view at this position without destroying it.
                appLovinNativeAdViews.put(position, maxNativeAdView);
                notifyItemChanged(position);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                Log.i(TAG, "AppLovin onNativeAdLoadFailed");
                if (AdHelper.canShowAdMessage(mContext)) {
                    Toast.makeText(mContext, "AppLovin onNativeAdLoadFailed", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Using custom layouts (via MaxNativeAdViewBinder)
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.applovin_native_view )
                .setTitleTextViewId( R.id.title )
                .setBodyTextViewId( R.id.summary )
                .setAdvertiserTextViewId( R.id.stock )
                .setIconImageViewId( R.id.image )
                .setCallToActionButtonId( R.id.date )
                .build();

        // The binder maps the ad's assets onto the same view ids the news rows use: the title, the
        // summary, the stock line as advertiser, the image as icon, and the date as call to
        // action.
        MaxNativeAdView nativeAdView = new MaxNativeAdView( binder, mContext );
        maxNativeAdLoader.loadAd(nativeAdView);
    }


    /**
     * Loads an AdMob native ad for a position. It is also the fallback after a Facebook error, and
     * a failure whose message contains 400 falls back in turn to AppLovin.
     */
    public void loadGoogleUnifiedAd(final int position) {
        Log.i(TAG, "loadGoogleUnifiedAd");
        final String admobId;
        // An ad already stored for the position is redrawn rather than requested again.
        if (unifiedNativeAds.get(position) != null) {
            notifyItemChanged(position);
            return;
        }
        // Chooses the ad unit from the app's package name.
        if (mContext.getPackageName().equals("net.dalvavio.klse")) {
            admobId = "ca-app-pub-0000000000000000/0000000000";
        } else {
            admobId = "ca-app-pub-0000000000000000/0000000000";
        }
        AdLoader adLoader = new AdLoader.Builder(context, admobId)
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        Log.i(TAG, "Admob ad loaded");
                        // If the activity is gone, the ad is destroyed at once instead of being
                        // kept in the map.
                        if( ((AppCompatActivity) mContext).isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        // Destroys any ad that was at this position before putting the new one
                        // there.
                        com.google.android.gms.ads.nativead.NativeAd currentNativeAd = unifiedNativeAds.get(position);
                        if (currentNativeAd != null) {
                            currentNativeAd.destroy();
                        }
                        unifiedNativeAds.put(position, nativeAd);
                        notifyItemChanged(position);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i(TAG, "Admob failed to load: " + loadAdError.getCode() + " " + loadAdError.getMessage());
                        // Only errors whose message contains 400 set AdHelper.AdmobError, start
                        // the AppLovin fallback and log an admob_error analytics event with the
                        // code, message and device model.
                        if (loadAdError.getMessage().contains("400")) {
                            AdHelper.AdmobError = true;

                            loadAppLovinNativeAd(position);

                            Bundle params = new Bundle();
                            params.putInt("code", loadAdError.getCode());
                            params.putString("message", loadAdError.getMessage());
                            params.putString("type", "native");
                            params.putString("phone_model", DeviceHelper.getManufacturer() + " " + DeviceHelper.getModel());
                            FirebaseAnalytics.getInstance(mContext).logEvent("admob_error", params);

                        }
                        // The toast shows for every failure, subject to AdHelper.canShowAdMessage.
                        if (AdHelper.canShowAdMessage(context)) {
                            Toast.makeText(context,"Admob failed to load", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })

                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setMediaAspectRatio(MediaAspectRatio.LANDSCAPE)
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * The entry point for getting an ad at a position. A stored Facebook banner is just redrawn;
     * otherwise the dev.show_applovin_first preference chooses AppLovin, and if it is off, AdMob
     * is used.
     */
    public void loadNativeAd(final int position) {
        if (fbNativeBannerAds.get(position) != null) {
            notifyItemChanged(position);
            return;
        }

        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dev.show_applovin_first", false)) {
            loadAppLovinNativeAd(position);
            return;
        }

        loadGoogleUnifiedAd(position);
    }

    /**
     * Stable id for each row. The footer, and any other position outside entries, gets -1.
     */
    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= entries.size()) {
            return -1;
        }
        NewsModel item = entries.get(position);
        long itemId = item.id;
        return itemId;
    }

    /**
     * The footer gets the loading layout. News rows get the image layout or the compact layout,
     * matching the view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(viewType == TYPE_FOOTER){
            View v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new FooterViewHolder(v);
        }

        if( viewType == TYPE_NEWS_BIG ) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_news_list_img, parent, false);
        } else {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_news_list, parent, false);
        }

        return new ItemViewHolder(view);
    }

    /**
     * Binds the footer state or one news row: the day header, text, images, any ad stored for this
     * position, an image preload for a later item, and the card width.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Footer: while loading, the text is hidden and the progress bar is shown.
        // When not loading, the text says "No more news" if there is no next page, and otherwise
        // both views are hidden.
        if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder vh = (FooterViewHolder) viewHolder;
            if (isLoading) {
                vh.progressBar.setVisibility(View.VISIBLE);
                vh.footerText.setVisibility(View.GONE);
            } else {
                if (!hasNext) {
                    vh.progressBar.setVisibility(View.GONE);
                    vh.footerText.setVisibility(View.VISIBLE);
                    vh.footerText.setText("No more news");
                } else {
                    vh.progressBar.setVisibility(View.GONE);
                    vh.footerText.setVisibility(View.GONE);
                }
            }
            return;
        }

        // Every position that is not the footer is a news row, so this cast matches what
        // onCreateViewHolder built.
        ItemViewHolder holder =  (ItemViewHolder) viewHolder;
        NewsModel entry = entries.get(position);

        // The day header shows on the first row and wherever the day text differs from the
        // previous entry's, so each day's first item gets a header.
        if (position == 0){
            holder.viewHeaderDate.setVisibility(View.VISIBLE);
            holder.tv_headerDate.setText(entry.date_added());
        }
        else if (position > 0 && !Helper.DateToString(entry.date_added).equals(Helper.DateToString(entries.get(position-1).date_added))){
            holder.viewHeaderDate.setVisibility(View.VISIBLE);
            holder.tv_headerDate.setText(entry.date_added());
        }else{
            holder.viewHeaderDate.setVisibility(View.GONE);
        }

        // The row date shows the relative age, while the header shows the day.
        holder.tv_date.setText(entry.date_added_ago());


        // The HTML is parsed once and stored on the entry, so later binds of the same entry reuse
        // the Spanned text.
        if (entry.titleHtml == null && entry.title != null) {
            entry.titleHtml = Html.fromHtml(entry.title);

        }
        holder.tv_title.setText(entry.titleHtml);

        // showSummary decides the summary's visibility first; the empty-summary check below hides
        // it regardless.
        if (showSummary) {
            holder.tv_summary.setVisibility(View.VISIBLE);
            if (entry.summaryHtml == null && entry.summary != null) {
                entry.summaryHtml = Html.fromHtml(entry.summary);
            }
            holder.tv_summary.setText(entry.summaryHtml);
        } else {
            holder.tv_summary.setVisibility(View.GONE);
        }

        if (entry.summary == null || entry.summary.isEmpty()) {
            holder.tv_summary.setVisibility(View.GONE);
        }

        // Summaries show two lines unless the user expanded this entry through view_summary_tap;
        // the flag lives on the entry, so it survives recycling.
        if (!entry.isSummaryExpanded) {
            holder.tv_summary.setMaxLines(2);
        } else {
            holder.tv_summary.setMaxLines(Integer.MAX_VALUE);
        }

        holder.tv_publisher.setText(entry.publisher);

        // Not every row layout has an icon view.
        if (holder.iconImageView != null) {
            if (entry.icon_url != null && !entry.icon_url.isEmpty()) {
                // Clears the recycled row's old image before Glide loads the new one.
                holder.iconImageView.setImageDrawable(null);
                com.bumptech.glide.Glide.with(holder.itemView.getContext())
                        .load(entry.icon_url)
                        .placeholder(R.drawable.icon_loading)
                        .dontAnimate().into(holder.iconImageView);
                holder.iconImageView.setVisibility(View.VISIBLE);
            } else {
                holder.iconImageView.setVisibility(View.GONE);
            }
        }

        // Loads an image when either the thumbnail or the full image URL is present.
        if ((entry.thumbnail_url != null && !entry.thumbnail_url.equals("")) ||
                (entry.img_url != null && !entry.img_url.isEmpty())) {

            holder.imageView.setImageDrawable(null);
            String url = "";

            // Big rows outside stock detail prefer img_url. Otherwise the thumbnail is used with
            // its "&w=100" part removed, so "a?id=5&w=100" becomes "a?id=5".
            if (SettingsHelper.isNewsListBigEnabled(mContext) && !stockDetail) {
                if (entry.img_url != null && !entry.img_url.isEmpty()) {
                    url = entry.img_url;
                } else {
                    url = entry.thumbnail_url.replace("&w=100", "");
                }

                com.bumptech.glide.Glide.with(holder.itemView.getContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_loading)
                        .dontAnimate().into(holder.imageView);
            } else {
                // Small rows, or stock detail, use the thumbnail if present, otherwise img_url,
                // center-cropped.
                com.bumptech.glide.Glide.with(holder.itemView.getContext())
                        .load(entry.thumbnail_url != null && !entry.thumbnail_url.isEmpty() ? entry.thumbnail_url : entry.img_url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .placeholder(R.drawable.icon_loading)
                        .dontAnimate().into(holder.imageView);
            }
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            // Cancels any Glide load left from the row's previous entry before showing the loading
            // drawable.
            com.bumptech.glide.Glide.with(holder.itemView.getContext()).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.icon_loading);
        }

        // The ad card starts hidden. The first ad found for this position, in the order AdMob,
        // Facebook banner, AppLovin, then shows it.
        holder.cardView_ad.setVisibility(View.GONE);
        if (unifiedNativeAds.get(position) != null) {
            com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd = unifiedNativeAds.get(position);
            populateUnifiedAdView(unifiedNativeAd, position, holder);
            holder.cardView_ad.setVisibility(View.VISIBLE);
        } else if (fbNativeBannerAds.get(position) != null) {
            showFacebookNativeBannerAd(position, holder.adView, holder.cardView_ad);
            holder.cardView_ad.setVisibility(View.VISIBLE);
        } else if ( appLovinNativeAdViews.get(position) != null) {
            showApplovinAdView(position, holder.adView, holder.cardView_ad);
            holder.cardView_ad.setVisibility(View.VISIBLE);
        }
        // Preload the image of the item five positions ahead
        if ((position + 5) < entries.size() && !stockDetail) {
            // Binding position 3 warms Glide's cache for entry 8, using the same URL rules as the
            // visible image, so that image is ready when the user scrolls to it.
            NewsModel entryNext = entries.get(position + 5);
            if ((entryNext.thumbnail_url != null && !entryNext.thumbnail_url.isEmpty()) ||
                    (entryNext.img_url != null && !entryNext.img_url.isEmpty())) {

                String url = "";
                if (SettingsHelper.isNewsListBigEnabled(mContext)) {

                    if (entryNext.img_url != null && !entryNext.img_url.isEmpty()) {
                        url = entryNext.img_url;
                    } else {
                        url = entryNext.thumbnail_url.replace("&w=100", "");
                    }

                    com.bumptech.glide.Glide.with(context.getApplicationContext())
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload();
                } else {
                    // In small mode only thumbnail_url is preloaded.
                    com.bumptech.glide.Glide.with(context.getApplicationContext())
                            .load(entryNext.thumbnail_url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .preload();
                }

            }
        }
        // Same width rule as in ItemViewHolder, applied again on bind; layout is requested only
        // when the width actually changes.
        int cardWidth = (screenWidth <= desiredCardWidthPx) ? ViewGroup.LayoutParams.MATCH_PARENT : desiredCardWidthPx;

        // Cek apakah lebar kartu sudah sesuai
        if (holder.cardView.getLayoutParams().width != cardWidth) {
            // Ubah lebar kartu
            holder.cardView.getLayoutParams().width = cardWidth;
            // The ad card is kept the same width as the news card.
            holder.cardView_ad.getLayoutParams().width = cardWidth;

            // Invalidate layout agar efek perubahan langsung terlihat
            holder.cardView.requestLayout();
            holder.cardView_ad.requestLayout();
        }
    }


    @Override
    public int getItemCount() {
        // One extra position for the footer.
        return entries.size() + 1; // extra view for the footer
    }


    /**
     * Holds the footer's spinner and end-of-list text.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView footerText;
        public FooterViewHolder(View itemView) {
            super(itemView);

            progressBar =  itemView.findViewById(R.id.progressBar);
            footerText =  itemView.findViewById(R.id.footer_text);
        }
    }

    /**
     * Redraws only the footer, which sits at position entries.size().
     */
    public void setFooterLoading(boolean isLoading ){
        this.isLoading = isLoading;
        notifyItemChanged(entries.size());
    }

    /**
     * Inner class, so its handlers can read the adapter's entries, mContext and paging fields.
     * Each holder builds its own AdMob ad view once and attaches click handlers that look up the
     * entry at click time.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_publisher;
        ImageView imageView;
        ImageView iconImageView;
        TextView tv_headerDate;
        TextView tv_date;
        TextView tv_summary;

        CardView cardView_ad;
        CardView cardView;
        View view;
        ImageView imgShare;
        LinearLayout adView;
        NativeAdView unifiedAdView;
        TextView adHeadlineView;
        ImageView adImageView;
        ImageView adIconView;
        TextView adBodyView;
        TextView adCallToActionView;
        TextView adAdvertiserView;
        MediaView adMediaView;
        FrameLayout viewHeaderDate;

        View view_summary_tap;

        public ItemViewHolder(View view) {
            super(view);

            cardView =  view.findViewById(R.id.cardView);
            tv_date = view.findViewById(R.id.date);
            tv_summary = view.findViewById(R.id.summary);
            tv_title = view.findViewById(R.id.title);
            tv_publisher = view.findViewById(R.id.stock);
            imageView = view.findViewById(R.id.image);
            tv_headerDate =  view.findViewById(R.id.headerDate);
            viewHeaderDate =  view.findViewById(R.id.vieHeaderDate);

            adView =  view.findViewById(R.id.adView);
            cardView_ad = view.findViewById(R.id.cardView_ad);
            this.view = view.findViewById(R.id.view);
            imgShare = view.findViewById(R.id.imgShare);
            iconImageView = view.findViewById(R.id.icon);
            view_summary_tap = view.findViewById(R.id.view_summary_tap);
            // The AdMob layout follows the big-list setting as it is when the holder is created.
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            if (SettingsHelper.isNewsListBigEnabled(mContext)) {
                unifiedAdView =  (NativeAdView) inflater.inflate(R.layout.native_ad_view_admob_big, adView, false);
            } else {
                unifiedAdView =  (NativeAdView) inflater.inflate(R.layout.native_ad_view_admob, adView, false);
            }
            adHeadlineView = (TextView) unifiedAdView.findViewById(R.id.title);
            adImageView = (ImageView) unifiedAdView.findViewById(R.id.image);
            adIconView = (ImageView) unifiedAdView.findViewById(R.id.icon);
            adBodyView = (TextView) unifiedAdView.findViewById(R.id.summary);
            adCallToActionView = (TextView) unifiedAdView.findViewById(R.id.date);
            adAdvertiserView = (TextView) unifiedAdView.findViewById(R.id.stock);
            adMediaView = (MediaView) unifiedAdView.findViewById(R.id.adMediaView);

            // Register the view used for each individual asset.
            unifiedAdView.setHeadlineView(adHeadlineView);
            unifiedAdView.setImageView(adImageView);
            unifiedAdView.setIconView(adIconView);
            unifiedAdView.setBodyView(adBodyView);
            unifiedAdView.setCallToActionView(adCallToActionView);
            unifiedAdView.setAdvertiserView(adAdvertiserView);
            unifiedAdView.setMediaView(adMediaView);
            // The prebuilt AdMob view is placed in the ad container now. populateUnifiedAdView
            // later fills it, and the other ad paths replace it.
            adView.removeAllViews();
            adView.addView(unifiedAdView);
            cardView_ad.setVisibility(View.GONE);

            // Cards are capped at desiredCardWidthPx on wide screens and fill the parent
            // otherwise.
            int cardWidth = (screenWidth <= desiredCardWidthPx) ? ViewGroup.LayoutParams.MATCH_PARENT : desiredCardWidthPx;


            // set actual width in px on your cardView
            if (cardView != null && cardView.getLayoutParams() != null) {
                cardView.getLayoutParams().width = cardWidth;
            }
            if (cardView_ad != null && cardView_ad.getLayoutParams() != null) {
                cardView_ad.getLayoutParams().width = cardWidth;
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Rows with id 0 and a link open in WebViewActivity. All other rows open
            // NewsPagerActivity at this position.
            if (cardView != null) {
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because the holder may have been
                        // rebound since its creation; NO_POSITION and the footer index are
                        // rejected.
                        int position = getBindingAdapterPosition();
                        if( position == RecyclerView.NO_POSITION) { return; }
                        if (position < 0 || position >= entries.size()) { return; }

                        NewsModel entry = entries.get(position);
                        if (entry.id == 0 && entry.link != null && !entry.link.equals("")) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", entry.link);
                            bundle.putBoolean("optionOpenBrowser", true);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            return;
                        }
                        // The pager receives a copy of entries, so inserting an ad page does not
                        // change the adapter's list.
                        Intent intent = new Intent(cardView.getContext(), NewsPagerActivity.class);
                        Bundle bundle = new Bundle();
                        Random rand = new Random();

                        // nextInt(3) returns 0, 1 or 2, so a non-subscriber gets the ad page when
                        // the value is 0 or 1, two times out of three.
                        int random = rand.nextInt(3);
                        List<NewsModel> listNewsModels = new ArrayList<>();
                        listNewsModels.addAll(entries);
                        MyLog.i(TAG,"random "+random);
                        // Non-subscribers get an ad page after the opened item, two times out of three
                        if ( !new InAppBillingController(mContext).isSubscribed() && random !=2 ) {
                            // The ad page goes right after the opened item, so itemNo still points
                            // at that item.
                            NewsModel adModel = new NewsModel();
                            adModel.isAd = true;
                            listNewsModels.add(position+1, adModel);
                        }
                        // Stock, page and watchlist values are passed along with the item index.
                        bundle.putString("Stock_Name", stockName);
                        bundle.putString("Stock_Code", stockCode);

                        bundle.putInt("itemNo", position);
                        bundle.putInt("page", page);
                        bundle.putLong("watchlist_id", watchlist_id);

                        Log.i(TAG, "listNewsModels " + listNewsModels.size());
                        try {
                            // The list travels through Cache under listNewsModels as JSON with a
                            // fixed date format, not in the bundle. It is written before the
                            // activity starts; a write failure is only printed, and the activity
                            // still opens.
                            Cache.saveCache(mContext,"listNewsModels", new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(listNewsModels));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The pager is started for a result with request code 1, so the hosting
                        // activity receives its result.
                        intent.putExtras(bundle);
                        ((Activity) mContext).startActivityForResult(intent, 1);
                    }
                });
            }


            // Shares a link to the item built from the baseHost string and the entry id, then logs
            // a share analytics event with the title, id, link and user id.
            if (imgShare != null) {
                imgShare.setOnClickListener(v -> {
                    int position = getBindingAdapterPosition();
                    if( position == RecyclerView.NO_POSITION) { return; }
                    if (position < 0 || position >= entries.size()) { return; }

                    NewsModel entry = entries.get(position);

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, entry.title);
                    String url = mContext.getString(R.string.baseHost)+"/v2/news/view/"+entry.id;
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                    mContext.startActivity(Intent.createChooser(sharingIntent, "Share on "));

                    Bundle params = new Bundle();
                    params.putString("content", entry.title);
                    params.putString("content_type", "News");
                    params.putString("item_id", String.valueOf(entry.id));
                    params.putString("Url", url);
                    params.putLong("user_id", UserModel.id(mContext));
                    FirebaseAnalytics.getInstance(mContext).logEvent("share", params);
                });
            }

            // Long-press saving is only attached if the user is logged in when the holder is
            // created.
            if( UserModel.isLogin(mContext)) {
                cardView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int position = getBindingAdapterPosition();
                        if( position == RecyclerView.NO_POSITION) { return false; }
                        if (position < 0 || position >= entries.size()) { return false; }

                        NewsModel entry = entries.get(position);
                        // Rows with id 0 have no item id to save, so the press is not consumed.
                        if (entry.id == 0) { return false; }

                        PopupMenu popup = new PopupMenu(cardView.getContext(), tv_title, Gravity.RIGHT);
                        popup.getMenu().add(0, 0, 0, "Save");
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Saves the item as the reader's Save button does.
                                new RestSave(mContext).updateAsync(entry.id, "news", 1, new RestSave.Callback() {
                                    // A successful save shows a toast; an error is only logged.
                                    @Override public void onSuccess() { Toast.makeText(mContext, "Saved", Toast.LENGTH_SHORT).show(); }
                                    @Override public void onError() { Log.i(TAG, "Error"); }
                                });
                                return true;
                            }
                        });
                        popup.show();
                        return true;
                    }
                });
            }
            // A tap on the summary area expands a cut-off summary. If the summary has no layout
            // yet or is already shown in full, the tap opens the item instead.
            if( view_summary_tap != null) {
                view_summary_tap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        int position = getBindingAdapterPosition();
                        if( position == RecyclerView.NO_POSITION) { return; }
                        if (position < 0 || position >= entries.size()) { return; }

                        NewsModel entry = entries.get(position);
                        // A null layout means the text has not been laid out yet, so the tap is
                        // treated as a card click.
                        Layout layout = tv_summary.getLayout();
                        if (layout == null) {
                            cardView.performClick();
                            return;
                        }
                        // The last visible line reports how many characters are hidden by the
                        // ellipsis; zero means nothing is cut off.
                        int lastLine = layout.getLineCount() - 1;
                        int ellipsisCount = layout.getEllipsisCount(lastLine);
                        // Summary already shown in full: open the item instead
                        if (ellipsisCount == 0) {
                            cardView.performClick();
                        } else {

                            // Expands the view at once; the entry's flag keeps it expanded when
                            // the row is bound again.
                            tv_summary.setMaxLines(Integer.MAX_VALUE);

                            tv_summary.setTag(true);
                            entry.isSummaryExpanded = true;
                        }

                    }
                });
            }
        }
    }
}
