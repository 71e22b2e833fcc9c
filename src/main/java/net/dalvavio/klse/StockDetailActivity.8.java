package net.dalvavio.klse;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.WarrantModel;
import net.dalvavio.klse.rest.UserModel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StockDetailActivity extends SherlockTrackedFragmentActivity {

    public Stock stock;
    public ArrayList<FinancialReportModel> financialReports;
    public static ArrayList<Object> reportArr = new ArrayList<Object>();
    public String Stock_Code;
    ArrayList<String> CONTENT;

    StockDetailFragmentAdapter stockDetailFragmentAdapter;

    TextView textName;
    TextView textCode;
    TextView textPrice;
    TextView textCurrency;
    String TAG;

    private class Report {
        protected String id;
        protected String code;
        protected String name;
        protected String price;
        protected String Quarter;
        protected String NTA;
        protected String QuarterDate;
        protected String EPS;
        protected String PE;
        protected String DPS;
        protected String DY;
        protected String ROE;
        protected String net_pl;
        protected String description;
        protected String financial_year_end;

        /**
         * Returns "-" when net_pl is null or empty; otherwise net_pl must parse as an int, or
         * Integer.valueOf throws NumberFormatException. The formatted figure gets a "k" suffix, so
         * "12345" is shown with a trailing "k".
         */
        public String getNetProfit() {
            if (net_pl==null) return "-";
            if (net_pl.equals("")) return "-";
            return numberFormat(Integer.valueOf(net_pl))+"k";
        }

        // 0 = PE, 1 = EPS, 2 = DY, 3 = ROE, 4 = NTA
        protected String getMetricByIndex(int pos) {
            switch (pos) {
                default:
                    return "";
                case 0:
                    return PE;
                case 1:
                    return EPS;
                case 2:
                    return DY;
                case 3:
                    return ROE;
                case 4:
                    return NTA;
            }
        }
    }
    void setupViewPager(){
        setupViewPager(false);
    }

    void testViewPager() {
        Toast.makeText(mContext, "Test reload", Toast.LENGTH_SHORT).show();
        CONTENT.clear();
            CONTENT.add("Overview");
            CONTENT.add("Reports");

        stockDetailFragmentAdapter.notifyDataSetChanged();
        fillData(Stock_Code, false);
    }

    /**
     * Needs stock to be loaded first; until then it only shows a toast. List 1 is the one the
     * toasts call the main Watchlist.
     */
    public void watchlistToggle() {
        if (stock==null) {
            Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
            return;
        }

        WatchlistDBAdapter mDBAdapter = new WatchlistDBAdapter(this);
        PriceAlertsDBAdapter mPriceAlertsDA = new PriceAlertsDBAdapter(getApplicationContext());
        mDBAdapter.open();
        mPriceAlertsDA.open();

        // Both the add and the remove branch flip the button to the opposite state, so the button
        // always offers the next action.
        if (!mDBAdapter.isAdded(stock.code, 1)) {
            WatchlistModel wlm = new WatchlistModel();
            wlm.code = stock.code;
            wlm.name = stock.name;
            wlm.description = stock.description;
            wlm.price = stock.price;
            wlm.ref_price = stock.ref_price;
            // The volume is stored in units of volume_unit. With volume 500000 and volume_unit
            // 100, the stored value is 5000 (long division, so any remainder is dropped).
            wlm.volume = (stock.volume / stock.volume_unit);
            mDBAdapter.add(wlm);
            setAddButton(false);
            Toast.makeText(getApplicationContext(), "Added to main Watchlist", Toast.LENGTH_SHORT).show();
        } else {
            mDBAdapter.removeWatchlist(stock.code, 1);
            // Removing from the watchlist also updates the price alerts for this code, so both
            // adapters stay open until this point.
            mPriceAlertsDA.updateStatus(stock.code, 3);
            setAddButton(true);
            Toast.makeText(getApplicationContext(), "Removed from main Watchlist", Toast.LENGTH_SHORT).show();
        }
        // The adapters are closed in the reverse order of opening.
        mPriceAlertsDA.close();
        mDBAdapter.close();
        // Flags the watchlist screen so it reloads and shows the change.
        WatchlistFragment.reloadNeeded = true;
    }

    /**
     * Fills the header views from stock. When no_fragment is true, the header is filled but
     * addBasicFragment is not called.
     */
    private void addBasic(boolean no_fragment){

        TextView textPriceChange = (TextView) findViewById(R.id.textPriceChange);
        TextView textPriceChangePercent = (TextView) findViewById(R.id.textPriceChangePercent);
        TextView listViewItemPriceHigh= (TextView) findViewById(R.id.listViewItemPriceHigh);
        TextView listViewItemPriceLow= (TextView) findViewById(R.id.listViewItemPriceLow);
        TextView listViewItemPriceOpen= (TextView) findViewById(R.id.listViewItemPriceOpen);
        TextView listViewItemVolume= (TextView) findViewById(R.id.listViewItemVolume);
        TextView listViewItemVolumeLot= (TextView) findViewById(R.id.listViewItemVolumeLot);
        TextView listViewItemBidAskSell = (TextView) findViewById(R.id.listViewItemBidAskSell);

        DecimalFormat decFormat ;

        // A literal "null" counts as no description. org.json's optString turns a JSON null into
        // the text "null".
        if (stock.description==null || stock.description.equals("") || stock.description.equals("null"))
        {
        }
        else
        {
            getSupportActionBar().setSubtitle(stock.description);
        }

        // Prices show 1 to 3 decimals: 1.5 becomes "1.5" and 1.255 becomes "1.255". Indices use
        // exactly two: 1234.5 becomes "1234.50".
        decFormat = new DecimalFormat("#0.0##");

        if(stock.type!=null && stock.type.equals("index")){
            decFormat = new DecimalFormat("#0.00");
        }

        textName = (TextView) findViewById(R.id.textName);
        textCode = (TextView) findViewById(R.id.textCode);
        textPrice= (TextView) findViewById(R.id.textPrice);
        textName.setText(stock.name);
        if (stock.name.length() > 15) {
            // Names longer than 15 characters also get a tooltip holding the full name.
            addTooltip(textName, stock.name);
        }
        
        // If a dashed code starts with the stock name, as in "ABC-WA" for name "ABC", the code is
        // blanked to avoid repeating the name. A dashed code whose prefix differs leaves textCode
        // unchanged.
        if (stock.code.contains("-"))
        {
        	
        	if (stock.code.split("-")[0].equals(stock.name))
        	{
        		 textCode.setText("");
        	}
        	
        }
        else
        {
        	textCode.setText(""+ stock.code);
        }


        textPrice.setText(stock.getStringPrice());
        if(stock.currency!=null && !stock.currency.equals("null")) textCurrency.setText(stock.currency);
        else textCurrency.setText("");
        // The title is cleared first and set to the name only when a real description exists. The
        // subtitle is blanked when it would just repeat the name.
        getSupportActionBar().setTitle("");
        if(stock != null){
            if(stock.description!=null && !stock.description.equals("null")){
                getSupportActionBar().setTitle(this.stock.name);
                if(!stock.description.equals(stock.name)){
                    getSupportActionBar().setSubtitle(stock.description);
                }else{
                    getSupportActionBar().setSubtitle("");
                }
            }
        }
        // The badge needs both the stock flag and the user's pref_shariah_mode setting.
        if(stock.shariah_compliant && PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("pref_shariah_mode",false)){
            ((TextView)findViewById(R.id.listViewItemSyraich)).setVisibility(View.VISIBLE);
            addTooltip((TextView)findViewById(R.id.listViewItemSyraich), "Shariah-Compliant");
        }
        if(stock.note_type==null || stock.note_type.equals("") || stock.note_type.equals("null")){
            findViewById(R.id.listViewItemNoteType).setVisibility(View.GONE);
        }else{
            findViewById(R.id.listViewItemNoteType).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.listViewItemNoteType)).setText(stock.note_type.toUpperCase());
        }

        if(!stock.name.equals("")){

            NumberFormat priceBidAsk = new DecimalFormat("#0.###");
            listViewItemBidAskSell.setText(priceBidAsk.format(stock.price_bid) + "/" + priceBidAsk.format(stock.price_ask));

            double nowPrice = stock.price;
            if(nowPrice==0) nowPrice = 0;
            double refPrice = stock.ref_price;
            double change = nowPrice-refPrice;
            // The change is measured against ref_price. Price 1.10 with ref 1.00 gives change
            // "0.1" and percent "10.0", which are then prefixed with "+".
            double percent = change/refPrice*100;
            String changeStr = decFormat.format(change) ;
            String percentStr = new DecimalFormat("#0.0").format(percent) ;

            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator(',');
            DecimalFormat formatter = new DecimalFormat("###,###.###");
            formatter.setDecimalFormatSymbols(symbols);

            final int colourUp = getResources().getColor(R.color.color_price_up) ;
            final int colourDown = getResources().getColor(R.color.color_price_down) ;

            // Only rises get an explicit "+". Falls already carry the minus sign from
            // DecimalFormat.
            if(nowPrice > refPrice) {
                textPrice.setTextColor(colourUp);
                changeStr = "+" + changeStr;
                percentStr = "+" + percentStr;
                textPriceChange.setTextColor(colourUp);
                textPriceChangePercent.setTextColor(colourUp);
            } else if (nowPrice < refPrice) {
                textPrice.setTextColor(colourDown);
                textPriceChange.setTextColor(colourDown);
                textPriceChangePercent.setTextColor(colourDown);
            } else {
                // An unchanged price shows yellow when the stock traded and white when it had no
                // volume.
                if (stock.volume > 0) {
                    textPrice.setTextColor(Color.YELLOW);
                    textPriceChange.setTextColor(Color.WHITE);
                    textPriceChangePercent.setTextColor(Color.WHITE);
                } else {
                    textPrice.setTextColor(Color.WHITE);
                    textPriceChange.setTextColor(Color.WHITE);
                    textPriceChangePercent.setTextColor(Color.WHITE);
                }
            }

            textPriceChange.setText(changeStr);

            // A zero high, low or open leaves the view's existing text in place.
            if (stock.price_high != 0) {
                listViewItemPriceHigh.setText(stock.getStringPriceHigh());
            }

            if (stock.price_low != 0) {
                listViewItemPriceLow.setText(stock.getStringPriceLow());
            }

            if (stock.price_open != 0) {
                listViewItemPriceOpen.setText(stock.getStringPriceOpen());
            }

            textPriceChangePercent.setText("(" + percentStr + "%)");

            if(stock.volume!=0) listViewItemVolume.setText(formatter.format(stock.volume));
            // In lot mode the raw volume is shown, and the label tooltip marks it as Volume'00.
            // Otherwise every figure is multiplied by volume_unit. Volume 5000 with unit 100 shows
            // "500,000".
            if(SettingsHelper.displayLotNumber(mContext)){
                listViewItemVolume.setText(formatter.format(stock.volume));
                listViewItemVolumeLot.setText(Helper.getShortNumberFigure(stock.volume_buy, 1, RoundingMode.DOWN) + " / " + Helper.getShortNumberFigure(stock.volume_sell, 1, RoundingMode.DOWN));
                addTooltip(listViewItemVolumeLot, formatter.format(stock.volume_buy)+ " / " + formatter.format(stock.volume_sell));
                addTooltip(findViewById(R.id.listViewItemVolumeLabel), "Volume'00");
            }else{
                listViewItemVolume.setText(formatter.format(stock.volume * stock.volume_unit));
                listViewItemVolumeLot.setText(Helper.getShortNumberFigure(stock.volume_buy * stock.volume_unit, 1, RoundingMode.DOWN) + " / " + Helper.getShortNumberFigure(stock.volume_sell * stock.volume_unit, 1, RoundingMode.DOWN));
                addTooltip(listViewItemVolumeLot, formatter.format(stock.volume_buy * stock.volume_unit)+ " / " + formatter.format(stock.volume_sell * stock.volume_unit));
            }

            // The bid/ask row is hidden only for an index whose bid, ask and buy/sell volumes are
            // all zero.
            if(stock.price_bid == 0 && stock.price_ask == 0 && stock.volume_buy == 0 && stock.volume_sell == 0 && stock.type.equals("index")){
                findViewById(R.id.listViewItemBidAsk).setVisibility(View.GONE);
            }

            if(stock.t_open != 0) {
                ((TextView)findViewById(R.id.listViewItemTOpen)).setText(stock.getStringTOpen());
            }

            if(no_fragment) return;

            // A failing fragment is logged and ignored, so the header filled above stays on
            // screen.
            try{
                Log.i(TAG, "addBasicFragment entry 2");
                addBasicFragment();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when there is no cached entry for Stock_Code or when parsing fails. The header
     * and pager are only rebuilt on success.
     */
    private boolean getStockFromCache(){
		String cacheContent=Cache.getCacheContent(getApplicationContext(),Stock_Code);
		if (cacheContent==null) return false;
        // Clearing before parsing stops a repeat load from appending duplicate reports. reportArr
        // is static, so it is shared by every instance of this activity.
        financialReports.clear();
        reportArr.clear();
		MyLog.i("StringJson",cacheContent);

        Log.i(TAG, "processStocks");
        try
        {
            JSONObject json = (JSONObject) new JSONTokener(cacheContent).nextValue();

            // Fields are written onto the existing stock object, so stock must already be non-null
            // here.
            stock.name = json.optString("name");
            stock.price = json.optDouble("price");
            stock.price_str = json.optString("price");
            stock.code = json.optString("code");
            stock.description = json.optString("description");
            stock.NTA = json.optDouble("NTA");
            stock.DPS = json.optDouble("DPS");
            stock.EPS = json.optDouble("EPS");
            stock.PE = json.optDouble("PE");
            stock.ROE = json.optDouble("ROE");
            stock.DY = json.optDouble("DY");
            stock.PB = json.optDouble("PTBV");
            stock.ref_price = json.optDouble("ref_price");
            stock.price_high = json.optDouble("price_high");
            stock.price_high_str = json.optString("price_high");
            stock.price_low = json.optDouble("price_low");
            stock.price_low_str = json.optString("price_low");
            stock.price_open = json.optDouble("price_open");
            stock.price_open_str = json.optString("price_open");
            stock.price_ask = json.optDouble("price_ask");
            stock.price_bid = json.optDouble("price_bid");
            stock.volume = json.optLong("volume");
            stock.volume_buy = json.optLong("volume_buy");
            stock.volume_sell = json.optLong("volume_sell");
            stock.marketCap = json.optString("market_cap");
            stock.par_value = json.optDouble("par_value");
            stock.shares = json.optLong("shares_outstanding");
            stock.year_low = json.optDouble("year_low");
            stock.year_high = json.optDouble("year_high");
            stock.shariah_compliant = json.optString("is_shariah_compliant").equals("1");
            stock.note_type = json.optString("note_type", "");
            // volume_unit defaults to 1, so the multiply and divide steps leave volume unchanged
            // when the field is missing.
            stock.volume_unit = json.optLong("volume_unit", 1);
            stock.buy_rate = json.optDouble("buy_rate", 0);
            stock.buy_volume = json.optLong("buy_volume", 0);

            stock.td_val = json.optDouble("td_val", 0);
            stock.exchange = json.optString("exchange", "");
            stock.type = json.optString("type", "");
            stock.currency = json.optString("currency", "");
            // These hasX flags default to 1, so the feature shows unless the JSON sends 0.
            stock.hasWarrant = json.optInt("hasWarrant",1);
            stock.hasNews = json.optInt("hasNews",1);
            stock.hasReport = json.optInt("hasReport",1);
            stock.hasAnnouncement = json.optInt("hasAnnouncement",1);
            stock.hasDividend = json.optInt("hasDividend",1);
            stock.hasCapitalChange = json.optInt("hasCapitalChange",1);
            stock.hasBasicIndicators = json.optInt("hasBasicIndicators",1);
            stock.hasMarketDepth = json.optInt("hasMarketDepth",1);
            stock.hasComment = json.optInt("hasComment",1);
            stock.hasFundamental = json.optInt("hasFundamental",1);
            stock.hasQuickChart = json.optInt("hasQuickChart",1);
            // These flags default to 0, so the feature stays hidden unless the JSON enables it.
            stock.hasTradeDetail = json.optInt("hasTradeDetail",0);
            stock.hasComponentStocks = json.optInt("hasComponentStocks",0);
            stock.hasBalanceSheet = json.optInt("hasBalanceSheet",0);
            stock.hasBSCF = json.optInt("hasBSCF",0);
            // The explicit isNull check keeps a JSON null as Java null instead of the text "null"
            // that optString would return.
            stock.socket_code = json.isNull("socket_code") ? null : json.optString("socket_code");
            stock.t_open = json.optDouble("t_open");
            stock.t_open_str = json.optString("t_open");

            stock.has_alert= json.optInt("has_alert",1);
            stock.has_favourite = json.optInt("has_favourite",1);
            stock.has_pl= json.optInt("has_pl",1);
            stock.has_historical = json.optInt("has_historical",1);
            stock.has_charting= json.optInt("has_charting",1);
            stock.hasBidAsk= json.optInt("hasBidAsk",1);



            JSONObject infoStat = json.optJSONObject("stat");

            if(infoStat!=null) {
                stock.hasStats = 1;
                stock.stat_gainers = infoStat.optInt("gainers");
                stock.stat_losers = infoStat.optInt("losers");
                stock.stat_unchanged = infoStat.optInt("unchanged");
                stock.stat_untraded = infoStat.optInt("untraded");
                stock.stat_volume = infoStat.optLong("volume");
                stock.stat_value = infoStat.optLong("value");
                // td_value replaces value only when it is positive.
                if (infoStat.optLong("td_value") > 0) {
                    stock.stat_value = infoStat.optLong("td_value");
                }
            }

            JSONObject infoIndicators = json.optJSONObject("indicators");

            if(infoIndicators!=null) {
                stock.YoY= infoIndicators.optInt("yoy");
                stock.QoQ= infoIndicators.optInt("qoq");
                stock.ConQ= infoIndicators.optInt("conq");
                stock.TopQ= infoIndicators.optInt("topq");

                stock.RYoY= infoIndicators.optInt("ryoy");
                stock.RQoQ= infoIndicators.optInt("rqoq");
                stock.RConQ= infoIndicators.optInt("rconq");
                stock.RTopQ= infoIndicators.optInt("rtopq");
            }

            JSONObject infoWarrant = json.optJSONObject("warrant");
            if (infoWarrant!=null) {
                stock.warrant = new WarrantModel();
                stock.warrant.gearing = infoWarrant.optDouble("gearing");
                stock.warrant.premium = infoWarrant.optDouble("premium");
                stock.warrant.premium_percent = infoWarrant.optDouble("premium_percent");
                stock.warrant.type = infoWarrant.optString("type");
                stock.warrant.exercise_value = infoWarrant.optDouble("exercise_value");
                stock.warrant.exercise_currency = infoWarrant.optString("exercise_currency");
                stock.warrant.ratio_from = infoWarrant.optDouble("ratio_from");
                stock.warrant.ratio_to = infoWarrant.optDouble("ratio_to");
                stock.warrant.maturity_date = infoWarrant.optString("maturity_date");
                stock.warrant.issuer = infoWarrant.optString("issuer");
            }

            // The header is filled before the visibility checks below, so hasMarketDepth and
            // hasBidAsk get the last word on those views.
            addBasic(false);
            invalidateOptionsMenu();

            if (stock.hasMarketDepth==0)
                findViewById(R.id.fragmentDepth).setVisibility(View.GONE);

            if (stock.hasBidAsk==0)
                findViewById(R.id.listViewItemBidAsk).setVisibility(View.GONE);

            //reports
            JSONArray year_arr = json.optJSONArray("reports");

            // Each report goes into both reportArr and financialReports in the same order, so
            // index i refers to the same report in both lists. A JSONException part way through
            // returns false, but the header has already been updated by then.
            for (int i=0;i<year_arr.length();i++) {
                JSONObject report = year_arr.getJSONObject(i);
                Report r = new Report();
                r.EPS = report.optString("EPS");
                r.NTA = report.optString("NTA");
                r.DPS = report.optString("DPS");
                r.Quarter = report.optString("current_quarter");
                r.QuarterDate = report.optString("quarter_date_end");
                r.net_pl = report.optString("profit_loss");
                r.id = report.optString("id");
                r.financial_year_end = report.optString("financial_year_end");

                FinancialReportModel financialReport = new FinancialReportModel();
                financialReport.id = report.optString("id");
                financialReport.EPS = report.optString("EPS");
                financialReport.NTA = report.optString("NTA");
                financialReport.DPS = report.optString("DPS");
                financialReport.current_quarter = report.optString("current_quarter");
                financialReport.quarter_date_end = report.optString("quarter_date_end");
                financialReport.profit_loss = report.optLong("profit_loss");
                financialReport.revenue = report.optLong("revenue");
                financialReport.ref_url = report.optString("ref_url");
                financialReport.pl_net_change = report.optDouble("pl_net_change");
                financialReport.financial_year_end = report.optString("financial_year_end");
                // figure_unit defaults to 1 and ann_id to 0 when they are missing.
                financialReport.figure_unit = report.optLong("figure_unit",1);
                financialReport.ann_id = report.optLong("ann_id",0);
                financialReport.code = report.optString("code");
                financialReport.has_summary = report.optInt("has_summary");

                reportArr.add(r);
                financialReports.add(financialReport);
            }
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "Invalid format", Toast.LENGTH_LONG).show();
            MyLog.i(TAG, "Invalid format");

            if(UserModel.id(mContext)==1) Toast.makeText(mContext, "Invalid format", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Data error", Toast.LENGTH_LONG).show();
            MyLog.i(TAG, "Data error");
            if(UserModel.id(mContext)==1) Toast.makeText(mContext, "Data error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return false;
        }

        // The content layout is made visible only after a successful parse.
        if(findViewById(R.id.layoutContent).getVisibility()== View.INVISIBLE){
            findViewById(R.id.layoutContent).setVisibility(View.VISIBLE);
        }

        MyLog.i(TAG, "stock ann: " + stock.hasAnnouncement);
        ArrayList<String> arraycontent = new ArrayList<String>();

        // Tab order matters: Warrants and Trade Details come before Overview, and Overview is
        // always present.
        if(stock.hasWarrant==1) arraycontent.add("Warrants");
        if(stock.hasTradeDetail==1) arraycontent.add("Trade Details");

        arraycontent.add("Overview");
        if(stock.hasReport==1) arraycontent.add("Reports");
        if(stock.hasBSCF==1) arraycontent.add("BS & CF");
        if(stock.hasDividend==1) arraycontent.add("Dividends");
        if(stock.hasCapitalChange==1) arraycontent.add("Capital Changes");

        Log.i(TAG, "CONTENT: " + CONTENT.toString());
        Log.i(TAG, "arraycontent: " + arraycontent.toString());
        // The pager is rebuilt only when there is no adapter yet or the tab list has changed. This
        // way a refresh with the same tabs keeps the existing fragments.
        if(stockDetailFragmentAdapter!=null){
            if(!arraycontent.equals(CONTENT)){
                // CONTENT is updated in place rather than replaced with a new list.
                CONTENT.clear();
                CONTENT.addAll(arraycontent);
                setupViewPager();
            }else{
                MyLog.i(TAG,"content is same");

                stockDetailFragmentAdapter.CONTENT.equals(CONTENT);
            }
        }else{
            CONTENT.clear();
            CONTENT.addAll(arraycontent);
            MyLog.i(TAG,"content: "+ CONTENT);
            setupViewPager();
        }
        return true;
    }


}
