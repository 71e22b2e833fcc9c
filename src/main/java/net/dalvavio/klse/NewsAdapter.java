/*
 * Binds a list of news entries into ListView rows and attaches native ad cards to some of them.
 * Each row shows a date header, an expandable summary, images, share and save actions, and an
 * optional ad card. Ad loading runs as a fallback chain: loadNativeAd tries a Facebook banner ad,
 * or AppLovin first if a preference is set. A Facebook error passes the same position to AdMob,
 * and an AdMob error whose message contains "400" passes it on to AppLovin. Each successful load
 * is stored in a map keyed by list position and triggers notifyDataSetChanged, so the next getView
 * for that position renders the ad inside the row's ad card; destroyAds releases everything.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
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
 * Registering this adapter as a click listener only makes it refresh its rows.
 */
public class NewsAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Holds the most recent Facebook banner request. Its load callback compares each loaded ad
     * against this field, so only the newest request is kept.
     */
    public NativeBannerAd fbNativeBannerAd;
    private LinearLayout nativeAdContainer;
    /**
     * Holds the Facebook banner layout inflated by the latest bind; each
     * showFacebookNativeBannerAd call overwrites it.
     */
    private LinearLayout adView;
    public NativeAd fbNativeAd;
    /**
     * These values, together with page and startItem, are copied into the bundle that opens
     * NewsPagerActivity.
     */
    public long watchlist_id;
    public String stockCode, stockName;
    public boolean isFavour = false;
    /**
     * When false, every summary is hidden; when true, empty summaries are still hidden.
     */
    public boolean showSummary = true;
    public boolean showHeaderDay = true;
    private List<Integer> colors;

    public int page;

    String TAG = "NewsAdapter";
    public int startItem = 0;

    /**
     * When true, rows always use the small layouts and the five-ahead image preloading is skipped.
     */
    public boolean stockDetail = false;
    /**
     * The caller's list is kept by reference, so its positions index both the rows and the ad maps
     * below.
     */
    private List<NewsModel> entries;
    private Context context;
    /**
     * Display options for the Universal Image Loader, used for thumbnails in the small row layout.
     */
    private DisplayImageOptions options;

    private String type;

    /**
     * A common base type, so getView can tell from a recycled view's tag which kind of row it was
     * inflated for.
     */
    private abstract class ViewHolder {
        TextView textView;
    }

    private List<NativeAd> mAdItems = new ArrayList<>();
    /**
     * These maps are keyed by list position rather than by entry, so an ad shows on whichever
     * entry currently sits at that position.
     */
    Map<Integer, NativeAd> fbNativeAds = new HashMap<>();
    Map<Integer, NativeBannerAd> fbNativeBannerAds = new HashMap<>();
    Map<Integer, com.google.android.gms.ads.nativead.NativeAd> unifiedNativeAds = new HashMap<>();
    Map<Integer, MaxNativeAdView> appLovinNativeAdViews = new HashMap<>();
    /**
     * Maps each AppLovin loader to its loaded ad. The value stays null until a load succeeds,
     * which lets destroyAds destroy loaders that never delivered an ad.
     */
    private Map<MaxNativeAdLoader, MaxAd> appLovinLoaders = new HashMap<>();

    /**
     * Refers to the same object as context; two methods reassign it from context before use.
     */
    private Context mContext;
    /**
     * The single Facebook NativeAd handed in through addNativeAd.
     */
    private NativeAd ad;


    public NewsAdapter(Context context, List<NewsModel> entries) {
        this.context = context;
        this.entries = entries;
        mContext = context;

        // Images show a placeholder while loading and are cached in memory and on disk. EXIF
        // orientation is applied, and corners are rounded with a 15 pixel radius and no margin.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(15, 0))
                .build();
    }

    /**
     * Inflates a new AdMob view on every bind and picks the big or small layout by the same rule
     * the news rows use. It then registers each asset view with the ad so the SDK can track
     * clicks, fills in the content and hands the view to showGoogleUnifiedAd.
     */
    private void populateUnifiedAdView(com.google.android.gms.ads.nativead.NativeAd nativeAd, int position, NormalViewHolder holder) {
        Log.i(TAG, "populateUnifiedAdView");
        NativeAdView adView;
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        if (SettingsHelper.isNewsListBigEnabled(mContext) && !stockDetail) {
            adView = (com.google.android.gms.ads.nativead.NativeAdView) mInflater.inflate(R.layout.admob_native_advanced, null, false);
        } else {
            adView = (com.google.android.gms.ads.nativead.NativeAdView) mInflater.inflate(R.layout.admob_native_advanced_small, null, false);
        }

        // The asset views reuse the news row ids (header, icon, message, btn_action, device), so
        // the ad layouts mirror the row layout.
        adView.setHeadlineView(adView.findViewById(R.id.header));
        adView.setImageView(adView.findViewById(R.id.icon));
        adView.setIconView(adView.findViewById(R.id.app_icon));
        adView.setBodyView(adView.findViewById(R.id.message));
        adView.setCallToActionView(adView.findViewById(R.id.btn_action));
        adView.setAdvertiserView(adView.findViewById(R.id.device));

        com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();

        // The icon view is hidden when the ad has no icon. Because the view is freshly inflated,
        // no other reset is needed.
        if (adView.getIconView() != null) {
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        // An ad without body text hides the body view instead of leaving an empty line.
        if (nativeAd.getBody() == null || nativeAd.getBody().isEmpty()) {
            adView.getBodyView().setVisibility(View.GONE);
        }

        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        adView.setMediaView((MediaView)adView.findViewById(R.id.media_view));

        List<com.google.android.gms.ads.nativead.NativeAd.Image> images = nativeAd.getImages();

        if (images != null) {
            int len = images.size();
        }

        MediaView mediaView = (MediaView) adView.findViewById(R.id.media_view);
        adView.setMediaView(mediaView);

        // The media is cropped to fill the view rather than letterboxed.
        if (mediaView != null) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        //Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
        showGoogleUnifiedAd(adView, holder);
    }

    /**
     * Reuses the same MaxNativeAdView on every bind. A view can have only one parent, so it is
     * first detached from the container that last held it; otherwise addView would throw
     * IllegalStateException.
     */
    private void showApplovinAdView(int position, LinearLayout adContainer, CardView cardView) {
        MaxNativeAdView ad = appLovinNativeAdViews.get(position);
        if (ad != null) {
            cardView.setVisibility(View.VISIBLE);
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeAllViews();
            }

            adContainer.removeAllViews();
            adContainer.addView(ad);
        }
    }

    /**
     * Renders a stored Facebook banner only once it has finished loading. If it is still loading,
     * the method returns without rendering, and getView still makes the ad card visible
     * afterwards.
     */
    private void showFacebookNativeBannerAd(int position, LinearLayout adContainer, CardView cardView) {
        Log.i(TAG, "showFacebookNativeAd");

        adContainer.getChildCount();
        mContext = context;

        if (fbNativeBannerAds.get(position) != null) {
            NativeBannerAd fbNativeBannerAd = fbNativeBannerAds.get(position);

            if (!fbNativeBannerAd.isAdLoaded()) {
                return;
            }

            cardView.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            adContainer.removeAllViews();
            // Inflated with the container as parent so the layout params resolve, but attached by
            // hand after the container has been emptied.
            adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_home, adContainer, false);
            adContainer.addView(adView);
            inflateFbNativeBannerAd(fbNativeBannerAd, adView);
        } else {
            // With no stored banner, a load starts for this position, and the ad appears on a
            // later bind after the load callback refreshes the list.
            loadNativeAd(position);
        }
    }

    /**
     * Applies the single-parent rule as showApplovinAdView does: the ad view is detached from any
     * previous parent before it is added to this row's container.
     */
    private void showGoogleUnifiedAd(NativeAdView adView, NormalViewHolder holder) {
        if (adView != null) {
            holder.cardView_ad.setVisibility(View.VISIBLE);

            if (adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeAllViews();
            }

            holder.adView.removeAllViews();
            holder.adView.addView(adView);
        }
    }

    /**
     * Synchronized so concurrent callers swap the held ad one at a time. A null ad is ignored. A
     * replaced ad first has its views unregistered, so it stops tracking the rows it was bound to.
     */
    public synchronized void addNativeAd(NativeAd ad) {
        if (ad == null) {
            return;
        }

        if (this.ad != null) {
            this.ad.unregisterView();
            this.ad = null;
            notifyDataSetChanged();;
        }

        this.ad = ad;
        notifyDataSetChanged();
    }

    /**
     * Destroys every Facebook banner, Google ad and AppLovin loader and empties the ad maps. Later binds find no ads
     * until new loads complete.
     */
    public void destroyAds() {
        for (NativeBannerAd ad : fbNativeBannerAds.values()) {
            if (ad != null) {
                ad.destroy();
            }
        }

        fbNativeBannerAds.clear();

        for (com.google.android.gms.ads.nativead.NativeAd ad : unifiedNativeAds.values()) {
            if (ad != null) {
                ad.destroy();
            }
        }

        unifiedNativeAds.clear();

        // A loaded ad has to be destroyed through its loader before the loader itself is
        // destroyed.
        for (Map.Entry<MaxNativeAdLoader, MaxAd> entry : appLovinLoaders.entrySet()) {
            if (entry.getValue() != null) {
                entry.getKey().destroy(entry.getValue());
            }
            entry.getKey().destroy();
        }

        appLovinLoaders.clear();
        appLovinNativeAdViews.clear();
    }

    /**
     * Builds a new list of the same twelve packed color ints on every call, so callers may change
     * the returned list without affecting one another.
     */
    public List<Integer> getColors() {
        List<Integer> color = new ArrayList<>();
        color.add(-13388315);
        color.add(-5609780);
        color.add(-6697984);
        color.add(-17613);
        color.add(-48060);
        color.add(-16737844);
        color.add(-6736948);
        color.add(-10053376);
        color.add(-30720);
        color.add(-3407872);
        color.add(-989078);
        color.add(-5668767);

        return color;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids do not stay tied to an entry when the list
        // changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, matching the 0 and 1 returned by getItemViewType. ListView only recycles
        // views within a type, so each row gets back the right layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Entries flagged isAd become ad placeholder rows (type 1); all others are news rows (type
        // 0).
        if (entries.get(position).isAd) {
            return 1;
        }

        return 0;
    }

    /**
     * Looks up a row's views once when the row is inflated. imgShare, app_icon and
     * view_summary_tap are null-checked in getView before use, so layouts can omit them.
     */
    private class NormalViewHolder extends ViewHolder {
        CardView cardView, cardView_ad;
        TextView tv_date, tv_summary, tv_summary_hidden, tv_title, tv_publisher, tv_headerDate;
        ImageView imageView, iconImageView, imgShare;
        FrameLayout viewHeaderDate;
        LinearLayout adView;
        View view_summary_tap, view;

        public NormalViewHolder(View view) {
            cardView = (CardView) view.findViewById(R.id.news_card);
            tv_date = (TextView) view.findViewById(R.id.btn_action);
            tv_summary = (TextView) view.findViewById(R.id.message);

            tv_title = (TextView) view.findViewById(R.id.header);
            tv_publisher = (TextView) view.findViewById(R.id.device);

            imageView = (ImageView) view.findViewById(R.id.icon);
            tv_headerDate = (TextView) view.findViewById(R.id.tv_headerDate);
            viewHeaderDate = (FrameLayout) view.findViewById(R.id.viewHeaderDate);

            adView = (LinearLayout) view.findViewById(R.id.ad_view);
            cardView_ad = (CardView) view.findViewById(R.id.ad_cardview_parent);

            this.view = (LinearLayout) view.findViewById(R.id.adNativeFacebookView_small);
            imgShare = view.findViewById(R.id.imgShare);
            iconImageView = view.findViewById(R.id.app_icon);
            view_summary_tap = view.findViewById(R.id.view_summary_tap);
        }
    }

    /**
     * Carries no data; its only job is to mark a view as an ad placeholder row for recycling.
     */
    private class AdViewHolder extends ViewHolder {
        View view;

        public AdViewHolder(View view) {
            this.view = (LinearLayout) view.findViewById(R.id.adNativeFacebookView_small);
        }
    }

    /**
     * Builds or recycles a row and then, in order, sets the date header, summary, title,
     * publisher, images and click handlers. It also preloads the image of a later row, attaches
     * any ad stored for this position, and caps the card width on wide screens.
     */
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        NewsModel model = entries.get(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        MyLog.i(TAG, "getView position: " + position);

        // Ad placeholder rows get an empty Facebook-style layout that is reused when the recycled
        // view already carries an AdViewHolder tag.
        if (getItemViewType(position) == 1) {
            MyLog.i(TAG, "getView type 1");
            if (v != null && v.getTag() instanceof AdViewHolder) {
                if (v.getTag() instanceof AdViewHolder) {
                    AdViewHolder holder = (AdViewHolder) v.getTag();
                }
            } else {
                v = inflater.inflate(R.layout.ad_facebook_native_version2, parent, false);
                v.setTag(new AdViewHolder(v));
            }
            return v;
        }

        final NormalViewHolder holder;

        if (v != null && v.getTag() instanceof NormalViewHolder) {
            holder = (NormalViewHolder) v.getTag();
        } else {
            // The big or small layout is chosen only at inflate time. A recycled row keeps the
            // layout it was inflated with, so a changed setting shows only in newly inflated rows.
            if (SettingsHelper.isNewsListBigEnabled(mContext) && !stockDetail) {
                v = inflater.inflate(R.layout.news_row_big, parent, false);
            } else {
                v = inflater.inflate(R.layout.news_row, parent, false);
            }

            holder = new NormalViewHolder(v);
            v.setTag(holder);
        }

        // Resets the image first, so a recycled row does not show the previous entry's picture
        // while the new one loads.
        holder.imageView.setImageResource(R.drawable.news_placeholder);
        // The row itself takes no input; clicks are handled by the card's own listeners.
        v.setClickable(false);
        v.setFocusable(false);
        v.setEnabled(false);

        // Compares this entry's day string with the previous entry's, and looks back one more row
        // when the previous row is an ad. Example: Monday at 4, an ad at 5 and Monday at 6 means
        // row 6 compares with row 4 and shows no header.
        boolean dayDifferent = false;

        if (position >= 1) {
            NewsModel previousItem = entries.get(position - 1);

            if (previousItem != null) {
                String date = Helper.DateToString(model.date_added);
                String date_previous = Helper.DateToString(previousItem.date_added);

                dayDifferent = !date.equals(date_previous);

                if (previousItem.isAd && position >= 2) {
                    previousItem = entries.get(position - 2);

                    if (previousItem != null) {
                        date = Helper.DateToString(model.date_added);
                        date_previous = Helper.DateToString(previousItem.date_added);

                        dayDifferent = !date.equals(date_previous);
                    }
                }
            }
        }

        // The first row always shows a header; later rows show one only when the day changes.
        if (position == 0) {
            holder.viewHeaderDate.setVisibility(View.VISIBLE);
            holder.tv_headerDate.setText(model.date_added());
        } else if (position > 0 && dayDifferent) {
            holder.viewHeaderDate.setVisibility(View.VISIBLE);
            holder.tv_headerDate.setText(model.date_added());
        } else {
            holder.viewHeaderDate.setVisibility(View.GONE);
        }

        holder.tv_date.setText(model.date_added_ago());

        if (showSummary) {
            holder.tv_summary.setVisibility(View.VISIBLE);
            holder.tv_summary.setText(model.summary == null ? "" : Html.fromHtml(model.summary));
        } else {
            holder.tv_summary.setVisibility(View.GONE);
        }

        // An empty or null summary stays hidden even when showSummary is true.
        if (model.summary == null || model.summary.isEmpty()) {
            holder.tv_summary.setVisibility(View.GONE);
        }

        // The line limit is read from the model, so an expanded summary stays expanded when its
        // row is recycled or rebound.
        if (!model.isSummaryExpanded) {
            holder.tv_summary.setMaxLines(2);
        } else {
            holder.tv_summary.setMaxLines(Integer.MAX_VALUE);
        }

        if (holder.view_summary_tap != null) {
            holder.view_summary_tap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If there is no layout yet, or the last visible line is not ellipsized, the
                    // text is already fully shown and the tap counts as a card click. Example: a
                    // five-line summary capped at two lines has an ellipsis on line two, so the
                    // tap expands it and records that on the model.
                    if (holder.tv_summary.getLayout() == null || holder.tv_summary.getLayout().getEllipsisCount(holder.tv_summary.getLayout().getLineCount() - 1) == 0) {
                        holder.cardView.performClick();
                    } else {
                        holder.tv_summary.setMaxLines(Integer.MAX_VALUE);
                        holder.tv_summary.setTag(true);
                        model.isSummaryExpanded = true;
                    }
                }
            });
        }

        holder.tv_title.setText(Html.fromHtml(model.title));
        holder.tv_publisher.setText(model.publisher);

        // Icons load through Glide with the application context, so the request follows the
        // application's lifecycle rather than the activity's.
        if (holder.iconImageView != null) {
            if (model.icon_url == null || model.icon_url.isEmpty()) {
                holder.iconImageView.setVisibility(View.GONE);
            } else {
                holder.iconImageView.setImageDrawable(null);
                com.bumptech.glide.Glide.with(mContext.getApplicationContext()).load(model.icon_url).placeholder(R.drawable.placeholder).dontAnimate().into(holder.iconImageView);
                holder.iconImageView.setVisibility(View.VISIBLE);
            }
        }

        // With neither a thumbnail nor an image URL, the static placeholder is shown and no load
        // starts.
        if ((model.thumbnail_url == null || model.thumbnail_url.equals("")) && (model.img_url == null || model.img_url.isEmpty())) {
            holder.imageView.setImageResource(R.drawable.placeholder);
        } else {
            holder.imageView.setImageDrawable(null);

            // The big layout prefers img_url. Otherwise it uses the thumbnail URL with "&w=100"
            // removed, so "a?x=1&w=100" becomes "a?x=1". The small layout always uses the
            // thumbnail URL with the rounded display options.
            if (SettingsHelper.isNewsListBigEnabled(mContext) && !stockDetail) {
                if (model.img_url == null || model.img_url.isEmpty()) {
                    com.bumptech.glide.Glide.with(mContext.getApplicationContext()).load(model.thumbnail_url.replace("&w=100", "")).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder).dontAnimate().into(holder.imageView);
                } else {
                    com.bumptech.glide.Glide.with(mContext.getApplicationContext()).load(model.img_url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder).dontAnimate().into(holder.imageView);
                }
            } else {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(model.thumbnail_url, holder.imageView, options);
            }

            holder.imageView.setVisibility(View.VISIBLE);
        }

        // Warms the image cache for the entry five rows further down. Example: binding row 3
        // preloads row 8 if the list has more than 8 entries and row 8 has an image URL. The URL
        // is chosen the same way the display code chooses it.
        int preload_position = position + 5;

        if (preload_position < entries.size() && !stockDetail && ((entries.get(preload_position).thumbnail_url != null && !entries.get(preload_position).thumbnail_url.equals("")) || (entries.get(preload_position).img_url != null && !entries.get(preload_position).img_url.isEmpty()))) {
            if (SettingsHelper.isNewsListBigEnabled(mContext)) {
                //Preload the image of the item five rows further down the list
                MyLog.i(TAG, "Preload " + preload_position + ": " + entries.get(preload_position).thumbnail_url);

                if (entries.get(preload_position).img_url == null || entries.get(preload_position).img_url.isEmpty()) {
                    com.bumptech.glide.Glide.with(mContext.getApplicationContext()).load(entries.get(preload_position).thumbnail_url.replace("&w=100", "")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
                } else {
                    com.bumptech.glide.Glide.with(mContext.getApplicationContext()).load(entries.get(preload_position).img_url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
                }
            } else {
                // Universal Image Loader fetches the thumbnail into its caches with no listener
                // and no target view.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(entries.get(preload_position).thumbnail_url, null);
            }
        }

        // Reads the entry at click time through the captured position. Entries with id 0 and a
        // link open in the web view; all others open the pager.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsModel newsModel = entries.get(position);

                if (newsModel.id == 0 && newsModel.link != null && !newsModel.link.equals("")) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    final Bundle bundle = new Bundle();
                    bundle.putString("url", newsModel.link);
                    bundle.putBoolean("optionOpenBrowser", true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(holder.cardView.getContext(), NewsPagerActivity.class);
                final Bundle bundle = new Bundle();

                // nextInt(3) returns 0, 1 or 2, so non-subscribers get an ad page in two of three
                // opens. The ad goes right after the clicked item: clicking 4 puts it at index 5,
                // while itemNo stays 4.
                int random = new Random().nextInt(3);

                // Works on a copy, so the inserted ad page never reaches the adapter's own
                // entries.
                List<NewsModel> listNewsModels = new ArrayList<>();
                listNewsModels.addAll(entries);

                MyLog.i(TAG, "random " + random);

                if (!new InAppBillingController(mContext).isSubscribed() && random != 2) {
                    NewsModel newsModelAd = new NewsModel();
                    newsModelAd.isAd = true;
                    listNewsModels.add(position + 1, newsModelAd);
                }

                bundle.putString("Stock_Name", stockName);
                bundle.putString("Stock_Code", stockCode);
                bundle.putInt("itemNo", position);
                bundle.putInt("page", page);
                bundle.putInt("startItem", startItem);
                bundle.putLong("watchlist_id", watchlist_id);
                Log.i(TAG, "listNewsModels " + listNewsModels.size());

                try {
                    // The whole list is serialized to JSON with the date format shown and saved to
                    // a cache entry named "listNewsModels", while the bundle carries only scalar
                    // values. An IOException is only printed, and the activity still starts.
                    String json = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(listNewsModels);
                    Cache.saveCache(mContext, "listNewsModels", json);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        });

        final NewsModel newsModel = entries.get(position);

        // Long-press saving is offered only to logged-in users and only for entries with a real
        // id. Otherwise the listener is cleared, because a recycled card could still hold the
        // previous entry's listener.
        if (UserModel.isLogin(mContext) && newsModel.id != 0) {
            holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {

                    PopupMenu popup = new PopupMenu(holder.cardView.getContext(), holder.tv_title, Gravity.RIGHT);
                    popup.getMenu().add(Menu.NONE, 0, 0, "Save");

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Saves the item as the reader's Save button does.
                            new RestSave(mContext).updateAsync(newsModel.id, "news", 1, new RestSave.Callback() {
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
        } else {
            holder.cardView.setOnLongClickListener(null);
        }

        // The ad card is hidden first and then shown again only if an ad is stored for this
        // position. The checks run in order: AdMob, then Facebook banner, then AppLovin.
        holder.cardView_ad.setVisibility(View.GONE);

        if (unifiedNativeAds.get(position) != null) {
            populateUnifiedAdView(unifiedNativeAds.get(position), position, holder);
            holder.cardView_ad.setVisibility(View.VISIBLE);
        } else if (fbNativeBannerAds.get(position) != null) {
            showFacebookNativeBannerAd(position, holder.adView, holder.cardView_ad);
            holder.cardView_ad.setVisibility(View.VISIBLE);
        } else if (appLovinNativeAdViews.get(position) != null) {
            showApplovinAdView(position, holder.adView, holder.cardView_ad);
            holder.cardView_ad.setVisibility(View.VISIBLE);
        }

        // The following check only writes a log line and starts no load. Non-subscribers match
        // positions 2, 12, 22 and so on. Subscribers use a remainder of 20 and skip position 2, so
        // they match 22, 42 and so on.
        int ad_index_remainder = 10;
        if (new InAppBillingController(context).isSubscribed()) {
            ad_index_remainder = 20;
        }

        if (position % ad_index_remainder == 2 && (!new InAppBillingController(context).isSubscribed() || position != 2)) {
            Log.i("NewsAdapter", "ad loaded on position: " + position);
        }

        // Cards are capped at 500dp on wide screens and otherwise fill the width. Example: at
        // density 2, 500dp is 1000 pixels, so a 2560-pixel screen gets 1000-pixel cards. mContext
        // has to be an AppCompatActivity for this cast.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int maxWidth = (int) Helper.convertDpToPixel(500, mContext);

        LinearLayout.LayoutParams layoutParams;

        if (width > maxWidth) {
            layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            layoutParams.width = maxWidth;
            ((LinearLayout.LayoutParams) holder.cardView_ad.getLayoutParams()).width = maxWidth;
        } else {
            layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            ((LinearLayout.LayoutParams) holder.cardView_ad.getLayoutParams()).width = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        holder.cardView.setLayoutParams(layoutParams);

        if (holder.imgShare != null) {
            // Shares the title as the subject and a view URL built from default_url plus
            // "/v2/news/view/" and the id. It then logs a Firebase "share" event with the title,
            // type, id, URL and user id.
            holder.imgShare.setOnClickListener(view -> {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, model.title);
                String url = mContext.getString(R.string.default_url) + "/v2/news/view/" + model.id;
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                mContext.startActivity(Intent.createChooser(shareIntent, "Share on "));

                Bundle share_bundle = new Bundle();
                share_bundle.putString("content", model.title);
                share_bundle.putString("content_type", "News");
                share_bundle.putString("item_id", String.valueOf(model.id));
                share_bundle.putString("Url", url);
                share_bundle.putLong("user_id", UserModel.id(mContext));

                FirebaseAnalytics.getInstance(mContext).logEvent("share", share_bundle);
            });
        }

        return v;
    }

    /**
     * Unregisters the ad's previous views first, because the same banner is bound again on every
     * getView for its position and may still be attached to the last inflated layout.
     */
    public void inflateFbNativeBannerAd(final NativeBannerAd nativeBannerAd, LinearLayout adView) {
        Log.i("NewsAdapter", "inflateFbNativeBannerAd");

        nativeBannerAd.unregisterView();

        ImageView icon = adView.findViewById(R.id.icon);
        TextView nativeAdTitle = adView.findViewById(R.id.header);
        TextView nativeAdBody = adView.findViewById(R.id.message);
        TextView nativeAdSocialContext = adView.findViewById(R.id.device);
        TextView nativeAdCallToAction = adView.findViewById(R.id.btn_action);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContextLabel = adView.findViewById(R.id.native_ad_social_context_label);
        Button nativeAdCtaBtn = adView.findViewById(R.id.native_ad_call_to_action_btn);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        Log.i("NewsAdapter", nativeBannerAd.getAdHeadline());

        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdBody.setText(nativeBannerAd.getAdBodyText());
        Log.i("NewsAdapter", nativeBannerAd.getAdBodyText());

        // When the ad has empty body text, the headline is repeated in the body so that line is
        // not blank.
        if (nativeBannerAd.getAdBodyText().equals("")) {
            nativeAdBody.setText(nativeBannerAd.getAdHeadline());
        }

        nativeAdSocialContext.setText(nativeBannerAd.getAdvertiserName());
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setTypeface(null, Typeface.BOLD);

        // Add adChoices icon
        AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeBannerAd, (NativeAdLayout) adView.findViewById(R.id.no_ad_layout));
        // The choices icon goes first in its container. The container comes from the freshly
        // inflated layout, so icons do not pile up across binds.
        adChoicesContainer.addView(adOptionsView, 0);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCtaBtn);

        // Register the container with the icon view
        nativeBannerAd.registerViewForInteraction(adView, icon);
    }

    /**
     * Creates a new AppLovin loader on every call and records it at once with no ad, so destroyAds
     * can release it even if loading fails. On success the ad and its rendered view are stored for
     * this position and the list refreshes. On failure the method only logs and optionally shows a
     * toast, because this is the last step of the chain.
     */
    public void loadAppLovinNativeAd(int position) {
        Log.i(TAG, "loadAppLovinNativeAd");
        MaxNativeAdLoader nativeAdLoaderApplovin = new MaxNativeAdLoader("YOUR_APPLOVIN_AD_UNIT_ID", mContext);
        appLovinLoaders.put(nativeAdLoaderApplovin, null);
        nativeAdLoaderApplovin.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                Log.i(TAG, "AppLovin onNativeAdLoadFailed");

                if (AdHelper.canShowAdMessage(mContext)) {
                    Toast.makeText(mContext, "AppLovin onNativeAdLoadFailed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNativeAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                Log.i(TAG, "AppLovin onNativeAdLoaded");
                appLovinLoaders.put(nativeAdLoaderApplovin, maxAd);
                appLovinNativeAdViews.put(position, maxNativeAdView);
                notifyDataSetChanged();
            }
        });

        // The binder maps the AppLovin assets onto the same view ids the other ad layouts use.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_ad_applovin)
                .setTitleTextViewId(R.id.header)
                .setBodyTextViewId(R.id.message)
                .setAdvertiserTextViewId(R.id.device)
                .setIconImageViewId(R.id.icon)
                .setCallToActionButtonId(R.id.btn_action)
                .build();

        MaxNativeAdView nativeAdViewApplovin = new MaxNativeAdView(binder, mContext);
        // The loader renders the loaded ad into this pre-built view; the view it returns is stored
        // in onNativeAdLoaded.
        nativeAdLoaderApplovin.loadAd(nativeAdViewApplovin);
    }

    /**
     * Requests an AdMob native ad with landscape media for one position. A success replaces and
     * destroys any older AdMob ad at that position, then refreshes the list.
     */
    public void loadGoogleUnifiedAd(int position) {
        Log.i(TAG, "loadGoogleUnifiedAd");

        mContext.getPackageName().equals("com.example.klse");

        new AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        Log.i(TAG, "Admob ad loaded");

                        // An ad that arrives after the activity has been destroyed is destroyed at
                        // once and never stored.
                        if (((AppCompatActivity) mContext).isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }

                        com.google.android.gms.ads.nativead.NativeAd oldNativeAd = unifiedNativeAds.get(position);
                        if (oldNativeAd != null) {
                            oldNativeAd.destroy();
                        }

                        unifiedNativeAds.put(position, nativeAd);
                        notifyDataSetChanged();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i(TAG, "Admob failed to load: " + loadAdError.getCode() + " " + loadAdError.getMessage());

                        // Only failures whose message contains "400" set the shared AdHelper flag,
                        // fall back to AppLovin for the same position and log an "admob_error"
                        // analytics event. Any other failure ends the chain there.
                        if (loadAdError.getMessage().contains("400")) {
                            AdHelper.AdmobError = true;
                            loadAppLovinNativeAd(position);

                            Bundle bundle = new Bundle();
                            bundle.putInt("code", loadAdError.getCode());
                            bundle.putString("message", loadAdError.getMessage());
                            bundle.putString("type", "native");
                            bundle.putString("phone_model", DeviceHelper.getManufacturer() + " " + DeviceHelper.getModel());

                            FirebaseAnalytics.getInstance(mContext).logEvent("admob_error", bundle);
                        }

                        if (AdHelper.canShowAdMessage(context)) {
                            Toast.makeText(context, "Admob failed to load", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                        .build())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Entry point of the ad chain for one position. If a Facebook banner is already stored, the
     * method just refreshes. The "dev.show_applovin_first" preference skips straight to AppLovin.
     * Otherwise a new banner request starts, and its errors fall through to AdMob.
     */
    public void loadNativeAd(int position) {
        if (fbNativeBannerAds.get(position) != null) {
            notifyDataSetChanged();
            return;
        }

        boolean showAppLovinFirst = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dev.show_applovin_first", false);

        if (showAppLovinFirst) {
            loadAppLovinNativeAd(position);
            return;
        }

        mContext = context;

        // Stored in a shared field, so a newer call replaces the older request. Example:
        // loadNativeAd(2) followed by loadNativeAd(12) means that when position 2's ad arrives it
        // no longer matches this field and is destroyed.
        fbNativeBannerAd = new NativeBannerAd(mContext, "YOUR_FB_PLACEMENT_ID");

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "FB AD Error: " + adError.getErrorCode() + " " + adError.getErrorMessage());

                // Any Facebook error, including one from a request that has since been replaced,
                // starts an AdMob load for the same position.
                loadGoogleUnifiedAd(position);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.i(TAG, "FB onAdLoaded");
                // Ignore ads that have since been replaced by a newer request
                if (ad != fbNativeBannerAd) {
                    ad.destroy();
                    return;
                }

                // A banner already stored for this position is destroyed before the new one takes
                // its place.
                NativeAdBase oldNativeAd = fbNativeBannerAds.get(position);
                if (oldNativeAd != null) {
                    oldNativeAd.destroy();
                }

                fbNativeBannerAds.put(position, fbNativeBannerAd);
                notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.i(TAG, "FB AD clicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        fbNativeBannerAd.loadAd(
                fbNativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Overridden only to log each refresh before delegating.
     */
    @Override
    public void notifyDataSetChanged() {
        Log.i(TAG, "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }

    /**
     * Adapter positions are never -1, so every row reports as enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        return position != -1;
    }

    /**
     * Any view using this adapter as its click listener just refreshes all rows.
     */
    @Override
    public void onClick(View view) {

        notifyDataSetChanged();;
    }
}
