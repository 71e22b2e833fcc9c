/*
 * Screen for adding or editing one profit-and-loss transaction, a buy or a sell of a stock in the
 * current list. onCreate reads the intent extras; a nonzero StockId loads that row through
 * ProfitLossDBAdapter into the form, while a zero id starts a new entry whose label comes from the
 * "type" extra. Watchers on unit, price and fees call generate to refresh the value and fees
 * summary, and the calculate button fills fees from FeesCalculatorFragment. Save, chosen from the
 * menu or run by onResume when isReturnFromSold is set, either updates the row, spreads a sell
 * over open buy lots, hands off to ProfitLossSelectionActivity, or inserts through addTransaction,
 * which also changes the list's cash value. Static flags on ProfitLossFragment and
 * ProfitLossSelectionFragment carry state between these screens.
 */
package net.dalvavio.klse;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.safedk.android.utils.Logger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.database.PortfolioNameDbAdapter;
import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.PortfolioModel;
import net.dalvavio.klse.model.PortfolioNameModel;
import net.dalvavio.klse.rest.ServerStatus;

public class ProfitLossAddActivity extends SherlockTrackedActivity{
    /**
     * Holds the row being edited, or only the code, name and type of a new entry; an id of 0 marks
     * a new entry throughout the class.
     */
    PortfolioModel portfolioModelData = new PortfolioModel();

    private ProfitLossDBAdapter _dbAdapter;

    /**
     * Set from the intent; when true, addTransaction opens ProfitLossActivity after this screen
     * finishes.
     */
    private Boolean _setToPortfolioActivity = false;

    TextView ed_name;
    EditText ed_price;
    EditText ed_unit;
    EditText ed_unitSold;
    EditText ed_fees;
    EditText ed_dateBuy;
    EditText ed_remark;
    TextView tv_type;
    Button button_calculate;
    View view_unitSold;
    View view_line;

    /**
     * Static, so it outlives this instance; onResume calls save while it is true, and save sets it
     * back to false once the selected rows are written.
     */
    public static boolean isReturnFromSold = false;

    /**
     * Start at today in onCreate and take the picked date in datePickerListener; month is
     * zero-based, as Calendar uses it.
     */
    private int year;
    private int month;
    private int day;
    
    protected Stock stock;
    
    LinearLayout adViewPanelLayout;

    public static final String PREFERENCE = "preference";
    /**
     * Taken from the "update_type" extra, empty when absent; "ori" makes the form show the
     * original price and unit, and save passes the value to updateProfile.
     */
    String update_type = "";

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views and
        // the toolbar use it.
        setTheme(R.style.Theme_AppCompat_NoActionBar);
         
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.profitloss_add_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        ed_name = (TextView)findViewById(R.id.stock_name_textview);
        ed_price=(EditText)findViewById(R.id.price_edittext);
        ed_unit=(EditText)findViewById(R.id.unit_edittext);
        ed_fees = (EditText)findViewById(R.id.fees_edittext);
        ed_dateBuy = (EditText)findViewById(R.id.buy_date_edittext);
        ed_remark = (EditText)findViewById(R.id.remark_edittext);
        ed_unitSold = (EditText)findViewById(R.id.unit_sold_edittext);
        tv_type = (TextView)findViewById(R.id.type_textview);
        
        view_unitSold = findViewById(R.id.unit_sold_view);
        view_line = findViewById(R.id.line_view);

		// Fees start at "0" so a new entry saves and summarises zero fees; an existing row
		// overwrites this below.
		ed_fees.setText("0");
		final CheckBox isSell =findViewById(R.id.profitloss_is_sell);
		isSell.setVisibility(View.GONE);

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        
        button_calculate = (Button)findViewById(R.id.calculate_button);

        _dbAdapter = new ProfitLossDBAdapter(this);

        // The intent must carry extras; with none, getExtras returns null and the first getLong
        // throws.
        Bundle extras = getIntent().getExtras();

    	Log.i("ProfitLossAdd", String.valueOf(extras.getLong("StockId")));

        portfolioModelData.id = extras.getLong("StockId");
        portfolioModelData.code = extras.getString("StockCode");
        portfolioModelData.name = extras.getString("StockName");
        portfolioModelData.type = extras.getString("type");

        _setToPortfolioActivity = extras.getBoolean("setToPortfolioActivity");
        update_type = extras.getString("update_type", "");
        
        
        // A nonzero id means an existing row is edited, so its stored values replace those from
        // the extras.
        if(portfolioModelData.id!=0){
        	
            _dbAdapter.open();
            
            Cursor portfolio = _dbAdapter.fetch(portfolioModelData.id);
            if(portfolio.moveToFirst()) {
            	portfolioModelData.id = portfolio.getLong(portfolio.getColumnIndex("_id"));
            	portfolioModelData.code = portfolio.getString(portfolio.getColumnIndex("code"));
            	portfolioModelData.name = portfolio.getString(portfolio.getColumnIndex("name"));
            	portfolioModelData.price_buy = portfolio.getDouble(portfolio.getColumnIndex("price_buy"));
            	portfolioModelData.unit_buy = portfolio.getLong(portfolio.getColumnIndex("unit_buy"));
            	portfolioModelData.fees = portfolio.getDouble(portfolio.getColumnIndex("fees"));
            	portfolioModelData.type = portfolio.getString(portfolio.getColumnIndex("type"));
            	portfolioModelData.remark =portfolio.getString(portfolio.getColumnIndex("remark"));
            	portfolioModelData.date_buy = Helper.StringToDate(portfolio.getString(portfolio.getColumnIndex("date_buy")));
            	portfolioModelData.unit_sold = portfolio.getLong(portfolio.getColumnIndex("unit_sold"));
            	portfolioModelData.list_id = portfolio.getLong(portfolio.getColumnIndex("list_id"));

                // The ori_price_buy and ori_unit_buy columns are read only from database version
                // 24 on.
                if(DBHelper.getDatabaseVersion() >= 24) {
                    portfolioModelData.ori_price_buy= portfolio.getDouble(portfolio.getColumnIndex("ori_price_buy"));
                    portfolioModelData.ori_unit_buy = portfolio.getLong(portfolio.getColumnIndex("ori_unit_buy"));
                }

            }
            // The cursor is closed before the adapter so no open cursor is left on a closed
            // database.
            portfolio.close();
            
            _dbAdapter.close();
        }

		ed_name.setText(portfolioModelData.name);
        
		if(portfolioModelData.id!=0){
			ed_price.setText(String.valueOf(portfolioModelData.price_buy));
			ed_unit.setText(String.valueOf(portfolioModelData.unit_buy));
			ed_fees.setText(String.valueOf(portfolioModelData.fees));
			ed_remark.setText(String.valueOf(portfolioModelData.remark));
			ed_unitSold.setText(String.valueOf(portfolioModelData.unit_sold));

			// In "ori" mode the price and unit fields show the original buy values instead of the
			// current ones.
			if(DBHelper.getDatabaseVersion() >= 24 && (update_type.equals("ori"))) {
				ed_price.setText(String.valueOf(portfolioModelData.ori_price_buy));
				ed_unit.setText(String.valueOf(portfolioModelData.ori_unit_buy));
			}

			// An empty fees field is reset to "0" so generate and save always have a number to
			// parse.
			if(ed_fees.getText().toString().equals(""))ed_fees.setText("0");
			
			// Stored rows mark a sell with "s"; such rows hide the unit-sold field and lock the
			// unit count.
			if(portfolioModelData.type != null && portfolioModelData.type.equals("s")) {
				tv_type.setBackgroundColor(Color.parseColor("#009900"));
				tv_type.setText("SELL");
				view_unitSold.setVisibility(View.GONE);
                ed_unit.setEnabled(false);
				findViewById(R.id.profitloss_is_sell).setVisibility(View.VISIBLE);
			} else { 
				tv_type.setBackgroundColor(Color.parseColor("#990000"));
				tv_type.setText("BUY");
			}
			
			if(portfolioModelData.date_buy != null && !portfolioModelData.date_buy.equals("0000-00-00"))
				ed_dateBuy.setText(Helper.DateToString(portfolioModelData.date_buy));
		}

    	// New entries mark a sell with the extra value "sell"; save maps the label text back to
    	// "s" or "b".
    	if(portfolioModelData.id==0){
				
    		view_unitSold.setVisibility(View.GONE);
			if(portfolioModelData.type != null && portfolioModelData.type.equals("sell")) {
				
				tv_type.setBackgroundColor(Color.parseColor("#009900"));
				tv_type.setText("SELL");

				findViewById(R.id.profitloss_is_sell).setVisibility(View.VISIBLE);
			}
		}
        
        // The computed fee is written into the fees field, whose watcher then calls generate
        // again.
        button_calculate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				double fee = calculate();
				Toast.makeText(getApplicationContext(), "Calculated base on your settings ", Toast.LENGTH_SHORT).show();
				ed_fees.setText(String.valueOf(fee));
			}
		});
        
        Button button_clear = (Button)findViewById(R.id.clear_date_button);
        button_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ed_dateBuy.setText("");
			}
		});
        
        // Every change to unit, price or fees recomputes the summary, so it tracks the form as the
        // user types.
        ed_unit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				generate();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) { }
		});
        
        ed_price.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				generate();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) { }
		});
        
        ed_fees.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				generate();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) { }
		});
        
        // The picker opens at the date in the field, read by fixed positions as yyyy-MM-dd:
        // characters 0–4 give the year, 5–7 the month (minus one for Calendar) and 8–10 the day;
        // an empty field uses today.
        ed_dateBuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
                
                int y,m,d;
                
                if(ed_dateBuy.getText().toString().equals("")){
                	y = c.get(Calendar.YEAR);
                    m = c.get(Calendar.MONTH);
                    d = c.get(Calendar.DAY_OF_MONTH);
                }else{
                	String dateString = ed_dateBuy.getText().toString();
                	
                	y = Helper.parseInt(dateString.substring(0, 4));
                    m = Helper.parseInt(dateString.substring(5, 7))-1;
                    d = Helper.parseInt(dateString.substring(8, 10));
                }
                
        		// The picker date is midnight of the chosen day in the default time zone.
        		Date date = new Date(new GregorianCalendar(y, m, d).getTimeInMillis());
				
        		DialogFragment newFragment = DatePickerFragment.newInstance(date, datePickerListener);

    	        newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});

		View view = findViewById(R.id.profitloss_is_sell);
		view.setVisibility(View.GONE);

        // One call here fills the summary from the prefilled values before any field changes.
        generate();
	}
	
	/**
	 * Dialog for choosing the buy date. d should be set through setDate or newInstance(Date, ...)
	 * before the dialog is created; otherwise the picker starts at today. The chosen date goes
	 * to the listener passed in; this class's own onDateSet only logs.
	 */
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	    EditText ed_dateBuy;
	    /**
	     * Start date for the picker; when it is null, onCreateDialog falls back to the current
	     * date.
	     */
	    Date d;
	    /**
	     * Receives the chosen date; the dialog is built with this listener, not with the
	     * fragment's own onDateSet.
	     */
	    private DatePickerDialog.OnDateSetListener onDateSetListener = null;
	    
	    /**
	     * Returns a fragment with neither date nor listener set, so onCreateDialog falls back to
	     * today and to the host's datePickerListener.
	     */
	    static DatePickerFragment newInstance(EditText ed){
	    	DatePickerFragment p = new DatePickerFragment();
	    	
	    	return p;
	    	
	    }
	    
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        // Start the picker at the date given through setDate
	        final Calendar c = Calendar.getInstance();
	        if(d == null) d = new Date();
	        // Fields set by newInstance are not kept in the fragment arguments, so a fragment
	        // rebuilt through its empty constructor gets here with no listener and borrows the
	        // host activity's.
	        if(onDateSetListener == null && getActivity() instanceof ProfitLossAddActivity) {
	            onDateSetListener = ((ProfitLossAddActivity)getActivity()).datePickerListener;
	        }
	        c.setTime(d);
	        int year = c.get(Calendar.YEAR);
	        int month = c.get(Calendar.MONTH);
	        int day = c.get(Calendar.DAY_OF_MONTH);
	        
	        return new DatePickerDialog(getActivity(), onDateSetListener, year, month, day);
	    }
	    
	    @Override
	    public void onDateSet(DatePicker view, int year, int month, int day) {
	    	Log.i("Date",String.valueOf(year));
	    }
	    
	    public void setDate(Date d) {
	    	this.d = d;
	    }
	    
		public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
		    this.onDateSetListener = onDateSetListener;
		}
		
		static DatePickerFragment newInstance(Date date, DatePickerDialog.OnDateSetListener osl){
	    	DatePickerFragment p = new DatePickerFragment();
	    	p.setOnDateSetListener(osl);
	    	p.setDate(date);
	    	
	    	return p;
	    	
	    }
		
		static DatePickerFragment newInstance(DatePickerDialog.OnDateSetListener osl){
	    	DatePickerFragment p = new DatePickerFragment();
	    	p.setOnDateSetListener(osl);
	    	
	    	return p;
	    	
	    }
	}
	
	/**
	 * Stores the picked date and writes it as yyyy-MM-dd, adding one to the zero-based month and
	 * padding to two digits, e.g. month 0 and day 5 give "-01-05".
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            ed_dateBuy.setText(new StringBuilder().append(year).append("-")
                    .append(String.format("%1$02d", month+1)).append("-")
                    .append(String.format("%1$02d", day)));
		}
	};

    /**
     * Builds the same start date as the field's click handler for dialog id 1; any other id yields
     * no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Date date;
    	final Calendar c = Calendar.getInstance();
        switch (id) {
        case 1:
        	int y,m,d;
            
            if(ed_dateBuy.getText().toString().equals("")){
            	y = c.get(Calendar.YEAR);
                m = c.get(Calendar.MONTH);
                d = c.get(Calendar.DAY_OF_MONTH);
            }else{
            	
            	String dateString = ed_dateBuy.getText().toString();
            	
            	y = Helper.parseInt(dateString.substring(0, 4));
                m = Helper.parseInt(dateString.substring(5, 7))-1;
                d = Helper.parseInt(dateString.substring(8, 10));
            }
            
    		date = new Date(new GregorianCalendar(y, m, d).getTimeInMillis());
            
            return new DatePickerDialog(this, id, datePickerListener, y, m, d);
        default:
        	return null;
        }
    }

	/**
	 * Delete is offered only when editing a stored row; item ids 0 and 1 match the cases in
	 * onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(portfolioModelData.id!=0) {
			MenuItem mi = menu.add(0, 0, 0, "Delete");
	    	mi.setIcon(R.drawable.ic_trash);
	    	mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		MenuItem mi = menu.add(0, 1, 1, "Save");
    	mi.setIcon(R.drawable.ic_check);
    	mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 0:
        	delete();
            break;
        case 1:
        	save();
        	break;
			case android.R.id.home:
				finish();
				break;
    	default:
            break;
        }
        return false;
    }
	
	/**
	 * Asks for confirmation; the dialog cannot be cancelled by back or outside taps, so only the
	 * two buttons close it.
	 */
	public void delete(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Remove this?")
               .setCancelable(false)
               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                	   _dbAdapter.open();
                	   _dbAdapter.delete(portfolioModelData.id);
                	   _dbAdapter.close();
                	   
                	   // Tells ProfitLossFragment to reload so the removed row disappears from the
                	   // list.
                	   ProfitLossFragment.restartActivity = true;
                	   
                	   Toast.makeText(getApplicationContext(), "Removed", Toast.LENGTH_SHORT).show();
                	   finish();
                   }
               })
               .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                   }
               });
        AlertDialog alert = builder.create();
        alert.show();
	}

	@Override
	public void onResume(){
		setTitle("Profit & Loss");
		if(isReturnFromSold){
			save();
		}
		super.onResume();
	}
	
	/**
	 * Returns 0 with a toast when price or unit is empty; otherwise the fee comes from
	 * FeesCalculatorFragment for the current list_id.
	 */
	public double calculate(){
		ed_price = (EditText)findViewById(R.id.price_edittext);
        ed_unit = (EditText)findViewById(R.id.unit_edittext);
        
        double fee = 0.0;
        double value;
        long unit = 0;
        
        if(ed_price.getText().toString().equals("") || ed_unit.getText().toString().equals("")){
        	Toast.makeText(getApplicationContext(), "Values are missing for calculation", Toast.LENGTH_SHORT).show();
        	return 0.0;
        }
      
        unit = Helper.parseLong(ed_unit.getText().toString());
        value = (ed_price.getText().toString().equals(""))?0:Helper.parseDouble(ed_price.getText().toString());
        fee = FeesCalculatorFragment.calculateFees(this,value, unit, ProfitLossFragment.list_id);
	
        return fee;
	}
	
	/**
	 * Shows unit × price and the fees, each with two decimals, e.g. unit 100 at price 1.25 gives
	 * "Value:125.00  Fees:0.00"; if either input is empty the value stays "0".
	 */
	public void generate(){
		TextView tv = (TextView)findViewById(R.id.price_unit_fees_textview);
		ed_price=(EditText)findViewById(R.id.price_edittext);
        ed_unit=(EditText)findViewById(R.id.unit_edittext);
        ed_fees = (EditText)findViewById(R.id.fees_edittext);
        
        DecimalFormat df = new DecimalFormat("0.00");
        
        String value = "0";
        String fees = "0";
        
        if(ed_unit.getText().toString().equals("") || ed_price.getText().toString().equals("")){
        	value = "0";
        }else{
    		value = df.format(Helper.parseDouble(ed_unit.getText().toString()) * Helper.parseDouble(ed_price.getText().toString()));
        }

		if(!ed_fees.getText().toString().equals("")){
			fees = df.format(Helper.parseDouble(ed_fees.getText().toString()));
		}
		
		// Both labels produce the same text; a label other than BUY or SELL leaves the summary
		// unchanged.
		if(tv_type.getText().equals("BUY")){
			tv.setText("Value:"+value+"  Fees:"+fees);

		}else if(tv_type.getText().equals("SELL")){
			tv.setText("Value:"+value+"  Fees:"+fees);
    	}
    	
	}
	
	/**
	 * Returns early when unit or price is empty and fills an empty fees field with "0", then
	 * parses the fields and shows a toast when the remark passes 255 characters.
	 */
	public void add(){
		if(ed_unit.getText().toString().equals("")){
			return;
		}
		if(ed_price.getText().toString().equals("")){
			return;
		}

		if(ed_fees.getText().toString().equals("")){
			ed_fees.setText("0");
		}

		boolean isSellType = tv_type.getText().toString().equals("SELL");
		
		Integer unit = Helper.parseInt(ed_unit.getText().toString());
        Double price = Helper.parseDouble(ed_price.getText().toString());
        Double fees = Helper.parseDouble(ed_fees.getText().toString());
        String date = ed_dateBuy.getText().toString();
        String remark = ed_remark.getText().toString();

        if(remark.length() > 255) {
            Toast.makeText(getApplicationContext(), "Remark should be fewer than 255 characters. Current: "+remark.length(), Toast.LENGTH_SHORT).show();
        }
	}
	
	/**
	 * Validates the form, then takes the first matching branch: a new sell with the checkbox
	 * ticked, another new sell, a buy with too many sold units, or a return from selection; all
	 * but the last return early.
	 */
	public void save(){
		if(ed_unit.getText().toString().equals("")){
			return;
		}
		if(ed_price.getText().toString().equals("")){
			return;
		}

		if(ed_fees.getText().toString().equals("")){
			ed_fees.setText("0");
		}

		// The stored type follows the label shown: "s" for SELL, "b" for anything else.
		String type = tv_type.getText().toString().equals("SELL")?"s":"b";
		
		Integer unit = Helper.parseInt(ed_unit.getText().toString());
        Double price = Helper.parseDouble(ed_price.getText().toString());
        Double fees = Helper.parseDouble(ed_fees.getText().toString());
        String date = ed_dateBuy.getText().toString();
        String remark = ed_remark.getText().toString();
        long unitSold = Helper.parseLong(ed_unitSold.getText().toString());

        // A long remark stops the save before any database write.
        if(remark.length() > 255) {
            Toast.makeText(getApplicationContext(), "Remark should be fewer than 255 characters. Current: "+remark.length(), Toast.LENGTH_SHORT).show();
            return;
        }

        // A new sell with the checkbox ticked is spread straight over open buy lots, without the
        // selection screen.
        if(type.equals("s") && portfolioModelData.id==0 && ((CheckBox)findViewById(R.id.profitloss_is_sell)).isChecked()){
        	_dbAdapter.open();
        	
        	// Picks open buy lots (unit_buy above unit_sold) with the same code in the current
        	// list, leaving out rows pending deletion; the code is bound as a parameter, while
        	// list_id and the status are joined in as numbers.
        	String where = "code like ? AND type LIKE 'b' AND unit_buy - unit_sold > 0 AND list_id = "+ProfitLossFragment.list_id;
        	// Newest buys come first, with ties broken by the lower id, so the last lot in this
        	// order takes the rounding remainder.
        	String orderBy = "date_buy DESC, _id ASC";

            where += " AND server_status != "+ ServerStatus.PENDING_DELETE;

			Cursor cursor = _dbAdapter.getDb().query(
				"profit_loss", new String[]{"*"},
				where,
				new String[]{portfolioModelData.code},
				null, null, orderBy
			);

        	List<PortfolioModel> selected = new ArrayList<>();
        	
        	if(cursor.moveToFirst()) {
    			do {
    				PortfolioModel resultProfile = new PortfolioModel();
     				
    				// The first five columns are read by position and rely on the table order id,
    				// code, name, price_buy, unit_buy; the rest are read by name.
    				resultProfile.id = cursor.getLong(0);
    				resultProfile.code = cursor.getString(1);
    				resultProfile.name = cursor.getString(2);
    				resultProfile.price_buy = cursor.getDouble(3);
    				resultProfile.unit_buy = cursor.getLong(4);
    				resultProfile.price_current = cursor.getDouble(cursor.getColumnIndex("price_current"));
    				resultProfile.fees = cursor.getDouble(cursor.getColumnIndex("fees"));
    				resultProfile.unit_sold = cursor.getLong(cursor.getColumnIndex("unit_sold"));
    				resultProfile.remark = cursor.getString((cursor.getColumnIndex("remark")));
                    resultProfile.server_id = cursor.getLong(cursor.getColumnIndex("server_id"));
                    resultProfile.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));

    				selected.add(resultProfile);
    			}while(cursor.moveToNext());
    		}
        	cursor.close();
        	
        	// The requested quantity is kept fixed here while unitSoldLeft counts down through the
        	// lots.
        	long totalUnitSold = unit;
        	long totalUnitLeft = 0;
        	
        	for(PortfolioModel s:selected){
            	totalUnitLeft += (s.unit_buy-s.unit_sold);
            }
            
            // Asking for more than the lots hold, e.g. 400 against 300 open, changes nothing and
            // closes the adapter before returning.
            if(unit>totalUnitLeft){
                Toast.makeText(getApplicationContext(), "You only have "+totalUnitLeft+" of shares to sell.", Toast.LENGTH_SHORT).show();
                _dbAdapter.close();
                return;
            }
            
            long share_sell = unit;
            long unitSoldLeft = unit;

            int index = 0;
            long openSoFar = 0;
            
            // Spread the sold units over the open buys by their remaining share; the last one takes the rest
            for(PortfolioModel s:selected){
            	
            	index++;
            	// The last lot takes everything still unassigned, so the lots always add up to the
            	// request; with lots of 100 and 200 selling 150, the 200 lot gets 150 − 50 = 100.
            	if(selected.size()==index){
            		s.unit_sold += unitSoldLeft;
            		_dbAdapter.updateProfile(s);
            		unitSoldLeft-=unitSoldLeft;
            	}else{
            		long openBefore = openSoFar;
            		openSoFar += (s.unit_buy-s.unit_sold);
                	
                	// Each lot except the last gets the rounded running share of the requested
                	// quantity minus what the earlier lots got. For example, open lots of 100 and 200
                	// (300 in all) selling 150: the first gets round(100/300 × 150) = 50.
                	share_sell = Math.round(((double)openSoFar)/totalUnitLeft*totalUnitSold)
                			- Math.round(((double)openBefore)/totalUnitLeft*totalUnitSold);
                	
                	s.unit_sold += share_sell;
                	unitSoldLeft-= share_sell;

                	_dbAdapter.updateProfile(s);
            	}
            }
            
            // After the lots are updated, the sell itself is inserted as a new row through
            // addTransaction.
            PortfolioModel p = new PortfolioModel();
            
            p.code = portfolioModelData.code;
            p.name = portfolioModelData.name;
            p.price_buy = price;
            p.unit_buy = unit;
            p.fees = fees;
            p.type = type;
            p.remark = remark;
            p.unit_sold = unitSold;
            
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            
            try {
				// A ParseException, such as from an empty date field, leaves date_buy at the
				// model's default.
				p.date_buy = sdf.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
            
         addTransaction(p);

	            _dbAdapter.close();
	            return;
        	}else if(type.equals("s") && !isReturnFromSold && portfolioModelData.id==0){
			_dbAdapter.open();
        	long available = _dbAdapter.getLeftUnits(portfolioModelData.code, ProfitLossFragment.list_id);
        	_dbAdapter.close();
			
			if(available<unit){
        		Toast.makeText(getApplicationContext(), "You only have "+available+" of shares to sell.", Toast.LENGTH_SHORT).show();
        		return;
        	}
			
			ProfitLossSelectionFragment.stocksProfitLoss.clear();
            ProfitLossSelectionFragment.selectionProfitLoss.clear();
            
			Intent intent = new Intent(this, ProfitLossSelectionActivity.class );
            Bundle b = new Bundle();
            b.putString("code", portfolioModelData.code);
            b.putString("name", portfolioModelData.name);
            b.putLong("unit", unit);
            intent.putExtras(b);
            startContextActivity(this, intent);
            
            return;
        }else if(type.equals("b") && unitSold > unit){
        	Toast.makeText(getApplicationContext(), "Unit sold ("+unitSold+") cannot be larger than unit held ("+unit+")", Toast.LENGTH_SHORT).show();
    		return;
        }else if(isReturnFromSold){
        	_dbAdapter.open();
        	for(PortfolioModel p:ProfitLossSelectionFragment.selectionProfitLoss){
            	PortfolioModel model = _dbAdapter.find(p.id);
                model.server_status = ServerStatus.PENDING_UPDATE;
            	model.unit_sold = p.unit_sold;
                _dbAdapter.updateProfile(model);

        	}
        	_dbAdapter.close();
        	isReturnFromSold = false;
        }
		
        PortfolioModel p = new PortfolioModel();
        
        p.code = portfolioModelData.code;
        p.name = portfolioModelData.name;
        p.price_buy = price;
        p.unit_buy = unit;
        p.fees = fees;
        p.type = type;
        p.remark = remark;
        p.unit_sold = unitSold;
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        
        try {
			p.date_buy = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
        // An existing row is updated in place, keeping its own list_id and passing update_type; a
        // new one is inserted through addTransaction.
        if(portfolioModelData.id!=0){
        	p.list_id = portfolioModelData.list_id;
        	_dbAdapter.open();
        	
        	p.id = portfolioModelData.id;
            p.update_type = update_type;
        	_dbAdapter.updateProfile(p);
        	
        	_dbAdapter.close();
        	Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
        	 // Makes ProfitLossFragment reload so the edit shows when the list returns.
        	 ProfitLossFragment.restartActivity = true;

            finish();
	    }else{
	    	addTransaction(p);
	    }
	 
	}
	
	/**
	 * Inserts the row into the current list and changes that list's cash value: fees always come
	 * off, a buy takes off price × unit and a sell adds it.
	 */
	public void addTransaction(PortfolioModel p){
		p.list_id = ProfitLossFragment.list_id;
		_dbAdapter.open();
    	
    	_dbAdapter.addProfile(p);
    	
    	_dbAdapter.close();
    	
    	PortfolioNameDbAdapter portfolioNameDbAdapter = new PortfolioNameDbAdapter(getApplicationContext());

        portfolioNameDbAdapter.open();
        
        // The list for list_id must exist, since its cash value is read and updated straight away.
        PortfolioNameModel portfolio = portfolioNameDbAdapter.find(ProfitLossFragment.list_id);
        
        portfolio.cash_value -= p.fees;
        
        // Example: 100 units at 1.50 with fees 5 lowers cash by 155 as a buy and raises it by 145
        // as a sell.
        if(p.type.equals("b"))portfolio.cash_value -= p.price_buy*p.unit_buy;
        else portfolio.cash_value += p.price_buy*p.unit_buy;
        
        portfolioNameDbAdapter.update(portfolio);
        
        portfolioNameDbAdapter.close();
    	
    	Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
    	ProfitLossFragment.restartActivity = true;
    	ProfitLossFragment.refresh = true;
    	// The null check guards the Boolean field; when it is true, ProfitLossActivity is started
    	// after this screen finishes.
    	if(_setToPortfolioActivity!=null && _setToPortfolioActivity==true){
    		Intent intent = new Intent(this, ProfitLossActivity.class);
    		finish();
    		ProfitLossFragment.refresh = true;
            startContextActivity(this, intent);
    	}else{
    		finish();
    	}
	}

	/**
	 * A null intent does nothing; otherwise a fixed marker is logged through Logger and the
	 * context starts the activity.
	 */
	public static void startContextActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
