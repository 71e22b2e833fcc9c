/*
 * Holds one quote's data and turns it into display strings. Other code fills the public fields
 * directly, and the getters format them. Prices go through formatStringPrice, which prefers the
 * raw *_str text and falls back to the double. Changes and percentages are measured against
 * ref_price, and volume and profit are grouped with commas. The type field steers price
 * formatting, with "index" giving two decimals. Static helpers decide from the device clock
 * whether quotes should be refreshed, and most has* flags start enabled.
 */
package net.dalvavio.klse;

import android.util.Log;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.WarrantModel;

public class Stock implements Serializable {
    public String code;

    public String getCode(){
        return code;
    }
    public String name;

    public String getName(){
        return name;
    }
    public String description;

    public String getDescription(){
        return description;
    }
    public double price;

    public double getPrice(){
        return price;
    }

    public double ref_price;

    public double getRefPrice(){
        return ref_price;
    }

    /**
     * Positive when price is above the reference price, e.g. 1.50 against 1.40 gives about 0.10.
     */
    public double getChange(){
        try {
            return getPrice() - getRefPrice();
        }catch (Exception e) {
            return 0;
        }
    }


    /**
     * Non-blank text (not null, "" or "null") wins. For an index it is reformatted from the double
     * to two decimals. Otherwise it is returned as is unless its fraction has more than three
     * digits: with price_double 1.23456, the text "1.23456" becomes "1.235", while "0.5" stays
     * "0.5". Blank text falls back to the double with one to three decimals, so 0.5 gives "0.5",
     * or two fixed decimals for an index, so 1234.5 gives "1234.50".
     */
    private String formatStringPrice(String price_str, double price_double) {
        if(price_str!=null && !price_str.equals("") && !price_str.equals("null")) {
            if (type!=null && type.equals("index")) {
                DecimalFormat df = new DecimalFormat("#0.00");
                return df.format(price_double);
            } else {
                //we only allow 3 maximum digits e.g. 1.234
                if (price_str.contains(".")) {
                    // split takes a regex, so the dot is escaped; "12." yields a single part and
                    // is returned unchanged.
                    String[] dec = price_str.split("\\.");
                    if (dec.length > 1) {
                        if (dec[1].length() > 3) {
                            DecimalFormat df = new DecimalFormat("#0.000");
                            return df.format(price_double);
                        } else {
                            return price_str;
                        }
                    } else {
                        return price_str;
                    }
                } else {
                    return price_str;
                }
            }
        }else {
            DecimalFormat df = new DecimalFormat("#0.0##");
            if (type!=null && type.equals("index")) {
                df = new DecimalFormat("#0.00");
            }
            return df.format(price_double);
        }
    }

    public String getStringChangePrice(){
        // Change rounded to at most three decimals, e.g. price 2.5 and ref 2.0 give "0.5", and a
        // fall gives a leading minus.
        DecimalFormat df = new DecimalFormat("#0.0##");
        double changePrice;
        try {
            changePrice = getRefPrice();
            return df.format(getPrice() - changePrice);
        }catch (Exception e) {
            return "0.0";
        }
    }

    public String getStringChangePercent(){
        // Percent change against ref_price with two fixed decimals, e.g. price 1.10 and ref 1.00
        // give "10.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        double changePrice;
        try {
            changePrice = getRefPrice();
            return df.format(((getPrice() - changePrice)/changePrice)*100);
        }catch (Exception e) {
            return "0.00";
        }
    }

    public void setRefPrice(double ref_price){
        this.ref_price = ref_price;
    }

    public void setVolume(long volume){
        this.volume = volume;
    }

    public String price_str;

    public String getStringPrice(){
        return formatStringPrice(price_str, price);

    }

    public String price_open_str;
    protected double price_open;
    public String getStringPriceOpen(){
        return formatStringPrice(price_open_str, price_open);
    }

    public String getStringTOpen() {
        return formatStringPrice(t_open_str, t_open);
    }
    public String price_high_str;
    protected double price_high;
    public String getStringPriceHigh(){
        return formatStringPrice(price_high_str, price_high);
    }

    public String price_low_str;
    protected double price_low;
    protected double price_bid;
    protected double price_ask;
    protected double value;
    protected Date last_trade;
    public String id;
    /**
     * Defaults to "stock"; only the value "index" changes how formatStringPrice formats prices.
     */
    public String type = "stock";
    public int screenType;
    public String getStringPriceLow(){
        return formatStringPrice(price_low_str, price_low);
    }

    /**
     * has_detail starts disabled while the other has_ flags start at 1.
     */
    public int has_detail = 0;
    public int has_alert = 1;
    public int has_favourite = 1;
    public int has_pl = 1;
    public int has_historical = 1;
    public int has_charting = 1;

    public String getVolume(){

        // Zero volume gives an empty string instead of "0"; otherwise digits are grouped with
        // commas, e.g. 1234567 gives "1,234,567" when the default pattern groups by threes.
        if(volume==0){
            return "";
        }
        try {
            // Only the grouping separator is forced to a comma; the rest of the pattern comes from
            // the default locale.
            DecimalFormat myFormatter = new DecimalFormat();
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator(',');
            myFormatter.setDecimalFormatSymbols(symbols);

            return myFormatter.format(volume);
        }catch (Exception e){
            return "0";
        }

    }

    /**
     * Same comma-grouped formatter as getVolume, for int values; getNetProfit uses it.
     */
    public  String numberFormat(int value){
        DecimalFormat myFormatter = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        myFormatter.setDecimalFormatSymbols(symbols);
            return myFormatter.format(value);
    }


    protected long volume;

    protected long tvol;

    protected long volume_unit = 1;
    protected long volume_buy;
    protected long volume_sell;
    protected String country_code;
    protected double PB;
    protected double NTA;
    protected double PE;
    protected double ROE;
    protected double DPS;
    protected double DY;

    public String exchange;

    public String board;
    public double buy_rate;
    public String price_buy;
    public long shares;
    public String fees;
    public double par_value;
    public String unit_buy;
    public String changes_in_percent;
    public String changes_in_price;
    public String sector;
    public String category;
    public String subsector;
    public String subsector_description;
    public double year_high;
    public double year_low;
    public String currency;
    protected String marketCap;
    protected double EPS;
    public String mixValue;


    /**
     * net_pl holds the figure as text. Null or empty gives "-". A whole number is grouped with "k"
     * appended, e.g. "1500" gives "1,500k". Text Integer.parseInt rejects, such as "1.5" or a
     * value beyond int range, also gives "-".
     */
    public String getNetProfit(){
        if(net_pl==null){
            return "-";
        }else if(net_pl.equals("")){
            return "-";
        }

        try{
            return numberFormat(Integer.parseInt(net_pl))+"k";
        }catch (Exception e){
            return "-";
        }
    }

    public String ref_mixValue;
    public String net_pl;
    public String profit_loss;

    public double t_open;
    public String t_open_str;
    public double td_val;

    public String information;
    public String note_type;

    public int hasWarrant = 1;
    public int hasReport = 1;
    public int hasNews = 1;
    public int hasAnnouncement = 1;
    public int hasDividend = 1;
    public int hasCapitalChange = 1;
    public int hasBasicIndicators = 1;
    public int hasMarketDepth = 1;
    public int hasComment = 1;
    public int hasFundamental = 1;
    public int hasQuickChart = 1;
    public int hasTradeDetail = 1;
    public int hasBalanceSheet=0;
    public int hasBSCF=0;
    public long hasStats=0;
    public long stat_gainers=0;
    public long stat_losers=0;
    public long stat_unchanged=0;
    public long stat_untraded=0;

    public long stat_volume=0;
    public long stat_value=0;
    public int hasComponentStocks = 0;

    /**
     * Open now means Monday to Friday in the device's default time zone, hours 9 through 17 except
     * hour 13, e.g. Wednesday 13:30 is false, 14:00 true and 18:00 false.
     */
    public static boolean isTrading(){
        Date now = new Date();

        Calendar calendar = Calendar.getInstance();;
        calendar.setTime(now);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        Log.i("dayOfWeek", String.valueOf(dayOfWeek));
        if( (dayOfWeek>=Calendar.MONDAY && dayOfWeek<=Calendar.FRIDAY)
                && (hour>=9 && hour<18) &&
                (hour<13 || hour>=14) ) {
            return true;
        }
        return false;
    }

    /**
     * A wider window than isTrading for the given epoch-millisecond time: any weekday hour from 8
     * through 17 with no midday gap, e.g. Friday 08:15 is true.
     */
    public static boolean isTradingTime(long date_time_long){
        Date now = new Date(date_time_long);

        Calendar calendar = Calendar.getInstance();;
        calendar.setTime(now);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if( (dayOfWeek>=Calendar.MONDAY && dayOfWeek<=Calendar.FRIDAY)
           && (hour>=8 && hour<18))
        {
            return true;
        }
        return false;
    }

    /**
     * True when the market is open now, when the given time falls in a weekday 8-to-18 window, or
     * when Helper.DateToString renders the given time differently from the current time. False
     * only when all three checks fail.
     */
    public static boolean shouldRefresh(long date_time_long){
        if(isTrading()){
            return true;
        }else if(isTradingTime(date_time_long)){
            return true;
        }
        Date date_new = new Date();
        Date date_time = new Date(date_time_long);

        if(!Helper.DateToString(date_new).equals(Helper.DateToString(date_time))){
            return true;
        }

        return false;
    }

    /**
     * Maps a column index to a ratio: 0 PE, 1 EPS, 2 DY, 3 ROE, 4 NTA; any other index gives 0.
     */
    protected double getValue(int sort_column){
            switch(sort_column) {
                case 0: return  PE;
                case 1: return  EPS;
                case 2: return  DY;
                case 3: return  ROE;
                case 4: return  NTA;
                default: return 0;
            }
    }

    public Boolean shariah_compliant = false;
    protected WarrantModel warrant;
    public String bm_description;
    public void setBmDescription(String description){
        this.bm_description = description;
    }
    public String getBmDescription(){
        return bm_description;
    }

    /**
     * Each constructor sets only the code, name, price and description it takes; every other field
     * keeps its declared default.
     */
    public Stock(){
        super();
    }

    public Stock(String code, String name){
        super();
        this.code = code;
        this.name = name;
    }
    public Stock(String code, String name, double price){
        super();
        this.code = code;
        this.name = name;
        this.price = price;
    }
    public Stock(String code, String name, String description){
        super();
        this.code = code;
        this.name = name;
        this.description = description;
    }
    public Stock(String code, String name, double price, String description){
        super();
        this.code = code;
        this.name = name;
        this.price = price;
        this.description = description;
    }

    public int hasBidAsk=1;
    public Runnable runnable;
    public int RTopQ;
    public int RConQ;
    public int RQoQ;
    public int RYoY;
    public int TopQ;
    public int ConQ;
    public int QoQ;
    public int YoY;

    public boolean isRunning=false;
    public int animate=0;

    public String socket_code=null;

    /**
     * Volume bought so far today (detail JSON "buy_volume"); live trades of type "s" add to it.
     */
    public long buy_volume;
}
