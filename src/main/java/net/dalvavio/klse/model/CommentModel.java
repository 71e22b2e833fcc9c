/*
 * Serializable data holder for one comment. It carries the author, like and reply counts, nested
 * replies, link entities, and display-only state such as translation flags and adapter position.
 * formatDate takes any Date, while datetime() formats the comment's own timestamp. Both use the
 * pattern "EEE, MMM dd yyyy, hh:mm a" in the device's default locale and return an empty string
 * for a null date.
 */
package net.dalvavio.klse.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentModel implements Serializable {

    public long id;
    public String foreign_id;
    public String class_name;
    public String username;
    public String user_id;
    public Date datetime;
    public long parent_id;
    /**
     * Created eagerly, so reading from.name never needs a null check on from itself.
     */
    public User from = new User();
    public long like_count;
    public String message;
    public long edit_count;
    public String app_url;
    public String app_name;
    public int is_hide;
    public int reply_count;
    public List<CommentModel> replies;
    public Object streamData;
    /**
     * Defaults to an empty string rather than null, so comparisons on it need no null check.
     */
    public String streamType = "";

    public String autoTranslatedText;
    public String translatedMessage;
    public int user_likes;
    public boolean showTranslatedMessage;
    /**
     * Starts true, so auto-translated text is shown until this flag is turned off.
     */
    public boolean isShowAutoTranslatedText = true;

    public boolean isMessageExpanded;
    /**
     * Starts at -1, a value no list position can take, so code can tell whether a position was
     * ever assigned.
     */
    public int adapterPosition = -1;

    public List<Link> links;

    /**
     * Builds a new formatter on every call, so calls from different threads never share one
     * SimpleDateFormat.
     */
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

    /**
     * Inner, not static, classes: each instance keeps a reference to its enclosing CommentModel,
     * and serializing one also writes that outer object.
     */
    public class User implements Serializable {
        public long id;
        public String name;
        public String oauth_id;
        public String oauth_provider;
    }

    public class Link implements Serializable {
        public Entity entity;
        public int length;
        public int offset;
    }

    public class Entity implements Serializable {
        public String id;
        public String type;
        public String url;
    }
}
