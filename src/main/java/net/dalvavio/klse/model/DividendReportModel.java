/*
 * Serializable record of one dividend entitlement, with its announcement, ex, entitlement and
 * payment dates and the amount. The accessor methods named after fields turn these values into
 * display text. Dates become "dd MMM yyyy" with English month names on any device, and a null date
 * becomes an empty string. The amount is shown with thousands grouping and exactly four decimals.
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
 * id: this id from server
 */
public class DividendReportModel implements Serializable{
    public String id;
    public long ann_id;
    public String code;
    public String name;
    public String indicator;
    public Date date_announced;
    public Date ex_date;
    public Date entitlement_date;
    public Date payment_date;
    public double amount;
    public String financial_year_end;
    public String entitlement_subject;
    public String ref_url;

    /**
     * Empty by default rather than null.
     */
    public String streamType = "";

    /**
     * For example, 1234.5 becomes "1,234.5000" and 0.02 becomes "0.0200". Digits past the fourth
     * are rounded with DecimalFormat's default half-even mode, and the separators come from the
     * default locale.
     */
    public String amount() {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.0000");
        return decimalFormat.format(amount);
    }

    public String date_announced() {
        // Locale.ENGLISH keeps month abbreviations such as "Jan" the same whatever the device
        // language.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        if (date_announced != null) {
            return dateFormat.format(date_announced);
        } else {
            return "";
        }
    }

    public String entitlement_date() {
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        if (entitlement_date != null) {
            return dateFormat.format(entitlement_date);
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

    public String payment_date() {
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        if (payment_date != null) {
            return dateFormat.format(payment_date);
        } else {
            return "";
        }
    }
}
