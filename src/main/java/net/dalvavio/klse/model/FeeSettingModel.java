/*
 * Holds one portfolio's trading fee settings: brokerage, clearing and stamp duty with their
 * minimums or caps, a GST percentage, and sync ids.
 */
package net.dalvavio.klse.model;

public class FeeSettingModel {
    public long id;
    public long server_id;
    public long portfolio_id;
    public double brokerage_percent;
    public double brokerage_min;
    public double clearing_percent;
    public double clearing_cap;
    public double stampduty_rate;
    public double stampduty_cap;
    public double gst_percent;
    public int server_status;
}
