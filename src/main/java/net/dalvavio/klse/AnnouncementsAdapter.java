/*
 * Binds announcement rows for an Android list and places native ads into them, keyed by list
 * position. getView recycles rows through ViewHolder and fills in the text, an optional time line,
 * a date-header card, a coloured letter icon and the ad container. loadNativeAd picks an ad
 * network, and each loader's callback stores the ad in per-position maps and calls
 * notifyDataSetChanged so the next getView attaches it. Google, AppLovin and Huawei ads live in
 * separate maps, and getView checks them as Google, then Huawei, then AppLovin. destroyAds
 * releases the Google and AppLovin ads and empties their maps.
 */
package net.dalvavio.klse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.huawei.hms.ads.nativead.NativeView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.CharacterDrawable;
import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.HmsAdHelper;
import net.dalvavio.klse.helper.SettingsHelper;

public class AnnouncementsAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * When true, getView draws a coloured first-letter icon for each row and, under the newer
     * layout, keeps the left strip shown.
     */
    public boolean isFavour = false;
    String TAG = "AnnouncementsAdapter";
    /**
     * Zero leaves text length unlimited; any positive value caps the title at that many lines and
     * the stock name at one line, and the value 2 also swaps the date card for the plain date
     * text.
     */
    int descriptionMaxLines = 0;
    public boolean useDateDescription = false;
    public boolean showNativeAd = true;
    public String stockCode = "";


    /**
     * Google ad views and their ads, keyed by list position; a position's entry is replaced, and
     * its old ad destroyed, when a new ad loads for it.
     */
    Map<Integer, NativeAdView> unifiedNativeAdViews = new HashMap<>();
    Map<Integer, NativeAd> unifiedNativeAds = new HashMap<>();

    /**
     * AppLovin views, ads and the loader that produced each, keyed by list position; the loader is
     * kept because an AppLovin ad is destroyed through it.
     */
    Map<Integer, MaxNativeAdView> maxNativeAdViews = new HashMap<>();
    Map<Integer, MaxAd> maxNativeAds = new HashMap<>();
    Map<Integer, MaxNativeAdLoader> maxNativeAdLoaders = new HashMap<>();

    /**
     * Huawei native views by list position; within this class the map is only read, in getView, to
     * route a row to showHuaweiNativeAd.
     */
    public Map<Integer, NativeView> huaweiNativeViews = new HashMap<>();

    /**
     * Wires a loaded Google ad into its inflated view, reusing the announcement row ids: headline
     * goes to tv_description, body to tv_title and advertiser to tv_date. A missing icon is made
     * INVISIBLE so the row keeps its icon space, while a missing advertiser is made GONE.
     */
    @SuppressLint("SetTextI18n")
    private void populateUnifiedAdView(NativeAd nativeAd, NativeAdView adView, int position) {
        adView.setHeadlineView(adView.findViewById(R.id.tv_description));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setBodyView(adView.findViewById(R.id.tv_title));
        adView.setAdvertiserView(adView.findViewById(R.id.tv_date));

        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        } else {
            adView.getAdvertiserView().setVisibility(View.GONE);
        }

        List<NativeAd.Image> images = nativeAd.getImages();

        if (images != null) {
            images.size();
        }

        // replace and destroy the ad previously loaded for this position
        adView.setNativeAd(nativeAd);
        NativeAd oldUnifiedNativeAd = unifiedNativeAds.get(position);
        if (oldUnifiedNativeAd != null) {
            oldUnifiedNativeAd.destroy();
        }
        unifiedNativeAds.put(position, nativeAd);
        // Storing the view here is what makes getView choose the Google branch for this row on the
        // next refresh.
        unifiedNativeAdViews.put(position, adView);
    }

    /**
     * Moves the stored AppLovin view into this row's container. Because rows are recycled, the
     * view may still sit in another row's container, and Android allows only one parent per view
     * (adding a view that already has a parent throws IllegalStateException), so that old parent
     * is emptied first.
     */
    private void showAppLovinNativeAd(int position, LinearLayout adview, View viewAdvertise) {
        View ad = maxNativeAdViews.get(position);

        if (ad != null) {
            viewAdvertise.setVisibility(View.VISIBLE);

            // remove parent
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeAllViews();
            }
            adview.removeAllViews();
            adview.addView(ad);
        }
    }

    /**
     * Same hand-off for the Google ad view, but it leaves the row untouched when the container
     * already holds exactly this view, and it detaches only the ad from its old parent instead of
     * clearing that parent. With no stored view for the position, the container is emptied and
     * hidden.
     */
    private void showGoogleUnifiedAd(int position, LinearLayout adview, View viewAdvertise) {
        View ad = unifiedNativeAdViews.get(position);

        if (ad != null) {
            viewAdvertise.setVisibility(View.VISIBLE);

            // already show ad
            if (adview.getChildCount() == 1 && adview.getChildAt(0) == ad) {
                return;
            }

            // remove parent
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            adview.removeAllViews();
            adview.addView(ad);
        } else {
            adview.removeAllViews();
            viewAdvertise.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to HmsAdHelper, passing the row's container and this adapter.
     */
    private void showHuaweiNativeAd(int position, LinearLayout adview, View viewAdvertise) {
        HmsAdHelper.showHuaweiNativeAd(position, adview, viewAdvertise, this);
    }

    /**
     * Destroys and forgets every Google and AppLovin native ad held by the adapter.
     */
    public void destroyAds() {
        // Google ads are released through the ad itself; AppLovin ads are released below through
        // the loader that loaded them, each ad before its loader. Huawei views in
        // huaweiNativeViews are left as they are.
        for (NativeAd ad : unifiedNativeAds.values()) {
            if (ad != null) {
                ad.destroy();
            }
        }
        unifiedNativeAds.clear();
        for (Map.Entry<Integer, MaxNativeAdLoader> loaderEntry : maxNativeAdLoaders.entrySet()) {
            MaxAd maxAd = maxNativeAds.get(loaderEntry.getKey());
            if (maxAd != null) {
                loaderEntry.getValue().destroy(maxAd);
            }
            loaderEntry.getValue().destroy();
        }
        maxNativeAdLoaders.clear();
        maxNativeAds.clear();
        // With these maps empty, a later getView hides the ad container on every row that has no
        // Huawei view.
        maxNativeAdViews.clear();
    }

    /**
     * Palette for the favourite letter icons: twelve int colour values, indexed in getView by a
     * character-code sum modulo the list size. Each call builds a new list, so getView caches it
     * in colors.
     */
    public List<Integer> getColors() {
        List<Integer> colorRes = new ArrayList<>();
        colorRes.add(-13388315);
        colorRes.add(-5609780);
        colorRes.add(-6697984);
        colorRes.add(-17613);
        colorRes.add(-48060);
        colorRes.add(-16737844);
        colorRes.add(-6736948);
        colorRes.add(-10053376);
        colorRes.add(-30720);
        colorRes.add(-3407872);
        colorRes.add(-989078);
        colorRes.add(-5668767);
        return colorRes;
    }

    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    private List<AnnouncementsModel> entries;
    /**
     * Filled lazily from getColors the first time a favourite row is bound.
     */
    private List<Integer> colors;
    private Context context;
    private String type;

    public AnnouncementsAdapter(Context context, List<AnnouncementsModel> entries) {
        this.context = context;
        this.entries = entries;
    }

    public AnnouncementsAdapter(Context context, List<AnnouncementsModel> entries, String type) {
        this.context = context;
        this.entries = entries;
        this.type = type;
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
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public boolean isEnabled(int position) {
        return position == -1 ? false : true;
    }

    /**
     * Binds one row. A recycled convertView still carries the previous row's state, so text,
     * alignment and several visibilities are set again on every call, and any branch that changes
     * a view must be matched by a reset.
     */
    @SuppressLint({"DefaultLocale", "SimpleDateFormat"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // Fresh rows are inflated and their child lookups cached; recycled rows recover those
        // lookups from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.announcement_item, null);
            holder.tv_date = view.findViewById(R.id.tv_date);
            holder.tv_description = view.findViewById(R.id.tv_description);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.imageView = view.findViewById(R.id.imageView);
            holder.adview = view.findViewById(R.id.adview);
            holder.cardViewDate = view.findViewById(R.id.cardViewDate);
            holder.textCardDate = view.findViewById(R.id.view_date);
            holder.textTime = view.findViewById(R.id.tv_time);
            holder.viewLeft = view.findViewById(R.id.viewLeft);
            holder.viewDate = view.findViewById(R.id.viewDate);

            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        AnnouncementsModel entry;
        // A position outside the list returns the view without binding it, instead of crashing the
        // list.
        try {
            entry = entries.get(position);
        } catch (IndexOutOfBoundsException e){
            e.printStackTrace();
            return view;
        }
        view.setClickable(false);
        view.setFocusable(false);
        view.setEnabled(false);
        if (entry != null) {
            holder.tv_date.setText(entry.date);
            // This reset is needed because the TODAY branch below centres the text, and a recycled
            // row would otherwise stay centred.
            holder.tv_date.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            holder.tv_description.setText(entry.stock_description);
            holder.tv_title.setText(entry.title);

            // For example, a value of 3 lets the title wrap to three lines before it is
            // ellipsized, while the stock name stays on one line.
            if (descriptionMaxLines > 0) {
                holder.tv_title.setMaxLines(descriptionMaxLines);
                holder.tv_title.setEllipsize(TextUtils.TruncateAt.END);
                holder.tv_description.setMaxLines(1);
                holder.tv_description.setEllipsize(TextUtils.TruncateAt.END);
            }

            // Both start hidden; only the newer-layout branch below can show them again.
            holder.textTime.setVisibility(View.GONE);
            holder.viewDate.setVisibility(View.GONE);

            // Layout versions above 1 show the date as a card header with a time line, instead of
            // in tv_date.
            if (SettingsHelper.getAnnouncementsVersion(holder.adview.getContext()) > 1) {
                holder.viewLeft.setVisibility(View.VISIBLE);
                holder.viewDate.setVisibility(View.VISIBLE);

                holder.tv_date.setVisibility(View.GONE);

                // Favourite lists keep the left strip; all other lists hide it.
                if (isFavour) {
                    holder.viewLeft.setVisibility(View.VISIBLE);
                    holder.viewDate.setVisibility(View.VISIBLE);
                } else {
                    if (!stockCode.equals("")) {
                        holder.viewLeft.setVisibility(View.GONE);
                    } else {
                        holder.viewLeft.setVisibility(View.GONE);
                    }
                }
                // The value 2 reverts to the compact row: the date card is hidden, the plain date
                // and left strip come back, and the time line is never set, so it stays GONE from
                // above.
                if (descriptionMaxLines == 2) {
                    holder.viewDate.setVisibility(View.GONE);
                    holder.viewLeft.setVisibility(View.VISIBLE);
                    holder.tv_date.setVisibility(View.VISIBLE);
                }
                if (descriptionMaxLines != 2) {
                    // dt_announced is expected as yyyy-MM-dd HH:mm:ss, and the literal text "null"
                    // counts as missing. The raw text is shown first, so a value that fails to
                    // parse is still displayed unformatted. For example, a time part of 14:30:00
                    // becomes 2:30 PM under an English default locale.
                    if (entry.dt_announced != null && !entry.dt_announced.equals("null")) {
                        holder.textTime.setText(entry.dt_announced);
                        holder.textTime.setVisibility(View.VISIBLE);
                        // format date
                        try {
                            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            Date date = originalFormat.parse(entry.dt_announced);
                            DateFormat targetFormat = new SimpleDateFormat("h:mm aa");
                            String formattedDate = targetFormat.format(date);
                            holder.textTime.setText(formattedDate);
                        } catch (ParseException error) {
                            error.printStackTrace();
                        }
                    } else {
                        holder.textTime.setText("");
                    }
                }
                // update date card
                if (position > 0 && entries.size() > 1) {
                    AnnouncementsModel lastEntry = entries.get(position - 1);
                    if (entry.date != null && lastEntry != null && lastEntry.date != null
                            && entry.date.equals(lastEntry.date)) {
                        holder.viewDate.setVisibility(View.GONE);
                    }
                }
                // Formats the card as weekday, day, short month and year in the default locale; on
                // a parse error the card keeps whatever text it already held.
                if (holder.viewDate.getVisibility() == View.VISIBLE && entry.date != null) {
                    try {
                        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        Date date = originalFormat.parse(entry.date);
                        DateFormat targetFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
                        String formattedDate = targetFormat.format(date);
                        holder.textCardDate.setText(formattedDate);
                    } catch (ParseException error) {
                        error.printStackTrace();
                    }
                }
            }

            // The icon colour comes from the sum of the stock name's char codes modulo the palette
            // size, so the same name gets the same colour every time. For example, "AB" sums to 65
            // + 66 = 131, and 131 % 12 = 11 picks the last colour. An empty name sets no icon,
            // which leaves the recycled image in place.
            if (isFavour) {
                int charCodeSum = 0;
                for (int index = 0; index < entry.stock_description.length(); index++) {
                    char ch = entry.stock_description.charAt(index);
                    String s = Character.valueOf(ch).toString();
                    int charNum = (int) ch;
                    Log.i(TAG, "String:" + s + " CharNum:" + charNum);
                    charCodeSum += charNum;
                }
                if (colors == null) {
                    colors = getColors();
                }
                int colorCode = charCodeSum % colors.size();
                if (entry.stock_description.length() >= 1) {
                    char letter = entry.stock_description.charAt(0);
                    CharacterDrawable drawable = new CharacterDrawable(letter, colors.get(colorCode));
                    holder.imageView.setImageDrawable(drawable);
                }
            }

            // Shows TODAY when entry.date equals the device's current date formatted as
            // yyyy-MM-dd; other rows keep the date text set above.
            if (useDateDescription) {
                Date now = Calendar.getInstance().getTime();
                System.out.println("Current time => " + now);

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(now);
                if (formattedDate.equals(entry.date)) {
                    holder.tv_date.setText("TODAY");
                    holder.tv_date.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            }

            // Native Ads - update at here
            if (unifiedNativeAdViews.get(position) != null) {
                // Google is checked first, then Huawei, then AppLovin, so a position holding more
                // than one kind of ad shows only the first. The same container is passed both as
                // the ad slot and as the view whose visibility is toggled.
                showGoogleUnifiedAd(position, holder.adview, holder.adview);
            } else if (huaweiNativeViews.get(position) != null) {
                showHuaweiNativeAd(position, holder.adview, holder.adview);
            } else if (maxNativeAdViews.get(position) != null) {
                showAppLovinNativeAd(position, holder.adview, holder.adview);
            } else {
                // Rows with no stored ad of any kind hide the container.
                holder.adview.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Starts an AppLovin load for one position with a fresh loader. The listener captures
     * position, so the ad lands on whatever row holds that index when the callback fires.
     */
    public void loadAppLovinNativeAd(int position) {
        Log.i(TAG, "loadAppLovinNativeAd");
        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_NATIVE_AD_UNIT_ID", context);
        final Context mContext = context;
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                Log.i(TAG, "AppLovin onNativeAdLoaded");
                // Keep the ad view for this position and refresh the list.
                MaxAd oldAd = maxNativeAds.get(position);
                // Before the new ad is stored, the previous ad for this position is destroyed
                // through its own loader, and that loader is destroyed too unless it is the one
                // now reporting.
                MaxNativeAdLoader oldLoader = maxNativeAdLoaders.get(position);
                if (oldLoader != null) {
                    if (oldAd != null) {
                        oldLoader.destroy(oldAd);
                    }
                    if (oldLoader != nativeAdLoader) {
                        oldLoader.destroy();
                    }
                }
                maxNativeAds.put(position, ad);
                maxNativeAdLoaders.put(position, nativeAdLoader);
                maxNativeAdViews.put(position, nativeAdView);
                // The refresh lets getView pick up the stored view through showAppLovinNativeAd.
                notifyDataSetChanged();
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.i(TAG, "AppLovin onNativeAdLoadFailed");
                // A failed loader is destroyed and nothing is stored, so the row gets no AppLovin
                // ad from this attempt.
                nativeAdLoader.destroy();
                if (AdHelper.canShowAdMessage(mContext)) {
                    Toast.makeText(mContext, "AppLovin onNativeAdLoadFailed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });

        // Binds the small native layout: title into tv_description, body into tv_title, advertiser
        // into tv_advertiser and the icon into icon. This uses the same swapped title and body
        // placement as the Google ad.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.ad_native_small)
                .setTitleTextViewId(R.id.tv_description)
                .setBodyTextViewId(R.id.tv_title)
                .setAdvertiserTextViewId(R.id.tv_advertiser)
                .setIconImageViewId(R.id.icon)
                .build();

        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, mContext);

        nativeAdLoader.loadAd(maxNativeAdView);
    }

    /**
     * Requests one Google native ad for a position. The ad view is inflated before the request and
     * captured by the callback, which fills it through populateUnifiedAdView and refreshes the
     * list. The context must be an AppCompatActivity, because the callback casts it to check
     * isDestroyed and drops the ad once the activity is gone.
     */
    public void loadGoogleUnifiedAd(int position) {
        Log.i(TAG, "loadGoogleUnifiedAd");
        NativeAdView adView = (NativeAdView) LayoutInflater.from(this.context).inflate(R.layout.ad_unified_small, null, false);
        this.context.getPackageName().equals("net.dalvavio.klse");
        AdLoader adLoader = new AdLoader.Builder(this.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        Log.i(TAG, "Google unified ad loaded");
                        if (((AppCompatActivity) context).isDestroyed()) {
                            ad.destroy();
                            return;
                        }
                        populateUnifiedAdView(ad, adView, position);
                        notifyDataSetChanged();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        Log.i(TAG, "Google unified ad failed to load: " + adError.getMessage());
                        // Only failures whose message contains 400 set AdHelper.AdmobError, retry
                        // the same position with AppLovin and log an admob_error analytics event
                        // with code, message, type and device. Other failures only log and may
                        // show a toast.
                        if (adError.getMessage().contains("400")) {
                            AdHelper.AdmobError = true;
                            loadAppLovinNativeAd(position);
                            Bundle bundle = new Bundle();
                            bundle.putInt("code", adError.getCode());
                            bundle.putString("message", adError.getMessage());
                            bundle.putString("type", "native");
                            bundle.putString("phone_model", DeviceHelper.getManufacturer() + " " + DeviceHelper.getModel());
                            FirebaseAnalytics.getInstance(context).logEvent("admob_error", bundle);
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
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Delegates the Huawei load to HmsAdHelper, passing the context and this adapter.
     */
    public void loadHuaweiNativeAd(int position) {
        HmsAdHelper.loadHuaweiNativeAd(position, context, this);
    }

    /**
     * Chooses one network per call. A true dev.show_applovin_first preference forces AppLovin.
     * Otherwise Huawei is used only on a Huawei device with HMS available, and only when
     * hms_mix_native_rate exceeds Math.random(), which lies in [0, 1). A rate of 0.3 picks Huawei
     * on about 30% of calls, 0 never does, and 1 or more always does. Everything else goes to
     * Google, which falls back to AppLovin on a 400 error.
     */
    public void loadNativeAd(int position) {
        boolean showAppLovinFirst = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("dev.show_applovin_first", false);

        if (showAppLovinFirst) {
            loadAppLovinNativeAd(position);
        } else {
            // on Huawei devices with HMS, use Huawei ads at the remotely configured rate
            String manufacturer = DeviceHelper.getManufacturer();
            // toUpperCase makes the manufacturer match case-insensitive.
            boolean isHuawei = manufacturer.toUpperCase().equals("HUAWEI");
            if (isHuawei && Helper.isHmsAvailable(context) && AGConnectConfig.getInstance() != null && AGConnectConfig.getInstance().getValueAsDouble("hms_mix_native_rate") > Math.random()) {
                loadHuaweiNativeAd(position);
            } else {
                loadGoogleUnifiedAd(position);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any click routed to this adapter only rebinds the visible rows.
        notifyDataSetChanged();
    }

    /**
     * Cached child views of one row, stored as the row's tag so a recycled convertView skips
     * findViewById.
     */
    static class ViewHolder {
        TextView tv_date;
        TextView tv_description;
        TextView tv_title;
        ImageView imageView;
        LinearLayout adview;
        CardView cardViewDate;
        TextView textCardDate;
        TextView textDay;
        TextView textTime;
        View viewLeft;
        View viewDate;
    }

}
