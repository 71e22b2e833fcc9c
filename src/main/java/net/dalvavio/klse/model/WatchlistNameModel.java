/*
 * Names one watchlist with local and server ids, sync status, sort position and a
 * news-notification flag.
 */
package net.dalvavio.klse.model;

public class WatchlistNameModel {
    public long id;
    public long server_id;
    public String name;
    public int server_status;
    public int sort_order;
    public int is_news_notification; //0 - no notification , 1 , notification on
}
