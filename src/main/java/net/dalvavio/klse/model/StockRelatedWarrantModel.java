/*
 * Holds market data for one warrant tied to a stock, with prices, volumes, gearing, premium and
 * maturity date. periodLeft() passes the maturity date's epoch millis to the static
 * periodLeft(long). That method compares the time with the current clock and picks a short
 * remaining-time text, from a day up to months.
 */
package net.dalvavio.klse.model;

import java.util.Date;

public class StockRelatedWarrantModel {
    public String code;
    public String name;
    public Date maturity_date;
    public double ref_price;
    public double price;
    public double price_bid;
    public double price_ask;
    public long volume;
    public long volume_buy;
    public long volume_sell;
    public double gearing;
    public double premium;
    public double premium_percent;

    public String periodLeft() {
        // maturity_date must be set, because a null date makes getTime throw a
        // NullPointerException.
        long maturityTime = maturity_date.getTime();
        return periodLeft(maturityTime);
    }

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final int WEEK_MILLIS = 7 * DAY_MILLIS;
    /**
     * The cast to long comes before the multiply because 30 days is 2,592,000,000 ms, which is
     * past the int maximum of 2,147,483,647.
     */
    private static final long MONTH_MILLIS = 30 * (long)DAY_MILLIS;
    private static final long YEAR_MILLIS = Math.round(365.25 * DAY_MILLIS);


    public static String periodLeft(long time) {
        // Values below 10^12 are treated as seconds; for example 1,700,000,000 becomes
        // 1,700,000,000,000 ms.
        if (time < 1_000_000_000_000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }
        long now = System.currentTimeMillis();
        long diff = time - now;
        long allow = DAY_MILLIS * 2;
        // Order matters here: non-positive times give "-" before the expired check, which would
        // otherwise catch them as well.
        if (time <= 0) {
            return "-";
        } else if (time <= now) {
            return "expired";
        } else if (diff < allow) {
            // Anything under 48 hours left reads as "1 day".
            return "1 day";
        } else if (diff < WEEK_MILLIS) {
            // Whole days, truncated by long division, so 5.7 days left gives "5 days".
            return diff / DAY_MILLIS + " days";
        } else if (diff < WEEK_MILLIS * 2 && diff > DAY_MILLIS * 7){
            return "1 week";
        } else if (diff > WEEK_MILLIS * 2 && diff < MONTH_MILLIS) {
            // Long division already floors; for example, 20 days left gives 2 whole weeks, so the
            // result is "2 weeks".
            return Math.round(Math.floor(diff / WEEK_MILLIS)) + " weeks";
        } else if (diff > MONTH_MILLIS && diff < 2 * MONTH_MILLIS) {
            return  "1 month";
        } else if (diff > 2 * MONTH_MILLIS) {
            // For example, 75 days left divided by 30-day months gives 2, so the result is "2
            // months".
            return Math.round(Math.floor(diff / MONTH_MILLIS)) + " months";
        } else if (diff > YEAR_MILLIS && diff < 2 * YEAR_MILLIS) {
            return "1 year ago";
        } else {
            return Math.round(Math.floor(diff / YEAR_MILLIS)) + " years";        }
    }
}
