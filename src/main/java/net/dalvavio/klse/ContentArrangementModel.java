/*
 * Holds one tab's key, icon resource and title, plus the default comma-separated key order.
 */
package net.dalvavio.klse;

public class ContentArrangementModel {
	public String key;
	public int image;
	public String title;
	
	public static String defaultArrangement = "indices,search,watchlist,news,pl,screener,brokerage,announcement,alerts";
}
