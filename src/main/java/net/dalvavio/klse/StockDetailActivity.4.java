package net.dalvavio.klse;

import B5.b_2;
import B5.e_2;

import C5.a_2;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import io.socket.client.SocketIOException;
import io.socket.engineio.client.EngineIOException;
import java.math.RoundingMode;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import org.json.JSONException;
import org.json.JSONObject;

public class StockDetailActivity extends SherlockTrackedFragmentActivity {

    private e_2 mSocket;

    public static String codes = "";

    public Stock stock;

    String TAG;

    StockDetailFragmentAdapter stockDetailFragmentAdapter;

    public StockDetailTradeDetailFragment stockDetailTradeDetailFragment;

    TextView textPrice;

    Runnable textPriceRunnable;

    /**
     * This is the payload sent with "join". room is always "watchlist", and codes holds a single
     * stock code.
     */
    private class Data {
        String room = "watchlist";
        String codes = "";
    }

    /**
     * This connects only for a logged-in realtime subscriber. When live stream is turned off, it
     * marks the button OFF in red and stops there.
     */
    private void socketConnect() {

        if(!UserModel.isLogin(mContext)) {
            return;
        }

        if(!SettingsHelper.isRealtimeSubscriber(mContext)) {
            return;
        }

        final TextView liveStreamBtn = (TextView) findViewById(R.id.live_stream_on);

        if(!SettingsHelper.getLiveStreamEnabled(mContext)) {
            liveStreamBtn.setText("OFF");
            liveStreamBtn.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            return;
        }

        liveStreamBtn.setText("ON");

        // An existing socket is reused. Returning here also keeps the handlers below from being
        // registered a second time.
        if( mSocket != null ) {
            Log.i(TAG, "[socket] reconnect");
            if(!mSocket.A()) {
                mSocket.z();
            }
            return;
        }

        try {
            User m_user = new User(mContext);
            UserModel user = m_user.getUserModel();

            HashMap<String, List<String>> hashMap = new HashMap<String, List<String>>();
            // Each header maps to a one-element list, as the map type requires.
            hashMap.put("Token", Collections.singletonList(user.accessToken));
            hashMap.put("User-Id", Collections.singletonList(String.valueOf(user.id)));
            hashMap.put("api_key", Collections.singletonList("YOUR_API_KEY"));

            mSocket = b_2.a(SettingsHelper.getRealtimeSocketHost(mContext) + "/stock_update",
                    b_2.a_2.c().u(new String[]{"websocket"}).d(hashMap).a());


        }catch(URISyntaxException e) {
            return;
        }

        mContext = (AppCompatActivity) mContext;
        mSocket.e("connect", new a_2.a_3() {
            @Override
            public void call(Object... args) {
                try {
                    Data data = new Data();
                    data.codes = stock.code;
                    // A non-empty socket_code takes precedence over the plain stock code in the
                    // join payload.
                    if (stock.socket_code != null && !stock.socket_code.equals("")){
                        data.codes = stock.socket_code;
                    }
                    MyLog.i(TAG, " socket connect");
                    mSocket.a("join", new JSONObject(new com.google.gson.d_2().s(data)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // View changes go through runOnUiThread because views may only be touched on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView liveStreamBtn = (TextView) findViewById(R.id.live_stream_on);
                        liveStreamBtn.setTextColor(Color.GREEN);
                    }
                });
            }
        });

        final Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);

        mSocket.e("connect_error", new a_2.a_3() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView liveStreamBtn = (TextView) findViewById(R.id.live_stream_on);
                        liveStreamBtn.setTextColor(Color.RED);


                        // Error details appear only for user ids 1 and 24999. Every other user
                        // sees only the red button.
                        if(UserModel.id(mContext) == 1 || UserModel.id(mContext) == 24999) {

                            if (args.length > 0 && args[0] instanceof EngineIOException) {
                                EngineIOException e = (EngineIOException)args[0];
                                // The pending toast is cancelled before a new one is shown.
                                toast.cancel();
                                Toast.makeText(mContext, "Engine error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            if (args.length > 0 && args[0] instanceof SocketIOException) {
                                SocketIOException e = (SocketIOException)args[0];
                                toast.cancel();
                                Toast.makeText(mContext, "Socket error " + e.getMessage() , Toast.LENGTH_SHORT).show();
                            }


                        }

                    }
                });



            }
        });

        mSocket.e("disconnect", new a_2.a_3() {
            @Override
            public void call(Object... args) {
                MyLog.i(TAG, "socket disconnect");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView liveStreamBtn = (TextView) findViewById(R.id.live_stream_on);
                        liveStreamBtn.setTextColor(Color.GRAY);
                    }
                });
            }
        });


        mSocket.e("update", new a_2.a_3() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, " socket receive");
                        // args[0] must be a JSONObject. A tick missing price or volume is ignored
                        // entirely.
                        JSONObject data = (JSONObject) args[0];
                        MyLog.i(TAG, data.toString());

                        if(!data.has("price"))
                            return;

                        if(!data.has("volume"))
                            return;

                        String tradeType = data.optString("type");
                        final TextView textPrice = (TextView) ((AppCompatActivity) mContext).findViewById(R.id.last_price);
                        final TextView textChange = (TextView)  findViewById(R.id.last_change);
                        final TextView textChangeRate = (TextView)  findViewById(R.id.last_change_p);
                        final TextView textPriceHigh = (TextView) findViewById(R.id.price_high);
                        final TextView textPriceLow = (TextView) findViewById(R.id.price_low);
                        final TextView textVolume = (TextView) findViewById(R.id.volume);


                        double curPrice = data.optDouble("price", 0);

                        // Stocks show up to three decimals, for example 0.5 as "0.5" and 2 as
                        // "2.0". Indices always show two, for example 1500.5 as "1500.50".
                        NumberFormat formatNum = new DecimalFormat("#0.0##");
                        if(stock.type != null && stock.type.equals("index")) {
                            formatNum = new DecimalFormat("#0.00");
                        }

                        int priceColor = R.color.trade_text_color_green;

                        // 1 = unchanged, 2 = up, 3 = down
                        int isGreen = 1;
                        // High, low, change and the flash colour move only when the price differs
                        // from the last known one. An unchanged tick keeps isGreen at 1 and still
                        // refreshes price and volume below.
                        if(curPrice != stock.price) {

                            // The second check overrides the else branch, so the result is 2 for a
                            // rise, 3 for a fall, and 1 otherwise.
                            if (curPrice > stock.price) {
                                isGreen = 2;
                                priceColor = 2131100845;
                            } else {
                                isGreen = 1;
                                priceColor = R.color.trade_text_color_green;
                            }

                            if (curPrice < stock.price) {
                                isGreen = 3;
                                priceColor = R.color.earnings_red;
                            }


                            stock.price = curPrice;
                            stock.price_str = data.optString("price");

                            // High and low only ever widen.
                            if (curPrice > stock.price_high) {
                                stock.price_high = curPrice;
                                stock.price_high_str = data.optString("price");
                                textPriceHigh.setText(stock.getStringPriceHigh());
                            }
                            if (curPrice < stock.price_low) {
                                stock.price_low = curPrice;
                                stock.price_low_str = data.optString("price");
                                textPriceLow.setText(stock.getStringPriceLow());
                            }
                            double changeP = stock.price - stock.ref_price;
                            if (changeP > 0) {
                                textChange.setTextColor(getResources().getColor(R.color.open_green_text));
                                textChangeRate.setTextColor(getResources().getColor(R.color.open_green_text));
                            } else if (changeP < 0) {
                                textChange.setTextColor(getResources().getColor(R.color.earnings_red));
                                textChangeRate.setTextColor(getResources().getColor(R.color.earnings_red));
                            } else {
                                textChange.setTextColor(Color.WHITE);
                                textChangeRate.setTextColor(Color.WHITE);
                            }
                            // Only positive values get a "+", because negative values already
                            // carry their own minus sign. With ref_price 1.00 and price 1.05, this
                            // shows "+0.05" and then "(+5.0%)".
                            textChange.setText((changeP > 0 ? "+" : (changeP < 0 ? "" : "")) + formatNum.format(changeP));

                            // The percentage is taken against ref_price, not against the previous
                            // tick.
                            double percentageChange = changeP / stock.ref_price * 100;
                            textChangeRate.setText("(" + (changeP > 0 ? "+" : (changeP < 0 ? "" : "")) + new DecimalFormat("#0.0").format(percentageChange) + "%)");
                        }
                        DecimalFormat formatterStr = new DecimalFormat("#0.###");
                        if(stock.type != null && stock.type.equals("index")) {
                            formatterStr = new DecimalFormat("#0.00");
                        }

                        textPrice.setText(stock.getStringPrice());

                        stock.volume = data.optLong("volume", 0);
                        if(SettingsHelper.displayLotNumber(mContext)) {
                            // Long division truncates, and volume_unit must be non-zero here. For
                            // example, 12,345 shares with a unit of 100 become 123 lots.
                            stock.volume = stock.volume / stock.volume_unit;
                        }
                        textVolume.setText(stock.getVolume());

                        stock.tvol = data.optLong("tvol", 0);

                        // The first tick that arrives before the trade list has an adapter
                        // triggers a single fillData. refreshDone stops later ticks from repeating
                        // it.
                        if(stockDetailTradeDetailFragment != null && stockDetailTradeDetailFragment.mAdapter == null && !stockDetailTradeDetailFragment.refreshDone) {
                            stockDetailTradeDetailFragment.refreshDone = true;
                            fillData(stock.code, true);
                        }

                        if(stockDetailFragmentAdapter != null && stockDetailTradeDetailFragment != null && stockDetailTradeDetailFragment.mAdapter != null) {

                            StockDetailTradeDetailFragment.TradeDetailModel trade = new StockDetailTradeDetailFragment.TradeDetailModel();

                            trade.price = stock.price;
                            trade.change = 0;
                            trade.type = tradeType;
                            // The list is newest first, so index 0 is the previous trade. The very
                            // first trade keeps a change of 0.
                            if(stockDetailTradeDetailFragment.listEntries.size() > 0) {
                                StockDetailTradeDetailFragment.TradeDetailModel prevTrade = stockDetailTradeDetailFragment.listEntries.get(0);
                                trade.change = trade.price - prevTrade.price;
                            }

                            try{
                                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                                // If the timestamp fails to parse, last_trade stays unset and the
                                // trade is still added.
                                trade.last_trade = sdf.parse(data.optString("last_trade"));
                            }catch(ParseException e) {
                                e.printStackTrace();
                            }


                            trade.volume = stock.tvol;
                            stockDetailTradeDetailFragment.listEntries.size();
                            int maxRecords = stockDetailTradeDetailFragment.maxRecords;
                            stockDetailTradeDetailFragment.listEntries.add(0, trade);
                            stockDetailTradeDetailFragment.mAdapter.notifyItemInserted(1);
                            if(stockDetailTradeDetailFragment.isRecyclerViewOnTop) {
                                stockDetailTradeDetailFragment.mRecyclerView.z1(0);
                            }
                        }


                        // an unchanged tick does not interrupt an up/down flash that is still showing
                        if(stock.animate != 2 && stock.animate != 3 || isGreen != 1) {
                            stock.animate = isGreen;

                            textPrice.setBackgroundColor(ContextCompat.getColor(mContext, priceColor));
                            textPrice.setTextColor(Color.WHITE);


                            // Cancelling the pending reset means only the latest flash clears the
                            // highlight, 2 seconds after the last qualifying tick.
                            textPrice.removeCallbacks(textPriceRunnable);
                            textPriceRunnable = new Runnable() { public void run() {
                                // Once the flash ends, the text colour follows the price against
                                // ref_price. An equal price is yellow once any volume has traded
                                // and white before that.
                                stock.animate = 0;
                                textPrice.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));


                                if(stock.price > stock.ref_price) {
                                    textPrice.setTextColor(ContextCompat.getColor(mContext, R.color.open_green_text));
                                } else if(stock.price < stock.ref_price) {
                                    textPrice.setTextColor(ContextCompat.getColor(mContext, R.color.earnings_red));
                                } else if(stock.volume > 0) {
                                    textPrice.setTextColor(Color.YELLOW);
                                } else {
                                    textPrice.setTextColor(Color.WHITE);
                                }
                            } };
                            textPrice.postDelayed(textPriceRunnable, 2000);

                            // get share
                            TextView vShare = (TextView) findViewById(R.id.receive);
                            if ( tradeType.equals("s")){
                                stock.buy_rate = (double)(stock.buy_volume += stock.tvol)/stock.volume;
                            }
                            if (vShare != null)
                                vShare.setText(Math.round(stock.buy_rate)+"%");


                            // get td_val:
                            if(data.has("val")) {
                                stock.td_val = data.optDouble("val", 0);
                                TextView vVwap = (TextView) findViewById(R.id.vwap);
                                // This uses the raw payload volume, not the lot-adjusted
                                // stock.volume. The value is skipped when val or volume is 0. For
                                // example, val 1,050,000 over volume 1,000,000 shows 1.05.
                                long volume = data.optLong("volume", 0);
                                if (vVwap != null && stock.td_val != 0 && volume != 0)
                                vVwap.setText(new DecimalFormat("#.###").format(stock.td_val / volume));
                            }
                        }
                    }
                });
            }
        });

        mSocket.e("bid", new a_2.a_3() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if(!data.has("lvl"))
                            return;

                        if(!data.has("bid_price"))
                            return;

                        if(!data.has("bid_size"))
                            return;

                        int lvl = data.optInt("lvl", 0);
                        long volume_unit = stock.volume_unit;
                        if(SettingsHelper.displayLotNumber(mContext)) {
                            volume_unit = 1;
                        }

                        if(lvl == 1 ) {
                            stock.price_bid = data.optDouble("bid_price");
                            stock.volume_buy = data.optLong("bid_size");
                            // volume_buy is always kept in lots, so the display multiplies by
                            // volume_unit again unless lot display is on. For example, bid_size
                            // 12,345 with a unit of 100 is stored as 123 and shown as 12,300
                            // shares, or as 123 in lot mode. The truncated remainder is lost.
                            stock.volume_buy /= stock.volume_unit;
                            TextView volume = (TextView) findViewById(2131364083) ;
                            TextView price = (TextView) findViewById(2131364078) ;
                            NumberFormat formatNum = new DecimalFormat("#0.0##");
                            price.setText(formatNum.format(stock.price_bid) + "/" + formatNum.format(stock.price_ask));
                            volume.setText(Helper.getShortNumberFigure(stock.volume_buy*volume_unit, 1, RoundingMode.DOWN) + " / " + Helper.getShortNumberFigure(stock.volume_sell*volume_unit, 1, RoundingMode.DOWN));

                            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                            symbols.setGroupingSeparator(',');
                            DecimalFormat formatNumber = new DecimalFormat("###,###.###");
                            formatNumber.setDecimalFormatSymbols(symbols);
                            addTooltip(volume, formatNumber.format(stock.volume_buy * volume_unit) + " / " + formatNumber.format(stock.volume_sell * volume_unit) );
                        }

                        // Level 1 still updates the summary bid/ask above even when the depth
                        // setting hides every row. Deeper levels are shown only up to the
                        // configured depth.
                        if(lvl > SettingsHelper.getRealtimeMdLevel(mContext)) {
                            return;
                        }

                        // The views are looked up by name, so the layout must define
                        // bidOrder_lvlN, bidSize_lvlN and bidPrice_lvlN for every level up to the
                        // configured depth. getIdentifier returns 0 when a name has no match.
                        int resIdOrder = getResources().getIdentifier("bidOrder_lvl" + lvl, "id", getPackageName());
                        int resIdSize = getResources().getIdentifier("bidSize_lvl" + lvl, "id", getPackageName());
                        int resIdPrice = getResources().getIdentifier("bidPrice_lvl" + lvl, "id", getPackageName());

                        double bidPrice = data.optDouble("bid_price", 0);
                        long bidSize = data.optLong("bid_size", 0);
                        int bidOrder = data.optInt("bid_order", 0);
                        if(SettingsHelper.displayLotNumber(mContext)) {
                            bidSize = bidSize / stock.volume_unit;
                        }
                            ((TextView) findViewById(resIdOrder)).setText(Helper.getShortNumberFigure(bidOrder, 1000, 1, RoundingMode.DOWN));
                            ((TextView) findViewById(resIdSize)).setText(Helper.getShortNumberFigure(bidSize, 1000000, 2, RoundingMode.DOWN));
                            ((TextView) findViewById(resIdPrice)).setText(Helper.formatPriceWithPrice(bidPrice));
                    }
                });
            }
        });

        mSocket.e("ask", new a_2.a_3() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if(!data.has("lvl"))
                            return;

                        if(!data.has("ask_price"))
                            return;

                        if(!data.has("ask_size"))
                            return;

                        int lvl = data.optInt("lvl", 0);
                        long volume_unit = stock.volume_unit;
                        if(SettingsHelper.displayLotNumber(mContext)) {
                            volume_unit = 1;
                        }
                        if(lvl == 1) {
                            stock.price_ask = data.optDouble("ask_price");
                            stock.volume_sell = data.optLong("ask_size");
                            // volume_sell is always kept in lots, like volume_buy in the bid
                            // handler, so both sides of the bid/ask line share one scale.
                            stock.volume_sell /= stock.volume_unit;
                            TextView volume = (TextView) findViewById(2131364083);
                            TextView price = (TextView) findViewById(2131364078);
                            NumberFormat formatNum = new DecimalFormat("#0.0##");
                            price.setText(formatNum.format(stock.price_bid) + "/" + formatNum.format(stock.price_ask));
                            volume.setText(Helper.getShortNumberFigure(stock.volume_buy*volume_unit, 1, RoundingMode.DOWN) + " / " + Helper.getShortNumberFigure(stock.volume_sell*volume_unit, 1, RoundingMode.DOWN));

                            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                            symbols.setGroupingSeparator(',');
                            DecimalFormat formatNumber = new DecimalFormat("###,###.###");
                            formatNumber.setDecimalFormatSymbols(symbols);
                            addTooltip(volume, formatNumber.format(stock.volume_buy * volume_unit) + " / " + formatNumber.format(stock.volume_sell * volume_unit));

                        }
                        if(lvl > SettingsHelper.getRealtimeMdLevel(mContext)) {
                            return;
                        }

                        // The ask rows follow the same naming rule as the bid rows: askOrder_lvlN,
                        // askSize_lvlN and askPrice_lvlN must exist for every level that can pass
                        // the depth check.
                        int resIdOrder = getResources().getIdentifier("askOrder_lvl" + lvl, "id", getPackageName());
                        int resIdSize = getResources().getIdentifier("askSize_lvl" + lvl, "id", getPackageName());
                        int resIdPrice = getResources().getIdentifier("askPrice_lvl" + lvl, "id", getPackageName());

                        double askPrice = data.optDouble("ask_price", 0);
                        long askSize = data.optLong("ask_size", 0);
                        int askOrder = data.optInt("ask_order", 0);
                        long volume = askSize;
                        if(SettingsHelper.displayLotNumber(mContext)) {
                            volume = volume / stock.volume_unit;
                        }

                        ((TextView) findViewById(resIdOrder)).setText(Helper.getShortNumberFigure(askOrder, 1000, 1, RoundingMode.DOWN));
                        ((TextView) findViewById(resIdSize)).setText(Helper.getShortNumberFigure(volume, 1000000, 2, RoundingMode.DOWN));
                        ((TextView) findViewById(resIdPrice)).setText(Helper.formatPriceWithPrice(askPrice));
                    }
                });
            }
        });

        mSocket.e("t_open", new a_2.a_3() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        if(!data.has("price_open"))
                            return;

                        // The t_open event and the open event share the price_open key but fill
                        // separate fields and views.
                        stock.t_open = data.optDouble("price_open");
                        stock.t_open_str = data.optString("price_open");
                        TextView open = (TextView) findViewById(R.id.t_open);
                        open.setText(stock.getStringTOpen());
                    }
                });
            }
        });

        mSocket.e("open", new a_2.a_3() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if(!data.has("price_open"))
                            return;

                        stock.price_open = data.optDouble("price_open");
                        stock.price_open_str = data.optString("price_open");
                        TextView open = (TextView) findViewById(R.id.open);
                        open.setText(stock.getStringPriceOpen());
                    }
                });
            }
        });

        mSocket.z();

    }
}
