/*
 * Holds one dividend record as public fields with no behaviour.
 */
package net.dalvavio.klse;

public class UserDividendModel {
    public long id;
    public String code;
    public String remark;
    public String date_paid;
    public double amount;
    public int list_id;
}
