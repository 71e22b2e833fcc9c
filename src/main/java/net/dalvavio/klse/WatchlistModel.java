/*
 * Holds one watchlist row, including its database and server ids, list and sort position, remark
 * and latest quote fields, along with view animation state. Its getters derive the change values
 * from price against ref_price and format prices for display, and they prefer the price string
 * when that string is usable.
 */
package net.dalvavio.klse;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class WatchlistModel implements Serializable {
	public long id;
	public long server_id;
	public String code;
	public String socket_code;
	public String name = "";
	public String description = "";
	public double price_ask;
	public String price_ask_str;
	public double price_bid;
	public String price_bid_str;
	public double ref_price;
	public double price;
	public String price_str;
	public double price_change;
	public long volume;
	public long volume_buy;
	public long volume_sell;
	public String type = "stock";
	public long sort_order = 0;
	public String remark = "";
	public long list_id = 1;
	public int server_status;
	public int pin;
	public int animate = 0;
	public int prevAnimate = 0;
	public Runnable runnable;
	public boolean isRunning = false;
	public int volume_unit = 100;
	public int is_shariah_compliant = 0;

	public String getCode(){
		return this.code;
	}

    public void setCode(String c){
        this.code = c;
    }

    public void setName(String c){
        this.name = c;
    }

    public void setRemark(String c){
        this.remark = c;
    }

	public double getChange() {
        double returns = 0;
        
        try{
            returns = price - ref_price;
        }catch(Exception e){
            returns = 0;
        }
		return returns;
	}
	
	public String getChangePercent() {
        NumberFormat formatter = new DecimalFormat("#0.00");
        double returns = 0;
        
        try{
            // With price 1.10 and ref_price 1.00 this gives "10.00". A zero ref_price produces
            // Infinity or NaN, since double division does not throw, and that value is what gets
            // formatted.
            returns = (price - ref_price) / ref_price * 100;
        }catch(Exception e){
            returns = 0;
        }
        
        return formatter.format(returns);
	}

    public String getChangePrice() {
        NumberFormat formatter = new DecimalFormat("#0.000");
        double returns = 0;
        try{
            returns = price - ref_price;
        }catch(Exception e){
            returns = 0;
        }
        
        return formatter.format(returns);
    }	
    
    public String getStringPrice() {
        return formatStringPrice(price_str, price);
	}
    
    public String getStringPriceAsk() {
        return formatStringPrice(price_ask_str, price_ask);
	} 
    
    public String getStringPriceBid() {
        return formatStringPrice(price_bid_str, price_bid);
	} 
	
    /**
     * When the string is missing, empty or the literal "null", the numeric price is formatted with
     * one to three decimals (1.5 becomes "1.5", 1.25 stays "1.25"), or with exactly two decimals
     * for an index. Index prices are always reformatted to two decimals. Other strings are kept
     * unless they carry more than three decimals, as with "0.50000", which is reformatted from the
     * number to "0.500".
     */
    private String formatStringPrice(String val, double price){
        String priceStr = val;
        NumberFormat df = new DecimalFormat("#0.0##");
		
		if(val == null || val.equals("") || val.equals("null")){
			if(type != null){
				if(type.equals("index")){
					df = new DecimalFormat("#0.00");
				}
			}
			
			priceStr = df.format(price);
		}else{
			if(type != null && type.equals("index")){
				df = new DecimalFormat("#0.00");
				priceStr = df.format(price);
			}else{
				if(priceStr.contains(".")){
					String[] str = priceStr.split("\\.");
					if(str.length>1 && str[1].length()>3){
						df = new DecimalFormat("#0.000");
						priceStr = df.format(price);
					}
				}
			}
		}
        
        return priceStr;
    }	
}
