package net.dalvavio.klse.helper;

import java.math.BigDecimal;

/**
 * One stock of a watchlist as sent to the paired watch (serialised with Gson). Prices keep the
 * three decimals they were built with.
 */
public class Stock {
    public String code;
    public String name;
    public BigDecimal price;
    public BigDecimal ref_price;
    public long volume;

    public Stock(String code, String name, BigDecimal price, BigDecimal refPrice, long volume) {
        this.code = code;
        this.name = name;
        this.price = price;
        this.ref_price = refPrice;
        this.volume = volume;
    }
}
