/*
 * Static utilities with no state beyond a few constants. The number parsers strip commas and
 * spaces and try an integer parse before a double parse. They return zero instead of throwing.
 * Each formatter builds a fresh DecimalFormat with US symbols, so '.' and ',' mean the same in
 * every device locale. The date helpers use fixed yyyy-MM-dd patterns, shift server wall-clock
 * times into the device zone, and turn the milliseconds elapsed since a time into several
 * relative-time styles. The rest measure and decorate views, encode and hash text, and probe the
 * platform for Play services, the com.huawei.hwid package, PDF viewers and settings screens.
 */
package net.dalvavio.klse.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers used across the app: lenient number parsing, number, price and date formatting,
 * relative times, unit conversion, hashing and platform checks.
 */
public class Helper {

    /**
     * Line separator of the running system; "\n" when the property is not set.
     */
    public static String newline = System.getProperty("line.separator", "\n");

    /** Time zone of the dates the server sends. */
    private static final TimeZone SERVER_TIME_ZONE = TimeZone.getTimeZone("Asia/Kuala_Lumpur");

    /**
     * Millisecond units; each relative-time method compares the elapsed milliseconds with
     * multiples of these.
     */
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    // ---------------------------------------------------------------- parsing

    public static boolean stringEmpty(String s) {
        // Only null and "" count as empty; a string of spaces does not.
        return s == null || s.equals("");
    }

    /**
     * Drops grouping commas and every space, so "1,234 500" parses as 1234500. A null becomes "",
     * which each parser maps to zero.
     */
    private static String cleanNumber(String s) {
        if (s == null) return "";
        return s.replace(",", "").replace(" ", "").trim();
    }

    /** Parses an integer; empty or bad input gives 0, a decimal is cut to its integer part. */
    public static Integer parseInt(String s) {
        String t = cleanNumber(s);
        if (t.isEmpty()) return 0;
        try {
            // The integer parse is tried first so exact values keep full precision. "12.7" or
            // "1e3" fall through to the double parse and are cut toward zero, giving 12 and 1000.
            // Text beyond the int range also falls through, and the cast clamps it, so
            // "3000000000" gives Integer.MAX_VALUE.
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(t);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * Same steps as parseInt at long width: "1,500.9" gives 1500.
     */
    public static Long parseLong(String s) {
        String t = cleanNumber(s);
        if (t.isEmpty()) return 0L;
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(t);
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static Double parseDouble(String s) {
        String t = cleanNumber(s);
        if (t.isEmpty()) return 0d;
        try {
            double d = Double.parseDouble(t);
            // The text "NaN" parses to NaN, which is turned into 0. "Infinity" is returned as it
            // is.
            return Double.isNaN(d) ? 0d : d;
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static float parseFloat(String s) {
        // Narrowing to float turns values beyond the float range into infinity.
        return parseDouble(s).floatValue();
    }

    // ---------------------------------------------------------------- numbers to text

    private static DecimalFormat decimalFormat(String pattern, RoundingMode roundingMode) {
        // Pinning US symbols keeps '.' as the decimal point and ',' as the grouping separator,
        // whatever the device locale.
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(roundingMode);
        return df;
    }

    /**
     * Optional digits: 2 gives "#,##0.##", which shows 1.5 as "1.5" and 2 as "2".
     */
    private static String optionalDecimals(int decimals) {
        StringBuilder sb = new StringBuilder("#,##0");
        if (decimals > 0) {
            sb.append('.');
            for (int i = 0; i < decimals; i++) sb.append('#');
        }
        return sb.toString();
    }

    /**
     * Required digits: 2 gives "#,##0.00", which shows 1.5 as "1.50". Zero decimals gives "#,##0"
     * with no point.
     */
    private static String fixedDecimals(int decimals) {
        StringBuilder sb = new StringBuilder("#,##0");
        if (decimals > 0) {
            sb.append('.');
            for (int i = 0; i < decimals; i++) sb.append('0');
        }
        return sb.toString();
    }

    public static String getShortNumberFigure(double value) {
        // Shortens every size from 1 up, with at most two decimals rounded half up.
        return getShortNumberFigure(value, 1, 2, RoundingMode.HALF_UP);
    }

    public static String getShortNumberFigure(double value, int decimals) {
        return getShortNumberFigure(value, 1, decimals, RoundingMode.HALF_UP);
    }

    public static String getShortNumberFigure(double value, int decimals, RoundingMode roundingMode) {
        return getShortNumberFigure(value, 1, decimals, roundingMode);
    }

    /**
     * Compact figure: 1,234,567 becomes "1.23M" (K, M, B). Values whose size is below
     * {@code shortenFrom} are shown in full with grouping, e.g. a bid size under a million.
     */
    public static String getShortNumberFigure(double value, long shortenFrom, int decimals, RoundingMode roundingMode) {
        DecimalFormat df = decimalFormat(optionalDecimals(decimals), roundingMode);
        double abs = Math.abs(value);
        // Below the threshold the full grouped value is shown: with shortenFrom 1,000,000, a size
        // of 850,000 prints "850,000".
        if (abs < shortenFrom) {
            return df.format(value);
        }
        // The rounding checks move a value up a unit when its rounded form would reach 1000 in the
        // lower one. With two decimals, 999,999 is below 1e6, but 999.999 thousands formats as
        // "1,000", so the M branch prints 0.999999 as "1M" instead of "1,000K".
        if (abs >= 1e9 || roundsToThousand(df, abs / 1e6)) return df.format(value / 1e9) + "B";
        if (abs >= 1e6 || roundsToThousand(df, abs / 1e3)) return df.format(value / 1e6) + "M";
        // 1,234 with two decimals gives "1.23K".
        if (abs >= 1e3) return df.format(value / 1e3) + "K";
        // Reached only for sizes below a thousand that are at or above shortenFrom; they keep
        // their full form.
        return df.format(value);
    }

    private static boolean roundsToThousand(DecimalFormat df, double scaled) {
        try {
            // Formats and then parses back, so the check sees the value after rounding to the
            // pattern's decimals. A parse failure counts as not reaching a thousand.
            return df.parse(df.format(scaled)).doubleValue() >= 1000;
        } catch (ParseException e) {
            return false;
        }
    }

    /** Counts such as likes and followers: 950, 1.2k, 3.4m. */
    public static String getShortNumber(long count) {
        // Rounding down keeps a count from rounding up into the next unit: 1,999 shows "1.9k" and
        // 999,999 shows "999.9k".
        DecimalFormat df = decimalFormat("0.#", RoundingMode.DOWN);
        long abs = Math.abs(count);
        if (abs >= 1000000000L) return df.format(count / 1e9) + "b";
        if (abs >= 1000000L) return df.format(count / 1e6) + "m";
        if (abs >= 1000L) return df.format(count / 1e3) + "k";
        // Below 1,000 the raw count is printed without grouping.
        return String.valueOf(count);
    }

    public static String formatNumber(long value) {
        return decimalFormat("#,##0", RoundingMode.HALF_UP).format(value);
    }

    public static String formatNumber(double value, int decimals) {
        return decimalFormat(fixedDecimals(decimals), RoundingMode.HALF_UP).format(value);
    }

    /** Percentage with its sign character: 1.234 gives "1.23%". */
    public static String formatPercent(double value) {
        return formatPercent(value, 2);
    }

    public static String formatPercent(double value, int decimals) {
        // The value is taken as already being a percentage and is not multiplied by 100.
        return decimalFormat(fixedDecimals(decimals), RoundingMode.HALF_UP).format(value) + "%";
    }

    /** Price with 3 decimals, as quoted on the exchange. */
    public static String formatPrice(double value) {
        return formatPrice(value, 3);
    }

    public static String formatPrice(double value, int decimals) {
        return decimalFormat(fixedDecimals(decimals), RoundingMode.HALF_UP).format(value);
    }

    /** Market-depth price: "-" for an empty level, otherwise a 3-decimal price. */
    public static String formatPriceWithPrice(double value) {
        // A zero price marks an empty depth level.
        if (value == 0) return "-";
        return formatPrice(value, 3);
    }

    public static String formatCurrency(double value) {
        return decimalFormat("#,##0.00", RoundingMode.HALF_UP).format(value);
    }

    public static String signedNumber(double value) {
        String s = decimalFormat("#,##0.###", RoundingMode.HALF_UP).format(value);
        // Only positive values get "+"; negatives carry their own "-", and zero shows no sign. At
        // most three decimals are kept.
        return value > 0 ? "+" + s : s;
    }

    // ---------------------------------------------------------------- dates

    public static String DateToString(Date date) {
        if (date == null) return "";
        // A new SimpleDateFormat is made on each call because instances of that class must not be
        // shared between threads. It uses the device time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public static Date StringToDate(String text) {
        if (text == null) return null;
        try {
            // Null means the text could not be parsed. Text after a valid leading date is ignored
            // by this parse call.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date StringToDateTime(String text) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A date parsed from server text holds the server's wall-clock time read in the device zone;
     * this moves it to the same instant in the device zone.
     */
    public static Date toLocalDate(Date date) {
        // A null date gives the current time rather than null, so callers can format the result
        // directly.
        if (date == null) return new Date();
        TimeZone local = TimeZone.getDefault();
        long t = date.getTime();
        // Both offsets are taken at the instant itself, so daylight saving in the device zone is
        // honoured. Example with the device at UTC+1 and the server eight hours ahead of UTC: the
        // offset is 1h − 8h = −7h, so a server "10:00" read as 10:00 device time becomes 03:00,
        // the same instant.
        long offset = local.getOffset(t) - SERVER_TIME_ZONE.getOffset(t);
        return new Date(t + offset);
    }

    private static String dateText(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    private static String plural(long n, String unit) {
        // Adds "s" to any count but exactly 1, so 0 gives "0 minutes".
        return n + " " + unit + (n == 1 ? "" : "s");
    }

    /** "just now", "5 minutes ago", "2 hours ago", "yesterday", "3 days ago", then the date. */
    public static String getTimeAgo(long time) {
        // A time in the future gives a negative difference, which lands in "just now" here and in
        // the other relative-time methods.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) return "just now";
        // Integer division truncates: 119 seconds gives "1 minute ago".
        if (diff < HOUR) return plural(diff / MINUTE, "minute") + " ago";
        if (diff < DAY) return plural(diff / HOUR, "hour") + " ago";
        // "yesterday" means 24 to 48 hours ago, not the previous calendar day.
        if (diff < 2 * DAY) return "yesterday";
        // The count here is at least 2, so the plural is always right.
        if (diff < 7 * DAY) return (diff / DAY) + " days ago";
        return dateText(time, "dd MMM yyyy");
    }

    /** Last trade time: "5 min ago" within the hour, the time of day today, else date and time. */
    public static String getTimeAgo2(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) return "just now";
        if (diff < HOUR) return (diff / MINUTE) + " min ago";
        // Compares calendar dates in the device zone through their yyyy-MM-dd text. Anything from
        // today that is more than an hour old shows only the clock time.
        if (DateToString(new Date(time)).equals(DateToString(new Date()))) return dateText(time, "h:mm a");
        return dateText(time, "dd MMM h:mm a");
    }

    /** Notifications: "5 mins", "2 hrs", "3 days", then the date. */
    public static String getTimeAgo3(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) return "now";
        // "min" for exactly one minute, "mins" otherwise; the hour line below works the same way.
        if (diff < HOUR) return (diff / MINUTE) + (diff / MINUTE == 1 ? " min" : " mins");
        if (diff < DAY) return (diff / HOUR) + (diff / HOUR == 1 ? " hr" : " hrs");
        if (diff < 7 * DAY) return plural(diff / DAY, "day");
        return dateText(time, "dd MMM yyyy");
    }

    /** Like getTimeAgo, with the time of day for anything older than a day. */
    public static String getTimeAgo4(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) return "just now";
        if (diff < HOUR) return plural(diff / MINUTE, "minute") + " ago";
        if (diff < DAY) return plural(diff / HOUR, "hour") + " ago";
        // Past a day this style switches straight to an absolute date and time.
        return dateText(time, "dd MMM yyyy h:mm a");
    }

    /** "5m", "2h", "3d", then "12 Mar". */
    public static String getTimeAgoShort(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) return "now";
        if (diff < HOUR) return (diff / MINUTE) + "m";
        if (diff < DAY) return (diff / HOUR) + "h";
        if (diff < 7 * DAY) return (diff / DAY) + "d";
        // Drops the year, so a date from another year looks the same as one from this year.
        return dateText(time, "dd MMM");
    }

    // ---------------------------------------------------------------- views

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The scale is densityDpi over DENSITY_DEFAULT (160): at 480 dpi, 16 dp becomes 48 px.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float convertPixelsToDp(float px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /** Sizes a ListView (inside a scroll view) to the total height of its items. */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return false;

        int numberOfItems = listAdapter.getCount();
        // Items are measured at most as wide as the list once it has a width. Before the first
        // layout the width is unconstrained, which can change the height of wrapped text.
        int width = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalItemsHeight = 0;
        for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
            // A fresh item view is built for each position with no recycling, so the cost grows
            // with the item count.
            View item = listAdapter.getView(itemPos, null, listView);
            if (item.getLayoutParams() == null) {
                // measure reads the layout params, and a view inflated without a parent may have
                // none.
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalItemsHeight += item.getMeasuredHeight();
        }
        // Dividers lie only between items: n items have n − 1 dividers, and an empty list has
        // none.
        int totalDividersHeight = listView.getDividerHeight() * Math.max(0, numberOfItems - 1);

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adding the list's own padding keeps the last item from being clipped.
        params.height = totalItemsHeight + totalDividersHeight + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
        listView.requestLayout();
        return true;
    }

    /** Removes the underline from every link span of the text view's text. */
    public static void stripUnderlines(TextView textView) {
        // Copying into a SpannableString lets spans be replaced whatever kind of text the view
        // holds; setText then installs the copy.
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            int flags = s.getSpanFlags(span);
            s.removeSpan(span);
            // Keeps the same range and flags and the same URL, so clicks behave as before; only
            // drawing changes.
            s.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, flags);
        }
        textView.setText(s);
    }

    private static class URLSpanNoUnderline extends URLSpan {
        URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // URLSpan first sets the link colour and underline; only the underline is then
            // switched off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /** Height the whole text would take at the view's width (screen width when not laid out), ignoring maxLines. */
    public static int getTextViewHeight(TextView textView) {
        int width = textView.getWidth();
        // A view that has not been laid out has width 0, so the screen width serves as an
        // estimate.
        if (width <= 0) {
            width = textView.getResources().getDisplayMetrics().widthPixels;
        }
        // Kept at least 1 px, because StaticLayout needs a positive width.
        width = Math.max(1, width - textView.getPaddingLeft() - textView.getPaddingRight());
        CharSequence text = textView.getText() == null ? "" : textView.getText();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .build();
        return layout.getHeight() + textView.getPaddingTop() + textView.getPaddingBottom();
    }

    @SuppressWarnings("deprecation")
    public static CharSequence fromHtml(String html) {
        if (html == null) html = "";
        // FROM_HTML_MODE_LEGACY keeps the behaviour of the one-argument call, so both branches
        // give the same output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /** Lays a centred error message over the given view (over its parent when it is no container). */
    public static void addErrorScreen(Context context, View view, String msg) {
        if (view == null) return;
        // A view that is not a container is covered through its parent. With no container at all,
        // nothing is added.
        ViewGroup container = view instanceof ViewGroup ? (ViewGroup) view
                : (view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null);
        if (container == null) return;
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) convertDpToPixel(16, context);
        textView.setPadding(padding, padding, padding, padding);
        // A FrameLayout gets the message centred over its whole area. Any other container gets a
        // full-width row added after its children.
        if (container instanceof FrameLayout) {
            container.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            container.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    // ---------------------------------------------------------------- web and text

    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        if (domain == null) return "";
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }

    public static String URLEncode(String text) {
        if (text == null) return "";
        try {
            // Form encoding: spaces become "+", not "%20".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private static String hash(String algorithm, String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            // A null text is hashed as "".
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking turns each byte into 0–255 before it is printed as two lowercase hex
                // digits. This gives 32 characters for MD5 and 64 for SHA-256.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Returns "" when the runtime does not offer the algorithm.
            return "";
        }
    }

    public static String md5(String text) {
        return hash("MD5", text);
    }

    public static String sha256(String text) {
        return hash("SHA-256", text);
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before the pattern runs.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    // ---------------------------------------------------------------- platform

    public static boolean isGmsAvailable(Context context) {
        try {
            // Only SUCCESS counts, so states such as an update being needed count as unavailable.
            // A runtime exception from the library also gives false.
            return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Huawei Mobile Services: present when its core package is installed. */
    public static boolean isHmsAvailable(Context context) {
        try {
            // Only checks that the package is installed, not its version or whether it is enabled.
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isHmsAvailableOnly(Context context) {
        // True only when that package is present and Play services are not available.
        return isHmsAvailable(context) && !isGmsAvailable(context);
    }

    public static boolean checkPlayServices(Context context) {
        return isGmsAvailable(context);
    }

    public static boolean canDisplayPdf(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A dummy file URI is used only for type matching and no file is read. Any activity that
        // accepts a PDF view intent counts.
        intent.setDataAndType(Uri.parse("file:///x.pdf"), "application/pdf");
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Opens the system settings page of this app's notifications. */
    public static void goToAppNotification(Context context) {
        Intent intent = new Intent();
        // From Android O the system has a notification page for each app. Older versions open the
        // app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Required because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When the device has no such screen, the failure is logged and nothing is shown.
            MyLog.e("Helper", "no notification settings screen", e);
        }
    }

    /** Default translation language: the device language when it is one of en, zh, ms, else en. */
    public static String getDefaultLanguage() {
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("zh") || lang.equals("ms") || lang.equals("en")) return lang;
        // "in" and "id", both codes of Indonesian, are mapped to Malay.
        if (lang.equals("in") || lang.equals("id")) return "ms";
        return "en";
    }

    /** Display name of the chosen translation language (pref_translationLang). */
    public static String getTranslationLanguageString(Context context) {
        String lang = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_translationLang", getDefaultLanguage());
        switch (lang) {
            case "zh":
                return "Chinese";
            case "ms":
                return "Malay";
            case "en":
                return "English";
            default:
                // Any other stored code is named by Locale in English, for example "ja" gives
                // "Japanese".
                return new Locale(lang).getDisplayLanguage(Locale.ENGLISH);
        }
    }
}
