package net.dalvavio.klse.helper;

import java.util.List;

/**
 * A watchlist as sent to the paired watch (serialised with Gson: id, name and, for the list the
 * watch asked for, its stocks).
 */
public class Watchlist {
    public long id;
    public String name;
    public List<Stock> stocks;

    public Watchlist(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
