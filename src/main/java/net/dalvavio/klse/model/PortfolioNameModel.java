/*
 * Names one portfolio with local and server ids, its cash value and its sync status.
 */
package net.dalvavio.klse.model;

public class PortfolioNameModel {
    public long id;
    public long server_id;
    public String name;
    public double cash_value;
    public int server_status;
}
