/*
 * Plain data holder for one announcement: server ids, code, text fields, announcement date,
 * warrant flag and reference link.
 */
package net.dalvavio.klse.model;

import java.util.Date;

public class AnnouncementModel {

    public long ann_id;
    public String id;
    public String code;
    public String category;
    public String caption;
    public String summary;
    public String company_description;
    public Date date_announced;
    public boolean is_warrant;
    public String ref_url;
}
