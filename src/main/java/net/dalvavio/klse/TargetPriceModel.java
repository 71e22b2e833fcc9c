/*
 * Holds one target-price row, with every field kept as the string read from the JSON reply.
 */
package net.dalvavio.klse;

public class TargetPriceModel {
	public String open_price;
	public String date;
	public String target_price;
	public String price_diff;
	public String price_call;
	public String source;
	public String url;
}
