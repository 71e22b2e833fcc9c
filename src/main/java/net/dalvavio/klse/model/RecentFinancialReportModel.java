/*
 * Serializable record of one quarterly financial report: announcement and quarter-end dates, NTA,
 * EPS and DPS, revenue and profit figures, links and a summary flag. announced_date() and
 * quarter_date_end() render dates as "dd MMM yyyy" in the device locale. quarter_date_end_for_api
 * renders the quarter end as "yyyy-MM-dd" in the US locale. All three return an empty string when
 * their date is null.
 */
package net.dalvavio.klse.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecentFinancialReportModel implements Serializable{
    public String id;
    public long ann_id;
    public String code;
    public String name;
    public long figure_unit = 1;
    public Date announced_date;
    public Date quarter_date_end;
    public String current_quarter;
    public double NTA;
    public double EPS;
    public double DPS;
    public long revenue;
    public long profit_loss;
    public long pl_for_period; //for period
    public long pl_net; //net
    public double profit_percent;
    public String ref_url;
    public String direct_url;
    public int has_summary;

    /**
     * from published data -> announced date
     */
    public String announced_date() {
        // Month names follow the device locale here, so the same date can read differently on
        // different devices.
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        if(announced_date != null) {
            return dateFormat.format(announced_date);
        } else {
            return "";

        }
    }

    public String quarter_date_end() {
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        if(quarter_date_end != null) {
            return dateFormat.format(quarter_date_end);
        } else {
            return "";

        }
    }

    public String quarter_date_end_for_api() {
        // Locale.US keeps this numeric form identical on every device, unlike the display helpers
        // above.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if(quarter_date_end != null) {
            return dateFormat.format(quarter_date_end);
        } else {
            return "";

        }
    }

}
