/*
 * Record of one price alert on a stock code: volume, drop and rise amounts, lower and upper price
 * bounds, a status, and the time the alert fired. The static constants PENDING through DELETED
 * give the status values 0 to 3 that the status field holds. standard_time_alerted formats the
 * alert time as "yyyy-MM-dd HH:mm:ss" and returns an empty string when no time is set.
 */
package net.dalvavio.klse.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PriceAlertModel {
    public static int PENDING = 0;
    public static int WAITING_ALERT = 1;
    public static int ALERTED = 2;
    public static int DELETED = 3;

    public long id;
    public long server_id;
    public int server_status;

    public String code;
    public String name = "";
    public String remark = "";


    public Date time_alerted;
    public long volume;
    public double drop_for;
    public double rise_for;
    public double price_lower;
    public double price_upper;

    public int status = 0; //0: pending, 1: activated , 2: alerted , 3 : deleted
    public boolean success;
    public String error;
    public boolean isSelected = false;

    public int is_alerted;
    public Date getTime_alerted(String timeAlertedText) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
        if(time_alerted != null) {
            try {
                return dateFormat.parse(timeAlertedText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String standard_time_alerted() {
        // Locale.US keeps the digits in ASCII form whatever the device locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
        if(time_alerted != null) {
            return dateFormat.format(time_alerted);
        } else {
            return "";

        }
    }
}
