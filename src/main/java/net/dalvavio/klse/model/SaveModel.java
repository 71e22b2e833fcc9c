/*
 * Serializable record of one saved item with its title, summary, source, type, creation time and
 * picture.
 */
package net.dalvavio.klse.model;

import java.io.Serializable;
import java.util.Date;

public class SaveModel implements Serializable {
    public long id;
    public String summary;
    public String from_name;
    public String from;
    public long type;
    public String title;
    public Date created_time;
    public String picture;
}
