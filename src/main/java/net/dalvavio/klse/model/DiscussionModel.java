/*
 * Data holder for one discussion post with its topic, message, author and translation state. The
 * JSON key "class" maps onto className through the Gson annotation, because class is a reserved
 * word in Java. formatDate and datetime() render dates with the pattern "EEE, MMM dd yyyy, hh:mm
 * a" in the default locale and return an empty string for a null date.
 */
package net.dalvavio.klse.model;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DiscussionModel {
    public long id;
    public String foreign_id;
    @SerializedName("class")
    public String className;
    public String username;
    public Date datetime;
    public String topic;
    public String message;
    /**
     * Created eagerly, so from is never null after construction.
     */
    public User from = new User();

    public String translatedText;
    public String autoTranslatedText;
    public boolean translated = false;

    public static String formatDate(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("EEE, MMM dd yyyy, hh:mm a", Locale.getDefault());
        if (date == null || date.equals("") || date.equals("0000-00-00")) {
            return "";
        } else {
            return dateFormat.format(date);
        }
    }

    public String datetime() {
        DateFormat dateFormat = new SimpleDateFormat("EEE, MMM dd yyyy, hh:mm a", Locale.getDefault());
        if (datetime != null) {
            return dateFormat.format(datetime);
        } else {
            return "";
        }
    }

    public class User {
        public long id;
        public String name;
        public String oauth_id;
        public String oauth_provider;
    }
}
