/*
 * Serializable record of one notification. It holds read and notified flags stored as ints, the
 * sender, source application, link, timestamps, message text, an optional attached comment, and a
 * display template and image. Application is a nested id-and-name pair for the app the
 * notification came from. Like its enclosing class it is Serializable, so the whole record can be
 * written in one go.
 */
package net.dalvavio.klse.model;

import java.io.Serializable;
import java.util.Date;

public class NotificationModel implements Serializable {
    public long id;
    public int is_notified;
    public int is_read;
    public String foreign_id;
    public String from_id;
    public String from_name;
    public String app_name;
    public String class_name;
    public String app_id;
    public String url;
    public Date created;
    public Date modified;
    public String message;

    public CommentModel comment;

    public class Application implements Serializable {
        public String id;
        public String name;
    }

    public Date updated;
    public Application application;
    public String template;
    public String image_url;
}
