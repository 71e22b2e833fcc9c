/*
 * Holds a portfolio's int id and display name.
 */
package net.dalvavio.klse.model;

public class PortfolioList {
    public int id;
    public String name;
}
