/*
 * Serializable record of one post with its author, message, attachments, link entities, preview
 * metadata, and like and comment counts. getCommentCount and getLikeCount pass the raw counts
 * through Helper.getShortNumber for display. Each nested type is Serializable as well, because
 * serializing a post also writes the objects it holds.
 */
package net.dalvavio.klse.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dalvavio.klse.helper.Helper;

public class PostModel implements Serializable {
    public long id;
    public int privacy;
    public Date datetime;
    public String title;
    public User user;
    public String message;
    /**
     * Starts as an empty list, so callers can loop over attachments without a null check; links
     * has no such default and can be null.
     */
    public List<Attachment> attachments = new ArrayList<>();
    public List<Link> links;

    public Meta meta;
    public String meta_url;
    public int user_likes;
    public int like_count;
    public int comment_count;


    public int streamType = 1;
    public int imagePosition = 0;

    public String getCommentCount() {
        return Helper.getShortNumber(comment_count);
    }

    public String getLikeCount() {
        return Helper.getShortNumber(like_count);
    }

    /**
     * Inner, not static, classes: each instance keeps a reference to its enclosing PostModel,
     * which is written along with it when serialized.
     */
    public class User implements Serializable {
        public long id;
        public String name;
        public String oauth_id;
        public String oauth_provider;
        public String avatarUrl;
    }

    public class Attachment implements Serializable {
        public String id;
        public String link;
        public String type;
    }

    public class Meta implements Serializable {
        public String id;
        public String url;
        public String image;
        public String title;
        public String description;
    }

    /**
     * Link and Entity are Serializable, so a post whose links list holds entries
     * can be written like the other nested models.
     */
    public class Link implements Serializable {
        public int length;
        public int offset;
        public boolean offset_inapp = false;
        public Entity entity;
    }

    public class Entity implements Serializable {
        public String id;
        public String name;
        public String type;
        public String url;
    }

}
