/*
 * One row of a portfolio drawer list. type separates header or summary rows from ordinary ones, id
 * starts at -1 and ImageResource starts at 0.
 */
package net.dalvavio.klse.model;

public class PortfolioDrawer {
    public String name;
    public long id = -1;
    public int type = 0;
    public int ImageResource =0;
    public double cash_value;

    public static int TYPE_HEADER = 1;

    public static int TYPE_SUMMARY = 2;

}
