/*
 * Serializable record for one announcement, with public string fields that the list adapter reads
 * directly, plus page counters and an isAd flag. formatDate turns the date field into display
 * text.
 */
package net.dalvavio.klse;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AnnouncementsModel implements Serializable {
    public String ann_id;
    public String id;
    public String date;
    public String dt_announced;
    public String title;
    public String stock_description;
    public String company_code;
    public String url;


    // dummy object
    public boolean isAd = false;

    public int totalPages;
    public int currentPage;

    /**
     * Expects date as yyyy-MM-dd and returns weekday, day, short month and year in the default
     * locale; a parse failure returns an empty string instead of throwing.
     */
    public String formatDate() {
        Date date = null;
        try {
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            date = originalFormat.parse(this.date);

            DateFormat targetFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
            if (date != null) {
                String formattedDate = targetFormat.format(date);
                return formattedDate;
            }
        } catch (ParseException error) {
            error.printStackTrace();
            return "";
        }
        return "";
    }
}
