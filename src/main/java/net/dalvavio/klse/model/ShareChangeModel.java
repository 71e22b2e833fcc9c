/*
 * Serializable record of one share change entry with its ratio, offer price, and announcement and
 * ex dates. Dates are shown as "dd MMM yyyy" with English month names, or as an empty string when
 * null. offer_price() shows the price with thousands grouping and four decimals, so 1.5 becomes
 * "1.5000".
 */
package net.dalvavio.klse.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Attention:
 *
 * id: this id from server
 */
public class ShareChangeModel implements Serializable {

    public String id;
    public long ann_id;
    public String code;
    public String name;
    public String indicator;
    public Date date_announced;
    public Date ex_date;
    public String ratio;
    public double offer_price;
    public String entitlement_subject;
    public String ref_url;

    public String date_announced() {
        // Locale.ENGLISH keeps the month abbreviations fixed whatever the device language.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        if (date_announced != null) {
            return dateFormat.format(date_announced);
        } else {
            return "";
        }
    }

    public String ex_date() {
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        if (ex_date != null) {
            return dateFormat.format(ex_date);
        } else {
            return "";
        }
    }

    public String offer_price() {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.0000");
        return decimalFormat.format(offer_price);
    }
}
