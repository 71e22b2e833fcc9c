/*
 * Serializable record of one portfolio holding or trade, with local and server ids, sync status,
 * prices, unit counts, fees, profit and volume.
 */
package net.dalvavio.klse.model;

import java.io.Serializable;
import java.util.Date;

public class PortfolioModel implements Serializable {
    public long id;
    /**
     * A new holding belongs to list 1 unless set otherwise.
     */
    public long list_id =1;
    public long server_id;
    public int server_status;

    public String code;
    public String name = "";

    public double price_current = 0;
    public double price_ref = 0;
    public double price_buy = 0;
    public double price_sold = 0; // total selling amount
    public long unit_buy;
    public long unit_sold = 0;
    public double fees = 0; //buying fees
    public String type = "b"; //b = buy, s = sell  w=waw
    public String remark = "";
    public Date date_buy = null;

    /**
     * These two fields sit beside price_buy and unit_buy as a second pair of buy price and units,
     * and both start at 0.
     */
    public double ori_price_buy = 0;
    public long ori_unit_buy = 0;

    public String update_type = "";

    public double selling_fees = 0; //selling fees

    public double profit = 0;
    public long volume =0;
}
