/*
 * Records one dividend received for a stock code in a list (list 1 by default), with its pay date,
 * amount, remark and server sync fields.
 */
package net.dalvavio.klse.model;

import java.util.Date;

public class TableDividendModel {

    public long id;
    public long server_id;
    public String name = "";
    public long list_id =1;
    public String code;
    public Date date_paid;
    public double amount;
    public long server_status ;
    public String remark = "";
}
