/*
 * Holds one signal row: its date, closing price and signal code, all as strings.
 */
package net.dalvavio.klse;

public class SignalModel {
	public String date;
	public String close_price;
	public String signal;
}
