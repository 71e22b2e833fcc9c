/*
 * Computes the charges and the profit of a share trade. The user enters a lot count, a buy price,
 * a sell price or both, and an optional target profit, and can tap any of the seven rate fields to
 * edit it. Each edit goes through promptValue into a text view, and setPreferences then writes all
 * seven views to the "preference" SharedPreferences file, which getRates loads back into the views
 * when the screen is built. calculate reads the rates from the views, prices each side, shows the
 * profit line and prepares a Details dialog whose breakeven and target prices come from
 * calculateTargetPrice, which calls the preference-based calculateFees; a second calculateFees
 * overload reads its rates from a per-portfolio fee setting record instead.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import net.dalvavio.klse.database.FeeSettingDbAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.FeeSettingModel;

public class FeesCalculatorFragment extends SherlockTrackedFragment {
    /**
     * Name of the SharedPreferences file shared by getRates, setPreferences and the
     * preference-based calculateFees, so a rate saved on this screen is the same rate the static
     * fee methods read.
     */
    public static final String PREFERENCE = "preference";
    public static int portfolio_id = 1;
    /**
     * The host activity, cast once in onCreate; onCreateView, the dialogs, the toasts and the
     * keyboard helpers all use it, so onCreate must run before the view is built and the host must
     * be an AppCompatActivity.
     */
    private AppCompatActivity context;

    View view;
    TextView mBrokerage;
    TextView mBrokerage_min;
    TextView mClearingFees;
    TextView mClearingCap;
    TextView mStampDuty;
    TextView mStampDutyCap;
    TextView mGstTextView;
    TextView mEarning;
    Button mDetails;

    EditText editText_pricePerShare;
    EditText editText_pricePerShareSell;
    EditText editText_numberShares;
    EditText editText_targetProfit;
    public static Activity tabLayout;

    /**
     * Tests the same "isOnTab" argument that onCreateView uses before creating the banner, so the
     * destroy call pairs with a banner that onCreateView built.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getArguments() == null || !getArguments().getBoolean("isOnTab")) {
            // rebuild the ad banner unless hosted in a tab
            adHelper.destroy();
            adHelper = new AdHelper(this, view, false);
        }
    }

    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        context = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps must run in this order: inflate, install the toolbar as the action bar, bind
        // the views, then wire the rate prompts and load the stored rates into those views.
        view = inflater.inflate(R.layout.fees_calculator, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.my_awesome_toolbar);
        context.setSupportActionBar(toolbar);

        if (getArguments() == null || !getArguments().getBoolean("isOnTab"))
            adHelper = new AdHelper(this, view, false);

        if (context.getSupportActionBar() != null) {
            context.getSupportActionBar().show();
            context.getSupportActionBar().setHomeButtonEnabled(true);
        }

        if (!mContext.getClass().getName().contains(".MainActivity")) { // not shown inside MainActivity
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mBrokerage = (TextView) view.findViewById(R.id.brokerage);
        mBrokerage_min = (TextView) view.findViewById(R.id.brokerage_min);
        mClearingFees = (TextView) view.findViewById(R.id.clearing_fees);
        mStampDuty = (TextView) view.findViewById(R.id.stamp_duty);
        mClearingCap = (TextView) view.findViewById(R.id.clearing_cap);
        mStampDutyCap = (TextView) view.findViewById(R.id.stamp_duty_cap);
        mGstTextView = (TextView) view.findViewById(R.id.st_gst);
        mDetails = (Button) view.findViewById(R.id.details);
        // Stays hidden until a calculation succeeds and calculate installs the dialog listener and
        // shows the button.
        mDetails.setVisibility(View.INVISIBLE);
        editText_numberShares = (EditText) view.findViewById(R.id.number);
        editText_pricePerShare = (EditText) view.findViewById(R.id.price_per_share);
        editText_pricePerShareSell = (EditText) view.findViewById(R.id.price_per_share_sell);
        editText_targetProfit = (EditText) view.findViewById(R.id.target_profit);


        mEarning = (TextView) view.findViewById(R.id.total_value_earning);

        // Each tap on a rate view opens promptValue with this title and an optional hint. The two
        // caps say 0 means no cap, which matches the "!= 0" tests in every fee computation.
        setListener(mBrokerage, "Commission (%)", "");
        setListener(mBrokerage_min, "Minimum Commission ($)", "");
        setListener(mClearingFees, "Clearing Fee (%)", "");
        setListener(mStampDuty, "Stamp Duty /1000 ($)", "");
        setListener(mStampDutyCap, "Stamp Duty Cap ($)", "0 for no cap.");
        setListener(mClearingCap, "Clearing Fees Cap ($)", "0 for no cap.");
        setListener(mGstTextView, "Services Tax (%)", "");
        // Must follow the findViewById calls above, because it writes the stored rate strings
        // straight into those views.
        getRates();

        Button mCalculate = (Button) view.findViewById(R.id.calculate_fees);
        mCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
                hideKeyboard();
            }
        });

        // hide keyboard
        EditText eText = (EditText) view.findViewById(R.id.price_per_share);
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) mgr.hideSoftInputFromWindow(eText.getWindowToken(), 0);

        // Needed so that onOptionsItemSelected receives the toolbar's home item.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * action for Options Menu
     *
     * @param item
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the whole host activity rather than just leaving this fragment.
        // The method returns false even then, so other handlers can still see the item.
        switch (item.getItemId()) {
            case android.R.id.home:
                context.finish();
                break;
        }
        return false;
    }

    public void onResume() {

        // Runs on every resume, so this title is restored whenever the screen comes back into
        // view.
        context.setTitle("Fees Calculator (Basic)");
        super.onResume();
    }

    /**
     * Runs only when the lot count is filled and at least one of the two prices is; otherwise it
     * shows a toast. A side whose price is empty keeps all its amounts at 0. With only a sell
     * price, the earning therefore equals the net sale proceeds and the percentage stays 0.
     */
    public void calculate() {
        if (!(
                editText_numberShares.getText().toString().equals("") ||
                        (editText_pricePerShare.getText().toString().equals("") && editText_pricePerShareSell.getText().toString().equals(""))
        )) {

            // Starts as null; the catch below returns, so it is always set by the time the
            // breakeven code reads it.
            Double numberShares = null;
            Double buyPrice = (double) 0;
            Double brokerage_sell = (double) 0;
            Double stampDuty_sell = (double) 0;
            Double clearingFees_sell = (double) 0;
            Double gst_sell = (double) 0;
            Double sharesValue_sell = (double) 0;
            Double buyTotal = (double) 0;
            Double sellTotal = (double) 0;
            Double sellPrice = (double) 0;
            double targetProfit_amount = 0;
            Double brokerage_buy = (double) 0;
            Double stampDuty_buy = (double) 0;
            Double clearingFees_buy = (double) 0;
            Double gst_buy = (double) 0;
            Double sharesValue_buy = (double) 0;

            try {
                // get user input
                numberShares = Double.valueOf(editText_numberShares.getText().toString());
                // The count field is in lots of 100 shares, so entering 5 prices 500 shares.
                numberShares = 100 * numberShares;

                if (!editText_pricePerShare.getText().toString().equals("")) {
                    buyPrice = Double.valueOf(editText_pricePerShare.getText().toString());
                }
                if (!editText_pricePerShareSell.getText().toString().equals("")) {
                    sellPrice = Double.valueOf(editText_pricePerShareSell.getText().toString());
                }

                String stringTargetProfit_amount = editText_targetProfit.getText().toString();
                targetProfit_amount = Helper.parseDouble(stringTargetProfit_amount);

                //get percentage value from Preferences.
                // The rate views show edited values with grouping ("1,500"); Helper.parseDouble
                // reads them without the separators.
                double brokerage_percent = Helper.parseDouble(mBrokerage.getText().toString());
                double brokerage_min = Helper.parseDouble(mBrokerage_min.getText().toString());
                double stamp_duty = Helper.parseDouble(mStampDuty.getText().toString());
                double clearing_fees = Helper.parseDouble(mClearingFees.getText().toString());
                double stamp_duty_cap = Helper.parseDouble(mStampDutyCap.getText().toString());
                double clearing_cap = Helper.parseDouble(mClearingCap.getText().toString());
                double gst_st = Helper.parseDouble(mGstTextView.getText().toString());

                // convert to percented value to decimal.
                brokerage_percent = brokerage_percent / 100;
                clearing_fees = clearing_fees / 100;

                // compute total
                if (!editText_pricePerShare.getText().toString().equals("")) {
                    // buying
                    sharesValue_buy = buyPrice * numberShares;
                    // brokerage
                    brokerage_buy = sharesValue_buy * brokerage_percent;
                    // The minimum replaces a smaller percentage charge. With the default rates, 5
                    // lots at 2.00 give a value of 1,000 and a brokerage of 4.20, raised to 12.00.
                    // Stamp duty adds 1.50, clearing 0.30 and 6% tax on the brokerage 0.72, for a
                    // buy total of 1,014.52.
                    if (brokerage_buy < brokerage_min) {
                        brokerage_buy = brokerage_min;
                    }
                    // stamp duty
                    stampDuty_buy = Math.ceil(sharesValue_buy / 1000) * stamp_duty;
                    // clearing
                    clearingFees_buy = sharesValue_buy * clearing_fees;
                    // Caps apply after each fee is computed, and a cap of 0 disables them. With
                    // the default stamp duty of 1.50 and cap of 1000, the cap only applies once
                    // the value exceeds 666,000.
                    if (stampDuty_buy > stamp_duty_cap && stamp_duty_cap != 0) {
                        stampDuty_buy = stamp_duty_cap;
                    }
                    if (clearingFees_buy > clearing_cap && clearing_cap != 0) {
                        clearingFees_buy = clearing_cap;
                    }
                    // Service tax is charged on brokerage alone, as a percent of it, not on stamp
                    // duty or clearing.
                    gst_buy = (brokerage_buy * gst_st) / 100;
                    // The buy side adds its charges to the value, while the sell side below
                    // subtracts them, so the earning is net proceeds minus the full cost.
                    buyTotal = sharesValue_buy + (brokerage_buy + stampDuty_buy + clearingFees_buy + gst_buy);
                }

                // selling
                if (!editText_pricePerShareSell.getText().toString().equals("")) {
                    sharesValue_sell = sellPrice * numberShares;
                    brokerage_sell = sharesValue_sell * brokerage_percent;
                    // The minimum applies on each side separately, so a round trip pays at least
                    // twice the minimum brokerage.
                    if (brokerage_sell < brokerage_min) brokerage_sell = brokerage_min;
                    stampDuty_sell = Math.ceil(sharesValue_sell / 1000) * stamp_duty;
                    clearingFees_sell = sharesValue_sell * clearing_fees;
                    if (stampDuty_sell > stamp_duty_cap && stamp_duty_cap != 0)
                        stampDuty_sell = stamp_duty_cap;
                    if (clearingFees_sell > clearing_cap && clearing_cap != 0)
                        clearingFees_sell = clearing_cap;
                    gst_sell = (brokerage_sell * gst_st) / 100;
                    sellTotal = sharesValue_sell - (brokerage_sell + stampDuty_sell + clearingFees_sell + gst_sell);
                }

                //earning == profit
                Double earning = (sellTotal) - (buyTotal);
                Double percentage = 0.00;
                // The percentage is relative to the buy total and is only computed when a buy side
                // exists, which avoids dividing by zero. A cost of 1,014.52 against net proceeds
                // of 1,030.00 shows "+15.48 (▲1.53%)".
                if (buyTotal > 0) {
                    percentage = (earning / buyTotal) * 100;
                }
                String simbol = "";
                String arrow = "";
                // Sign and arrow come from the earning, and both numbers are then printed as
                // absolute values. A zero earning shows neither a sign nor an arrow.
                if (earning > 0) {
                    simbol = "+";
                    arrow = "▲";
                } else if (earning < 0) {
                    simbol = "-";
                    arrow = "▼";
                }
                // Fades the result line in over 500 ms on every calculation.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500);
                mEarning.setText(simbol + roundTwoDecimals(Math.abs(earning)) + " (" + arrow + "" + roundTwoDecimals(Math.abs(percentage)) + "%)");
                mEarning.startAnimation(anim);

            } catch (NumberFormatException e) {
                Log.e(this.getClass().getName(), "NumberFormatException");
                e.printStackTrace();
                return;
            }


            // Each side's "Charges" line is the sum of the four fees listed under it. A side whose
            // price is empty shows zeros throughout.
            String msg = "";
            msg += "BUYING: " + roundTwoDecimals(buyTotal);
            msg += "\n↳Shares Value: " + roundTwoDecimals(sharesValue_buy);
            msg += "\n↳Charges: " + roundTwoDecimals((brokerage_buy) + (clearingFees_buy) + (stampDuty_buy) + (gst_buy));
            msg += "\n \u21B3Brokerage Fees: " + roundTwoDecimals(brokerage_buy);
            msg += "\n \u21B3Clearing Fees: " + roundTwoDecimals(clearingFees_buy);
            msg += "\n \u21B3Stamp Duty: " + roundTwoDecimals(stampDuty_buy);
            msg += "\n \u21B3Service Tax: " + roundTwoDecimals(gst_buy);
            msg += "\n";
            msg += "\n";
            msg += "SELLING: " + roundTwoDecimals(sellTotal);
            msg += "\n↳Shares Value: " + roundTwoDecimals(sharesValue_sell);
            msg += "\n↳Charges: " + roundTwoDecimals((brokerage_sell) + (clearingFees_sell) + (stampDuty_sell) + (gst_sell));
            msg += "\n \u21B3Brokerage Fees: " + roundTwoDecimals(brokerage_sell);
            msg += "\n \u21B3Clearing Fees: " + roundTwoDecimals(clearingFees_sell);
            msg += "\n \u21B3Stamp Duty: " + roundTwoDecimals(stampDuty_sell);
            msg += "\n \u21B3Service Tax: " + roundTwoDecimals(gst_sell);

            // breakeven is the sell price with no target profit
            double breakEvenPrice = calculateTargetPrice(context, buyPrice, numberShares.longValue(), 0.0);
            // Three decimals, because calculateTargetPrice returns prices on a 0.005 grid.
            NumberFormat formatter = new DecimalFormat("#,##0.000");
            msg += "\n\nBreakeven: " + formatter.format(breakEvenPrice);
            // A target price is added only when a non-zero target profit was entered.
            if (targetProfit_amount != 0) {
                double targetPrice = calculateTargetPrice(context, buyPrice, numberShares.longValue(), targetProfit_amount);
                msg += "\nTarget Price: " + formatter.format(targetPrice);
            }

            // Copied into a final local so the listener shows this calculation's text; each new
            // calculation replaces the listener.
            final String detailsMessage = msg;
            mDetails.setVisibility(View.VISIBLE);
            mDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Details");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setMessage(detailsMessage);
                    builder.show();
                }
            });


        } else {
            // Shown when the lot count is empty, or when both price fields are empty.
            Toast.makeText(context, "Some fields are required", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calculate fees.
     *
     * @param price       price in RM
     * @param shareAmount number of shares without multiply by 100
     * @return double fees amount
     */
    public static double calculateFees(Context context, double price, long shareAmount) {
        // get setting
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        // get user input
        double numberShares = shareAmount;
        // Returns only the charges, not the share value. With default rates, 1,000 shares at 1.00
        // cost 12.00 brokerage + 1.50 stamp duty + 0.30 clearing + 0.72 tax = 14.52.
        double buyPrice = price;
        double total = 0.0;
        double brokerage_buy = 0;
        double stampDuty_buy = 0;
        double clearingFees_buy = 0;
        double gst_buy = 0;
        double sharesValue_buy = 0;

        // A missing key falls back to the default that getRates shows. Commas are stripped before
        // parsing, as setPreferences does when saving.
        String stringBrokerage_percent = sp.getString("brokerage_rate", "0.42").replace(",", "");
        String stringBrokerage_min = sp.getString("minBrokerage_amount", "12.00").replace(",", "");
        String stringStamp_duty = sp.getString("stampDuty_rate", "1.50").replace(",", "");
        String stringClearing_fees = sp.getString("clearingFees_rate", "0.03").replace(",", "");
        String stringGst_st = sp.getString("gst_rate", "6").replace(",", "");

        // a rate that fails to parse, and every rate after it, stays 0
        double brokerage_percent = 0;
        double brokerage_min = 0;
        double stamp_duty = 0;
        double clearing_fees = 0;
        double stamp_duty_cap = 0;
        double clearing_cap = 0;
        double gst_st = 0;

        try {
            //get percentage value from Preferences.
            brokerage_percent = Helper.parseDouble(stringBrokerage_percent);
            brokerage_min = Helper.parseDouble(stringBrokerage_min);
            stamp_duty = Helper.parseDouble(stringStamp_duty);
            clearing_fees = Helper.parseDouble(stringClearing_fees);
            stamp_duty_cap = Helper.parseDouble(sp.getString("stampDutyCap", "1000").replace(",", ""));
            clearing_cap = Helper.parseDouble(sp.getString("clearingFeesCap", "200").replace(",", ""));
            gst_st = Helper.parseDouble(stringGst_st);
        } catch (NumberFormatException e) {
            Log.e("calculate", e.getMessage());
        }

        // convert to percented value to decimal.
        brokerage_percent = brokerage_percent / 100;
        clearing_fees = clearing_fees / 100;

        // buying
        sharesValue_buy = buyPrice * numberShares;
        // brokerage
        brokerage_buy = sharesValue_buy * brokerage_percent;
        if (brokerage_buy < brokerage_min) {
            brokerage_buy = brokerage_min;
        }
        // stamp duty: the rate per 1,000 of value or part of it, as calculate() and the portfolio
        // variant charge it (2,500 at 1.50 gives 3 x 1.50 = 4.50), so the breakeven and target
        // prices of the Details dialog rest on the fees the screen shows.
        stampDuty_buy = Math.ceil(sharesValue_buy / 1000) * stamp_duty;
        // clearing
        clearingFees_buy = sharesValue_buy * clearing_fees;
        if (stampDuty_buy > stamp_duty_cap && stamp_duty_cap != 0) {
            stampDuty_buy = stamp_duty_cap;
        }
        if (clearingFees_buy > clearing_cap && clearing_cap != 0) {
            clearingFees_buy = clearing_cap;
        }
        gst_buy = (brokerage_buy * gst_st) / 100;
        total = brokerage_buy + stampDuty_buy + clearingFees_buy + gst_buy;

        double roundFees = 0;
        // Rounds the sum to two decimals by formatting and parsing it again; DecimalFormat's
        // default rounding mode is half-even.
        DecimalFormat form = new DecimalFormat("0.00");
        String s = form.format(total);

        roundFees = Helper.parseDouble(s);

        return roundFees;
    }

    /**
     * Searches a 0.005 price grid for a sell price whose proceeds, after sell fees and the target
     * profit, cover the buy cost including buy fees. It starts from a fee-free estimate and then
     * raises the price by the per-share shortfall, at least 0.005, until the cost is covered.
     */
    public static double calculateTargetPrice(Context context, double buyPrice, long shareAmount, double targetProfit) {
        int cnt = 0;
        // No shares: no price can cover the fees (the loop below would never end).
        if (shareAmount <= 0) {
            return 0;
        }
        double sellPrice = 0;
        double buyCost = buyPrice * shareAmount + calculateFees(context, buyPrice, shareAmount);
        // For 1,000 shares bought at 1.00, buyCost is 1,014.52, and the start price is
        // round(202.904) / 200 = 1.015.
        long roundupBuyCost = Math.round((buyCost + targetProfit) / shareAmount * 200);
        sellPrice = roundupBuyCost / 200.0; // nearest 0.005, not a whole unit

        while (true) {
            // At 1.015 the sell fees come to 16.02, because stamp duty now counts two blocks of
            // 1,000. sellEarn is then 998.98, which falls short of the cost.
            double sellEarn = shareAmount * sellPrice - targetProfit - calculateFees(context, sellPrice, shareAmount);
            if (sellEarn >= buyCost) {
                break;
            } else {
                // A shortfall of 15.54 over 1,000 shares is 0.01554 per share, which moves the
                // price to 1.03. There the shortfall is only 0.00055, so the 0.005 floor lifts the
                // price to 1.035, where 1,018.97 covers the cost and the loop ends.
                double addon = (buyCost - sellEarn) / shareAmount;
                if (addon < 1.0 / 200) {
                    addon = 1.0 / 200;
                }
                // Snaps to the 0.005 grid. Because each addon is at least one tick, the price
                // rises on every pass.
                sellPrice = Math.round((sellPrice + addon) * 200) / ((float) 200);

                Log.i("FeesCalculator", "addon: " + addon + " sellearn: " + sellEarn + " pricesell " + sellPrice + " buy cost: " + buyCost);
            }
            cnt += 1;
        }

        Log.i("FeesCalculator", "loop for " + cnt);
        return sellPrice;
    }

    /**
     * Copies the stored strings into the views unformatted, with the same defaults calculateFees
     * uses. Values entered through promptValue are instead shown with grouping and at most three
     * decimals.
     */
    private void getRates() {
        // get preference
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        String brokerage_percent = sp.getString("brokerage_rate", "0.42");
        String brokerage_min = sp.getString("minBrokerage_amount", "12.00");
        String stamp_duty = sp.getString("stampDuty_rate", "1.50");
        String clearing_fees = sp.getString("clearingFees_rate", "0.03");
        String stamp_duty_cap = sp.getString("stampDutyCap", "1000");
        String clearing_cap = sp.getString("clearingFeesCap", "200");
        String gst_st = sp.getString("gst_rate", "6.00");


        mBrokerage.setText(brokerage_percent);
        mBrokerage_min.setText(brokerage_min);
        mStampDuty.setText(stamp_duty);
        mClearingFees.setText(clearing_fees);
        mStampDutyCap.setText(stamp_duty_cap);
        mClearingCap.setText(clearing_cap);
        mGstTextView.setText(gst_st);

    }

    /**
     * hide keyboard
     */
    private void hideKeyboard() {
        // hide keyboard
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view for its window token; with nothing focused, the keyboard is left as
        // it is.
        if (imm != null && null != mContext && null != context.getCurrentFocus())
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Setup dialog for preferences
     * <p>
     * To change the rate of fees.
     *
     * @param textView
     * @param quest
     * @param mesage
     */
    private void promptValue(final TextView textView, String quest, String mesage) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(quest);
        if (!mesage.equals("")) alert.setMessage(mesage);

        final EditText input = new EditText(context);
        // The grouping commas of the displayed value are removed, because the input box accepts
        // only digits and a dot.
        String txt = textView.getText().toString().replace(",", "");
        input.setGravity(Gravity.CENTER);
        input.setKeyListener(DigitsKeyListener.getInstance("0123456789.")); // numeric keyboard only
        input.setText(txt);
        input.setSelection(txt.length());

        alert.setView(input);
        // Forces the keyboard open so the pre-filled box can be edited at once. The OK, Cancel and
        // cancel paths each hide it again.
        showKeyboard();

        //textView value saved in SharedPreferences
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // An empty entry is treated as 0, which for the two caps means no cap.
                String value = input.getText().toString();

                //check null
                if (value.trim().equals(""))
                    value = "0";

                // check valid number
                try {
                    // This parse only validates the text, and the shown value is parsed again as a
                    // double. An entry with several dots, such as "1.2.3", passes the key filter
                    // but fails here and is rejected with a toast.
                    float conv = Float.valueOf(value);
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "Please enter a valid number", Toast.LENGTH_SHORT).show();
                    hideKeyboard(input);
                    return;
                }

                hideKeyboard(input);
                // Displays the value with grouping and up to three decimals, so 1500 shows as
                // "1,500" and 1.23456 as "1.235". setPreferences then saves all seven views, not
                // only this one.
                textView.setText(round3Decimals(Double.valueOf(value)));

                // save to preferences
                setPreferences();
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                hideKeyboard(input);
            }
        });

        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideKeyboard(textView);
            }
        });

        alert.show();
    }

    /**
     * This method converts double to String with DecimalFormat #,##0.###
     *
     * @param num
     * @return String amount
     */
    private String round3Decimals(double num) {
        // Drops trailing zeros, so an entry of 6.00 shows as "6"; rounds half up at the third
        // decimal.
        DecimalFormat df = new DecimalFormat("#,##0.###");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(num);
    }

    /**
     * This method converts double to String with DecimalFormat #,##0.00
     *
     * @param num
     * @return String amount
     */
    private String roundTwoDecimals(double num) {
        // Always two decimals with grouping, so 14.5 gives "14.50" and 1014.52 gives "1,014.52".
        DecimalFormat df = new DecimalFormat("#,##0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        /*
            "#,##0.00" will format to 1,234.82.
            "#,##0.##" will format to 1,234.8.
            "0.##" will format to 1234.8.
         */
        return df.format(num);
    }

    /**
     * Set simple preferences
     *
     * @param textView
     * @param quest
     * @param mesage
     */
    private void setListener(final TextView textView, final String quest, final String mesage) {
        // The title and hint are fixed when the listener is set up, while promptValue reads the
        // view's current text on each tap.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptValue(textView, quest, mesage);
            }
        });
    }

    /**
     * Set values to preferences
     */
    private void setPreferences() {
        // Writes all seven rate views in one commit, removing the display commas so that getRates
        // and calculateFees read plain numbers. commit writes to storage synchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putString("brokerage_rate", mBrokerage.getText().toString().replace(",", ""));
        editor.putString("minBrokerage_amount", mBrokerage_min.getText().toString().replace(",", ""));
        editor.putString("stampDuty_rate", mStampDuty.getText().toString().replace(",", ""));
        editor.putString("clearingFees_rate", mClearingFees.getText().toString().replace(",", ""));
        editor.putString("stampDutyCap", mStampDutyCap.getText().toString().replace(",", ""));
        editor.putString("clearingFeesCap", mClearingCap.getText().toString().replace(",", ""));
        editor.putString("gst_rate", mGstTextView.getText().toString().replace(",", ""));
        editor.commit();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which each of the
        // prompt's exit paths does.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard(View view) {
        // hide keyboard
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private View.OnClickListener onClickListener() {

        return null;
    }

    /**
     * Calculate fees.
     *
     * @param price       price in RM
     * @param shareAmount number of shares without multiply by 100
     * @param listId      portfolio ID of the fee setting
     * @return double fees amount
     */
    public static double calculateFees(Context context, double price, long shareAmount, long listId) {

        //get fee setting
        FeeSettingDbAdapter mDbHelper = new FeeSettingDbAdapter(context);
        mDbHelper.open();
        FeeSettingModel feeSettingModel = mDbHelper.findByPortfolioId(listId);
        mDbHelper.close();

        // An id of 0 means no setting exists for this portfolio, and the model returned by
        // copySettingsToListId is used in its place.
        if (feeSettingModel.id == 0) {
            feeSettingModel = mDbHelper.copySettingsToListId(listId);
        }


        // get user input
        double numberShares = shareAmount;
        double buyPrice = price;
        double total = 0.0;
        double brokerage_buy = 0;
        double stampDuty_buy = 0;
        double clearingFees_buy = 0;
        double gst_buy = 0;
        double sharesValue_buy = 0;

        double brokerage_percent = 0;
        double brokerage_min = 0;
        double stamp_duty = 0;
        double stamp_duty_cap = 0;
        double clearing_fees = 0;
        double clearing_cap = 0;
        double gst_st = 0;

        try {
            // Every percentage, including the service tax, becomes a fraction here, so the tax
            // below is a plain multiplication.
            brokerage_percent = feeSettingModel.brokerage_percent / 100.0;
            brokerage_min = feeSettingModel.brokerage_min;
            stamp_duty = feeSettingModel.stampduty_rate;
            stamp_duty_cap = feeSettingModel.stampduty_cap;
            clearing_fees = feeSettingModel.clearing_percent / 100.0;
            clearing_cap = feeSettingModel.clearing_cap;
            gst_st = feeSettingModel.gst_percent / 100.0;
        } catch (NumberFormatException e) {
            Log.e("calculate", e.getMessage());
        }

        // buying
        sharesValue_buy = buyPrice * numberShares;
        // brokerage
        brokerage_buy = sharesValue_buy * brokerage_percent;
        if (brokerage_buy < brokerage_min) {
            brokerage_buy = brokerage_min;
        }
        // stamp duty
        stampDuty_buy = Math.ceil(sharesValue_buy / 1000) * stamp_duty;
        // clearing
        clearingFees_buy = sharesValue_buy * clearing_fees;
        if (stampDuty_buy > stamp_duty_cap && stamp_duty_cap != 0) {
            stampDuty_buy = stamp_duty_cap;
        }
        if (clearingFees_buy > clearing_cap && clearing_cap != 0) {
            clearingFees_buy = clearing_cap;
        }
        gst_buy = (brokerage_buy * gst_st);
        total = brokerage_buy + stampDuty_buy + clearingFees_buy + gst_buy;

        double roundFees = 0;
        // Rounds to two decimals by format and parse, the same way as the preference-based
        // overload.
        DecimalFormat form = new DecimalFormat("0.00");
        String s = form.format(total);

        roundFees = Helper.parseDouble(s);

        Log.i("total_gst", String.valueOf(clearingFees_buy));
        return roundFees;
    }

}
