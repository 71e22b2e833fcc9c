package net.dalvavio.klse.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import net.dalvavio.klse.SettingsActivity;

/**
 * Typed access to the app's settings in the default preferences: real-time subscription and
 * market-depth level, live stream and depth toggles, chart options, display options, developer
 * toggles and limits.
 */
public class SettingsHelper {

    /** Header value "Real-Time-Api-Key" sent with real-time requests. */
    public static String apiKeyRealtime = "klse-realtime";

    /** Bar spacing of the chart WebView, read back from its script and sent as "barSpacing". */
    public static String prefChartBarSpacing = "6";

    /** Preference key (long, epoch ms) of the end of a rewarded real-time plan. */
    public static String prefRewardRealTimePlanExpiry = "pref_reward_realtime_plan_expiry";

    private static final String KEY_REALTIME_SUBSCRIBER = "realtime.subscriber";
    private static final String KEY_REALTIME_MD_LEVEL = "realtime.md_level";
    private static final String KEY_REALTIME_LAST_CHECK = "realtime.last_check";
    private static final String KEY_LIVE_STREAM = "realtime.live_stream";
    private static final String KEY_SHOW_MARKET_DEPTH = "details.show_market_depth";
    private static final String KEY_SHOW_MARKET_DEPTH10 = "details.show_market_depth10";
    private static final String KEY_DISPLAY_LOT = "pref_display_lot";
    private static final String KEY_NEWS_LIST_BIG = "pref_news.list_big";
    private static final String KEY_SHARIAH = "pref_shariah_mode";
    private static final String KEY_DEV_NEWS_ADS = "dev.news_ads";
    private static final String KEY_DEV_NEWS_RECYCLERVIEW = "dev.news_recyclerview";
    private static final String KEY_WATCHLIST_SWIPE = "watchlist.swipe";
    private static final String KEY_CHART_PERIOD = "chart.period";
    private static final String KEY_CHART_VOLUME = "chart.volume";
    private static final String KEY_CHART_CANDLE = "chart.candle";
    private static final String KEY_CHART_TOOLTIP = "chart.tooltip";
    private static final String KEY_CHART_TOUCH = "chart.touch";
    private static final String KEY_CHART_DIVIDEND_ADJUST = "chart.adjusted_price";

    /** Application context, kept for the one getter that takes none. */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        if (appContext == null && context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    // ---------------------------------------------------------------- subscription

    public static boolean isRealtimeSubscriber(Context context) {
        return prefs(context).getBoolean(KEY_REALTIME_SUBSCRIBER, false);
    }

    public static void setRealtimeSubscriber(Context context, boolean subscriber) {
        putBoolean(context, KEY_REALTIME_SUBSCRIBER, subscriber);
    }

    /** Market-depth levels of the subscription: 5 or 10. */
    public static int getRealtimeMdLevel(Context context) {
        return prefs(context).getInt(KEY_REALTIME_MD_LEVEL, 5) == 10 ? 10 : 5;
    }

    public static void setRealtimeMdLevel(Context context, int level) {
        prefs(context).edit().putInt(KEY_REALTIME_MD_LEVEL, level).apply();
    }

    /** Day (yyyy-MM-dd) the subscription was last checked with the server. */
    public static void setRealtimeSubscriberLastCheck(Context context, String date) {
        prefs(context).edit().putString(KEY_REALTIME_LAST_CHECK, date).apply();
    }

    // ---------------------------------------------------------------- real-time hosts

    /** Socket.io base: the developer's socket host when set, else the API host. */
    public static String getRealtimeSocketHost(Context context) {
        String host = prefs(context).getString("host_for_socket", "");
        if (host != null && host.startsWith("http")) {
            return host;
        }
        return SettingsActivity.apiHost(context);
    }

    /** Base URL of the real-time API ("/marketDepth.php"): the API host. */
    public static String getRealtimeApiHost() {
        return SettingsActivity.apiHost(appContext);
    }

    // ---------------------------------------------------------------- stream and depth

    public static boolean getLiveStreamEnabled(Context context) {
        return prefs(context).getBoolean(KEY_LIVE_STREAM, true);
    }

    public static void setLiveStreamEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_LIVE_STREAM, enabled);
    }

    public static boolean getShowMarketDepth(Context context) {
        return prefs(context).getBoolean(KEY_SHOW_MARKET_DEPTH, true);
    }

    public static void setShowMarketDepth(Context context, boolean show) {
        putBoolean(context, KEY_SHOW_MARKET_DEPTH, show);
    }

    public static boolean getShowMarketDepth10(Context context) {
        return prefs(context).getBoolean(KEY_SHOW_MARKET_DEPTH10, false);
    }

    public static void setShowMarketDepth10(Context context, boolean show) {
        putBoolean(context, KEY_SHOW_MARKET_DEPTH10, show);
    }

    // ---------------------------------------------------------------- display

    /** True when volumes are shown in lots rather than shares. */
    public static boolean displayLotNumber(Context context) {
        return prefs(context).getBoolean(KEY_DISPLAY_LOT, false);
    }

    /** Multiplier from lots to the unit shown: 1 when lots are shown, else 100 shares a lot. */
    public static long getVolumeUnit(Context context) {
        return displayLotNumber(context) ? 1 : 100;
    }

    public static boolean isNewsListBigEnabled(Context context) {
        return prefs(context).getBoolean(KEY_NEWS_LIST_BIG, false);
    }

    public static boolean getShariahEnabled(Context context) {
        return prefs(context).getBoolean(KEY_SHARIAH, false);
    }

    /** The news languages chosen in settings, e.g. "zh,en,ms" (each on by default). */
    public static String getNewsLanguagesQuery(Context context) {
        SharedPreferences p = prefs(context);
        StringBuilder sb = new StringBuilder();
        if (p.getBoolean("pref_news.lang.zh", true)) sb.append("zh");
        if (p.getBoolean("pref_news.lang.en", true)) sb.append(sb.length() > 0 ? "," : "").append("en");
        if (p.getBoolean("pref_news.lang.ms", true)) sb.append(sb.length() > 0 ? "," : "").append("ms");
        return sb.toString();
    }

    // ---------------------------------------------------------------- developer toggles

    public static boolean isDeveloperNewsAdsEnabled(Context context) {
        return prefs(context).getBoolean(KEY_DEV_NEWS_ADS, true);
    }

    public static void setDeveloperNewsAdEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_DEV_NEWS_ADS, enabled);
    }

    public static boolean isDeveloperNewsRecyclerviewEnabled(Context context) {
        return prefs(context).getBoolean(KEY_DEV_NEWS_RECYCLERVIEW, false);
    }

    public static void setDeveloperNewsRecyclerviewEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_DEV_NEWS_RECYCLERVIEW, enabled);
    }

    public static boolean isWatchlistSwipeEnabled(Context context) {
        return prefs(context).getBoolean(KEY_WATCHLIST_SWIPE, false);
    }

    public static void setWatchlistSwipeEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_WATCHLIST_SWIPE, enabled);
    }

    // ---------------------------------------------------------------- limits and versions

    /** Most watchlists a user may have (0 would mean no cap). */
    public static int max_watchlist(Context context) {
        return SettingsActivity.max_watchlist;
    }

    /** Version of the search reply format asked for (2 = the format with exchange and shariah flag). */
    public static int getSearchVersion(Context context) {
        return 2;
    }

    /** Version of the announcements list rows (above 1 adds the ad row). */
    public static int getAnnouncementsVersion(Context context) {
        return 2;
    }

    // ---------------------------------------------------------------- chart

    public static String getChartPeriod(Context context) {
        return prefs(context).getString(KEY_CHART_PERIOD, "1d");
    }

    public static void setChartPeriod(Context context, String period) {
        prefs(context).edit().putString(KEY_CHART_PERIOD, period).apply();
    }

    public static boolean getChartVolume(Context context) {
        return prefs(context).getBoolean(KEY_CHART_VOLUME, true);
    }

    public static void setChartVolume(Context context, boolean value) {
        putBoolean(context, KEY_CHART_VOLUME, value);
    }

    public static boolean getChartCandle(Context context) {
        return prefs(context).getBoolean(KEY_CHART_CANDLE, false);
    }

    public static void setChartCandle(Context context, boolean value) {
        putBoolean(context, KEY_CHART_CANDLE, value);
    }

    public static boolean getChartTooltip(Context context) {
        return prefs(context).getBoolean(KEY_CHART_TOOLTIP, true);
    }

    public static void setChartTooltip(Context context, boolean value) {
        putBoolean(context, KEY_CHART_TOOLTIP, value);
    }

    public static boolean getChartTouch(Context context) {
        return prefs(context).getBoolean(KEY_CHART_TOUCH, false);
    }

    public static void setChartTouch(Context context, boolean value) {
        putBoolean(context, KEY_CHART_TOUCH, value);
    }

    public static boolean getChartDividendAdjust(Context context) {
        return prefs(context).getBoolean(KEY_CHART_DIVIDEND_ADJUST, true);
    }

    public static void setChartDividendAdjust(Context context, boolean value) {
        putBoolean(context, KEY_CHART_DIVIDEND_ADJUST, value);
    }
}
